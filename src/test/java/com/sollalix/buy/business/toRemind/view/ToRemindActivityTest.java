/*
 * Drives ToRemindActivity under Robolectric against TestBackend, which startServer launches once
 * before any test so that sign-in, code lookup and the detail request have a server. Each test
 * signs a phone in first, because the screen prefills that phone. open() then starts the screen
 * from a plain caller activity through IntentHelper and builds it from the recorded intent. The
 * first test walks the whole path: request a code, pick an address in
 * SelectShippingAddressListActivity and feed its result back by hand, enter the code the backend
 * recorded, save, and ask the backend through notified() whether the reminder is stored.
 */
package com.sollalix.buy.business.toRemind.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import com.sollalix.base.app.AppActivityManager;
import com.sollalix.base.widget.RowLeft1TextMiddle1EditRight1Text;
import com.sollalix.buy.R;
import com.sollalix.buy.TestBackend;
import com.sollalix.buy.business.selectShippingAddressList.view.SelectShippingAddressListActivity;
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

/** "到点提醒": a bind code to the phone, an address picked from the user's list, then the reminder is set. */
@RunWith(RobolectricTestRunner.class)
public class ToRemindActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        TestBackend.start();
    }

    /** Opens the reminder of the coming trial (activity 28) as its detail page does. */
    private static ToRemindActivity open() {
        // The caller is set up and registered with AppActivityManager before the helper runs,
        // because the started-for-result intent is then taken from this caller's shadow.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        AppActivityManager.getAppManager().addActivity(caller);
        IntentHelper.openToRemindActivity(28);
        // Robolectric records the start instead of performing it; getNextStartedActivityForResult
        // takes the recorded intent, and the screen is built from it so it sees the extras the
        // helper set.
        return Robolectric.buildActivity(ToRemindActivity.class, shadowOf(caller).getNextStartedActivityForResult().intent).setup().get();
    }

    private static boolean notified(UserInfo user) throws Exception {
        // Asks the backend for the trial's detail as this user; item 6 is paired with the same
        // activity 28 that open() passes, and the "notified" flag is what the save should turn on.
        return TestBackend.post("foretaste/detail", user, "itemId", 6, "activityId", 28).getAsJsonObject("data").get("notified").getAsBoolean();
    }

    @Test
    public void setsTheReminderWithTheBindCodeAndAPickedAddress() throws Exception {
        UserInfo user = TestBackend.signIn("13700000021");
        // Gives the user one address, so the picker's list later holds exactly that row and its
        // footer.
        TestBackend.addAddress(user);
        final ToRemindActivity screen = open();
        final RowLeft1TextMiddle1EditRight1Text code = screen.findViewById(R.id.activity_to_remind_code);
        RowLeft1TextMiddle1EditRight1Text phone = screen.findViewById(R.id.activity_to_remind_phone);
        assertEquals("13700000021", phone.getMiddleEdit().getText().toString());

        code.getRightText().performClick();
        // The code request answers asynchronously, so the test waits for the button to switch to
        // its countdown text before going on.
        TestBackend.waitFor(() -> code.getRightText().getText().toString().endsWith("s后重新"));

        screen.findViewById(R.id.activity_to_remind_tv_add).performClick();
        // peek leaves the intent in place, so the next line can take it; without the wait the
        // picker may not have been started yet.
        TestBackend.waitFor(() -> shadowOf(screen).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(SelectShippingAddressListActivity.class.getName(), pick.intent.getComponent().getClassName());
        // A "count" of 1 asks the picker for a single address; -1 is only the default that would
        // expose a missing extra.
        assertEquals(1, pick.intent.getIntExtra("count", -1));
        SelectShippingAddressListActivity picker = Robolectric.buildActivity(SelectShippingAddressListActivity.class, pick.intent).setup().get();
        final ListView list = picker.findViewById(R.id.activity_shippingaddresslist_listview);
        // The addresses load asynchronously, so the test waits until the list has laid out both
        // children before clicking.
        TestBackend.waitFor(() -> list.getChildCount() == 2); // the address and the "add" footer
        list.getChildAt(0).findViewById(R.id.item_shippingaddress_root).performClick();
        // The row click opens a confirm dialog; its ok button sets the picker's result and
        // finishes it, which the next assertion checks.
        ShadowDialog.getLatestDialog().findViewById(R.id.my_builder_1image_1text_2btn_tv_ok).performClick();
        assertTrue(picker.isFinishing());
        // Robolectric does not hand a finished activity's result to its caller, so the picker's
        // result code and intent are delivered to the screen by hand, matched to the original
        // request intent.
        shadowOf(screen).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        // lastCode reads the code the backend issued for this phone, so the save uses the real
        // code.
        code.getMiddleEdit().setText(TestBackend.lastCode("13700000021"));
        screen.findViewById(R.id.activity_to_remind_tv_save).performClick();
        // Waiting for the screen to finish puts the toast, result code and backend checks after
        // the save's response.
        TestBackend.waitFor(screen::isFinishing);
        assertEquals("设置到点提醒成功！", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // Asks the backend directly, so the test proves the reminder was stored, not only that the
        // screen reported it.
        assertTrue(notified(user));
    }

    @Test
    public void aTapOnTheCodeButtonDuringTheCountdownSendsNoNewCode() throws Exception {
        // Each test uses its own phone number, so the codes and reminder state of one test cannot
        // leak into another on the shared backend.
        TestBackend.signIn("13700000023");
        final TextView codeButton = ((RowLeft1TextMiddle1EditRight1Text) open().findViewById(R.id.activity_to_remind_code)).getRightText();
        TestBackend.assertCountdownBlocksNewCode(codeButton, "13700000023");
    }

    @Test
    public void aWrongPhoneOrCodeSetsNoReminder() throws Exception {
        UserInfo user = TestBackend.signIn("13700000022");
        ToRemindActivity screen = open();
        RowLeft1TextMiddle1EditRight1Text phone = screen.findViewById(R.id.activity_to_remind_phone);
        RowLeft1TextMiddle1EditRight1Text code = screen.findViewById(R.id.activity_to_remind_code);

        // A ten-digit number is refused on the screen with a toast, and the null from lastCode
        // shows no code reached the backend for it.
        phone.getMiddleEdit().setText("1370000002");
        code.getRightText().performClick();
        assertEquals("手机号码有误！", ShadowToast.getTextOfLatestToast());
        assertNull(TestBackend.lastCode("1370000002"));

        phone.getMiddleEdit().setText("13700000022");
        // With a valid phone and an empty code the save stops at the local empty-code check, so
        // the toast can be read without waiting.
        screen.findViewById(R.id.activity_to_remind_tv_save).performClick();
        assertEquals("验证码不能为空！", ShadowToast.getTextOfLatestToast());

        // No code was ever requested for this phone, so "000000" cannot match; the backend's
        // refusal arrives asynchronously, hence the wait for its toast.
        code.getMiddleEdit().setText("000000");
        screen.findViewById(R.id.activity_to_remind_tv_save).performClick();
        TestBackend.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal the screen stays open and the backend still reports no reminder.
        assertFalse(screen.isFinishing());
        assertFalse(notified(user));
    }
}
