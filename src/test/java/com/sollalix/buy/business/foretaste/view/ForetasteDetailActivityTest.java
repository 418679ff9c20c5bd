package com.sollalix.buy.business.foretaste.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.sollalix.base.app.AppActivityManager;
import com.sollalix.buy.R;
import com.sollalix.buy.TestBackend;
import com.sollalix.buy.business.applyForetasteShare.presentation.ApplyForetasteItem;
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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

/** A trial's detail page: what it shows, and applying, reminding and sharing from it. */
@RunWith(RobolectricTestRunner.class)
public class ForetasteDetailActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        TestBackend.start();
    }

    /** Opens the detail of this trial as a list row does, and waits for it to show. */
    private static ForetasteDetailActivity open(long itemId, long activityId, final String title) throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        AppActivityManager.getAppManager().addActivity(caller);
        Foretaste foretaste = new Foretaste();
        foretaste.itemId = itemId;
        foretaste.activityId = activityId;
        IntentHelper.openForetasteDetail(foretaste);
        final ForetasteDetailActivity screen = Robolectric.buildActivity(ForetasteDetailActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        TestBackend.waitFor(() -> title.equals(((TextView) screen.findViewById(R.id.composite_foretaste_info_title)).getText().toString()));
        return screen;
    }

    @Test
    public void appliesForARunningTrialWithTheAddressCountAndClosesOnSuccess() throws Exception {
        UserInfo user = TestBackend.signIn("13700000011");
        TestBackend.addAddress(user);
        final ForetasteDetailActivity screen = open(5, 27, "手工牛轧糖");
        final ListView comments = screen.findViewById(R.id.activity_foretaste_detail_foretasteComment);
        TestBackend.waitFor(() -> comments.getCount() == 1);

        assertTrue(screen.findViewById(R.id.activity_foretaste_detail_foretaste).performClick());
        TestBackend.waitFor(() -> shadowOf(screen).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult picker = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(SelectShippingAddressApplyForetasteListActivity.class.getName(), picker.intent.getComponent().getClassName());
        assertEquals(10012, picker.requestCode);
        assertEquals(1, picker.intent.getIntExtra("count", -1));
        ApplyForetasteItem item = (ApplyForetasteItem) picker.intent.getSerializableExtra("applyForetasteItem");
        assertEquals(5, item.itemId);
        assertEquals(27, item.activityId);

        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK, new Intent());
        assertTrue(screen.isFinishing());
    }
}
