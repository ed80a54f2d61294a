/*
 * Types into the search field and checks the currency list once the adapter's filter has
 * published. Filtering runs off the main thread, so publish registers a DataSetObserver, runs the
 * action, then sleeps and drains the main looper until onChanged fires or about five seconds pass.
 * The tests cover narrowing, widening, clearing and a no-match search, a list whose rows all
 * match, and a direct performFiltering call with empty text.
 */
package com.example.nuhail.currencyconverter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

import android.database.DataSetObserver;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The search field filters the currency list through ListAdapter's filter. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    MainActivity activity = MainActivityTest.start();
    ListView list = activity.findViewById(R.id.currency_list);

    /** Runs the action and waits until the adapter's filter, which runs on its own thread, has published. */
    static void publish(BaseAdapter adapter, Runnable action) throws InterruptedException {
        // A one-element array lets the anonymous observer set a flag that the enclosing method
        // reads.
        final boolean[] published = {false};
        DataSetObserver observer = new DataSetObserver() {
            @Override
            public void onChanged() {
                published[0] = true;
            }
        };
        adapter.registerDataSetObserver(observer);
        action.run();
        // 500 rounds of 10 ms cap the wait near five seconds; if nothing is published the loop
        // just ends and the caller's assertions see whatever the list shows.
        for (int i = 0; i < 500 && !published[0]; i++) {
            Thread.sleep(10);
            // Filter results are delivered on the main looper, so idle has to run them before
            // onChanged can fire.
            shadowMainLooper().idle();
        }
        adapter.unregisterDataSetObserver(observer);
    }

    void type(String text) throws InterruptedException {
        // setText triggers the field's afterTextChanged, which starts the filter.
        publish((BaseAdapter) list.getAdapter(), () -> ((EditText) activity.findViewById(R.id.search)).setText(text));
    }

    @Test
    public void narrowsWidensClearsAndEmptiesTheList() throws InterruptedException {
        type("usd");
        assertEquals(Arrays.asList("USD"), MainActivityTest.codes(list, R.id.shortname));
        type("us");
        // Both matches are expected in the source list's order.
        assertEquals(Arrays.asList("USD", "AUD"), MainActivityTest.codes(list, R.id.shortname));
        type("");
        assertEquals(MainActivityTest.CODES, MainActivityTest.codes(list, R.id.shortname));
        type("xyz");
        assertEquals(Collections.emptyList(), MainActivityTest.codes(list, R.id.shortname));
    }

    @Test
    public void aSearchMatchingEveryCurrencyShowsEachOnce() throws InterruptedException {
        List<ListModel> dollars = new ArrayList<>();
        for (String code : new String[] {"USD", "AUD"}) {
            ListModel dollar = new ListModel();
            dollar.setShortname(code);
            dollar.setLongname("Dollar");
            dollars.add(dollar);
        }
        ListAdapter adapter = new ListAdapter(activity, dollars);
        // The filter text matches both models, so a count of 2 shows that each one appears exactly
        // once.
        publish(adapter, () -> adapter.getFilter().filter("dollar"));
        assertEquals(2, adapter.getCount());
    }

    @Test
    public void filteringAnEmptySearchLeavesTheShownRowsToPublishResults() {
        ListAdapter adapter = (ListAdapter) list.getAdapter();
        // Only performFiltering is called, without publishing, so the shown rows must remain all
        // twelve currencies.
        adapter.new filter_here().performFiltering("");
        assertEquals(MainActivityTest.CODES.size(), adapter.getCount());
    }
}
