package ch.android.tca.world.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import ch.android.tca.world.host.GameTest;

import org.junit.Test;

/** Walking, walls, the dash, and an exit into the next map and back. */
public class MoveTest extends GameTest {

    @Test
    public void theHeroWalksIsStoppedDashesAndChangesMaps() {
        newGame(0);
        int startCol = col(), startRow = row();

        walk("UP", 600);                     // the elder stands in the way
        assertEquals(startRow - 1, row());
        walk("LEFT", 300);
        assertTrue(col() < startCol);
        walk("DOWN", 300);
        assertTrue(row() > startRow - 1);
        walk("RIGHT", () -> col() == 38, 10000);   // the map scrolls, the town's east wall stops him
        walk("RIGHT", 1000);
        assertTrue(engine().mapPlus_X > 0);
        assertEquals(38, col());
        assertEquals(0, engine().mapNum);

        walk("UP", () -> row() <= 25, 5000);      // up to the exit's rows, then east into the meadow
        walkInto("RIGHT", 1);
        awaitPlay();
        assertEquals(3, col());

        walk("RIGHT", 100);                  // a double tap is a dash (not in towns)
        walk("RIGHT", 100);
        assertEquals(5, engine().hero_State);
        host.waitMs(600);

        walkInto("LEFT", 0);                 // and back into town by the way he came
        awaitPlay();
        assertEquals(36, col());
    }
}
