/*
 * Drives PersonalMainActivity under Robolectric against a TestBackend that is started once for the
 * whole class. Each test signs a user in on the backend and may seed that user's data with backend
 * posts. It then opens the screen the way the app does: IntentHelper starts it from a plain caller
 * activity registered with AppActivityManager, and the intent recorded on the caller's shadow
 * builds the real activity. Data the screen loads arrives asynchronously, so visible results are
 * polled with TestBackend.waitFor. Clicks are checked through the next intent recorded on the
 * screen's shadow.
 */
package com.sollalix.buy.business.personalmian.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.sollalix.base.app.AppActivityManager;
import com.sollalix.base.app.BaseApplication;
import com.sollalix.base.web.BaseWebViewActivity;
import com.sollalix.buy.R;
import com.sollalix.buy.TestBackend;
import com.sollalix.buy.business.about.view.AboutActivity;
import com.sollalix.buy.business.foretaste.view.ForetasteDetailActivity;
import com.sollalix.buy.business.foretasteList.view.ForetasteListActivity;
import com.sollalix.buy.business.login.view.LoginActivity;
import com.sollalix.buy.business.myMessageList.view.MyMessageListActivity;
import com.sollalix.buy.business.personalEdit.view.PersonalEditActivity;
import com.sollalix.buy.constant.YouZanUrls;
import com.sollalix.buy.dbInfo.MyUserDbInfo;
import com.sollalix.buy.entity.Foretaste;
import com.sollalix.buy.entity.UserInfo;
import com.sollalix.buy.utils.IntentHelper;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.listener.SocializeListeners;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** The personal centre: the user, the red point of trials to evaluate, its rows, and logging out. */
@RunWith(RobolectricTestRunner.class)
public class PersonalMainActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // Runs once before all tests, so backend data persists between tests; each test signs in
        // with its own id.
        TestBackend.start();
    }

    /**
     * Caller from the latest open(); the logout test checks that it was finished too.
     */
    private Activity mCaller;

    /** Opens the personal centre as the home screen's icon does. */
    private PersonalMainActivity open() {
        mCaller = Robolectric.buildActivity(Activity.class).setup().get();
        // IntentHelper starts activities from the activity AppActivityManager holds, so the caller
        // must be registered first.
        AppActivityManager.getAppManager().addActivity(mCaller);
        // Robolectric only records the intent on the caller's shadow; the next line turns that
        // recorded intent into the running screen.
        assertTrue(IntentHelper.openPersonalMainActivity());
        return Robolectric.buildActivity(PersonalMainActivity.class, shadowOf(mCaller).getNextStartedActivity()).setup().get();
    }

    /**
     * getNextStartedActivity removes the intent it returns, so consecutive calls each see only the
     * activity started by their own click.
     */
    private static String started(Activity screen, int row) {
        screen.findViewById(row).performClick();
        return shadowOf(screen).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void showsTheUserAndARedPointWhileATrialAwaitsItsEvaluation() throws Exception {
        UserInfo user = TestBackend.signIn("13700000041");
        // Gives the user the name and signature the screen must show.
        TestBackend.post("user/updateUser", user, "userId", user.userId, "name", "小明", "signature", "爱吃甜的");
        // An application for item 5 of activity 27, with a fresh address, leaves the user a trial
        // awaiting evaluation.
        TestBackend.post("foretaste/apply", user, "itemId", 5, "activityId", 27, "addressId", TestBackend.addAddress(user));
        PersonalMainActivity screen = open();
        final TextView name = screen.findViewById(R.id.activity_personal_main_tv_name);
        // The profile loads asynchronously, so the name is polled instead of being read once.
        TestBackend.waitFor(() -> "小明".equals(name.getText().toString()));
        assertEquals("爱吃甜的", ((TextView) screen.findViewById(R.id.activity_personal_main_tv_signname)).getText().toString());
        // The red point sits inside the included row layout of the trial row, so it is looked up
        // under that row.
        final View redPoint = screen.findViewById(R.id.activity_personal_main_foretaste).findViewById(R.id.row_left1image_middle1text_right1image_iv_red_point);
        TestBackend.waitFor(() -> redPoint.getVisibility() == View.VISIBLE);
    }

    @Test
    public void eachRowOpensItsScreen() throws Exception {
        TestBackend.signIn("13700000042");
        PersonalMainActivity screen = open();
        // The order row and the cart row both open BaseWebViewActivity and differ only in their
        // "url" extra.
        screen.findViewById(R.id.activity_personal_main_ordernumber).performClick();
        Intent shop = shadowOf(screen).getNextStartedActivity();
        assertEquals(BaseWebViewActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals(YouZanUrls.mall, shop.getStringExtra("url"));
        screen.findViewById(R.id.activity_personal_main_shopingcar).performClick();
        assertEquals(YouZanUrls.shoppingCar, shadowOf(screen).getNextStartedActivity().getStringExtra("url"));
        assertEquals(ForetasteListActivity.class.getName(), started(screen, R.id.activity_personal_main_foretaste));
        assertEquals(MyMessageListActivity.class.getName(), started(screen, R.id.activity_personal_main_message));
        assertEquals(AboutActivity.class.getName(), started(screen, R.id.activity_personal_main_about));
        screen.findViewById(R.id.activity_personal_main_editinfo).performClick();
        // The edit screen is started for a result, so it is read from the for-result queue, which
        // records the request code.
        ShadowActivity.IntentForResult edit = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(PersonalEditActivity.class.getName(), edit.intent.getComponent().getClassName());
        assertEquals(1001, edit.requestCode);
    }

    @Test
    public void theShareBoardSharesTheCentreAfterATrialDetailSharedItsTrial() throws Exception {
        TestBackend.signIn("13700000044");
        PersonalMainActivity screen = open();
        // This first share, before any trial detail has shared, fixes the centre's content first.
        screen.findViewById(R.id.activity_personal_main_share).performClick();
        Foretaste trial = new Foretaste();
        trial.itemId = 5;
        trial.activityId = 27;
        // After open() the screen is the activity IntentHelper starts from, so the detail's intent
        // lands on the screen's shadow.
        IntentHelper.openForetasteDetail(trial);
        Robolectric.buildActivity(ForetasteDetailActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get()
                .findViewById(R.id.content_title_bar_share).performClick();
        // The second share must replace the trial content the detail's share left in the shared
        // controller.
        screen.findViewById(R.id.activity_personal_main_share).performClick();
        // what the board's WeChat row posts: the content the shared controller holds for WeChat
        final SocializeEntity[] sent = new SocializeEntity[1];
        // Posts through the same named controller, with the WeChat platform constant; the listener
        // only keeps the entity it receives.
        UMServiceFactory.getUMSocialService("com.umeng.share").postShare(screen, SHARE_MEDIA.WEIXIN, new SocializeListeners.SnsPostListener() {
            public void onStart() {
            }

            public void onComplete(SHARE_MEDIA platform, int status, SocializeEntity entity) {
                sent[0] = entity;
            }
        });
        // The completion callback arrives through the main looper, so the looper is drained before
        // sent[0] is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("跟谁买才靠谱？发现美食不用愁！", sent[0].getShareContent().getTitle());
    }

    @Test
    public void logoutForgetsTheUserAndLeavesOnlyTheLogin() throws Exception {
        TestBackend.signIn("13700000043");
        PersonalMainActivity screen = open();
        // Tapping the exit text must clear the stored user, switch to a guest id with the "yk_"
        // prefix, start LoginActivity aimed back at "HomeActivity", and finish both the caller and
        // the centre.
        screen.findViewById(R.id.activity_personal_main_tv_exit).performClick();
        assertNull(MyUserDbInfo.getInstance().getUserInfo());
        assertTrue(BaseApplication.getUserId_2().startsWith("yk_"));
        Intent login = shadowOf(screen).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("HomeActivity", login.getStringExtra("ToActivity"));
        assertTrue(mCaller.isFinishing());
        assertTrue(screen.isFinishing());
    }
}
