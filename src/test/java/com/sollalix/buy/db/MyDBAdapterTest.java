/*
 * Writes a friend row into the app's local database through MyDBAdapter and reads its remark back
 * by the two ids.
 */
package com.sollalix.buy.db;

import static org.junit.Assert.assertEquals;

import android.content.ContentValues;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app's local database: a friend's row. */
@RunWith(RobolectricTestRunner.class)
public class MyDBAdapterTest {

    @Test
    public void aFriendsRemarkNameIsReadBack() {
        MyDBAdapter db = new MyDBAdapter(RuntimeEnvironment.getApplication()).open();
        ContentValues friend = new ContentValues();
        friend.put("friend_userSelfId", "7");
        friend.put("friend_userId", 42);
        friend.put("friend_BeiZhu", "老同学");
        db.updateOtherUserInfo(friend);
        // The friend's id comes first and the owner's second, matching friend_userId 42 and
        // friend_userSelfId 7; the int 42 is asked for as the text "42".
        assertEquals("老同学", db.getFrienBeiZhu("42", "7"));
        db.close();
    }
}
