package com.wrm.qiNiuToken;

/**
 * Stand-in for the Qiniu token helper the app names: hands on to the Qiniu Java SDK
 * (com.qiniu:qiniu-java-sdk), whose upload token is accessKey:sign:encodedPutPolicy with the policy
 * {scope, deadline one hour on}.
 */
public final class Auth {

    private final com.qiniu.util.Auth auth;

    private Auth(com.qiniu.util.Auth auth) {
        this.auth = auth;
    }

    public static Auth create(String accessKey, String secretKey) {
        return new Auth(com.qiniu.util.Auth.create(accessKey, secretKey));
    }

    public String uploadToken(String scope) {
        return auth.uploadToken(scope);
    }
}
