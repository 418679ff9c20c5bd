/*
 * Checks the user's trial list after the user applies for the running trial 5/27. The single row
 * shows 待评价, and tapping it starts the evaluation screen with the user's id, the item, the
 * activity and the title. When the evaluation returns OK the list loads again. A comment inserted
 * directly at the server in the meantime turns the row to 已评价, after which a tap opens nothing.
 */
package com.sollalix.buy.business.foretasteList.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.sollalix.base.app.AppActivityManager;
import com.sollalix.buy.R;
import com.sollalix.buy.TestBackend;
import com.sollalix.buy.business.evaluation.view.EvaluationActivity;
import com.sollalix.buy.entity.ShareForetaste;
import com.sollalix.buy.entity.UserInfo;
import com.sollalix.buy.utils.IntentHelper;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** "我的抢鲜": the user's trials; an unevaluated one opens the evaluation, and the list reloads after it. */
@RunWith(RobolectricTestRunner.class)
public class ForetasteListActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // Runs once for the class; the user signs in with a number of its own so no other
        // application appears in the list.
        TestBackend.start();
    }

    private static String state(ListView list) {
        // Reads the first laid-out row, so it is only valid once the list has a child, which the
        // waits ensure.
        return ((TextView) list.getChildAt(0).findViewById(R.id.item_foretaste_list_tv_state)).getText().toString();
    }

    @Test
    public void listsTheTrialsAndOpensTheEvaluationOfAnUnevaluatedOne() throws Exception {
        UserInfo user = TestBackend.signIn("13700000001");
        // the trial of the server's seed that runs now: item 5, activity 27
        TestBackend.post("foretaste/apply", user, "itemId", 5, "activityId", 27, "addressId", TestBackend.addAddress(user));

        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        AppActivityManager.getAppManager().addActivity(caller);
        IntentHelper.openForetasteList();
        ForetasteListActivity screen = Robolectric.buildActivity(ForetasteListActivity.class,
                shadowOf(caller).getNextStartedActivityForResult().intent).setup().get();
        final ListView list = screen.findViewById(R.id.activity_foretaste_list_listview);
        // Exactly one row is expected, for the one application made above.
        TestBackend.waitFor(() -> list.getChildCount() == 1);
        assertEquals("手工牛轧糖", ((TextView) list.getChildAt(0).findViewById(R.id.item_foretaste_list_tv_title)).getText().toString());
        assertEquals("待评价", state(list));

        list.getChildAt(0).performClick();
        ShadowActivity.IntentForResult evaluation = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(EvaluationActivity.class.getName(), evaluation.intent.getComponent().getClassName());
        ShareForetaste shareForetaste = (ShareForetaste) evaluation.intent.getSerializableExtra("shareForetaste");
        assertEquals(user.userId, shareForetaste.userId);
        assertEquals(5, shareForetaste.itemId);
        assertEquals(27, shareForetaste.activityId);
        assertEquals("手工牛轧糖", shareForetaste.title);

        // evaluated meanwhile: the list reloads when the evaluation returns OK, and the row opens nothing more
        TestBackend.post("itemComment/insertItemComment", user, "userId", user.userId, "itemId", 5, "activityId", 27,
                "content", "软糯香甜，一点也不粘牙，好吃", "images", "");
        // Returning OK makes the list ask the server again; the wait ends only once the first row
        // shows the new state.
        shadowOf(screen).receiveResult(evaluation.intent, Activity.RESULT_OK, new Intent());
        TestBackend.waitFor(() -> "已评价".equals(state(list)));
        // An evaluated row has nothing to open, so no further activity is started.
        list.getChildAt(0).performClick();
        assertNull(shadowOf(screen).getNextStartedActivityForResult());
    }
}
