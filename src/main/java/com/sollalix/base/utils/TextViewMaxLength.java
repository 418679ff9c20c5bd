/*
 * Caps an EditText at a weighted length measured by StringUtils.getStrCharLength, and can swallow
 * the Enter key. After each edit, a TextWatcher compares the new length with the maximum and
 * reports the result to the listener, if one is set. When the text is too long, the watcher
 * replaces it with its longest fitting prefix. setListener and setForbidEnter return this so they
 * can be chained after construction.
 */
package com.sollalix.base.utils;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

public class TextViewMaxLength{
    private EditText mEditText = null;
    private boolean forbidEnter = false;


    private IMyEditTextMaxLength Listener;
    /**
     * @return the listener
     */
    public IMyEditTextMaxLength getListener() {
        return Listener;
    }
    /**
     * @param listener the listener to set
     */
    public TextViewMaxLength setListener(IMyEditTextMaxLength listener) {
        Listener = listener;
        return this;
    }
    /**
     * @param editText
     * @param maxlength 
     */
    public TextViewMaxLength(EditText editText, double maxlength) {
        mEditText = editText;
        // getForbidEnter returns false and getListener still yields the unset null field here, so
        // both start off; later setter calls take effect because the listeners read the fields on
        // every event.
        forbidEnter = getForbidEnter();
        Listener = getListener();
        setMaxLength(maxlength);
    }

    /**
     * @return the forbidEnter
     */
    public boolean getForbidEnter() {
        return false;//默认false 不屏蔽回车
    }

    /**
     * @param forbidEnter
     *            the forbidEnter to set
     */
    public TextViewMaxLength setForbidEnter(boolean forbidEnter) {
        this.forbidEnter = forbidEnter;

        return this;
    }

    /**
     * 文本长度最大值
     * 
     * @param maxlength
     */
    public void setMaxLength(final double maxlength) {
        
        //屏蔽回车
        mEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                
                // Returning true consumes the action; this needs a non-null event with the Enter
                // key code, so actions that arrive with a null event pass through.
                return (forbidEnter && event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER);
                
            }
        });
        
        
        
        mEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }



            @Override
            public void afterTextChanged(Editable s) {
                double newLength = StringUtils.getStrCharLength(s.toString());



                // Exact comparison works because weighted lengths are multiples of 0.5, which
                // doubles hold exactly.
                if (maxlength == newLength) {

                    if (getListener() != null) {
                        getListener().isDengYu(newLength);
                    }

                }else if (maxlength > newLength) {
                    if (getListener() != null) {
                        getListener().isXiaoYu(newLength);
                    }


                }else{

                    if (getListener() != null) {
                        getListener().isDaYu(newLength);
                    }

                    // setText runs this watcher again with the trimmed text, which then reports
                    // equal or below.
                    mEditText.setText(getStrCharLengths(s.toString(), newLength, maxlength));
                    mEditText.setSelection(mEditText.getText().toString().length());
                }



            }
        });
    }

    /**
     * 返回 满足 maxlength 的字符串  一个汉字 长度为 1，其余 ASCII 字符 长度为 0.5
     * 
     * @param str
     *            源字符串
     * @param newLength
     *            源字符串长度
     * @param maxlength
     *            需要获得的字符串长度
     * @return maxlength 的字符串
     */
    private String getStrCharLengths(String str ,double newLength, double maxlength) {
        StringBuffer buffer = new StringBuffer();
        double lengths = 0;

        // Returns "" when the text already fits, so the method only serves over-long input.
        if (TextUtils.isEmpty(str) || newLength < maxlength) return buffer.toString();

        for (int i = 0; i < str.length(); i++) {
            int temp = str.charAt(i);
            if (temp > 0 && temp < 127) {
                lengths += 0.5;
            } else {
                lengths++;
            }
            // Stops at the first char that would pass the maximum: with maxlength 2, "abc中d" keeps
            // a, b and c (1.5) and stops at 中 (2.5), giving "abc".
            if (maxlength >= lengths) {
                buffer.append(str.charAt(i));
            }else{
                return buffer.toString();
            }
        }


        return buffer.toString();
    }

    /**
     * Receives the new weighted length: isDengYu when it equals the maximum, isXiaoYu when below,
     * isDaYu when above, before the trim.
     */
    interface IMyEditTextMaxLength {
        void isDengYu(double length);
        void isXiaoYu(double length);
        void isDaYu(double length);
    }
}
