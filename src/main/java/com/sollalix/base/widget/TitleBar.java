/*
 * Builds a title bar from an inflated layout holding a center title, optional left and right
 * image-and-text pairs, and a bottom line. setLeft and setRight show each image or text only when
 * given a non-zero id or non-empty text, and hide it otherwise. The cleanView overloads reset
 * views passed in by the caller, typically from the getters.
 */
package com.sollalix.base.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sollalix.buy.R;

public class TitleBar extends RelativeLayout {

    private TextView mTitle;
    private TextView mLeftText;
    private ImageView mLeftImg;
    private TextView mRightText;
    private ImageView mRightImg;
    private View mLine;

    public TitleBar(Context context) {
        super(context);
        init(context);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * The layout is inflated into this first; the view lookups below need those children attached.
     */
    private void init(Context context){
        LayoutInflater.from(context).inflate(R.layout.title_bar, this);
        mLeftImg = (ImageView) findViewById(R.id.title_bar_leftImg);
        mLeftText = (TextView) findViewById(R.id.title_bar_leftText);
        mTitle = (TextView) findViewById(R.id.title_bar_title);
        mRightText = (TextView) findViewById(R.id.title_bar_rightText);
        mRightImg = (ImageView) findViewById(R.id.title_bar_rightImg);
        mLine = findViewById(R.id.title_bar_line);
    }

    public TitleBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    public View getLine() {
        return mLine;
    }

    /**
     * resId is a resource id for setBackgroundResource, not a color value. A raw ARGB int here
     * would be looked up as an id.
     */
    public void setLineColor(int resId){
        mLine.setBackgroundResource(resId);
    }

    public void setLineVisible(boolean visible){
        if (visible){
            mLine.setVisibility(VISIBLE);
        }else{
            mLine.setVisibility(GONE);
        }
    }

    public void setTitle(String text){
        // The text is set and the title shown even when text is empty; only a missing title view
        // skips it.
        if (null != mTitle){
            mTitle.setText(text);
            mTitle.setVisibility(VISIBLE);
        }
    }

    public void setLeft(int resId, String text){
        // A zero resId hides the left image, and an empty text hides the left label. The two are
        // decided separately, so (0, "Back") shows only the label.
        if (resId != 0){
            mLeftImg.setVisibility(VISIBLE);
            mLeftImg.setImageResource(resId);
        }else{
            mLeftImg.setVisibility(GONE);
        }

        if (!TextUtils.isEmpty(text)){
            mLeftText.setVisibility(VISIBLE);
            mLeftText.setText(text);
        }else{
            mLeftText.setVisibility(GONE);
        }
    }

    public void setRight(int resId, String text){
        // Same rules as setLeft: for example (iconId, "") shows only the right image and hides the
        // right text.
        if (resId != 0){
            mRightImg.setVisibility(VISIBLE);
            mRightImg.setImageResource(resId);
        }else{
            mRightImg.setVisibility(GONE);
        }

        if (!TextUtils.isEmpty(text)){
            mRightText.setVisibility(VISIBLE);
            mRightText.setText(text);
        }else{
            mRightText.setVisibility(GONE);
        }
    }

    public TextView getTitle() {
        return mTitle;
    }

    public ImageView getLeftImg() {
        return mLeftImg;
    }

    public TextView getLeftText() {
        return mLeftText;
    }

    public TextView getRightText() {
        return mRightText;
    }

    public ImageView getRightImg() {
        return mRightImg;
    }

    public void cleanView(TextView... tvs){
        // Text and all four drawables are cleared, not only hidden, so later making a view visible
        // shows it empty until new content is set.
        for (TextView tv : tvs) {
            tv.setText("");
            tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            tv.setVisibility(GONE);
        }
    }

    public void cleanView(ImageView... ivs){
        // Only visibility changes; the image stays, so showing the view again brings back its
        // earlier picture.
        for (ImageView iv : ivs) {
            iv.setVisibility(View.GONE);
        }
    }
}
