package ch.android.tca.world.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import ch.android.tca.world.host.GameTest;
import ch.drarora.tca.GameEngine;

import org.junit.Test;

/** The hero falls, and a tap on the game-over screen leads back to the main menu. */
public class GameOverTest extends GameTest {

    @Test
    public void atZeroHpTheGameEndsAndATapStartsAfresh() {
        newGame(2);
        toTheMeadow();
        GameEngine fallen = engine();
        fallen.H_current_Hp = 1;                     // a hero on his last legs
        assertTrue(host.waitFor(() -> {                // he walks up to the monsters and lets them hit
            ch.drarora.tca.G_Monster m = nearestMonster();
            if (state() == 6 && m != null) {
                int dx = m.monPos_X - fallen.heroPos_X, dy = m.monPos_Y - fallen.heroPos_Y;
                walk(Math.abs(dx) > Math.abs(dy) ? (dx < 0 ? "LEFT" : "RIGHT") : (dy < 0 ? "UP" : "DOWN"), 200);
            }
            return state() == 31;
        }, 60000));
        host.touch(400, 240);                        // too early: the screen still fades in
        assertEquals(31, state());
        host.waitMs(2500);
        host.touch(400, 240);
        awaitView(3000);
        assertEquals(2, state());
        assertNotSame(fallen, engine());
    }
}
