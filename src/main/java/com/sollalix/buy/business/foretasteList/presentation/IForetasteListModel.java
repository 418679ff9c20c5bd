/*
 * The model side of the list: one call that fetches the user's list and reports through the given
 * listener.
 */
package com.sollalix.buy.business.foretasteList.presentation;

import com.sollalix.buy.api.OnHttpListener;
import com.sollalix.buy.entity.Foretaste;

import java.util.List;

public interface IForetasteListModel {

    void getMyForetasteList(OnHttpListener<List<Foretaste>> listener);
}
