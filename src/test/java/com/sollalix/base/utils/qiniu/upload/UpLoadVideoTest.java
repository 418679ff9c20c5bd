/*
 * Checks that UpLoadVideo, given an unreachable storage address through the buy.upload property,
 * still reports one result, and that its Url is empty. The override collects results into a local
 * list, and TestBackend.waitFor idles the main looper until a result arrives.
 */
package com.sollalix.base.utils.qiniu.upload;

import static org.junit.Assert.assertEquals;

import com.sollalix.base.utils.qiniu.upload_result.UpLoadResult;
import com.sollalix.buy.TestBackend;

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
public class UpLoadVideoTest {

    @BeforeClass
    public static void startServer() throws Exception {
        TestBackend.start();
    }

    @Test
    public void aFailedUploadIsReportedWithoutAUrl() throws Exception {
        File clip = new File(RuntimeEnvironment.getApplication().getCacheDir(), "clip.mp4");
        // A few bytes give the upload a file that exists at clip's path.
        Files.write(clip.toPath(), new byte[]{0, 0, 0, 24});
        final List<UpLoadResult> results = new ArrayList<>();
        System.setProperty("buy.upload", "127.0.0.1:1"); // no storage listens there
        try {
            new UpLoadVideo(new UpLoadResult(clip.getPath(), "clip", 3)) {
                @Override
                protected void onResult(UpLoadResult result) {
                    results.add(result);
                }
            }.start();
            TestBackend.waitFor(() -> !results.isEmpty());
        } finally {
            // Cleared in finally, so a waitFor that fails its assertion does not leave the bad
            // address in place for later tests.
            System.clearProperty("buy.upload");
        }
        // Checked after the property is cleared; by then waitFor has already ensured that the list
        // holds a result.
        assertEquals("", results.get(0).Url);
    }
}
