/*
 * Binds each PhotoInfo to a square grid cell that shows the photo, a selection overlay and a state
 * icon. Every bind first resets the views to their unselected look. It then loads the image from
 * the small-file path or, when that path is empty, from ThumbnailsUtil.get with the image id and
 * full path, and finally shows the overlay and chosen icon for chosen beans. Click handling is
 * left to subclasses through setOnClick, which is called last in each bind.
 */
package com.sollalix.buy.business.selectPhoto.clipPhotoFragment;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.sollalix.base.app.WBaseAdapter;
import com.sollalix.base.utils.log.LogUtils;
import com.sollalix.base.utils.phone.PhoneInfo;
import com.sollalix.buy.R;
import com.util.localphotodemo.bean.PhotoInfo;
import com.util.localphotodemo.util.ThumbnailsUtil;

public abstract class PhotoAdapter extends WBaseAdapter<PhotoInfo> {
    private int mIntPicMaxCount = -1;

    public PhotoAdapter(Context context) {
        super(context);
    }

    @Override
    protected void setView(View view, final PhotoInfo bean, int position) {
        get(view, R.id.gridview_item_photo_rl_all).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            }
        });
        // The side is 30% of PhoneInfo.mIntKuangDu, truncated to an int, so 1080 gives 324.
        int mIntWH = (int) (PhoneInfo.mIntKuangDu * 0.3);
        final ImageView mIv_Photo = view.findViewById(R.id.gridview_item_photo_iv_photo);// 图片本身
        ImageView mIv_C50 = view.findViewById(R.id.gridview_item_photo_iv_c50);
        ImageView mIv_State = view.findViewById(R.id.gridview_item_photo_iv_state);

        RelativeLayout.LayoutParams mLP1 = null;
        if (mLP1 == null) {
            mLP1 = (RelativeLayout.LayoutParams) mIv_Photo.getLayoutParams();
        }
        mLP1.width = mIntWH;
        mLP1.height = mIntWH;
        mIv_Photo.setLayoutParams(mLP1);
        // The overlay gets the same params object as the photo, so it always matches the photo's
        // size.
        mIv_C50.setLayoutParams(mLP1);

        // Reset to the defaults so that nothing from an earlier bind of this view stays visible.
        mIv_State.setImageResource(R.mipmap.fbck_btn_weixuanzhong);
        mIv_C50.setVisibility(View.GONE);
        mIv_Photo.setImageResource(R.mipmap.fbck_btn_zhaopian1);
        mIv_State.setVisibility(View.GONE);

        String strPath = bean.getPath_samll_file();

        if (TextUtils.isEmpty(strPath)) {
            strPath = ThumbnailsUtil.get(bean.getImage_id(), bean.getPath_file());
        }
        LogUtils.d(position + ", bean =" + bean.toString());
        mIv_Photo.setImageURI(Uri.parse(strPath));

        mIv_State.setVisibility(View.VISIBLE);
        if (bean.isChoose()) {
            mIv_C50.setVisibility(View.VISIBLE);
            mIv_State.setImageResource(R.mipmap.fbck_btn_xuanzhong);
        }

        setOnClick(view, bean, position);
    }

    @Override
    protected int getLayout() {
        return R.layout.gridview_item_photo;
    }

    /**
     * Called at the end of each setView with the cell view, so the subclass can attach its own tap
     * handling.
     */
    abstract void setOnClick(View convertView, PhotoInfo bean, int position);

}
