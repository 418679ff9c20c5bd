/*
 * Contract for the image detail data source used by the presenter: every method takes a typed
 * listener and returns nothing, so request parameters and results both pass through that listener.
 */
package com.sollalix.buy.business.content.presentation;

import com.sollalix.base.utils.httpBaseJavabean.DataCount;
import com.sollalix.buy.api.OnHttpListener;
import com.sollalix.buy.entity.BuyerDiary;
import com.sollalix.buy.entity.Content;
import com.sollalix.buy.entity.Goods;

import java.util.List;

public interface IImageDetailModel {
    void loadImageDetail(OnHttpListener<List<Content>> listener);

    void loadGoodsList(OnHttpListener<List<Goods>> listener);

    void loadBuyerDiary(OnHttpListener<List<BuyerDiary>> listener);

    void loadWantEatCount(OnHttpListener<DataCount> listener);

    void wantEat(OnHttpListener<Boolean> listener);

    void getVideoList(OnHttpListener<List<Content>> listener);
}
