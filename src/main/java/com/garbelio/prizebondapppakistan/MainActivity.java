/*
 * Main screen of the prize bond app. It loads the bonds saved for this device and the list of bond
 * types from a web API, shows the bonds in a list, and lets the user add one bond or a short range
 * of bonds and delete the bonds they select. Every change sent to the server (add, add many,
 * delete) is a Volley POST keyed by the device's Android ID, and each successful change calls
 * requestUserBondsData again, so the list is rebuilt from the server's reply. The floating boom
 * menu opens the add dialogs, whose shared OK handler branches on the static MULTI_TAG set when
 * the user picks single or multiple. The options menu and the back key share multiDeleteFlag to
 * enter and leave a checkbox selection mode for deletion.
 */
package com.garbelio.prizebondapppakistan;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.design.widget.Snackbar;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.android.volley.AuthFailureError;
import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mxn.soul.flowingdrawer_core.ElasticDrawer;
import com.mxn.soul.flowingdrawer_core.FlowingDrawer;
import com.nightonke.boommenu.BoomButtons.HamButton;
import com.nightonke.boommenu.BoomButtons.OnBMClickListener;
import com.nightonke.boommenu.BoomMenuButton;
import com.nightonke.boommenu.Util;

import dmax.dialog.SpotsDialog;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own item-selected listener for both amount spinners, so one callback serves
 * the single and the multiple add dialog alike.
 */
public class MainActivity extends AppCompatActivity implements AdapterView.OnItemClickListener, AdapterView.OnItemSelectedListener {

    /**
     * Bonds currently shown. showAddedBondJSON replaces this list on each server reply, and the
     * delete-selection and uncheck loops read it, so those loops see the latest server list rather
     * than the empty one created here.
     */
    ArrayList<ParseCustomClass> bondListShowing = new ArrayList<>();
    /**
     * Assigned only when a bond list reply is handled, so it is null until the first reply
     * arrives.
     */
    public static ListView list;
    /**
     * Builder for the add dialog now being built. The radio listener assigns a new one, then
     * initAddDialogBuilder attaches OK and Cancel to whatever this field holds at that moment, and
     * only after that is show() called.
     */
    static AlertDialog.Builder builder;
    /**
     * Mode of the add dialog: 1 for a single bond, 2 for a range, and 0 once the OK handler has
     * either posted or rejected the input. Because the field is static, its value is shared by
     * every instance of the activity.
     */
    static int MULTI_TAG =0;
    LinearLayout singlelayout, multiplelayout;


    //bmb
    private BoomMenuButton bmb;
    private android.support.v7.app.AlertDialog.Builder choiceDialogBuilder;
    /**
     * Reassigned first to the choice layout and then to the single or multiple input layout, so it
     * always refers to the most recently inflated dialog.
     */
    private View dialogView;

    /**
     * Value of Settings.Secure.ANDROID_ID, read in onCreate. It is sent as device_id with every
     * request and handed to the instance ID service, so it has to be read before either happens.
     */
    private String androidId;
    private String fcmID;
    public CardView noBondTextCard;

    private String multiBondSeries;
    /**
     * Selection mode flag: 0 means normal list mode, and 1 means the checkboxes are shown and the
     * next tap on the delete menu item collects the checked rows. Every add, every delete attempt
     * and a back press in selection mode reset it to 0.
     */
    static int multiDeleteFlag = 0;

    /**
     * Adapter over bondListShowing. A new instance is created on every bond list reply, so code
     * that hides the checkboxes or notifies changes acts on the adapter most recently attached to
     * the list.
     */
    CustomAdapter adapter;
    /**
     * Progress spinner. It is shown after a request is queued and dismissed in that request's
     * response or error callback.
     */
    private SpotsDialog pDialog;
    public static Context context;

    //dialog inputs
    static EditText inputBondNumber, inputBondSeries, inputStartingBondNumber, inputEndingBondNumber, inputmultipleBondSeries;

    /**
     * Server id, as text, of the bond type picked in either spinner. onItemSelected writes this
     * one field for both dialogs, so the single add and the range add both send it as
     * prize_bond_type_id.
     */
    public String singleBondSpinnerSelection, multipleBondSpinnerSelection;
    private Spinner singleBondSpinner, multipleBondSpinner;
    public static ListView listView;
    /**
     * Bond types from the server, in the reverse of the reply's order. Position i here lines up
     * with position i of bondName, and so with position i of an amount spinner.
     */
    ArrayList<ParseBondNameId> bondIdNameShowing;
    /**
     * bondName starts empty and showNameIdJson replaces it rather than appending to it, so a
     * spinner built before the bond type reply arrives keeps showing the empty list.
     * userDeletedList holds the bond numbers chosen for deletion.
     */
    ArrayList<String> bondName = new ArrayList<>(), userDeletedList;
    ArrayList<String> checkedBond;


