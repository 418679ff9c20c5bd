package com.sollalix.base.widget.composite;

import android.content.Context;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvenex.base.ioc.annotation.ContentView;
import com.cyvenex.base.ioc.annotation.ViewById;
import com.sollalix.base.utils.ImageDownLoader.MyImageDownLoader;
import com.sollalix.buy.R;

import java.util.Map;

/**
 * Inline video: the cover image with a play button until played, then the player in its place.
 * The info map gives "videoUrl" and "videoIconUrl" (the cover).
 */
@ContentView(R.layout.widget_composite_video)
public class VideoView extends CompositeView implements View.OnClickListener,
		MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener {

	@ViewById(R.id.widget_composite_video_player)
	private com.sollalix.base.widget.VideoView mPlayer;
	@ViewById(R.id.widget_composite_video_cover)
	private ImageView mCover;
	@ViewById(R.id.widget_composite_video_play)
	private TextView mPlay;

	private String mVideoUrl;
	/**
	 * Set by the first tap on play and cleared by stop(). pauseOrResume and onClick check it
	 * before touching the player.
	 */
	private boolean mStarted;

	public VideoView(Context context) {
		super(context);
	}

	public VideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public VideoView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	protected void init(Context context, AttributeSet attrs) {
		// super fills the ViewById fields, and the listener calls below need them to be non-null.
		super.init(context, attrs);
		mPlay.setOnClickListener(this);
		mPlayer.setOnPreparedListener(this);
		mPlayer.setOnCompletionListener(this);
	}

	/** Shows a new video's cover; a video playing before is stopped. */
	public void setVideoInfo(Map<String, Object> info) {
		// Shows the cover and play button again, so a reused view keeps nothing of the previous
		// video.
		stop();
		mVideoUrl = (String) info.get("videoUrl");
		MyImageDownLoader.displayImage_VideoIcon((String) info.get("videoIconUrl"), mCover, 0);
	}

	/** Pauses a playing video or resumes a paused one; a video not started stays as it is. */
	public void pauseOrResume() {
		if (!mStarted) {
			return;
		}
		if (mPlayer.isPlaying()) {
			mPlayer.pause();
			mPlay.setVisibility(View.VISIBLE);
		} else {
			mPlayer.start();
			mPlay.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		if (mStarted) {
			pauseOrResume();
		} else if (!TextUtils.isEmpty(mVideoUrl)) {
			mStarted = true;
			mPlayer.setVideoPath(mVideoUrl);
			mPlayer.start();
			mPlay.setVisibility(View.GONE);
		}
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		// The cover is hidden only once the player is prepared, so it stays up while the video
		// loads.
		mCover.setVisibility(View.GONE);
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		// After completion the next tap calls setVideoPath again and plays from the start.
		stop();
	}

	private void stop() {
		if (mStarted) {
			mPlayer.stopPlayback();
			mStarted = false;
		}
		// Shown even when nothing was started; setVideoInfo relies on this.
		mCover.setVisibility(View.VISIBLE);
		mPlay.setVisibility(View.VISIBLE);
	}
}
