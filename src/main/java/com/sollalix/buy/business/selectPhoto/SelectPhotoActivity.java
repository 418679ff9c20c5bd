/*
 * Lets the user pick photos from the device's albums and returns the absolute paths of the chosen
 * ones. PhotoFolderFragment hands over the album list through onList_AlbumInfo and reports a
 * tapped album through onPhotoFolderListener. The activity then clears that album's choose flags
 * and swaps in a PhotoFragment with the album's photos and the pick limit. PhotoFragment sends its
 * updated list back through onPhotoListener, and the title bar's "完成" text reads the flags from
 * the latest list.
 */
package com.sollalix.buy.business.selectPhoto;

import android.content.Intent;
import android.view.View;

import com.cyvenex.base.ioc.annotation.ContentView;
import com.sollalix.base.app.BaseActivity;
import com.sollalix.base.utils.ToastUtils;
import com.sollalix.buy.R;
import com.sollalix.buy.business.selectPhoto.clipPhotoFragment.PhotoFragment;
import com.sollalix.buy.business.selectPhoto.folderPhotoFragment.PhotoFolderFragment;
import com.util.localphotodemo.bean.AlbumInfo;
import com.util.localphotodemo.bean.PhotoInfo;
import com.util.localphotodemo.bean.PhotoSerializable;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择照片:先列出相册,点相册后在其图片中最多选"MaxCount"张,点"完成"把所选图片的路径
 * 以"PhotoPaths"(ArrayList<String>)返回给调用者(RESULT_OK)。
 */
@ContentView(R.layout.activity_select_photo)
public class SelectPhotoActivity extends BaseActivity implements PhotoFragment.OnPhotoListener,
        PhotoFolderFragment.OnPhotoFolderListener {

    public static final String RESULT_PHOTO_PATHS = "PhotoPaths";

    /**
     * Pick limit used when the caller passes no "MaxCount" extra.
     */
    private int mMaxCount = 9;
    /**
     * Album list from the folder fragment; onPhotoFolderListener indexes into it, so its positions
     * must match the rows the fragment shows.
     */
    private List<AlbumInfo> mList_AlbumInfo = new ArrayList<AlbumInfo>();
    /*当前打开的相册的图片(含选中状态)*/
    private List<PhotoInfo> mList_Photo = new ArrayList<PhotoInfo>();

    @Override
    protected void initData() {
        super.initData();
        // A missing "MaxCount" extra keeps the default of 9.
        mMaxCount = getIntent().getIntExtra("MaxCount", mMaxCount);
    }

    @Override
    protected void initView() {
        super.initView();
        getTitleBar().setTitle("选择照片");
        getTitleBar().setRight(0, "完成");
        // The album list is not put on the back stack, so pressing back from it leaves the
        // activity.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.activity_select_photo_content, new PhotoFolderFragment("PhotoFolderFragment"))
                .commit();
    }

    @Override
    protected void initClick() {
        super.initClick();
        getTitleBar().getRightText().setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_bar_rightText:
                // Paths follow the order of mList_Photo, not the order in which photos were
                // tapped.
                ArrayList<String> paths = new ArrayList<String>();
                for (PhotoInfo photo : mList_Photo) {
                    if (photo.isChoose()) {
                        paths.add(photo.getPath_absolute());
                    }
                }
                // With nothing chosen the activity stays open and sets no result.
                if (paths.isEmpty()) {
                    ToastUtils.show("请选择照片！");
                    break;
                }
                Intent data = new Intent();
                data.putStringArrayListExtra(RESULT_PHOTO_PATHS, paths);
                setResult(RESULT_OK, data);
                finish();
                break;
            default:
                super.onClick(v);
                break;
        }
    }

    @Override
    public void onList_AlbumInfo(List<AlbumInfo> list) {
        // A null list keeps the previous one, so later album taps still find their positions.
        if (list != null) {
            mList_AlbumInfo = list;
        }
    }

    @Override
    public void onPhotoFolderListener(int position) {
        // position must be within mList_AlbumInfo, otherwise get throws IndexOutOfBoundsException.
        AlbumInfo album = mList_AlbumInfo.get(position);
        // PhotoFragment counts picks from zero, so the album opens with nothing chosen.
        for (PhotoInfo photo : album.getList()) {
            photo.setChoose(false);
        }
        // Until onPhotoListener replaces it, "完成" reads the album's own list, whose flags were
        // just cleared.
        mList_Photo = album.getList();
        PhotoSerializable photoSerializable = new PhotoSerializable();
        photoSerializable.setList(album.getList());
        // addToBackStack makes back return to the album list instead of closing the activity.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.activity_select_photo_content, new PhotoFragment(position, mMaxCount, photoSerializable))
                .addToBackStack(null)
                .commit();
    }

    @Override
    public void onPhotoListener(int position, List<PhotoInfo> list) {
        // The newest list from PhotoFragment replaces the old one, so "完成" reports the choices
        // made there.
        mList_Photo = list;
    }
}
