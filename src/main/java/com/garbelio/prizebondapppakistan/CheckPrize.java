/*
 * Fetches the prize wins recorded for this device and lists them. onCreate wires the toolbar back
 * button, reads the device's ANDROID_ID and posts it to the index_won endpoint. The reply goes to
 * showWinBondJSON, which hides the no-win card when the "data" array is non-empty and binds the
 * parsed entries to a CustomWinAdapter. A network failure hides the card and shows an error dialog
 * instead, so the card is hidden only on a non-empty result or a network error.
 */
package com.garbelio.prizebondapppakistan;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.ListView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CheckPrize extends AppCompatActivity {
    private CardView noWinBondCard;
    public ListView winList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_prize);
        InterstitialAdLoader.runAd();
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The navigation button opens MainActivity with a new intent, and this activity is not
        // finished here.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CheckPrize.this, MainActivity.class);
                startActivity(intent);

            }
        });
        noWinBondCard = findViewById(R.id.card_layout_for_win_noBond);
        // Read once and captured as final so that getParams, which Volley calls later while
        // building the body, can use it.
        final String android_id = Settings.Secure.getString(CheckPrize.this.getContentResolver(), Settings.Secure.ANDROID_ID);

        // POST with form parameters from getParams; both callbacks run on the main thread, so they
        // can touch views directly.
        StringRequest jsonGetJsonBond = new StringRequest(Request.Method.POST, "https://api.bondapp.example/api/v1/index_won", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.i("orin13", "guitercode library response = " + response);
                showWinBondJSON(response);

                }

            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    noWinBondCard.setVisibility(View.GONE);
                    new SweetAlertDialog(CheckPrize.this, SweetAlertDialog.ERROR_TYPE)
                            .setTitleText("Sorry!")
                            .setContentText("Your prizes could not be checked, please try again later")
                            .show();
                }
            }){
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    Map<String, String> params = new HashMap<String, String>();

                    params.put("device_id", android_id);

                    return params;

                }

            };

            // Creates and starts a new request queue for this single request.
            RequestQueue bondDetailsqueue = Volley.newRequestQueue(CheckPrize.this);
            bondDetailsqueue.add(jsonGetJsonBond);

        }
    private void showWinBondJSON(String response) {

               Log.i("orin133","win response bond = "+response);
        try {
            JSONObject jsonObject = new JSONObject(response);
            JSONArray bondWinData = jsonObject.getJSONArray("data");
            // An empty array leaves the no-win card as it is; the list below is still set, with
            // zero rows.
            if (bondWinData.length() != 0) {
                noWinBondCard.setVisibility(View.GONE);

            }
            Gson gson = new Gson();
            // Gson maps each object's bond_number, date_published and prize keys onto the
            // PerserWinBondClass fields of the same names.
            Type listWinType = new TypeToken<ArrayList<PerserWinBondClass>>() {}.getType();
            ArrayList<PerserWinBondClass> bondWinListShowing = gson.fromJson(bondWinData.toString(), listWinType);
            Log.i("orin13", "update catch response = " + bondWinListShowing);

            winList = findViewById(R.id.activity_win_list);
            CustomWinAdapter adapter = new CustomWinAdapter(CheckPrize.this, bondWinListShowing);
            winList.setAdapter(adapter);


        } catch (JSONException e) {
            // If the reply is not an object with a "data" array, the error is only printed: no
            // list is bound and the card keeps its state.
            e.printStackTrace();
        }


    }


}
