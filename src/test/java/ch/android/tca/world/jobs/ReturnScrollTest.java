package ch.android.tca.world.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import ch.android.tca.world.host.GameTest;

import org.junit.Test;

/** The return scroll takes the hero back to town: the valley early on, the harbour later. */
public class ReturnScrollTest extends GameTest {

    private void readScroll(int town) {
        host.key("Y");
        tap(3062, 100004, 3093);                     // the warrior's scrolls lie in cell 4
        assertWaited(host.waitFor(() -> engine().mapNum == town, 10000));
        awaitPlay();
    }

    @Test
    public void theScrollLeadsToTheTownOfTheQuest() {
        resumeFrom(0, e -> {
            placeHero(e, 4, 20, 22);
            sturdy(e);
            e.quest_Num = 12;
            e.gHelp[5] = 1;
        });
        readScroll(0);
        assertEquals(1, engine().INVEN[4].option[1]);

        engine().quest_Num = 14;                     // past quest 13 home is the harbour
        readScroll(38);
        assertEquals(0, engine().INVEN[4].itemNum);  // both scrolls read
    }
}
