package com.sollalix.base.widget.Dialog;

import android.app.Dialog;
import android.content.Context;

/**
 * <p>自定义对话框
 */
public class MyBaseDialog extends Dialog {
    
  /** 
   * 使用默认主题的构造方法
   * @param context 主UI组件实例对象
   */
  public MyBaseDialog(Context context) {
      super(context);
  }
    
  /**
   * 自定义Dialog，增加对话框主题样式参数
   * @param context 主UI组件实例对象
   * @param theme 对话框主题样式
   */
  public MyBaseDialog(Context context, int theme){
      // create uses this constructor, passing the style from setMyDialogStyle.
      super(context, theme);
  }
    
}
