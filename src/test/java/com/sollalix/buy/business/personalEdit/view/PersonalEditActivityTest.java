/*
 * Checks profile editing under Robolectric against the local test backend, which starts once for
 * the class. openEdit() builds the personal centre once per test and then starts the edit screen
 * from its row each time it is called. It keeps the request in mEdit, so a test can hand the edit
 * screen's result back to the centre. pick() opens a row's wheel dialog and turns its wheel; the
 * caller then presses that dialog's confirm button. What a test saves is read back from the
 * backend's getUserInfo, and where it applies, a second edit screen must show the same values
 * again.
 */
package com.sollalix.buy.business.personalEdit.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.cyvenex.base.widget.wheel.WheelView;
import com.google.gson.JsonObject;
import com.sollalix.base.app.AppActivityManager;
import com.sollalix.base.widget.RowLeft1TextMiddle1EditRight1Image;
import com.sollalix.base.widget.RowLeft1TextMiddle1TextRight1Image;
import com.sollalix.buy.R;
import com.sollalix.buy.TestBackend;
import com.sollalix.buy.business.personalmian.view.PersonalMainActivity;
import com.sollalix.buy.entity.UserInfo;
import com.sollalix.buy.utils.IntentHelper;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.net.URL;

import javax.imageio.ImageIO;

