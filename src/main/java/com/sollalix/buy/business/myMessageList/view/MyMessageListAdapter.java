/*
 * List adapter for message rows. setView binds each MyMessageItem to the item layout, showing its
 * image and text. A tap on the row is forwarded to the registered OnMyMessageAdapterListener.
 */
package com.sollalix.buy.business.myMessageList.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sollalix.base.app.WBaseAdapter;
import com.sollalix.base.utils.ImageDownLoader.MyImageDownLoader;
import com.sollalix.buy.R;
import com.sollalix.buy.entity.MyMessageItem;

/**
 * @Description:我的消息列表适配器
 */
public class MyMessageListAdapter extends WBaseAdapter<MyMessageItem> {

	/**
	 * Optional; while it is null, row taps do nothing.
	 */
	public OnMyMessageAdapterListener mOnMyMessageAdapterListener = null;

	public void setOnMyMessageAdapterListener(
			OnMyMessageAdapterListener onMyMessageAdapterListener) {
		this.mOnMyMessageAdapterListener = onMyMessageAdapterListener;
	}

	/**
	 * Implemented by the hosting screen to react when a row is tapped.
	 */
	public interface OnMyMessageAdapterListener {
		void OnMyMessageDetail(MyMessageItem bean);
	}

	public MyMessageListAdapter(Context ctx) {
		super(ctx);
	}

	@Override
	protected void setView(View convertView, final MyMessageItem bean,
			final int position) {

		View v = get(convertView, R.id.item_mymessage_root);
		// A new listener is attached on each bind, so a recycled row reports the item it now shows
		// rather than the one it showed before.
		v.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (mOnMyMessageAdapterListener != null) {
					mOnMyMessageAdapterListener.OnMyMessageDetail(bean);
				}
			}
		});

		ImageView img = get(convertView, R.id.item_mymessage_iv_image);
		MyImageDownLoader.displayImage_Pic(bean.itemImage, img, 0);

		// 消息内容
		TextView tvContent = get(convertView, R.id.item_mymessage_tv_content);
		tvContent.setText(bean.content);

	}

	@Override
	protected int getLayout() {
		return R.layout.item_mymessage;
	}

}
