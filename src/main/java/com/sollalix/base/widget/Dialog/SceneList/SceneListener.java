package com.sollalix.base.widget.Dialog.SceneList;

/**
 *场景选择对话框
 *泛型-接口
 */
public interface SceneListener<T>{
	/**
	 * 按钮点击事件
	 * @param position [int 选中position]
	 * @param t [Scene 场景对象]
	 */
	public void onClick(int position,T t);
}
