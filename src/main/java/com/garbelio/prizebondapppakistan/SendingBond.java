/*
 * Holds a bond series and a run of consecutive bond numbers.
 */
package com.garbelio.prizebondapppakistan;

import java.util.ArrayList;
import java.util.List;

public class SendingBond {

    public String BondSeries;

    public List<Integer> BondNumber = new ArrayList<>();

    public void setBondNumber(int startingBond, int totalBond) {

        // Appends without clearing; for 100 and 3 it adds 100, 101 and 102, and a zero or negative
        // count adds nothing.
        for (int i=0; i<totalBond; i++){

            BondNumber.add(startingBond+i);

        }

    }

    public void setBondSeries(String bondSeries) {
        BondSeries = bondSeries;
    }
}
