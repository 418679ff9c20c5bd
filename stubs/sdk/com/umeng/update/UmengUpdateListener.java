package com.umeng.update;

/**
 * Stand-in for the Umeng update SDK: the answer of an update check (status 0 update, 1 none,
 * 3 the descriptor could not be read).
 */
public interface UmengUpdateListener {
    void onUpdateReturned(int updateStatus, UpdateResponse updateInfo);
}
