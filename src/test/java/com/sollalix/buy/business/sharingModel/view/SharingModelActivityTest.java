/*
 * Tests SharingModelActivity, which lays one evaluation text out in three templates in a
 * ViewPager. A test opens it for a result from a registered caller and drains the main looper so
 * that posted layout work runs. It then checks how each template splits the text. Confirming with
 * the title bar's right text saves the current page as a picture under SDCard.FILE_tempImage and
 * shows a share board. The last test calls LayoutToImage directly on a layout that was never
 * shown.
 */
package com.sollalix.buy.business.sharingModel.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.sollalix.base.app.AppActivityManager;
import com.sollalix.base.utils.SDCard.SDCard;
import com.sollalix.buy.R;
import com.sollalix.buy.entity.ShareForetaste;
import com.sollalix.buy.utils.IntentHelper;
import com.sollalix.buy.utils.layoutToImage.LayoutToImage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;

/** The share templates after an evaluation: the text laid out three ways, the chosen page saved as a picture and shared. */
@RunWith(RobolectricTestRunner.class)
public class SharingModelActivityTest {

    @Test
    public void laysOutTheEvaluationAndSharesTheChosenTemplateAsAPicture() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        AppActivityManager.getAppManager().addActivity(caller);
        ShareForetaste shareForetaste = new ShareForetaste();
        // The text has 28 characters plus one line break, which the templates split differently.
        shareForetaste.sharingContent = "软糯香甜，一点也不粘牙，\n奶香很足，坚果也多，下次还想再吃";
        IntentHelper.openSharingModelActivity(shareForetaste, 1003);
        SharingModelActivity screen = Robolectric.buildActivity(SharingModelActivity.class,
                shadowOf(caller).getNextStartedActivityForResult().intent).setup().get();
        ShadowLooper.idleMainLooper();

        ViewPager pager = screen.findViewById(R.id.activity_sharingmodel_viewPager);
        assertEquals(3, pager.getAdapter().getCount());
        // 28 characters without the line break: columns of 12, 11 and 5, the first on the right
        LinearLayout columns = screen.findViewById(R.id.sharingmodel_1_layout_top);
        assertEquals(3, columns.getChildCount());
        // Child 0 holds the last 5 characters and child 2 the first 12, so columns fill from the
        // right.
        assertEquals("次还想再吃", ((TextView) columns.getChildAt(0)).getText().toString());
        assertEquals("软糯香甜，一点也不粘牙，", ((TextView) columns.getChildAt(2)).getText().toString());
        // Template 2 drops the original break and breaks after 17 characters (12 + 5), leaving 11
        // on the second line.
        assertEquals("软糯香甜，一点也不粘牙，奶香很足，\n坚果也多，下次还想再吃",
                ((TextView) screen.findViewById(R.id.sharingmodel_2_tv_content)).getText().toString());

        // Page index 2 is the third template; its page view is the parent of its content text.
        pager.setCurrentItem(2);
        View page = (View) screen.findViewById(R.id.sharingmodel_3_tv_content).getParent();
        screen.getTitleBar().getRightText().performClick();
        // the picture is named by the time it was made: the newest is this one
        File newest = Collections.max(Arrays.asList(SDCard.FILE_tempImage.listFiles()));
        Bitmap picture = BitmapFactory.decodeFile(newest.getPath());
        // The picture has the page's width, so the saved image is the rendered page.
        assertEquals(page.getWidth(), picture.getWidth());

        // The share board is a PopupWindow; tapping its WeChat entry and draining the looper must
        // dismiss it.
        PopupWindow board = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(board.isShowing());
        board.getContentView().findViewById(R.id.umeng_pop_custom_board_wechat).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(board.isShowing());
    }

    @Test
    public void theTemplatesOutliveTheScreenBeingRecreated() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        AppActivityManager.getAppManager().addActivity(caller);
        ShareForetaste shareForetaste = new ShareForetaste();
        // 16 characters, no break: template 1 gets columns of 12 and 4, so two children.
        shareForetaste.sharingContent = "软糯香甜，一点也不粘牙，奶香很足";
        IntentHelper.openSharingModelActivity(shareForetaste, 1003);
        ActivityController<SharingModelActivity> controller = Robolectric.buildActivity(SharingModelActivity.class,
                shadowOf(caller).getNextStartedActivityForResult().intent).setup();
        ShadowLooper.idleMainLooper();
        // The template texts are captured before recreate, to compare them with those of the new
        // instance.
        String text2 = ((TextView) controller.get().findViewById(R.id.sharingmodel_2_tv_content)).getText().toString();
        String text3 = ((TextView) controller.get().findViewById(R.id.sharingmodel_3_tv_content)).getText().toString();

        // recreate destroys this instance and builds a new one from its saved state.
        controller.recreate();
        ShadowLooper.idleMainLooper();
        SharingModelActivity screen = controller.get();
        assertEquals(2, ((LinearLayout) screen.findViewById(R.id.sharingmodel_1_layout_top)).getChildCount());
        assertEquals(text2, ((TextView) screen.findViewById(R.id.sharingmodel_2_tv_content)).getText().toString());
        assertEquals(text3, ((TextView) screen.findViewById(R.id.sharingmodel_3_tv_content)).getText().toString());
    }

    @Test
    public void aFreshlyInflatedTemplateBecomesAPictureOfItsMeasuredSize() {
        final String[] path = new String[1];
        // LayoutToImage inflates the layout itself, without showing it, and hands the saved path
        // to the listener.
        new LayoutToImage(Robolectric.buildActivity(Activity.class).setup().get())
                .setLayoutToImageListener(data -> path[0] = data.path)
                .ViewToImage(R.layout.sharingmodel_3);
        // Checked with no looper drain, so the listener is expected to have been called before
        // ViewToImage returns.
        assertNotNull(path[0]);
        Bitmap picture = BitmapFactory.decodeFile(path[0]);
        // A positive size means the layout was measured before it was drawn.
        assertTrue(picture.getWidth() > 0 && picture.getHeight() > 0);
    }
}
