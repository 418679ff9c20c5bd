/*
 * Abstract base for the app's custom dialogs, built with chained setters and one create() call.
 * The setters only store the cancel flag and the listeners in fields. create() inflates the
 * subclass layout, makes a MyBaseDialog with the theme from setMyDialogStyle, and applies the
 * cancel flag and cancel listener. It then calls the subclass initView to wire the views and keeps
 * the result for getDialog. The cancel settings are read only inside create(), so they must be set
 * before it runs.
 */
package com.sollalix.base.widget.Dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.sollalix.buy.R;

/**
 * <p>自定义对话框创造者
 */
public abstract class  MyBaseBuilder {

    /**
     * 主UI组件实例对象
     */
    protected Context mContext = null;
    /**
     * 是否可以取消
     */
    protected boolean cancelable = true;
    /**
     * 取消事件监听
     */
    protected DialogInterface.OnCancelListener onCancelListener = null;
    /**
     * 确定按键事件监听
     */
    protected DialogInterface.OnClickListener positiveButtonClickListener = null;
    /**
     * 中立按键事件监听
     */
    protected DialogInterface.OnClickListener neutralButtonClickListener = null;
    /**
     * 取消按键事件监听
     */
    protected DialogInterface.OnClickListener negativeButtonClickListener = null;

    /**
     * 内容组合体View
     */
    protected View layoutView = null;
    /**
     * 当前创建的自定义对话框
     */
    private MyBaseDialog mMyBaseDialog = null;
    
    /**
     * <p>构造函数
     * @param context 主UI组件实例对象
     */
    public MyBaseBuilder(Context context) {
        // Used by create() both for the LayoutInflater service and as the dialog's context.
        mContext = context;
    }
    
    /**
     * 获取主UI组件实例对象
     */
    public Context getContext() {
        return mContext;
    }
    
    /**
     * 获取对话框实例对象
     */
    public MyBaseDialog getDialog(){
        // Returns null until create() has run.
        return mMyBaseDialog;
    }
    
    /**
     * <p>设置自定义对话框样式
     * @return 对话框样式资源ID
     */
    public int setMyDialogStyle() {
        // Subclasses can override this to give the dialog a different theme resource.
        return R.style.wrm_styles_MyDialogC100;
    }
    
    /**
     * 设置内容视图
     * @return 布局资源ID
     */
    public abstract int setResource();
    
    /**
     * 创建对话框
     */
    public MyBaseDialog create() {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with a null parent drops the root's layout params, so addContentView below
        // supplies full-width, wrap-content params explicitly.
        layoutView = inflater.inflate(setResource(), null);
        // instantiate the dialog with the custom Theme
        MyBaseDialog dialog = new MyBaseDialog(mContext, setMyDialogStyle());
        dialog.addContentView(layoutView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        dialog.setCancelable(cancelable);
        // One flag controls both back-key cancelling and cancelling on a touch outside the dialog.
        dialog.setCanceledOnTouchOutside(cancelable);
        if (onCancelListener != null){
            dialog.setOnCancelListener(onCancelListener);
        }
        // Whatever dialog initView returns is stored and returned, so subclasses must return the
        // dialog they configured.
        mMyBaseDialog = initView(dialog, layoutView);
        return mMyBaseDialog;
    }
    
    /**
     * <p>初始化内容视图
     */
    public abstract MyBaseDialog initView(MyBaseDialog dialog, View layoutView);
    
    /**
     * 设置取消事件监听
     */
    public MyBaseBuilder setOnCancelListener(DialogInterface.OnCancelListener listener){
        onCancelListener = listener;
        // Each setter returns this so that calls can be chained before create().
        return this;
    }
    
    /**
     * <p>设置确定按键事件监听
     */
    public MyBaseBuilder setPositiveButton(DialogInterface.OnClickListener listener) {
        positiveButtonClickListener = listener;
        return this;
    }
    
    /**
     * <p>设置中立按键事件监听
     */
    public MyBaseBuilder setNeutralButton(DialogInterface.OnClickListener listener) {
        neutralButtonClickListener = listener;
        return this;
    }

    /**
     * <p>设置取消按键事件监听
     */
    public MyBaseBuilder setNegativeButton(DialogInterface.OnClickListener listener) {
        negativeButtonClickListener = listener;
        return this;
    }
    
    /**
     * <p>设置是否可以取消
     */
    public MyBaseBuilder setCancelable(boolean bool){
        cancelable = bool;
        return this;
    }

}
