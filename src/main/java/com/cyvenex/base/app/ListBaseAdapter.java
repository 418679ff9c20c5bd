/*
 * Shows the added data rows followed by at most one footer row whose text and progress bar reflect
 * the paging state. Callers append pages with addData, then pick the footer with setState;
 * setFooterViewLoading shows loading until the next setState. Subclasses give each item a type,
 * build a ViewHolder per type and bind it, and getView reuses a recycled row only when its holder
 * has the item's type. No footer row exists until setState gets one of the four footer states.
 */
package com.cyvenex.base.app;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyvenex.base.R;
import com.cyvenex.base.ioc.ViewInjectUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * BaseListFragment 的适配器：数据行之后有一行显示加载状态的footer。
 * 数据行的View由 createViewHolder(itemType) 建的 ViewHolder（@ContentView布局）提供。
 */
public abstract class ListBaseAdapter<T, VH extends ListBaseAdapter.ViewHolder> extends BaseAdapter {

    /** 没有数据 */
    private static final int STATE_EMPTY_ITEM = 0;
    /** 还有下一页，滑到footer时加载 */
    private static final int STATE_LOAD_MORE = 1;
    /** 没有更多了 */
    private static final int STATE_NO_MORE = 2;
    /** 这一页加载失败，滑到footer时重试 */
    private static final int STATE_NETWORK_ERROR = 5;
    /** 第一次结果到来之前：没有footer */
    private static final int STATE_NO_FOOTER = -1;

    /** 数据行的View类型个数；更大的itemType共用最后一个 */
    private static final int ITEM_VIEW_TYPES = 6;

    private final Context mContext;
    private final List<T> mDatas = new ArrayList<T>();
    /**
     * Any value other than the four footer states hides the footer, e.g. setState(3) leaves only
     * the data rows in the list.
     */
    private int mState = STATE_NO_FOOTER;
    private boolean mFooterLoading = false;
    /**
     * A single footer view, inflated on first display and returned for the footer row every time
     * instead of being recycled through convertView.
     */
    private View mFooterView;

    public ListBaseAdapter(Context context) {
        mContext = context;
    }

    public void clear() {
        mDatas.clear();
        notifyDataSetChanged();
    }

    public void addData(List<T> data) {
        if (data != null) {
            mDatas.addAll(data);
        }
        // A null page adds nothing but still notifies the list.
        notifyDataSetChanged();
    }

    public void setState(int state) {
        mState = state;
        mFooterLoading = false;
        updateFooter();
    }

    public int getState() {
        return mState;
    }

    /** footer，第一次显示之前为null */
    public View getFooterView() {
        return mFooterView;
    }

    /** 下一页请求发出后footer显示“加载中”，直到下一次setState */
    public void setFooterViewLoading() {
        mFooterLoading = true;
        updateFooter();
    }

    private boolean hasFooter() {
        return mState == STATE_EMPTY_ITEM || mState == STATE_LOAD_MORE
                || mState == STATE_NO_MORE || mState == STATE_NETWORK_ERROR;
    }

    private boolean isFooter(int position) {
        // With 10 data rows and a footer state the footer is position 10; with no footer state no
        // position matches.
        return hasFooter() && position == mDatas.size();
    }

    @Override
    public int getCount() {
        return mDatas.size() + (hasFooter() ? 1 : 0);
    }

    @Override
    public Object getItem(int position) {
        return isFooter(position) ? null : mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return ITEM_VIEW_TYPES + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (isFooter(position)) {
            return ITEM_VIEW_TYPES;
        }
        int itemType = getItemTypeByItem(mDatas.get(position));
        // Clamps into 0..5 so the view type stays below the footer's type 6: item type 9 becomes 5
        // and -2 becomes 0, which is why getView rechecks the holder's item type.
        return Math.max(0, Math.min(itemType, ITEM_VIEW_TYPES - 1));
    }

    @SuppressWarnings("unchecked")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (isFooter(position)) {
            if (mFooterView == null) {
                // Inflated against parent for its layout params but not attached; the ListView
                // adds the returned view itself.
                mFooterView = LayoutInflater.from(mContext).inflate(R.layout.list_cell_footer, parent, false);
            }
            // Refreshes the footer here because setState calls made before the first inflation
            // found no view to update.
            updateFooter();
            return mFooterView;
        }
        T item = mDatas.get(position);
        int itemType = getItemTypeByItem(item);
        VH holder = null;
        // Item types above the view-type bound share one recycled view type, so a reused row is
        // only kept when its holder was built for the same item type.
        if (convertView != null && convertView.getTag() instanceof ViewHolder) {
            holder = (VH) convertView.getTag();
            if (holder.itemType != itemType) {
                holder = null;
            }
        }
        if (holder == null) {
            holder = createViewHolder(itemType);
            convertView = holder.itemView;
        }
        onBindViewHolder(position, holder, item);
        return convertView;
    }

    private void updateFooter() {
        if (mFooterView == null) {
            return;
        }
        // The loading flag overrides the state: while the state is STATE_NETWORK_ERROR,
        // setFooterViewLoading still shows the loading text and spinner.
        boolean loading = mFooterLoading || mState == STATE_LOAD_MORE;
        int text;
        if (loading) {
            text = R.string.loading;
        } else if (mState == STATE_NO_MORE) {
            text = R.string.list_cell_footer_no_more;
        } else if (mState == STATE_NETWORK_ERROR) {
            text = R.string.load_error;
        } else {
            text = R.string.list_empty;
        }
        mFooterView.findViewById(R.id.list_cell_footer_progress).setVisibility(loading ? View.VISIBLE : View.GONE);
        ((TextView) mFooterView.findViewById(R.id.list_cell_footer_text)).setText(text);
    }

    protected abstract int getItemTypeByItem(T item);

    protected abstract void onBindViewHolder(int position, VH holder, T item);

    protected abstract VH createViewHolder(int itemType);

    /**
     * 一行的控件：子类用@ContentView指定布局、@ViewById指定控件，构造时注入，行View的tag就是它
     */
    public static class ViewHolder {
        public int itemType;
        final View itemView;

        public ViewHolder(Context context, int itemType) {
            this.itemType = itemType;
            // The injected root view becomes the row and is tagged with this holder so getView can
            // recover it from convertView.
            itemView = ViewInjectUtils.inject(context, this);
            itemView.setTag(this);
        }
    }
}
