package ch.android.tca.world.jobs;

import static org.junit.Assert.assertEquals;

import ch.android.tca.world.host.GameTest;

import org.junit.Test;

/** The wizard combines the ancient rune with a piece into a scroll. */
public class CombineTest extends GameTest {

    @Test
    public void aRecipeWithItsIngredientsBecomesItsItemAndOneWithoutIsRefused() {
        resumeFrom(0, e -> {
            e.gHelp[1] = 1;
            e.createItem(5, 135, 2, 0, 0, 0);        // two ancient runes and a fire piece
            e.createItem(6, 137, 1, 0, 0, 0);
        });
        speakUp(29, 26);                             // the wizard
        awaitState(14);
        tap(3230);
        awaitState(16);
        tap(3200, 3311);                             // rune + fire piece
        assertToast("The items were combined.");
        assertEquals(135, engine().INVEN[5].itemNum);
        assertEquals(1, engine().INVEN[5].option[1]);
        assertEquals(111, engine().INVEN[6].itemNum);

        tap(3201, 3311);                             // rune + water piece: no water piece
        assertToast("You are missing an ingredient.");
        assertEquals(1, engine().INVEN[5].option[1]);
        tap(3310, 3312);
        awaitPlay();
    }
}
