package com.sollalix.buy;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sollalix.buy.constant.ApiAddress;
import com.sollalix.buy.dbInfo.MyUserDbInfo;
import com.sollalix.buy.entity.UserInfo;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/** The stand-in server in this JVM, a signed-in user of the app, and waiting for the app's requests. */
public class TestBackend {
    /**
     * One server is shared by the tests in this JVM. start() replaces it.
     */
    private static StubServer sServer;

    /** Starts a fresh server for each test class and points the app at it (before the app starts). */
    public static void start() throws IOException {
        // The previous class's server is stopped, so only one runs at a time.
        if (sServer != null) {
            sServer.stop();
        }
        sServer = StubServer.start(0);
        System.setProperty("buy.server", sServer.baseUrl());
    }

    /** Posts form fields (name, value, ...) as the app does, encoded twice, for the given user (or none). */
    public static JsonObject post(String path, UserInfo user, Object... fields) throws IOException {
        StringBuilder body = new StringBuilder();
        // Fields come in name/value pairs, and an odd count throws on the missing value. Names go
        // in as they are, and only values are encoded.
        for (int i = 0; i < fields.length; i += 2) {
            body.append('&').append(fields[i]).append('=').append(twice(fields[i + 1]));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(sServer.baseUrl() + path).openConnection();
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
        if (user != null) {
            connection.setRequestProperty("userid", twice(user.userId));
            connection.setRequestProperty("accesstoken", twice(user.accessToken));
        }
        // Each pair starts with '&', and the substring drops the first one: "&phone=137" becomes
        // "phone=137". With no fields the body stays empty.
        connection.getOutputStream().write(body.substring(Math.min(1, body.length())).getBytes(UTF_8));
        // A non-2xx reply makes getInputStream throw, so a server error surfaces as an
        // IOException.
        return JsonParser.parseString(new String(connection.getInputStream().readAllBytes(), UTF_8)).getAsJsonObject();
    }

    private static String twice(Object value) {
        // "" + value turns numbers and null into text. Encoding twice turns "&" into "%26" and
        // then "%2526", so the '&' in an address can't split the form.
        return URLEncoder.encode(URLEncoder.encode("" + value, UTF_8), UTF_8);
    }

    /** The code the server last sent to this phone and that is not used yet, or null. */
    public static String lastCode(String phone) {
        return sServer.lastCode(phone);
    }

    /** Signs in with the code the server sends to this phone and keeps the user in the app as a login does. */
    public static UserInfo signIn(String phone) throws IOException {
        post("user/getVerif", null, "phone", phone);
        // The code just sent to the phone is read back from the server.
        JsonObject data = post("user/userRegister", null, "phone", phone, "verificationCode", sServer.lastCode(phone)).getAsJsonObject("data");
        UserInfo user = new Gson().fromJson(data, UserInfo.class);
        // The user is stored as a login does, so the app's later requests carry this user.
        MyUserDbInfo.getInstance().mySetUserInfoLast(user);
        return user;
    }

    /** Adds a shipping address for the user; returns its id. */
    public static long addAddress(UserInfo user) throws IOException {
        return post("user/insertAddress", user, "userId", user.userId, "name", "张三", "phone", "13900000000",
                "address", "浙江省杭州市西湖区&文三路1号", "zipCode", "310000", "defaultAddress", 0).get("data").getAsLong();
    }

    /** A finger's tap on the middle of the view, given to its window as the screen gives it. */
    public static void tap(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // The tap lands at the view's centre in window coordinates. A view at (20, 100) that is
        // 200 × 80 is tapped at (120, 140).
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // The events go to the root view, so they pass through the view tree as real touches do.
        // Up comes 50 ms after down.
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // The looper is idled, so the click posted by the tap runs.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a code button twice: the tap during its 60 s countdown sends this phone no new code; after it the button is back. */
    public static void assertCountdownBlocksNewCode(TextView codeButton, String phone) throws InterruptedException {
        tap(codeButton);
        // This text shows that the countdown has started at 60 s.
        waitFor(() -> "60s后重新".equals(codeButton.getText().toString()));
        String first = lastCode(phone);
        tap(codeButton);
        // 300 ms gives any request sent by the second tap time to reach the server before the
        // codes are compared.
        Thread.sleep(300);
        assertEquals(first, lastCode(phone));
        // 60 s of looper time ends the countdown without waiting it out in real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertTrue(codeButton.isEnabled());
    }

    /** Runs the main looper until done holds (the app's requests run on background threads). */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        // The wait is at most 500 rounds: about 5 s of real sleep and 10 s of looper time. A
        // condition still false then fails the assert below.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertTrue(done.getAsBoolean());
    }

    /** A test case that runs against a server of its own, which it may reseed. */
    public interface ServerCase {
        void run(StubServer server) throws Exception;
    }

    /** Points the app at a fresh server for the case, then back at the shared one, and stops it. */
    public static void onOwnServer(ServerCase body) throws Exception {
        // Port 0 lets the system pick a free port.
        StubServer server = StubServer.start(0);
        // The shared address is restored in the finally block, so later cases reach the shared
        // server even when this one fails.
        String app = ApiAddress.ApiUrlAddress;
        ApiAddress.ApiUrlAddress = server.baseUrl();
        try {
            body.run(server);
        } finally {
            ApiAddress.ApiUrlAddress = app;
            server.stop();
        }
    }
}
