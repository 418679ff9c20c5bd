/*
 * Hosts BaseListFragmentWithPullDown in a real FragmentActivity and checks how its list gets its
 * adapter. An adapter given before the view exists must reach the list once the fragment is shown.
 * A later first page that is empty must clear the earlier rows. Both tests share one adapter with
 * a stock one-line layout and an empty binder.
 */
package com.sollalix.base.app;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

/** The pull-down grid list: its adapter, and what an empty first page leaves. */
@RunWith(RobolectricTestRunner.class)
public class BaseListFragmentWithPullDownTest {
    private final FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();

    private final WBaseAdapter<String> adapter = new WBaseAdapter<String>(activity) {
        @Override
        protected int getLayout() {
            return android.R.layout.simple_list_item_1;
        }

        @Override
        protected void setView(View convertView, String bean, int position) {
        }
    };

    private void show(BaseListFragmentWithPullDown<String> fragment) {
        // commitNow runs the transaction at once, so the fragment's view and list exist when it
        // returns.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
    }

    @Test
    public void anAdapterSetBeforeTheViewIsShownOnceItIs() {
        BaseListFragmentWithPullDown<String> fragment = new BaseListFragmentWithPullDown<>();
        adapter.setList(new ArrayList<>(Arrays.asList("a", "b")));
        fragment.setAdapter(adapter);
        show(fragment);
        assertEquals(2, fragment.getListView().getAdapter().getCount());
    }

    @Test
    public void anEmptyFirstPageAfterAFullOneLeavesNoRows() {
        BaseListFragmentWithPullDown<String> fragment = new BaseListFragmentWithPullDown<>();
        show(fragment);
        fragment.setAdapter(adapter);
        fragment.setList(new ArrayList<>(Arrays.asList("a", "b")), 1, 2);
        assertEquals(2, fragment.getListView().getAdapter().getCount());
        // Both calls pass 1 as the second argument; the second one, with an empty list and 0, must
        // empty the list rather than keep the old rows.
        fragment.setList(new ArrayList<String>(), 1, 0);
        assertEquals(0, fragment.getListView().getAdapter().getCount());
    }
}
