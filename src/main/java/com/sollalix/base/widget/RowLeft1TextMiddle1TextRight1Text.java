/*
 * Builds a row in a relative layout with three text views (left, middle, right) and three
 * dividers, looked up once from the inflated layout. setView shows each text view only when it has
 * text or a drawable, and setLine sets each divider on its own. setPic applies the same
 * show-if-content rule to any TextView passed in, including the row's own, which the getters
 * return. setEditMiddleEditable changes only the middle view's focus and enabled state.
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

public class RowLeft1TextMiddle1TextRight1Text extends RelativeLayout {

    private TextView mTv_Left;
    private TextView mTv_middle;
    private TextView mTv_right;
    private View mView_line_top;
    private View mView_line_below;
    private View mView_line_below_long;

    public RowLeft1TextMiddle1TextRight1Text(Context context) {
        super(context);
        init(context);
    }

    public RowLeft1TextMiddle1TextRight1Text(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Inflating into this attaches the layout's children to the row, which the findViewById calls
     * below depend on.
     */
    private void init(Context context){
        LayoutInflater.from(context).inflate(R.layout.row_left1text_middle1text_right1text, this);
        mTv_Left = (TextView) findViewById(R.id.row_left1text_middle1text_right1text_tv_left);
        mTv_middle = (TextView) findViewById(R.id.row_left1text_middle1text_right1text_tv_middle);
        mTv_right = (TextView) findViewById(R.id.row_left1text_middle1text_right1text_tv_right);
        mView_line_top = findViewById(R.id.row_left1text_middle1text_right1text_view_line_top);
        mView_line_below = findViewById(R.id.row_left1text_middle1text_right1text_view_line_below);
        mView_line_below_long = findViewById(R.id.row_left1text_middle1text_right1text_view_line_below_long);
    }

    public RowLeft1TextMiddle1TextRight1Text(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 左、中、右设置文字图片
     * @param textLeft
     * @param drawableIdLeft
     * @param textMiddle
     * @param drawableIdMiddle
     * @param textRight
     * @param drawableIdRight
     */
    public void setView(String textLeft, int drawableIdLeft, String textMiddle, int drawableIdMiddle, String textRight, int drawableIdRight){

        // Each view is first set to GONE so that a repeated call hides a part that is now empty.
        // For example, textLeft "" with drawableIdLeft 0 leaves the left view hidden.
        mTv_Left.setVisibility(GONE);
        if (drawableIdLeft != 0 || !TextUtils.isEmpty(textLeft)){
            mTv_Left.setCompoundDrawablesWithIntrinsicBounds(drawableIdLeft, 0, 0, 0);
            mTv_Left.setText(textLeft);
            mTv_Left.setVisibility(VISIBLE);
        }

        mTv_middle.setVisibility(GONE);
        if (drawableIdMiddle != 0 || !TextUtils.isEmpty(textMiddle)){
            // The middle drawable is placed on the right side of the middle text, like the right
            // part's drawable, not on the left as for the left part.
            mTv_middle.setCompoundDrawablesWithIntrinsicBounds(0, 0, drawableIdMiddle, 0);
            mTv_middle.setText(textMiddle);
            mTv_middle.setVisibility(VISIBLE);
        }

        mTv_right.setVisibility(GONE);
        if (drawableIdRight != 0 || !TextUtils.isEmpty(textRight)){
            mTv_right.setCompoundDrawablesWithIntrinsicBounds(0, 0, drawableIdRight, 0);
            mTv_right.setText(textRight);
            mTv_right.setVisibility(VISIBLE);
        }
    }

    /**
     * Each value is passed to setVisibility as it is, so callers supply View.VISIBLE, INVISIBLE or
     * GONE for the top, lower and lower long lines.
     */
    public void setLine(int visTop, int visBelow, int visBelowLong) {
        mView_line_top.setVisibility(visTop);
        mView_line_below.setVisibility(visBelow);
        mView_line_below_long.setVisibility(visBelowLong);
    }

    /**
     * 设置中间文字是否可编辑
     * @param editable
     */
    public void setEditMiddleEditable(boolean editable){
        // Only focusability and the enabled flag change. Touch-mode focusability and click flags
        // are left as they are.
        mTv_middle.setFocusable(editable);
        mTv_middle.setEnabled(editable);
    }

    public void setPic(TextView tv, String text, int resIdLeft, int resIdTop, int resIdRight, int resIdBottom){

        // A null tv makes the call do nothing.
        if (tv != null){
            // The view is shown if it has any text or any of the four drawables. For example, text
            // "" with resIdTop set to a drawable shows the view with just that icon.
            if (!TextUtils.isEmpty(text) || resIdLeft != 0 || resIdTop != 0 || resIdRight != 0 || resIdBottom != 0){
                tv.setVisibility(VISIBLE);
            }else{
                tv.setVisibility(GONE);
            }

            // Text and drawables are applied even when the view was just hidden, so zeros and an
            // empty text clear what a previous call set.
            tv.setText(text);
            tv.setCompoundDrawablesWithIntrinsicBounds(resIdLeft, resIdTop, resIdRight, resIdBottom);
        }
    }

    public TextView getMiddleText(){
        return mTv_middle;
    }

    public TextView getLefText(){
        return mTv_Left;
    }

    public TextView getRightText(){
        return mTv_right;
    }

    /**
     * Only the text is replaced; visibility and drawables from setView stay, so a right view that
     * setView hid stays hidden.
     */
    public void setRightText(String text){
        mTv_right.setText(text);
    }
}
