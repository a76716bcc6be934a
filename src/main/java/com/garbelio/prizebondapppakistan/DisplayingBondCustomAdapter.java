/*
 * Shows three blank bond cards: getCount always returns 3, and getView inflates card_bond_adapter
 * without filling any field, so no data is bound.
 */
package com.garbelio.prizebondapppakistan;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

public class DisplayingBondCustomAdapter extends ArrayAdapter {
    Context context;
    public DisplayingBondCustomAdapter(@NonNull Context context, @LayoutRes int resource) {
        super(context, resource);
        this.context = context;
    }

    @Override
    public int getCount() {
        // A fixed count, independent of any items added to the ArrayAdapter.
        return 3;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null){
            // The resource passed to the constructor is not used here, because the layout is
            // fixed.
            convertView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.card_bond_adapter,parent,false);



        }

        Log.i("pell99","on adapter getview");
        return convertView;
    }
}
