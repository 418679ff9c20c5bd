package com.umeng.socialize.bean;

import com.umeng.socialize.sso.UMSsoHandler;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the Umeng social SDK: the platforms added to the SDK, one configuration for the
 * whole process as in the SDK, found again by the request code of the sign-in they start.
 */
public class SocializeConfig {

    private static final SocializeConfig INSTANCE = new SocializeConfig();

    private final Map<SHARE_MEDIA, UMSsoHandler> handlers = new LinkedHashMap<>();

    public static SocializeConfig getSocializeConfig() {
        return INSTANCE;
    }

    public synchronized void setSsoHandler(UMSsoHandler handler) {
        handlers.put(handler.getPlatform(), handler);
    }

    /** The handler whose sign-in used this request code, or null. */
    public synchronized UMSsoHandler getSsoHandler(int requestCode) {
        for (UMSsoHandler handler : handlers.values()) {
            if (handler.getRequestCode() == requestCode) {
                return handler;
            }
        }
        return null;
    }
}
