/*
 * Checks that UpLoadFile reports a failed upload through onResult with an empty Url, both when the
 * storage address is unreachable and when the token server is. upload writes a small file to the
 * cache directory and starts the upload. It then waits through TestBackend.waitFor until the
 * overriding onResult has added a result to mResults.
 */
package com.sollalix.base.utils.qiniu.upload;

import static org.junit.Assert.assertEquals;

import com.sollalix.base.utils.qiniu.upload_result.UpLoadResult;
import com.sollalix.buy.TestBackend;
import com.sollalix.buy.constant.ApiAddress;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UpLoadFileTest {
    private final List<UpLoadResult> mResults = new ArrayList<>();

    @BeforeClass
    public static void startServer() throws Exception {
        TestBackend.start();
    }

    /** Uploads a small file and waits for its result. */
    private UpLoadResult upload() throws Exception {
        File notes = new File(RuntimeEnvironment.getApplication().getCacheDir(), "notes.txt");
        // Writes five bytes, so the upload is given a file that exists at the path passed to
        // UpLoadResult.
        Files.write(notes.toPath(), "notes".getBytes());
        new UpLoadFile(new UpLoadResult(notes.getPath(), "notes.txt", 4)) {
            @Override
            protected void onResult(UpLoadResult result) {
                mResults.add(result);
            }
        }.start();
        // The result comes from other threads. waitFor idles the main looper in 20 ms steps for up
        // to 500 rounds and then asserts the condition.
        TestBackend.waitFor(() -> !mResults.isEmpty());
        return mResults.get(0);
    }

    @Test
    public void aFailedUploadIsReportedWithoutAUrl() throws Exception {
        // Cleared in the finally block so the unreachable address does not carry over into later
        // tests in the same JVM.
        System.setProperty("buy.upload", "127.0.0.1:1"); // no storage listens there
        try {
            assertEquals("", upload().Url);
        } finally {
            System.clearProperty("buy.upload");
        }
    }

    @Test
    public void aFailedTokenRequestIsReportedWithoutAUrl() throws Exception {
        // Saved so the finally block can restore the address that the other tests in this JVM use.
        String server = ApiAddress.ApiUrlAddress;
        ApiAddress.ApiUrlAddress = "http://127.0.0.1:1/"; // no server listens there
        try {
            assertEquals("", upload().Url);
        } finally {
            ApiAddress.ApiUrlAddress = server;
        }
    }
}
