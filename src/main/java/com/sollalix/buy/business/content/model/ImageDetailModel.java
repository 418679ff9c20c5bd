/*
 * Implements the model side of the image detail screen. Each method builds a new request object
 * around the caller's listener, starts it with execute and returns at once. It holds no state, so
 * parameters and results travel only through the listener that the presenter fills in and reacts
 * to.
 */
package com.sollalix.buy.business.content.model;

import com.sollalix.base.utils.httpBaseJavabean.DataCount;
import com.sollalix.buy.api.GetContentDetailAT;
import com.sollalix.buy.api.GetGoodsListAT;
import com.sollalix.buy.api.GetNoteBookList;
import com.sollalix.buy.api.GetVideoListAT;
import com.sollalix.buy.api.GetWantEatCountAT;
import com.sollalix.buy.api.OnHttpListener;
import com.sollalix.buy.api.SetWantEatAT;
import com.sollalix.buy.business.content.presentation.IImageDetailModel;
import com.sollalix.buy.entity.BuyerDiary;
import com.sollalix.buy.entity.Content;
import com.sollalix.buy.entity.Goods;

import java.util.List;

public class ImageDetailModel implements IImageDetailModel {

    @Override
    public void loadImageDetail(OnHttpListener<List<Content>> listener) {
        // A fresh request object is made on every call, so repeated calls start independent
        // requests, and each one reports to its own listener.
        new GetContentDetailAT(listener).execute();
    }

    @Override
    public void loadGoodsList(OnHttpListener<List<Goods>> listener) {
        new GetGoodsListAT(listener).execute();
    }

    @Override
    public void loadBuyerDiary(OnHttpListener<List<BuyerDiary>> listener) {
        new GetNoteBookList(listener).execute();
    }

    @Override
    public void loadWantEatCount(OnHttpListener<DataCount> listener) {
        new GetWantEatCountAT(listener).execute();
    }

    @Override
    public void wantEat(OnHttpListener<Boolean> listener) {
        new SetWantEatAT(listener).execute();
    }

    @Override
    public void getVideoList(OnHttpListener<List<Content>> listener) {
        new GetVideoListAT(listener).execute();
    }
}
