package com.umeng.update;

/**
 * Stand-in for the Umeng update SDK: a button of the SDK's own update dialog.
 */
public interface UmengDialogButtonListener {
    void onClick(int status);
}