    //dialog array
    private static final String[] singleBondAmounts = {
            "Please select amount", "Rs.100/", "Rs.200/", "Rs.750/",  "Rs.1500/", "Rs.7500/", "Rs.15000/", "Rs.25000/", "Rs.40000/","Rs.40000(premium)/"
    };
    private static final String[] multipleBondAmounts = {
            "Please select amount", "Rs.100/", "Rs.200/", "Rs.750/", "Rs.1500/", "Rs.7500/", "Rs.15000/", "Rs.25000/", "Rs.40000/","Rs.40000(premium)/",
    };

    //DialogVariables
    private String singleBondNumber = null;
    /**
     * Raw text of the first and last numbers of a range. It is captured when OK is pressed and
     * read again when the addmany request builds its parameters.
     */
    private String multibondStartingNumber = null;
    private String multibondEndingNumber = null;

    /*createOpration created for execute a set fo activity
    put all the task in this method
    */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
/***********************************************************************/
/*******************   ***Toolbar****  *********************************/
/**********************************************************************/
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Creates the interstitial ad helper. The Check All Bonds button later calls the class's
        // static runAd.
        new InterstitialAdLoader(this);

        //find unique id
        androidId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        // Runs after androidId has been read, so the service receives the ID in its intent extras.
        startInstanceIdService();
        //set dialog into application
        pDialog = new SpotsDialog(MainActivity.this);
        noBondTextCard = findViewById(R.id.card_layout_for_noBond);
        // Adapter over the initial empty list. It is not attached to any view here, and it is
        // replaced when the bond list reply arrives; until then the menu and back handlers act on
        // this instance.
        adapter = new CustomAdapter(this, bondListShowing);

         /*
        Load user bonds and bond types from the server
        */
        requestUserBondsData();
        // Both loads run in parallel, one after the other in code. The bond types fill bondName,
        // which the add dialogs read when they open, so opening an add dialog before this reply
        // arrives gives an empty amount spinner.
        requestUserBondIdName();

/************************************************************************/
/******************bmb  code is...... *************************************/
/***********************************************************************/

        bmb = findViewById(R.id.bmb);
        // The loop body is only the if/else-if that follows. Index 0 adds the add-bond button,
        // index 1 adds the check-all button, and any further piece index adds nothing.
        for (int i = 0; i < bmb.getPiecePlaceEnum().pieceNumber(); i++)

