/*
 * Implements the model by starting a new GetMyForetasteListAT with the caller's listener on each
 * call. Each call makes its own request, and its result comes back only through that listener.
 */
package com.sollalix.buy.business.foretasteList.model;

import com.sollalix.buy.api.GetMyForetasteListAT;
import com.sollalix.buy.api.OnHttpListener;
import com.sollalix.buy.business.foretasteList.presentation.IForetasteListModel;
import com.sollalix.buy.entity.Foretaste;

import java.util.List;

public class ForetasteListModel implements IForetasteListModel {

    @Override
    public void getMyForetasteList(OnHttpListener<List<Foretaste>> listener) {
        new GetMyForetasteListAT(listener).execute();
    }
}
