/*
 * Holds one saved bond: its number, its type object and a selection flag. CustomAdapter reads the
 * number and the type's name and id, and its checkbox writes bondckecked.
 */
package com.garbelio.prizebondapppakistan;

public class ParseCustomClass {


    private ParserBondType bond_type;

    /**
     * Defaults to false and lives only on this object.
     */
    private boolean bondckecked;
    public void setBondckecked(boolean bondckecked) {
        this.bondckecked = bondckecked;
    }
    public boolean isBondckecked() {
        return bondckecked;
    }
    String bondSeriesAmount;



    public String getbondSeriesAmount() {
        return bondSeriesAmount;
    }
    public void setbondSeriesAmount(String bondSeriesAmount) {
        this.bondSeriesAmount = bondSeriesAmount;
    }



    String bond_number;

    public String getBond_number() {
        return bond_number;
    }
    public void setBond_number(String bond_number) {
        this.bond_number = bond_number;
    }

    public ParserBondType getBond_type() {
        return bond_type;
    }
    public void setBond_type(ParserBondType bond_type) {
        this.bond_type = bond_type;
    }

}
