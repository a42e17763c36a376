package ch.android.tca.world.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import ch.android.tca.world.host.GameTest;

import org.junit.Test;

/** Equipping, taking off, using and dropping items on the inventory tab. */
public class InventoryTest extends GameTest {

    private int itemAt(int cell) {
        return engine().INVEN[cell].itemNum;
    }

    @Test
    public void gearChangesTheStatsPotionsHealAndDroppedItemsLeave() {
        resumeFrom(0, e -> {                         // a warrior with a long sword, leather and a bow
            e.createItem(5, 2, 0, 0, 0, 0);
            e.createItem(6, 26, 0, 0, 0, 0);
            e.createItem(7, 9, 0, 0, 0, 0);
            e.H_current_Hp = 10;
        });
        host.key("Y");
        tap(3062);
        int atk = engine().H_shortAtk, def = engine().H_def;

        tap(100005, 3090);                           // the long sword replaces the short one
        assertEquals(atk + 12, engine().H_shortAtk);
        assertEquals(1, engine().INVEN[5].wear_equipment);
        assertEquals(0, engine().INVEN[0].wear_equipment);
        tap(100006, 3090);                           // leather over cloth
        assertEquals(def + 3, engine().H_def);
        tap(100006, 3091);                           // and off again
        assertEquals(def - 2, engine().H_def);

        tap(100007);                                 // a bow the warrior cannot wear: drop only
        assertNull(host.shownView(3090));
        assertNotNull(host.shownView(3092));
        tap(3095);

        tap(100002, 3093);                           // a potion heals and one is gone
        assertTrue(engine().H_current_Hp > 10);
        assertEquals(4, engine().INVEN[2].option[1]);

        tap(100000, 3092, 3096);                     // the old sword: no, then yes
        assertEquals(1, itemAt(0));
        tap(3095, 100000, 3092, 3097);
        assertEquals(25, itemAt(0));                 // the grid closes up
        assertEquals(9, itemAt(6));
        assertEquals(0, itemAt(7));
    }
}