            if (i == 0) {
                // Add button. It opens a choice dialog with single and multiple radio buttons;
                // picking either one dismisses the choice dialog and opens the matching input
                // dialog.
                HamButton.Builder addBondButtonBuilder = new HamButton.Builder()
                        .normalImageRes(R.drawable.ic_add)
                        .imageRect(new Rect(0, 0, Util.dp2px(50), Util.dp2px(50)))
                        .imagePadding(new Rect(10, 40, 10, 10))
                        .normalText("Add your prize bond")
                        .listener(new OnBMClickListener() {
                            @Override
                            public void onBoomButtonClick(int index) {

                                /*choice dialog opened for Add prize bond button*/
                                choiceDialogBuilder = new android.support.v7.app.AlertDialog.Builder(MainActivity.this);
                                choiceDialogBuilder.setTitle("Please add your bond :");

                                final LayoutInflater inflater = getLayoutInflater();
                                dialogView = inflater.inflate(R.layout.single_multiple_bond_choise_dialog, null);

                                RadioGroup btnGroup = dialogView.findViewById(R.id.bond_radio_group);
                                RadioButton SingleBtn = dialogView.findViewById(R.id.single_bond);
                                RadioButton MultipleBtn = dialogView.findViewById(R.id.multiple_bond);

                                choiceDialogBuilder.setView(dialogView);
                                // show() returns the dialog itself, so the radio listener below
                                // can dismiss it once a choice is made.
                                final android.support.v7.app.AlertDialog show = choiceDialogBuilder.show();


                                btnGroup.setOnCheckedChangeListener(
                                        new RadioGroup.OnCheckedChangeListener()
                                        {
                                            @Override
                                            public void onCheckedChanged(RadioGroup group, int checkedId)
                                            {

                                                if(checkedId == R.id.single_bond)
                                                {
                                                    show.dismiss();
                                                    // Has to be set before the user can press OK,
                                                    // because the shared handler in initAddDialogBuilder
                                                    // branches on this value.
                                                    MULTI_TAG = 1;
                                                    builder = new AlertDialog.Builder(MainActivity.this);
                                                    dialogView = inflater.inflate(R.layout.single_bond_edit_text_dialog, null);

                                                    singleBondSpinner = dialogView.findViewById(R.id.single_bond_amount);
                                                    // The adapter wraps the bondName list as it stands
                                                    // now. Spinner positions map to the ids in
                                                    // bondIdNameShowing through onItemSelected.
                                                    ArrayAdapter<String> singleSpinneradapter = new ArrayAdapter<String>(MainActivity.this, android.R.layout.simple_spinner_item, bondName);
                                                    singleSpinneradapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                                    singleBondSpinner.setAdapter(singleSpinneradapter);
                                                    singleBondSpinner.setOnItemSelectedListener(MainActivity.this);
                                                    // bmb is passed as the anchor view for the Snackbar
                                                    // messages, and the newly inflated dialogView is
                                                    // passed so that OK reads this dialog's fields. The
                                                    // buttons are attached before builder.show() is
                                                    // called.
                                                    initAddDialogBuilder(bmb, dialogView);

                                                    //dialog button added
                                                    builder.setView(dialogView);
                                                    builder.show();

                                                }
                                                else if(checkedId == R.id.multiple_bond)
                                                {

                                                    show.dismiss();
                                                    MULTI_TAG = 2;

                                                    builder = new AlertDialog.Builder(MainActivity.this);
                                                    dialogView = inflater.inflate(R.layout.mulitple_bond_edit_text_dialog, null);

                                                    multipleBondSpinner = dialogView.findViewById(R.id.multiple_bond_amount);
                                                    ArrayAdapter<String> multipleSpinneradapter = new ArrayAdapter<String>(MainActivity.this, android.R.layout.simple_spinner_item, bondName);
                                                    multipleSpinneradapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                                    multipleBondSpinner.setAdapter(multipleSpinneradapter);
                                                    Log.i("alexyyy","called");

                                                    // This is the same listener as the single spinner's,
                                                    // so a range's bond type is also stored in
                                                    // singleBondSpinnerSelection.
                                                    multipleBondSpinner.setOnItemSelectedListener(MainActivity.this);
                                                    initAddDialogBuilder(bmb, dialogView);

                                                    //dialog button added
                                                    builder.setView(dialogView);
                                                    builder.show();
                                                }
                                            }

                                        });

                            }
                        });
                bmb.addBuilder(addBondButtonBuilder);
            }
            else if(i == 1)
            {
                // Check-all button. It runs the interstitial ad, then asks for confirmation before
                // opening the prize check screen.
                HamButton.Builder builder = new HamButton.Builder()
                        .normalImageRes(R.drawable.ic_check_all)
                        .imageRect(new Rect(0, 0, Util.dp2px(50), Util.dp2px(50)))
                        .imagePadding(new Rect(10, 40, 10, 10))
                        .normalText("Check All Bonds")
                        .listener(new OnBMClickListener() {
                            @Override
                            public void onBoomButtonClick(int index) {

                                InterstitialAdLoader.runAd();
                                new android.support.v7.app.AlertDialog.Builder(MainActivity.this).
                                        setTitle("Will you like to check all your bonds?").
                                        setPositiveButton("Yes", new DialogInterface.OnClickListener()
                                        {
                                            public void onClick(DialogInterface dialog, int id)
                                            {
                                                Intent intent = new Intent(MainActivity.this, CheckPrize.class);
                                                startActivity(intent);

                                            }
                                        })
                                        .setNegativeButton(" No ", null).show();


                                // This toast appears as soon as the button is clicked, whatever
                                // the answer to the Yes/No dialog turns out to be.
                                Toast.makeText(MainActivity.this, "Clicked " + index, Toast.LENGTH_SHORT).show();

                            }
                        });
                bmb.addBuilder(builder);
            }
        //LocalBroadcastManager object used for get broad cast a message
        //registered the broadcast in filter  name
        LocalBroadcastManager.getInstance(this).registerReceiver(mHandler, new IntentFilter("SamAppMassage"));


