/*
 * Plays one fixed video and uses two title-bar taps as triggers: one opens the main activity, the
 * other fetches a foretaste detail and shows it. onCreate makes the title bar's right image and
 * title visible or clickable, routes both to this activity's onClick, and hands the VideoView a
 * map holding a video URL and a cover-image URL. Tapping the title runs GetForetasteDetailAT. Its
 * listener fills the request parameters, logs the raw JSON reply, logs only the message on
 * failure, and on success logs and toasts the parsed result. The inner adapter and holder render
 * numbered rows with the platform's simple list item layout.
 */
package com.sollalix.buy.business.test;

import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyvenex.base.ioc.annotation.ContentView;
import com.cyvenex.base.ioc.annotation.ViewById;
import com.sollalix.base.app.BaseActivity;
import com.sollalix.base.utils.ToastUtils;
import com.sollalix.base.utils.httpBaseJavabean.DataListContainer;
import com.sollalix.base.utils.log.LogUtils;
import com.sollalix.base.widget.composite.VideoView;
import com.sollalix.buy.R;
import com.sollalix.buy.api.GetForetasteDetailAT;
import com.sollalix.buy.api.OnHttpListener;
import com.sollalix.buy.entity.Foretaste;
import com.sollalix.buy.utils.IntentHelper;

import java.util.HashMap;
import java.util.Map;

@ContentView(R.layout.activity_test)
public class TestActivity extends BaseActivity {

	@ViewById(R.id.video)
	private VideoView mVideo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getTitleBar().getRightImg().setVisibility(View.VISIBLE);
		// Both listeners point to onClick, which tells the two views apart by their ids.
		getTitleBar().getRightImg().setOnClickListener(this);
		getTitleBar().getTitle().setOnClickListener(this);
		Map<String, Object> info = new HashMap<>();
		info.put("videoUrl", "http://video.example/Chafingdish_video.mp4");
		info.put("videoIconUrl", "http://image.example/wanzhi.jpg");
		mVideo.setVideoInfo(info);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.title_bar_rightImg:
				IntentHelper.openMainActivity();
				break;
			case R.id.title_bar_title:
				// 获取试吃活动详情
				new GetForetasteDetailAT(new OnHttpListener<Foretaste>() {
					@Override
					public void onRequest(Map<String, Object> params) {
						// Fixed item and activity ids, so every tap asks for the same detail.
						params.put("itemId", 5);
						params.put("activityId", 27);
					}

					@Override
					public void onSuccess(Foretaste data, DataListContainer<Foretaste> container) {
						String text = "@@@@:" + data.toString();
						LogUtils.d(text);
						ToastUtils.show(text);
					}

					@Override
					public void onFailed(String errorMsg, int errorCode) {
						LogUtils.d("@" + errorMsg);
					}

					@Override
					public void onResponse(String json) {
						LogUtils.d("@@" + json);
					}
				})
						.execute();
				break;
		}
	}

	class TestAdapter extends RecyclerView.Adapter<MyViewHolder> {

		@Override
		public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			View v = LayoutInflater.from(getContext()).
					inflate
							(android.R.layout.simple_list_item_1, parent, false);
			return new MyViewHolder(v);
		}

		@Override
		public void onBindViewHolder(MyViewHolder holder, int position) {
			// position is zero-based, so position 0 shows as row 1.
			holder.setText("这个第" + (position + 1) + "个View");
		}

		@Override
		public int getItemCount() {
			// Fixed count: the list always has exactly 100 rows, positions 0 to 99.
			return 100;
		}
	}

	class MyViewHolder extends RecyclerView.ViewHolder {
		private TextView text;

		public MyViewHolder(View itemView) {
			super(itemView);
			// Finds the single text view that simple_list_item_1 provides under text1.
			text = itemView.findViewById(android.R.id.text1);
		}

		public void setText(String txt) {
			text.setText(txt);
		}
	}
}
