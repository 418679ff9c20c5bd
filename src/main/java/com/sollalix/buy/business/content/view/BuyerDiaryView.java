/*
 * Paged list of buyer diaries. The owner supplies a BuyerDiaryAdapter, load asks it for a page,
 * and setList merges the results, replacing the rows on page 1 and appending them on later pages.
 * mPageIndex remembers the last page taken, so a repeat of the same later page is dropped.
 */
package com.sollalix.buy.business.content.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.sollalix.buy.R;
import com.sollalix.buy.entity.BuyerDiary;

import java.util.List;

public class BuyerDiaryView extends LinearLayout {

    private BuyerDiaryAdapter mAdapter;
    private ListView mListView;
    private int mPageIndex;

    public BuyerDiaryView(Context context) {
        super(context);
        init();
    }

    public BuyerDiaryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BuyerDiaryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.composite_buyer_diary, this);
        mListView = (ListView) findViewById(R.id.composite_buyer_diary_listView);
    }

    public void setAdapter(BuyerDiaryAdapter adapter) {
        mAdapter = adapter;
        mListView.setAdapter(mAdapter);
    }

    /**
     * setAdapter must be called first, because mAdapter is only set there.
     */
    public void load(int pageIndex) {
        mAdapter.load(pageIndex);
    }

    public void setList(List<BuyerDiary> list, int pageIndex, int totalCount) {
        if (mAdapter != null) {
            // Example: after page 2 arrives, another page 2 is ignored and page 3 is appended.
            // Page 1 always clears and reloads the rows, even when it repeats.
            if (mPageIndex != pageIndex || pageIndex == 1) {
                mPageIndex = pageIndex;
                // When the adapter is empty and the new page is empty too, nothing changes and the
                // list keeps its current visibility.
                boolean isShowListView = mAdapter.getCount() + list.size() > 0;
                if (isShowListView)
                    showListView(list);
            }
        }
    }

    private void showListView(List<BuyerDiary> list) {
        if (list != null && mAdapter != null) {
            if (mPageIndex == 1) {
                mAdapter.setList(list);
            } else {
                mAdapter.addList(list);
            }
            mListView.setVisibility(View.VISIBLE);
        }
    }
}
