/*
 * Base RecyclerView adapter that shows a data list between an optional single header view and an
 * optional single footer view, and asks for the next page when the last data row is bound.
 * Subclasses create and bind the item views, while the header and footer are given as ready views.
 * Adapter position p maps to data index p - headViewSize. Paging goes out through load, which only
 * forwards the page number to the OnPageLoadListener; in the fragments, the results come back
 * through setList or addList.
 */
package com.sollalix.base.app;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.sollalix.base.utils.log.LogUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class RecyclerViewLinearAdapter<T,V extends View> extends RecyclerView.Adapter<RecyclerViewLinearAdapter.LinearViewHolder> {
    /**
     * setList replaces it by reference, so code that keeps the passed list shares it with the
     * adapter. clear sets it to null, so the members below check for null.
     */
    public List<T> mDataList = new ArrayList<T>(); // 用于绑定的数据源
    protected Context mContext;
    protected OnPageLoadListener mListener;
    private int mPage; // 当前加载到第几页，每页默认10条
    private int mLastPage; // 上次加载到第几页
    /**
     * 数据差几条的时候准备加载下一页
     */
    private int preLoadLimit;
    /**
     * Either 0 or 1; it shifts every data position by one when a header is set.
     */
    private int headViewSize = 0;
    /**
     * Either 0 or 1; with a footer, the last position belongs to the footer.
     */
    private int footViewSize = 0;
    private boolean isAddFoot = false;
    private boolean isAddHead = false;
    private View headView;
    private View footView;

    private final static int TYPE_HEADER = 0x0000;
    private final static int TYPE_ITEM = 0x0001;
    private final static int TYPE_FOOT = 0x0002;
    /**
     * 一页数据的长度
     */
    private int mPageCount = 10;

    public RecyclerViewLinearAdapter(Context context) {
        mContext = context;
    }

    public RecyclerViewLinearAdapter(Context context, List<T> dataList) {
        mContext = context;
        mDataList = dataList;
    }

    /**
     * Leaves mContext null, so subclasses that need it must use another constructor.
     */
    public RecyclerViewLinearAdapter(List<T> dataList) {
        mDataList = dataList;
    }

    /**
     * Unlike removeHeadView, this does not notify, so the header appears once the adapter is
     * attached or next notified.
     */
    public void addHeadView(View view){
        headView = view;
        headViewSize = 1;
        isAddHead = true;
    }
    public void removeHeadView(){
        headView = null;
        headViewSize = 0;
        isAddHead = false;
        notifyDataSetChanged();
    }
    /**
     * Does not notify, so the footer appears on the next attach or notify.
     */
    public void addFootView(View view){
        footView = view;
        footViewSize = 1;
        isAddFoot = true;
    }
    public void removeFootView(){
        footView = null;
        footViewSize = 0;
        isAddFoot = false;
        notifyDataSetChanged();
    }

    /**
     * Example with a header, 3 items and a footer: getItemCount is 5, position 0 is the header, 4
     * is the footer, and positions 1 to 3 are items for data indexes 0 to 2.
     */
    @Override
    public int getItemViewType(int position) {
        if(headViewSize == 1 && position == 0){
            return TYPE_HEADER;
        }
        if(footViewSize == 1 && position == getItemCount() -1 ){
            return TYPE_FOOT;
        }
        return TYPE_ITEM;
    }

    /**
     * Header and footer holders wrap the same stored view instances; only item holders get a new
     * view from createItemView.
     */
    @Override
    public LinearViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
         View view = null;
        switch (viewType){
            case TYPE_HEADER:
                view = headView;
                break;
            case TYPE_ITEM:
                view = createItemView();
                break;
            case TYPE_FOOT:
                view = footView;
                break;
        }
        return new LinearViewHolder(view);
    }

    /**
     * The header and footer have nothing to bind. Each bound item can start a preload.
     */
    @Override
    public void onBindViewHolder(LinearViewHolder holder, int position) {
        switch (getItemViewType(position)){
            case TYPE_ITEM:
                bindItemView(holder, mDataList.get(position - headViewSize), position-headViewSize);
                preLoad(position);
                break;
        }

    }

    @Override
    public int getItemCount() {
       // Treats a null list as empty, so the count stays valid after clear.
       return (mDataList == null ? 0 : mDataList.size()) + headViewSize + footViewSize;
    }

    /**
     * Resetting mLastPage to 0 lets preLoad request pages again after a reload. A null list
     * becomes an empty one.
     */
    public void setList(List<T> list) {
        mDataList = list;
        if (mDataList == null) {
            mDataList = new ArrayList<T>();
        }
        mLastPage = 0;
        notifyDataSetChanged();
    }

    public void addData(T data) {
        if (mDataList == null) {
            mDataList = new ArrayList<T>();
        }
        mDataList.add(data);
        notifyDataSetChanged();
    }

    public void addData(int position, T data) {
        if (mDataList == null) {
            mDataList = new ArrayList<T>();
        }
        mDataList.add(position, data);
        notifyDataSetChanged();
    }

    /**
     * After clear the data list is null, and the given list itself then becomes the data list.
     */
    public void addList(List<T> list) {
        if (mDataList == null) {
            mDataList = list;
        } else {
            mDataList.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void addList(int position, List<T> list) {
        if (mDataList == null) {
            mDataList = list;
        } else {
            mDataList.addAll(position, list);
        }
        notifyDataSetChanged();
    }

    public void removeItem(T data) {
        if (mDataList != null) {
            mDataList.remove(data);
            notifyDataSetChanged();
        }
    }

    public T removeItem(int position) {
        T data = null;
        if (mDataList != null) {
            data = mDataList.remove(position);
            notifyDataSetChanged();
        }
        return data;
    }

    /**
     * Leaves mDataList null; the add methods and getItemCount handle that case.
     */
    public void clear() {
        if (mDataList != null) {
            mDataList.clear();
            mDataList = null;
        }
        mLastPage = 0;
        notifyDataSetChanged();
    }

    protected abstract void bindItemView(LinearViewHolder viewHolder, T t, int position);

    protected abstract V createItemView();




    /**
     * Example for mPage: 25 items with 10 per page gives (25 + 9) / 10 + 1 = 4, the page after the
     * partial third page. mLastPage stops repeat requests for the same page while the last rows
     * rebind. A new request goes out only once the list size produces a different page number, or
     * after setList or clear started the paging over.
     */
    private void preLoad(int position) {

        // left counts the data rows after the one being bound: with 10 rows and data index 9
        // bound, left is 0.
        int left = mDataList.size() - 1 - (position - headViewSize);
        // preLoadLimit is private and not assigned in this class, so it stays 0 and a page is
        // requested only when the last data row binds.
        if (left <= preLoadLimit) {
            // 此处用总数加上一页count长度然后除以每页长度得到总页数,因为如果mDataList的长度小于一页的长度，total页数变为0
            mPage = (mDataList.size() + mPageCount - 1) / mPageCount + 1; // 最新一页number:total页数加上第一页
            LogUtils.d("debug", "已加载数据还剩" + left + "条; 数据不够了！准备加载下一页！");

            // With exactly 10 rows, mPage is (10 + 9) / 10 + 1 = 2; if the listener adds nothing,
            // mPage stays 2, and binding the last row again sends no new request.
            if (mLastPage != mPage) {
                LogUtils.d("debug", "当前第" + mLastPage + "页,正准备加载第" + mPage + "页");
                mLastPage = mPage; // 下一页即当前页
                load(mPage);
            } else {
                LogUtils.d("debug", "正在加载第" + mPage + "页中,请稍后...");
            }

        }
    }

    /**
     * The fragments also call this with page 1 on refresh; it leaves mLastPage unchanged, and
     * setList is what resets it.
     */
    public void load(int page) {
        if (mListener != null) {
            mListener.onPageLoad(page);
        }
    }

    public void setOnPageLoadListener(OnPageLoadListener listener) {
        mListener = listener;
    }

    /**
     * 通过设置监听器，加载下一页数据
     */
    public interface OnPageLoadListener {
        void onPageLoad(int currentPage);
    }

    /**
     * Plain holder that keeps only its view.
     */
    public static class LinearViewHolder extends RecyclerView.ViewHolder {
        public LinearViewHolder(View view) {
            super(view);
        }
    }


}
