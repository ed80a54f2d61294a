package com.zallenix.CurrencyConverterPlus;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.example.nuhail.currencyconverter.DatabaseHelper;

/**
 * Runs each time the alarm broadcast arrives and wipes every stored table, so cached data must be
 * fetched again afterwards.
 */
public class AlarmReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		// Clear all stored table data when the alarm fires
		DatabaseHelper db = new DatabaseHelper(context);
		db.deletaAllTableData();
	}

}
