/*
 * Base list adapter that binds a List<T> to row views through a subclass's getLayout and setView,
 * and asks for further pages while the user scrolls. After each row is bound, preLoad checks
 * whether the shown position is within preLoadLimit of the end. If it is, preLoad derives the next
 * page number from the current list size and hands it once to the OnPageLoadListener. The caller
 * is expected to append the new rows with addList, and setList and clear reset the page guard so
 * that a refreshed list can page again.
 */
package com.sollalix.base.app;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sollalix.base.utils.log.LogUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public abstract class WBaseAdapter<T> extends android.widget.BaseAdapter implements Serializable{
	
	protected List<T> mList;
	protected Context mContext;
	public static final int AUTO_LOAD_MORE = 1020;
	/**
	 * Only one listener is kept; a later call replaces the earlier one.
	 */
	public void addLoadListener(OnPageLoadListener listener){
		mListener = listener;
	}
	private int preLoadLimit = 1;//预加载阀值（用户滑动到剩余这些item时预加载）
	private int mPageCount = 10;//每页加载个数
	private int mPage = 1;//将要加载的页码
	private int mLastPage = 1;//防止重复加载同一页数据flag
	protected OnPageLoadListener mListener;
	public interface OnPageLoadListener{
		void onPageLoad(int page);
	}


	protected boolean enableViewHolder = true;

	public WBaseAdapter(Context context) {
		mContext = context;
	}

	@Override
	public int getCount() {
		return mList == null ? 0 : mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList == null ? null : mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		T bean = mList.get(position);

		// With view reuse on, a recycled view is bound as is and isHead/getHead are never
		// consulted; with it off, a new view is inflated on every call, choosing the head layout
		// when isHead is true.
		if (enableViewHolder) {
			if (convertView == null) {

				convertView = LayoutInflater.from(mContext).inflate(getLayout(), parent, false);

			}

			ViewHolder.getViewHolder(convertView);
		}else{

			if (isHead(bean)){

				convertView = LayoutInflater.from(mContext).inflate(getHead(), parent, false);
			}else{
				convertView = LayoutInflater.from(mContext).inflate(getLayout(), parent, false);
			}

		}
		setView(convertView, bean,position);

		// Runs after setView, so paging is triggered by the row that was just bound.
		preLoad(position);
		return convertView;
	}


	/**
	 * 如果使用多个头部局,需要重写这个方法
	 * @return
	 */
	protected boolean isHead(T bean) {
		return false;
	}
	public List<T> getList(){
		return mList;
	}
	/**
	 * 自动加载分页数据 在getView中会自动判断和调用 无需调用其他方法
	 * @param position 当前显示的位置
	 */
	private void preLoad(int position) {
		int left = mList.size() - position;//剩余未显示的个数
		if (left <= preLoadLimit) {//达到阀值 准备加载下一页
			// Rounds the size up to whole pages and adds one: 20 loaded items with mPageCount 10
			// give (20 + 9) / 10 + 1 = 3. With preLoadLimit 1, left reaches 1 when the last row
			// (position size - 1) is shown.
			mPage = (mList.size()+mPageCount -1)/mPageCount +1;//根据已加载个数计算下一页页码

			LogUtils.d("debug", "已加载数据还剩" + left + "条; 数据不够了！准备加载下一页！");
			// mLastPage starts at 1, and setList and clear set it back to 1, so page 1 is never
			// requested here; the same page is also not requested twice even if the earlier
			// request failed.
			if (mLastPage != mPage) {//页码未请求过才加载
				LogUtils.d("debug", "当前第" + mLastPage + "页,正准备加载第" + mPage + "页");
				mLastPage = mPage;//记录上次请求的页码，防止重复请求
				load(mPage);//进入自定义接口方法开始请求
			} else {
				LogUtils.d("debug", "正在加载第" + mPage + "页中,请稍后...");
			}
		}
	}
	public void load(int page){
		if(mListener != null){
			mListener.onPageLoad(page);//当前请求的页
		}
	}
	/**
	 * 如果使用多个头部局，要重写这个方法
	 * 
	 * @return
	 */
	protected int getHead() {
		return 0;
	}

	/**
	 * refresh data 刷新数据
	 * 
	 * @param list
	 */
	public void setList(List<T> list) {
		mList = list;
		if (mList == null) {//为 null 时使用空列表
			mList = new ArrayList<T>();
		}
		// Resetting the guard lets page 2 be requested again after a refresh.
		mLastPage = 1;
		notifyDataSetChanged();
	}

	public void addData(T data) {
		if (mList == null) {
			mList = new ArrayList<T>();
		}

		mList.add(data);
		notifyDataSetChanged();
	}
	public void addData(int position, T data) {
		if (mList == null) {
			mList = new ArrayList<T>();
		}
		mList.add(position,data);
		notifyDataSetChanged();
	}
	public void addList(List<T> list) {
		if (mList == null) {
			// Adopts the caller's list itself, so later adds change that same list.
			mList = list;
		} else {
			mList.addAll(list);
		}
		notifyDataSetChanged();
	}
	public void addList(int position, List<T> list) {
		if (mList == null) {
			mList = list;
		} else {
			mList.addAll(position, list);
		}
		notifyDataSetChanged();
	}

	public void removeItem(T item) {
		if (mList != null) {
			mList.remove(item);
			notifyDataSetChanged();
		}
	}

	public T removeItem(int position) {
		T t = null;
		if (mList != null) {
			t = mList.remove(position);
			notifyDataSetChanged();
		}

		return t;
	}

	public void clear() {
		if (mList != null) {
			mList.clear();
			// Drops the list after emptying it, so getCount returns 0 and the next addData starts
			// a new ArrayList.
			mList = null;
		}
		mLastPage = 1;
		notifyDataSetChanged();
	}

	protected <T extends View> T get(View convertView, int id) {
		return ViewHolder.get(convertView, id);
	}

	protected abstract int getLayout();

	protected abstract void setView(View convertView, T bean,int position);

}
