/*
 * Holds one winning bond. CheckPrize fills it with Gson, which matches the bond_number,
 * date_published and prize JSON keys to these field names, and all three are kept as strings.
 */
package com.garbelio.prizebondapppakistan;

public class PerserWinBondClass {

    private String bond_number;
    private String date_published;
    private String prize;

    public String getBond_number() {
        return bond_number;
    }

    public String getDate_published() {
        return date_published;
    }

    public String getPrize() {
        return prize;
    }

    public void setBond_number(String bond_number) {
        this.bond_number = bond_number;
    }

    public void setDate_published(String date_published) {
        this.date_published = date_published;
    }

    public void setPrize(String prize) {
        this.prize = prize;
    }
}
