/*
 * A single callback the presentation uses to hand the loaded list to the screen.
 */
package com.sollalix.buy.business.foretasteList.presentation;

import com.sollalix.buy.entity.Foretaste;

import java.util.List;

/**
 * 我的抢鲜页面的视图接口
 */
public interface IForetasteListView {

    void setForetasteListUi(List<Foretaste> data);
}
