/*
 * Checks UserInfo.toString, the form written to the log: the id appears as "userId=42", while the
 * password and access token set on the same object appear nowhere in the text.
 */
package com.sollalix.buy.entity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** A user as printed to the log. */
public class UserInfoTest {

    @Test
    public void aPrintedUserShowsNeitherThePasswordNorTheToken() {
        UserInfo user = new UserInfo();
        user.userId = "42";
        user.password = "pw-1234";
        user.accessToken = "token-5678";
        String printed = user.toString();
        assertTrue(printed.contains("userId=42"));
        assertFalse(printed.contains("pw-1234"));
        assertFalse(printed.contains("token-5678"));
    }
}
