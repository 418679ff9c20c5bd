/*
 * Splash screen that shows a background image and then routes the user to another screen. When the
 * AppControl test switch is on, onCreate opens the test screen and finishes at once. Otherwise it
 * posts message 1 (guide screen, first launch) or message 0 (main screen) to mHandler with a
 * three-second delay. The handler opens the chosen screen and finishes this activity, and
 * onDestroy drops any message still pending.
 */
package com.sollalix.buy.business.launcher.view;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import com.cyvenex.base.ioc.annotation.ContentView;
import com.cyvenex.base.ioc.annotation.ViewById;
import com.sollalix.base.app.BaseActivity;
import com.sollalix.buy.R;
import com.sollalix.buy.business.launcher.presentation.ILauncherView;
import com.sollalix.buy.business.launcher.presentation.LauncherPresentation;
import com.sollalix.buy.constant.AppControl;
import com.sollalix.buy.utils.IntentHelper;
import com.sollalix.buy.utils.UserBehaviorPreference;

@ContentView(R.layout.activity_launcher)
public class LauncherActivity extends BaseActivity implements ILauncherView {

    @ViewById(R.id.activity_launcher_iv_bg)
    protected ImageView mIv;

    @ViewById(R.id.activity_launcher_iv_yingyongbao)
    private ImageView   iv_yingYongBao;

    protected LauncherPresentation   presentationModel;

    @Override
    protected boolean hasTitle() {
        // The splash is shown without a title bar.
        return false;
    }

    @Override
    protected void initView() {
        // The yingyongbao image is hidden on every start.
        iv_yingYongBao.setVisibility(View.GONE);
    }

    /**
     * Only codes 0 and 1 lead anywhere; each one opens its screen and then finishes this activity,
     * so the splash leaves the back stack. Any other code is ignored.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:// 登陆主界面
                    IntentHelper.openMainActivity();
                    LauncherActivity.this.finish();
                    break;
                case 1:// 引导界面
                    IntentHelper.openNavigateActivity();
                    LauncherActivity.this.finish();
                    break;

                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        presentationModel = new LauncherPresentation(this);

        boolean isFirstLoad = UserBehaviorPreference.getInstance().isFirstLauncher();
        // The test switch is checked before the first-launch flag, so it wins even on a first
        // launch.
        if (AppControl.cyvenexTest) {// cocol测试页面
            IntentHelper.openTestActivity();
            finish();
        } else if (isFirstLoad) {// 打开引导界面
            // The 3000 ms delay keeps the splash on screen for three seconds before the handler
            // opens the guide.
            mHandler.sendEmptyMessageDelayed(1, 3000L);
        } else {// 打开主界面
            mHandler.sendEmptyMessageDelayed(0, 3000L);
        }
    }

    @Override
    protected void onDestroy() {
        // A launcher left before the delay ran out opens no further screen.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public String getPassword() {
        return null;
    }

    @Override
    public void setPassword(String password) {

    }

}
