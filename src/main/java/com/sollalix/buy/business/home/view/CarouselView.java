/*
 * Shows a paging strip of banners whose images load from each banner's URL and which advances one
 * page every 5000 ms while auto play is on. setList hides the view for a null list; otherwise it
 * puts a new adapter on the ViewPager and restarts the timer through reCounting. The handler then
 * posts the next tick itself. Detaching from the window drops the pending tick, and attaching
 * again restarts it if an adapter is set. Each page is an inner BannerView whose click opens its
 * banner.
 */
package com.sollalix.buy.business.home.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.cyvenex.base.app.BasePagerAdapter;
import com.sollalix.base.utils.ImageDownLoader.MyImageDownLoader;
import com.sollalix.buy.R;
import com.sollalix.buy.entity.Banner;
import com.sollalix.buy.utils.IntentHelper;

import java.util.List;

public class CarouselView extends LinearLayout {
    /**
     * Message code for the auto-advance tick, used both to post it and to cancel it with
     * removeMessages.
     */
    public static final int AUTO_PLAY = 0;
    private ViewPager mViewPager;
    /**
     * Each AUTO_PLAY message advances one page and then posts the next one, so the carousel keeps
     * cycling for as long as a message is queued and the view is attached.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case AUTO_PLAY:
                    int currentItem = mViewPager.getCurrentItem();
                    // number of pages in the adapter
                    int totalCount = mViewPager.getAdapter() == null ? 0 : mViewPager.getAdapter().getCount();
                    if (totalCount > 0) {
                        // The modulo wraps the last page back to the first: with 3 pages at item
                        // 2, (2 + 1) % 3 = 0.
                        int nextCount = (currentItem + 1) % totalCount;
                        mViewPager.setCurrentItem(nextCount);
                    }
                    // This is posted even when there are no pages, so the timer keeps ticking and
                    // starts moving as soon as an adapter has items.
                    sendEmptyMessageDelayed(AUTO_PLAY, 5000);
                    break;
            }
        }
    };

    /**
     * The flag is read only by setList and onAttachedToWindow, so it must be set before those
     * calls to take effect. Setting it to false does not cancel a tick that is already queued.
     */
    public void setAutoPlay(boolean autoPlay) {
        this.mAutoPlay = autoPlay;
    }

    private boolean mAutoPlay = true;

    public CarouselView(Context context) {
        super(context);
        init();
    }

    public CarouselView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CarouselView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts the auto play that onDetachedFromWindow stopped, once a list has been set.
        if (mAutoPlay && mViewPager.getAdapter() != null) {
            reCounting();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelling here stops the handler from moving a pager that is no longer in a window.
        mHandler.removeMessages(AUTO_PLAY);
        super.onDetachedFromWindow();
    }

    public ViewPager getViewPager() {
        return mViewPager;
    }

    private void init() {
        // All three constructors call this, so mViewPager is looked up from the inflated carousel
        // layout before any other method runs.
        LayoutInflater.from(getContext()).inflate(R.layout.carousel, this);
        mViewPager = (ViewPager) findViewById(R.id.home_header_viewPager);
    }

    public void setList(List<Banner> list) {
        if (null == list) {
            // Only a null list hides the carousel. An empty non-null list still shows it, with an
            // adapter that has no pages.
            this.setVisibility(View.GONE);
        } else {
            this.setVisibility(View.VISIBLE);
            setListEnsureAdapter(list);
            if (mAutoPlay) {
                reCounting();
            }
        }
    }

    public void reCounting() {
        // Removing first keeps at most one tick queued. Repeated calls therefore restart the 5000
        // ms countdown instead of making the pages move faster.
        mHandler.removeMessages(AUTO_PLAY);
        mHandler.sendEmptyMessageDelayed(AUTO_PLAY, 5000);
    }

    private void setListEnsureAdapter(List<Banner> list) {
        // Each call builds a new adapter and replaces the old one, so the pager goes back to its
        // first page.
        BannerPagerAdapter adapter = new BannerPagerAdapter(getContext());
        adapter.setList(list);
        mViewPager.setAdapter(adapter);
    }

    private class BannerPagerAdapter extends BasePagerAdapter<BannerView, Banner> {

        public BannerPagerAdapter(Context context) {
            super(context);
        }

        public BannerPagerAdapter(Context context, List<Banner> list) {
            super(context, list);
        }

        @Override
        public BannerView getView() {
            return new BannerView(mContext);
        }

        @Override
        public void setView(final Banner banner, BannerView view, int position) {
            view.setImageUrl(banner.image);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    IntentHelper.openBanner(banner);
                }
            });
        }
    }

    private class BannerView extends RelativeLayout {

        private ImageView mBg;

        public BannerView(Context context) {
            super(context);
            init();
        }

        public BannerView(Context context, AttributeSet attrs) {
            super(context, attrs);
            init();
        }

        public BannerView(Context context, AttributeSet attrs, int defStyle) {
            super(context, attrs, defStyle);
            init();
        }

        private void init() {
            LayoutInflater.from(getContext()).inflate(R.layout.item_banner, this);
            mBg = (ImageView) findViewById(R.id.item_banner_img);
        }

        public void setImageUrl(String url) {
            MyImageDownLoader.displayImage_Pic(url, mBg);
        }
    }
}
