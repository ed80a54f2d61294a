/*
 * Holds one row's values as plain fields that callers fill through setters and read back through
 * getters, with nothing checked or derived on the way. Each String stays null, id stays 0 and
 * selected stays false until something sets them.
 */
package com.example.nuhail.currencyconverter;

/**
 * One currency of curremcytable, or one saved pair of Favourites with the second currency in the
 * fields ending in 2.
 */
public class ListModel {

    /**
     * Read through getID and written through setID; stays 0 until set.
     */
    private int id;
    private String shortname;
    private String longname;
    private String symbol;
    /**
     * For a single currency these three stay null unless a caller sets them.
     */
    private String shortname2;
    private String longname2;
    private String symbol2;
    private boolean selected;

    public int getID() {
        return id;
    }

    public void setID(int id) {
        this.id = id;
    }

    public String getShortname() {
        return shortname;
    }

    public void setShortname(String shortname) {
        this.shortname = shortname;
    }

    public String getLongname() {
        return longname;
    }

    public void setLongname(String longname) {
        this.longname = longname;
    }

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public String getShortname2() {
        return shortname2;
    }

    public void setShortname2(String shortname2) {
        this.shortname2 = shortname2;
    }

    public void setLongname2(String longname2) {
        this.longname2 = longname2;
    }

    public void setSymbol2(String symbol2) {
        this.symbol2 = symbol2;
    }

    public boolean isSelected() {
        return selected;
    }
}
