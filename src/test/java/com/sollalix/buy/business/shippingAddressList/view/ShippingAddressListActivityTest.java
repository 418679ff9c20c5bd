/*
 * Tests the address list screen against TestBackend. The test seeds one address, opens the screen
 * from a registered caller and waits for the row plus the "add" footer. Tapping the row starts the
 * edit screen for a result with that address. The footer starts the same kind of screen with no
 * address. A simulated OK result after a backend addition makes the list reload.
 */
package com.sollalix.buy.business.shippingAddressList.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.sollalix.base.app.AppActivityManager;
import com.sollalix.buy.R;
import com.sollalix.buy.TestBackend;
import com.sollalix.buy.entity.ShippingAddress;
import com.sollalix.buy.entity.UserInfo;
import com.sollalix.buy.utils.IntentHelper;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** "收货地址": the user's addresses, a row opens its edit screen, the footer adds one, and the list reloads after. */
@RunWith(RobolectricTestRunner.class)
public class ShippingAddressListActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        TestBackend.start();
    }

    @Test
    public void listsEditsAndAddsAddresses() throws Exception {
        UserInfo user = TestBackend.signIn("13700000091");
        // id identifies the one seeded address, which the edit intent must carry.
        long id = TestBackend.addAddress(user);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        AppActivityManager.getAppManager().addActivity(caller);
        IntentHelper.openShippingAddressList();
        ShippingAddressListActivity screen = Robolectric.buildActivity(ShippingAddressListActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        final ListView list = screen.findViewById(R.id.activity_shippingaddresslist_listview);
        TestBackend.waitFor(() -> list.getChildCount() == 2); // the address and the "add" footer

        list.getChildAt(0).findViewById(R.id.item_shippingaddress_root).performClick();
        ShadowActivity.IntentForResult edit = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(id, ((ShippingAddress) edit.intent.getSerializableExtra("ShippingAddress")).id);

        // This text view belongs to the "add" footer; its intent carries no address, so the next
        // screen adds rather than edits.
        screen.findViewById(R.id.row_1text_jiaonang_jusebian_h48_tv).performClick();
        ShadowActivity.IntentForResult add = shadowOf(screen).getNextStartedActivityForResult();
        assertNull(add.intent.getSerializableExtra("ShippingAddress"));
        // The addition happens on the backend directly; the OK result only triggers the reload.
        TestBackend.addAddress(user);
        shadowOf(screen).receiveResult(add.intent, Activity.RESULT_OK, new Intent());
        // getCount includes the footer: two addresses plus the footer make 3.
        TestBackend.waitFor(() -> list.getCount() == 3);
    }
}
