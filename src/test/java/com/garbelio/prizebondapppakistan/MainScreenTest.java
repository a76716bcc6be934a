/*
 * Checks the main screen's first load, its no-connection case and the drawer's three links, each
 * test on a new device from AppTestBase. Loads are awaited through startMain except where the load
 * fails. Started activities are read from Robolectric's record of intents, since none is really
 * launched.
 */
package com.garbelio.prizebondapppakistan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class MainScreenTest extends AppTestBase {

    @Test
    public void listsTheDevicesBondsAndLoadsTheBondTypes() throws Exception {
        // Two bonds, of types 1 and 3. The second row shows the type 3 bond as Rs.750/, and the
        // first bond type name loaded is Rs.100/.
        post("add", "prize_bond_type_id=1&bond_number=123456");
        post("add", "prize_bond_type_id=3&bond_number=765432");

        MainActivity activity = startMain();

        View second = row(activity, 1);
        assertEquals("Rs.750/", ((TextView) second.findViewById(R.id.bond_adapter_amount)).getText().toString());
        assertEquals("765432", ((TextView) second.findViewById(R.id.bond_adapter_series_number)).getText().toString());
        assertEquals(2, activity.adapter.getCount());
        assertEquals(View.GONE, activity.findViewById(R.id.card_layout_for_noBond).getVisibility());
        assertEquals("Rs.100/", activity.bondName.get(0));
    }

    @Test
    public void withNoConnectionDismissClosesTheScreen() {
        offline(() -> {
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            waitForDialog("No Internet Connection");
            // Kept now, since the add dialog opened next becomes the latest dialog.
            Dialog alert = ShadowDialog.getLatestDialog();
            assertFalse(spinnerShown());

            // with no bond types, the add dialog opens with no amount to choose
            activity.findViewById(R.id.bmb).performClick();
            tap(decor(ShadowDialog.getLatestDialog()), "Add your prize bond");
            tap(decor(ShadowDialog.getLatestDialog()), "Single");
            assertEquals(0, ((Spinner) ShadowDialog.getLatestDialog().findViewById(R.id.single_bond_amount)).getCount());

            // Dismiss on the no-connection alert finishes the activity.
            tap(decor(alert), "Dismiss");
            assertTrue(activity.isFinishing());
        });
    }

    @Test
    public void drawerOpensMyPrizesTheBondDetailsAndTheStorePage() {
        MainActivity activity = startMain();
        View menu = activity.findViewById(R.id.my_prizes_layout);
        // The navigation button opens the drawer; choosing My prizes starts CheckPrize and closes
        // the drawer again.
        activity.findViewById(R.id.navigation_button).performClick();
        assertTrue(menu.isShown());
        tap(menu.getRootView(), "My prizes");
        assertEquals(CheckPrize.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(false, menu.isShown());

        activity.findViewById(R.id.navigation_button).performClick();
        tap(menu.getRootView(), "Bond details");
        assertEquals("http://docs.example/privacy_policy/prize_bond_app_pakistan_faq.pdf",
                shadowOf(activity).getNextStartedActivity().getDataString());

        activity.findViewById(R.id.navigation_button).performClick();
        // Rate us first tries the store app's market: link.
        tap(menu.getRootView(), "Rate us");
        assertEquals("market://details?id=com.garbelio.prizebondapppakistan",
                shadowOf(activity).getNextStartedActivity().getDataString());

        // where no store answers, the store's web page
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Browser");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(browser);
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addDataScheme("http");
        web.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(browser, web);
        activity.findViewById(R.id.navigation_button).performClick();
        tap(menu.getRootView(), "Rate us");
        assertEquals("http://play.google.com/store/apps/details?id=com.garbelio.prizebondapppakistan",
                shadowOf(activity).getNextStartedActivity().getDataString());
    }
}
