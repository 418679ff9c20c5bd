/*
 * PagerAdapter that keeps a data list and a parallel cache of page views made by getView.
 * instantiateItem takes the cached view for a position, or creates it and grows the cache up to
 * that position, then binds it with setView and adds it to the container. destroyItem only
 * detaches the view, so the cached view is reused when the page returns. setList replaces the data
 * and rebuilds the cache with one fresh view per item before notifying the pager.
 */
package com.cyvenex.base.app;

import android.content.Context;
import androidx.viewpager.widget.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 把 ViewPager 的 PagerAdapter 基类提出来Demo
 *
 */
public abstract class BasePagerAdapter<V extends View,E> extends PagerAdapter {
    private List<E> mList = new ArrayList<>();
    private List<V> mViewList = new ArrayList<>();

    public BasePagerAdapter(Context context) {
        this.mList = new ArrayList<>();
        mContext = context;
    }

    /**
     * The given list is stored as is, so later changes to it show up in getCount.
     */
    public BasePagerAdapter(Context context,List<E> list) {
        this.mList = list;
        mContext = context;
    }

    /**
     * [实体操作] 设置要显示的实体资料
     *
     * @param list 要显示的结果实体
     */
    public void setList(List<E> list) {
        if (list == null) {
            list = new ArrayList<>();
        }
        this.mList = list;
        mViewList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            mViewList.add(getView());
        }
        notifyDataSetChanged();
    }

    public List<E> getList() {
        return this.mList;
    }

    /**
     * 获取当前的视图
     *
     * @param pos  当前视图的位置
     * @return 返回当前的视图
     */
    public V getViewByPosition(int pos){
        // Only positions already cached by setList or instantiateItem are valid; others throw
        // IndexOutOfBoundsException from the list.
        return mViewList.get(pos);
    }


    protected Context mContext;


    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the view itself as the page key, so identity comparison is
        // enough.
        return view == object;
    }

    public abstract V getView();

    public abstract void setView(E obj,V view,int pos);

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        E entity = mList.get(position);
        V view ;
        // Example: with 2 cached views and position 4, a new view is made, the loop adds views for
        // indexes 2 and 3, and the new view lands at index 4.
        if(mViewList.size()>position){
            view = mViewList.get(position);
        }else{
            view = getView();
            // grow the cache so the new view lands at its position
            while (mViewList.size() < position) {
                mViewList.add(getView());
            }
            mViewList.add(view);
        }
        // Rebinding happens every time a page is instantiated, including reused cached views.
        setView(entity, view, position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the view that instantiateItem added; after setList the cache holds fresh views.
        container.removeView((View) object);
    }

}
