/*
 * Sends an explicit broadcast to AlarmReceiver and then checks that the currency table and the
 * favourites are both empty. A pair is saved first and the twelve currencies are confirmed
 * present, so the emptiness afterwards comes from the receiver.
 */
package com.zallenix.CurrencyConverterPlus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

import android.app.Application;
import android.content.Intent;

import com.example.nuhail.currencyconverter.DatabaseHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The alarm broadcast, sent to the receiver that the manifest registers, empties the database. */
@RunWith(RobolectricTestRunner.class)
public class AlarmReceiverTest {

    @Test
    public void broadcastEmptiesEveryTable() {
        Application app = RuntimeEnvironment.getApplication();
        DatabaseHelper db = new DatabaseHelper(app);
        db.addData("USD", "EUR", "US Dollar", "Euro", "$", "€");
        assertEquals(12, db.GetFlags().size());

        // Idling the main looper lets the receiver's onReceive finish before the database is read.
        app.sendBroadcast(new Intent(app, AlarmReceiver.class));
        shadowMainLooper().idle();

        assertTrue(db.GetFlags().isEmpty());
        assertTrue(db.GetFavourites().isEmpty());
    }
}
