/*
 * Builds one settings-style row from an inflated layout: a left label, a middle editable field, a
 * right image and three divider views. init looks these up once and keeps them in fields. Callers
 * fill the row through setView, then adjust dividers with the long-line setters. The getters hand
 * out the child views for direct changes such as listeners or input types.
 * setVisibilityBelowLongLine hides the short divider when it shows the long one, so call it after
 * setView, because setView's last step sets the short divider again.
 */
package com.sollalix.base.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sollalix.buy.R;

public class RowLeft1TextMiddle1EditRight1Image extends LinearLayout {

    private TextView mTv_Left;
    private EditText mEdit_middle;
    private ImageView mIv_right;
    private View mView_line;
    private View mView_TopLongLine;
    private View mView_BelowLongLine;
    public RowLeft1TextMiddle1EditRight1Image(Context context) {
        super(context);
        init(context);
    }

    public RowLeft1TextMiddle1EditRight1Image(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Inflating with this as root attaches the layout's children directly to the row. Every
     * findViewById below depends on that having happened first, and the ids must belong to that
     * same layout.
     */
    private void init(Context context){
        LayoutInflater.from(context).inflate(R.layout.row_left1text_middle1edit_right1image, this);
        mTv_Left = (TextView) findViewById(R.id.row_left1text_middle1edit_right1image_tv_left);
        mEdit_middle = (EditText) findViewById(R.id.row_left1text_middle1edit_right1image_edit_middle);
        mIv_right = (ImageView) findViewById(R.id.row_left1text_middle1edit_right1image_iv_right);
        mView_line = findViewById(R.id.row_left1text_middle1edit_right1image_view_line);
        mView_TopLongLine = findViewById(R.id.row_left1text_middle1edit_right1image_view_line_top_long);
        mView_BelowLongLine = findViewById(R.id.row_left1text_middle1edit_right1image_view_line_below_long);
    }

    public RowLeft1TextMiddle1EditRight1Image(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Only focus is switched. With false, neither keys nor touch can focus the field, so it takes
     * no typing. It stays enabled and keeps its text.
     */
    public void setEditAble(boolean enable){
        mEdit_middle.setFocusable(enable);
        mEdit_middle.setFocusableInTouchMode(enable);
    }

    /**
     * An empty or null label or middle text leaves that child's earlier text and visibility
     * unchanged, whereas a zero image id hides the image. visible goes straight to the short
     * divider, so passing View.GONE removes it.
     */
    public void setView(String textLeft, String textMiddle, int resIdRight, int visible){
        if (!TextUtils.isEmpty(textLeft)) {
            mTv_Left.setText(textLeft);
            mTv_Left.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(textMiddle)){
            mEdit_middle.setText(textMiddle);
            mEdit_middle.setVisibility(VISIBLE);
        }

        // Zero means no image, so the view is hidden instead of calling setImageResource with an
        // invalid id.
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
        // Only View.VISIBLE touches the short divider. Passing GONE or INVISIBLE hides the long
        // line but does not bring the short one back.
        if (visibility == View.VISIBLE){
            mView_line.setVisibility(View.GONE);
        }

        mView_BelowLongLine.setVisibility(visibility);
    }

    /**
     * The live EditText is returned, so reading its text gives what the user typed, not what
     * setView set.
     */
    public EditText getTextMiddle(){
        return mEdit_middle;
    }

    public TextView getLeftText(){
        return mTv_Left;
    }

    public ImageView getRightImg(){
        return mIv_right;
    }
}
