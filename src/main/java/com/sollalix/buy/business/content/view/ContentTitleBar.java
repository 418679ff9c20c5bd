/*
 * Title bar with back, share and cart icons whose look switches between two styles. The XML
 * constructor reads contentTitleStyle, with STYLE_HONG as the default, and applies it through
 * setStyle. setStyle picks each icon from iconRes and sets the background. The getters expose the
 * icons to the owner, and cleanView resets the views passed to it.
 */
package com.sollalix.buy.business.content.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sollalix.buy.R;

public class ContentTitleBar extends RelativeLayout {

    /**
     * Rows are back, share and cart; column 0 holds the STYLE_HONG icon and column 1 the STYLE_BAI
     * icon.
     */
    int[][] iconRes = new int[][]{
            new int[]{R.mipmap.jiantou_zuo_hong, R.mipmap.jiantou_zuo_bai},
            new int[]{R.mipmap.fenxiang_hong, R.mipmap.fenxiang_bai},
            new int[]{R.mipmap.gouwuche_hong, R.mipmap.gouwuche_bai}
    };

    private ImageView back;
    private ImageView share;
    private ImageView cart;

    public static final int STYLE_HONG = 0;
    public static final int STYLE_BAI = 1;
    public ContentTitleBar(Context context) {
        super(context);
        init(context);
    }

    public ContentTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);

        // The TypedArray is never recycled.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ContentTitleBar);
        int style = a.getInt(R.styleable.ContentTitleBar_contentTitleStyle, STYLE_HONG);
        setStyle(style);
    }

    /**
     * Uses the icon views found by init, so it must run after init. Values other than the two
     * constants change nothing, and both styles hide the cart.
     */
    public void setStyle(int style) {
        switch (style) {
            case STYLE_HONG:
                back.setImageResource(iconRes[0][0]);
                share.setImageResource(iconRes[1][0]);
                cart.setImageResource(iconRes[2][0]);
                cart.setVisibility(GONE);
                // STYLE_HONG uses a color resource as its background, while STYLE_BAI uses a
                // mipmap drawable.
                setBackgroundResource(R.color.C10P90);
                break;
            case STYLE_BAI:
                back.setImageResource(iconRes[0][1]);
                share.setImageResource(iconRes[1][1]);
                cart.setImageResource(iconRes[2][1]);
                setBackgroundResource(R.mipmap.xiangqing_tuwen_nav_bg_touming);
                cart.setVisibility(GONE);
                break;
        }
    }

    /**
     * This constructor skips init and style reading, so the icon fields stay null when it is used.
     */
    public ContentTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.content_title_bar, this);
        back = (ImageView) findViewById(R.id.content_title_bar_back);
        share = (ImageView) findViewById(R.id.content_title_bar_share);
        cart = (ImageView) findViewById(R.id.content_title_bar_cart);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    public ImageView getBack() {
        return back;
    }

    public ImageView getCart() {
        return cart;
    }

    public ImageView getShare() {
        return share;
    }

    public void cleanView(TextView... tvs) {
        for (TextView tv : tvs) {
            tv.setText("");
            // Passing 0 for all four sides removes any compound drawables.
            tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            tv.setVisibility(GONE);
        }
    }

    /**
     * The ImageView overload only hides each view and leaves its image in place.
     */
    public void cleanView(ImageView... ivs) {
        for (ImageView iv : ivs) {
            iv.setVisibility(GONE);
        }
    }
}
