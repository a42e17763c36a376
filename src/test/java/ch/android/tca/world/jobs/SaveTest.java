/*
 * Saves from the game menu into numbered slots and reads the stored bytes back through DBAdapter.
 * It checks the saved level, a refused save on slot 2, an overwritten slot and the text of the
 * slot list. A second test shows that on map 23 the engine's save leaves slot 1 empty.
 */
package ch.android.tca.world.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import ch.android.tca.db.DBAdapter;
import ch.android.tca.world.host.GameTest;

import org.junit.Test;

import java.nio.ByteBuffer;

/** Saving from the game menu into the slot list. */
public class SaveTest extends GameTest {

    private static int level(byte[] save) {
        // ByteBuffer reads big-endian, so this is the int at byte 28, the eighth four-byte field.
        return ByteBuffer.wrap(save).getInt(7 * 4);
    }

    private String slotText(int id) {
        // Lowercased so that "lv.4" and "empty" match whatever the case on screen.
        return ((TextView) host.shownView(id)).getText().toString().toLowerCase();
    }

    @Test
    public void slotsTakeTheGameAndShowItsLevelAndDate() {
        resumeFrom(0, e -> e.H_Level = 3);
        DBAdapter db = DBAdapter.getInstance();
        host.key("T");
        tap(3271, 4001, 3291);                       // slot 1, through the engine's save screen
        awaitState(20);
        assertEquals(3, level(db.getFirstSaveData()));
        tap(3271, 4002, 3292);                       // slot 2: no
        tap(3278);
        assertNull(db.getSecondSaveData());
        tap(3271, 4005, 5005);                       // slot 5, saved directly
        assertEquals(3, level(db.getSaveDataAt(4)));

        engine().H_Level = 4;                        // slot 1 again, overwritten
        tap(3271, 4001, 3291);
        awaitState(20);
        assertEquals(4, level(db.getFirstSaveData()));
        tap(3271);
        // With this pattern a single-digit month or day has no leading zero.
        String today = new java.text.SimpleDateFormat("yyyy/M/d").format(new java.util.Date());
        assertTrue(slotText(4001), slotText(4001).contains("lv.4") && slotText(4001).contains(today));
        assertTrue(slotText(4005), slotText(4005).contains("lv.3"));
        assertTrue(slotText(4003), slotText(4003).contains("empty"));
        tap(3278, 3270);
        awaitPlay();
    }

    @Test
    public void theCastleHallRefusesTheEnginesSave() {
        resumeFrom(0, e -> {
            placeHero(e, 23, 3, 22);
            sturdy(e);
        });
        host.key("T");
        tap(3271, 4001, 3291);
        // A fixed wait rather than awaitState, so a save still on its way has time to land before
        // slot 1 is checked.
        host.waitMs(1500);
        assertEquals(20, state());
        assertNull(DBAdapter.getInstance().getFirstSaveData());
    }
}
