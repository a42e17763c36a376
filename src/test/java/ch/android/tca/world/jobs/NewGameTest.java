package ch.android.tca.world.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import ch.android.tca.world.host.GameTest;

import org.junit.Test;

/** A new game from the main menu into play in the town. */
public class NewGameTest extends GameTest {

    @Test
    public void heroStatsAndTheIntroLeadIntoPlayInTown() {
        toMainMenu();
        tap(3000, 3011, 3011, 3010, 3014);   // the thief, by way of the sorcerer
        tap(3028);                           // ten points left: refused
        assertToast("Spend all your points first.");
        assertNull(host.shownView(3030));

        tap(3021);
        for (int i = 0; i < 10; i++) {
            tap(3026);
        }
        tap(3025, 3026, 3028, 3030);
        awaitState(4);
        awaitView(3330);                     // the intro ends by itself, then loading and play
        awaitPlay();

        assertEquals(1, engine().H_job);
        assertEquals(18, engine().H_Dex);
        assertEquals(0, engine().H_statusPoint);
        assertEquals(0, engine().mapNum);
        assertNotNull(host.shownView(108));  // the pad's fire button
        assertNotNull(host.shownView(109));  // and its direction pad
        assertEquals(android.view.View.VISIBLE, host.activity().findViewById(3350).getVisibility());
    }
}
