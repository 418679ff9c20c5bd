/*
 * Drives the about screen under Robolectric against TestBackend: the version text, the WiFi-only
 * video switch and its stored preference, the help page, the update check and the rate-us link.
 * Each screen is opened the way the app opens it, by IntentHelper from a registered caller, and
 * the captured intent is then used to build the real activity. The backend is started once for the
 * class.
 */
package com.sollalix.buy.business.about.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.sollalix.base.app.AppActivityManager;
import com.sollalix.base.widget.RowLeft1TextRight1Image;
import com.sollalix.buy.Preference.UserBehavierPrefrence;
import com.sollalix.buy.R;
import com.sollalix.buy.TestBackend;
import com.sollalix.buy.business.agreement.view.AgreementActivity;
import com.sollalix.buy.utils.IntentHelper;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** "关于跟谁买": the version, the WiFi-only video choice, help and the update check. */
@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        TestBackend.start();
    }

    /** Opens the about screen as the personal page does. */
    private static AboutActivity openAbout() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // The intent that IntentHelper.openAbout sends shows up on this caller's shadow, so the
        // caller has to be registered with AppActivityManager first.
        AppActivityManager.getAppManager().addActivity(caller);
        IntentHelper.openAbout();
        // The captured intent is replayed into a real AboutActivity, so any extras IntentHelper
        // set reach the screen.
        return Robolectric.buildActivity(AboutActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
    }

    private static int switchIcon(AboutActivity about) {
        RowLeft1TextRight1Image row = about.findViewById(R.id.activity_about_rl_video);
        // getCreatedFromResId gives the resource id the drawable was loaded from, which tells
        // which switch image the row shows.
        return shadowOf(row.getRightImg().getDrawable()).getCreatedFromResId();
    }

    @Test
    public void showsTheVersionAndKeepsTheWifiOnlyChoice() {
        AboutActivity about = openAbout();
        assertEquals("V 121.0", ((TextView) about.findViewById(R.id.activity_about_tv_logo)).getText().toString());
        assertEquals(R.mipmap.anniu, switchIcon(about));
        // One click turns the switch from anniu to anniu1 and stores the choice.
        about.findViewById(R.id.activity_about_rl_video).performClick();
        assertEquals(R.mipmap.anniu1, switchIcon(about));
        // what the video page reads before playing off WiFi
        assertFalse(UserBehavierPrefrence.getInstance().getPlayBehavier());
        // A freshly opened screen reads the stored choice, so it still shows anniu1.
        assertEquals(R.mipmap.anniu1, switchIcon(openAbout()));
    }

    @Test
    public void helpOpensTheHelpPage() {
        AboutActivity about = openAbout();
        about.findViewById(R.id.activity_about_rl_help).performClick();
        Intent help = shadowOf(about).getNextStartedActivity();
        AgreementActivity page = Robolectric.buildActivity(AgreementActivity.class, help).setup().get();
        assertEquals("帮助", ((TextView) page.findViewById(R.id.title_bar_title)).getText().toString());
        assertEquals("file:///android_asset/Agreement/HelpAgreement.htm",
                shadowOf((WebView) page.findViewById(R.id.activity_agreement_webview)).getLastLoadedUrl());
    }

    @Test
    public void theUpdateCheckSaysWhenThisIsTheNewestRelease() throws Exception {
        AboutActivity about = openAbout();
        // The second pass checks that the update check can be repeated on the same screen.
        for (int i = 0; i < 2; i++) {
            // Resetting first makes the wait below see the toast from this click and not one left
            // from an earlier click.
            ShadowToast.reset();
            about.findViewById(R.id.activity_about_rl_update).performClick();
            // The check answers asynchronously, so the test polls until the toast appears.
            TestBackend.waitFor(() -> "没有发现新版本".equals(ShadowToast.getTextOfLatestToast()));
        }
    }

    @Test
    public void rateUsWithNoAppStoreSaysSo() {
        AboutActivity about = openAbout();
        // With checkActivities(true), Robolectric throws when a started intent has no matching
        // activity, which is how the missing app store is produced.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        about.findViewById(R.id.activity_about_rl_gotoscore).performClick();
        assertEquals("没有找到应用市场！", ShadowToast.getTextOfLatestToast());
    }
}
