/*
 * Opens an image content from scene 1's list through IntentHelper.openContentDetail and checks the
 * detail screen once its asynchronous loads have arrived: image pages, author, goods, buyer
 * diaries, the want-eat count, sharing, the title bar colour, the guest redirect and diary paging.
 * The public static helpers sceneItem and open are also used by the video detail test; open
 * asserts which activity class the content is routed to. Because the loads can finish in any
 * order, loaded() waits until goods rows, the want-eat text and diaries are all present before a
 * test touches the page.
 */
package com.sollalix.buy.business.content.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.sollalix.base.app.AppActivityManager;
import com.sollalix.base.widget.ObservableScrollView;
import com.sollalix.buy.R;
import com.sollalix.buy.TestBackend;
import com.sollalix.buy.business.login.view.LoginActivity;
import com.sollalix.buy.dbInfo.MyUserDbInfo;
import com.sollalix.buy.entity.Content;
import com.sollalix.buy.entity.Goods;
import com.sollalix.buy.utils.IntentHelper;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.listener.SocializeListeners;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

/** An image content opened from a home list: its pages, author, goods, buyer diaries, the want-eat vote and share. */
@RunWith(RobolectricTestRunner.class)
public class ImageDetailActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        TestBackend.start();
    }

    /** The first content of a scene's list, as the home list hands it to IntentHelper. */
    public static Content sceneItem(int sceneId) throws Exception {
        // Asks scene/itemList for page 1 of 10 with no signed-in user, and maps the "model" object
        // of the first entry to a Content.
        return new Gson().fromJson(TestBackend.post("scene/itemList", null, "sceneId", sceneId, "page", 1, "pageSize", 10)
                .getAsJsonObject("data").getAsJsonArray("list").get(0).getAsJsonObject().get("model"), Content.class);
    }

    /** Opens the content's detail the way a home list row does; returns the started screen. */
    public static Activity open(Content content, Class<? extends Activity> expected) {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        AppActivityManager.getAppManager().addActivity(caller);
        IntentHelper.openContentDetail(content);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        // The content decides whether the image or the video screen opens, and this check fails at
        // once if it is routed elsewhere.
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The content 101 of scene 1 with its goods and diaries loaded (each load scrolls the page back to the top). */
    private static Activity loaded() throws Exception {
        final Activity screen = open(sceneItem(1), ImageDetailActivity.class);
        final ListView goods = screen.findViewById(R.id.composite_buy_with_who_listview);
        final ListView diaries = screen.findViewById(R.id.composite_buyer_diary_listView);
        // Goods are checked by laid-out rows (getChildCount) but diaries by adapter count, and the
        // want-eat text must be non-empty.
        TestBackend.waitFor(() -> goods.getChildCount() > 0 && text(screen, R.id.activity_image_detail_wantEatCount).length() > 0
                && diaries.getAdapter().getCount() > 0);
        return screen;
    }

    @Test
    public void showsTheContentWithItsGoodsAndDiariesAndSharesIt() throws Exception {
        final Activity screen = loaded();
        final ListView diaries = screen.findViewById(R.id.composite_buyer_diary_listView);
        // The pager holds the content's two images.
        assertEquals(2, ((ViewPager) screen.findViewById(R.id.activity_image_detail_viewpager)).getAdapter().getCount());
        assertEquals("小麦厨房", text(screen, R.id.composite_user_info_tv_name));
        assertEquals("文中用到的面包", text(screen, R.id.composite_buy_with_who_goodsTitle));
        assertEquals(2, ((ListView) screen.findViewById(R.id.composite_buy_with_who_listview)).getAdapter().getCount());
        assertEquals(2, diaries.getAdapter().getCount());

        screen.findViewById(R.id.content_title_bar_share).performClick();
        // The share board is a PopupWindow, found through the application's shadow.
        PopupWindow board = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(board.isShowing());
        board.getContentView().findViewById(R.id.umeng_pop_custom_board_wechat).performClick();
        ShadowLooper.idleMainLooper();
        // Picking a target closes the board once the main looper has run.
        assertFalse(board.isShowing());
        final SocializeEntity[] sent = new SocializeEntity[1];
        // Posts on the same "com.umeng.share" service to the WEIXIN target and captures the
        // entity, so the test can read the share content the screen put there.
        UMServiceFactory.getUMSocialService("com.umeng.share").postShare(screen, SHARE_MEDIA.WEIXIN, new SocializeListeners.SnsPostListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int code, SocializeEntity entity) {
                sent[0] = entity;
            }
        });
        // The listener is called through the main looper, so sent[0] is set only after this idle.
        ShadowLooper.idleMainLooper();
        assertEquals("全麦面包的十种吃法", sent[0].getShareContent().getTitle());
        assertTrue(sent[0].getShareContent().getTargetUrl().contains("contentid=101"));
    }

    @Test
    public void takesOneWantEatVotePerUser() throws Exception {
        TestBackend.signIn("13711000001");
        final Activity screen = loaded();
        // The count is read by removing every non-digit from the text, so the rest of the string
        // does not matter.
        final int before = Integer.parseInt(text(screen, R.id.activity_image_detail_wantEatCount).replaceAll("\\D", ""));
        final TextView wantEat = screen.findViewById(R.id.activity_image_detail_wantEatCount);
        wantEat.performClick();
        // The expected text is R.string.want_to_eat formatted with one more vote.
        TestBackend.waitFor(() -> screen.getString(R.string.want_to_eat, before + 1).equals(wantEat.getText().toString()));
        // A second vote from the same user is refused with a toast.
        wantEat.performClick();
        TestBackend.waitFor(() -> "您已经想吃过了".equals(ShadowToast.getTextOfLatestToast()));

        // Another user signs in on the same open screen, and that user's vote raises the count to
        // before + 2, so the limit holds per user.
        TestBackend.signIn("13711000002");
        wantEat.performClick();
        TestBackend.waitFor(() -> screen.getString(R.string.want_to_eat, before + 2).equals(wantEat.getText().toString()));
    }

    @Test
    public void titleBarTurnsRedOnceScrolledPastTheImages() throws Exception {
        final Activity screen = loaded();
        ObservableScrollView scroll = screen.findViewById(R.id.activity_image_detail_scrollView);
        ContentTitleBar titleBar = screen.findViewById(R.id.activity_image_detail_titleBar);
        // Scrolling a full screen height passes the images, so the bar gets the C10P90 colour;
        // back at 0 its background is no longer a ColorDrawable.
        scroll.scrollTo(0, screen.getResources().getDisplayMetrics().heightPixels);
        assertEquals(screen.getResources().getColor(R.color.C10P90), ((ColorDrawable) titleBar.getBackground()).getColor());
        scroll.scrollTo(0, 0);
        assertFalse(titleBar.getBackground() instanceof ColorDrawable);
    }

    @Test
    public void goodsRowSendsAGuestToSignInWithTheGoods() throws Exception {
        // Logging out makes the viewer a guest.
        MyUserDbInfo.getInstance().myLogout();
        Activity screen = loaded();
        ((ListView) screen.findViewById(R.id.composite_buy_with_who_listview)).getChildAt(0).performClick();
        // A guest's tap on the first goods row starts login and passes the goods under the "Goods"
        // extra.
        Intent login = shadowOf(screen).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("全麦切片面包", ((Goods) login.getSerializableExtra("Goods")).title);
    }

    @Test
    public void scrollingTheDiariesToTheirEndAddsTheirNextPage() throws Exception {
        TestBackend.onOwnServer(server -> {
            // Twelve identical diary entries joined by commas form the JSON array seeded into the
            // server for this block.
            server.reseed("diaries", "[" + String.join(",", Collections.nCopies(12, "{\"itemId\": \"501\", \"content\": \"好吃\"}")) + "]");
            final ListView diaries = loaded().findViewById(R.id.composite_buyer_diary_listView);
            // The whole drag sits inside the polled condition, so it is sent again on each check
            // until the adapter holds all 12 diaries.
            TestBackend.waitFor(() -> {
                // a finger drags the list up by 300 px
                long t = SystemClock.uptimeMillis();
                diaries.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 400, 0));
                // There are fifteen move events, from y 380 down to 100 in steps of 20, at 20 ms
                // up to 300 ms after the down; the up event follows at 400 ms.
                for (int y = 380; y >= 100; y -= 20) {
                    diaries.dispatchTouchEvent(MotionEvent.obtain(t, t + 400 - y, MotionEvent.ACTION_MOVE, 50, y, 0));
                }
                diaries.dispatchTouchEvent(MotionEvent.obtain(t, t + 400, MotionEvent.ACTION_UP, 50, 100, 0));
                return diaries.getAdapter().getCount() == 12;
            });
        });
    }
}
