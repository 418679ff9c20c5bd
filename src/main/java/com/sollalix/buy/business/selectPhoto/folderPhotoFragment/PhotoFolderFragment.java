/*
 * Lists photo folders. init starts a GetAlbumInfoAT. When the task delivers, onResult stores the
 * list, hands it to the host, hides the loading view, shows the no-data text for a null or empty
 * result and binds a PhotoFolderAdapter. A row tap sends only its position to the host. The host
 * activity must implement OnPhotoFolderListener, since onAttach casts it.
 */
package com.sollalix.buy.business.selectPhoto.folderPhotoFragment;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvenex.base.ioc.annotation.ContentView;
import com.sollalix.base.app.BaseFragment;
import com.sollalix.base.utils.log.LogUtils;
import com.sollalix.buy.R;
import com.util.localphotodemo.bean.AlbumInfo;

import java.util.ArrayList;
import java.util.List;

@ContentView(R.layout.fragment_photofolder)
public class PhotoFolderFragment extends BaseFragment {

    public interface OnPhotoFolderListener {
        void onList_AlbumInfo(List<AlbumInfo> list);

        void onPhotoFolderListener(int position);
    }

    private OnPhotoFolderListener photoFolderListener;

    private TextView tvNotData;
    private PhotoFolderAdapter listAdapter;
    private ListView listView;
    private LinearLayout loadingLay;
    /**
     * Starts empty and is replaced by the task's result, which may be null.
     */
    private List<AlbumInfo> mList_AlbumInfo = new ArrayList<>();

    public PhotoFolderFragment(String fragmentKey) {
        super(fragmentKey);
    }

    @Override
    protected void init() {
        this.tvNotData = getRootView().findViewById(R.id.fragment_photofolder_tv_not_data);
        this.listView = getRootView().findViewById(R.id.fragment_photofolder_listView);
        this.loadingLay = getRootView().findViewById(R.id.fragment_photofolder_loadingLay);


        // 查询所有图片所在的文件夹
        GetAlbumInfoAT mAT = new GetAlbumInfoAT(getActivity()) {
            @Override
            protected void onResult(List<AlbumInfo> list) {
                mList_AlbumInfo = list;
                // The listener gets the result before the empty check, so it may get null.
                photoFolderListener.onList_AlbumInfo(mList_AlbumInfo);
                loadingLay.setVisibility(View.GONE);
                // Logs 0 for a null list so that the log line itself cannot throw.
                LogUtils.d("XXXXXlist.size() = " + (list == null ? 0 : list.size()) + ";");
                if (mList_AlbumInfo == null || mList_AlbumInfo.size() == 0) {
                    tvNotData.setVisibility(View.VISIBLE);
                } else {
                    tvNotData.setVisibility(View.GONE);
                }
                // Binding is skipped once the fragment has no activity, though the host callback
                // above has already run.
                if (getActivity() != null) {
                    listAdapter = new PhotoFolderAdapter(getActivity(), mList_AlbumInfo);
                    listView.setAdapter(listAdapter);
                }
            }
        };
        mAT.execute();

        // Set right after execute, before any result arrives, so taps come only once the adapter
        // has rows.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                if (photoFolderListener != null) {
                    photoFolderListener.onPhotoFolderListener(position);
                }
            }
        });
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        if (photoFolderListener == null) {
            // Throws ClassCastException if the activity does not implement OnPhotoFolderListener,
            // and an existing listener is kept.
            photoFolderListener = (OnPhotoFolderListener) activity;
        }
    }

}
