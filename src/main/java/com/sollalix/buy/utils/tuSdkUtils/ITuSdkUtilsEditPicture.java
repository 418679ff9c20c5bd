/*
 * Callback handed the edited picture's file path at the chain's end.
 */
package com.sollalix.buy.utils.tuSdkUtils;

public interface ITuSdkUtilsEditPicture {
    public void callback(String path);
}
