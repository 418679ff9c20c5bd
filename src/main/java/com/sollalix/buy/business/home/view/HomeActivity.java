/*
 * Main screen with two pages under a titled ViewPager. The first is a pull-down list of Content
 * with a banner carousel as its header; the second is a RecyclerView of tasting comments below a
 * ForetasteHeaderView. The activity is the IHomeView of a HomePresentation. Adapter page-load
 * callbacks ask the presenter for data, and the presenter answers through setContentList,
 * setBannerList, showForetasteList, setForetasteCommentList, refreshComplete and updateApp. Those
 * callbacks use the fragments, adapter and header views built in initFragment. The back key sends
 * the user to the home screen instead of closing the activity.
 */
package com.sollalix.buy.business.home.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.cyvenex.base.ioc.annotation.ContentView;
import com.sollalix.base.app.BaseFragment;
import com.sollalix.base.app.BaseListFragmentWithPullDown;
import com.sollalix.base.app.RecycleViewFragmentWithPullDown;
import com.sollalix.base.app.RecyclerViewLinearAdapter;
import com.sollalix.base.app.ViewPagerFragmentActivity;
import com.sollalix.base.app.WBaseAdapter;
import com.sollalix.base.utils.log.LogUtils;
import com.sollalix.base.utils.umeng.update.MyUmengUpdate;
import com.sollalix.base.widget.composite.ForetasteCommentView;
import com.sollalix.base.widget.composite.ForetasteHeaderView;
import com.sollalix.buy.R;
import com.sollalix.buy.business.home.presentation.HomePresentation;
import com.sollalix.buy.business.home.presentation.IHomeView;
import com.sollalix.buy.entity.Banner;
import com.sollalix.buy.entity.Content;
import com.sollalix.buy.entity.Foretaste;
import com.sollalix.buy.entity.ForetasteComment;
import com.sollalix.buy.utils.IntentHelper;
import com.igexin.sdk.PushManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@ContentView(R.layout.activity_home)
public class HomeActivity extends ViewPagerFragmentActivity implements WBaseAdapter.OnPageLoadListener, IHomeView {

    /**
     * These fields are assigned in initFragment and createForetasteFragment and are read later by
     * the presenter callbacks.
     */
    private BaseListFragmentWithPullDown<Content> homeFragment;
    private RecycleViewFragmentWithPullDown<ForetasteComment, ForetasteCommentView> foretasteFragment;
    private RecyclerViewLinearAdapter<ForetasteComment, ForetasteCommentView> mCommentAdapter;
    private HomePresentation mPresentation;
    private ForetasteHeaderView header;
    private CarouselView mCarouselView;

    @Override
    protected int getTitleId() {
        return R.id.activity_home_title;
    }

    @Override
    protected int getViewPagerId() {
        return R.id.activity_home_viewPager;
    }

    @Override
    protected List<String> setTitle() {
        // These are the same two tab titles that onCreate also passes to the title bar.
        return new ArrayList<>(Arrays.asList("跟谁买", "抢鲜"));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresentation = new HomePresentation(this);

        // The result of the update check comes back through updateApp.
        mPresentation.updateApp();
        getViewPagerTitleBar().setTitle(new ArrayList<>(Arrays.asList("跟谁买", "抢鲜")));
        getViewPagerTitleBar().setRight(R.mipmap.gerenzhongxin_hong, null);
        //绑定事件
        getViewPagerTitleBar().getRightImg().setOnClickListener(this);
        // The push service is given the application context rather than the activity.
        PushManager.getInstance().initialize(
                this.getContext().getApplicationContext());
    }

    @Override
    protected int initFragment(List<BaseFragment> fragmentList) {
        homeFragment = createHomeFragment();
        foretasteFragment = createForetasteFragment();
        fragmentList.add(homeFragment);
        fragmentList.add(foretasteFragment);
        return 0;
    }

    private BaseListFragmentWithPullDown<Content> createHomeFragment() {
        mCarouselView = new CarouselView(this);
        ContentAdapter adapter = new ContentAdapter(getContext());
        // The activity is the adapter's load listener, so each page request arrives at onPageLoad.
        adapter.addLoadListener(this);

        // The carousel is passed as the list's header view; setBannerList takes it out again when
        // there are no banners.
        return BaseListFragmentWithPullDown.newInstance(adapter, mCarouselView, null);
    }

