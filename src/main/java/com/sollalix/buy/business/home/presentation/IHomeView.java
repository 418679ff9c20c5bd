/*
 * Callbacks HomePresentation uses to push results to the home screen. The list setters receive the
 * requested page and the server's total count along with the data, while toast and refreshComplete
 * report status.
 */
package com.sollalix.buy.business.home.presentation;

import com.sollalix.buy.entity.Banner;
import com.sollalix.buy.entity.Content;
import com.sollalix.buy.entity.Foretaste;
import com.sollalix.buy.entity.ForetasteComment;

import java.util.List;

/**
 * 首页（HomeActivity）的视图接口
 */
public interface IHomeView {

    void setContentList(List<Content> contentList, int pageIndex, int totalCount);

    void refreshComplete();

    void toast(String msg);

    void setBannerList(List<Banner> bannerList);

    void updateApp(int type);

    void showForetasteList(List<Foretaste> list, int page, int totalCount);

    void setForetasteCommentList(List<ForetasteComment> list, int page, int totalCount);
}
