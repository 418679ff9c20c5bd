/*
 * Shows one album's photos in a grid and lets the user toggle them, up to mMaxCount, sending the
 * whole list to the host after each tap. init needs mPhotoSerializable, which is set by the
 * three-argument constructor or by setPhotoSerializable beforehand. init copies its entries into a
 * new list, but the PhotoInfo objects are the same ones, so choice changes also show in the source
 * list. The host activity must implement OnPhotoListener, since onAttach casts it. Image loading
 * pauses while the grid scrolls and resumes when it stops.
 */
package com.sollalix.buy.business.selectPhoto.clipPhotoFragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;

import com.cyvenex.base.ioc.annotation.ContentView;
import com.sollalix.base.app.BaseFragment;
import com.sollalix.base.utils.ToastUtils;
import com.sollalix.base.utils.log.LogUtils;
import com.sollalix.buy.R;
import com.util.localphotodemo.bean.PhotoInfo;
import com.util.localphotodemo.bean.PhotoSerializable;
import com.util.localphotodemo.util.UniversalImageLoadTool;

import java.util.ArrayList;
import java.util.List;

@ContentView(R.layout.fragment_photoselect)
@SuppressLint("ValidFragment")
public class PhotoFragment extends BaseFragment {
    public interface OnPhotoListener {
        void onPhotoListener(int position, List<PhotoInfo> list);
    }

    private List<PhotoInfo> list;
    private int count;
    private OnPhotoListener onPhotoSelectClickListener;
    private GridView gridView;
    private PhotoAdapter photoAdapter;
    /**
     * One more than the number of photos chosen by taps here, so it runs from 1 to mMaxCount + 1.
     */
    private int hasSelect = 1;
    private int mMaxCount = 9;
    private PhotoSerializable mPhotoSerializable = null;
    private int mPosition = 0;

    /**
     * Leaves mPhotoSerializable null, so setPhotoSerializable must run before init.
     */
    public PhotoFragment(String fragmentKey) {
        super(fragmentKey);
    }

    /**
     * position is stored as mPosition and passed back unchanged in every OnPhotoListener
     * callback.
     */
    public PhotoFragment(int position, int maxCount, PhotoSerializable photoSerializable) {
        super("PhotoFragment");
        mPosition = position;
        mMaxCount = maxCount;
        hasSelect = 1;
        mPhotoSerializable = photoSerializable;

    }

    public void setPhotoSerializable(int position, int maxCount, PhotoSerializable photoSerializable) {
        mPosition = position;
        mMaxCount = maxCount;
        hasSelect = 1;
        mPhotoSerializable = photoSerializable;
        // A null photoSerializable throws here. The grid is not rebuilt, because init reads these
        // fields.
        LogUtils.d("PhotoFragment:" + position + ", mPhotoSerializable size:" + mPhotoSerializable.getList().size());
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (onPhotoSelectClickListener == null) {
            // Throws ClassCastException if the activity does not implement OnPhotoListener.
            onPhotoSelectClickListener = (OnPhotoListener) activity;
        }
    }

    @Override
    protected void init() {
        gridView = getRootView().findViewById(R.id.fragment_photoselect_gridview);
        list = new ArrayList<PhotoInfo>();
        list.clear();
        list.addAll(mPhotoSerializable.getList());
        hasSelect += count;
        photoAdapter = new PhotoAdapter(getContext()) {

            @Override
            void setOnClick(View convertView, PhotoInfo bean, final int position) {
                convertView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // A chosen photo is cleared only while hasSelect is above 1, and any other
                        // tap tries to choose. With mMaxCount 9, hasSelect reaches 10 after nine
                        // picks, so the next pick fails the check below and shows the limit toast.
                        if (list.get(position).isChoose() && hasSelect > 1) {
                            list.get(position).setChoose(false);
                            hasSelect--;
                        } else {
                            if (hasSelect < mMaxCount + 1) {
                                list.get(position).setChoose(true);
                                hasSelect++;
                            } else {
                                ToastUtils.show("最多选择" + mMaxCount + "张图片！");
                            }
                        }
                        // Sent after every tap, even a refused one, always with the position given
                        // at setup.
                        onPhotoSelectClickListener.onPhotoListener(mPosition, list);
                        // Redraws the cells so that setView shows the new choice state.
                        notifyDataSetChanged();
                    }
                });
            }
        };
        gridView.setAdapter(photoAdapter);
        photoAdapter.setList(list);
        gridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                ToastUtils.show("图片路径：" + list.get(position).getPath_absolute());
                // Returns false, so the long press is not reported as consumed.
                return false;
            }
        });
        gridView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Loading runs only while the grid is idle, and any other scroll state pauses it.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    UniversalImageLoadTool.resume();
                } else {
                    UniversalImageLoadTool.pause();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
    }

}
