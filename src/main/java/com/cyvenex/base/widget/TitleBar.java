/*
 * A RelativeLayout title bar inflated from a layout that holds a title, left and right
 * image-and-text slots, and a divider line. The setters show a slot only when given a non-zero
 * image resource or non-empty text, and hide it otherwise. Getters expose the child views for
 * further styling. Only the one- and two-argument constructors inflate the layout and look up the
 * children.
 */
package com.cyvenex.base.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvenex.base.R;

public class TitleBar extends RelativeLayout {
    private TextView mTitle;
    private ImageView mLeftImg;
    private TextView mLeftText;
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

    private void init(Context context) {
        // Inflates into this bar first, because the findViewById calls below search its new
        // children.
        LayoutInflater.from(context).inflate(R.layout.title_bar, this);
        mLeftImg = findViewById(R.id.title_bar_leftImg);
        mLeftText = findViewById(R.id.title_bar_leftText);
        mTitle = findViewById(R.id.title_bar_title);
        mRightText = findViewById(R.id.title_bar_rightText);
        mRightImg = findViewById(R.id.title_bar_rightImg);
        mLine = findViewById(R.id.title_bar_line);
    }

    public TitleBar(Context context, AttributeSet attrs, int defStyle) {
        // This constructor does not call init, so every child field stays null; setTitle alone
        // checks for that.
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    public View getLine() {
        return mLine;
    }

    public void setLineColor(int color) {
        // The value goes to setBackgroundResource, so it must be a drawable or colour resource id,
        // not a packed colour value.
        mLine.setBackgroundResource(color);
    }


    public void setLineVisible(boolean showLine) {
        if (showLine) {
            mLine.setVisibility(View.VISIBLE);
        } else {
            // GONE, rather than INVISIBLE, so the line also gives up its space.
            mLine.setVisibility(View.GONE);
        }
    }

    public void setTitle(String title) {
        if (mTitle != null) {
            mTitle.setText(title);
            mTitle.setVisibility(View.VISIBLE);
        }
    }

    public void setLeft(int leftImg, String leftText) {
        // Zero means no image and hides the slot; any other value is loaded as a drawable resource
        // id.
        if (leftImg != 0) {
            mLeftImg.setVisibility(View.VISIBLE);
            mLeftImg.setImageResource(leftImg);
        } else {
            mLeftImg.setVisibility(View.GONE);
        }
        // Null or empty text hides the left text view.
        if (!TextUtils.isEmpty(leftText)) {
            mLeftText.setVisibility(View.VISIBLE);
            mLeftText.setText(leftText);
        } else {
            mLeftText.setVisibility(View.GONE);
        }
    }

    public void setRight(int rightImg, String rightText) {
        // Same rules as setLeft, applied to the right slot.
        if (rightImg != 0) {
            mRightImg.setVisibility(View.VISIBLE);
            mRightImg.setImageResource(rightImg);
        } else {
            mRightImg.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(rightText)) {
            mRightText.setVisibility(View.VISIBLE);
            mRightText.setText(rightText);
        } else {
            mRightText.setVisibility(View.GONE);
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

    /**
     * 复用的时候清空
     */
    public void cleanView(TextView... views) {
        // Empties the text, removes compound drawables and hides each view; passing no views does
        // nothing.
        for (TextView view : views) {
            view.setText("");
            view.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            view.setVisibility(GONE);
        }
    }

    public void cleanView(ImageView... views) {
        // Only hides the views and leaves their drawables in place, unlike ViewUtils.cleanView.
        for (ImageView view : views) {
            view.setVisibility(GONE);
        }
    }
}
