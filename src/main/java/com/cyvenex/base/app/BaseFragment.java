/*
 * Base fragment that logs every lifecycle callback through LogUtils.trace. Its root view is built
 * in one of two ways: ViewInjectUtils.inject may return it, or, when that gives null, it is
 * inflated from getContentView(). The root view is then passed to init with a flag telling
 * subclasses which path was taken. mState and the STATE_ constants are shared with subclasses such
 * as the list fragment, which use them to gate refresh and load-more requests.
 */
package com.cyvenex.base.app;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyvenex.base.ioc.ViewInjectUtils;
import com.cyvenex.base.utils.log.LogUtils;

public abstract class  BaseFragment extends Fragment {

    /**
     * This fragment's load state, kept per fragment so that a parent's refresh does not block its
     * child pages.
     */
    protected int mState = 0;

    /**
     * Created with no Looper argument, so it is bound to the looper of the thread that constructs
     * the fragment.
     */
    protected Handler handler = new Handler();

    public final static String ARGUMENT = "argument";
    public final static int STATE_NONE = 0;
    public final static int STATE_REFRESH = 1;
    public final static int STATE_LOAD_MORE = 2;
    public final static int STATE_NO_MORE = 3;
    public final static int STATE_PRESS_NONE = 4;

    protected View mRootView;
    public View getRootView(){
        return mRootView;
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        LogUtils.trace();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LogUtils.trace();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils.trace();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogUtils.trace();
        // A null result means no injection took place, and the layout is inflated instead.
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        mRootView = ViewInjectUtils.inject(this);
        boolean inject = true;
        if (mRootView == null) {
            inject = false;
            mRootView = inflater.inflate(getContentView(), container, false);
        }
        // The inject flag tells subclasses whether they still have to look up child views
        // themselves.
        init(mRootView,inject);
        return mRootView;
    }

    protected int getContentView(){return 0;}
    protected void init(View contentView, boolean inject){}

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.trace();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LogUtils.trace();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        LogUtils.trace();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        LogUtils.trace();
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtils.trace();
    }



    @Override
    public void onResume() {
        super.onResume();
        LogUtils.trace();
    }

    @Override
    public void onStart() {
        super.onStart();
        LogUtils.trace();
    }

    @Override
    public void onStop() {
        super.onStop();
        LogUtils.trace();
    }
}
