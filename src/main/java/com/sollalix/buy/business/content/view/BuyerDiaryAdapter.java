/*
 * Row adapter for buyer diary entries. setView fills each row's avatar, name, date and text from
 * the bean, then turns the entry's image set into a URL list for a nested picture grid. The grid
 * helper hides the grid when there are no images; otherwise it picks the column count and the
 * adapter by how many images there are.
 */
package com.sollalix.buy.business.content.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.sollalix.base.app.AppActivityManager;
import com.sollalix.base.app.WBaseAdapter;
import com.sollalix.base.utils.ImageDownLoader.MyImageDownLoader;
import com.sollalix.buy.R;
import com.sollalix.buy.business.imagePreview.GoldenProportionPictureAdapter;
import com.sollalix.buy.business.imagePreview.PictureAdapter;
import com.sollalix.buy.entity.BuyerDiary;

import java.util.ArrayList;
import java.util.List;

public class BuyerDiaryAdapter extends WBaseAdapter<BuyerDiary> {

    public BuyerDiaryAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getLayout() {
        return R.layout.item_buyer_diary;
    }

    @Override
    protected void setView(View convertView, final BuyerDiary bean, int position) {

        ImageView mogoPortrait = get(convertView, R.id.item_buyer_diary_recommend);
        MyImageDownLoader.displayImage_Pic(bean.userImage, mogoPortrait, 0);

        TextView mogoUserName = get(convertView, R.id.item_buyer_diary_username);
        mogoUserName.setText(bean.username);

        TextView mogoDatetime = get(convertView, R.id.item_buyer_diary_datetime);
        mogoDatetime.setText(bean.createDate);

        TextView mogoTitle = get(convertView, R.id.item_buyer_diary_title);
        mogoTitle.setText(bean.content);

        GridView mogoGridView = get(convertView, R.id.item_buyer_diary_images);
        // A null noteDetail leaves this list empty, which hides the grid below instead of failing.
        List<String> images = new ArrayList<>();
        if (bean.noteDetail != null) {
            for (BuyerDiary.ImageSet image : bean.noteDetail) {
                images.add(image.imageUrl);
            }
        }
        setImageToGridView(mogoGridView, images);
    }

    /**
     * @Params gridView giew
     * @Params images 参数是图片地址集合
     */
    private void setImageToGridView(GridView gridView, List<String> images) {

        // colNum is indexed by image count: 2 images give 2 columns, 4 give a 2x2 grid, and 3 or 5
        // to 9 give 3 columns.
        int[] colNum = {0, 1, 2, 3, 2, 3, 3, 3, 3, 3};
        // Only the first URL is checked for emptiness, so a blank first entry hides the whole grid
        // even if later entries are set.
        if (images == null || images.size() == 0 || TextUtils.isEmpty(images.get(0))) {
            gridView.setVisibility(View.GONE);
            return;
        }

        if (images.size() > 0 && (images.size() <= 9)) {
            gridView.setVisibility(View.VISIBLE);
        } else {
            // More than nine images would index past colNum, so the grid is left as it was.
            return;
        }
        /** 根据图片数量来确定列生不生成列数 */
        int numColumns = colNum[images.size()];
        gridView.setNumColumns(numColumns);
        // A single image uses GoldenProportionPictureAdapter in one column, while two or more use
        // PictureAdapter. Both take the current activity from AppActivityManager rather than this
        // adapter's context.
        if (images.size() == 1) {
            GoldenProportionPictureAdapter adapter = new GoldenProportionPictureAdapter(
                    AppActivityManager.getAppManager().currentActivity(),
                    images,
                    numColumns);
            gridView.setAdapter(adapter);
        } else {
            PictureAdapter adapter = new PictureAdapter(
                    AppActivityManager.getAppManager().currentActivity(),
                    images,
                    numColumns);
            gridView.setAdapter(adapter);
        }
    }
}
