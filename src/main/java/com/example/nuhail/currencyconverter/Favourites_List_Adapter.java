/*
 * Shows the saved currency pairs in a list. Each row gets two short names and two flag images, and
 * each flag is looked up as a drawable named after the lower-cased short name. Tapping a row's
 * checkbox area opens a popup menu. After confirmation, its delete entry removes the pair from the
 * database by id, starts MainActivity in a new task and records the outcome in the static
 * for_delete flag. The adapter keeps its own DatabaseHelper and a copy of the list in fulldata.
 */
package com.example.nuhail.currencyconverter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class Favourites_List_Adapter extends BaseAdapter {

    public Context context;
    public List<ListModel>favourites;
    DatabaseHelper dbhelper;
    View v;
    /**
     * Set to true after a confirmed delete and to false after a cancel; it is static so other
     * classes can read it.
     */
    public static boolean for_delete = false;

    int[]myarray;
    Boolean checked;
    public static boolean from_adapter_check = false;

    CheckBox checkBox;
    Favourites_List_Adapter favadapobj;
    LinearLayout checkbox_layout;
    LinearLayout first_fav_item,second_fav_item;
    LinearLayout fav_item_main_layout;
    /**
     * A copy taken at construction; later changes to favourites are not reflected in it.
     */
    public List<ListModel> fulldata;




    public Favourites_List_Adapter(Context context, List<ListModel> favourites){
        this.context = context;
        dbhelper = new DatabaseHelper(context);
        this.favourites = favourites;
        fulldata = new ArrayList<ListModel>();
        fulldata.addAll(favourites);

    }



    @Override
    public int getCount() {
        return favourites.size();
    }

    @Override
    public Object getItem(int i) {
        return favourites.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0; the database id is read from the ListModel instead.
        return 0;
    }



    public boolean isChecked(int position) {
        // Reads the selected flag stored on the model at that position.
        return favourites.get(position).isSelected();
    }


    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {

        // A new row is inflated on every call, and the recycled view passed in is not used.
        View v = View.inflate(context,R.layout.favourites__items_layout,null);

        TextView shortname = v.findViewById(R.id.shortname1);
        shortname.setText(favourites.get(i).getShortname());
        // For a short name of "EUR", this looks up a drawable named "eur" in this package.
        int idi = context.getResources().getIdentifier(shortname.getText().toString().toLowerCase(Locale.ROOT),"drawable",context.getPackageName());
        CircleImageView image = v.findViewById(R.id.flagimage_1);
        image.setImageResource(idi);


        TextView shortname2 = v.findViewById(R.id.shortname2);
        shortname2.setText(favourites.get(i).getShortname2());
        int idi2 = context.getResources().getIdentifier(shortname2.getText().toString().toLowerCase(Locale.ROOT),"drawable",context.getPackageName());
        CircleImageView image2 = v.findViewById(R.id.flagimage_2);
        image2.setImageResource(idi2);


        favourites.get(i).getShortname();
        checkbox_layout = v.findViewById(R.id.checkbox1_layout);
        first_fav_item = v.findViewById(R.id.first_fav_item);
        second_fav_item = v.findViewById(R.id.second_fav_item);
        fav_item_main_layout = v.findViewById(R.id.fav_item_main_layout);
        try {
            checkbox_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    // Only clicks on the checkbox area are handled; any other id falls through.
                    switch (v.getId()) {
                        case R.id.checkbox1_layout:
                            PopupMenu popup = new PopupMenu(context, v);

                            popup.getMenuInflater()
                                    .inflate(R.menu.popupmenu, popup.getMenu());



                            popup.show();

                            popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {

                                @Override
                                public boolean onMenuItemClick(MenuItem item) {
                                    switch (item.getItemId()) {

                                        case R.id.delete_menu:
                                            // The confirmation dialog is built from the clicked
                                            // view's root context.
                                            new AlertDialog.Builder(v.getRootView().getContext())
                                                    .setIcon(R.drawable.warning)
                                                    .setTitle(R.string.del_fav)
                                                    .setMessage(R.string.sure_del)
                                                    .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                                                        public void onClick(DialogInterface dialog, int whichButton) {
                                                            dialog.cancel();
                                                            // The position i captured from getView picks the
                                                            // pair when Yes is pressed.
                                                            int idfordel = favourites.get(i).getID();
                                                            dbhelper.Deletelist(idfordel);
                                                            // The in-memory favourites list still holds the pair
                                                            // at this point; only the database row is gone.
                                                            notifyDataSetChanged();
                                                            // FLAG_ACTIVITY_NEW_TASK lets a non-Activity context
                                                            // start the activity.
                                                            Intent intent = new Intent(context,MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                            context.startActivity(intent);
                                                            Toast.makeText(context,R.string.deleted,Toast.LENGTH_SHORT).show();
                                                            for_delete = true;
                                                        }
                                                    })
                                                    .setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                                                        public void onClick(DialogInterface dialog, int whichButton) {
                                                            dialog.cancel();
                                                            for_delete = false;
                                                        }
                                                    })
                                                    .show();
                                            break;
                                    }
                                    // Returns true for every menu item, so each click counts as
                                    // handled.
                                    return true;
                                }
                            });
                            break;

                    }
                }


            });

        }catch (Exception e){
            // Only errors raised while the listeners are being attached land here; later clicks
            // run outside this try.
            e.printStackTrace();
        }





        return v;
    }

}