        //show values passed in the launch intent extras
        if (getIntent().getExtras() != null) {
            // Joins the string value of every launch extra into one toast with no separator, in
            // the bundle's key order. For example, extras with the values "A" and "B" produce "AB"
            // or "BA".
            String message = "";

            for (String key : getIntent().getExtras().keySet()) {
                message += getIntent().getExtras().getString(key);
            }
            Toast.makeText(MainActivity.this, message, Toast.LENGTH_LONG).show();
        }
/***********************************************************************/
/****************   ***Drawerlayout****  *****************************/
/**********************************************************************/
        final FlowingDrawer mDrawer = findViewById(R.id.drawerlayout);
        mDrawer.setTouchMode(ElasticDrawer.TOUCH_MODE_BEZEL);
        // Both the state callback and the slide callback only write log lines; they do not change
        // the screen.
        mDrawer.setOnDrawerStateChangeListener(new ElasticDrawer.OnDrawerStateChangeListener() {
            @Override
            public void onDrawerStateChange(int oldState, int newState) {
                if (newState == ElasticDrawer.STATE_CLOSED) {
                    Log.i("MainActivity", "Drawer STATE_CLOSED");
                }
            }

            @Override
            public void onDrawerSlide(float openRatio, int offsetPixels) {
                Log.i("MainActivity", "openRatio=" + openRatio + " ,offsetPixels=" + offsetPixels);
            }
        });

        findViewById(R.id.navigation_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDrawer.openMenu();
            }
        });

        // The drawer rows need mDrawer so that each one can close the menu after running its
        // action.
        initDrawerItemClickListeners(mDrawer);
    }


    //all the listener fo drawerlayout
    private void initDrawerItemClickListeners(final FlowingDrawer mDrawer) {
        // Each drawer row runs its action first and then closes the drawer.
        findViewById(R.id.my_prizes_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openCheckPrize();
                mDrawer.closeMenu();
            }
        });

        findViewById(R.id.bond_details_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bondDetail();
                mDrawer.closeMenu();
            }
        });
        findViewById(R.id.rate_us_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rateApp();
                mDrawer.closeMenu();
            }
        });
    }


