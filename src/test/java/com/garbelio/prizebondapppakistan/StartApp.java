/*
 * Waits until the launched screen has either set its bond list's adapter or shows the
 * no-connection dialog. It then prints each bond card's amount and number, the no-bond card's text
 * if shown, and a no-connection line when no list loaded.
 */
package com.garbelio.prizebondapppakistan;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

// The start (see README), not one of the tests: Robolectric is the phone. It gives the app its
// device id, launches it from the manifest's launcher intent against the running web API
// stand-in, and prints what the main screen shows once it has loaded.
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        // Paused as in AppTestBase, so that the wait below can idle the looper.
        ShadowChoreographer.setPaused(true);
        // The device.id property picks the device, phone-1 when unset.
        String deviceId = System.getProperty("device.id", "phone-1");
        Application phone = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(phone.getContentResolver(), Settings.Secure.ANDROID_ID, deviceId);
        Intent launch = phone.getPackageManager().getLaunchIntentForPackage(phone.getPackageName());
        // The screen comes from the manifest's launcher entry rather than a named class, but it
        // must hold an activity_list view, or the wait below throws.
        Class<? extends Activity> screen = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(screen, launch).setup().get();
        final ListView list = activity.findViewById(R.id.activity_list);
        // && binds tighter than ||: the wait ends on an adapter, or on a showing latest dialog
        // with that text.
        AppTestBase.waitFor(() -> list.getAdapter() != null || ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing() && AppTestBase.findText(
                ShadowDialog.getLatestDialog().getWindow().getDecorView(), "No Internet Connection") != null);

        System.out.println("Main screen of device " + deviceId + ":");
        ListAdapter bonds = list.getAdapter();
        for (int i = 0; bonds != null && i < bonds.getCount(); i++) {
            // Asking the adapter with no view to reuse gives a card for every bond, not only the
            // rows laid out on screen.
            View card = bonds.getView(i, null, list);
            System.out.println("  bond card: " + ((TextView) card.findViewById(R.id.bond_adapter_amount)).getText()
                    + " " + ((TextView) card.findViewById(R.id.bond_adapter_series_number)).getText());
        }
        // findText only returns shown views, so a hidden no-bond card prints nothing.
        TextView noBond = AppTestBase.findText(activity.findViewById(R.id.card_layout_for_noBond), "");
        if (noBond != null) {
            System.out.println("  card: " + noBond.getText());
        }
        // No adapter means the wait ended on the no-connection dialog.
        if (bonds == null) {
            System.out.println("  dialog: No Internet Connection");
        }
    }
}
