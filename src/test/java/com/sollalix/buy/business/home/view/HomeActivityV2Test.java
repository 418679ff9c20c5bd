/*
 * Drives the app from LauncherActivity to HomeActivityV2 on a 360x640dp screen. Helpers advance
 * the main looper's clock, find each tab's fragment and the list of a child page by its category
 * argument, and replay a pull-down gesture. The cases cover the splash delay and leaving it early,
 * both tabs and what their rows open, and the update dialog for older installed versions. They
 * also cover banner timing and its pause while detached, error views when the API address points
 * at a stopped server, and pulls against a private server with reseeded data.
 * ApiAddress.ApiUrlAddress is static, so cases that change it set it back.
 */
package com.sollalix.buy.business.home.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.cyvenex.base.widget.EmptyView;
import com.sollalix.base.app.AppActivityManager;
import com.sollalix.base.utils.umeng.update.MyUmengUpdate;
import com.sollalix.base.web.BaseWebViewActivity;
import com.sollalix.base.widget.Dialog.MyBuilderUpdate;
import com.sollalix.buy.R;
import com.sollalix.buy.Preference.MyPreference;
import com.sollalix.buy.TestBackend;
import com.sollalix.buy.business.about.view.AboutActivity;
import com.sollalix.buy.business.content.view.ImageDetailActivity;
import com.sollalix.buy.business.content.view.VideoDetailActivity;
import com.sollalix.buy.business.foretaste.view.ForetasteDetailActivity;
import com.sollalix.buy.business.imagePreview.PreviewActivity;
import com.sollalix.buy.business.launcher.view.LauncherActivity;
import com.sollalix.buy.business.login.view.LoginActivity;
import com.sollalix.buy.constant.ApiAddress;
import com.sollalix.buy.entity.Banner;
import com.sollalix.buy.entity.Foretaste;
import com.sollalix.buy.utils.IntentHelper;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

import stubserver.StubServer;

