/*
 * Shows a video content page: a cover image with a play button over an inline VideoView, title and
 * text, the publisher's info, a "want to eat" count, related goods, paged buyer diaries and a
 * horizontal list of other videos. It shares ImageDetailPresentation and the IImageDetailView
 * callbacks with the image page and also requests the other-video list. Playback state lives in
 * the visibility of the play button, cover and loading spinner: a tap goes through onPlayVideo,
 * which may first ask for confirmation off Wi-Fi, then play() starts or stops, onPrepared hides
 * the spinner and cover, and onCompletion restores them through stop().
 */
package com.sollalix.buy.business.content.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvenex.base.ioc.annotation.ContentView;
import com.cyvenex.base.ioc.annotation.ViewById;
import com.sollalix.base.app.BaseActivity;
import com.sollalix.base.app.WBaseAdapter;
import com.sollalix.base.utils.ImageDownLoader.MyImageDownLoader;
import com.sollalix.base.utils.NetWork.MyNetWork;
import com.sollalix.base.utils.umeng.buriedPoint.MyUmeng;
import com.sollalix.base.utils.umeng.share.ShareItem;
import com.sollalix.base.utils.umeng.share.ShareUtils;
import com.sollalix.base.widget.HorizontalListView;
import com.sollalix.base.widget.MediaController;
import com.sollalix.base.widget.ObservableScrollView;
import com.sollalix.base.widget.VideoView;
import com.sollalix.buy.Preference.UserBehavierPrefrence;
import com.sollalix.buy.R;
import com.sollalix.buy.business.content.presentation.IImageDetailView;
import com.sollalix.buy.business.content.presentation.ImageDetailPresentation;
import com.sollalix.buy.dialog.MyBuilder1Image1Text2Btn;
import com.sollalix.buy.entity.BuyerDiary;
import com.sollalix.buy.entity.Content;
import com.sollalix.buy.entity.Goods;
import com.sollalix.buy.entity.UserInfo;

import java.util.List;

/** 视频详情 **/
@ContentView(R.layout.activity_video_detail)
public class VideoDetailActivity extends BaseActivity implements IImageDetailView, MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener {

    @ViewById(R.id.activity_video_detail_titleBar)
    private ContentTitleBar mTitleBar;
    /** 视频画面 **/
    @ViewById(R.id.activity_video_detail_rl_videoLayout)
    private RelativeLayout mVideoLayout;
    @ViewById(R.id.activity_video_detail_iv_cover)
    private ImageView mCover;
    @ViewById(R.id.activity_video_detail_iv_play)
    private ImageView mPlay;
    @ViewById(R.id.activity_video_detail_pb_loading)
    private ProgressBar mLoading;
    @ViewById(R.id.activity_video_detail_video)
    private VideoView mVideo;
    /** 控件器 **/
    private MediaController mController;
    @ViewById(R.id.activity_video_detail_title)
    private TextView mTitle;
    @ViewById(R.id.activity_video_detail_content)
    private TextView mContent;
    /** 用户信息 **/
    @ViewById(R.id.activity_video_detail_userInfo)
    private UserInfoView mUserInfoView;
    /** 想吃人数 **/
    @ViewById(R.id.activity_video_detail_wantEatCount)
    private TextView mWantEatCount;
    /** 跟谁买列表 **/
    @ViewById(R.id.activity_video_detail_buy_with_who)
    private BuyWithWhoView mBuyWithWho;
    /** 买家日志 **/
    @ViewById(R.id.activity_video_detail_buyer_diary)
    private BuyerDiaryView mBuyerDiary;

    /** 其它视频列表 **/
    @ViewById(R.id.activity_video_detail_horizontalScrollView)
    private HorizontalListView mVideoList;
    // 其它视频列表适配器
    private VideoHorizontalAdapter videoAdapter;

    /** 表示滚动改变的ScrollView */
    @ViewById(R.id.activity_video_detail_scrollView)
    private ObservableScrollView mScrollView;

    /**
     * Created in onCreate with this activity as its view; every load and the want-eat action go
     * through it.
     */
    private ImageDetailPresentation mPresentation;
    /**
     * These come from the intent extras in onCreate and stay null, with type 0, when the intent
     * has no extras.
     */
    String pointType;
    private int type;
    private String userId;
    private String contentId;
    /**
     * Comma-joined goods item ids, set by setGoodsList and reused for every buyer diary page; null
     * until goods arrive.
     */
    private String itemId;
    /**
     * Built on the first share tap that finds content loaded, then reused for later taps and for
     * forwarding activity results.
     */
    private ShareUtils mShareUtils;
    /**
     * Image URL for the share item; on this page it comes from the first goods entry's pic_url,
     * not from the content.
     */
    private String imageUrlShare="";
    /**
     * Turns off the base activity's title, since the layout carries its own ContentTitleBar.
     */
    @Override
	protected boolean hasTitle() {
		return false;
	}
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The controller is attached to the video view before any playback can start.
        mController = new MediaController(this);
        mVideo.setMediaController(mController);

