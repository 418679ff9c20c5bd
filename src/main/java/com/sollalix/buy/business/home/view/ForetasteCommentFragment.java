/*
 * Loads tasting comments page by page into a list fragment that has pull to refresh turned off.
 * requestData sends the current page number to SollalixApi as pageIndex. It passes the returned
 * list to setResult, or the error text to setError. The adapter has a single item type. Its
 * ViewHolders take their ForetasteCommentView from the item_foretaste_comment layout through the
 * annotations, and each comment is bound into that view.
 */
package com.sollalix.buy.business.home.view;

import android.content.Context;

import com.cyvenex.base.app.BaseListFragment;
import com.cyvenex.base.app.ListBaseAdapter;
import com.cyvenex.base.ioc.annotation.ContentView;
import com.cyvenex.base.ioc.annotation.ViewById;
import com.cyvenex.base.utils.log.LogUtils;
import com.sollalix.base.utils.httpBaseJavabean.DataListContainer;
import com.sollalix.base.widget.composite.ForetasteCommentView;
import com.sollalix.buy.R;
import com.sollalix.buy.api.OnHttpListener;
import com.sollalix.buy.api.remote.SollalixApi;
import com.sollalix.buy.entity.ForetasteComment;

import java.util.List;
import java.util.Map;

public class ForetasteCommentFragment extends BaseListFragment<ForetasteComment, ForetasteCommentFragment.ViewHolder> {
    @Override
    protected boolean enablePTR() {
        // Returning false turns off pull to refresh, so new data comes only through the base
        // class's paging.
        return false;
    }

    @Override
    protected ListBaseAdapter<ForetasteComment, ViewHolder> getListAdapter() {
        return new ListBaseAdapter<ForetasteComment, ViewHolder>(getContext()) {


            @Override
            protected int getItemTypeByItem(ForetasteComment item) {
                // Every comment returns the same type 0, so all rows are built by one
                // createViewHolder path with one layout.
                return 0;
            }

            @Override
            protected void onBindViewHolder(int position, ForetasteCommentFragment.ViewHolder viewHolder, ForetasteComment item) {
                viewHolder.foretasteCommentView.setData(item);
            }

            @Override
            protected ForetasteCommentFragment.ViewHolder createViewHolder(int itemType) {
                return new ForetasteCommentFragment.ViewHolder(getContext(), itemType);
            }
        };
    }

    @Override
    protected void requestData() {
        SollalixApi.getForetasteCommentList(new OnHttpListener<List<ForetasteComment>>() {
            @Override
            public void onRequest(Map<String, Object> params) {
                // mCurrentPage comes from the base list fragment, so the request always asks for
                // the page the base class is on.
                params.put("pageIndex", mCurrentPage);
            }

            @Override
            public void onSuccess(List<ForetasteComment> data, DataListContainer<List<ForetasteComment>> container) {
                // setResult is given the list only; the container is not read here.
                setResult(data);

            }

            @Override
            public void onFailed(String errorMsg, int statusCode) {
                LogUtils.d("@@@:error=>" + errorMsg);
                // The error text is logged and then passed to the base class, which decides how
                // the failure is shown.
                setError(errorMsg);
            }

            @Override
            public void onResponse(String response) {

            }

        });
    }

    @Override
    protected int getPageSize() {
        // Ten is the page size the base class uses for this list.
        return 10;
    }

    /**
     * ContentView names the row layout and ViewById names the view that fills foretasteCommentView
     * when the base holder is built.
     */
    @ContentView(R.layout.item_foretaste_comment)
    public static class ViewHolder extends ListBaseAdapter.ViewHolder{
        @ViewById(R.id.foretaste_comment)
        public ForetasteCommentView foretasteCommentView;

        public ViewHolder(Context context, int itemType) {
            super(context, itemType);

        }
    }
}
