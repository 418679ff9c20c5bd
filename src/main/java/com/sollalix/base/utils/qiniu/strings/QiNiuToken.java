/*
 * Makes upload tokens from an access key and a secret key through Auth. The constructor creates
 * the Auth and at once reports a token for the given scope through onToken, or the exception
 * through onErr. getTokenString reuses that same Auth for other scopes.
 */
package com.sollalix.base.utils.qiniu.strings;

import com.wrm.qiNiuToken.Auth;

/**
 * ===============================================================================
 * <p/>
 * 类描述：获取七牛上传文件的凭证
 * <p/>
 * ===============================================================================
 */
public abstract class QiNiuToken {
    String TAG = "QiNiuToken";
    Auth mAuth = null;

    /**
     * 获取的小凭证数据
     *
     * @param _AccessKey
     * @param _SecretKey
     */
    public QiNiuToken(String _AccessKey, String _SecretKey, String scope) {
        String token = null;
        try {
            mAuth = Auth.create(_AccessKey, _SecretKey);
            token = mAuth.uploadToken(scope);
            // Runs inside the constructor, before a subclass's own field initializers, so an
            // overriding onToken cannot rely on those fields yet.
            onToken(token);
        } catch (Exception e) {
            e.printStackTrace();
            onErr(e);
        }
    }

    /**
     * 利用keys 获取qiniuToken
     *
     * @param _Scope
     * @return
     */
    public String getTokenString(String _Scope) {
        String _token = null;
        try {
            // If Auth.create failed in the constructor, mAuth is null and this returns null
            // without calling onErr.
            if (mAuth != null) {
                _token = mAuth.uploadToken(_Scope);
            }
        } catch (Exception e) {
            e.printStackTrace();
            onErr(e);
        }
        return _token;
    }

    /**
     * 异常情况回调
     *
     * @param _e
     */
    protected abstract void onErr(Exception _e);

    /**
     * 创建完成的回调
     *
     * @param _token
     */
    protected abstract void onToken(String _token);


}
