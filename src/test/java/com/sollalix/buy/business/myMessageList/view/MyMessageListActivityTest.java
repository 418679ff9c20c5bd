/*
 * Checks the message list screen against the local test backend, which starts once for the class.
 * open() reaches the screen the same way the app does: a plain Activity is made current in
 * AppActivityManager, IntentHelper starts the list from it, and the screen is built from the
 * intent it started. The single test signs a user in and applies for a trial so the backend has
 * one message for them. It then waits for that one row and taps it. The intent that the tap starts
 * must carry the same trial ids that the application used.
 */
package com.sollalix.buy.business.myMessageList.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.sollalix.base.app.AppActivityManager;
import com.sollalix.buy.R;
import com.sollalix.buy.TestBackend;
import com.sollalix.buy.business.foretaste.view.ForetasteDetailActivity;
import com.sollalix.buy.entity.Foretaste;
import com.sollalix.buy.entity.UserInfo;
import com.sollalix.buy.utils.IntentHelper;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** "我的消息": the user's messages; a message opens its trial. */
@RunWith(RobolectricTestRunner.class)
public class MyMessageListActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        TestBackend.start();
    }

    /** Opens the screen as the personal centre's row does. */
    private static MyMessageListActivity open() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        AppActivityManager.getAppManager().addActivity(caller);
        IntentHelper.openMyMessageListActivity();
        // The intent is read from the caller's shadow, since IntentHelper starts the screen from
        // the activity that AppActivityManager holds as current.
        return Robolectric.buildActivity(MyMessageListActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
    }

    @Test
    public void listsTheMessagesAndOpensTheTrialOfOne() throws Exception {
        UserInfo user = TestBackend.signIn("13700000061");
        // the server tells the user when an application for a trial succeeds
        TestBackend.post("foretaste/apply", user, "itemId", 5, "activityId", 27, "addressId", TestBackend.addAddress(user));
        MyMessageListActivity screen = open();
        final ListView list = screen.findViewById(R.id.activity_mymessagelist_listview);
        // The list loads from the backend after setup, so it is read only once exactly one row is
        // there; a second message would fail this wait.
        TestBackend.waitFor(() -> list.getChildCount() == 1);
        // The message text names the goods of the trial applied for.
        assertTrue(((TextView) list.getChildAt(0).findViewById(R.id.item_mymessage_tv_content)).getText().toString().contains("手工牛轧糖"));

        // The click listener sits on the row's root view, so the root is what gets clicked rather
        // than the row itself.
        list.getChildAt(0).findViewById(R.id.item_mymessage_root).performClick();
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(ForetasteDetailActivity.class.getName(), detail.getComponent().getClassName());
        Foretaste trial = (Foretaste) detail.getSerializableExtra("foretaste");
        assertEquals(5, trial.itemId);
        assertEquals(27, trial.activityId);
    }
}
