/*
 * Opens scene 3's first content with ImageDetailActivityTest's helpers, expecting it to go to the
 * video screen, and walks through playing off WiFi. The mobile-data question is answered once with
 * cancel and once with OK, and a later play click raises no new dialog. The video callbacks are
 * fired by hand through ShadowVideoView. Finally the author's other video in the horizontal list
 * opens another video screen with its content id.
 */
package com.sollalix.buy.business.content.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import com.sollalix.base.widget.HorizontalListView;
import com.sollalix.buy.R;
import com.sollalix.buy.TestBackend;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowVideoView;

/** A video content: the cover, playing off Wi-Fi after the question, and the author's other videos. */
@RunWith(RobolectricTestRunner.class)
public class VideoDetailActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        TestBackend.start();
    }

    @Test
    public void playsOffWifiAfterAskingOnceAndOpensAnotherVideo() throws Exception {
        // scene 3 holds the video 105 of author 9001, whose other video is 104
        final Activity screen = ImageDetailActivityTest.open(ImageDetailActivityTest.sceneItem(3), VideoDetailActivity.class);
        final HorizontalListView videos = screen.findViewById(R.id.activity_video_detail_horizontalScrollView);
        final TextView title = screen.findViewById(R.id.activity_video_detail_title);
        // Waits until the title and the one other video of the author have loaded.
        TestBackend.waitFor(() -> "深夜一碗面".equals(title.getText().toString()) && videos.getChildCount() == 1);
        View play = screen.findViewById(R.id.activity_video_detail_iv_play);
        View cover = screen.findViewById(R.id.activity_video_detail_iv_cover);
        ShadowVideoView video = shadowOf((VideoView) screen.findViewById(R.id.activity_video_detail_video));

        // the device is on mobile data: "暂不播放" leaves it, "播放" plays
        play.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.my_builder_1image_1text_2btn_tv_cancel).performClick();
        // Cancel leaves the video without a path, so nothing was started.
        assertNull(video.getVideoPath());
        play.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.my_builder_1image_1text_2btn_tv_ok).performClick();
        assertTrue(video.getVideoPath().endsWith("/clip105.mp4"));
        // The loading bar stays visible until the prepared callback.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.activity_video_detail_pb_loading).getVisibility());
        // The callbacks are called directly with a null player: prepared hides the cover, and
        // completion shows it again.
        video.getOnPreparedListener().onPrepared(null);
        assertEquals(View.GONE, cover.getVisibility());
        video.getOnCompletionListener().onCompletion(null);
        assertEquals(View.VISIBLE, cover.getVisibility());

        // not asked again
        Dialog asked = ShadowDialog.getLatestDialog();
        play.performClick();
        // The same dialog instance is still the latest one, so this click asked nothing.
        assertSame(asked, ShadowDialog.getLatestDialog());
        assertEquals(View.GONE, play.getVisibility());

        videos.getChildAt(0).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(VideoDetailActivity.class.getName(), next.getComponent().getClassName());
        // The other video's id travels as the string extra "contentId".
        assertEquals("104", next.getStringExtra("contentId"));
    }
}
