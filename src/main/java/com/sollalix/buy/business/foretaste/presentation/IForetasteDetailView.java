/*
 * Callbacks the presenter uses to deliver tasting details, a page of comments with the total
 * count, the address count and the push check result, and to end a refresh.
 */
package com.sollalix.buy.business.foretaste.presentation;

import com.sollalix.buy.entity.Foretaste;
import com.sollalix.buy.entity.ForetasteComment;

import java.util.List;

public interface IForetasteDetailView {

    void showData(Foretaste foretaste);
    void refreshComplete();
    void setForetasteCommentList(List<ForetasteComment> list,int page,int totalCount);
    void shippingAddressListCount(int size);

    void isPushBetweenFiveDayAT(boolean isPush);
}
