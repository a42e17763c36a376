package ch.android.tca.world.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import ch.android.tca.world.host.GameTest;

import org.junit.Test;

/** The teleport stone warps to the gates the hero has opened. */
public class TeleportTest extends GameTest {

    @Test
    public void theStoneWarpsOnlyToOpenedGates() {
        resumeFrom(0, e -> {
            e.gHelp[1] = 1;
            e.gHelp[5] = 1;
            e.gate[3] = 1;                           // the Stone Bridge (map 4) has been visited
        });
        walkToCell(12, 27);
        host.press("DPAD_LEFT");                     // walking up to the stone, fire when it is ahead
        assertTrue(host.waitFor(() -> engine().atbData[0] == 5 || engine().atbData[1] == 5, 5000));
        host.key("S");
        host.release("DPAD_LEFT");
        awaitState(19);
        tap(3201);                                   // the Pine Forest is not open yet
        assertEquals(19, state());
        assertNotNull(host.shownView(3320));
        tap(3200);                                   // the Stone Bridge is
        assertTrue(host.waitFor(() -> engine().mapNum == 4, 10000));
        awaitPlay();
        assertEquals(3, col());
    }
}
