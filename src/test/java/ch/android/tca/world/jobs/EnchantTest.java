package ch.android.tca.world.jobs;

import static org.junit.Assert.assertEquals;

import ch.android.tca.world.host.GameTest;

import org.junit.Test;

/** Upgrade stones raise the level of fitting gear, up to 5. */
public class EnchantTest extends GameTest {

    @Test
    public void stonesUpgradeFittingGearAndRefuseTheRest() {
        resumeFrom(0, e -> {
            e.createItem(5, 120, 2, 0, 0, 0);        // two weapon stones, one armour stone
            e.createItem(6, 121, 1, 0, 0, 0);
            e.createItem(7, 2, 0, 0, 0, 0);          // and a long sword at the top level
            e.INVEN[7].itemLevel = 5;
        });
        host.key("Y");
        tap(3062, 100005, 3093);
        tap(100001);                                 // armour: not for a weapon stone
        assertToast("Choose a weapon.");
        tap(100007);
        assertToast("Already at the highest level.");
        tap(100000);                                 // the sword goes up a level
        assertEquals(1, engine().INVEN[0].itemLevel);
        assertEquals(1, engine().INVEN[5].option[1]);
        awaitState(13);

        tap(100006, 3093, 100000);                   // the armour stone on the sword: refused
        assertToast("Choose a piece of armour.");
        tap(100001);
        assertEquals(1, engine().INVEN[1].itemLevel);
        assertEquals(2, engine().INVEN[6].itemNum);  // the last stone is used up, the grid closes up
    }
}
