package ch.android.tca.world.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import ch.android.api.ui.EndingView;
import ch.android.tca.world.host.GameTest;

import org.junit.Test;

/** Quest 21's last talks, the ending with the hero's text, and a clean new game after it. */
public class EndingTest extends GameTest {

    @Test
    public void theLastTalksEndTheGameAndANewOneStartsClean() {
        resumeFrom(1, e -> {                         // the last quest done, to be told in town
            e.quest_Num = 21;
            e.questState = 1;
            e.questRest[0] = 1;                      // its one task counted
            e.gHelp[1] = 1;
        });
        for (int col = 13; col <= 29; col += 4) {    // the elder and the four others
            speakUp(col, 26);
            readTalk();
            if (col < 29) {
                awaitPlay();
            }
        }
        assertWaited(host.waitFor(() -> state() == 32 && shown(EndingView.class), 30000));
        TextView text = (TextView) host.find(v -> v instanceof TextView && v.getId() == 3370);
        assertEquals(host.activity().getString(ch.android.tca.world.R.string.ending_discription_1), text.getText().toString());

        tap(3370);
        awaitView(3000);
        assertEquals(2, state());
        newGame(0);
        assertEquals(0, engine().questRest[0]);      // no count carried over
        assertEquals(0, engine().gHelp[1]);          // the town is to be met again
    }
}
