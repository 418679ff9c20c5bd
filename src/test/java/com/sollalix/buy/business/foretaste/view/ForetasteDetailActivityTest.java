/*
 * Exercises the trial detail screen. open builds the screen from the intent the list-row helper
 * starts, then waits until the title and the number of comment rows match the expected trial, so
 * assertions see loaded data. The cases cover applying through the address picker and closing on
 * OK, ended and sold-out trials that ignore the apply button, and the login gate for applying and
 * reminding. They also cover the evaluation-due dialog that leads to the user's trial list, and
 * the share popup. confirmDialog checks the title of the latest dialog before pressing its OK
 * button.
 */
package com.sollalix.buy.business.foretaste.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.sollalix.base.app.AppActivityManager;
import com.sollalix.buy.R;
import com.sollalix.buy.TestBackend;
import com.sollalix.buy.business.applyForetasteShare.presentation.ApplyForetasteItem;
import com.sollalix.buy.business.foretasteList.view.ForetasteListActivity;
import com.sollalix.buy.business.login.view.LoginActivity;
import com.sollalix.buy.business.selectShippingAddressApplyForetasteList.view.SelectShippingAddressApplyForetasteListActivity;
import com.sollalix.buy.business.toRemind.view.ToRemindActivity;
import com.sollalix.buy.dbInfo.MyUserDbInfo;
import com.sollalix.buy.entity.Foretaste;
import com.sollalix.buy.entity.UserInfo;
import com.sollalix.buy.utils.IntentHelper;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** A trial's detail page: applying, reminding, the evaluation-due rule and sharing. */
@RunWith(RobolectricTestRunner.class)
public class ForetasteDetailActivityTest {

