/*
 * Callback that receives the province, city and county chosen on confirm.
 */
package com.sollalix.buy.dialog.cityAll;

public interface OnPositiveClickListener {
    void onPositiveClick(CityAllItem province, CityAllItem city, CityAllItem county);
}
