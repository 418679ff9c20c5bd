/*
 * Shows a list of Scene objects as a four-column grid of their titles inside a caller-supplied
 * RelativeLayout, and reports which scene was tapped. The constructor turns each scene's title
 * into a one-entry map under "ItemText", in list order, so one grid position indexes both the map
 * list and the scene list. A caller may register a SceneListener and then calls showGridView. A
 * tap hands the listener that position and scene, then removes the grid and hides the layout.
 */
package com.sollalix.base.widget.Dialog.SceneList;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;

import com.sollalix.buy.R;
import com.sollalix.buy.entity.Scene;

import java.util.ArrayList;
import java.util.HashMap;

public class ShowGridView {

	private Context mContext = null;
	private ArrayList<HashMap<String, String>> listData ;

	private ArrayList<Scene> list = new ArrayList<Scene>();
	private SceneListener<Scene> listener;
	private GridView mGridView;
	
	public ShowGridView(Context context,	ArrayList<Scene> list){
		this.mContext = context;
		this.list = list;
		this.listData = new ArrayList<HashMap<String, String>>();
		// list must not be null, because the loop reads its size; an empty list gives an empty
		// grid.
		for(int i=0;i<this.list.size();i++){
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("ItemText", list.get(i).title);
			listData.add(map);
		}
	}
	
    /**
     * 设置按钮事件监听
     *
     * @return
     */
    public ShowGridView setMyBuilderSceneDialogListener(SceneListener<Scene> listener) {
    	// Returns this so the call can be chained onto the constructor.
    	this.listener = listener;
        return this;
    }
	
	/**
	 * 获取数据源
	 * @return
	 */
	private ArrayList<HashMap<String, String>> getListData() {
		// The constructor already fills listData, so this branch builds the maps only when the
		// field is null at this point.
		if(null == listData && null != list){
			listData = new ArrayList<HashMap<String, String>>();
			for(int i=0;i<list.size();i++){
				HashMap<String, String> map = new HashMap<String, String>();
				map.put("ItemText", list.get(i).title);
				
				listData.add(map);
			}
		}
		return listData;
	}
	
	/**
	 * 显示Gridview
	 * @param layout 父容器
	 * @return 
	 */
	public ShowGridView showGridView(final RelativeLayout layout) {
		layout.setVisibility(View.VISIBLE);
		// The grid is created once and reused; a later call after a pick adds it back, because
		// the click handler removed it from the layout.
		if(null == mGridView){
			mGridView =new  GridView(mContext);
			// Four columns: for example, ten scenes lay out as rows of 4, 4 and 2.
			mGridView.setNumColumns(4); // 设置每行列数
			mGridView.setHorizontalSpacing(10);
			mGridView.setVerticalSpacing(5);
			RelativeLayout.LayoutParams params =new  RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
			params.setMargins(20, 0, 0, 20);
			mGridView.setLayoutParams(params); // 设置GridView布局参数
			layout.addView(mGridView);
		} else if (mGridView.getParent() == null) {
			layout.addView(mGridView);
		}
		//生成适配器
		if(null != getListData()){
			SimpleAdapter saImageItems = new SimpleAdapter(mContext,
					getListData(),//数据来源
					R.layout.scene_dialog_item,
					//动态数组与子项对应的键
					new String[] {"ItemText"},
					//子项布局里的TextView ID
					new int[] {R.id.scene_dialog_item_tv} );	
			//添加并且显示
			mGridView.setAdapter(saImageItems);
	
			//添加消息处理
			mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View v, int position,long id) {
					if(listener != null){
						// The position indexes list directly, which works because listData was
						// built from list in the same order.
						listener.onClick(position, list.get(position));
					}
					layout.removeView(mGridView);
					layout.setVisibility(View.GONE);
				}			
			});
		}
		
		return this;
	}

	
}
