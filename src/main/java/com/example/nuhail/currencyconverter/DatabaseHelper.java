/*
 * Keeps a prebuilt SQLite database that ships in the app's assets, and reads and writes the
 * currency list and the saved favourite currency pairs. The constructor works out the databases
 * directory and keeps the context in a static field. If no database file exists there yet, it lets
 * SQLiteOpenHelper create an empty one, closes it and overwrites it with the asset copy. Because
 * onCreate and onUpgrade are empty, the tables come only from that copied file. The list readers
 * walk a cursor into ListModel objects and close both the cursor and the database in finally.
 * Favourite pairs are matched by their two short names, either by id or through LIKE patterns.
 */
package com.example.nuhail.currencyconverter;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;
import android.util.Log;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class DatabaseHelper extends SQLiteOpenHelper {

    /**
     * The same name is used for the file in the databases directory and for the asset opened in
     * copyDataBase.
     */
    private static String databasename = "currencyconverter.db";
    private  static  String table_name = "Favourites";
    public static boolean ishavingfav = false;


    private static String col_1 = "id";
    private static String col_shortname = "shortname";
    private static String col_longname = "longname";
    private static String col_symbols = "symbols";

    private static String col_symbols2 = "symbols2";
    private static String col_shortname2 = "shortname2";
    private static String col_longname2 = "longname2";

    /**
     * Static, so every constructor call overwrites it; checkDataBase and copyDataBase use whatever
     * the latest call set.
     */
    private static String DB_PATH;
    /**
     * Static, holding the context from the most recent constructor call, which addData's toast and
     * the asset copy both use.
     */
    private static Context mContext = null;
    private static final String TAG = "DatabaseHelper";

    public DatabaseHelper(Context context) {
        // Version 1 with an empty onUpgrade, so a changed schema only arrives by copying a new
        // file.
        super(context, databasename, null, 1);
        mContext = context;
        // From API 17 the data directory comes from ApplicationInfo; older devices build the path
        // from the package name.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            DB_PATH = context.getApplicationInfo().dataDir + "/databases/";
        } else {
            DB_PATH = "/data/data/" + context.getPackageName() + "/databases/";
        }
        try {
            // Only an IOException is caught here, but a failed copy is rethrown as an Error and
            // still escapes the constructor.
            CopyAndCreateDataBase();

        } catch (IOException e) {
            e.printStackTrace();
        }


    }

    @Override
    public void onCreate(SQLiteDatabase db) {

    }


    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {


    }

    /**
     * Inserts one favourite pair; id is left out of the values. On failure it shows a toast and
     * returns false.
     */
    public boolean addData(String shortname,String shortname2,String longname,String longname2,String symbols,String symbols2) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(col_shortname, shortname);
        contentValues.put(col_shortname2, shortname2);
        contentValues.put(col_longname, longname);
        contentValues.put(col_longname2, longname2);
        contentValues.put(col_symbols, symbols);
        contentValues.put(col_symbols2, symbols2);
        long result = db.insert(table_name, null, contentValues);
        // insert returns -1 when the row could not be added
        if (result == -1) {
            Toast.makeText(mContext, "No Data Added", Toast.LENGTH_LONG).show();
            return false;
        }
        return true;
    }



    public void CopyAndCreateDataBase() throws IOException {

        // Only checks that the file exists, so an existing file is kept whatever its contents.
        boolean mDataBaseExist = checkDataBase();
        if (!mDataBaseExist) {
            this.getReadableDatabase(); //By calling this method and empty database will be created into the default system path, so we can overwrite that DB.
            this.getWritableDatabase();
            // The helper is closed before the copy, so it no longer holds the file that is about
            // to be overwritten.
            this.close();
            try {
                // Copy the database from assets
                copyDataBase();
                String mPath = DB_PATH + databasename;
                Log.v("database create", "Database created : " + mPath);
            } catch (IOException mIOException) {
                // Turns the IOException into an Error, which the constructor's IOException catch
                // does not stop.
                throw new Error("ErrorCopyingDataBase");
            }
        }
    }


    private boolean checkDataBase() {
        File dbFile = new File(DB_PATH + databasename);
        return dbFile.exists();
    }
    //Copy the database from assets
    private void copyDataBase() throws IOException {
        String outFileName = DB_PATH + databasename;
        // Both streams are closed even when a read or write fails part way.
        try (InputStream mInput = mContext.getAssets().open(databasename);
             OutputStream mOutput = new FileOutputStream(outFileName)) {
            byte[] mBuffer = new byte[1024];
            int mLength;
            // Copies in 1024-byte chunks until read returns -1 at end of stream.
            while ((mLength = mInput.read(mBuffer)) > 0) {
                mOutput.write(mBuffer, 0, mLength);
            }
            mOutput.flush();
        }
    }




    /**
     * Reads every row of curremcytable by ascending id; only id, short name, long name and symbol
     * are set, and the second-currency fields stay unset.
     */
    public ArrayList<ListModel> GetFlags() {
        ArrayList<ListModel> datalist = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        String query = "SELECT * from curremcytable ORDER BY id ASC ";
        Cursor cursor = db.rawQuery(query, null);
        int counter = 0;
        try {
            if (cursor.moveToFirst()) {
                // After moveToFirst the loop runs exactly getCount times, so an empty result
                // returns an empty list.
                while (counter != cursor.getCount()) {

                    ListModel hrdata = new ListModel();
                    hrdata.setID(cursor.getInt(cursor.getColumnIndex(col_1)));
                    hrdata.setShortname(cursor.getString(cursor.getColumnIndex(col_shortname)));
                    hrdata.setLongname(cursor.getString(cursor.getColumnIndex(col_longname)));
                    hrdata.setSymbol(cursor.getString(cursor.getColumnIndex(col_symbols)));


                    counter++;
                    datalist.add(hrdata);

                    cursor.moveToNext();
                }
            }
        } finally {
            cursor.close();
            // Closing the database here means the next call to getReadableDatabase opens it again.
            db.close();
        }
        return datalist;

    }

    /**
     * Finds saved pairs whose short names contain the given texts; "US" also matches "USD". Only
     * id and both short names are filled in.
     */
    public ArrayList<ListModel> GetAlreadyfav(String shortname,String shortname2){
        ArrayList<ListModel> alreadyfav = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        String query = "SELECT id,shortname,shortname2 from "+table_name +" " +
                "where shortname " +
                "LIKE ? AND shortname2  " +
                "LIKE ?";
        // The texts are bound as arguments with % on both sides; a null argument becomes the text
        // "null".
        Cursor cursor = db.rawQuery(query, new String[]{"%" + shortname + "%", "%" + shortname2 + "%"});
        int counter = 0;
        try {
            if (cursor.moveToFirst()) {
                while (counter != cursor.getCount()) {

                    ListModel ccdata = new ListModel();
                    ccdata.setID(cursor.getInt(cursor.getColumnIndex(col_1)));
                    ccdata.setShortname(cursor.getString(cursor.getColumnIndex(col_shortname)));
                    ccdata.setShortname2(cursor.getString(cursor.getColumnIndex(col_shortname2)));


                    counter++;
                    alreadyfav.add(ccdata);

                    cursor.moveToNext();
                }
            }
        } finally {
            cursor.close();
            db.close();
        }
        return alreadyfav;
    }

    public ArrayList<ListModel> GetFavourites() {
        ArrayList<ListModel> favlist = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        // Unlike GetFlags, this fills every field, including the second currency's names and
        // symbol.
        String query = "SELECT * from "+table_name+" ORDER BY id ASC ";
        Cursor cursor = db.rawQuery(query, null);
        int counter = 0;
        try {
            if (cursor.moveToFirst()) {
                while (counter != cursor.getCount()) {
                    ListModel ccdata = new ListModel();
                    ccdata.setID(cursor.getInt(cursor.getColumnIndex(col_1)));
                    ccdata.setShortname(cursor.getString(cursor.getColumnIndex(col_shortname)));
                    ccdata.setLongname(cursor.getString(cursor.getColumnIndex(col_longname)));
                    ccdata.setShortname2(cursor.getString(cursor.getColumnIndex(col_shortname2)));
                    ccdata.setLongname2(cursor.getString(cursor.getColumnIndex(col_longname2)));
                    ccdata.setSymbol(cursor.getString(cursor.getColumnIndex(col_symbols)));
                    ccdata.setSymbol2(cursor.getString(cursor.getColumnIndex(col_symbols2)));
                    counter++;
                    favlist.add(ccdata);
                    cursor.moveToNext();
                }
            }
        } finally {
            cursor.close();
            db.close();
        }
        return favlist;

    }

    public Boolean Deletelist(int id){
        SQLiteDatabase db = this.getReadableDatabase();
        // The int id is concatenated into the where clause. The result is true when at least one
        // row was removed.
        return db.delete(table_name,col_1+"="+id,null) > 0;
    }

    public Boolean Deletelist2(String shortnamenew1,String shortnamenew2){
        SQLiteDatabase db = this.getReadableDatabase();
        // Uses the same contains-match as GetAlreadyfav, so every pair whose short names contain
        // both texts is deleted.
        db.execSQL("DELETE from " + table_name + " " +
                "where shortname " +
                "LIKE ? AND shortname2  " +
                "LIKE ?", new Object[]{"%" + shortnamenew1 + "%", "%" + shortnamenew2 + "%"});
        // execSQL reports no row count, so this returns true whether or not anything was deleted.
        return true;
    }

    /**
     * Empties every table of the database: the currencies and the saved pairs.
     */
    public void deletaAllTableData() {
        SQLiteDatabase db = this.getWritableDatabase();
        // The file itself stays, so checkDataBase finds it later and the asset is not copied
        // again; the tables stay empty.
        db.delete("curremcytable", null, null);
        db.delete(table_name, null, null);
        db.close();
    }

}
