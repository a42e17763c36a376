/*
 * Drives the purchase screen, a ChIabActivity, where both requests end unpaid and the database
 * flags stay zero. It then sets the flags directly through DBAdapter and checks that the closed
 * exit leads on and the AdView leaves play. Tap 400 leaves the purchase screen, and the host's
 * shown activity tells which screen is up.
 */
package ch.android.tca.world.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ch.android.iab.ChIabActivity;
import ch.android.tca.db.DBAdapter;
import ch.android.tca.world.R;
import ch.android.tca.world.host.GameTest;

import com.google.ads.AdView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 27 and 28: the purchase screen answers unpaid; the paid lands and the ad bar follow the flags. */
public class PurchaseTest extends GameTest {

    @Test
    public void nothingIsBoughtAndThePaidLandsStayShutUntilPaid() {
        toMainMenu();
        tap(3006);
        assertTrue(host.shown() instanceof ChIabActivity);
        tap(100, 101);                               // both requests end unpaid
        tap(401);
        assertTrue(host.dialog(true));               // restore: nothing was bought
        assertEquals("completed RestoreTransactions request", ShadowToast.getTextOfLatestToast());
        assertEquals(0, DBAdapter.getInstance().isPurchasedAdRemoveItem());
        assertEquals(0, DBAdapter.getInstance().isPurchasedNextItem());
        tap(400);
        awaitView(3000);
        assertSame(host.activity(), host.shown());

        resumeFrom(0, e -> {                         // played on with an engine built since
            placeHero(e, 28, 36, 22);
            sturdy(e);
        });
        engine().monCount = 0;                       // the field's monsters would kill a beginner
        assertWaited(host.waitFor(() -> {            // east, up to the shut exit
            walk("RIGHT", 200);
            // Walks east in 200 ms steps until an alert dialog is showing. Only the dialog shows
            // that the closed exit was reached.
            return ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing();
        }, 20000));
        assertEquals(host.activity().getString(R.string.iap_next_discription),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // Once the dialog is answered with false, the hero is still on map 28.
        assertTrue(host.dialog(false));
        assertEquals(28, engine().mapNum);

        host.menu(5004);
        assertTrue(host.shown() instanceof ChIabActivity);
        DBAdapter.getInstance().setIapValue(1, true); // paid, by the test alone
        tap(400);
        awaitPlay();
        // With the flag set, the same walk east now leads into map 34.
        walkInto("RIGHT", 34);
    }

    @Test
    public void theAdBarShowsInPlayUntilTheAdRemovalIsPaid() {
        toMainMenu();
        assertNull(host.find(v -> v instanceof AdView));
        newGame(2);
        assertNotNull(host.find(v -> v instanceof AdView));
        // The ad shares its parent with view 3350, so it sits in the play layout.
        assertSame(host.find(v -> v instanceof AdView).getParent(), host.shownView(3350).getParent());

        host.menu(5004);
        DBAdapter.getInstance().setIapValue(0, true); // paid, by the test alone
        tap(400);
        awaitPlay();
        assertNull(host.find(v -> v instanceof AdView));
        assertNotNull(host.shownView(3350));
    }
}
