/*
 * Dialog builder whose subclasses supply the content through setMyBuilderSetXiaoMiData. initView
 * calls that method once and fills the image, title and buttons of the layout from setResource.
 * The buttons use the positive and negative listeners held by MyBaseBuilder, which the caller sets
 * before create().
 */
package com.sollalix.buy.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sollalix.base.widget.Dialog.MyBaseBuilder;
import com.sollalix.base.widget.Dialog.MyBaseDialog;
import com.sollalix.buy.R;

/**
 * 一张图片、一行文字、确定和取消两个按钮的对话框；内容由子类的 setMyBuilderSetXiaoMiData() 给出。
 * 按钮先调用各自的监听（可为 null），再关闭对话框。
 */
public abstract class MyBuilder1Image1Text2Btn extends MyBaseBuilder {

    public MyBuilder1Image1Text2Btn(Context context) {
        super(context);
    }

    /**
     * Called once from initView; its fields are read directly, so it must not return null.
     */
    public abstract MyBuilder1Image1Text2BtnData setMyBuilderSetXiaoMiData();

    @Override
    public int setResource() {
        return R.layout.my_builder_1image_1text_2btn;
    }

    @Override
    public MyBaseDialog initView(final MyBaseDialog dialog, View layoutView) {
        MyBuilder1Image1Text2BtnData data = setMyBuilderSetXiaoMiData();

        ImageView image = (ImageView) layoutView.findViewById(R.id.my_builder_1image_1text_2btn_iv_image);
        // Only resource ids above 0 are shown; the default of -1 hides the image.
        if (data.myResId > 0) {
            image.setImageResource(data.myResId);
        } else {
            image.setVisibility(View.GONE);
        }
        ((TextView) layoutView.findViewById(R.id.my_builder_1image_1text_2btn_tv_title)).setText(data.myTitle);

        TextView ok = (TextView) layoutView.findViewById(R.id.my_builder_1image_1text_2btn_tv_ok);
        ok.setText(data.myOk);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (positiveButtonClickListener != null) {
                    // Reports the standard DialogInterface.BUTTON_POSITIVE as the pressed button.
                    positiveButtonClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                }
                // Dismisses after the listener runs, so the listener still sees an open dialog.
                dialog.dismiss();
            }
        });

        TextView cancel = (TextView) layoutView.findViewById(R.id.my_builder_1image_1text_2btn_tv_cancel);
        // 没有取消文字时只显示确定按钮
        if (TextUtils.isEmpty(data.myCancel)) {
            cancel.setVisibility(View.GONE);
        } else {
            cancel.setText(data.myCancel);
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (negativeButtonClickListener != null) {
                        // Reports the standard DialogInterface.BUTTON_NEGATIVE as the pressed
                        // button.
                        negativeButtonClickListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                    }
                    dialog.dismiss();
                }
            });
        }
        return dialog;
    }

    /**
     * 对话框内容：myResId 为图片资源（≤0 不显示图片），myTitle 文字，myOk / myCancel 按钮文字
     */
    public static class MyBuilder1Image1Text2BtnData {
        /**
         * Stays -1 unless set, so the image is hidden by default.
         */
        public int myResId = -1;
        public String myTitle;
        public String myOk;
        public String myCancel;
    }
}
