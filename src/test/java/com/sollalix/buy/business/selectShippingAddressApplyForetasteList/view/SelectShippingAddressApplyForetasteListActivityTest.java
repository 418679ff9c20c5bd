/*
 * Tests the address picker opened from a trial's detail to apply for that trial, against
 * TestBackend. apply() opens the screen for a result from a registered caller and waits for the
 * address list. It taps the only address and confirms the dialog; the screen then applies on the
 * backend and starts ApplyForetasteShareActivity. That activity gets an ApplyForetasteItem whose
 * isOk and errMsg carry the outcome. Each test then feeds a result back from that page and checks
 * the result the picker itself returns.
 */
package com.sollalix.buy.business.selectShippingAddressApplyForetasteList.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.sollalix.base.app.AppActivityManager;
import com.sollalix.buy.R;
import com.sollalix.buy.TestBackend;
import com.sollalix.buy.business.applyForetasteShare.presentation.ApplyForetasteItem;
import com.sollalix.buy.business.applyForetasteShare.view.ApplyForetasteShareActivity;
import com.sollalix.buy.entity.UserInfo;
import com.sollalix.buy.utils.IntentHelper;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** Applying for a trial with a picked address; the screen returns RESULT_OK only when the application succeeded. */
@RunWith(RobolectricTestRunner.class)
public class SelectShippingAddressApplyForetasteListActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        TestBackend.start();
    }

    /**
     * Kept after apply() so a test can feed the share page's result back to the same screen.
     */
    private SelectShippingAddressApplyForetasteListActivity mScreen;

    /** Opens the screen as the trial's detail page does, picks the address and confirms; returns the result page started. */
    private ShadowActivity.IntentForResult apply(ApplyForetasteItem item) throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        AppActivityManager.getAppManager().addActivity(caller);
        // The arguments 1, the item and request code 10012 are passed as the detail page passes
        // them.
        IntentHelper.openSelectShippingAddressListApplyForetasteActivity(1, item, 10012);
        mScreen = Robolectric.buildActivity(SelectShippingAddressApplyForetasteListActivity.class,
                shadowOf(caller).getNextStartedActivityForResult().intent).setup().get();
        final ListView list = mScreen.findViewById(R.id.activity_shippingaddresslist_listview);
        TestBackend.waitFor(() -> list.getChildCount() == 2); // the address and the "add" footer
        list.getChildAt(0).findViewById(R.id.item_shippingaddress_root).performClick();
        // Confirming the dialog sends the application to the backend; the share page starts only
        // after the reply.
        ShadowDialog.getLatestDialog().findViewById(R.id.my_builder_1image_1text_2btn_tv_ok).performClick();
        // peek leaves the intent queued, so the get on the next line still finds it.
        TestBackend.waitFor(() -> shadowOf(mScreen).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult share = shadowOf(mScreen).getNextStartedActivityForResult();
        assertEquals(ApplyForetasteShareActivity.class.getName(), share.intent.getComponent().getClassName());
        return share;
    }

    private static ApplyForetasteItem trial() {
        ApplyForetasteItem item = new ApplyForetasteItem();
        item.itemId = 5; // the trial of the server's seed that runs now
        item.activityId = 27;
        item.title = "手工牛轧糖";
        return item;
    }

    @Test
    public void appliesAndReturnsOkOnSuccess() throws Exception {
        UserInfo user = TestBackend.signIn("13700000002");
        TestBackend.addAddress(user);
        ShadowActivity.IntentForResult share = apply(trial());
        // On success isOk is set, and the backend then reports one item comment for this user.
        assertTrue(((ApplyForetasteItem) share.intent.getSerializableExtra("applyForetasteItem")).isOk);
        assertEquals(1, TestBackend.post("itemComment/getMyItemComment", user, "userId", user.userId, "pageIndex", 1)
                .getAsJsonObject("data").get("totalCount").getAsInt());

        // The share page returning OK, after a successful application, makes the picker finish
        // with RESULT_OK.
        shadowOf(mScreen).receiveResult(share.intent, Activity.RESULT_OK, new Intent());
        assertEquals(Activity.RESULT_OK, shadowOf(mScreen).getResultCode());
        assertTrue(mScreen.isFinishing());
    }

    @Test
    public void aRefusedApplicationShowsTheReasonAndDoesNotReturnOk() throws Exception {
        UserInfo user = TestBackend.signIn("13700000003");
        // Applying here first makes the screen's own application a duplicate, which the backend
        // refuses with a reason.
        TestBackend.post("foretaste/apply", user, "itemId", 5, "activityId", 27, "addressId", TestBackend.addAddress(user));
        ShadowActivity.IntentForResult share = apply(trial());
        ApplyForetasteItem result = (ApplyForetasteItem) share.intent.getSerializableExtra("applyForetasteItem");
        assertFalse(result.isOk);
        assertEquals("您已经申请过了", result.errMsg);

        // Although the share page returns OK, the application failed, so the picker finishes with
        // RESULT_CANCELED.
        shadowOf(mScreen).receiveResult(share.intent, Activity.RESULT_OK, new Intent());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(mScreen).getResultCode());
        assertTrue(mScreen.isFinishing());
    }
}
