package com.sollalix.buy.business.content.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.sollalix.base.widget.HorizontalListView;
import com.sollalix.buy.Preference.UserBehavierPrefrence;
import com.sollalix.buy.R;
import com.sollalix.buy.TestBackend;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** A video content: the cover, playing off Wi-Fi after the question, and the author's other videos. */
@RunWith(RobolectricTestRunner.class)
public class VideoDetailActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        TestBackend.start();
    }

    @Test
    public void playsOffWifiAfterAskingAndOpensAnotherVideo() throws Exception {
        // scene 3 holds the video 105 of author 9001, whose other video is 104
        final Activity screen = ImageDetailActivityTest.open(ImageDetailActivityTest.sceneItem(3), VideoDetailActivity.class);
        final HorizontalListView videos = screen.findViewById(R.id.activity_video_detail_horizontalScrollView);
        final TextView title = screen.findViewById(R.id.activity_video_detail_title);
        TestBackend.waitFor(() -> "深夜一碗面".equals(title.getText().toString()) && videos.getChildCount() == 1);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.activity_video_detail_rl_videoLayout).getVisibility());

        // the device is on mobile data: asked first; "播放" plays and stops asking
        screen.findViewById(R.id.activity_video_detail_iv_play).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.my_builder_1image_1text_2btn_tv_ok).performClick();
        assertFalse(UserBehavierPrefrence.getInstance().getPlayBehavier());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.activity_video_detail_pb_loading).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.activity_video_detail_iv_play).getVisibility());
        android.widget.VideoView video = screen.findViewById(R.id.activity_video_detail_video);
        assertEquals(true, shadowOf(video).getVideoPath().endsWith("/clip105.mp4"));

        videos.getChildAt(0).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(VideoDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("104", next.getStringExtra("contentId"));
    }
}
