/*
 * Builds a row in a relative layout with a left label, a right image, a short divider and long top
 * and bottom lines, all found once in the inflated layout. setView fills the label and image and
 * sets the short divider. The long-line setters control the full-width lines, and showing the
 * bottom one hides the short divider, so call them after setView. The getters give direct access
 * to the label and image.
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

public class RowLeft1TextRight1Image extends RelativeLayout {

    private TextView mTv_left;
    private ImageView mIv_right;
    private View mView_line;
    private View mView_TopLongLine;
    private View mView_BelowLongLine;

    public RowLeft1TextRight1Image(Context context) {
        super(context);
        init(context);
    }

    public RowLeft1TextRight1Image(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * The layout is inflated into this first; the lookups that follow need its children to be
     * attached.
     */
    private void init(Context context){
        LayoutInflater.from(context).inflate(R.layout.row_left1text_right1image, this);
        mTv_left = (TextView) findViewById(R.id.row_left1text_right1image_tv_left);
        mIv_right = (ImageView) findViewById(R.id.row_left1text_right1image_iv_right);
        mView_line = findViewById(R.id.row_left1text_right1image_view_line);
        mView_TopLongLine = findViewById(R.id.row_left1text_right1image_view_line_top_long);
        mView_BelowLongLine = findViewById(R.id.row_left1text_right1image_view_line_below_long);
    }

    public RowLeft1TextRight1Image(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * An empty or null textLeft leaves the label's previous text and visibility unchanged. A zero
     * resIdRight hides the image rather than loading id 0. visible sets the short divider, for
     * example GONE for the last row of a group.
     */
    public void setView(String textLeft, int resIdRight, int visible){
        if (!TextUtils.isEmpty(textLeft)) {
            mTv_left.setText(textLeft);
            mTv_left.setVisibility(View.VISIBLE);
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
        // Only View.VISIBLE hides the short divider so it does not sit next to the long one; other
        // values hide only the long line.
        if (visibility == View.VISIBLE){
            mView_line.setVisibility(View.GONE);
        }

        mView_BelowLongLine.setVisibility(visibility);
    }

    /**
     * The row's own TextView is returned, so changes made through it, such as setText, show
     * immediately.
     */
    public TextView getTextLeft(){
        return mTv_left;
    }

    public ImageView getRightImg(){
        return mIv_right;
    }
}