/**************
 //bond id and name list
 **************/
    private void requestUserBondIdName() {
        // GETs the list of bond types and passes it to showNameIdJson. Dismissing pDialog here
        // also closes the spinner shown by requestUserBondsData, which runs at the same time.
        // Errors are only logged, so bondName keeps its earlier contents, which are empty on a
        // first launch.
        StringRequest jsonGetJsonBond = new StringRequest(Request.Method.GET, "https://api.example/api/v1/prize-bond-types",
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {


                        pDialog.dismiss();
                        showNameIdJson(response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.i("sam20", "prize bond response many = " + error);
                    }
                }) {

        };

        //request queue
        RequestQueue bondDetailsqueue = Volley.newRequestQueue(this);
        // Each call creates a new RequestQueue for its single request.
        bondDetailsqueue.add(jsonGetJsonBond);
    }


    /******************
    private method requestUserBondsData receives all bond data
    of this device from server with post request
     ******************/
    private void requestUserBondsData() {
        // POSTs device_id and gets back every bond saved for this device; showAddedBondJSON
        // rebuilds the list from the reply. The add and delete success handlers call this method
        // again, so the list always comes from the server rather than from local edits.
        StringRequest jsonGetJsonBond = new StringRequest(Request.Method.POST, "https://api.example/api/v1/index",
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        pDialog.dismiss();
                        //json file for get data form device_id
                        showAddedBondJSON(response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        pDialog.dismiss();
                        // With no connection, a warning dialog appears whose Dismiss button
                        // finishes the activity. Any other failure shows an error dialog and
                        // leaves the screen open.
                        if (error instanceof NoConnectionError) {

                            //alert dialog for connection error
                            new SweetAlertDialog(MainActivity.this, SweetAlertDialog.WARNING_TYPE)
                                    .setTitleText("No Internet Connection")
                                    .setContentText("Please connect to internet and try again")
                                    .setConfirmText("Dismiss")
                                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog sDialog) {
                                            finish();
                                        }
                                    })
                                    .show();
                        } else {
                            new SweetAlertDialog(MainActivity.this, SweetAlertDialog.ERROR_TYPE)
                                    .setTitleText("Sorry!")
                                    .setContentText("Your bonds could not be loaded, please try again later")
                                    .show();
                        }
                    }
                }) {

            //passing post request  with device_id
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Volley sends the values of getParams as form fields in the body of the POST.
                Map<String, String> params = new HashMap<String, String>();
                params.put("device_id", androidId);

                return params;
            }
        };

        //request queue
        RequestQueue bondDetailsqueue = Volley.newRequestQueue(this);
        bondDetailsqueue.add(jsonGetJsonBond);
        // The spinner is shown after the request is queued. Volley delivers its callbacks on the
        // main thread, which is busy running this code, so the spinner is on screen before any
        // callback can dismiss it.
        pDialog.show();
    }

    /**********************
    method created for open a dialog builder
    here dialog useed for bond number
    input for user ans there is two buuton ok or cancel
    **********************/

    private void initAddDialogBuilder(final View view, final View dialogView) {


        //ok button
        builder.setPositiveButton(
                "OK",
                new DialogInterface.OnClickListener() {

                    // The OK handler reads the fields of the current dialogView, validates them,
                    // and posts to add or addmany. Every branch sets MULTI_TAG back to 0, so OK
                    // does nothing unless a new choice sets the mode again.
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (MULTI_TAG == 1) {
                            EditText inputBondNumber = dialogView.findViewById(R.id.prise_bond_num_edit_text);
                            singleBondNumber = inputBondNumber.getText().toString();
                            //check edittext is filled or not
                            if (inputBondNumber.getText().length() < 6) {
                                // Any input shorter than six characters is rejected here; six or
                                // more characters pass this check.
                                Snackbar.make(view, "You had given a wrong number, please give 6 digits.", Snackbar.LENGTH_LONG)
                                        .setAction("Action", null).show();
                                MULTI_TAG = 0;
                            } else if (singleBondNumber.matches("")) {
                                Snackbar.make(view, "You had given a wrong number.", Snackbar.LENGTH_LONG)
                                        .setAction("Action", null).show();
                                MULTI_TAG = 0;
                            } else {


                                //add single bond from user

                                StringRequest jsonObjRequest = new StringRequest(Request.Method.POST, "https://api.example/api/v1/add"
                                        , new Response.Listener<String>() {

                                    @Override
                                    public void onResponse(String response) {
                                        pDialog.dismiss();
                                        // Leaves selection mode and reloads the list, so the new
                                        // bond appears as part of the server's reply.
                                        adapter.checkBoxVisibility = false;
                                        uncheckAllBonds();
                                        multiDeleteFlag = 0;
                                        requestUserBondsData();
                                        Log.i("sam20", "prize bond response many = " + response);
                                        Snackbar.make(view, "Your bond has been added.", Snackbar.LENGTH_LONG)
                                                .setAction("Action", null).show();
                                    }
                                },
                                        new Response.ErrorListener() {

                                            @Override
                                            public void onErrorResponse(VolleyError error) {
                                                error.printStackTrace();
                                                pDialog.dismiss();
                                            }
                                        }) {
                                    @Override
                                    protected Map<String, String> getParams() throws AuthFailureError {
                                        Map<String, String> params = new HashMap<String, String>();
                                        params.put("device_id", androidId);
                                        // Volley reads these values when it builds the request
                                        // body, after OK. The type id is whatever the spinner last
                                        // stored.
                                        params.put("prize_bond_type_id", singleBondSpinnerSelection);
                                        params.put("bond_number", singleBondNumber);


                                        Log.i("sam20", "selected amount = " + androidId);
                                        return params;
                                    }
                                };

                                //request queue
                                RequestQueue queue = Volley.newRequestQueue(MainActivity.this);
                                queue.add(jsonObjRequest);
                                pDialog.show();
                                MULTI_TAG = 0;

                                // This message appears straight after the request is queued,
                                // before the server answers.
                                Snackbar.make(view, "You will imfrom immediately.", Snackbar.LENGTH_LONG)
                                        .setAction("Action", null).show();
                            }
                        } else if (MULTI_TAG == 2) {
                            // In range mode, both fields need at least six characters, the start
                            // must be below the end, and the gap between them must be at most 10.
                            EditText inputStartingBondNumber = dialogView.findViewById(R.id.prise_bond_num_start_edit_text);
                            EditText inputEndingBondNumber = dialogView.findViewById(R.id.prise_bond_num_end_edit_text);

                            multibondStartingNumber = inputStartingBondNumber.getText().toString();
                            multibondEndingNumber = inputEndingBondNumber.getText().toString();

                            //check edittext is filled or not
                            int multiStartLength = inputStartingBondNumber.getText().length();
                            int multiEndLength = inputEndingBondNumber.getText().length();


                            // The non-short-circuit | evaluates both comparisons, but the result
                            // is still true if either length is under six.
                            if (multiEndLength < 6 | multiStartLength < 6) {
                                Snackbar.make(view, "You had given a wrong number, please give 6 digits.", Snackbar.LENGTH_LONG)
                                        .setAction("Action", null).show();
                                MULTI_TAG = 0;
                            } else if (multibondStartingNumber.matches("") | multibondEndingNumber.matches("")) {
                                Snackbar.make(view, "You added wrong bond number..", Snackbar.LENGTH_LONG)
                                        .setAction("Action", null).show();
                                // A failed check only shows a Snackbar and resets the mode; the
                                // input dialog has already closed with OK.
                                MULTI_TAG = 0;
                            } else if (Integer.parseInt(multibondStartingNumber) < Integer.parseInt(multibondEndingNumber)) {

                              //ending number is greater than starting number
                              //allow only if the difference is at most 10

                                if (Integer.parseInt(multibondEndingNumber) - Integer.parseInt(multibondStartingNumber) <= 10) {

                                    //add multi bond from user
                                    StringRequest jsonObjRequest = new StringRequest(Request.Method.POST, "https://api.example//api/v1/addmany"
                                            , new Response.Listener<String>() {

                                        @Override
                                        public void onResponse(String response) {
                                            // On success the app leaves selection mode and
                                            // reloads, just as the single add does.
                                            pDialog.dismiss();
                                            adapter.checkBoxVisibility = false;
                                            uncheckAllBonds();
                                            multiDeleteFlag = 0;

                                            requestUserBondsData();

                                            Log.i("sam20", "prize bond response many = " + response);
                                            Snackbar.make(view, "Your bond has been added.", Snackbar.LENGTH_LONG)
                                                    .setAction("Action", null).show();
                                        }
                                    },
                                            new Response.ErrorListener() {

                                                @Override
                                                public void onErrorResponse(VolleyError error) {
                                                    error.printStackTrace();
                                                    pDialog.dismiss();
                                                }
                                            }) {
                                        @Override
                                        protected Map<String, String> getParams() throws AuthFailureError {
                                            Map<String, String> params = new HashMap<String, String>();
                                            params.put("device_id", androidId);
                                            // The start and end numbers are sent as typed text,
                                            // not as parsed values, so leading zeros are kept. For
                                            // example, "001234" is sent as "001234", while
                                            // parseInt gives 1234, which is used only in the
                                            // comparisons.
                                            params.put("start_bond_number", multibondStartingNumber);
                                            params.put("last_bond_number", multibondEndingNumber);
                                            // The type id comes from singleBondSpinnerSelection
                                            // because the shared onItemSelected writes only that
                                            // field.
                                            params.put("prize_bond_type_id", singleBondSpinnerSelection);
                                            Log.i("sam20", "selected amount = " + singleBondSpinnerSelection);
                                            return params;
                                        }


                                    };

                                    //request queue
                                    RequestQueue queue = Volley.newRequestQueue(MainActivity.this);
                                    queue.add(jsonObjRequest);
                                    pDialog.show();
                                    MULTI_TAG = 0;
                                } else {
                                    // Reached when the end minus the start is over 10. For
                                    // example, 100000 to 100011 gives 11 and lands here, while
                                    // 100000 to 100010 gives 10 and is posted.
                                    Snackbar.make(view, "Sorry! You cann't add more than 10bond's at a time.", Snackbar.LENGTH_LONG)
                                            .setAction("Action", null).show();
                                    MULTI_TAG = 0;
                                }
                            } else {
                                // Reached when the start is not below the end, for example a start
                                // of 100005 with an end of 100005 or 100003.
                                Snackbar.make(view, "You added wrong bond number.", Snackbar.LENGTH_LONG)
                                        .setAction("Action", null).show();
                                MULTI_TAG = 0;
                            }
                        }
                    }
                });

        //cancel button
        builder.setNegativeButton(
                "Cancel",
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancel closes the dialog without touching MULTI_TAG. The mode stays at 1
                        // or 2 until the next radio choice overwrites it.
                        dialog.cancel();
                    }
                });
    }


    /****************
     use the JSON object for get bond name and id
     *****************/
    private void showNameIdJson(String response) {
        // Expects a JSON object whose "data" array holds the bond types. On a parse failure it
        // logs the error and leaves both lists as they were.
        Log.i("sam28", "update catch response == " + response);

        try {

            //get all data in array form
            JSONObject jsonObject = new JSONObject(response);
            JSONArray bonddata = jsonObject.getJSONArray("data");

            //create gson object
            Gson gson = new Gson();
            //list type for gson
            Type userListType = new TypeToken<ArrayList<ParseBondNameId>>() {
            }.getType();

            // convert arraylist
            bondIdNameShowing = gson.fromJson(bonddata.toString(), userListType);
            // The list is reversed before the names are taken, so bondName and bondIdNameShowing
            // share one order. With a reply of [A(id 1), B(id 2)], both lists become B then A, and
            // spinner position 0 maps to id 2.
            Collections.reverse(bondIdNameShowing);
            Log.i("sam13", "update catch response = " + bondIdNameShowing);
            // A new list is created each time, so spinner adapters built earlier keep referring to
            // the old list.
            bondName = new ArrayList<>();

            //extract name form userlist
            for (int i = 0; i < bondIdNameShowing.size(); i++) {
                bondName.add(bondIdNameShowing.get(i).getName());
            }
            Log.i("samnew", "name List =  " + bondName);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /****************
     store all of the progress data that is available in data array
    *****************/

    private void showAddedBondJSON(String response) {

        // Parses the "data" array of the bond list reply, switches the empty-state card, and
        // attaches a new adapter over the parsed rows. A JSONException is logged and leaves the
        // screen unchanged.
        Log.i("sam20", "selected amount = " + androidId);
        try {

            //total data
            JSONObject jsonObject = new JSONObject(response);

            //create an array to store total json data
            JSONArray bonddata = jsonObject.getJSONArray("data");

            // An empty data array shows the no-bond card, and one or more bonds hide it. This is
            // decided before the rows are converted.
            if (!(bonddata.length() == 0))
            {
                noBondTextCard.setVisibility(View.GONE);
            } else {
                noBondTextCard.setVisibility(View.VISIBLE);
            }

            //create gson object
            Gson gson = new Gson();
            //list type for gson
            Type userListType = new TypeToken<ArrayList<ParseCustomClass>>() {
            }.getType();

            //store bond values into an arraylist
            bondListShowing = gson.fromJson(bonddata.toString(), userListType);
            Log.i("sam13", "update catch response = " + bondListShowing);

            //listview show data from bondListShowing
            list = findViewById(R.id.activity_list);

            //custom adapter using  for show data in listview
             adapter = new CustomAdapter(this, bondListShowing);
            // From here on, the adapter and bondListShowing fields refer to the newly parsed rows,
            // which the menu, uncheck and back handlers then work on.
            list.setAdapter(adapter);

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * The method has no body, so a row click that reaches it does nothing.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, final View view, final int i, long l) {


    }
    /**************
    receive broadcast fo intentbroadcaster receive method under fo service class
     **************/
    private BroadcastReceiver mHandler = new BroadcastReceiver() {

        // Any local broadcast with the action "SamAppMassage" opens the prize check screen and
        // shows a win toast. The content of the intent is not read.
        @Override
        public void onReceive(Context context, Intent intent) {
            Intent checkPrizeIntent = new Intent(MainActivity.this, CheckPrize.class);
            MainActivity.this.startActivity(checkPrizeIntent);
            Toast.makeText(getApplicationContext(), "Congratulation!You win prize !", Toast.LENGTH_LONG).show();

        }
    };

    /**
     * Unregisters the receiver that onCreate registered, so the destroyed activity stops receiving
     * these broadcasts.
     */
    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mHandler);
        super.onDestroy();
    }

/*******************
    about oncreateoption menu
    for select all bond
*********************/

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // Returning true makes the inflated menu visible.
        return true;
    }

    //while click the menu then after click turn on and off the check box
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The delete item works in two taps. The first tap shows the checkboxes and sets the flag
        // to 1; the second collects the checked rows and, if there are any, asks to delete them.
        if (item.getItemId() == R.id.delete_selected_bond) {

            if (multiDeleteFlag == 0) {

                adapter.checkBoxShow();
                adapter.notifyDataSetChanged();
                multiDeleteFlag = 1;

            } else if (multiDeleteFlag == 1) {
                // A fresh list is made on each collecting tap. The request built in
                // multipleDeleteBond reads this field later, when the user presses Yes.
                userDeletedList = new ArrayList<String>();

                //extract data checked or not??
                for (int i = 0; i < bondListShowing.size(); i++) {
                    ParseCustomClass row = bondListShowing.get(i);

                    if (row.isBondckecked())
                    {
                        //add selected item
                        userDeletedList.add(row.getBond_number());
                        Log.i("sam1333", "checked bond = " + row.getBond_number());
                        Log.i("sam1333", "checked bond number = " + userDeletedList);

                    }
                }

                // Unchecking the rows right after the confirm dialog opens does not change the
                // request, because the bond numbers were already copied. For example, checking
                // rows 123456 and 234567 gives the list [123456, 234567].
                if (!(userDeletedList.size() == 0)) {
                    multipleDeleteBond();
                    adapter.checkBoxVisibility = false;
                    uncheckAllBonds();
                    multiDeleteFlag = 0;
                } else {
                    adapter.checkBoxVisibility = false;
                    uncheckAllBonds();
                    multiDeleteFlag = 0;
               Toast.makeText(MainActivity.this, "You didn't selected any bond.", Toast.LENGTH_LONG).show();

                }
                // The flag ends at 0 on both branches, so the next tap starts selection mode
                // again.
                multiDeleteFlag = 0;
            }

        } else {
            // Other menu items fall through to the default handling and return its result; the
            // delete item returns true below.
            return super.onOptionsItemSelected(item);
        }
        return true;

    }


    //uncheck all bonds in the list

    public void uncheckAllBonds() {
        // Clears the check flag on every bond. notifyDataSetChanged runs once per row, and not at
        // all when the list is empty.
        for (int i = 0; i < bondListShowing.size(); i++) {
            bondListShowing.get(i).setBondckecked(false);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * In selection mode, back only leaves that mode; otherwise it closes the activity.
     */
    @Override
    public void onBackPressed() {
        if (multiDeleteFlag == 1) {
            adapter.checkBoxVisibility = false;
            uncheckAllBonds();
            adapter.notifyDataSetChanged();
            multiDeleteFlag = 0;

        } else {
            finish();
        }
    }


    /**
     * Shows a Yes/No dialog. Only Yes posts device_id together with the collected bond numbers,
     * and on success it reloads the list from the server.
     */
    private void multipleDeleteBond() {

        new android.support.v7.app.AlertDialog.Builder(this).
                setTitle("Do you want to delete bond?").
                setPositiveButton("yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        StringRequest jsonObjRequest = new StringRequest(Request.Method.POST, "https://api.example/api/v1/multiple-delete"
                                , new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                pDialog.dismiss();
                                Log.i("sam997", "response mine= " + response);
                                Log.i("sam997", "device id= " + androidId);

                                new SweetAlertDialog(MainActivity.this).setTitleText(" Thank you")
                                        .setContentText("Your selected bond has been delected")
                                        .setConfirmText("yes")
                                        .show();

                                adapter.notifyDataSetChanged();
                                // The reload replaces the list and its adapter, so the
                                // notifyDataSetChanged call just before it only affects the old
                                // adapter until the reply arrives.
                                requestUserBondsData();

                            }
                        },
                                new Response.ErrorListener() {

                                    @Override
                                    public void onErrorResponse(VolleyError error) {
                                        pDialog.dismiss();
                                        error.printStackTrace();
                                    }
                                }) {
                            @Override
                            protected Map<String, String> getParams() throws AuthFailureError {
                                Map<String, String> params = new HashMap<String, String>();
                                params.put("device_id", androidId);
                                for (int i = 0; i < userDeletedList.size(); i++) {
                                    // The numbers are sent as indexed form fields. Two numbers
                                    // become bond_numbers[0]=123456 and bond_numbers[1]=234567.
                                    // The caller only opens this dialog when at least one bond is
                                    // checked.
                                    params.put("bond_numbers[" + i + "]", userDeletedList.get(i));
                                }


                                return params;
                            }


                        };

                        //request queue
                        RequestQueue queue = Volley.newRequestQueue(MainActivity.this);
                        queue.add(jsonObjRequest);
                        pDialog.show();
                    }
                })
                .setNegativeButton(" No ", null).show();
    }
    /*******************
      starts the instance id service and sends the device id
    ********************/
    void startInstanceIdService() {

        // Passes androidId to the service as the "android_id" extra, so androidId has to be read
        // before this call.
        Intent intent = new Intent(this, MyInstanceIDListenerService.class);
        intent.putExtra("android_id", androidId);
        startService(intent);
    }
    /********************
    //opens the check prize screen
    *********************/
    void openCheckPrize() {
        // Opens the prize check screen; it is used by the My Prizes drawer row.
        Intent intent = new Intent(this, CheckPrize.class);
        startActivity(intent);
    }
    /********************
    //opens the bond FAQ document
    ********************/
    void bondDetail() {


        // Opens the FAQ PDF with ACTION_VIEW, so whichever app handles that URL shows the
        // document.
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://docs.example/privacy_policy/prize_bond_app_pakistan_faq.pdf"));
        startActivity(browserIntent);
    }

    /**
     * Restarts this screen with the same launch intent, which runs onCreate and both server loads
     * again.
     */
    void recreateActivity() {
        finish();
        startActivity(getIntent());

    }

/************************
 Rate us
 ************************/

    public void rateApp() {
        // Tries the store app's market link first; on ActivityNotFoundException it opens the Play
        // Store web page for the same package.
        String appPackageName = getPackageName();
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName)));
        }
    }


    /**
     * Both spinners share this callback. The position indexes bondIdNameShowing, which has the
     * same order as bondName. For example, after a reversed list [B(2), A(1)], position 0 stores
     * "2", as text ready for the form parameters.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
      singleBondSpinnerSelection = String.valueOf(bondIdNameShowing.get(position).getId());
    }


    /**
     * With no selection, the previously stored type id is kept.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }


}
