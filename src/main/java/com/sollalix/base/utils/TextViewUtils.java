/*
 * Static helpers that style a TextView's paint (underline, strike-through, anti-aliasing), limit
 * an EditText's length, and place one compound drawable on a chosen side.
 */
package com.sollalix.base.utils;

import android.app.Activity;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.widget.EditText;
import android.widget.TextView;

import com.google.zxing.NotFoundException;

public class TextViewUtils {
    /**
     * 设置文字下划线
     *
     * @param textView
     */
    public static void setXiaHuaXian(TextView textView) {
        // setFlags replaces every paint flag, so underlining also clears anti-aliasing and any
        // earlier strike-through.
        if (textView != null)
            // 加下划线
            textView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
    }

    /**
     * 字体抗锯齿
     * 
     * @param textView
     */
    public static void setKangJuCi(TextView textView) {
        // setAntiAlias changes only that flag, so it can follow the other helpers without undoing
        // them.
        if (textView != null)
            // 抗锯齿
            textView.getPaint().setAntiAlias(true);
    }

    /**
     * 设置中间加个删除线
     *
     * @param textView
     */
    public static void setZhongHuaXian(TextView textView) {
        if (textView != null)
            textView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
    }

    /**
     * 设置中间加个删除线并进行清晰处理
     *
     * @param textView
     */
    public static void setZhongHuaXianQingXi(TextView textView) {
        // Combines strike-through with anti-aliasing, which setFlags would otherwise clear.
        if (textView != null)
            textView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
    }

    /**
     * 去除加删除线
     *
     * @param textView
     */
    public static void setQuXiaoHuaXian(TextView textView) {
        // Flags 0 clears every paint flag, anti-aliasing included.
        if (textView != null)
            textView.getPaint().setFlags(0);
    }

    /**
     * An instance method, unlike the others; it replaces any filters already set with a single
     * LengthFilter that counts chars.
     */
    public void mySetEditMiddleMaxLength(EditText textView, int maxLength) {
        InputFilter[] filters = {new InputFilter.LengthFilter(maxLength)};
        if (textView != null)
            textView.setFilters(filters);
    }

    /**
     *
     * @param textView
     *              view
     * @param drawableId
     *              id
     * @param weizi
     *              0=左/1=上/2=右/ 3=下
     */
    public static void setDrawable(TextView textView , int drawableId , int weizi,Activity activity) throws NotFoundException{
        Drawable mDrawableYes = activity.getResources().getDrawable(drawableId);
        // setCompoundDrawables draws nothing without bounds, so they are set to the drawable's
        // minimum size first.
        mDrawableYes.setBounds(0,0,mDrawableYes.getMinimumWidth(),mDrawableYes.getMinimumHeight());
        // Each case clears the other three sides; any weizi outside 0 to 3 leaves the view
        // unchanged.
        switch (weizi) {
            case 0:
                textView.setCompoundDrawables(mDrawableYes,null,null,null);
                break;
            case 1:
                textView.setCompoundDrawables(null,mDrawableYes,null,null);
                break;
            case 2:
                textView.setCompoundDrawables(null,null,mDrawableYes,null);
                break;
            case 3:
                textView.setCompoundDrawables(null,null,null,mDrawableYes);
                break;
            default:
                break;
        }
    }

}