        // Play-button taps reach onClick below, and this activity also gets the prepare and
        // completion events that swap the cover, spinner and button.
        mPlay.setOnClickListener(this);
        mVideo.setOnPreparedListener(this);
        mVideo.setOnCompletionListener(this);

        mPresentation = new ImageDetailPresentation(this);

        mTitleBar.getBack().setOnClickListener(this);
		mTitleBar.getShare().setOnClickListener(this);
		mWantEatCount.setOnClickListener(this);
		// The listener does nothing, so scrolling does not restyle the title bar on this page.
		mScrollView.setScrollViewListener(new ObservableScrollView.ScrollViewListener() {
			@Override
			public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
			}
		});
		// Beyond the image page's three requests, this also asks for the other-video list from
		// userId and contentId.
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			pointType = extras.getString("pointType");
			type = extras.getInt("type");
			userId = extras.getString("userId");
			contentId = extras.getString("contentId");
			mPresentation.loadImageDetail(pointType, type);
			mPresentation.loadGoodsList(userId, contentId, type);
			mPresentation.loadWantEatCount(contentId);
			mPresentation.loadVideoList(userId, contentId);
		}
		BuyerDiaryAdapter buyerDiaryAdapter = new BuyerDiaryAdapter(getContext());
		// Page 1 is requested from setGoodsList; later pages read itemId at call time.
		buyerDiaryAdapter.addLoadListener(new WBaseAdapter.OnPageLoadListener() {
			@Override
			public void onPageLoad(int pageIndex) {
				mPresentation.loadBuyerDiary(itemId, pageIndex);
			}
		});
		mBuyerDiary.setAdapter(buyerDiaryAdapter);
		// The adapter is in place before setOtherVideoList can fill it.
		videoAdapter = new VideoHorizontalAdapter(getContext());
		mVideoList.setAdapter(videoAdapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.content_title_bar_back:// 返回
                this.finish();
                break;
            case R.id.activity_video_detail_wantEatCount:// 点击了想吃
                mPresentation.wantEat(contentId, userId,type);
                break;
            case R.id.content_title_bar_share:// 点击了分享
            	MyUmeng.onEvent("2013006");//埋点统计
    			// Nothing can be shared until setContentDetail has stored content; once built, the
    			// share helper is kept for every later tap.
    			if (mShareUtils == null && content != null) {
    				ShareItem item = new ShareItem(getActivity(), "");
    				item.setContentUrl(content.title, content.content, pointType, type, contentId, content.createUser, imageUrlShare);
    				mShareUtils = new ShareUtils(getActivity(), item);
    			}
    			if (mShareUtils != null) {
    				mShareUtils.showPop();
    			}
    			break;
            // Play taps go through onPlayVideo, which may ask before playing off Wi-Fi.
            case R.id.activity_video_detail_iv_play:// 点击了播放 
                onPlayVideo();
                break;
        }
    }

    /**
     * 表示当前图文详情页发布用户的用户信息
     */
    @Override
    public void setUserInfoToUI(UserInfo userInfo) {
        mUserInfoView.setData(userInfo);
    }

    @Override
    public void refreshComplete() {
    }

    @Override
    public void toast(String text) {
        showToast(text);
    }

    /**
     * First entry of the last non-empty detail list; play() reads its videoUrl and sharing reads
     * its title and text.
     */
    private Content content;

    @Override
    public void setContentDetail(List<Content> list) {
        // A null or empty list keeps the previous content and leaves the views untouched.
        if (list != null && list.size() > 0) {
            content = list.get(0);
            // The video block shows only when there is a cover URL; otherwise it is hidden
            // entirely.
            if (!TextUtils.isEmpty(content.videoIconUrl)) {
                mVideoLayout.setVisibility(View.VISIBLE);
                MyImageDownLoader.displayImage_VideoIcon(content.videoIconUrl, mCover, 0);
            } else {
                mVideoLayout.setVisibility(View.GONE);
            }
            mTitle.setText(content.title);
            mContent.setText(content.content);
            ImageDetailPagerAdapter pagerAdapter = new ImageDetailPagerAdapter(getContext());
		}
    }

    @Override
    public void setGoodsList(List<Goods> list, String describe) {
        if (list != null && list.size() > 0) {
            mBuyWithWho.setList(list, describe);
            // The first goods picture becomes the share image.
            if(list.size() > 0 && list.get(0) != null){
				imageUrlShare = list.get(0).pic_url;
			}
            // The joined ids, e.g. "12,34", drive the first diary request and every later page.
            itemId = mosaicItemId(list);
            mPresentation.loadBuyerDiary(itemId, 1);
        } else {
            mBuyWithWho.setVisibility(View.GONE);
        }
    }

    /** 得到拼接好的商品id列表 **/
    private String mosaicItemId(List<Goods> list){
        StringBuilder builder = new StringBuilder();
        for (Goods goods : list) {
            builder.append(goods.itemId+",");
        }
        return builder.toString().substring(0,builder.length()-1);
    }

    @Override
    public void setBuyerDiary(List<BuyerDiary> list, int pageIndex, int totalCount) {
        // Unlike the image page, this does not scroll back to the top.
        mBuyerDiary.setList(list, pageIndex, totalCount);
    }

    @Override
    public void setWantEatCount(int total) {
        mWantEatCount.setText(getString(R.string.want_to_eat, total));
    }

    @Override
    public void setOtherVideoList(List<Content> list) {
        // An empty or null list hides the other-video row instead of showing it empty.
        if(list != null && list.size() > 0){
            mVideoList.setVisibility(View.VISIBLE);
            videoAdapter.setList(list);
        }else{
            mVideoList.setVisibility(View.GONE);
        }
    }


    @Override
    public void onCompletion(MediaPlayer mp) {
        stop();
    }

    /**
     * Sets the source and starts at once; the spinner stays until onPrepared hides it together
     * with the cover.
     */
    private void play(String url) {
        mVideo.setVideoPath(url);
        mLoading.setVisibility(View.VISIBLE);
        mPlay.setVisibility(View.INVISIBLE);
        mVideo.start();
    }

    /**
     * Hides the play button and starts the video view again.
     */
    void resume() {
            mPlay.setVisibility(View.INVISIBLE);
            mVideo.start();
    }

    /**
     * A manual pause shows the play button, any other pause shows the spinner instead; the video
     * is paused only if it is playing.
     */
    void pause(boolean isManual) {
        if (isManual) {
            mPlay.setVisibility(View.VISIBLE);
        } else {
            mLoading.setVisibility(View.VISIBLE);
        }
        if (mVideo.isPlaying()) {
            mVideo.pause();
        }
    }

    /**
     * Stops playback, hides the spinner and brings back the cover and play button, the idle state
     * play() checks for.
     */
    private void stop() {
        mVideo.stopPlayback();
        mLoading.setVisibility(View.GONE);
        mPlay.setVisibility(View.VISIBLE);
        mCover.setVisibility(View.VISIBLE);
    }

	private void onPlayVideo() {
		// The confirmation appears only when the connection is not Wi-Fi, the stored play
		// preference is true and the play button is showing; in every other case play() runs at
		// once.
		if((MyNetWork.getConnectState() != MyNetWork.NetWorkState.WIFI) && UserBehavierPrefrence.getInstance().getPlayBehavier() && mPlay.getVisibility()==View.VISIBLE){
			new MyBuilder1Image1Text2Btn(getContext()) {
				@Override
				public MyBuilder1Image1Text2BtnData setMyBuilderSetXiaoMiData() {
					MyBuilder1Image1Text2BtnData itemData = new MyBuilder1Image1Text2BtnData();
					itemData.myTitle = "当前为非Wifi环境，直接播放？";
					itemData.myOk = "播放";
					itemData.myCancel = "暂不播放";
					return itemData;
				}
			}.setPositiveButton(new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// Confirming stores false through savePlayBehavier before playing, so a false
					// reading from getPlayBehavier skips the dialog on later taps.
					UserBehavierPrefrence.getInstance().savePlayBehavier(false);
					play();
				}
			}).setNegativeButton(null).create().show();
		} else {
			play();
		}
	}
    
    /**
     * The play button's visibility is the state: VISIBLE means idle, so the tap records the event,
     * starts content.videoUrl and sets the button GONE; INVISIBLE stops playback; GONE does
     * nothing. content must already be set by setContentDetail.
     */
    void play() {
    	if (mPlay.getVisibility() == View.VISIBLE) {
    		MyUmeng.onEvent("2013007");//埋点统计
    		play(content.videoUrl);
    		mPlay.setVisibility(View.GONE);
    	} else if (mPlay.getVisibility() == View.INVISIBLE) {
    		stop();
    	}
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mLoading.setVisibility(View.GONE);
        mCover.setVisibility(View.GONE);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	// Results only reach the share helper once the first share tap has created it.
    	super.onActivityResult(requestCode, resultCode, data);
    	if (mShareUtils != null)
    		mShareUtils.onActivityResult(requestCode, resultCode, data);
    }
}
