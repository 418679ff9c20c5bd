/*
 * Follows the address picker used for a reminder, against TestBackend, from a user with no address
 * to a user with five. With no address, setting the screen up starts AddShippingAddressActivity
 * for a result. The test adds addresses on the backend directly and simulates an OK result from
 * the add screen each time, and the list reloads. The footer counts show that one address keeps
 * the "add" footer and five remove it. Picking the first row and confirming returns that address.
 */
package com.sollalix.buy.business.selectShippingAddressList.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.sollalix.base.app.AppActivityManager;
import com.sollalix.buy.R;
import com.sollalix.buy.TestBackend;
import com.sollalix.buy.business.addShippingAddress.view.AddShippingAddressActivity;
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

/** Picking the address for a reminder: with none yet the add screen opens first; five addresses leave no "add". */
@RunWith(RobolectricTestRunner.class)
public class SelectShippingAddressListActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        TestBackend.start();
    }

    @Test
    public void withNoAddressAddsFirstThenReturnsThePickedOne() throws Exception {
        UserInfo user = TestBackend.signIn("13700000031");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        AppActivityManager.getAppManager().addActivity(caller);
        // Opens the picker with 0 and request code 1001, from the caller registered above.
        IntentHelper.openSelectShippingAddressListActivity(0, 1001);
        SelectShippingAddressListActivity screen = Robolectric.buildActivity(SelectShippingAddressListActivity.class,
                shadowOf(caller).getNextStartedActivityForResult().intent).setup().get();
        // The empty list makes setup itself start the add screen; without a "ShippingAddress"
        // extra it adds rather than edits.
        ShadowActivity.IntentForResult add = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(AddShippingAddressActivity.class.getName(), add.intent.getComponent().getClassName());
        assertNull(add.intent.getSerializableExtra("ShippingAddress"));

        // the add screen saved one (and returns OK): the list reloads
        TestBackend.addAddress(user);
        shadowOf(screen).receiveResult(add.intent, Activity.RESULT_OK, new Intent());
        final ListView list = screen.findViewById(R.id.activity_shippingaddresslist_listview);
        TestBackend.waitFor(() -> list.getChildCount() == 2); // the address and the "add" footer
        // With one address the "add" footer is still attached.
        assertEquals(1, list.getFooterViewsCount());

        long id = 0;
        for (int i = 0; i < 4; i++) {
            // id keeps the last address added, which the backend lists first as the new default.
            id = TestBackend.addAddress(user); // each one the new default, listed first
        }
        shadowOf(screen).receiveResult(add.intent, Activity.RESULT_OK, new Intent());
        // getCount counts footers too, so 5 with no footer means exactly the five addresses.
        TestBackend.waitFor(() -> list.getCount() == 5);
        assertEquals(0, list.getFooterViewsCount());

        // Picking the first row and confirming finishes the screen with RESULT_OK and the address
        // with the last id.
        list.getChildAt(0).findViewById(R.id.item_shippingaddress_root).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.my_builder_1image_1text_2btn_tv_ok).performClick();
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals(id, ((ShippingAddress) shadowOf(screen).getResultIntent().getSerializableExtra("ShippingAddress")).id);
    }
}
