/*
 * Inflates its layout into itself when constructed and looks up the four child views once. setData
 * then copies the fields of a UserInfo into them and loads the avatar through MyImageDownLoader. A
 * null UserInfo returns early and leaves whatever was shown before.
 */
package com.sollalix.buy.business.content.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sollalix.base.utils.ImageDownLoader.MyImageDownLoader;
import com.sollalix.base.widget.composite.TagsView;
import com.sollalix.buy.R;
import com.sollalix.buy.entity.UserInfo;

/**
 * The author of a content: avatar, name, signature and tag.
 */
public class UserInfoView extends LinearLayout {

    private ImageView mIvHead;
    private TextView mTvName;
    private TextView mTvSignature;
    private TagsView mTagsView;

    public UserInfoView(Context context) {
        super(context);
        init();
    }

    public UserInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Inflating with this as the root attaches the layout's views to this LinearLayout, so the
        // findViewById calls below can find them. For that reason both constructors run init.
        LayoutInflater.from(getContext()).inflate(R.layout.composite_user_info, this);
        mIvHead = (ImageView) findViewById(R.id.composite_user_info_iv_head);
        mTvName = (TextView) findViewById(R.id.composite_user_info_tv_name);
        mTvSignature = (TextView) findViewById(R.id.composite_user_info_tv_signature);
        mTagsView = (TagsView) findViewById(R.id.composite_user_info_tags);
    }

    public void setData(UserInfo userInfo) {
        if (userInfo == null) {
            return;
        }
        MyImageDownLoader.displayImage_Head(userInfo.userImage, mIvHead);
        mTvName.setText(userInfo.userName);
        mTvSignature.setText(userInfo.signature);
        mTagsView.setTag(userInfo.tags);
    }
}
