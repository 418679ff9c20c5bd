/*
 * Hands out increasing integer ids for notifications from a counter kept in a SharedPreferences
 * file named after the current user id, so the count survives restarts. A lazily created singleton
 * opens the file once, so the file name is fixed by whichever user id is set at first use. Each
 * getId call reads, increments and writes back the counter.
 */
package com.sollalix.base.utils.getui.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.sollalix.base.app.BaseApplication;

public class NotificationIdGeneralSP {
    private static NotificationIdGeneralSP mInstance;
    private static SharedPreferences mPreferences;
    private static final String FILE_SUFFIX = "_notification_id", ID = "activityId";

    private NotificationIdGeneralSP() {
        mPreferences = BaseApplication.getContext().getSharedPreferences(BaseApplication.getUserId_2() + FILE_SUFFIX, Context.MODE_PRIVATE);
    }

    public static NotificationIdGeneralSP getInstance() {
        if (mInstance == null) {
            synchronized (NotificationIdGeneralSP.class) {
                if (mInstance == null) {
                    mInstance = new NotificationIdGeneralSP();
                }
            }
        }
        return mInstance;
    }

    /**
     *获取可用id
     */
    public int getId() {
        // With nothing stored the counter starts at 0, so the first id returned is 1. The commit
        // call writes synchronously before the id is returned.
        int id = mPreferences.getInt(ID, 0);
        SharedPreferences.Editor edit = mPreferences.edit();
        edit.putInt(ID, ++id);
        edit.commit();
        return id;
    }
}
