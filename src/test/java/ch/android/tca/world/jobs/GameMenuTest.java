/*
 * Checks that the game menu (state 20) and the status screen (state 13) open by every route from
 * play and close back to it, then that leaving to the title (state 2) swaps in a new engine. The
 * two helpers take an opener and must each be entered from play, which they also restore.
 */
package ch.android.tca.world.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;

import android.widget.TextView;

import ch.android.tca.world.host.GameTest;
import ch.drarora.tca.GameEngine;

import org.junit.Test;

/** The game menu and the status screen from play, and the exit to the title. */
public class GameMenuTest extends GameTest {

    /**
     * Finding the menu title as shown text checks the menu's content, not just its view id.
     */
    private void menuOpensAndContinues(Runnable opener) {
        opener.run();
        awaitView(3270);
        assertEquals(20, state());
        String title = host.activity().getString(ch.android.tca.world.R.string.gamemenu_title);
        assertNotNull(host.find(v -> v instanceof TextView && title.equals(((TextView) v).getText().toString())));
        tap(3270);
        awaitPlay();
    }

    private void statusOpensAndCloses(Runnable opener) {
        opener.run();
        awaitView(3060);
        assertEquals(13, state());
        tap(3070);
        awaitPlay();
    }

    @Test
    public void menuAndStatusOpenEveryWayAndTheExitStartsAFreshEngine() {
        newGame(0);
        menuOpensAndContinues(() -> host.key("BACK"));
        menuOpensAndContinues(() -> host.key("T"));
        menuOpensAndContinues(() -> tap(100));                       // the pad's menu button
        menuOpensAndContinues(() -> {
            // Pause sets state 127 first; item 5000 then picks the game menu from the options
            // menu.
            tap(3350);                                               // pause: the options menu
            assertEquals(127, state());
            host.menu(5000);
        });
        statusOpensAndCloses(() -> host.key("Y"));
        statusOpensAndCloses(() -> tap(101));                        // the pad's status button
        statusOpensAndCloses(() -> host.menu(5001));

        GameEngine played = engine();
        host.key("T");
        // 3275 declines the exit, so the menu (3270) must still be shown.
        tap(3274, 3275);                                             // not yet
        awaitView(3270);
        tap(3274, 3276);
        awaitView(3000);
        assertEquals(2, state());
        // The engine is compared by identity: a reused engine would keep the played game's values.
        assertNotSame(played, engine());
    }
}
