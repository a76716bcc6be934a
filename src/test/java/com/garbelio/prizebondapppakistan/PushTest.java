package com.garbelio.prizebondapppakistan;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.firebase.iid.FirebaseInstanceId;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class PushTest extends AppTestBase {

    @Test
    public void winMessageOpensMyPrizes() {
        MainActivity activity = startMain();
        Intent message = new Intent("com.google.firebase.MESSAGING_EVENT").putExtra("bond_number", "123456");
        Robolectric.buildService(massage.class, message).create().startCommand(0, 1);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Congratulation!You win prize !", ShadowToast.getTextOfLatestToast());
        assertEquals(CheckPrize.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void tappedNotificationShowsItsExtras() {
        Intent tapped = new Intent(Intent.ACTION_MAIN).putExtra("body", "Your bond 123456 won Rs.700000");
        Robolectric.buildActivity(MainActivity.class, tapped).setup();
        assertEquals("Your bond 123456 won Rs.700000", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void mainScreenSendsTheDeviceToken() {
        MainActivity activity = startMain();
        Intent started = shadowOf(activity).getNextStartedService();
        assertEquals(MyInstanceIDListenerService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildService(MyInstanceIDListenerService.class, started).create().startCommand(0, 1);
        waitFor(() -> api.tokenOf(deviceId) != null);
        assertEquals(FirebaseInstanceId.getInstance().getToken(), api.tokenOf(deviceId));
    }
}
