package com.example.nuhail.currencyconverter;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

/**
 * The start: the currency list with its search field, the pair picked from it with the Favourite
 * button, and the saved pairs below.
 */
public class MainActivity extends Activity {

    DatabaseHelper dbhelper;
    ListView favouritesList;
    TextView pairText;
    /**
     * second is set only while first is already set, so a non-null second means a complete pair.
     */
    ListModel first, second;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        dbhelper = new DatabaseHelper(this);

        // Declared final so the TextWatcher below can reach it.
        final ListAdapter adapter = new ListAdapter(this, dbhelper.GetFlags());
        ListView currencyList = findViewById(R.id.currency_list);
        currencyList.setAdapter(adapter);

        EditText search = findViewById(R.id.search);
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // filter_here compares the text with "", which only a String equals.
                adapter.getFilter().filter(s.toString());
            }
        });

        // The first tap picks the first currency of a pair, the next the second, and the one after
        // that starts a new pair.
        pairText = findViewById(R.id.pair);
        currencyList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ListModel picked = (ListModel) parent.getItemAtPosition(position);
                // A complete pair starts over on the next tap. Tapping the same currency twice
                // makes a pair of it with itself.
                if (first == null || second != null) {
                    first = picked;
                    second = null;
                    // The trailing arrow shows a pair still waiting for its second currency.
                    pairText.setText(first.getShortname() + " →");
                } else {
                    second = picked;
                    pairText.setText(first.getShortname() + " → " + second.getShortname());
                }
            }
        });

        // A saved pair is removed, any other saved.
        findViewById(R.id.favourite).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Favourite does nothing until both currencies are picked. Because of the tap
                // order, first is never null past this check.
                if (second == null) {
                    return;
                }
                // The pair stays picked after the click, so pressing Favourite again undoes what
                // this click did.
                if (dbhelper.GetAlreadyfav(first.getShortname(), second.getShortname()).isEmpty()) {
                    dbhelper.addData(first.getShortname(), second.getShortname(), first.getLongname(),
                            second.getLongname(), first.getSymbol(), second.getSymbol());
                } else {
                    dbhelper.Deletelist2(first.getShortname(), second.getShortname());
                }
                showFavourites();
            }
        });

        favouritesList = findViewById(R.id.favourites_list);
        showFavourites();
    }

    void showFavourites() {
        // A new adapter over a fresh query, so the list shows the table as it stands after each
        // add or delete.
        favouritesList.setAdapter(new Favourites_List_Adapter(this, dbhelper.GetFavourites()));
    }
}
