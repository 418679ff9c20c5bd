/*
 * Drives the evaluation screen under Robolectric against the backend that is started once for the
 * class. Each case signs in its own phone number and opens the screen from the intent that the
 * app's helper starts for a caller activity. It then presses save with different text and photo
 * states. The first case follows a valid evaluation through the photo upload, the stored comment
 * and the hand-off to the share-template screen and its result. The second covers the text checks
 * and shows that a refusal from the server becomes a toast and opens nothing.
 */
package com.sollalix.buy.business.evaluation.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.sollalix.base.app.AppActivityManager;
import com.sollalix.buy.R;
import com.sollalix.buy.TestBackend;
import com.sollalix.buy.business.sharingModel.view.SharingModelActivity;
import com.sollalix.buy.entity.ShareForetaste;
import com.sollalix.buy.entity.UserInfo;
import com.sollalix.buy.utils.IntentHelper;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.net.URL;

import javax.imageio.ImageIO;

/** Evaluating a trial: a photo through the editor uploaded to the storage, the text, then the share templates. */
@RunWith(RobolectricTestRunner.class)
public class EvaluationActivityTest {

    /**
     * Runs once before any case in the class, so both cases share one backend and its data; each
     * signs in a different number so their applications and comments stay apart.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        TestBackend.start();
    }

    /** Opens the evaluation of the seed's running trial as "我的抢鲜" does, with a photo on the device. */
    private static EvaluationActivity open(UserInfo user) throws Exception {
        // A 1200x900 JPEG under a fixed name in the public Pictures folder; the width assertion in
        // the first case depends on this size being larger than the uploaded copy.
        File photo = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "nougat.jpg");
        // The Pictures folder may not exist in the test sandbox, and writing the file into a
        // missing folder fails, so it is created first.
        photo.getParentFile().mkdirs();
        ImageIO.write(new BufferedImage(1200, 900, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        // IntentHelper takes no context, and the started intent is later read from this caller's
        // shadow, so the caller must be registered with AppActivityManager before the helper is
        // called.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        AppActivityManager.getAppManager().addActivity(caller);
        ShareForetaste shareForetaste = new ShareForetaste();
        shareForetaste.userId = user.userId;
        // Item 5 with activity 27 is the running trial that the first case applies for.
        shareForetaste.itemId = 5;
        shareForetaste.activityId = 27;
        shareForetaste.title = "手工牛轧糖";
        IntentHelper.openEvaluationActivity(shareForetaste, 10102);
        // Replays the intent the helper started, so the screen receives its extras exactly as the
        // app would pass them.
        return Robolectric.buildActivity(EvaluationActivity.class,
                shadowOf(caller).getNextStartedActivityForResult().intent).setup().get();
    }

    /** Picks the photo through the editor and waits until it is uploaded and shown. */
    private static void addPhoto(EvaluationActivity screen) throws Exception {
        // The drawable before the click is kept so the wait ends only when a different drawable
        // object is set, that is once the upload has finished and the photo is shown.
        final ImageView image = screen.findViewById(R.id.activity_evaluation_iv_image);
        final Drawable before = image.getDrawable();
        image.performClick();
        TestBackend.waitFor(() -> image.getDrawable() != before);
    }

    @Test
    public void uploadsThePhotoSubmitsTheEvaluationAndOpensTheShareTemplates() throws Exception {
        UserInfo user = TestBackend.signIn("13700000071");
        // The application for the trial, with a fresh address, lets the server accept this user's
        // evaluation later.
        TestBackend.post("foretaste/apply", user, "itemId", 5, "activityId", 27, "addressId", TestBackend.addAddress(user));
        EvaluationActivity screen = open(user);

        ((TextView) screen.findViewById(R.id.activity_evaluation_edit_content)).setText("  软糯香甜，一点也不粘牙，好吃  ");
        // The text is valid but no photo has been picked yet, so save stops at the photo check
        // with a toast.
        screen.findViewById(R.id.activity_evaluation_tv_save).performClick();
        assertEquals("请选择照片！", ShadowToast.getTextOfLatestToast());

        addPhoto(screen);
        screen.findViewById(R.id.activity_evaluation_tv_save).performClick();
        // Submitting is asynchronous; peek leaves the started intent in place so that getNext
        // below can still take it.
        TestBackend.waitFor(() -> shadowOf(screen).peekNextStartedActivityForResult() != null);
        assertEquals("评价已提交！", ShadowToast.getTextOfLatestToast());

        ShadowActivity.IntentForResult share = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(SharingModelActivity.class.getName(), share.intent.getComponent().getClassName());
        ShareForetaste shared = (ShareForetaste) share.intent.getSerializableExtra("shareForetaste");
        // The padded input arrives trimmed, with the two leading and two trailing spaces dropped.
        assertEquals("软糯香甜，一点也不粘牙，好吃", shared.sharingContent);
        // Reads the first comment of page 1 for the same item and activity, which must carry the
        // same text and image URL as the share data.
        JsonObject comment = TestBackend.post("itemComment/getItemComment", null, "itemId", 5, "activityId", 27, "pageIndex", 1)
                .getAsJsonObject("data").getAsJsonArray("dataList").get(0).getAsJsonObject();
        assertEquals(shared.sharingContent, comment.get("content").getAsString());
        assertEquals(shared.sharingImageUrl, comment.get("itemCommentImage").getAsString());
        // The shared URL is fetched and decoded; a width of 400 shows that a reduced copy was
        // uploaded, not the 1200-pixel original.
        try (InputStream in = new URL(shared.sharingImageUrl).openStream()) {
            assertEquals(400, ImageIO.read(in).getWidth()); // the small copy fits 480x800
        }

        // Even a CANCELED return from the share screen makes the evaluation screen finish with
        // RESULT_OK, so its caller learns that an evaluation was submitted.
        shadowOf(screen).receiveResult(share.intent, Activity.RESULT_CANCELED, new Intent());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void asksForEnoughTextAndShowsWhyTheServerRefuses() throws Exception {
        EvaluationActivity screen = open(TestBackend.signIn("13700000072")); // never applied for the trial
        TextView content = screen.findViewById(R.id.activity_evaluation_edit_content);
        // Only spaces count as no text; this check comes before the photo check, since no photo
        // has been picked yet.
        content.setText("   ");
        screen.findViewById(R.id.activity_evaluation_tv_save).performClick();
        assertEquals("请填写试吃体验！", ShadowToast.getTextOfLatestToast());
        // "好吃，下次还买" is 7 characters, below the minimum of 10, so the length check answers.
        content.setText("好吃，下次还买");
        screen.findViewById(R.id.activity_evaluation_tv_save).performClick();
        assertEquals("最少需输入10字！", ShadowToast.getTextOfLatestToast());

        addPhoto(screen);
        // 14 characters, enough to pass, with the photo now picked; only the server can refuse
        // now.
        content.setText("软糯香甜，一点也不粘牙，好吃");
        screen.findViewById(R.id.activity_evaluation_tv_save).performClick();
        // The refusal arrives asynchronously, so the wait is on the server's message appearing as
        // the latest toast.
        TestBackend.waitFor(() -> "您没有申请过该试吃".equals(ShadowToast.getTextOfLatestToast()));
        // After a refusal no share-template screen is started.
        assertNull(shadowOf(screen).getNextStartedActivityForResult());
    }
}
