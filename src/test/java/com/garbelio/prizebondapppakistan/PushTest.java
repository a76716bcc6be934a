/*
 * Checks push handling: a win message given to the massage service, a notification's extras on the
 * launch intent, and the device token reaching the server under the test's device id.
 */
package com.garbelio.prizebondapppakistan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.firebase.iid.FirebaseInstanceId;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class PushTest extends AppTestBase {

    @Test
    public void winMessageOpensMyPrizesOnce() {
        // the main screen made anew, as on rotation
        ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class).setup();
        waitForLoad(first.get());
        // Destroys the first screen, so only the second one should react to the message.
        first.pause().stop().destroy();
        MainActivity activity = startMain();
        Intent message = new Intent("com.google.firebase.MESSAGING_EVENT").putExtra("bond_number", "123456");
        // The stub messaging service hands the intent's extras on as the message data, here
        // bond_number.
        Robolectric.buildService(massage.class, message).create().startCommand(0, 1);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Congratulation!You win prize !", ShadowToast.getTextOfLatestToast());
        assertEquals(CheckPrize.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // No second start is recorded, so the message opened My prizes just once.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void tappedNotificationShowsItsExtras() {
        Intent tapped = new Intent(Intent.ACTION_MAIN).putExtra("body", "Your bond 123456 won Rs.700000");
        waitForLoad(Robolectric.buildActivity(MainActivity.class, tapped).setup().get());
        assertEquals("Your bond 123456 won Rs.700000", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void mainScreenSendsTheDeviceToken() {
        MainActivity activity = startMain();
        Intent started = shadowOf(activity).getNextStartedService();
        assertEquals(MyInstanceIDListenerService.class.getName(), started.getComponent().getClassName());
        // Robolectric only records the started service, so the test runs it with that intent; its
        // start calls onTokenRefresh.
        Robolectric.buildService(MyInstanceIDListenerService.class, started).create().startCommand(0, 1);
        waitFor(() -> api.tokenOf(deviceId) != null);
        // The server keeps the stub's single per-process token.
        assertEquals(FirebaseInstanceId.getInstance().getToken(), api.tokenOf(deviceId));
    }
}
