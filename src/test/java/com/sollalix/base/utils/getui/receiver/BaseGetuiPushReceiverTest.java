/*
 * Runs the push flow against a local TestBackend that is started once for the class. The bind test
 * signs in, lets PushManager initialize, and expects BindAliasService to be started with the
 * client id in CID. It then runs that service and checks the id in BaseApplication, in the local
 * user record and on the backend. Another test stops the service on a restart with a null intent.
 * The last one broadcasts raw payloads and checks that each trial message adds a notification
 * opening ForetasteDetailActivity with that trial.
 */
package com.sollalix.base.utils.getui.receiver;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.igexin.sdk.PushManager;
import com.sollalix.base.app.AppActivityManager;
import com.sollalix.base.app.BaseApplication;
import com.sollalix.buy.TestBackend;
import com.sollalix.buy.business.foretaste.view.ForetasteDetailActivity;
import com.sollalix.buy.dbInfo.MyUserDbInfo;
import com.sollalix.buy.entity.Foretaste;
import com.sollalix.buy.entity.UserInfo;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** Push: the client id is bound to the signed-in user; a trial's push message becomes a notification opening it. */
@RunWith(RobolectricTestRunner.class)
public class BaseGetuiPushReceiverTest {
    private final Application mApp = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startServer() throws Exception {
        // Static and run before any test, so the server is up before the sign-in below.
        TestBackend.start();
    }

    @Test
    public void bindsThePushIdToTheSignedInUser() throws Exception {
        AppActivityManager.getAppManager().addActivity(Robolectric.buildActivity(Activity.class).setup().get());
        UserInfo user = TestBackend.signIn("13700000031");
        PushManager.getInstance().initialize(mApp); // as the home screen and the login do
        // Idling runs the posted work that produces the client id and starts the bind service.
        shadowOf(Looper.getMainLooper()).idle();
        Intent bind = shadowOf(mApp).getNextStartedService();
        assertEquals(BindAliasService.class.getName(), bind.getComponent().getClassName());
        // The client id arrives in the CID extra of the start intent.
        final String cid = bind.getStringExtra("CID");
        // startCommand with flags 0 and start id 1 delivers the intent the way the system would.
        Robolectric.buildService(BindAliasService.class, bind).create().startCommand(0, 1);
        // Binding finishes asynchronously, so the test waits until the application holds the same
        // id.
        TestBackend.waitFor(() -> cid.equals(BaseApplication.getClientId()));
        assertEquals(cid, MyUserDbInfo.getInstance().getUserInfo().clientId);
        // The backend's own user record must hold the id too, read back through user/getUserInfo.
        assertEquals(cid, TestBackend.post("user/getUserInfo", user, "userId", user.userId)
                .getAsJsonObject("data").get("clientId").getAsString());
    }

    @Test
    public void aRestartWithoutAnIntentStopsTheBindService() {
        // as the system restarts a sticky service it had killed
        BindAliasService service = Robolectric.buildService(BindAliasService.class).create().get();
        // A null intent with start id 2 is the sticky-restart case.
        service.onStartCommand(null, 0, 2);
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    private List<Notification> push(String payload) {
        // The action extra 10001 and the payload bytes form the message the receiver handles;
        // setPackage keeps the broadcast inside this app.
        mApp.sendBroadcast(new Intent("com.igexin.sdk.action.getuiAppId").setPackage(mApp.getPackageName())
                .putExtra("action", 10001).putExtra("payload", payload.getBytes(UTF_8)));
        shadowOf(Looper.getMainLooper()).idle();
        // Returns every notification posted so far, so later calls also see the earlier ones.
        return shadowOf((NotificationManager) mApp.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    private static Foretaste opened(Notification notification) {
        // The intent saved behind the notification's PendingIntent must target the trial detail
        // screen and carry the trial.
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(ForetasteDetailActivity.class.getName(), open.getComponent().getClassName());
        return (Foretaste) open.getSerializableExtra("foretaste");
    }

    @Test
    public void aTrialPushShowsANotificationOpeningThatTrial() {
        // as usual for a push, no screen of the app is open
        // ASCII text: the receiver decodes the payload with the platform charset (UTF-8 on Android, not always here)
        List<Notification> shown = push("{\"function\":1,\"message\":{\"text\":\"Nougat trial opens at ten\",\"itemId\":5,\"activityId\":27}}");
        assertEquals(1, shown.size());
        // The title is fixed for trial pushes; only the text comes from the payload.
        assertEquals("抢鲜活动", shadowOf(shown.get(0)).getContentTitle());
        assertEquals("Nougat trial opens at ten", shadowOf(shown.get(0)).getContentText());
        assertEquals(27, opened(shown.get(0)).activityId);

        shown = push("{\"function\":1,\"message\":{\"text\":\"Strawberry trial opens\",\"itemId\":6,\"activityId\":28}}");
        // A second push adds a notification instead of replacing the first one, and each
        // notification keeps its own trial.
        assertEquals(2, shown.size());
        assertEquals(27, opened(shown.get(0)).activityId);
        assertEquals(6, opened(shown.get(1)).itemId);
        assertEquals(28, opened(shown.get(1)).activityId);
    }
}
