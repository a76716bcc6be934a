package com.garbelio.prizebondapppakistan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class BondJobsTest extends AppTestBase {

    // boom menu "Add your prize bond", then Single or Multiple, an amount and the numbers, then OK
    private static void add(MainActivity activity, String choice, int amount, String... numbers) {
        // Each tap opens the next dialog, which becomes the latest one that the following line
        // looks in.
        activity.findViewById(R.id.bmb).performClick();
        tap(decor(ShadowDialog.getLatestDialog()), "Add your prize bond");
        tap(decor(ShadowDialog.getLatestDialog()), choice);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        Spinner spinner = dialog.findViewById(choice.equals("Single") ? R.id.single_bond_amount : R.id.multiple_bond_amount);
        spinner.setSelection(amount);
        // The choice reaches the activity through the spinner's listener on the looper, so OK must
        // wait for it. The stored value is the position plus one: amount 2 waits for "3", saves
        // bond type id 3 and shows as Rs.750/.
        waitFor(() -> String.valueOf(amount + 1).equals(activity.singleBondSpinnerSelection));
        // Single fills one field and Multiple a start and an end; numbers beyond the fields are
        // ignored, and too few would throw.
        int[] fields = choice.equals("Single") ? new int[]{R.id.prise_bond_num_edit_text}
                : new int[]{R.id.prise_bond_num_start_edit_text, R.id.prise_bond_num_end_edit_text};
        for (int i = 0; i < fields.length; i++) {
            ((EditText) dialog.findViewById(fields[i])).setText(numbers[i]);
        }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /**
     * Confirmation dialogs are support-library AlertDialogs, unlike the add dialog. Asserting the
     * question first makes the test fail rather than confirm some other dialog.
     */
    private static void yes(String question) {
        android.support.v7.app.AlertDialog dialog = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(findText(decor(dialog), question));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private static void waitForSnackbar(MainActivity activity, String text) {
        // The snackbar is searched for in the activity's own window, not in a dialog.
        waitFor(() -> findText(activity.getWindow().getDecorView(), text) != null);
    }

    /**
     * A five-digit number is refused before any request, so the server still holds nothing. Six
     * digits at position 2 are then stored as type id 3 and shown as Rs.750/.
     */
    @Test
    public void addsOneBondOfSixDigits() throws Exception {
        MainActivity activity = startMain();
        add(activity, "Single", 2, "12345");
        waitForSnackbar(activity, "You had given a wrong number, please give 6 digits.");
        assertEquals("{\"data\":[]}", post("index", ""));

        add(activity, "Single", 2, "234567");
        waitFor(() -> activity.adapter.getCount() == 1);
        assertTrue(post("index", "").contains("\"bond_number\":\"234567\",\"bond_type\":{\"id\":3,"));
        assertNotNull(findText(row(activity, 0), "Rs.750/"));
    }

    /**
     * Each refusal leaves the server empty: a five-digit start, a start above the end, and 100000
     * to 100011, which is 12 bonds. Then 100001 to 100004 adds four bonds of type id 2, the last
     * of them in row 3.
     */
    @Test
    public void addsARunOfBondsWithinTenApart() throws Exception {
        MainActivity activity = startMain();
        add(activity, "Multiple", 1, "10001", "100004");
        waitForSnackbar(activity, "You had given a wrong number, please give 6 digits.");
        add(activity, "Multiple", 1, "100004", "100001");
        waitForSnackbar(activity, "You added wrong bond number.");
        add(activity, "Multiple", 1, "100000", "100011");
        waitForSnackbar(activity, "Sorry! You cann't add more than 10bond's at a time.");
        assertEquals("{\"data\":[]}", post("index", ""));

        add(activity, "Multiple", 1, "100001", "100004");
        waitFor(() -> activity.adapter.getCount() == 4);
        assertTrue(post("index", "").contains("\"bond_number\":\"100004\",\"bond_type\":{\"id\":2,"));
        assertNotNull(findText(row(activity, 3), "Rs.200/"));
    }

    @Test
    public void sendingBondListsTheRunFromItsFirstNumber() {
        // setBondNumber(first, count) lists count numbers counting up from first: 100001 and 3
        // give 100001, 100002 and 100003.
        SendingBond run = new SendingBond();
        run.setBondNumber(100001, 3);
        assertEquals(Arrays.asList(100001, 100002, 100003), run.BondNumber);
    }

    @Test
    public void addsABondAfterTheListFailedToLoad() throws Exception {
        post("add", "prize_bond_type_id=12&bond_number=999999"); // a type the API can't read: its list fails
        // Built directly rather than by startMain, whose wait needs the list's adapter; this test
        // waits for the error dialog and the bond names instead.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitForDialog("Your bonds could not be loaded");
        waitFor(() -> !activity.bondName.isEmpty());
        assertFalse(spinnerShown());

        // Position 0, so bond type id 1.
        add(activity, "Single", 0, "123456");
        waitForSnackbar(activity, "Your bond has been added.");
        waitFor(() -> !spinnerShown()); // the list's reload has failed again
        // The first click starts ticking bonds; the second, with none ticked, only shows the
        // toast.
        shadowOf(activity).clickMenuItem(R.id.delete_selected_bond);
        shadowOf(activity).clickMenuItem(R.id.delete_selected_bond);
        assertEquals("You didn't selected any bond.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void checksOneBondNow() throws Exception {
        post("add", "prize_bond_type_id=1&bond_number=123456");
        post("add", "prize_bond_type_id=1&bond_number=123457");
        MainActivity activity = startMain();

        row(activity, 0).findViewById(R.id.immedaite_check_button).performClick();
        yes("Would you like to check your bond right now?");
        waitForDialog("Win bond details:");
        assertNotNull(findText(decor(ShadowDialog.getLatestDialog()), "Win bond number : 123456\nPrize amount = Rs.700000"));

        row(activity, 1).findViewById(R.id.immedaite_check_button).performClick();
        yes("Would you like to check your bond right now?");
        waitForDialog("Sorry, You didn't win.");
    }

    @Test
    public void deletesOneBond() throws Exception {
        post("add", "prize_bond_type_id=1&bond_number=123456");
        post("add", "prize_bond_type_id=1&bond_number=222222");
        MainActivity activity = startMain();

        // The row's own delete button removes just that bond, from the server and from the list.
        row(activity, 0).findViewById(R.id.delete).performClick();
        yes("You really want to delete your bond?");
        waitFor(() -> activity.adapter.getCount() == 1);
        assertFalse(post("index", "").contains("123456"));
        waitFor(() -> findText(row(activity, 0), "222222") != null);
    }

    @Test
    public void deletesChosenBonds() throws Exception {
        for (String number : new String[]{"111111", "222222", "333333"}) {
            post("add", "prize_bond_type_id=2&bond_number=" + number);
        }
        MainActivity activity = startMain();

        // back while ticking leaves that mode; a second back closes the screen
        shadowOf(activity).clickMenuItem(R.id.delete_selected_bond);
        // The menu item shows a tick box on each row; the wait lets the list redraw first.
        waitFor(() -> row(activity, 0).findViewById(R.id.delete_bond_box).isShown());
        activity.onBackPressed();
        waitFor(() -> !row(activity, 0).findViewById(R.id.delete_bond_box).isShown());
        assertFalse(activity.isFinishing());

        // none ticked
        shadowOf(activity).clickMenuItem(R.id.delete_selected_bond);
        shadowOf(activity).clickMenuItem(R.id.delete_selected_bond);
        assertEquals("You didn't selected any bond.", ShadowToast.getTextOfLatestToast());

        // Ticks rows 0 and 2; the same menu item then asks before deleting the ticked bonds,
        // leaving only 222222.
        shadowOf(activity).clickMenuItem(R.id.delete_selected_bond);
        waitFor(() -> row(activity, 2).findViewById(R.id.delete_bond_box).isShown());
        row(activity, 0).findViewById(R.id.delete_bond_box).performClick();
        row(activity, 2).findViewById(R.id.delete_bond_box).performClick();
        shadowOf(activity).clickMenuItem(R.id.delete_selected_bond);
        yes("Do you want to delete bond?");
        waitFor(() -> activity.adapter.getCount() == 1);
        String held = post("index", "");
        assertTrue(held.contains("222222") && !held.contains("111111") && !held.contains("333333"));

        // Out of ticking mode, back closes the screen.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void checksAllBondsInMyPrizes() throws Exception {
        post("add", "prize_bond_type_id=1&bond_number=123456");
        post("add", "prize_bond_type_id=1&bond_number=555555");
        MainActivity activity = startMain();
        // Check All Bonds asks first and then starts CheckPrize. Robolectric only records that
        // start, so the test builds CheckPrize from the recorded intent.
        activity.findViewById(R.id.bmb).performClick();
        tap(decor(ShadowDialog.getLatestDialog()), "Check All Bonds");
        yes("Will you like to check all your bonds?");
        Intent opened = shadowOf(activity).getNextStartedActivity();

        CheckPrize prizes = Robolectric.buildActivity(CheckPrize.class, opened).setup().get();
        ListView won = prizes.findViewById(R.id.activity_win_list);
        // Of the two bonds only 123456 wins: one row, and the no-win card is hidden.
        waitFor(() -> won.getChildCount() == 1);
        assertNotNull(findText(won, "Win bond number : 123456"));
        assertNotNull(findText(won, "Prize amount = Rs.700000"));
        assertEquals(View.GONE, prizes.findViewById(R.id.card_layout_for_win_noBond).getVisibility());

        ViewGroup toolbar = prizes.findViewById(R.id.toolbar);
        // Each toolbar child is clicked so as to reach the navigation button among them, which
        // leads back to MainActivity.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            toolbar.getChildAt(i).performClick(); // the navigation button
        }
        assertEquals(MainActivity.class.getName(), shadowOf(prizes).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void myPrizesKeepsTheNoWinCardWithoutWins() throws Exception {
        post("add", "prize_bond_type_id=1&bond_number=555555");
        CheckPrize prizes = Robolectric.buildActivity(CheckPrize.class).setup().get();
        ListView won = prizes.findViewById(R.id.activity_win_list);
        waitFor(() -> won.getAdapter() != null);
        assertEquals(0, won.getAdapter().getCount());
        assertNull(findText(won, "Win bond number"));
        assertEquals(View.VISIBLE, prizes.findViewById(R.id.card_layout_for_win_noBond).getVisibility());
    }

    @Test
    public void myPrizesSaysWhenItCannotCheck() {
        offline(() -> {
            CheckPrize prizes = Robolectric.buildActivity(CheckPrize.class).setup().get();
            waitForDialog("Your prizes could not be checked");
            assertEquals(View.GONE, prizes.findViewById(R.id.card_layout_for_win_noBond).getVisibility());
        });
    }
}
