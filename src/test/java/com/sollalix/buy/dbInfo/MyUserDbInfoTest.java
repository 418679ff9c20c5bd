/*
 * Checks the MyUserDbInfo singleton that keeps the signed-in user: the signIn helper stores a user
 * as the last one and returns what the store hands back. One test makes sure that an update
 * without a userId is refused and leaves BaseApplication's id, client id and token as they were.
 * The other makes sure that after logout or myLogout a caller's earlier copy no longer resolves to
 * a user.
 */
package com.sollalix.buy.dbInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.sollalix.base.app.BaseApplication;
import com.sollalix.buy.entity.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The signed-in user the app keeps: a partial update, and a caller's copy after a logout. */
@RunWith(RobolectricTestRunner.class)
public class MyUserDbInfoTest {

    private static UserInfo signIn(String userId) {
        UserInfo user = new UserInfo();
        user.userId = userId;
        user.clientId = "client-" + userId;
        user.accessToken = "token-" + userId;
        MyUserDbInfo.getInstance().mySetUserInfoLast(user);
        return MyUserDbInfo.getInstance().getUserInfo();
    }

    /** What myGetUserInfoLast hands back for the caller's copy. */
    private static UserInfo lastFor(UserInfo copy) {
        // The callback writes into a one-element array, since a lambda can only capture
        // effectively final locals; it starts as the copy, so a callback that never ran would
        // leave the copy and the null assertions could not pass by accident.
        final UserInfo[] told = {copy};
        MyUserDbInfo.getInstance().myGetUserInfoLast(copy, (isOk, userInfo) -> told[0] = userInfo);
        return told[0];
    }

    @Test
    public void anUpdateWithoutAUserIdKeepsTheSignedInUser() {
        signIn("35");
        UserInfo partial = new UserInfo();
        partial.name = "小明";
        // false marks the refusal; the assertions that follow check that none of the three stored
        // values was touched.
        assertFalse(MyUserDbInfo.getInstance().myUpdateUserInfoLast(partial));
        assertEquals("35", BaseApplication.getUserId_2());
        assertEquals("client-35", BaseApplication.getClientId());
        assertEquals("token-35", BaseApplication.getAccessToken());
    }

    @Test
    public void afterEitherLogoutACallersOldCopyIsNoLongerTheUser() {
        UserInfo copy = signIn("74");
        MyUserDbInfo.getInstance().logout();
        assertNull(lastFor(copy));

        // A second sign-in with a new id gives myLogout its own case, so it does not rest on the
        // state the first logout left.
        copy = signIn("75");
        MyUserDbInfo.getInstance().myLogout();
        assertNull(lastFor(copy));
    }
}
