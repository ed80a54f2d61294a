/*
 * Drives MainActivity through its own views under Robolectric. It picks currencies by clicking
 * rows of the currency list, presses the Favourite button, and reads the favourites list back
 * through its adapter. The first test checks that a half-picked pair is not saved and that a
 * second press on a saved pair removes it. The second test opens a saved row's popup menu and
 * confirm dialog and checks that only the positive button deletes the pair.
 */
package com.example.nuhail.currencyconverter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

import android.app.AlertDialog;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** Saving and unsaving a pair with the Favourite button, and deleting one from its row's menu. */
@RunWith(RobolectricTestRunner.class)
public class FavouritesTest {

    /**
     * JUnit creates a new instance for each test, so these initializers give every test a freshly
     * launched activity.
     */
    MainActivity activity = MainActivityTest.start();
    ListView currencies = activity.findViewById(R.id.currency_list);
    ListView favourites = activity.findViewById(R.id.favourites_list);

    void pick(int position) {
        // A null view still reaches MainActivity's item listener, which reads the model at that
        // position; per MainActivityTest.CODES, position 0 is USD and 1 is EUR.
        currencies.performItemClick(null, position, 0);
    }

    @Test
    public void favouriteSavesAPickedPairAndRemovesItAgain() {
        // With only the first currency picked, second is null, so the button returns before
        // touching the database.
        pick(0);
        activity.findViewById(R.id.favourite).performClick();
        assertEquals(0, favourites.getAdapter().getCount());

        // The second pick completes the pair, so the label shows both codes.
        pick(1);
        assertEquals("USD → EUR", ((TextView) activity.findViewById(R.id.pair)).getText().toString());
        activity.findViewById(R.id.favourite).performClick();
        assertEquals(Arrays.asList("USD"), MainActivityTest.codes(favourites, R.id.shortname1));
        assertEquals(Arrays.asList("EUR"), MainActivityTest.codes(favourites, R.id.shortname2));

        // The pair is already saved, so this press takes the delete branch and the list empties
        // again.
        activity.findViewById(R.id.favourite).performClick();
        assertEquals(0, favourites.getAdapter().getCount());
    }

    AlertDialog openDeleteDialog() {
        // Builds row 0 anew and clicks its checkbox1_layout, which the assertions below expect to
        // open a popup with a Delete item.
        favourites.getAdapter().getView(0, null, favourites).findViewById(R.id.checkbox1_layout).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        assertEquals("Delete", popup.getMenu().findItem(R.id.delete_menu).getTitle().toString());
        popup.getMenu().performIdentifierAction(R.id.delete_menu, 0);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.sure_del), shadowOf(dialog).getMessage().toString());
        return dialog;
    }

    @Test
    public void deleteAsksFirstAndOnlyYesRemovesThePair() {
        pick(0);
        pick(1);
        activity.findViewById(R.id.favourite).performClick();
        // A separate helper on the same context reads the stored favourites directly instead of
        // through the list.
        DatabaseHelper db = new DatabaseHelper(activity);

        openDeleteDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Runs queued main-looper tasks so the dialog's handler has finished before the count is
        // read.
        shadowMainLooper().idle();
        assertEquals(1, db.GetFavourites().size());

        openDeleteDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowMainLooper().idle();
        assertTrue(db.GetFavourites().isEmpty());
        // After Yes, MainActivity is expected to be started again and a deleted toast to be shown.
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(activity.getString(R.string.deleted), ShadowToast.getTextOfLatestToast());
    }
}
