/*
 * Binds a user's saved bonds to swipeable cards and drives two server actions per row. getView
 * fills each card from the shared mBondlist, can show a selection checkbox whose state is stored
 * back on the bond, and wires an immediate-check button and a swipe delete button. Both actions
 * ask for confirmation, post to the API, and show one shared progress dialog that the response or
 * error callback dismisses. A check reply is read by checkImmediateBondResult; a successful delete
 * removes the bond from mBondlist and refreshes MainActivity's adapter, so this adapter must be
 * created with a MainActivity context.
 */
package com.garbelio.prizebondapppakistan;

import android.content.Context;
import android.content.DialogInterface;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.daimajia.swipe.SwipeLayout;

import dmax.dialog.SpotsDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomAdapter extends ArrayAdapter {
    private Context context;
    /**
     * Static, so one toggle affects every CustomAdapter instance; rows only change when getView
     * runs again after checkBoxShow flips it.
     */
    public static Boolean checkBoxVisibility = false;
    /**
     * Holds the caller's list itself, not a copy, so removals done here are visible to whoever
     * passed it in.
     */
    private ArrayList<ParseCustomClass> mBondlist;
    ImageButton bondDeleteButton;
    Button autoCheck;
    /**
     * One progress dialog shared by all rows, shown when a request is queued and dismissed by
     * either of that request's callbacks.
     */
    private final SpotsDialog pDialog;


    public CustomAdapter(Context context, ArrayList<ParseCustomClass> data){
        // Resource id 0 and no list go to the superclass; rows come from mBondlist through
        // getCount and getView instead of ArrayAdapter's own storage.
        super(context, 0);
        this.context = context;
        mBondlist = data;
        pDialog = new SpotsDialog(context);



    }
    @Override
    public int getCount() {
        // The row count follows mBondlist, so after a removal the adapter must be notified for the
        // list to shrink.
        return mBondlist.size();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Final so that each listener set below acts on the bond this view was bound to at this
        // call.
        final ParseCustomClass bondseries = mBondlist.get(position);
        final CustomAdapter.ViewHolder holder;
        // Inflates and tags a holder only for new views; recycled views reuse the holder found by
        // their tag, while the text views are still looked up on every bind.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.card_bond_adapter, parent, false);
            holder = new CustomAdapter.ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        TextView  seriesAmount = convertView.findViewById(R.id.bond_adapter_amount);
        TextView serialNumber = convertView.findViewById(R.id.bond_adapter_series_number);
        seriesAmount.setText(bondseries.getBond_type().getName());
        serialNumber.setText(bondseries.getBond_number());


        final CheckBox deleteBondChecked = convertView.findViewById(R.id.delete_bond_box);

        if(checkBoxVisibility ){
            deleteBondChecked.setVisibility(View.VISIBLE);
            // Restores the box from the model on each bind, since a recycled view may still show
            // the previous bond's state; setChecked does not fire the click listener.
            deleteBondChecked.setChecked(bondseries.isBondckecked());
            // A user click copies the box's new state into the bond, so the selection survives
            // scrolling and recycling.
            deleteBondChecked.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (deleteBondChecked.isChecked()) {
                        bondseries.setBondckecked(true);
                        Log.i("orin54"," = "+ bondseries.isBondckecked());
                        Log.i("pell"," = checked");
                    }
                    else if (!deleteBondChecked.isChecked()){
                        bondseries.setBondckecked(false);
                        Log.i("orin541"," = "+ bondseries.isBondckecked());
                        Log.i("pell"," = not checked");
                    }

                }
            });
        }
            else{
                // Hiding the box leaves each bond's stored flag unchanged.
                deleteBondChecked.setVisibility(View.GONE);
            }
        // The field keeps only the button of the row bound last; each row still gets its own
        // listener capturing its own bond.
        autoCheck= convertView.findViewById(R.id.immedaite_check_button);
        autoCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InterstitialAdLoader.runAd();
                new AlertDialog.Builder(context)
                        .setTitle("Immediate Bond Check")
                        .setMessage("Would you like to check your bond right now?")
                        .setPositiveButton("yes", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // Runs only after the user taps yes, and posts the bond number
                                // with its type id to the singlecheck endpoint.
                                StringRequest jsonObjRequest = new StringRequest(Request.Method.POST,
                                        "https://api.bondapp.example/api/v1/singlecheck",
                                        new Response.Listener<String>() {

                                            @Override
                                            public void onResponse(String response) {
                                                pDialog.dismiss();
                                                Log.i("orin54"," = "+ response);
                                               checkImmediateBondResult( response);

                                            }
                                        }, new Response.ErrorListener() {
                                    @Override
                                    public void onErrorResponse(VolleyError error) {
                                        // On failure the dialog closes and the user sees nothing
                                        // beyond the printed trace.
                                        pDialog.dismiss();
                                        error.printStackTrace();
                                    }
                                }) {
                                    @Override
                                    protected Map<String, String> getParams() throws AuthFailureError {

                                        Map<String, String> params = new HashMap<String, String>();
                                        params.put("bond_number", bondseries.getBond_number());
                                        // The type is sent by its numeric id, while the card shows
                                        // its name.
                                        params.put("prize_bond_type_id", String.valueOf(bondseries.getBond_type().getId()));

                                        return params;

                                    }



                                };
                                RequestQueue queue = Volley.newRequestQueue(context);
                                queue.add(jsonObjRequest);
                                // Shown after the request is queued; Volley delivers callbacks on
                                // the main thread after this method returns, so show always runs
                                // before the matching dismiss.
                                pDialog.show();

                        }
                        })
                .setNegativeButton("No", null)
                .show();

            }


        });


        // The listener is rebuilt on each bind so the delete button targets the bond at the
        // current position.
        holder.btnDelete.setOnClickListener(onDeleteListener(position, holder));


        return convertView;
    }

    private View.OnClickListener onDeleteListener(final int position,final CustomAdapter.ViewHolder holder) {
        // Looked up once when the listener is built, so a click deletes this bond object even if
        // positions shift before the click.
        final ParseCustomClass bondseries = mBondlist.get(position);
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(context)
                        .setMessage("You really want to delete your bond?")
                        .setPositiveButton("yes", new DialogInterface.OnClickListener() {

                            public void onClick(DialogInterface dialog, int id) {
                                // The delete is keyed by this device and the bond number, not by
                                // the bond type.
                                final String android_id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);

                                StringRequest jsonObjRequest = new StringRequest(Request.Method.POST,
                                        "https://api.bondapp.example/api/v1/delete",
                                        new Response.Listener<String>() {

                                            @Override
                                            public void onResponse(String response) {
                                                pDialog.dismiss();
                                                Log.i("orin997", "response = " + response);
                                                new SweetAlertDialog(context)
                                                        .setTitleText("Your bond has been deleted")
                                                        .show();

                                                // remove(Object) uses equals, and ParseCustomClass
                                                // keeps Object's identity equals, so only this exact
                                                // instance is removed; the cast below needs the
                                                // context to be a MainActivity whose adapter shows
                                                // this list.
                                                mBondlist.remove(bondseries);
                                               ((MainActivity)context).adapter.notifyDataSetChanged();
                                            }
                                        }, new Response.ErrorListener() {
                                    @Override
                                    public void onErrorResponse(VolleyError error) {
                                        pDialog.dismiss();
                                        // On failure the bond stays in the list.
                                        error.printStackTrace();
                                    }
                                }) {
                                    @Override
                                    protected Map<String, String> getParams() throws AuthFailureError {

                                        Map<String, String> params = new HashMap<String, String>();
                                        params.put("device_id", android_id);
                                        params.put("bond_number", bondseries.getBond_number());

                                        return params;

                                    }



                                };
                                RequestQueue queue = Volley.newRequestQueue(context);
                                queue.add(jsonObjRequest);
                                pDialog.show();

                            }
                        })
                        .setNegativeButton("No", null)
                        .show();


                // Runs as soon as the confirmation dialog appears, not after the answer, because
                // AlertDialog's show returns immediately.
                holder.swipeLayout.close();


            }
        };
    }
    /**
     * Flips the shared flag; for example, false becomes true, and the checkboxes appear at the
     * next redraw.
     */
    public void checkBoxShow(){

        if(checkBoxVisibility){
            checkBoxVisibility = false;
        }else {
            checkBoxVisibility = true;
        }
    }

    /**
     * Caches a card's swipe layout and delete button; the swipe layout is put in LayDown mode when
     * the holder is built.
     */
    private class ViewHolder {
        private TextView name;
        private SwipeLayout swipeLayout;
        private View btnDelete;
        private View btnEdit;

        public ViewHolder(View v) {
            swipeLayout = v.findViewById(R.id.swipe_layout);
            btnDelete = v.findViewById(R.id.delete);
            swipeLayout.setShowMode(SwipeLayout.ShowMode.LayDown);
        }
    }
    /**
     * Expects an object with a "success" value. Only when that value reads as the text true is
     * "data" opened and its bond_number, prize and date_published shown; any other value, such as
     * false, gets the no-win dialog.
     */
    private void checkImmediateBondResult(String response) {

        try {

            JSONObject recievedJson = new JSONObject(response);
            // getString turns a JSON boolean into text, so both true and "true" pass the check
            // below.
            String recievedCheckResult = recievedJson.getString("success");
            String recievedBondNumber = "";
            String recievedprize ="" ;
            String recieved_date_published = "";
            if (recievedCheckResult.equals("true")) {

                JSONObject recivedBondData = recievedJson.getJSONObject("data");
                recievedBondNumber = recivedBondData.getString("bond_number");
                Log.i("orin54", " = " + recievedBondNumber);
                recievedprize = recivedBondData.getString("prize");
                recieved_date_published = recivedBondData.getString("date_published");
                new AlertDialog.Builder(context)
                        .setTitle("Win bond details:")
                        .setMessage("Win bond number : "+recievedBondNumber+"\n"+
                                "Prize amount = "+recievedprize+"\n"+
                                "Prize win time = "+recieved_date_published)
                        .setPositiveButton("Done", null)
                        .show();

            } else {

                new SweetAlertDialog(context)
                        .setTitleText("Sorry, You didn't win.")
                        .show();

            }
            Log.i("orin54", "Checking Result = " + recievedCheckResult);
        } catch (JSONException e) {
            // A missing key, including any of the three data fields, ends here: the error is
            // printed and no result dialog appears.
            e.printStackTrace();
        }
    }

}
