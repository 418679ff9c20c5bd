/*
 * Fragment that hosts a ViewPager backed by a ViewPageFragmentAdapter. init sets up the pager and
 * adapter, calls the setScreenPageLimit hook, and then hands the adapter to onSetupFragment so
 * that subclasses can add their tabs.
 */
package com.cyvenex.base.app;

import androidx.viewpager.widget.ViewPager;
import android.view.View;

import com.cyvenex.base.R;
import com.cyvenex.base.widget.EmptyView;

/***
 * 抽取通用逻辑: ViewPager容器界面
 *  子类实现 onSetupFragment(ViewPageFragmentAdapter) 添加tab即可
 */
public abstract class BaseViewPagerFragment extends BaseFragment {

    protected ViewPageFragmentAdapter mAdapter;
    protected ViewPager mViewPager;
    protected EmptyView mEmptyView;

    @Override
    protected int getContentView() {
        return R.layout.base_view_pager;
    }

    @Override
    protected void init(View contentView, boolean inject) {
        if (!inject) {
            mViewPager = contentView.findViewById(R.id.pager);
            // The child fragment manager makes each page fragment nested inside this fragment.
            mAdapter = new ViewPageFragmentAdapter(getChildFragmentManager(), mViewPager);
            mViewPager.setAdapter(mAdapter);
            mEmptyView = contentView.findViewById(R.id.empty);
        }

        // Runs before onSetupFragment, so a limit set here applies before any pages are added. On
        // the inject path, mAdapter is passed as whatever injection left it.
        setScreenPageLimit();
        onSetupFragment(mAdapter);
    }

    protected void setScreenPageLimit() {
    }

    /**
     * 实现这个方法,通过adapter添加fragment
     */
    protected abstract void onSetupFragment(ViewPageFragmentAdapter adapter);
}
