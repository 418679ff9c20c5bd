/*
 * Callback interface that receives a selected province and city item.
 */
package com.sollalix.buy.dialog.cityAll;

public interface OnSelectedChangedListener {
    void onSelectedChanged(CityAllItem province, CityAllItem city);
}