    private RecycleViewFragmentWithPullDown createForetasteFragment() {
        header = new ForetasteHeaderView(this);
        mCommentAdapter = new RecyclerViewLinearAdapter<ForetasteComment, ForetasteCommentView>(getContext()) {

            @Override
            protected ForetasteCommentView createItemView() {
                return new ForetasteCommentView(HomeActivity.this.getContext());
            }

            @Override
            protected void bindItemView(RecyclerViewLinearAdapter.LinearViewHolder holder, ForetasteComment data, int position) {
                // The view is set only if the holder's item view is a ForetasteCommentView, which
                // createItemView above always builds.
                ForetasteCommentView view = null;
                View itemView = holder.itemView;
                if (itemView instanceof ForetasteCommentView) {
                    view = (ForetasteCommentView) itemView;
                }
                view.setData(data);
            }
        };
        mCommentAdapter.setOnPageLoadListener(new RecyclerViewLinearAdapter.OnPageLoadListener() {
            @Override
            public void onPageLoad(int pageIndex) {
                // Page 1 also reloads the header's tasting list. Later pages fetch only more
                // comments.
                if (pageIndex == 1)
                    mPresentation.getForetasteList(pageIndex);
                mPresentation.getForetasteCommentList(pageIndex);
            }
        });

        // The header is added before the fragment is built. showForetasteList later adds or
        // removes it depending on the first page of data.
        mCommentAdapter.addHeadView(header);
        RecycleViewFragmentWithPullDown<ForetasteComment, ForetasteCommentView> fragment = RecycleViewFragmentWithPullDown.newInstance(mCommentAdapter, null);
        header.setViewPagerToHorizontalListView(mVP);

        return fragment;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_bar_view_pager_rightImg:
                IntentHelper.openPersonalMainActivity();
                break;
            default:
                break;
        }
    }

    @Override
    public void onPageLoad(final int pageIndex) {
        // pageIndex 0 and 1 both reload the banners, so they are fetched only with the first page
        // of content.
        if (pageIndex <= 1)
            mPresentation.loadBanner();
        mPresentation.loadContent(pageIndex);
    }

    @Override
    public void setContentList(List<Content> contentList, int pageIndex, int totalCount) {
        homeFragment.setList(contentList, pageIndex, totalCount);
    }

    @Override
    public void refreshComplete() {
        homeFragment.refreshComplete();
        foretasteFragment.refreshComplete();
    }

    @Override
    public void toast(String msg) {
        showToast(msg);
    }

    @Override
    public void setBannerList(List<Banner> bannerList) {
        if (bannerList != null && bannerList.size() > 0) {
            mCarouselView.setList(bannerList);
        } else {
            // A null or empty banner list removes the carousel from the list header, and nothing
            // in this class adds it back.
            homeFragment.getListView().removeHeaderView(mCarouselView);
        }
    }

    @Override
    public void updateApp(int type) {
        // Types 1 and 2 do the same thing: each starts an update only if the static
        // mBoolIsUpdateing flag is clear, and sets the flag first so a second check does not start
        // another update. Other values do nothing.
        switch (type) {
            case 1:
                LogUtils.i("一般更新");
                if (!MyUmengUpdate.mBoolIsUpdateing) {
                    MyUmengUpdate.mBoolIsUpdateing = true;
                    //友盟更新
                    new MyUmengUpdate(false);
                }
                break;
            case 2:
                LogUtils.i("强制更新");
                if (!MyUmengUpdate.mBoolIsUpdateing) {
                    MyUmengUpdate.mBoolIsUpdateing = true;
                    //友盟更新
                    new MyUmengUpdate(false);
                }
                break;
        }
    }

    @Override
    public void showForetasteList(List<Foretaste> list, int page, int totalCount) {
        // Page 1 replaces the header data and adds the header view again, or removes it when the
        // list is empty. Later pages append to the header.
        if (page == 1) {
            if (list != null && list.size() > 0) {
                mCommentAdapter.addHeadView(header);
                header.setData(list);
            } else {
                mCommentAdapter.removeHeadView();
            }
        } else {
            header.addData(list);

        }

    }

    @Override
    public void setForetasteCommentList(List<ForetasteComment> list, int page, int totalCount) {
        if (list == null || list.size() == 0) {
            // The title is shown whenever the adapter already has items, even if this page is
            // empty.
            header.setCommentTitle(View.GONE);
        }
        if (foretasteFragment.getAdapter() != null && foretasteFragment.getAdapter().getItemCount() > 0) {
            header.setCommentTitle(View.VISIBLE);
        }
        // The item count above is checked before this page is applied, so it counts only rows from
        // earlier pages.
        foretasteFragment.setList(list, page, totalCount);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                //点击返回键，不关闭应用程序
                Intent i = new Intent(Intent.ACTION_MAIN);
                // Starting the home screen needs a new task. The user leaves while this activity
                // stays in the background.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.addCategory(Intent.CATEGORY_HOME);
                startActivity(i);

                result = true;
                break;
            default:
                break;
        }
        return result;
    }

}
