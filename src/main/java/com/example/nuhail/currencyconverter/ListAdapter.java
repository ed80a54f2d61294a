/*
 * Lists currencies with their short name, long name and flag, and supports a text search. The list
 * shown is datalist, which is the caller's own list and is changed in place. fulldata is a copy
 * made at construction. filter_here matches the search text against fulldata on a worker thread
 * and keeps the matches in the filterList field. publishResults then copies either those matches
 * or the whole of fulldata back into datalist and refreshes the view.
 */
package com.example.nuhail.currencyconverter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.TextView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ListAdapter extends BaseAdapter {

    public Context context;
    /**
     * This is the caller's list itself, so clearing and refilling it in publishResults also
     * changes the caller's list.
     */
    private List<ListModel>datalist;
    /**
     * Written by performFiltering and read by publishResults; the two share it through this field,
     * not through FilterResults.
     */
    private List<ListModel>filterList;
    private List<ListModel>favourites;
    private List<ListModel> fullfavdata;
    DatabaseHelper dbhelper;
    View v;

    private List<ListModel>fulldata;



    public ListAdapter(Context context, List<ListModel> datalist){
        this.context = context;
        dbhelper = new DatabaseHelper(context);
        this.datalist = datalist;
        fulldata = new ArrayList<ListModel>();
        fulldata.addAll(datalist);



    }
    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();


    }

    @Override
    public int getCount() {
        return datalist.size();
    }

    @Override
    public Object getItem(int i) {
        return datalist.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        // A new row is inflated on every call; the recycled view is ignored.
        View v = View.inflate(context,R.layout.items_custom_layout,null);

        TextView shortname = v.findViewById(R.id.shortname);
        shortname.setText(datalist.get(i).getShortname());
        TextView longname = v.findViewById(R.id.longname);
        longname.setText(datalist.get(i).getLongname());

        // A short name of "USD" looks up a drawable named "usd".
        int idi = context.getResources().getIdentifier(shortname.getText().toString().toLowerCase(Locale.ROOT),"drawable",context.getPackageName());
        CircleImageView image = v.findViewById(R.id.img);
        image.setImageResource(idi);



        return v;
    }




    public Filter getFilter(){
        // Each call returns a new filter; all of its state lives in the adapter's fields.
        return new filter_here();
    }


    public class filter_here extends Filter {


        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults Result = new FilterResults();

            String filterString = constraint.toString().toLowerCase();

            filterList = new ArrayList<>();

            // The full list is searched, not the rows shown now, so a shorter text widens the
            // results again.
            for (int i = 0; i < fulldata.size(); i++) {
                // The names are joined with no gap. "USD" with "US Dollar" gives "usdus dollar"
                // after lower-casing, so a search for "dus" matches across the join.
                String filterAbleString = fulldata.get(i).getShortname() + fulldata.get(i).getLongname();
                if (filterAbleString.toLowerCase().contains(filterString)) {

                    // Entries whose two names are both one character never appear in a search
                    // result, but they return when the text is empty.
                    if ((fulldata.get(i).getShortname().length() == 1)&&(fulldata.get(i).getLongname().length() == 1)) {

                        Log.e("singleword", String.valueOf(datalist.size()));
                    } else {
                        filterList.add(fulldata.get(i));
                        Log.e("filtersize", String.valueOf(filterList.size()));
                        Log.e("ccsize", String.valueOf(datalist.size()));
                    }


                }
            }
            // An empty search puts the full list back into the results; datalist is left to
            // publishResults on the main thread.
            if (constraint.equals("")){
                filterList.clear();

                // Replaces any partial matches with the full list.
                filterList.addAll(fulldata);

            }
            Result.values = filterList;

            Result.count = filterList.size();
            return Result;

        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // A result smaller than the full list replaces datalist. Otherwise the full list
            // replaces it.
            if (filterList.size()<fulldata.size()) {
                datalist.clear();
                datalist.addAll(filterList);
                // Redraws the rows from the refilled datalist.
                notifyDataSetChanged();
            }
            else {
                datalist.clear();
                datalist.addAll(fulldata);
                notifyDataSetChanged();

            }

        }
    }
}
