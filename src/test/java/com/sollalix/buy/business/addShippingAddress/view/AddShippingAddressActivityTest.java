/*
 * Exercises the add and edit address screen against TestBackend, and reads the account's addresses
 * back from the server to check what each save, default change and delete did. The screen is
 * opened for result through IntentHelper.openAddShippingAddress from a registered caller: null
 * opens a new address, a ShippingAddress opens that address for editing. Each test signs in its
 * own phone number, so the address lists of different tests stay apart. The stored address joins
 * the picked region and the street with '&', and the edit screen shows the region part back in the
 * city row.
 */
package com.sollalix.buy.business.addShippingAddress.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.cyvenex.base.widget.wheel.WheelView;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.sollalix.base.app.AppActivityManager;
import com.sollalix.base.widget.RowLeft1TextMiddle1EditRight1Text;
import com.sollalix.buy.R;
import com.sollalix.buy.TestBackend;
import com.sollalix.buy.dbInfo.MyUserDbInfo;
import com.sollalix.buy.business.selectAddress.view.SelectAddressActivity;
import com.sollalix.buy.entity.ShippingAddress;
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

/** Adding an address (province/city/county from the picker), editing it, making it the default and deleting it. */
@RunWith(RobolectricTestRunner.class)
public class AddShippingAddressActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        TestBackend.start();
    }

    private static AddShippingAddressActivity open(ShippingAddress address) {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        AppActivityManager.getAppManager().addActivity(caller);
        IntentHelper.openAddShippingAddress(address, 10101);
        // The screen is started for result with request code 10101, so its intent is taken from
        // getNextStartedActivityForResult.
        return Robolectric.buildActivity(AddShippingAddressActivity.class, shadowOf(caller).getNextStartedActivityForResult().intent).setup().get();
    }

    private static RowLeft1TextMiddle1EditRight1Text row(Activity screen, int id) {
        return screen.findViewById(id);
    }

    private static ShippingAddress[] addresses(UserInfo user) throws Exception {
        // Reads the account's list straight from the backend in the server's order; the tests rely
        // on the default address coming first.
        JsonArray data = TestBackend.post("user/getAddressByUserId", user, "userId", user.userId).getAsJsonArray("data");
        return new Gson().fromJson(data, ShippingAddress[].class);
    }

    /** Clicks this button and waits for the screen to close with RESULT_OK. */
    private static void saveWith(final Activity screen, int button) throws Exception {
        screen.findViewById(button).performClick();
        // Saving answers asynchronously, so the test polls until the screen finishes and then
        // checks the result it set.
        TestBackend.waitFor(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }

    @Test
    public void addsAnAddressWithTheCityPicked() throws Exception {
        UserInfo user = TestBackend.signIn("13700000041");
        AddShippingAddressActivity screen = open(null);
        row(screen, R.id.activity_add_shipping_address_city).performClick();
        // The city row starts the picker for result, and the test then plays the picker itself.
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(SelectAddressActivity.class.getName(), pick.intent.getComponent().getClassName());
        SelectAddressActivity picker = Robolectric.buildActivity(SelectAddressActivity.class, pick.intent).setup().get();
        ((WheelView) picker.findViewById(R.id.widget_city_picker_wv_province)).setCurrentItem(2); // 江苏省: its cities and counties follow
        // The positive button returns the picked province, city and county.
        picker.findViewById(R.id.widget_city_picker_tv_positive).performClick();
        assertTrue(picker.isFinishing());
        // Robolectric does not pass a finished activity's result back by itself, so the picker's
        // code and intent are handed to the address screen by hand.
        shadowOf(screen).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("江苏省南京市玄武区", row(screen, R.id.activity_add_shipping_address_city).getMiddleEdit().getText().toString());

        row(screen, R.id.activity_add_shipping_address_name).getMiddleEdit().setText("李四");
        // A seven-digit phone fails the check: the toast appears and nothing is saved until the
        // eleven-digit number below.
        row(screen, R.id.activity_add_shipping_address_phone).getMiddleEdit().setText("1390000");
        row(screen, R.id.activity_add_shipping_address_address).getMiddleEdit().setText("中山路8号");
        screen.findViewById(R.id.activity_add_shipping_address_tv_save).performClick();
        assertEquals("请输入正确的手机号！", ShadowToast.getTextOfLatestToast());

        row(screen, R.id.activity_add_shipping_address_phone).getMiddleEdit().setText("13900000001");
        saveWith(screen, R.id.activity_add_shipping_address_tv_save);
        // The first address of a new account is at index 0 and comes back as the default, although
        // the set-default button was never pressed.
        ShippingAddress added = addresses(user)[0];
        assertEquals("李四", added.name);
        assertEquals("江苏省南京市玄武区&中山路8号", added.address);
        assertEquals(1, added.defaultAddress);
    }

    @Test
    public void aTapOnTheCityTextOpensThePicker() {
        AddShippingAddressActivity screen = open(null);
        // The tap goes to the edit field itself rather than a click on the row, and it must still
        // open the picker.
        TestBackend.tap(row(screen, R.id.activity_add_shipping_address_city).getMiddleEdit());
        assertEquals(SelectAddressActivity.class.getName(), shadowOf(screen).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void theCityFieldMadeEditableAgainTakesFocusOnATap() {
        RowLeft1TextMiddle1EditRight1Text city = row(open(null), R.id.activity_add_shipping_address_city);
        // Turning the city field editable again must make it focusable in touch mode.
        city.setEditMiddleEditable(true);
        assertTrue(city.getMiddleEdit().isFocusableInTouchMode());
    }

    @Test
    public void aRowFromItsStyleConstructorShowsItsText() {
        // Built through the three-argument constructor with no attributes and style 0, the row
        // must still show the text it is given.
        RowLeft1TextMiddle1EditRight1Text row = new RowLeft1TextMiddle1EditRight1Text(open(null), null, 0);
        row.setRightText("获取验证码");
        assertEquals("获取验证码", row.getRightText().getText().toString());
    }

    @Test
    public void editsSetsTheDefaultAndDeletes() throws Exception {
        UserInfo user = TestBackend.signIn("13700000042");
        // addAddress gives the account its first address, which is later found by its name 张三; the
        // insert adds a second address.
        TestBackend.addAddress(user);
        TestBackend.post("user/insertAddress", user, "userId", user.userId, "name", "王五", "phone", "13900000002",
                "address", "上海市上海市黄浦区&南京东路1号", "defaultAddress", 1);
        ShippingAddress other = addresses(user)[1];

        AddShippingAddressActivity screen = open(other);
        // The region before '&' in the stored address fills the city row of the edit screen.
        assertEquals("上海市上海市黄浦区", row(screen, R.id.activity_add_shipping_address_city).getMiddleEdit().getText().toString());
        row(screen, R.id.activity_add_shipping_address_address).getMiddleEdit().setText("南京东路2号");
        saveWith(screen, R.id.activity_add_shipping_address_tv_save);
        assertEquals("上海市上海市黄浦区&南京东路2号", addresses(user)[1].address);

        // The address is read again from the server, so the screen gets the edited copy; the set
        // button also closes the screen with RESULT_OK.
        saveWith(open(addresses(user)[1]), R.id.activity_add_shipping_address_tv_set);
        assertEquals("王五", addresses(user)[0].name); // the default comes first
        assertEquals(0, addresses(user)[0].defaultAddress);

        // After the default change, index 0 holds 王五, and that address is the one deleted.
        screen = open(addresses(user)[0]);
        screen.findViewById(R.id.activity_add_shipping_address_tv_del_address).performClick();
        // Deleting asks for confirmation in a dialog, and its OK button sends the request.
        ShadowDialog.getLatestDialog().findViewById(R.id.my_builder_1image_1text_2btn_tv_ok).performClick();
        TestBackend.waitFor(screen::isFinishing);
        assertEquals(1, addresses(user).length);
        // Only the account's first address is left.
        assertEquals("张三", addresses(user)[0].name);
    }

    @Test
    public void aSaveOrDeleteTheServerRefusesIsShownAndTheScreenStays() throws Exception {
        UserInfo expired = TestBackend.signIn("13700000043");
        // The token is replaced and stored as the last signed-in user, so the save goes out with a
        // token the server refuses; the server's message is shown and the screen stays open.
        expired.accessToken = "expired";
        MyUserDbInfo.getInstance().mySetUserInfoLast(expired);
        AddShippingAddressActivity screen = open(null);
        row(screen, R.id.activity_add_shipping_address_name).getMiddleEdit().setText("李四");
        row(screen, R.id.activity_add_shipping_address_phone).getMiddleEdit().setText("13900000001");
        row(screen, R.id.activity_add_shipping_address_address).getMiddleEdit().setText("中山路8号");
        screen.findViewById(R.id.activity_add_shipping_address_tv_save).performClick();
        TestBackend.waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());

        UserInfo user = TestBackend.signIn("13700000044");
        TestBackend.addAddress(user);
        ShippingAddress gone = addresses(user)[0];
        // The address is marked deleted on the server while the test keeps its copy, so both the
        // save and the delete from the screen refer to an address the server no longer has.
        TestBackend.post("user/updateUserAddress", user, "userId", user.userId, "id", gone.id, "deleted", 1);
        screen = open(gone);
        screen.findViewById(R.id.activity_add_shipping_address_tv_save).performClick();
        TestBackend.waitFor(() -> "收货地址不存在".equals(ShadowToast.getTextOfLatestToast()));
        // Reset so the next wait sees the toast from the delete and not the one from the save.
        ShadowToast.reset();
        screen.findViewById(R.id.activity_add_shipping_address_tv_del_address).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.my_builder_1image_1text_2btn_tv_ok).performClick();
        TestBackend.waitFor(() -> "收货地址不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());
    }
}
