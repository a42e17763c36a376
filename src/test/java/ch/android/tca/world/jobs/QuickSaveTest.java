package ch.android.tca.world.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import ch.android.tca.db.DBAdapter;
import ch.android.tca.world.host.GameTest;

import java.nio.ByteBuffer;

import org.junit.Test;

/** Quick saves from the options menu and on leaving the app, loaded from their row. */
public class QuickSaveTest extends GameTest {

    private static int savedMoney() {
        return ByteBuffer.wrap(DBAdapter.getInstance().getSaveDataAt(24)).getInt(19 * 4);
    }

    @Test
    public void theOptionsMenuAndLeavingTheAppSaveTheGameForItsRow() {
        newGame(0);
        assertNull(DBAdapter.getInstance().getSaveDataAt(24));
        host.menu(5003);
        assertNotNull(DBAdapter.getInstance().getSaveDataAt(24));
        assertEquals(500, savedMoney());

        engine().H_money = 777;                      // more money, then Home
        host.leave();
        assertEquals(777, savedMoney());
        host.comeBack();                             // back to the game menu: the game waits
        tap(3270);
        awaitPlay();

        engine().H_money = 1;                        // lost again, but the quick save keeps 777
        host.key("T");
        tap(3274, 3276, 3001, 4025);                 // the quick-save row
        awaitPlay();
        assertEquals(777, engine().H_money);
        assertEquals(0, engine().mapNum);
    }
}