/** The start through the launcher to the home screen, and what its two tabs show and open. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class HomeActivityV2Test {

    @BeforeClass
    public static void startServer() throws Exception {
        // Runs once for the class; most cases then read the same backend data.
        TestBackend.start();
    }

    private static void idle(long millis) {
        // Runs every main-looper task due within the span and moves the looper clock forward by
        // it, which drives the splash delay and the banner timer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Starts the app from its launcher; the home screen it opens after 3 s. */
    private static HomeActivityV2 launch() {
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // not at 2 s: each frame drawn meanwhile (also by late answers to an earlier case) moves the clock on 15 ms
        idle(2000);
        // Nothing may be started at the 2 s mark, and one second later the home intent must be
        // there with the launcher finishing.
        assertNull(shadowOf(launcher).getNextStartedActivity());
        idle(1000);
        Intent next = shadowOf(launcher).getNextStartedActivity();
        assertEquals(HomeActivityV2.class.getName(), next.getComponent().getClassName());
        assertTrue(launcher.isFinishing());
        // The home screen is built from the launcher's own intent.
        return Robolectric.buildActivity(HomeActivityV2.class, next).setup().get();
    }

    /** The home screen once the lists of both tabs are filled. */
    private static HomeActivityV2 openHome() throws Exception {
        HomeActivityV2 home = launch();
        // Both the 精选 list of the home tab (-1) and the comments list of the tasting tab (0) must
        // have laid-out rows.
        TestBackend.waitFor(() -> rows(home, 0, -1) > 0 && rows(home, 1, 0) > 0);
        return home;
    }

    /** The fragment of a tab of the home screen. */
    private static Fragment tab(HomeActivityV2 home, int tab) {
        // The tab index is the position in the fragment manager's list, so it relies on the home
        // tab being added before the tasting tab.
        return home.getSupportFragmentManager().getFragments().get(tab);
    }

    /** The list of a tab's child page by its "category" (精选 -1, a scene its id, the comments 0), or null. */
    private static ListView list(HomeActivityV2 home, int tab, int category) {
        for (Fragment child : tab(home, tab).getChildFragmentManager().getFragments()) {
            // A page without arguments counts as category 0, and pages whose view is not created
            // yet are skipped, so a page that is not built gives null.
            if ((child.getArguments() == null ? 0 : child.getArguments().getInt("category")) == category
                    && child.getView() != null) {
                return child.getView().findViewById(R.id.list);
            }
        }
        return null;
    }

    private static int rows(HomeActivityV2 home, int tab, int category) {
        // Before the tab's view exists this gives 0, so waitFor can poll from the very start.
        ListView list = tab(home, tab).getView() == null ? null : list(home, tab, category);
        // Counts laid-out child views, not adapter items, so rows must actually be on the screen.
        return list == null ? 0 : list.getChildCount();
    }

    private static Intent started(HomeActivityV2 home) {
        return shadowOf(home).getNextStartedActivity();
    }

    private static ViewPager carousel(HomeActivityV2 home) {
        return tab(home, 0).getView().findViewById(R.id.home_header_viewPager);
    }

    /** Pulls the home tab down by its banner and lets go. */
    private static void pull(HomeActivityV2 home) {
        View ptr = tab(home, 0).getView().findViewById(R.id.ptr);
        // All events share one timestamp: down at y 50, fourteen moves in 30-pixel steps from 60
        // to 450, then up at 450, a drag of 400 pixels.
        long t = SystemClock.uptimeMillis();
        ptr.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 50, 0));
        for (int y = 60; y <= 450; y += 30) {
            ptr.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        ptr.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 450, 0));
    }

    @Test
    public void theLauncherOpensTheHomeWithItsTwoTabs() throws Exception {
        HomeActivityV2 home = openHome();
        ViewGroup titles = home.findViewById(R.id.title_bar_view_pager_title);
        // The title bar has one text per tab, and tapping the second switches the pager to page 1.
        assertEquals("跟谁买", ((TextView) titles.getChildAt(0)).getText().toString());
        assertEquals("抢鲜", ((TextView) titles.getChildAt(1)).getText().toString());
        assertTrue(tab(home, 0) instanceof HomeFragment);
        assertTrue(tab(home, 1) instanceof ForetasteFragment);
        titles.getChildAt(1).performClick();
        assertEquals(1, ((ViewPager) home.findViewById(R.id.activity_home_viewPager)).getCurrentItem());
        // the installed app is the newest: no update dialog
        assertNull(ShadowDialog.getLatestDialog());
    }

    /** Makes the installed app an older release of the given version name. */
    private static void install(String versionName) {
        // Changes the package info that the update check reads for this app: version name 1.1
        // leads to an optional update below, and 0.9 to a forced one.
        PackageInfo installed = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName());
        installed.versionName = versionName;
        installed.setLongVersionCode(120);
    }

    private static Dialog updateDialog() throws Exception {
        // The update dialog appears only after the check's answer arrives, so the test waits for
        // it to show.
        TestBackend.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void theUpdateCheckOffersAnOlderInstallTheNewRelease() throws Exception {
        install("1.1");
        openHome();
        Dialog dialog = updateDialog();
        // The static mBoolIsUpdateing is set while the dialog is open; cancelling closes the
        // dialog and clears it, and the ignore checkbox is offered for an optional update.
        assertTrue(((TextView) dialog.findViewById(R.id.wrm_umeng_update_content)).getText().toString().startsWith("最新版本：121"));
        assertTrue(MyUmengUpdate.mBoolIsUpdateing);
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.wrm_umeng_update_id_check).getVisibility());
        dialog.findViewById(R.id.wrm_umeng_update_id_cancel).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(MyUmengUpdate.mBoolIsUpdateing);
    }

    @Test
    public void aForcedUpdateCanNeitherBePutOffNorIgnored() throws Exception {
        install("0.9");
        openHome();
        Dialog dialog = updateDialog();
        // A forced update hides both the cancel button and the ignore checkbox.
        assertEquals(View.GONE, dialog.findViewById(R.id.wrm_umeng_update_id_cancel).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.wrm_umeng_update_id_check).getVisibility());
        // 立即更新 is the only way on
        dialog.findViewById(R.id.wrm_umeng_update_id_ok).performClick();
        // Pressing update clears the flag once it is handled, yet the dialog stays open.
        TestBackend.waitFor(() -> !MyUmengUpdate.mBoolIsUpdateing);
        assertTrue(dialog.isShowing());
    }

    @Test
    public void anUpdateDialogWithoutAnAnswerIsCancelled() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        // A dialog built with a null answer is created but not shown.
        assertFalse(new MyBuilderUpdate(screen, null).create().isShowing());
    }

    @Test
    public void aCheckOfAboutStillRunsAfterTheStartFoundTheIgnoredVersion() throws Exception {
        install("1.1");
        // the user ticked 忽略此版本 for this release before
        MyPreference.getInstance().setVersionIgnore("121");
        HomeActivityV2 home = openHome();
        // Waiting for the check's log line proves the check has finished, so the absence of a
        // dialog is the ignore rule at work and not a check still pending.
        TestBackend.waitFor(() -> ShadowLog.getLogsForTag("UmengUpdate").stream().anyMatch(log -> log.msg.contains("版本 ：")));
        assertNull(ShadowDialog.getLatestDialog());

        IntentHelper.openAbout();
        // The helper's intent is read from home's shadow, so the about screen is opened as if from
        // the home screen.
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, started(home)).setup().get();
        about.findViewById(R.id.activity_about_rl_update).performClick();
        // A check started from the about screen shows the dialog even for the ignored version.
        updateDialog();
    }

    @Test
    public void aGuestTappingThePersonalIconIsSentToLogin() throws Exception {
        HomeActivityV2 home = openHome();
        home.findViewById(R.id.title_bar_view_pager_rightImg).performClick();
        // The personal icon opens LoginActivity when no user is signed in.
        assertEquals(LoginActivity.class.getName(), started(home).getComponent().getClassName());
    }

    @Test
    public void theHomeTabShowsBannersScenesAndSubjectsThatOpenTheirPages() throws Exception {
        HomeActivityV2 home = openHome();
        // The indicator's first child holds one text per page: 精选 followed by three scenes, the
        // last being 夜宵.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) tab(home, 0).getView().findViewById(R.id.indicator)).getChildAt(0);
        assertEquals(4, tabs.getChildCount());
        assertEquals("精选", ((TextView) tabs.getChildAt(0)).getText().toString());
        assertEquals("夜宵", ((TextView) tabs.getChildAt(3)).getText().toString());

        // banners: one page each, turning every 5 s; a tap opens the banner's page
        ViewPager carousel = carousel(home);
        // Two banners; after 5 s the carousel has moved from page 0 to page 1.
        assertEquals(2, carousel.getAdapter().getCount());
        assertEquals(0, carousel.getCurrentItem());
        idle(5000);
        assertEquals(1, carousel.getCurrentItem());
        carousel.getChildAt(1).performClick();
        Intent web = started(home);
        assertEquals(BaseWebViewActivity.class.getName(), web.getComponent().getClassName());
        // The web page receives the banner both as an extra and through its url.
        assertEquals(((Banner) web.getSerializableExtra("Banner")).url, web.getStringExtra("url"));
        assertTrue(web.getStringExtra("url").endsWith("/banner2.png"));

        // 精选: the first subject holds four contents, so it uses the four-image card
        View card = list(home, 0, -1).getChildAt(0);
        assertEquals("本周精选", ((TextView) card.findViewById(R.id.title)).getText().toString());
        assertEquals("手冲咖啡入门", ((TextView) card.findViewById(R.id.title4)).getText().toString());
        // The first cover of the four-image card opens ImageDetailActivity for content 101.
        card.findViewById(R.id.cover1).performClick();
        Intent detail = started(home);
        assertEquals(ImageDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("101", detail.getStringExtra("contentId"));
    }

    @Test
    public void theMorePickerOpensASceneWhoseRowsOpenTheirContent() throws Exception {
        HomeActivityV2 home = openHome();
        tab(home, 0).getView().findViewById(R.id.more_subject).performClick();
        PopupWindow picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(picker.isShowing());
        GridView grid = (GridView) picker.getContentView();
        // The picker's grid lists the same titles as the tabs, so position 3 is 夜宵; choosing it
        // closes the popup and moves the pager to page 3.
        assertEquals("夜宵", grid.getAdapter().getItem(3));
        grid.performItemClick(null, 3, 3);
        assertFalse(picker.isShowing());
        assertEquals(3, ((ViewPager) tab(home, 0).getView().findViewById(R.id.pager)).getCurrentItem());

        // Scene 夜宵 has id 3, which is also its page's category argument.
        TestBackend.waitFor(() -> rows(home, 0, 3) > 0);
        View row = list(home, 0, 3).getChildAt(0);
        assertEquals("深夜一碗面", ((TextView) row.findViewById(R.id.item_scene_intro)).getText().toString());
        row.findViewById(R.id.item_scene_root).performClick();
        assertEquals(VideoDetailActivity.class.getName(), started(home).getComponent().getClassName());
    }

    @Test
    public void pullingTheHomeTabReloadsTheBannersAndTheSceneShown() throws Exception {
        HomeActivityV2 home = openHome();
        ViewGroup tabs = (ViewGroup) ((ViewGroup) tab(home, 0).getView().findViewById(R.id.indicator)).getChildAt(0);
        tabs.getChildAt(3).performClick();
        TestBackend.waitFor(() -> rows(home, 0, 3) > 0);
        TextView intro = list(home, 0, 3).getChildAt(0).findViewById(R.id.item_scene_intro);
        // Clears the shown intro, so the final wait can pass only if the reload writes it again.
        intro.setText("");
        ViewPager carousel = carousel(home);
        // A reload installs a new adapter, so comparing identity tells when the new banners have
        // arrived.
        Object banners = carousel.getAdapter();

        pull(home);
        TestBackend.waitFor(() -> carousel.getAdapter() != banners);
        // the new banners turn once every 5 s, not also on the schedule of the earlier ones
        int turns = 0;
        int page = carousel.getCurrentItem();
        // 100 steps of 100 ms cover 10 s; at one turn every 5 s that makes exactly 2 turns, and a
        // timer left over from the earlier banners would add more.
        for (int i = 0; i < 100; i++) {
            idle(100);
            if (carousel.getCurrentItem() != page) {
                turns++;
                page = carousel.getCurrentItem();
            }
        }
        assertEquals(2, turns);
        TestBackend.waitFor(() -> "深夜一碗面".equals(((TextView) list(home, 0, 3).getChildAt(0)
                .findViewById(R.id.item_scene_intro)).getText().toString()));
    }

    @Test
    public void theTastingTabOpensItsTrialsAndTheCommentImages() throws Exception {
        HomeActivityV2 home = openHome();
        View tasting = tab(home, 1).getView();
        View banner = tasting.findViewById(R.id.composite_foretaste_header_banner);
        assertEquals("手工牛轧糖", ((TextView) banner.findViewById(R.id.composite_foretaste_banner_title)).getText().toString());
        banner.performClick();
        Intent detail = started(home);
        assertEquals(ForetasteDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(5, ((Foretaste) detail.getSerializableExtra("foretaste")).itemId);

        ViewGroup others = tasting.findViewById(R.id.composite_foretaste_header_otherList);
        assertEquals("冷萃咖啡", ((TextView) others.getChildAt(0).findViewById(R.id.composite_foretaste_other_list_item_title)).getText().toString());
        others.getChildAt(0).performClick();
        assertEquals(6, ((Foretaste) started(home).getSerializableExtra("foretaste")).itemId);

        View comment = list(home, 1, 0).getChildAt(0);
        assertEquals("吃货小王", ((TextView) comment.findViewById(R.id.composite_foretaste_comment_item_username)).getText().toString());
        comment.findViewById(R.id.composite_foretaste_comment_item_cover).performClick();
        Intent preview = started(home);
        assertEquals(PreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertTrue(((java.util.List<com.sollalix.buy.entity.Image>) preview.getSerializableExtra("Images")).get(0).imagePath.endsWith("/trial1.png"));
    }

    @Test
    public void theHomeTabShowsAnErrorWhileTheServerIsAwayAndLoadsOnATap() throws Exception {
        String server = ApiAddress.ApiUrlAddress;
        // A server started and stopped at once leaves an address where nothing listens, so every
        // request from the app fails.
        StubServer away = StubServer.start(0);
        away.stop();
        ApiAddress.ApiUrlAddress = away.baseUrl();
        HomeActivityV2 home = launch();
        EmptyView empty = ((HomeFragment) tab(home, 0)).mEmptyView;
        TestBackend.waitFor(() -> empty.getState() == EmptyView.NETWORK_ERROR);
        assertEquals(View.VISIBLE, empty.getVisibility());

        // With the address restored, a tap on the error view loads the home tab again and hides
        // the error view.
        ApiAddress.ApiUrlAddress = server;
        empty.performClick();
        TestBackend.waitFor(() -> rows(home, 0, -1) > 0);
        assertEquals(View.GONE, empty.getVisibility());
    }

    @Test
    public void aPullThatBringsOtherScenesShowsJustTheirTabsAndPages() throws Exception {
        // Runs against a private server so the reseeded data does not affect other cases.
        TestBackend.onOwnServer(server -> {
            HomeActivityV2 home = openHome();
            // Two scenes now, with 夜宵 first; after the pull the tabs become 精选, 夜宵 and 早餐.
            server.reseed("scenes", "[{\"id\": 3, \"title\": \"夜宵\"}, {\"id\": 1, \"title\": \"早餐\"}]");
            pull(home);
            // the page beside 精选 is now 夜宵's, not the cached one of 早餐
            TestBackend.waitFor(() -> rows(home, 0, 3) > 0);
            ViewGroup tabs = (ViewGroup) ((ViewGroup) tab(home, 0).getView().findViewById(R.id.indicator)).getChildAt(0);
            // Three tabs remain: 精选 plus the two reseeded scenes.
            assertEquals(3, tabs.getChildCount());
            assertEquals("夜宵", ((TextView) tabs.getChildAt(1)).getText().toString());
            assertEquals("早餐", ((TextView) tabs.getChildAt(2)).getText().toString());
        });
    }

    @Test
    public void aTapOnTheCommentsThatFailedAsksForTheirFirstPage() throws Exception {
        // One server is stopped so the first load fails; the other stays running to answer the
        // retry and record what it was asked.
        StubServer away = StubServer.start(0);
        StubServer server = StubServer.start(0);
        away.stop();
        String app = ApiAddress.ApiUrlAddress;
        ApiAddress.ApiUrlAddress = away.baseUrl();
        try {
            HomeActivityV2 home = launch();
            TestBackend.waitFor(() -> list(home, 1, 0) != null);
            // The first child fragment of the tasting tab holds the comments page and its error
            // view.
            EmptyView empty = tab(home, 1).getChildFragmentManager().getFragments().get(0).getView().findViewById(R.id.empty);
            TestBackend.waitFor(() -> empty.getState() == EmptyView.NETWORK_ERROR);

            ApiAddress.ApiUrlAddress = server.baseUrl();
            empty.performClick();
            TestBackend.waitFor(() -> rows(home, 1, 0) > 0);
            // The recorded pageIndex shows that the retry asked for page 1.
            assertEquals("1", server.lastField("itemComment/getItemComment", "pageIndex"));
        } finally {
            // Restored in finally so a failure here does not leave later cases pointed at the
            // wrong server.
            ApiAddress.ApiUrlAddress = app;
            server.stop();
        }
    }

    @Test
    public void leavingTheSplashBeforeItsDelayOpensNoFurtherScreen() {
        Activity below = Robolectric.buildActivity(Activity.class).setup().get();
        // The splash would open its next screen from a registered activity, so the check at the
        // end is made on this one.
        AppActivityManager.getAppManager().addActivity(below);
        ActivityController<LauncherActivity> launcher = Robolectric.buildActivity(LauncherActivity.class).setup();
        idle(1000);
        launcher.pause().stop().destroy();
        // Destroyed at 1 s, then the clock runs on another 3 s, past the 3 s delay, and no screen
        // is started.
        idle(3000);
        assertNull(shadowOf(below).getNextStartedActivity());
    }

    @Test
    public void theBannersTurnOnlyWhileTheCarouselIsOnTheScreen() throws Exception {
        HomeActivityV2 home = openHome();
        ViewPager banners = carousel(home);
        View view = tab(home, 0).getView().findViewById(R.id.carousel);
        ViewGroup parent = (ViewGroup) view.getParent();
        int index = parent.indexOfChild(view);
        // Detaching the carousel stops its timer: 5 s pass and the page stays at 0.
        parent.removeView(view);
        idle(5000);
        assertEquals(0, banners.getCurrentItem());
        // Reattached at its old index, the carousel turns again after 5 s.
        parent.addView(view, index);
        idle(5000);
        assertEquals(1, banners.getCurrentItem());
    }

    @Test
    public void subjectsOfNoneOrFiveContentsShowTheirCards() throws Exception {
        TestBackend.onOwnServer(server -> {
            // One subject with five contents and one with none, to reach the cards for counts
            // other than four.
            server.reseed("highQuality", "[{\"id\": 1, \"title\": \"五样精选\", \"contents\": [\"101\", \"102\", \"103\", \"104\", \"105\"]},"
                    + " {\"id\": 2, \"title\": \"还没有内容\", \"contents\": []}]");
            HomeActivityV2 home = openHome();
            ListView subjects = list(home, 0, -1);
            // Rows are built straight from the adapter with no view to reuse, so the check does
            // not depend on which rows the list has laid out.
            View five = subjects.getAdapter().getView(0, null, subjects);
            assertEquals("五样精选", ((TextView) five.findViewById(R.id.title)).getText().toString());
            assertEquals("手冲咖啡入门", ((TextView) five.findViewById(R.id.title4)).getText().toString());
            View none = subjects.getAdapter().getView(1, null, subjects);
            assertEquals("还没有内容", ((TextView) none.findViewById(R.id.title)).getText().toString());
        });
    }

    @Test
    public void anEmptyBannerListStillClearsTheLoadingView() throws Exception {
        TestBackend.onOwnServer(server -> {
            server.reseed("banners", "[]");
            HomeActivityV2 home = openHome();
            // Even with no banners the loading view of the home tab ends up hidden.
            assertEquals(View.GONE, ((HomeFragment) tab(home, 0)).mEmptyView.getVisibility());
        });
    }
}
