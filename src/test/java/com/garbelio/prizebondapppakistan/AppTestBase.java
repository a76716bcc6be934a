package com.garbelio.prizebondapppakistan;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import bondapi.BondApiServer;

import dmax.dialog.SpotsDialog;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

// runs the app under Robolectric against the web API stand-in, each test as a new device
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    static BondApiServer api;
    String deviceId;

    @Before
    public void newDevice() throws Exception {
        if (api == null) {
            api = new BondApiServer(Integer.parseInt(System.getProperty("https.proxyPort")));
        }
        // frames only as the clock moves, so that the app's endless spinners can't hold up the looper
        ShadowChoreographer.setPaused(true);
        deviceId = UUID.randomUUID().toString();
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, deviceId);
    }

    // sends a form to the API stand-in as the app would, and gives its answer
    String post(String path, String form) throws IOException {
        URL url = new URL("https://api.example/api/v1/" + path);
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(("device_id=" + deviceId + "&" + form).getBytes(StandardCharsets.UTF_8));
        }
        return new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    MainActivity startMain() {
        return waitForLoad(Robolectric.buildActivity(MainActivity.class).setup().get());
    }

    // waits for the main screen's requests, which must not answer into the next test
    static MainActivity waitForLoad(final MainActivity activity) {
        final ListView list = activity.findViewById(R.id.activity_list);
        waitFor(() -> list.getAdapter() != null && !activity.bondName.isEmpty());
        return activity;
    }

    // runs the steps with the web API out of reach, as with no connection
    static void offline(Runnable steps) {
        String port = System.getProperty("https.proxyPort");
        System.setProperty("https.proxyPort", "1"); // nothing listens there
        try {
            steps.run();
        } finally {
            System.setProperty("https.proxyPort", port);
        }
    }

    static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    // waits for a dialog that shows the text
    static void waitForDialog(String text) {
        waitFor(() -> ShadowDialog.getLatestDialog() != null && findText(decor(ShadowDialog.getLatestDialog()), text) != null);
    }

    // whether one of the app's loading spinners shows
    static boolean spinnerShown() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof SpotsDialog && dialog.isShowing()) {
                return true;
            }
        }
        return false;
    }

    static View decor(Dialog dialog) {
        return dialog.getWindow().getDecorView();
    }

    // taps the view that shows the text, as a finger on it would
    static void tap(View root, String text) {
        View view = findText(root, text);
        assertNotNull(text, view);
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    // the row of the main screen's list at the given place, once laid out
    static View row(MainActivity activity, int place) {
        final ListView list = activity.findViewById(R.id.activity_list);
        waitFor(() -> list.getChildCount() > place);
        return list.getChildAt(place);
    }

    // the shown text view under root whose text starts with the given text, or null
    static TextView findText(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().startsWith(text) && root.isShown()) {
            return (TextView) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            TextView found = findText(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
