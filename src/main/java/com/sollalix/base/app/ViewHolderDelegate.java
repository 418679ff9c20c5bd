/*
 * ViewHolder that keeps the item view under its own generic type, so getDelegate returns it
 * without a cast.
 */
package com.sollalix.base.app;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

/**
 * 改类为委托身份
 * 你可以通过方法{@link ViewHolderDelegate#getDelegate()}
 * 得到原始的 {@link ItemView}
 */
public class ViewHolderDelegate<ItemView extends View> extends RecyclerView.ViewHolder {
    protected ItemView targetView;
    public ItemView getDelegate(){
        return targetView;
    }

    public ViewHolderDelegate(ItemView itemView) {
        super(itemView);
        targetView = itemView;
    }
}
