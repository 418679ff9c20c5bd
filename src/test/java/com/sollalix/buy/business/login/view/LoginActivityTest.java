/*
 * Drives LoginActivity under Robolectric against the local test backend. Before each test the user
 * is logged out and a plain Activity is pushed onto AppActivityManager, because IntentHelper
 * starts screens from whatever activity is current there. A typical test calls an IntentHelper
 * gate as a guest. started() then takes the intent that the current activity launched, and login()
 * checks that it targets LoginActivity and builds that screen from it. Once the screen signs in,
 * the test checks where it goes next and what MyUserDbInfo and BaseApplication now hold. Every
 * sign-in ends with the login screen finishing, and tests wait for that before reading what it
 * started.
 */
package com.sollalix.buy.business.login.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.TextView;

import com.sollalix.base.app.AppActivityManager;
import com.sollalix.base.app.BaseApplication;
import com.sollalix.base.web.BaseWebViewActivity;
import com.sollalix.base.widget.RowLeft1ImageMiddle1EditRight1Text;
import com.sollalix.buy.R;
import com.sollalix.buy.TestBackend;
import com.sollalix.buy.business.agreement.view.AgreementActivity;
import com.sollalix.buy.business.foretaste.view.ForetasteDetailActivity;
import com.sollalix.buy.business.home.view.HomeActivityV2;
import com.sollalix.buy.business.personalmian.view.PersonalMainActivity;
import com.sollalix.buy.business.toRemind.view.ToRemindActivity;
import com.sollalix.buy.dbInfo.MyUserDbInfo;
import com.sollalix.buy.entity.Foretaste;
import com.sollalix.buy.entity.Goods;
import com.sollalix.buy.entity.UserInfo;
import com.sollalix.buy.utils.IntentHelper;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Collections;

