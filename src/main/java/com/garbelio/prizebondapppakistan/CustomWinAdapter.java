/*
 * Renders each won bond as a card with its number, prize and publish date. The list is handed to
 * ArrayAdapter, so getCount and getItem come from it.
 */
package com.garbelio.prizebondapppakistan;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class CustomWinAdapter extends ArrayAdapter {
    private ArrayList<PerserWinBondClass> mWinBondlist;
    /**
     * Starts as MainActivity's static context and is replaced by the constructor's argument.
     */
    public Context c = MainActivity.context;



    public CustomWinAdapter(Context context, ArrayList<PerserWinBondClass> winData) {
        super(context, 0, winData);
        c = context;
        mWinBondlist = winData;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final PerserWinBondClass winBondSeries = (PerserWinBondClass) getItem(position);
        // Inflates only when no recycled view is given; the three text views are looked up again
        // on every bind.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.card_win_bond_adapter, parent, false);
        }
        TextView WinBondNumber = convertView.findViewById(R.id.win_bond_number);
        TextView WinPrizeMoney = convertView.findViewById(R.id.win_bond_prize_money);
        TextView BondDrawPublishedDate = convertView.findViewById(R.id.win_bond_published_date);
        WinBondNumber.setText("Win bond number : " + winBondSeries.getBond_number());
        WinPrizeMoney.setText("Prize amount = " + winBondSeries.getPrize());
        BondDrawPublishedDate.setText("Prize win time =" + winBondSeries.getDate_published());
        return convertView;
    }
}
