package com.tencent.connect.auth;

/**
 * Stand-in for the QQ SDK: the session of a signed-in QQ user.
 */
public class QQToken {

    private String accessToken;
    private String openId;
    private long expiresAt;

    /** expiresIn: seconds from now, as text. */
    public void setAccessToken(String accessToken, String expiresIn) {
        this.accessToken = accessToken;
        this.expiresAt = System.currentTimeMillis() + Long.parseLong(expiresIn) * 1000;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public boolean isSessionValid() {
        return accessToken != null && openId != null && System.currentTimeMillis() < expiresAt;
    }

    public void clear() {
        accessToken = null;
        openId = null;
        expiresAt = 0;
    }
}
