package ch.android.tca.world.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import ch.android.tca.world.host.GameTest;

import org.junit.Test;

/** A saved game loaded from the main menu resumes where and as it was saved. */
public class LoadTest extends GameTest {

    @Test
    public void aSlotResumesTheSavedMapHeroItemsQuestsAndGates() {
        newGame(2);
        host.key("T");
        awaitView(3271);
        placeHero(engine(), 4, 20, 22);              // saved on the Stone Bridge, quest 5 under way
        engine().H_Level = 6;
        engine().quest_Num = 5;
        engine().gate[3] = 1;
        engine().createItem(5, 120, 2, 0, 0, 0);
        tap(3271, 4001, 3291);
        awaitState(20);
        tap(3274, 3276, 3001, 4003);                 // an empty slot loads nothing
        assertEquals(2, state());
        assertNull(host.shownView(3330));
        tap(4001);
        awaitPlay();

        assertEquals(4, engine().mapNum);
        assertEquals(20, col());
        assertEquals(22, row());
        assertEquals(2, engine().H_job);
        assertEquals(6, engine().H_Level);
        assertEquals(5, engine().quest_Num);
        assertEquals(1, engine().gate[3]);
        assertEquals(120, engine().INVEN[5].itemNum);
        assertEquals(2, engine().INVEN[5].option[1]);
        assertEquals(1, engine().INVEN[0].wear_equipment);
    }
}
