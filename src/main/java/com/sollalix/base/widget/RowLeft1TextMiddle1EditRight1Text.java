/*
 * Builds a row in a relative layout with a left label, a middle edit field, a right label and
 * three divider lines, all looked up once from the inflated layout. setView decides which of the
 * three parts appear, and setLine sets each divider on its own. setRightTextStyle and setRightText
 * restyle or relabel the right part afterwards. All three constructors inflate the layout, so the
 * fields are filled whichever one runs.
 */
package com.sollalix.base.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sollalix.buy.R;

public class RowLeft1TextMiddle1EditRight1Text extends RelativeLayout {

    private TextView mTv_Left;
    private EditText mEdit_middle;
    private TextView mTv_right;
    private View mView_line_top;
    private View mView_line_below;
    private View mView_line_below_long;

    public RowLeft1TextMiddle1EditRight1Text(Context context) {
        super(context);
        init(context);
    }

    public RowLeft1TextMiddle1EditRight1Text(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Inflating into this attaches the layout's children to the row; the lookups below rely on
     * those ids existing in that layout.
     */
    private void init(Context context){
        LayoutInflater.from(context).inflate(R.layout.row_left1text_middle1edit_right1text, this);
        mTv_Left = (TextView) findViewById(R.id.row_left1text_middle1edit_right1text_tv_left);
        mEdit_middle = (EditText) findViewById(R.id.row_left1text_middle1edit_right1text_edit_middle);
        mTv_right = (TextView) findViewById(R.id.row_left1text_middle1edit_right1text_tv_right);
        mView_line_top = findViewById(R.id.row_left1text_middle1edit_right1text_view_line_top);
        mView_line_below = findViewById(R.id.row_left1text_middle1edit_right1text_view_line_below);
        mView_line_below_long = findViewById(R.id.row_left1text_middle1edit_right1text_view_line_below_long);
    }

    public RowLeft1TextMiddle1EditRight1Text(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Each part is hidden first and shown only when it has a drawable or text, so repeated calls
     * hide parts that become empty. For example, drawableLeftId 0 with textLeft "" leaves the left
     * text GONE.
     */
    public void setView(String textLeft, int drawableLeftId, String hintMiddle, String textMiddle, String textRight, int drawableRightId){
        mTv_Left.setVisibility(GONE);
        if (drawableLeftId != 0 || !TextUtils.isEmpty(textLeft)) {
            // Passing 0 for the other three sides clears any drawable an earlier call put there.
            // The left drawable is drawn beside the text at its intrinsic size.
            mTv_Left.setCompoundDrawablesWithIntrinsicBounds(drawableLeftId, 0, 0, 0);
            mTv_Left.setText(textLeft);
            mTv_Left.setVisibility(View.VISIBLE);
        }

        mEdit_middle.setVisibility(GONE);
        if (!TextUtils.isEmpty(hintMiddle) || !TextUtils.isEmpty(textMiddle)){
            // Hint and text are both set even when one is empty, so an empty value replaces
            // whatever an earlier call left. For example, hint "Name" with text "" shows only the
            // hint.
            mEdit_middle.setHint(hintMiddle);
            mEdit_middle.setText(textMiddle);
            mEdit_middle.setVisibility(VISIBLE);
        }

        mTv_right.setVisibility(GONE);
        if (drawableRightId != 0 || !TextUtils.isEmpty(textRight)){
            // Here the drawable goes on the right side of the text, and the other sides are
            // cleared.
            mTv_right.setCompoundDrawablesWithIntrinsicBounds(0, 0, drawableRightId, 0);
            mTv_right.setText(textRight);
            mTv_right.setVisibility(VISIBLE);
        }
    }

    /**
     * Each argument goes to setVisibility unchanged, so pass View.VISIBLE, INVISIBLE or GONE. For
     * example, (GONE, VISIBLE, GONE) shows only mView_line_below.
     */
    public void setLine(int visTop, int visBelow, int visBelowLong) {
        mView_line_top.setVisibility(visTop);
        mView_line_below.setVisibility(visBelow);
        mView_line_below_long.setVisibility(visBelowLong);
    }

    /**
     * 设置右文字的背景和颜色
     * @param type
     */
    public void setRightTextStyle(int type){
        // Only types 0 and 1 change anything; any other value leaves the right text's background
        // and color as they were. Each case sets a drawable background together with a fixed ARGB
        // text color, so the two always change as a pair.
        switch (type){
            case 0:
                getRightText().setBackgroundResource(R.drawable.sollalix_jiaonang_baidi_jusebian_h24);
                getRightText().setTextColor(0xfff95225);
                break;

            case 1:
                getRightText().setBackgroundResource(R.drawable.sollalix_jiaonang_huidi_h24);
                getRightText().setTextColor(0xff999999);
                break;
        }
    }

    /**
     * Disabling also removes focus ability and clicks, so the field neither takes input nor gets
     * focus, and a tap on it reaches the row.
     */
    public void setEditMiddleEditable(boolean editable){
        mEdit_middle.setFocusable(editable);
        mEdit_middle.setFocusableInTouchMode(editable);
        mEdit_middle.setEnabled(editable);
        mEdit_middle.setClickable(editable);
        mEdit_middle.setLongClickable(editable);
    }

    /**
     * The same EditText instance is returned on every call, so listeners or filters added to it
     * stay with the row.
     */
    public EditText getMiddleEdit(){
        return mEdit_middle;
    }

    public TextView getLefText(){
        return mTv_Left;
    }

    public TextView getRightText(){
        return mTv_right;
    }

    /**
     * Only the text changes; the visibility and drawable chosen by setView stay as they are, so a
     * right label that setView hid stays hidden.
     */
    public void setRightText(String text){
        mTv_right.setText(text);
    }
}
