/*
 * Builds a read-only row in a linear layout: a left label, a middle text, a right image and three
 * dividers, looked up once from the inflated layout. setView fills the row and sets the short
 * divider. The long-line setters add full-width top and bottom lines, and showing the bottom one
 * hides the short divider. Because setView sets the short divider again, call
 * setVisibilityBelowLongLine after it. The getters expose the children for click handlers or
 * styling.
 */
package com.sollalix.base.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sollalix.buy.R;

public class RowLeft1TextMiddle1TextRight1Image extends LinearLayout {

    private TextView mTv_Left;
    private TextView mTv_middle;
    private ImageView mIv_right;
    private View mView_line;
    private View mView_TopLongLine;
    private View mView_BelowLongLine;

    public RowLeft1TextMiddle1TextRight1Image(Context context) {
        super(context);
        init(context);
    }

    public RowLeft1TextMiddle1TextRight1Image(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * The layout is inflated with this as root; every lookup after it needs the children to be
     * attached already.
     */
    private void init(Context context){
        LayoutInflater.from(context).inflate(R.layout.row_left1text_middle1text_right1image, this);
        mTv_Left = (TextView) findViewById(R.id.row_left1text_middle1text_right1image_tv_left);
        mTv_middle = (TextView) findViewById(R.id.row_left1text_middle1text_right1image_tv_middle);
        mIv_right = (ImageView) findViewById(R.id.row_left1text_middle1text_right1image_iv_right);
        mView_line = findViewById(R.id.row_left1text_middle1text_right1image_view_line);
        mView_TopLongLine = findViewById(R.id.row_left1text_middle1text_right1image_view_line_top_long);
        mView_BelowLongLine = findViewById(R.id.row_left1text_middle1text_right1image_view_line_below_long);
    }

    public RowLeft1TextMiddle1TextRight1Image(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Empty or null texts are skipped, so a row reused with "" keeps its earlier label. A zero
     * resIdRight hides the image. visible sets the short divider directly, so passing View.VISIBLE
     * shows it.
     */
    public void setView(String textLeft, String textMiddle, int resIdRight, int visible){
        if (!TextUtils.isEmpty(textLeft)){
            mTv_Left.setText(textLeft);
            mTv_Left.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(textMiddle)){
            mTv_middle.setText(textMiddle);
            mTv_middle.setVisibility(VISIBLE);
        }

        if (resIdRight != 0){
            mIv_right.setVisibility(VISIBLE);
            mIv_right.setImageResource(resIdRight);
        }else{
            mIv_right.setVisibility(View.GONE);
        }

        mView_line.setVisibility(visible);
    }

    public void setVisibilityTopLongLine(int visibility){
        mView_TopLongLine.setVisibility(visibility);
    }

    public void setVisibilityBelowLongLine(int visibility){
        // Only View.VISIBLE affects the short divider, and it hides it so that two lines are not
        // drawn at the bottom. Other values hide only the long line.
        if (visibility == View.VISIBLE){
            mView_line.setVisibility(View.GONE);
        }

        mView_BelowLongLine.setVisibility(visibility);
    }

    /**
     * This is a plain TextView, so the middle cannot be typed into; callers change it through
     * setText on the returned view.
     */
    public TextView getTextMiddle(){
        return mTv_middle;
    }

    public TextView getLeftText(){
        return mTv_Left;
    }

    public ImageView getRightImg(){
        return mIv_right;
    }
}
