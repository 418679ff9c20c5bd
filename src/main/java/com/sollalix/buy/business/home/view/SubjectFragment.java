/*
 * Shows a paged list of subjects, ten per page and without PTR, where each row's card layout
 * depends on how many scene items the subject carries. requestData sends the current page to
 * SollalixApi and hands the returned list to setResult, or the error message to setError. For each
 * row the adapter computes a type from 1 to 4, builds the holder class for that type, then binds
 * the subject title and up to four scene-item images. Each image opens the detail screen for its
 * own scene item's Content when tapped.
 */
package com.sollalix.buy.business.home.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvenex.base.app.BaseListFragment;
import com.cyvenex.base.app.ListBaseAdapter;
import com.cyvenex.base.ioc.annotation.ContentView;
import com.cyvenex.base.ioc.annotation.ViewById;
import com.sollalix.base.utils.ImageDownLoader.MyImageDownLoader;
import com.sollalix.base.utils.httpBaseJavabean.DataListContainer;
import com.sollalix.buy.R;
import com.sollalix.buy.api.OnHttpListener;
import com.sollalix.buy.api.remote.SollalixApi;
import com.sollalix.buy.entity.Content;
import com.sollalix.buy.entity.HighQualityItem;
import com.sollalix.buy.utils.IntentHelper;

import java.util.List;
import java.util.Map;

public class SubjectFragment extends BaseListFragment<HighQualityItem, SubjectFragment.ViewHolder> {

    /**
     * Returns false, so the base list's PTR option is turned off for this screen.
     */
    @Override
    protected boolean enablePTR() {
        return false;
    }

