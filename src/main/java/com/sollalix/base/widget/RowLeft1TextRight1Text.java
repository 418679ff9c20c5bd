/*
 * Builds a two-part row in a relative layout: a left label and a right text, plus a short divider
 * and long top and bottom lines found once in the inflated layout. setView sets both texts and the
 * short divider. The long-line setters control the full-width lines, and showing the bottom one
 * hides the short divider, so call them after setView. The getters expose both text views for
 * further changes.
 */
package com.sollalix.base.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sollalix.buy.R;

public class RowLeft1TextRight1Text extends RelativeLayout {

    private TextView mTv_left;
    private TextView mTv_right;
    private View mView_line;
    private View mView_TopLongLine;
    private View mView_BelowLongLine;

    public RowLeft1TextRight1Text(Context context) {
        super(context);
        init(context);
    }

    public RowLeft1TextRight1Text(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Inflating with this as root attaches the children; each lookup below depends on it.
     */
    private void init(Context context){
        LayoutInflater.from(context).inflate(R.layout.row_left1text_right1text, this);
        mTv_left = (TextView) findViewById(R.id.row_left1text_right1text_tv_left);
        mTv_right = (TextView) findViewById(R.id.row_left1text_right1text_tv_right);
        mView_line = findViewById(R.id.row_left1text_right1text_view_line);
        mView_TopLongLine = findViewById(R.id.row_left1text_right1text_view_line_top_long);
        mView_BelowLongLine = findViewById(R.id.row_left1text_right1text_view_line_below_long);
    }

    public RowLeft1TextRight1Text(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Texts are applied only when non-empty, so passing "" or null keeps whatever text and
     * visibility the view already had. For example, ("Phone", "", GONE) updates only the left
     * label and hides the short divider.
     */
    public void setView(String textLeft, String textRight, int visible){
        if (!TextUtils.isEmpty(textLeft)){
            mTv_left.setText(textLeft);
            mTv_left.setVisibility(VISIBLE);
        }

        if (!TextUtils.isEmpty(textRight)){
            mTv_right.setText(textRight);
            mTv_right.setVisibility(VISIBLE);
        }

        mView_line.setVisibility(visible);
    }

    public void setVisibilityTopLongLine(int visibility){
        mView_TopLongLine.setVisibility(visibility);
    }

    public void setVisibilityBelowLongLine(int visibility){
        // Only View.VISIBLE hides the short divider, to avoid two lines at the bottom; GONE or
        // INVISIBLE only hides the long line.
        if (visibility == View.VISIBLE){
            mView_line.setVisibility(View.GONE);
        }

        mView_BelowLongLine.setVisibility(visibility);
    }

    /**
     * Live child views are returned, so callers can read or change them after setView.
     */
    public TextView getTextLeft(){
        return mTv_left;
    }

    public TextView getRightText(){
        return mTv_right;
    }
}
