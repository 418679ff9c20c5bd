/*
 * Base activity that registers itself with AppActivityManager when created and hands itself back
 * to that manager when destroyed. onCreate runs the beforeSetView hook, then builds the content
 * view, either through ViewInjectUtils or from layoutId(). It can then insert a TitleBar whose
 * left image closes the screen, and it calls init(inject) last, once the views exist. It also has
 * helpers to show or hide the soft keyboard for the focused view and to show a toast.
 */
package com.cyvenex.base.app;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.PowerManager;
import androidx.appcompat.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import com.cyvenex.base.R;
import com.cyvenex.base.ioc.ViewInjectUtils;
import com.sollalix.base.app.AppActivityManager;
import com.sollalix.base.utils.ToastUtils;
import com.cyvenex.base.widget.EmptyView;
import com.cyvenex.base.widget.TitleBar;

/**
 *
 *         功能：Activity基类
 */
public abstract class BaseActivity extends AppCompatActivity {

    public String TAG = "BaseActivity";
    public final String ToActivity = "ToActivity";


    public static final String ACTION_NETWORK_CHANGE = "android.net.conn.CONNECTIVITY_CHANGE";

    private TitleBar mTitleBar;
    private EmptyView mEmptyView;

    /**
     * Stays null when hasTitle() returns false, because the bar is only created in that branch of
     * onCreate.
     */
    public TitleBar getTitleBar() {
        return mTitleBar;
    }

    public EmptyView getEmptyView() {
        return mEmptyView;
    }


    /**
     * [0] 上下文Object
     */
    private Context mContext = null;

    /**
     * [0] 获取上下文
     */
    public Context getContext() {
        return mContext;
    }

    /**
     * [1] 获取当前activity
     */
    public Activity getActivity() {
        return this;
    }


    /**
     * [3] 电源管理对象
     */
    private PowerManager mPowerManager = null;

    protected void beforeSetView() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Runs before super.onCreate, so a subclass override acts before the framework's own
        // creation steps and before any content view is set.
        beforeSetView();
        super.onCreate(savedInstanceState);



        mContext = this;
        AppActivityManager.getAppManager().addActivity(BaseActivity.this);
        // A true result means injection set up the content itself; only when it reports false is
        // the layout from layoutId() applied.
        boolean inject = ViewInjectUtils.inject(this);
        if (!inject) {
            setContentView(layoutId());
        }
        if (hasTitle()) {
            // The bar goes in at index 0 of the first child of android.R.id.content, the root of
            // the layout just set, so it is drawn above the rest. That root must be a ViewGroup
            // for the cast to hold.
            mTitleBar = new TitleBar(this);
            ((ViewGroup) ((ViewGroup) findViewById(android.R.id.content))
                    .getChildAt(0)).addView(mTitleBar, 0);
            mTitleBar.getLeftImg().setOnClickListener(mBackClickListener);
            mTitleBar.setTitle(getString(R.string.app_name));
            mTitleBar.getRightImg().setVisibility(View.GONE);
        }

        // Called last so that subclasses already have the content view and, when hasTitle() is
        // true, the title bar to work with.
        init(inject);
    }

    protected void init(boolean inject){};

    protected int layoutId(){return 0;};

    protected boolean hasTitle() {
        return true;

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with addActivity in onCreate, so the manager's record of this activity is released
        // through the same object.
        AppActivityManager.getAppManager().finishActivity(BaseActivity.this);

    }

    /**
     * 隐藏软键盘
     */
    public void hiddenKeyboard() {
        // 自动隐藏键盘
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Hiding happens only when the input method is active and some view has focus;
            // otherwise the call does nothing.
            boolean open = imm.isActive();
            if (open) {
                View view = getCurrentFocus();
                if (view != null) {
                    imm.hideSoftInputFromWindow(view.getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        }
    }

    /**
     * 显示软键盘
     */
    public void showKeyboard() {
        // 自动显示键盘
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Without a focused view there is nothing to attach the keyboard to, so nothing is
            // shown.
            View view = getCurrentFocus();
            if (view != null) {
                imm.showSoftInput(view, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    protected View.OnClickListener mBackClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // The same listener could be attached to other views; only the title bar's left image
            // closes the activity.
            if (v.getId() == R.id.title_bar_leftImg) {
                finish();
            }
        }
    };

    protected void showToast(String str) {
        ToastUtils.show(this, str);
    }

}