/** Editing the profile from the personal centre: the fields with their pickers, and the avatar through the photo editor. */
@RunWith(RobolectricTestRunner.class)
public class PersonalEditActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        TestBackend.start();
    }

    /**
     * JUnit makes a new instance for each test, so the centre is reused only by the openEdit calls
     * within one test.
     */
    private PersonalMainActivity mCentre;
    /**
     * The edit screen is started for a result; this intent lets a test deliver that result back to
     * the centre.
     */
    private ShadowActivity.IntentForResult mEdit;

    /** Opens the personal centre as the home screen does, then the edit screen from its row. */
    private PersonalEditActivity openEdit() {
        if (mCentre == null) {
            Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
            AppActivityManager.getAppManager().addActivity(caller);
            IntentHelper.openPersonalMainActivity();
            mCentre = Robolectric.buildActivity(PersonalMainActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
        }
        // Each call clicks the centre's row again and builds a fresh edit screen from the newly
        // started intent.
        mCentre.findViewById(R.id.activity_personal_main_editinfo).performClick();
        mEdit = shadowOf(mCentre).getNextStartedActivityForResult();
        return Robolectric.buildActivity(PersonalEditActivity.class, mEdit.intent).setup().get();
    }

    /**
     * Returns the dialog so the caller can press its confirm button; nothing is saved until that
     * button is pressed.
     */
    private static Dialog pick(Activity screen, int row, int wheel, int item) {
        screen.findViewById(row).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((WheelView) dialog.findViewById(wheel)).setCurrentItem(item);
        return dialog;
    }

    private static String text(Activity screen, int row) {
        return ((RowLeft1TextMiddle1TextRight1Image) screen.findViewById(row)).getTextMiddle().getText().toString();
    }

    @Test
    public void savesTheProfileWhichTheCentreAndTheNextEditThenShow() throws Exception {
        UserInfo user = TestBackend.signIn("13700000051");
        final PersonalEditActivity edit = openEdit();
        ((RowLeft1TextMiddle1EditRight1Image) edit.findViewById(R.id.activity_personal_edit_nickName)).getTextMiddle().setText("小明");
        ((RowLeft1TextMiddle1EditRight1Image) edit.findViewById(R.id.activity_personal_edit_signName)).getTextMiddle().setText("爱吃甜的");
        // Wheel item 1 is saved as sexCode "1".
        pick(edit, R.id.activity_personal_edit_sex, R.id.wjb_dialog_sex_picker_wv_sex, 1)
                .findViewById(R.id.wjb_dialog_sex_picker_tv_positive).performClick();
        // Province item 2 with its first city gives cityCode "1300100", which shows later as "江苏省
        // 南京市".
        pick(edit, R.id.activity_personal_edit_city, R.id.wjb_dialog_city_picker_wv_province, 2) // 江苏省 in data.json
                .findViewById(R.id.wjb_dialog_city_picker_tv_positive).performClick();
        // Month item 4 is May, so the month wheel counts from January at 0; the year 1985 and day
        // 01 in the saved birthday come from the wheels left as they were.
        pick(edit, R.id.activity_personal_edit_birthday, R.id.wjb_dialog_date_picker_wv_month, 4)
                .findViewById(R.id.wjb_dialog_date_picker_tv_positive).performClick();
        // The right-hand text of the title bar saves the profile; the screen finishes with
        // RESULT_OK only after the backend has taken it.
        edit.getTitleBar().getRightText().performClick();
        TestBackend.waitFor(edit::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        JsonObject saved = TestBackend.post("user/getUserInfo", user, "userId", user.userId).getAsJsonObject("data");
        assertEquals("小明", saved.get("name").getAsString());
        assertEquals("爱吃甜的", saved.get("signature").getAsString());
        assertEquals("1", saved.get("sexCode").getAsString());
        assertEquals("1300100", saved.get("cityCode").getAsString());
        assertEquals("1985-05-01", saved.get("birthday").getAsString());

        // Handing the result to the centre makes it reload, and it then shows the new name.
        shadowOf(mCentre).receiveResult(mEdit.intent, Activity.RESULT_OK, null);
        final TextView name = mCentre.findViewById(R.id.activity_personal_main_tv_name);
        TestBackend.waitFor(() -> "小明".equals(name.getText().toString()));
        PersonalEditActivity again = openEdit();
        // The row shows a label for each sex code, and a second edit screen must map the saved
        // codes back to these labels.
        assertEquals("( ￣-￣ )    纯汉“纸”", text(again, R.id.activity_personal_edit_sex));
        assertEquals("江苏省 南京市", text(again, R.id.activity_personal_edit_city));
        assertEquals("1985-05-01", text(again, R.id.activity_personal_edit_birthday));
    }

    @Test
    public void theDoneTextSitsAtTheRightEdgeNotOnTheBackArrow() throws Exception {
        TestBackend.signIn("13700000053");
        TextView done = openEdit().getTitleBar().getRightText();
        assertEquals("完成", done.getText().toString());
        // The text's right edge must equal its parent's width, which puts it at the far right of
        // the title bar.
        assertEquals(((View) done.getParent()).getWidth(), done.getRight());
    }

    @Test
    public void theSexPickerOpensAtTheSexTheRowShows() throws Exception {
        UserInfo user = TestBackend.signIn("13700000054");
        // The sex code is set on the backend before the screen opens, so the row has to load it.
        TestBackend.post("user/updateUser", user, "userId", user.userId, "sexCode", "2");
        final PersonalEditActivity edit = openEdit();
        TestBackend.waitFor(() -> "( b• . • )    神秘生物".equals(text(edit, R.id.activity_personal_edit_sex)));
        edit.findViewById(R.id.activity_personal_edit_sex).performClick();
        // The picker opens at wheel item 2, matching the code stored above.
        assertEquals(2, ((WheelView) ShadowDialog.getLatestDialog().findViewById(R.id.wjb_dialog_sex_picker_wv_sex)).getCurrentItem());
    }

    /** The picture that the stand-in album hands the avatar editor: the newest one in Pictures. */
    private static void putPhotoInPictures() throws Exception {
        // The file is written to the public Pictures directory, where the album picks it up for
        // the avatar editor.
        File photo = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "me.jpg");
        photo.getParentFile().mkdirs();
        // A black 800 by 800 JPEG, written with ImageIO because the test runs on the JVM.
        ImageIO.write(new BufferedImage(800, 800, BufferedImage.TYPE_INT_RGB), "jpg", photo);
    }

    @Test
    public void uploadsTheEditedPhotoAsTheAvatar() throws Exception {
        UserInfo user = TestBackend.signIn("13700000052");
        putPhotoInPictures();
        PersonalEditActivity edit = openEdit();
        edit.findViewById(R.id.activity_personal_edit_iv_head).performClick();
        // One tap on the avatar runs the whole chain of picking, editing and uploading, so the
        // test only waits for the success toast.
        TestBackend.waitFor(() -> "上传头像成功！".equals(ShadowToast.getTextOfLatestToast()));
        String image = TestBackend.post("user/getUserInfo", user, "userId", user.userId).getAsJsonObject("data").get("image").getAsString();
        // The avatar view keeps the uploaded URL as its tag, and that URL must match what the
        // backend stored.
        assertEquals(image, edit.findViewById(R.id.activity_personal_edit_iv_head).getTag());
        // A successful upload sets RESULT_OK on its own, without the done text being pressed.
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        // The stored URL must serve an image that ImageIO can decode, not just any response.
        try (InputStream in = new URL(image).openStream()) {
            assertNotNull(ImageIO.read(in));
        }
    }

    @Test
    public void aFailedUploadKeepsTheAvatar() throws Exception {
        UserInfo user = TestBackend.signIn("13700000057");
        putPhotoInPictures();
        JsonObject before = TestBackend.post("user/getUserInfo", user, "userId", user.userId).getAsJsonObject("data");
        PersonalEditActivity edit = openEdit();
        // The upload host is read from this system property, and it is cleared in finally so later
        // tests upload as normal.
        System.setProperty("buy.upload", "127.0.0.1:1"); // no storage listens there
        try {
            edit.findViewById(R.id.activity_personal_edit_iv_head).performClick();
            TestBackend.waitFor(() -> "上传头像失败".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            System.clearProperty("buy.upload");
        }
        // After the failed upload, the backend still holds the avatar it had before.
        assertEquals(before.get("image"), TestBackend.post("user/getUserInfo", user, "userId", user.userId).getAsJsonObject("data").get("image"));
    }

    @Test
    public void theTypedNameAndSignatureStayAfterAPause() throws Exception {
        TestBackend.signIn("13700000055");
        PersonalEditActivity edit = openEdit();
        TextView name = ((RowLeft1TextMiddle1EditRight1Image) edit.findViewById(R.id.activity_personal_edit_nickName)).getTextMiddle();
        TextView signature = ((RowLeft1TextMiddle1EditRight1Image) edit.findViewById(R.id.activity_personal_edit_signName)).getTextMiddle();
        name.setText("小红");
        signature.setText("爱吃辣的");
        // Pausing and resuming must keep the typed name and signature, so anything the screen does
        // on resume must not put the stored profile back over them.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(edit);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(edit);
        assertEquals("小红", name.getText().toString());
        assertEquals("爱吃辣的", signature.getText().toString());
    }
}
