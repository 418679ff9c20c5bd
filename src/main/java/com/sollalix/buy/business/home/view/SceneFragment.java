/*
 * Lists the content of one scene, ten items per page. requestData asks for the items of scene
 * mCategory at page mCurrentPage, both fields of BaseListFragment. A success goes to setResult and
 * a failure to setError. Each item becomes a row showing its model's title, user name, avatar and
 * cover, and tapping the row opens that model's detail page. Pull-to-refresh is turned off for
 * this list.
 */
package com.sollalix.buy.business.home.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvenex.base.app.BaseListFragment;
import com.cyvenex.base.app.ListBaseAdapter;
import com.cyvenex.base.ioc.annotation.ContentView;
import com.cyvenex.base.ioc.annotation.ViewById;
import com.sollalix.base.utils.ImageDownLoader.MyImageDownLoader;
import com.sollalix.base.utils.httpBaseJavabean.DataListContainer;
import com.sollalix.buy.R;
import com.sollalix.buy.api.OnHttpListener;
import com.sollalix.buy.api.remote.SollalixApi;
import com.sollalix.buy.entity.ContentContainer;
import com.sollalix.buy.utils.IntentHelper;

import java.util.List;
import java.util.Map;

public class SceneFragment extends BaseListFragment<ContentContainer, SceneFragment.ViewHolder> {

	@Override
	protected boolean enablePTR() {
		return false;
	}

	@Override
	protected ListBaseAdapter<ContentContainer, ViewHolder> getListAdapter() {
		return new ListBaseAdapter<ContentContainer, ViewHolder>(getContext()) {
			@Override
			protected int getItemTypeByItem(ContentContainer item) {
				// Every item uses row type 0, so createViewHolder always builds the one item_scene
				// layout.
				return 0;
			}

			@Override
			protected void onBindViewHolder(int position, SceneFragment.ViewHolder viewHolder, final ContentContainer item) {
				// The listener is set again on each bind so it opens the item bound in this call.
				viewHolder.root.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						IntentHelper.openContentDetail(item.model);
					}
				});
				viewHolder.intro.setText(item.model.title);
				viewHolder.username.setText(item.model.userName);
				MyImageDownLoader.displayImage_Head(item.model.userImage, viewHolder.portrait, 0);
				MyImageDownLoader.displayImage_Pic(item.model.bannerImage, viewHolder.cover, 0);
			}

			@Override
			protected SceneFragment.ViewHolder createViewHolder(int itemType) {
				return new SceneFragment.ViewHolder(getContext(), itemType);
			}
		};
	}

	@Override
	protected void requestData() {
		SollalixApi.loadSubjectList(new OnHttpListener<List<ContentContainer>>() {
			@Override
			public void onRequest(Map<String, Object> params) {
				params.put("sceneId", mCategory);
				params.put("page", mCurrentPage);
				// Keep this equal to getPageSize, which also returns 10.
				params.put("pageSize", 10);
			}

			@Override
			public void onSuccess(List<ContentContainer> scenes, DataListContainer<List<ContentContainer>> listDataListContainer) {
				setResult(scenes);
			}

			@Override
			public void onFailed(String errorMsg, int errorCode) {
				setError(errorMsg);
			}

			@Override
			public void onResponse(String json) {

			}
		});
	}

	@Override
	protected int getPageSize() {
		return 10;
	}

	@ContentView(R.layout.item_scene)
	public static class ViewHolder extends ListBaseAdapter.ViewHolder {
		@ViewById(R.id.item_scene_intro)
		public TextView intro;
		@ViewById(R.id.item_scene_username)
		public TextView username;
		@ViewById(R.id.item_scene_buyNumber)
		public TextView buyNumber;
		@ViewById(R.id.item_scene_cover)
		public ImageView cover;
		@ViewById(R.id.item_scene_root)
		public View root;
		@ViewById(R.id.item_scene_portrait)
		public ImageView portrait;

		public ViewHolder(Context context, int itemType) {
			super(context, itemType);
		}
	}
}
