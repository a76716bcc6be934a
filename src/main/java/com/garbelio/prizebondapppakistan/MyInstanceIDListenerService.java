/*
 * Sends this device's new Firebase messaging token to the fcm endpoint whenever Firebase reports a
 * refresh. onTokenRefresh reads the token and the ANDROID_ID, then posts both as form fields. The
 * reply and any error are only logged, with no retry.
 */
package com.garbelio.prizebondapppakistan;

import android.provider.Settings;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

import java.util.HashMap;
import java.util.Map;

public class MyInstanceIDListenerService extends FirebaseInstanceIdService {
    public String fcmId,androidId;

    @Override
    public void onTokenRefresh() {

        final String refreshedToken = FirebaseInstanceId.getInstance().getToken();

        // Stored in the field so that the request's getParams, which Volley calls later while
        // sending, can read it.
        androidId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        Log.i("pellyyyy", "token refreshed");

        Log.i("orin36","fcm service token refreshed andId ="+androidId);

        StringRequest jsonObjRequest = new StringRequest(Request.Method.POST, "https://api.bondapp.example/api/v1/fcm", new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.i("orin20", "fcm service sucess = " + response);
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.i("orin20", " fcmsevice error " + error);
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                Map<String, String> params = new HashMap<String, String>();
                params.put("device_id", androidId);
                // The token is captured as a final local at the start of onTokenRefresh, so the
                // value sent is the one read in this call.
                params.put("fcm_id", refreshedToken);

                return params;

            }
        };

        // A new queue for each refresh, with this service as its context.
        RequestQueue queue =
                Volley.newRequestQueue(this);
        queue.add(jsonObjRequest);
    }
}