    /**
     * Builds the row adapter: getItemTypeByItem picks the type, createViewHolder builds the
     * matching holder, and onBindViewHolder fills it with one subject.
     */
    @Override
    protected ListBaseAdapter<HighQualityItem, ViewHolder> getListAdapter() {
        return new ListBaseAdapter<HighQualityItem, ViewHolder>(getContext()) {
            @Override
            protected int getItemTypeByItem(HighQualityItem item) {
                // The item type is the scene-item count kept within 1 to 4, so null or empty gives
                // the one-image card and five or more give the four-image card of the first four.
                return  item.sceneItems == null || item.sceneItems.isEmpty() ? 1 : Math.min(item.sceneItems.size(), 4);
            }


            // Branches on the holder's itemType rather than on the item. Each cast is valid
            // because createViewHolder built that exact subclass for the same type number.
            @Override
            protected void onBindViewHolder(int position, SubjectFragment.ViewHolder viewHolder, final HighQualityItem item) {


                // Type 1 covers both a single scene item and a null or empty list; in the latter
                // case only the title is set here.
                if(viewHolder.itemType == 1){ //1

                    ViewHolder1 viewHolder1 = (ViewHolder1) viewHolder;

                    viewHolder1.title.setText(item.title);

                    // With a null or empty list this guard fails, so cover1 gets no image and no
                    // click listener from this call.
                    if(item.sceneItems != null && item.sceneItems.size() >= 1){

                        //大图

                        Content content1 = item.sceneItems.get(0).model;
                        // A scene item without a model leaves cover1 unchanged instead of failing
                        // on bannerImage.
                        if(content1 != null) {
                            MyImageDownLoader.displayImage_Pic(content1.bannerImage, viewHolder1.cover1);
                            // The anonymous listener can only capture a final local, so the
                            // current Content is copied into one before the listener is created.
                            final Content clickedContent = content1;
                            viewHolder1.cover1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    IntentHelper.openContentDetail(clickedContent);
                                }
                            });
                        }
                    }

                }else if(viewHolder.itemType == 2){ //2

                    ViewHolder2 viewHolder2 = (ViewHolder2) viewHolder;

                    viewHolder2.title.setText(item.title);

                    // A type-2 row has exactly two scene items, so this guard holds whenever the
                    // type came from getItemTypeByItem.
                    if(item.sceneItems != null && item.sceneItems.size() >= 2){

                        //大图

                        Content content1 = item.sceneItems.get(0).model;
                        if(content1 != null) {
                            MyImageDownLoader.displayImage_Pic(content1.bannerImage, viewHolder2.cover1);
                            final Content clickedContent = content1;
                            viewHolder2.cover1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    IntentHelper.openContentDetail(clickedContent);
                                }
                            });
                        }

                        //小图

                        content1 = item.sceneItems.get(1).model;
                        // content1 was reassigned to the second item's model, so it needs a fresh
                        // final copy for cover2's listener.
                        if(content1 != null) {
                            MyImageDownLoader.displayImage_Pic(content1.bannerImage, viewHolder2.cover2);
                            final Content clickedContent = content1;
                            viewHolder2.cover2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    IntentHelper.openContentDetail(clickedContent);
                                }
                            });
                        }
                    }

                }else if(viewHolder.itemType == 3){

                    ViewHolder3 viewHolder3 = (ViewHolder3) viewHolder;

                    viewHolder3.title.setText(item.title);

                    // Type 3 means exactly three scene items; the first fills only the large
                    // cover, the other two also show a title and a remark.
                    if(item.sceneItems != null && item.sceneItems.size() >= 3){

                        //大图

                        Content content = item.sceneItems.get(0).model;
                        if(content != null) {
                            MyImageDownLoader.displayImage_Pic(content.bannerImage, viewHolder3.cover1);
                            final Content clickedContent = content;
                            viewHolder3.cover1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    IntentHelper.openContentDetail(clickedContent);
                                }
                            });
                        }

                        // Second scene item: cover2 shows its image and title2 its title.
                        content = item.sceneItems.get(1).model;
                        if(content != null) {
                            MyImageDownLoader.displayImage_Pic(content.bannerImage, viewHolder3.cover2);
                            viewHolder3.title2.setText(content.title);
                            final Content clickedContent = content;
                            viewHolder3.cover2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    IntentHelper.openContentDetail(clickedContent);
                                }
                            });
                            // The remark field of the Content is what appears as the second
                            // subtitle.
                            viewHolder3.subTitle2.setText(content.remark);
                        }

                        // Third scene item fills cover3, title3 and subTitle3 in the same way.
                        content = item.sceneItems.get(2).model;
                        if(content != null) {
                            MyImageDownLoader.displayImage_Pic(content.bannerImage, viewHolder3.cover3);
                            viewHolder3.title3.setText(content.title);

                            final Content clickedContent = content;
                            viewHolder3.cover3.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    IntentHelper.openContentDetail(clickedContent);
                                }
                            });
                            viewHolder3.subTitle3.setText(content.remark);
                        }

                    }
                }
                else if(viewHolder.itemType == 4){

                    ViewHolder4 viewHolder4 = (ViewHolder4) viewHolder;

                    viewHolder4.title.setText(item.title);

                    // Type 4 also covers lists of five or more, for example seven items, so only
                    // indices 0 to 3 are read and the rest are not shown.
                    if(item.sceneItems != null && item.sceneItems.size() >= 4){

                        //大图

                        Content content = item.sceneItems.get(0).model;
                        // The first of the four items fills only the large cover, with no title or
                        // subtitle.
                        if(content != null) {
                            MyImageDownLoader.displayImage_Pic(content.bannerImage, viewHolder4.cover1);
                            final Content clickedContent = content;
                            viewHolder4.cover1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    IntentHelper.openContentDetail(clickedContent);
                                }
                            });
                        }

                        // Items two to four each fill an image, a title and a remark subtitle.
                        content = item.sceneItems.get(1).model;
                        if(content != null) {
                            MyImageDownLoader.displayImage_Pic(content.bannerImage, viewHolder4.cover2);
                            viewHolder4.title2.setText(content.title);
                            final Content clickedContent = content;
                            viewHolder4.cover2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    IntentHelper.openContentDetail(clickedContent);
                                }
                            });
                            viewHolder4.subTitle2.setText(content.remark);
                        }

                        content = item.sceneItems.get(2).model;
                        if(content != null) {
                            MyImageDownLoader.displayImage_Pic(content.bannerImage, viewHolder4.cover3);
                            viewHolder4.title3.setText(content.title);

                            final Content clickedContent = content;
                            viewHolder4.cover3.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    IntentHelper.openContentDetail(clickedContent);
                                }
                            });
                            viewHolder4.subTitle3.setText(content.remark);
                        }

                        // Fourth scene item, the last one this card shows.
                        content = item.sceneItems.get(3).model;
                        if(content != null) {
                            MyImageDownLoader.displayImage_Pic(content.bannerImage, viewHolder4.cover4);
                            viewHolder4.title4.setText(content.title);

                            final Content clickedContent = content;
                            viewHolder4.cover4.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    IntentHelper.openContentDetail(clickedContent);
                                }
                            });
                            viewHolder4.subTitle4.setText(content.remark);
                        }
                    }
                }
            }

            @Override
            protected SubjectFragment.ViewHolder createViewHolder(int itemType) {


                // Defaults to ViewHolder1, the one-image layout of type 1.
                SubjectFragment.ViewHolder viewHolder = new ViewHolder1(getContext(), itemType);

                // Types 2 to 4 replace the default holder. The type is passed into the holder so
                // onBindViewHolder can read it back and choose the cast.
                if(itemType == 2){
                    viewHolder = new ViewHolder2(getContext(), itemType);
                }
                else if(itemType == 3){
                    viewHolder = new ViewHolder3(getContext(), itemType);
                }
                else if(itemType == 4){
                    viewHolder = new ViewHolder4(getContext(), itemType);
                }

                return viewHolder;
            }
        };
    }

    /**
     * Common base of the four row holders, so the adapter's single holder type parameter covers
     * every card layout.
     */
    public abstract static class ViewHolder extends ListBaseAdapter.ViewHolder {

        public ViewHolder(Context context, int itemType) {
            super(context, itemType);
        }
    }

    /**
     * One-image card: the subject title and one cover.
     */
    @ContentView(R.layout.item_subject_style1)
    public static class ViewHolder1 extends ViewHolder {
        @ViewById(R.id.cover1) public ImageView cover1;
        @ViewById(R.id.title) public TextView title;

        public ViewHolder1(Context context, int itemType) {
            super(context, itemType);
        }
    }

    /**
     * Two-image card: the subject title with two covers and no per-item text.
     */
    @ContentView(R.layout.item_subject_style2)
    public static class ViewHolder2 extends ViewHolder {
        @ViewById(R.id.cover1) public ImageView cover1;
        @ViewById(R.id.cover2) public ImageView cover2;
        @ViewById(R.id.title) public TextView title;

        public ViewHolder2(Context context, int itemType) {
            super(context, itemType);
        }
    }

    /**
     * Three-image card: the first cover has no text, while covers 2 and 3 each pair with a title
     * and a subtitle.
     */
    @ContentView(R.layout.item_subject_style3)
    public static class ViewHolder3 extends ViewHolder {
        @ViewById(R.id.title) public TextView title;
        @ViewById(R.id.cover1) public ImageView cover1;

        @ViewById(R.id.cover2) public ImageView cover2;
        @ViewById(R.id.title2) public TextView title2;
        @ViewById(R.id.subTitle2) public TextView subTitle2;

        @ViewById(R.id.cover3) public ImageView cover3;
        @ViewById(R.id.title3) public TextView title3;
        @ViewById(R.id.subTitle3) public TextView subTitle3;

        public ViewHolder3(Context context, int itemType) {
            super(context, itemType);
        }
    }

    /**
     * Four-image card: like the three-image card with a fourth cover, title and subtitle added.
     */
    @ContentView(R.layout.item_subject_style4)
    public static class ViewHolder4 extends ViewHolder {
        @ViewById(R.id.title) public TextView title;
        @ViewById(R.id.cover1) public ImageView cover1;

        @ViewById(R.id.cover2) public ImageView cover2;
        @ViewById(R.id.title2) public TextView title2;
        @ViewById(R.id.subTitle2) public TextView subTitle2;

        @ViewById(R.id.cover3) public ImageView cover3;
        @ViewById(R.id.title3) public TextView title3;
        @ViewById(R.id.subTitle3) public TextView subTitle3;

        @ViewById(R.id.cover4) public ImageView cover4;
        @ViewById(R.id.title4) public TextView title4;
        @ViewById(R.id.subTitle4) public TextView subTitle4;

        public ViewHolder4(Context context, int itemType) {
            super(context, itemType);
        }
    }



    /**
     * Loads one page of subjects; the base list decides when to call this and which mCurrentPage
     * to use.
     */
    @Override
    protected void requestData() {
        SollalixApi.loadHighQualitySubjectList(new OnHttpListener<List<HighQualityItem>>() {
            @Override
            public void onRequest(Map<String, Object> params) {
                // Sends the base list's current page counter as the page parameter.
                params.put("page", mCurrentPage);
                // The same page size of 10 that getPageSize returns; changing one without the
                // other makes the request and the base list disagree.
                params.put("pageSize", 10);
            }

            // Passes the page's subjects to setResult, which feeds them to the adapter above.
            @Override
            public void onSuccess(List<HighQualityItem> data, DataListContainer<List<HighQualityItem>> container) {
                setResult(data);
            }

            // Only the message is passed on; the error code is dropped.
            @Override
            public void onFailed(String errorMsg, int errorCode) {
                setError(errorMsg);
            }

            // The raw JSON text is not used.
            @Override
            public void onResponse(String json) {
            }
        });
    }

    /**
     * Page size that the base list works with; keep it equal to the pageSize sent in requestData.
     */
    @Override
    protected int getPageSize() {
        return 10;
    }
}