/** Signing in by phone code, QQ or WeChat; what the app keeps, and where it goes after the login or on closing it. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        TestBackend.start();
    }

    @Before
    public void asAGuest() {
        // Every test starts as a guest, because each one counts on the gates below refusing and
        // sending it to the login screen.
        MyUserDbInfo.getInstance().myLogout();
        AppActivityManager.getAppManager().addActivity(Robolectric.buildActivity(Activity.class).setup().get());
    }

    /** The screen the activity on top (the one the app starts screens from) started last. */
    private static Intent started() {
        // The intent is taken off the shadow's queue, so each started screen is read once only.
        return shadowOf(AppActivityManager.getAppManager().currentActivity()).getNextStartedActivity();
    }

    /** The login screen the activity on top started. */
    private static LoginActivity login() {
        Intent intent = started();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
    }

    /** Signs in by QQ and returns the screen opened after the login. */
    private static Intent signInByQq(final LoginActivity screen) throws Exception {
        screen.findViewById(R.id.activity_login_iv_login_qq).performClick();
        // QQ sign-in finishes the screen only after the backend answers, and only then is the next
        // screen's intent there to read.
        TestBackend.waitFor(screen::isFinishing);
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void signsInByPhoneCodeAndTheOpenScreensGetTheUser() throws Exception {
        Foretaste trial = new Foretaste();
        trial.itemId = 5; // the seed's running trial
        trial.activityId = 27;
        IntentHelper.openForetasteDetail(trial);
        final ForetasteDetailActivity detail = Robolectric.buildActivity(ForetasteDetailActivity.class,
                started()).setup().get();
        // The apply button gets its listener only once the trial detail has loaded, and a click
        // before that would do nothing.
        TestBackend.waitFor(() -> detail.findViewById(R.id.activity_foretaste_detail_foretaste).hasOnClickListeners());
        detail.findViewById(R.id.activity_foretaste_detail_foretaste).performClick(); // apply, as a guest
        final LoginActivity screen = login();

        RowLeft1ImageMiddle1EditRight1Text phone = screen.findViewById(R.id.activity_login_phone);
        RowLeft1ImageMiddle1EditRight1Text code = screen.findViewById(R.id.activity_login_password);
        final TextView codeButton = code.getRightText();
        assertEquals("获取验证码", codeButton.getText().toString());
        // Ten digits are refused at once with a toast, before any code is asked for.
        phone.getMiddleEdit().setText("1370000002");
        codeButton.performClick();
        assertEquals("请正确输入手机号码！", ShadowToast.getTextOfLatestToast());
        // The eleven-digit number with spaces around it is accepted, so the number is trimmed
        // before it is checked; the button then shows the start of a 60-second countdown.
        phone.getMiddleEdit().setText(" 13700000021 ");
        codeButton.performClick();
        TestBackend.waitFor(() -> "60s后重新".equals(codeButton.getText().toString()));

        code.getMiddleEdit().setText("wrong");
        screen.findViewById(R.id.activity_login_tv_login_phone).performClick();
        TestBackend.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // lastCode reads back the code the backend made for this number, so the sign-in here uses
        // the code that was really sent.
        code.getMiddleEdit().setText(TestBackend.lastCode("13700000021"));
        screen.findViewById(R.id.activity_login_tv_login_phone).performClick();
        TestBackend.waitFor(screen::isFinishing);
        // This login was reached from a trial detail, yet it opens the personal centre, the same
        // screen the QQ login below opens.
        assertEquals(PersonalMainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        UserInfo user = MyUserDbInfo.getInstance().getUserInfo();
        assertEquals("13700000021", user.phone);
        assertEquals(user.userId, BaseApplication.getUserId_2());
        assertEquals(user.accessToken, BaseApplication.getAccessToken());
        // The trial detail stays open under the login screen, and it must now see the signed-in
        // user without being rebuilt.
        assertEquals(user.userId, detail.getUserInfo().userId);

        // Moving the main looper clock 60 seconds ahead runs the countdown's delayed ticks, which
        // then put the button's first label back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("获取验证码", codeButton.getText().toString());
    }

    @Test
    public void aTapOnTheCodeButtonDuringTheCountdownSendsNoNewCode() throws Exception {
        IntentHelper.openPersonalMainActivity();
        LoginActivity screen = login();
        ((RowLeft1ImageMiddle1EditRight1Text) screen.findViewById(R.id.activity_login_phone)).getMiddleEdit().setText("13700000024");
        final TextView codeButton = ((RowLeft1ImageMiddle1EditRight1Text) screen.findViewById(R.id.activity_login_password)).getRightText();
        // The shared helper taps the button again while the countdown runs and checks that no new
        // code goes out for this number.
        TestBackend.assertCountdownBlocksNewCode(codeButton, "13700000024");
    }

    @Test
    public void signsInWithQqAndWithWeChatAsTwoUsers() throws Exception {
        // As a guest, the gate returns false and starts the login screen instead of the personal
        // centre.
        assertFalse(IntentHelper.openPersonalMainActivity());
        assertEquals(PersonalMainActivity.class.getName(), signInByQq(login()).getComponent().getClassName());
        UserInfo qq = MyUserDbInfo.getInstance().getUserInfo();
        // openMethod records the sign-in way: "0" for QQ and "1" for WeChat.
        assertEquals("0", qq.openMethod);
        assertEquals("QQ user", qq.name);
        assertEquals("1", qq.sexCode);

        // Logging out in between makes the WeChat sign-in a fresh one, so it creates a second user
        // with a different id.
        MyUserDbInfo.getInstance().myLogout();
        IntentHelper.openPersonalMainActivity();
        final LoginActivity screen = login();
        screen.findViewById(R.id.activity_login_iv_login_weixin).performClick();
        TestBackend.waitFor(screen::isFinishing);
        UserInfo weChat = MyUserDbInfo.getInstance().getUserInfo();
        assertEquals("1", weChat.openMethod);
        assertEquals("WeChat user", weChat.name);
        assertNotEquals(qq.userId, weChat.userId);
    }

    @Test
    public void theGateLetsOnlyAStoredUserWithoutAGuestIdThrough() throws Exception {
        // a row kept for the guest (as binding a push id stores it) is no sign-in
        MyUserDbInfo.getInstance().mySetUserInfoLast(Collections.singletonMap("user_clientId", "c1"));
        assertFalse(IntentHelper.openPersonalMainActivity());
        signInByQq(login());
        // Once a user is stored, the gate returns true and starts the personal centre itself,
        // which started() reads.
        assertTrue(IntentHelper.openPersonalMainActivity());
        assertEquals(PersonalMainActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void afterTheLoginOpensWhatTheGateStopped() throws Exception {
        // The gate remembers the screen it refused together with its extras, here the activity id
        // 27.
        IntentHelper.openToRemindActivity(27);
        Intent remind = signInByQq(login());
        assertEquals(ToRemindActivity.class.getName(), remind.getComponent().getClassName());
        // After the login the refused screen opens with the same id, not the personal centre.
        assertEquals(27, remind.getLongExtra("activityId", 0));

        MyUserDbInfo.getInstance().myLogout();
        Goods goods = new Goods();
        goods.title = "手工牛轧糖";
        goods.detail_url = "http://localhost/goods/1";
        // Goods detail is gated the same way; after the login it opens the web view at the goods
        // detail_url.
        assertFalse(IntentHelper.openGoodsDetail(goods));
        Intent detail = signInByQq(login());
        assertEquals(BaseWebViewActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(goods.detail_url, detail.getStringExtra("url"));
    }

    @Test
    public void closingGoesHomeOnlyWhenAskedAndTheLinkOpensTheAgreement() {
        IntentHelper.openPersonalMainActivity();
        LoginActivity screen = login();
        screen.findViewById(R.id.activity_login_tv_protocol).performClick();
        Intent agreement = shadowOf(screen).getNextStartedActivity();
        assertEquals(AgreementActivity.class.getName(), agreement.getComponent().getClassName());
        assertEquals("file:///android_asset/Agreement/UserAgreement.htm", agreement.getStringExtra("url"));
        // The close icon only finishes a login screen opened by a gate, and nothing else starts.
        screen.getTitleBar().getRightImg().performClick();
        assertTrue(screen.isFinishing());
        assertNull(shadowOf(screen).getNextStartedActivity());

        // Opened this way, the login screen is the only one left, so closing it has to start the
        // home screen.
        IntentHelper.openLoginActivityAndCloseOthers();
        screen = login();
        // The back key is consumed (true is returned), and the screen then finishes and starts
        // HomeActivityV2.
        assertTrue(screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(screen.isFinishing());
        assertEquals(HomeActivityV2.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