    /**
     * Runs once for the class, so all cases share one backend; each case signs in its own number
     * so applications do not overlap.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        TestBackend.start();
    }

    /** Opens the detail of this trial as a list row does, and waits for the detail and its comments. */
    private static ForetasteDetailActivity open(long itemId, long activityId, final String title, final int comments) throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // IntentHelper is called without a context and its intent is read from this caller's
        // shadow, so the caller is registered first.
        AppActivityManager.getAppManager().addActivity(caller);
        Foretaste foretaste = new Foretaste();
        foretaste.itemId = itemId;
        foretaste.activityId = activityId;
        IntentHelper.openForetasteDetail(foretaste);
        final ForetasteDetailActivity screen = Robolectric.buildActivity(ForetasteDetailActivity.class,
                shadowOf(caller).getNextStartedActivityForResult().intent).setup().get();
        final ListView list = screen.findViewById(R.id.activity_foretaste_detail_foretasteComment);
        // Waiting on the title alone could return while comments are still loading; the count
        // given is 1 for trial 5/27, 2 for 7/29 and 0 for 8/30 and 6/28.
        TestBackend.waitFor(() -> title.equals(text(screen, R.id.composite_foretaste_info_title)) && list.getCount() == comments);
        return screen;
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Confirms the dialog the screen shows, or fails when there is none. */
    private static void confirmDialog(String title) {
        // Checking the title first makes sure the expected dialog is confirmed, not some earlier
        // dialog that is still the latest one.
        assertEquals(title, ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.my_builder_1image_1text_2btn_tv_title)).getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.my_builder_1image_1text_2btn_tv_ok).performClick();
    }

    @Test
    public void appliesForARunningTrialWithTheAddressCountAndClosesOnSuccess() throws Exception {
        UserInfo user = TestBackend.signIn("13700000011");
        // This user owns exactly one address, which is the count the picker receives.
        TestBackend.addAddress(user);
        final ForetasteDetailActivity screen = open(5, 27, "手工牛轧糖", 1);
        assertEquals("活动进行中", text(screen, R.id.composite_foretaste_info_countdown));
        assertEquals("原价¥39.9", text(screen, R.id.composite_foretaste_info_originalPrice));
        // One picture page in the carousel and two rows of detail introduction for this trial.
        assertEquals(1, ((ViewPager) screen.findViewById(R.id.composite_foretaste_info_viewpager)).getAdapter().getCount());
        assertEquals(2, ((ListView) screen.findViewById(R.id.composite_foretaste_info_detailIntro)).getCount());

        // performClick returns true only when a click listener ran; the ended and sold-out cases
        // assert false, so there the button has no listener.
        assertTrue(screen.findViewById(R.id.activity_foretaste_detail_foretaste).performClick());
        // The address picker is started asynchronously after the click, so the test waits for it.
        TestBackend.waitFor(() -> shadowOf(screen).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult picker = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(SelectShippingAddressApplyForetasteListActivity.class.getName(), picker.intent.getComponent().getClassName());
        assertEquals(1, picker.intent.getIntExtra("count", -1));
        ApplyForetasteItem item = (ApplyForetasteItem) picker.intent.getSerializableExtra("applyForetasteItem");
        assertEquals(5, item.itemId);
        assertEquals(27, item.activityId);
        assertEquals("手工牛轧糖", item.title);

        // A cancelled picker keeps the detail open; only RESULT_OK closes it.
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_CANCELED, new Intent());
        assertFalse(screen.isFinishing());
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK, new Intent());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void anEndedOrSoldOutTrialCannotBeApplied() throws Exception {
        TestBackend.signIn("13700000012");
        ForetasteDetailActivity ended = open(7, 29, "芒果干", 2);
        assertEquals("活动已经结束", text(ended, R.id.composite_foretaste_info_countdown));
        // The countdown reads that the trial has ended and the apply button has no listener.
        assertFalse(ended.findViewById(R.id.activity_foretaste_detail_foretaste).performClick());

        ForetasteDetailActivity soldOut = open(8, 30, "坚果礼盒", 0);
        assertFalse(soldOut.findViewById(R.id.activity_foretaste_detail_foretaste).performClick());
        // With zero comments the comment header is hidden, and nothing is started for a sold-out
        // trial.
        assertEquals(View.GONE, soldOut.findViewById(R.id.activity_foretaste_detail_foretasteCommentTitle).getVisibility());
        assertNull(shadowOf(soldOut).getNextStartedActivityForResult());
    }

    @Test
    public void applyingAndRemindingGoThroughTheLoginGate() throws Exception {
        // Clears the stored login, so the screens opened next treat the user as a guest.
        MyUserDbInfo.getInstance().myLogout();
        ForetasteDetailActivity running = open(5, 27, "手工牛轧糖", 1);
        running.findViewById(R.id.activity_foretaste_detail_foretaste).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(running).getNextStartedActivityForResult().intent.getComponent().getClassName());

        ForetasteDetailActivity screen = open(6, 28, "冷萃咖啡", 0);
        assertTrue(screen.findViewById(R.id.composite_foretaste_info_remind).performClick());
        Intent login = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The login intent carries the reminder intent as originalIntent, with activity 28 of
        // trial 6, to be continued after logging in.
        Intent remind = login.getParcelableExtra("originalIntent");
        assertEquals(ToRemindActivity.class.getName(), remind.getComponent().getClassName());
        assertEquals(28, remind.getLongExtra("activityId", -1));

        // Signing in on the same screen instance changes the result of the next tap, so login is
        // checked at tap time rather than when the screen is created.
        TestBackend.signIn("13700000013");
        screen.findViewById(R.id.composite_foretaste_info_remind).performClick();
        remind = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(ToRemindActivity.class.getName(), remind.getComponent().getClassName());
        assertEquals(28, remind.getLongExtra("activityId", -1));
    }

    @Test
    public void anEvaluationDueBlocksApplyingAndReminding() throws Exception {
        TestBackend.addAddress(TestBackend.signIn("13700000014"));
        // the stand-in cannot age an application by five days: its answer "an evaluation is due" is handed on as the
        // presenter does, with nothing idled in between so the server's own answer cannot overtake it
        ForetasteDetailActivity running = open(5, 27, "手工牛轧糖", 1);
        running.isPushBetweenFiveDayAT(true);
        // With an evaluation due, applying shows the reminder dialog instead of the address
        // picker; confirming it opens the user's trial list.
        running.findViewById(R.id.activity_foretaste_detail_foretaste).performClick();
        confirmDialog("美食抢鲜，别忘了回味喔！ \n 完成评价后再来申请吧～");
        assertEquals(ForetasteListActivity.class.getName(),
                shadowOf(running).getNextStartedActivityForResult().intent.getComponent().getClassName());

        ForetasteDetailActivity coming = open(6, 28, "冷萃咖啡", 0);
        coming.isPushBetweenFiveDayAT(true);
        // For the upcoming trial the reminder button shows its own dialog text, and confirming
        // also finishes the detail screen.
        coming.findViewById(R.id.composite_foretaste_info_remind).performClick();
        confirmDialog("您还有未评价的试吃, \n在我的抢先中去评价试吃");
        assertEquals(ForetasteListActivity.class.getName(),
                shadowOf(coming).getNextStartedActivityForResult().intent.getComponent().getClassName());
        assertTrue(coming.isFinishing());
    }

    @Test
    public void sharesTheTrial() throws Exception {
        TestBackend.signIn("13700000015");
        ForetasteDetailActivity screen = open(5, 27, "手工牛轧糖", 1);
        screen.findViewById(R.id.content_title_bar_share).performClick();
        // The share button shows a popup window, which Robolectric records on the application's
        // shadow.
        assertNotNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
    }
}
