/*
 * Checks ListBaseAdapter's footer row and its view-type mapping under Robolectric. The adapter
 * uses each integer item as its own item type, and its holders inflate the footer layout. One test
 * walks the footer text through the load states. The other checks that large item types share one
 * view type but never reuse a holder built for a different type.
 */
package com.cyvenex.base.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvenex.base.R;
import com.cyvenex.base.ioc.annotation.ContentView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ListBaseAdapterTest {

    /**
     * The ContentView annotation gives the holder a real layout to inflate; the tests never read
     * its contents.
     */
    @ContentView(R.layout.list_cell_footer)
    public static class Holder extends ListBaseAdapter.ViewHolder {
        public Holder(Context context, int itemType) {
            super(context, itemType);
        }
    }

    private final Context context = RuntimeEnvironment.getApplication();
    private final ListView parent = new ListView(context);

    /**
     * Returning the item as its type lets each test choose item types directly; for example, item
     * 9 asks for type 9.
     */
    private final ListBaseAdapter<Integer, Holder> adapter = new ListBaseAdapter<Integer, Holder>(context) {
        @Override
        protected int getItemTypeByItem(Integer item) {
            return item;
        }

        @Override
        protected void onBindViewHolder(int position, Holder holder, Integer item) {
        }

        @Override
        protected Holder createViewHolder(int itemType) {
            return new Holder(context, itemType);
        }
    };

    private String footerText() {
        return ((TextView) adapter.getFooterView().findViewById(R.id.list_cell_footer_text)).getText().toString();
    }

    @Test
    public void footerRowShowsTheLoadState() {
        // With no data and the default state, the adapter has no rows at all, not even a footer.
        assertEquals(0, adapter.getCount());

        adapter.setState(1);
        adapter.addData(Arrays.asList(1, 2));
        // Two items plus the footer row make three.
        assertEquals(3, adapter.getCount());
        // Position 2 is past the data, so getView returns the shared footer view itself.
        assertSame(adapter.getView(2, null, parent), adapter.getFooterView());
        assertEquals(context.getString(R.string.loading), footerText());

        adapter.setState(2);
        assertEquals(context.getString(R.string.list_cell_footer_no_more), footerText());
        adapter.setState(5);
        assertEquals(context.getString(R.string.load_error), footerText());
        adapter.setFooterViewLoading();
        assertEquals(context.getString(R.string.loading), footerText());

        // After clear and state 0, the footer is the only row and shows the empty-list text.
        adapter.clear();
        adapter.setState(0);
        assertEquals(1, adapter.getCount());
        assertEquals(context.getString(R.string.list_empty), footerText());
    }

    @Test
    public void largeItemTypesShareAViewTypeButNotAHolder() {
        adapter.setState(2);
        adapter.addData(Arrays.asList(7, 9));
        // Every view type must be below the count, or ListView's recycler would index out of
        // range; position 2 is the footer.
        assertTrue(adapter.getItemViewType(1) < adapter.getViewTypeCount());
        assertTrue(adapter.getItemViewType(2) < adapter.getViewTypeCount());
        // Types 7 and 9 map to the same view type.
        assertEquals(adapter.getItemViewType(0), adapter.getItemViewType(1));

        View row7 = adapter.getView(0, null, parent);
        // Passing the type-7 row as convertView for type 9 must give a fresh view, while passing
        // row9 back for its own position is reused.
        View row9 = adapter.getView(1, row7, parent);
        assertNotSame(row7, row9);
        assertEquals(9, ((ListBaseAdapter.ViewHolder) row9.getTag()).itemType);
        assertSame(row9, adapter.getView(1, row9, parent));
    }
}
