package com.sollalix.base.utils.httpBase;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sollalix.buy.business.home.view.HomeActivityV2;
import com.sollalix.buy.constant.ApiAddress;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.time.Duration;

/** A server that takes the app's requests and never answers: the user is told of the timeout (a class of its own, as its requests outlive it). */
@RunWith(RobolectricTestRunner.class)
public class MyHttpTimeOutHandlerTest {

    @Test
    public void aServerThatNeverAnswersGivesTheTimeoutMessage() throws Exception {
        // the system accepts connections to this socket; nothing ever answers them
        try (ServerSocket silent = new ServerSocket(0)) {
            // The system picks a free port (0), so the app's address leads only to this socket,
            // which accepts connections and never answers.
            ApiAddress.ApiUrlAddress = "http://localhost:" + silent.getLocalPort() + "/";
            Robolectric.buildActivity(HomeActivityV2.class).setup();
            // the requests give up after their 50 s read timeout
            for (int i = 0; i < 650 && !ShadowToast.showedToast("请求超时异常!"); i++) {
                // 650 rounds of 100 ms give the requests about 65 s of real time, past their 50 s
                // timeout. The looper is idled each round so the toast posted to it gets shown.
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            }
            assertTrue(ShadowToast.showedToast("请求超时异常!"));
        }
    }
}
