/*
 * A RelativeLayout placeholder that shows a loading spinner, an error message or an empty-data
 * message in place of content, or hides itself. setErrorType picks the state, records it in
 * mState, swaps the image, text and spinner visibility, and decides whether taps are passed on.
 * The click listener registered in init forwards a tap to the listener from
 * setOnLayoutClickListener only while clickEnable is true. For network errors it asks
 * ConnectivityManager for an active network and chooses between two messages and images.
 */
package com.cyvenex.base.widget;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvenex.base.R;
import com.cyvenex.base.utils.log.LogUtils;

/***
 * 空白布局
 * <p/>
 * <br/>网络加载时显示动画，加载出错显示错误提示
 */

public class EmptyView extends RelativeLayout implements View.OnClickListener {
    /**
     * Caller's callback; taps reach it only while clickEnable is set.
     */
    private OnClickListener listener;

    public void setOnLayoutClickListener(OnClickListener listener) {
        this.listener = listener;
    }

    /***
     * 加载成功隐藏
     */
    public final static int HIDE_LAYOUT = 4;

    /***
     * 网络加载时显示动画
     */
    public final static int NETWORK_LOADING = 2;
    /***
     * 网络错误
     */
    public final static int NETWORK_ERROR = 1;
    /***
     * 数据为空
     */
    public final static int NO_DATA = 3;

    /***
     * 数据为空, 并且可以点击
     */
    public final static int NO_DATA_ENABLE_CLICK = 5;

    private TextView text;
    private ImageView image;
    private ProgressBar progressAnim;
    /**
     * Last state code applied. It starts at 0, which matches none of the constants, until
     * setErrorType or dismiss runs.
     */
    private int mState;
    // 点击事件
    boolean clickEnable;

    public EmptyView(Context context) {
        super(context);
        init(context);
    }

    public EmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // Inflates the layout into this view, and the three children are looked up from it right
        // after.
        LayoutInflater.from(context).inflate(R.layout.empty_view, this);
        image = findViewById(R.id.emptyImage);
        text = findViewById(R.id.emptyText);
        progressAnim = findViewById(R.id.progressAnim);
        // Registers an anonymous listener that applies the same clickEnable and listener check as
        // onClick below.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickEnable && listener != null) {
                    listener.onClick(v);
                }
            }
        });
    }

    public EmptyView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public int getState() {
        return mState;
    }

    public void dismiss() {
        mState = HIDE_LAYOUT;
        setVisibility(GONE);
    }

    public void setEmptyText(String txt) {
        // Null or empty text falls back to the list_empty string.
        if (TextUtils.isEmpty(txt)) {
            text.setText(R.string.list_empty);
        } else {
            text.setText(txt);
        }
    }

    public void setEmptyImage(int imgResource) {
        // Any exception raised while setting the image is logged instead of thrown.
        try {
            image.setImageResource(imgResource);
        } catch (Exception e) {
            LogUtils.e(e.toString());
        }
    }

    public void setErrorType(int type) {
        // Visibility is set first for every type. So HIDE_LAYOUT shows and then hides the view in
        // one call, and an unknown type leaves it visible with its previous content.
        setVisibility(View.VISIBLE);
        switch (type) {
            case NETWORK_LOADING:
                mState = NETWORK_LOADING;
                progressAnim.setVisibility(View.VISIBLE);
                image.setVisibility(View.GONE);
                text.setText(R.string.loading);
                // The loading state ignores taps.
                clickEnable = false;
                break;
            case NETWORK_ERROR:
                mState = NETWORK_ERROR;
                ConnectivityManager conn = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo networkInfo = conn.getActiveNetworkInfo();
                boolean hasInternet;
                // Any active network counts as having internet here. With none, the network_error
                // text and the second image are shown.
                if (networkInfo != null) {
                    hasInternet = true;
                } else {
                    hasInternet = false;
                }
                if (hasInternet) {
                    text.setText(R.string.load_error);
                    // The error image is set as the ImageView background, separate from the source
                    // drawable that setEmptyImage sets.
                    image.setBackgroundResource(R.drawable.yichangtubiao);
                } else {
                    text.setText(R.string.network_error);
                    image.setBackgroundResource(R.drawable.yichangtubiao1);
                }
                image.setVisibility(View.VISIBLE);
                progressAnim.setVisibility(View.GONE);
                clickEnable = true;
                break;
            case NO_DATA:
                mState = EmptyView.NO_DATA;
                image.setBackgroundResource(R.drawable.list_empty);
                image.setVisibility(View.VISIBLE);
                progressAnim.setVisibility(View.GONE);
                text.setText(R.string.list_empty);
                // setEmptyText(null) applies list_empty again, the same text as the line before.
                setEmptyText(null);
                clickEnable = true;
                break;
            case NO_DATA_ENABLE_CLICK:
                // Same display and click behaviour as NO_DATA; only the recorded state differs.
                mState = EmptyView.NO_DATA_ENABLE_CLICK;
                image.setBackgroundResource(R.drawable.list_empty);
                image.setVisibility(View.VISIBLE);
                progressAnim.setVisibility(View.GONE);
                text.setText(R.string.list_empty);
                setEmptyText(null);
                clickEnable = true;
                break;
            // Unlike dismiss, this leaves mState at its previous value.
            case HIDE_LAYOUT:
                setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Same check as the anonymous listener in init, so taps are forwarded only in the error
        // and no-data states.
        if (clickEnable && listener != null) {
            listener.onClick(v);
        }
    }
}
