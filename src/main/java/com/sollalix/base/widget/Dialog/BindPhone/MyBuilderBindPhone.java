/*
 * Builds the phone-binding dialog: create() inflates the layout from setResource and passes it to
 * initView, which wraps the views in an ItemViewMyBuilderBindPhone holder and wires three click
 * handlers. The get-code link and the confirm button first notify the caller's neutral or positive
 * listener, then read the trimmed input and either toast about empty fields or pass the values on.
 * Subclasses supply the user entity, which the constructor reads once.
 */
package com.sollalix.base.widget.Dialog.BindPhone;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.sollalix.base.utils.ToastUtils;
import com.sollalix.base.utils.log.LogUtils;
import com.sollalix.base.widget.Dialog.MyBaseBuilder;
import com.sollalix.base.widget.Dialog.MyBaseDialog;
import com.sollalix.buy.R;
import com.sollalix.buy.entity.UserInfo;

/**
 * <p>绑定手机号自定义对话框
 */
public abstract class MyBuilderBindPhone extends MyBaseBuilder {

	/**
	 * 实体类
	 */
	private UserInfo mJavaBean_UserInfo = null;
	/**
	 * Null until initView runs inside create(); the click handlers read the input fields through
	 * it.
	 */
	private ItemViewMyBuilderBindPhone mItemView = null;

	/**
	 * 绑定手机号对话框视图组件
	 */
	public static class ItemViewMyBuilderBindPhone {
		
		public Button myBtn_Dismiss = null;
		public Button myBtn_Start = null;
		public TextView myTv_Get = null;
		
		public EditText mEdit_phone = null;
		public EditText mEdit_code = null;
		
		
		/**
		 * <p>构造函数
		 * @param layoutView
		 */
		public ItemViewMyBuilderBindPhone(View layoutView) {
			// Each lookup returns null if the id is missing from the inflated layout, and the
			// later setOnClickListener calls would then throw.
			myBtn_Dismiss = (Button) layoutView.findViewById(R.id.sollalix_dialog_pop_item_bind_phone_btn_dismiss);
			myBtn_Start = (Button) layoutView.findViewById(R.id.sollalix_dialog_pop_item_bind_phone_btn_start);
			myTv_Get = (TextView) layoutView.findViewById(R.id.sollalix_dialog_pop_item_bind_phone_tv_get);
			
			mEdit_phone = (EditText) layoutView.findViewById(R.id.sollalix_dialog_pop_item_bind_phone_edit_phone);
			mEdit_code = (EditText) layoutView.findViewById(R.id.sollalix_dialog_pop_item_bind_phone_edit_code);
		}

	}

	/**
	 * <p>构造函数
	 * @param context 主UI组件实例对象
	 */
	public MyBuilderBindPhone(Context context) {
		super(context);
		// This abstract call runs during the super-class constructor chain, before any subclass
		// field initializers, so an implementation cannot rely on its own instance fields being
		// set yet.
		mJavaBean_UserInfo = getItemJavaBean_UserInfo();
	}

	@Override
	public int setResource() {
		return R.layout.sollalix_dialog_pop_item_bind_phone;
	}

	@Override
	public MyBaseDialog initView(final MyBaseDialog dialog, View layoutView) {
		
		mItemView = new ItemViewMyBuilderBindPhone(layoutView);	
		
		/**
		 * 获取验证码
		 */
		mItemView.myTv_Get.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//  获取验证码
				if(null!=neutralButtonClickListener){
					// The caller's listener is notified on every tap, before the phone field is
					// checked, so it also fires when the input is empty.
					neutralButtonClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
				}
				LogUtils.d("myBtn_Get");
				// Trimming makes a whitespace-only entry count as empty, so it gets the toast
				// instead of a lookup.
				String strPhone = mItemView.mEdit_phone.getText().toString().trim();
				if(TextUtils.isEmpty(strPhone)){
					//  手机号为空
					ToastUtils.show("手机号为空！");
				}else{
					//  判断该手机号是否已经存在
					onIsUserLive(dialog,strPhone);
				}
			}
		});
		
		/**
		 * 确定绑定
		 */
		mItemView.myBtn_Start.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
                // Listener fields are read at click time, so a listener set after create() still
                // takes effect here.
                if (null != positiveButtonClickListener) {
                	positiveButtonClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
				}
				LogUtils.d("myBtn_Start");
				String strPhone = mItemView.mEdit_phone.getText().toString().trim();
				String strCode = mItemView.mEdit_code.getText().toString().trim();
				// Both fields must be non-empty after trimming; for example, phone "138" with code
				// "  " shows the toast and onStart is not called.
				if(TextUtils.isEmpty(strPhone)||TextUtils.isEmpty(strCode)){
					ToastUtils.show("手机号或验证码为空！");
				}else{
					onStart(dialog,strPhone,strCode);
				}
			}
		});
		
		/**
		 * 取消
		 */
		mItemView.myBtn_Dismiss.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (null != negativeButtonClickListener) {
					// The negative listener runs before cancel(), so it sees the dialog still
					// open; cancel() then also fires any OnCancelListener that create() attached.
					negativeButtonClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
				}
				dialog.cancel();
			}
		});
		// apply Item View to this dialog 
		dialog.setContentView(layoutView);
		// create() stores this return value, which becomes what getDialog() returns.
		return dialog;
	}
	
	/**
	 * 做登录页面的事情
	 */
	protected abstract void onLogin();
	/**
	 * 注册新的手机号
	 */
	protected abstract void onNewRegisterPhone();
	
	/**
	 * <p>判断用户是否已经存在
	 * @param dialog 当前自定义对话框实例对象
	 * @param strPhone 手机号
	 */
	private void onIsUserLive(final MyBaseDialog dialog,final String strPhone) {
	}

	/**
	 * <p>获取验证码
	 * @param strPhone 手机号
	 */
	private void onGetCode(String strPhone){
	}

	/**
	 * <p>点击【确定】按键回调
	 * @param dialog 当前自定义对话框实例对象
	 * @param phone 手机号
	 * @param verificationCode 验证码
	 */
	private void onStart(final MyBaseDialog dialog,final String phone,final String verificationCode){
	}
	
	/**
	 * 获取个人中心数据ItemData
	 * @return UserInfo
	 */
	public abstract UserInfo getItemJavaBean_UserInfo();
	
}
