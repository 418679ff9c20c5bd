package com.sollalix.buy.business.content.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.sollalix.base.app.AppActivityManager;
import com.sollalix.buy.R;
import com.sollalix.buy.TestBackend;
import com.sollalix.buy.entity.Content;
import com.sollalix.buy.utils.IntentHelper;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** An image content opened from a home list: its pages, author, goods, buyer diaries, the want-eat vote and share. */
@RunWith(RobolectricTestRunner.class)
public class ImageDetailActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        TestBackend.start();
    }

    /** The first content of a scene's list, as the home list hands it to IntentHelper. */
    static Content sceneItem(int sceneId) throws Exception {
        return new Gson().fromJson(TestBackend.post("scene/itemList", null, "sceneId", sceneId, "page", 1, "pageSize", 10)
                .getAsJsonObject("data").getAsJsonArray("list").get(0).getAsJsonObject().get("model"), Content.class);
    }

    /** Opens the content's detail the way a home list row does; returns the started screen. */
    static Activity open(Content content, Class<? extends Activity> expected) {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        AppActivityManager.getAppManager().addActivity(caller);
        IntentHelper.openContentDetail(content);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheContentAndTakesOneWantEatVotePerUser() throws Exception {
        final Activity screen = open(sceneItem(1), ImageDetailActivity.class);
        final ViewPager pager = screen.findViewById(R.id.activity_image_detail_viewpager);
        final ListView goods = screen.findViewById(R.id.composite_buy_with_who_listview);
        final ListView diaries = screen.findViewById(R.id.composite_buyer_diary_listView);
        TestBackend.waitFor(() -> pager.getAdapter() != null && goods.getAdapter() != null && diaries.getAdapter() != null
                && diaries.getAdapter().getCount() > 0 && text(screen, R.id.activity_image_detail_wantEatCount).length() > 0);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("小麦厨房", text(screen, R.id.composite_user_info_tv_name));
        assertEquals("文中用到的面包", text(screen, R.id.composite_buy_with_who_goodsTitle));
        assertEquals(2, goods.getAdapter().getCount());
        assertEquals(2, diaries.getAdapter().getCount());
        final String none = screen.getString(R.string.want_to_eat, 0);
        assertEquals(none, text(screen, R.id.activity_image_detail_wantEatCount));

        screen.findViewById(R.id.activity_image_detail_wantEatCount).performClick();
        TestBackend.waitFor(() -> screen.getString(R.string.want_to_eat, 1).equals(text(screen, R.id.activity_image_detail_wantEatCount)));
        screen.findViewById(R.id.activity_image_detail_wantEatCount).performClick();
        TestBackend.waitFor(() -> "您已经想吃过了".equals(ShadowToast.getTextOfLatestToast()));

        screen.findViewById(R.id.content_title_bar_share).performClick();
        PopupWindow board = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(board.isShowing());
    }
}
