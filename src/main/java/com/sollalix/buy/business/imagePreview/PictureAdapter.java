/*
 * Grid adapter that shows each image URL in the item_image layout. Tapping a cell turns the whole
 * list into Image entries and opens the full-screen preview at the tapped position. A subclass can
 * return false from getToPreviewActivity and handle the tap in toParentActivity instead.
 */
package com.sollalix.buy.business.imagePreview;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.sollalix.base.app.WBaseAdapter;
import com.sollalix.base.utils.ImageDownLoader.MyImageDownLoader;
import com.sollalix.buy.R;
import com.sollalix.buy.entity.Image;
import com.sollalix.buy.utils.IntentHelper;

import java.util.ArrayList;
import java.util.List;

public class PictureAdapter extends WBaseAdapter<String> {


    /**
     * The column count is accepted but not used.
     */
    public PictureAdapter(Context context, List<String> list, int numColumns) {
        super(context);
        // Stores the URLs in the inherited mList that the click handler iterates.
        addList(list);
    }

    @Override
    protected int getLayout() {
        return R.layout.item_image;
    }

    @Override
    protected void setView(View view, final String url, final int position) {

        ImageView iv_picture = get(view, R.id.item_image_iv_picture);

        // Loads the cell's URL into the picture view with a third argument of 0.
        MyImageDownLoader.displayImage_Pic(url, iv_picture, 0);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Evaluated on each tap, so an overriding subclass can choose per click.
                if(getToPreviewActivity()){
                    List<Image> list = new ArrayList<Image>();
                    // Keeps adapter order so the passed position matches the tapped cell.
                    for (String url : mList) {
                        Image bean = new Image();
                        // Every entry's id is the tapped position, and imagePath holds its URL.
                        bean.id = "" + position;
                        bean.imagePath = url;
                        list.add(bean);
                    }

                    IntentHelper.openPreviewActivity(list, position);
                }else {
                    toParentActivity();
                }
            }
        });
    }

    /**
     * True routes taps to the preview screen.
     */
    protected boolean getToPreviewActivity(){
        return true;
    }

    /**
     * Empty here; called only when getToPreviewActivity returns false.
     */
    protected void toParentActivity(){

    }
}
