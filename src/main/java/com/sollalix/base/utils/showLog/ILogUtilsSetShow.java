/*
 * Callbacks a host supplies to report log visibility and release-build status and to show a
 * message.
 */
package com.sollalix.base.utils.showLog;

public interface ILogUtilsSetShow {
    boolean getIsLogShow();
    boolean getIsFormal();//是否是正式版
    boolean toastShow(String message);//给出提示
}
