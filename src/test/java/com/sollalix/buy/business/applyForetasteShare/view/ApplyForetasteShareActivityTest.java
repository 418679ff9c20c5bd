/*
 * Builds an ApplyForetasteItem by hand and opens the page for it from a registered caller with
 * request code 10102, checking the texts for a successful application and then a failed one. isOk
 * decides the title and the info line: a fixed message on success, the item's errMsg on failure.
 * The price is shown with a leading ¥ and struck through, and the action button closes the page.
 */
package com.sollalix.buy.business.applyForetasteShare.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Paint;
import android.widget.TextView;

import com.sollalix.base.app.AppActivityManager;
import com.sollalix.buy.R;
import com.sollalix.buy.TestBackend;
import com.sollalix.buy.business.applyForetasteShare.presentation.ApplyForetasteItem;
import com.sollalix.buy.utils.IntentHelper;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The page after applying for a trial: the outcome, the goods, sharing them, back. */
@RunWith(RobolectricTestRunner.class)
public class ApplyForetasteShareActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        TestBackend.start();
    }

    /** Opens the page as the address picker does after the application. */
    private static ApplyForetasteShareActivity open(ApplyForetasteItem item) {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        AppActivityManager.getAppManager().addActivity(caller);
        // The page is started for result, so its intent is taken from
        // getNextStartedActivityForResult.
        IntentHelper.openApplyForetasteShareActivity(item, 10102);
        return Robolectric.buildActivity(ApplyForetasteShareActivity.class,
                shadowOf(caller).getNextStartedActivityForResult().intent).setup().get();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheOutcomeAndSharesTheTrial() throws Exception {
        TestBackend.signIn("13700000073");
        ApplyForetasteItem item = new ApplyForetasteItem();
        item.itemId = 5;
        item.activityId = 27;
        item.title = "手工牛轧糖";
        item.price = 36.5f;
        item.isOk = true;
        ApplyForetasteShareActivity screen = open(item);
        assertEquals("申请成功", screen.getTitleBar().getTitle().getText().toString());
        assertEquals("我好腻害！抢到了撒~\\(≧▽≦)/~", text(screen, R.id.activity_apply_foretaste_share_tv_info));
        assertEquals("手工牛轧糖", text(screen, R.id.activity_apply_foretaste_share_tv_title));
        TextView price = screen.findViewById(R.id.activity_apply_foretaste_share_tv_price);
        assertEquals("¥36.5", price.getText().toString());
        // Only the strike-through bit is tested, since the paint may have other flags set as well.
        assertTrue((price.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        screen.findViewById(R.id.activity_apply_foretaste_share_tv_weixin).performClick();
        // Runs whatever the share click posted to the main thread before the next click.
        ShadowLooper.idleMainLooper();
        screen.findViewById(R.id.activity_apply_foretaste_share_tv_action).performClick();
        assertTrue(screen.isFinishing());

        // The same item is reused with isOk false; a new page is opened because the first one has
        // finished.
        item.isOk = false;
        item.errMsg = "您已经申请过了";
        screen = open(item);
        assertEquals("申请失败", screen.getTitleBar().getTitle().getText().toString());
        assertEquals("您已经申请过了", text(screen, R.id.activity_apply_foretaste_share_tv_info));
    }
}
