/*
 * Adapts a list of detail-intro maps to ItemDetailIntroView rows: newInstanceView supplies a new
 * row view, and setView hands that row's map to it.
 */
package com.sollalix.buy.business.foretaste.view;

import android.content.Context;

import com.sollalix.base.app.WBaseAdapter2;
import com.sollalix.base.widget.composite.ItemDetailIntroView;

import java.util.Map;

public class ImageAndVideoDetailAdapter extends WBaseAdapter2<Map<String,Object>,ItemDetailIntroView> {
	public ImageAndVideoDetailAdapter(Context context) {
		super(context);
	}

	@Override
	protected ItemDetailIntroView newInstanceView() {
		return new ItemDetailIntroView(mContext);
	}

	@Override
	protected void setView(ItemDetailIntroView convertView, Map<String, Object> bean, int position) {
		convertView.setData(bean);
	}
}
