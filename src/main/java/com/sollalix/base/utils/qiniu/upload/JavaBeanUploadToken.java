/*
 * Result of an upload-token request: the uploaders pass token to UploadManager.put, and join
 * bucketUrl, a slash and the stored key to form the file's URL.
 */
package com.sollalix.base.utils.qiniu.upload;

/**
 * ===============================================================================
 * <p/>
 * 类描述： 获取的云存储token的Bean
 * <p/>
 * ===============================================================================
 */
public class JavaBeanUploadToken {

    public String token;
    public String bucketUrl;
}
