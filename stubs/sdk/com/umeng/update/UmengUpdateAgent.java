package com.umeng.update;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Properties;

/**
 * Stand-in for the Umeng update SDK. The update server cannot be had: update.properties beside
 * this class (a class-path resource) stands for its answer. A check reports an update only when
 * the descriptor's version_code is above the installed package's versionCode; a download fetches
 * the descriptor's path into the app's cache. Answers come on the main thread after the call, as
 * from the SDK, so listeners set right after update() receive them. The SDK's own dialog and
 * notification are not there: the options for them and for the network change nothing.
 */
public class UmengUpdateAgent {

    private static final String TAG = "UmengUpdateAgent";
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private static UmengUpdateListener updateListener;
    private static UmengDownloadListener downloadListener;

    public static void setDefault() {
        updateListener = null;
        downloadListener = null;
    }

    public static void setUpdateOnlyWifi(boolean onlyWifi) {
    }

    public static void setDeltaUpdate(boolean delta) {
    }

    public static void setUpdateAutoPopup(boolean autoPopup) {
    }

    public static void setRichNotification(boolean rich) {
    }

    public static void setUpdateUIStyle(int style) {
    }

    public static void setDialogListener(UmengDialogButtonListener listener) {
    }

    public static void setUpdateListener(UmengUpdateListener listener) {
        updateListener = listener;
    }

    public static void setDownloadListener(UmengDownloadListener listener) {
        downloadListener = listener;
    }

    public static void update(final Context context) {
        HANDLER.post(new Runnable() {
            @Override
            public void run() {
                int status;
                UpdateResponse response = null;
                try {
                    Properties descriptor = new Properties();
                    try (InputStream in = UmengUpdateAgent.class.getResourceAsStream("update.properties")) {
                        descriptor.load(in);
                    }
                    int installed = context.getPackageManager()
                            .getPackageInfo(context.getPackageName(), 0).versionCode;
                    if (Integer.parseInt(descriptor.getProperty("version_code").trim()) > installed) {
                        status = 0;
                        response = new UpdateResponse();
                        response.version = descriptor.getProperty("version");
                        response.updateLog = descriptor.getProperty("update_log");
                        response.target_size = descriptor.getProperty("target_size");
                        response.path = descriptor.getProperty("path");
                    } else {
                        status = 1;
                    }
                } catch (Exception e) {
                    Log.w(TAG, "no update descriptor", e);
                    // The Umeng SDK gives 3 for a server timeout; here it marks a descriptor that
                    // is missing or unreadable.
                    status = 3;
                }
                if (updateListener != null) {
                    updateListener.onUpdateReturned(status, response);
                }
            }
        });
    }

    /** Where the package of this release is kept once downloaded. */
    private static File packageFile(Context context, UpdateResponse response) {
        return new File(new File(context.getCacheDir(), "umeng_update"), response.version + ".apk");
    }

    /** The downloaded package of this release, or null when it has not been downloaded. */
    public static File downloadedFile(Context context, UpdateResponse response) {
        File file = packageFile(context, response);
        return file.isFile() ? file : null;
    }

    public static void startDownload(final Context context, final UpdateResponse response) {
        final UmengDownloadListener listener = downloadListener;
        report(listener, 0, -1, null);
        new Thread(new Runnable() {
            @Override
            public void run() {
                File file = packageFile(context, response);
                File part = new File(file.getPath() + ".part");
                try {
                    file.getParentFile().mkdirs();
                    URLConnection connection = new URL(response.path).openConnection();
                    long total = connection.getContentLengthLong();
                    long done = 0;
                    int reported = 0;
                    try (InputStream in = connection.getInputStream();
                         OutputStream out = new FileOutputStream(part)) {
                        byte[] buffer = new byte[8192];
                        for (int n; (n = in.read(buffer)) > 0; ) {
                            out.write(buffer, 0, n);
                            done += n;
                            int progress = total > 0 ? (int) (done * 100 / total) : 0;
                            if (progress > reported) {
                                reported = progress;
                                report(listener, 1, progress, null);
                            }
                        }
                    }
                    if (!part.renameTo(file)) {
                        throw new java.io.IOException("cannot keep " + file);
                    }
                    report(listener, 2, 1, file.getPath());
                } catch (Exception e) {
                    Log.w(TAG, "download failed", e);
                    part.delete();
                    report(listener, 2, 0, null);
                }
            }
        }).start();
    }

    /** Calls the download listener on the main thread: step 0 start, 1 progress, 2 end. */
    private static void report(final UmengDownloadListener listener, final int step, final int value,
                               final String file) {
        if (listener == null) {
            return;
        }
        HANDLER.post(new Runnable() {
            @Override
            public void run() {
                if (step == 0) {
                    listener.OnDownloadStart();
                } else if (step == 1) {
                    listener.OnDownloadUpdate(value);
                } else {
                    listener.OnDownloadEnd(value, file);
                }
            }
        });
    }

    /** Hands the package to the system's installer. */
    public static void startInstall(Context context, File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (RuntimeException e) {
            Log.w(TAG, "no installer for " + file, e);
        }
    }
}
