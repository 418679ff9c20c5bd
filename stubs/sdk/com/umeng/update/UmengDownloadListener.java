package com.umeng.update;

/**
 * Stand-in for the Umeng update SDK: the progress of a package download (end result 1 done,
 * 0 failed).
 */
public interface UmengDownloadListener {
    void OnDownloadStart();

    void OnDownloadUpdate(int progress);

    void OnDownloadEnd(int result, String file);
}
