/*
 * Callbacks that the image detail presenter drives to push loaded content, author info, goods,
 * diaries, counts and errors into the screen, plus refreshComplete to end a pending refresh.
 */
package com.sollalix.buy.business.content.presentation;

import com.sollalix.buy.entity.BuyerDiary;
import com.sollalix.buy.entity.Content;
import com.sollalix.buy.entity.Goods;
import com.sollalix.buy.entity.UserInfo;

import java.util.List;

public interface IImageDetailView {
    void setContentDetail(List<Content> list);

    void setUserInfoToUI(UserInfo userInfo);

    void setGoodsList(List<Goods> list, String describe);

    void setBuyerDiary(List<BuyerDiary> list, int pageIndex, int totalCount);

    void setWantEatCount(int count);

    void refreshComplete();

    void toast(String msg);

    void setOtherVideoList(List<Content> list);

}
