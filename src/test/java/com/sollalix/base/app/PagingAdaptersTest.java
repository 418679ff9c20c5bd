/*
 * Covers two paging behaviors of the base list adapters: addList at an index inserts there, and
 * showing the last row asks the listener for the next page. pagesAsked collects each page number
 * that WBaseAdapter, WBaseAdapter2 or RecyclerViewLinearAdapter requests, so each expected list
 * states both how many requests fired and for which page.
 */
package com.sollalix.base.app;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The list adapters of the base screens: inserting a list at a position, and asking for the next page at the end. */
@RunWith(RobolectricTestRunner.class)
public class PagingAdaptersTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final ListView parent = new ListView(context);
    private final List<Integer> pagesAsked = new ArrayList<>();

    private static List<String> rows(int count) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            rows.add("row " + i);
        }
        return rows;
    }

    private WBaseAdapter<String> listAdapter() {
        WBaseAdapter<String> adapter = new WBaseAdapter<String>(context) {
            @Override
            protected int getLayout() {
                return android.R.layout.simple_list_item_1;
            }

            @Override
            protected void setView(View convertView, String bean, int position) {
            }
        };
        // The load listener appends each requested page number to pagesAsked.
        adapter.addLoadListener(pagesAsked::add);
        return adapter;
    }

    private RecyclerViewLinearAdapter<String, View> recyclerAdapter() {
        RecyclerViewLinearAdapter<String, View> adapter = new RecyclerViewLinearAdapter<String, View>(context) {
            @Override
            protected void bindItemView(LinearViewHolder viewHolder, String s, int position) {
            }

            @Override
            protected View createItemView() {
                return new View(context);
            }
        };
        adapter.setOnPageLoadListener(pagesAsked::add);
        return adapter;
    }

    private void bind(RecyclerViewLinearAdapter<String, View> adapter, int position) {
        // Binds directly with a throwaway holder and no RecyclerView, so only the adapter's
        // position logic runs.
        adapter.onBindViewHolder(new RecyclerViewLinearAdapter.LinearViewHolder(new View(context)), position);
    }

    @Test
    public void aListAddedAtAPositionGoesInThere() {
        WBaseAdapter<String> adapter = listAdapter();
        adapter.setList(new ArrayList<>(Arrays.asList("a", "b")));
        // Index 0 puts the new items ahead of the old ones.
        adapter.addList(0, new ArrayList<>(Arrays.asList("c")));
        assertEquals(Arrays.asList("c", "a", "b"), adapter.getList());
    }

    @Test
    public void aListAddedToARecyclerAtAPositionGoesInThere() {
        RecyclerViewLinearAdapter<String, View> recycler = recyclerAdapter();
        recycler.setList(new ArrayList<>(Arrays.asList("a", "b")));
        // Index 1 puts c between a and b.
        recycler.addList(1, new ArrayList<>(Arrays.asList("c")));
        // Read through the field, which the test can reach because it shares the adapter's
        // package.
        assertEquals(Arrays.asList("a", "c", "b"), recycler.mDataList);
    }

    @Test
    public void aListRefreshedToItsFirstPageAsksForTheSecondAgain() {
        WBaseAdapter<String> adapter = listAdapter();
        // Ten rows form the first page; showing row 9, the last one, asks for page 2.
        adapter.setList(rows(10));
        adapter.getView(9, null, parent);
        // Setting the first page again must reset the paging, so the same last row asks for page 2
        // once more instead of page 3 or nothing.
        adapter.setList(rows(10));
        adapter.getView(9, null, parent);
        assertEquals(Arrays.asList(2, 2), pagesAsked);
    }

    @Test
    public void aListOfViewsRefreshedToItsFirstPageAsksForTheSecondAgain() {
        WBaseAdapter2<String, View> adapter = new WBaseAdapter2<String, View>(context) {
            @Override
            protected View newInstanceView() {
                return new View(context);
            }

            @Override
            protected void setView(View convertView, String bean, int position) {
            }
        };
        adapter.addLoadListener(pagesAsked::add);
        adapter.setList(rows(10));
        adapter.getView(9, null, parent);
        adapter.setList(rows(10));
        adapter.getView(9, null, parent);
        assertEquals(Arrays.asList(2, 2), pagesAsked);
    }

    @Test
    public void theLastRowOfARecyclerWithoutHeaderAsksForTheNextPage() {
        RecyclerViewLinearAdapter<String, View> adapter = recyclerAdapter();
        adapter.setList(rows(10));
        // Row 8 is not the last row, so no request fires.
        bind(adapter, 8);
        assertEquals(Arrays.asList(), pagesAsked);
        bind(adapter, 9);
        // With no header, the last data row is position 9, and it asks for page 2.
        assertEquals(Arrays.asList(2), pagesAsked);
    }

    @Test
    public void aRecyclerRefreshedToItsFirstPageAsksForTheSecondAgain() {
        RecyclerViewLinearAdapter<String, View> adapter = recyclerAdapter();
        // The header shifts the data down by one, so the last of ten rows binds at position 10.
        adapter.addHeadView(new View(context));
        adapter.setList(rows(10));
        bind(adapter, 10);
        // clear followed by setList starts over at the first page; the second expected 2 shows the
        // page counter started over too.
        adapter.clear();
        adapter.setList(rows(10));
        bind(adapter, 10);
        assertEquals(Arrays.asList(2, 2), pagesAsked);
    }
}
