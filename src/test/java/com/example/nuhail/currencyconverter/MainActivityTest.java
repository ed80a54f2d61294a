/*
 * Starts MainActivity the way the launcher would and provides helpers that the other tests share.
 * CODES is the expected order of the currency list, and codes() renders each row of a list and
 * collects one text view from it. The test checks that all twelve codes appear in that order, that
 * row 0 has the US Dollar long name, and that every row's flag image has a drawable.
 */
package com.example.nuhail.currencyconverter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The start: MainActivity, opened through the manifest's launcher intent, lists every currency. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Tests rely on index 0 being USD and index 1 being EUR.
     */
    static final List<String> CODES = Arrays.asList(
            "USD", "EUR", "GBP", "JPY", "INR", "PKR", "AUD", "CAD", "CHF", "CNY", "SAR", "AED");

    static MainActivity start() {
        Context context = RuntimeEnvironment.getApplication();
        // Going through the launcher intent means a wrong launcher activity fails the assertion
        // below.
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(MainActivity.class.getName(), launcher.getComponent().getClassName());
        // setup runs create, start and resume, so onCreate's adapters and listeners exist when
        // this returns.
        return Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
    }

    /** The codes shown in a list, row by row, as its adapter draws them. */
    static List<String> codes(ListView list, int codeId) {
        List<String> codes = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // A null convertView asks the adapter for a new row rather than a recycled one.
            View row = list.getAdapter().getView(i, null, list);
            codes.add(((TextView) row.findViewById(codeId)).getText().toString());
        }
        return codes;
    }

    @Test
    public void listsEveryCurrencyWithItsNameAndFlag() {
        ListView list = start().findViewById(R.id.currency_list);

        assertEquals(CODES, codes(list, R.id.shortname));
        View usd = list.getAdapter().getView(0, null, list);
        assertEquals("US Dollar", ((TextView) usd.findViewById(R.id.longname)).getText().toString());
        for (int i = 0; i < CODES.size(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            // The code is the assertion message, so a missing flag names its currency.
            assertNotNull(CODES.get(i), ((ImageView) row.findViewById(R.id.img)).getDrawable());
        }
    }
}
