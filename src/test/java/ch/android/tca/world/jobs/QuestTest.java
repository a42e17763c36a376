/*
 * Plays the quest flow through talks with town NPCs, each a speakUp at a column and row followed
 * by readTalk. It reads the engine's quest fields: quest_Num, questState, questRest, subquest_Num,
 * subquestState, exclamationNpc and gHelp. Fields are set directly on the engine to skip ahead,
 * and useReturnScroll brings the hero back to town before each hand-in.
 */
package ch.android.tca.world.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import ch.android.api.ui.QuestView;
import ch.android.tca.world.host.GameTest;

import org.junit.Test;

/** Talks in town, a quest handed out, counted, completed, and a side quest. */
public class QuestTest extends GameTest {

    @Test
    public void theTownHandsOutQuestsThatCountUpAndPayOut() {
        newGame(0);
        speakUp(13, 26);                             // the elder's welcome
        readTalk();
        assertEquals(0, engine().quest_Num);
        // Columns 17, 21, 25 and 29 on row 26.
        for (int col = 17; col <= 29; col += 4) {    // the four others, one after the other
            speakUp(col, 26);
            readTalk();
        }
        awaitPlay();                                 // the guide's talk that follows
        assertEquals(1, engine().gHelp[1]);
        assertEquals(0, engine().exclamationNpc);

        speakUp(13, 26);                             // the elder hands out quest 1
        readTalk();
        awaitState(13);
        assertEquals(1, engine().quest_Num);
        tap(3340);                                   // its detail
        // The detail is the TextView two levels under a QuestView, leaving out 3210, the view
        // tapped next.
        TextView detail = (TextView) host.find(v -> v instanceof TextView && v.getId() != 3210 && v.getParent().getParent() instanceof QuestView);
        assertTrue(detail.getText().toString(), detail.getText().toString().startsWith("Spirit Souls"));
        tap(3210, 3070);
        awaitPlay();

        engine().quest_Num = 21;                     // the last quest done: no level to wait for
        engine().questState = 3;
        host.key("Y");
        tap(3064);
        assertWaited(host.waitFor(() -> host.find(v -> v instanceof TextView
                && ((TextView) v).getText().toString().startsWith("NEXT. ")) != null, 5000));
        tap(3070);
        awaitPlay();
    }

    @Test
    public void killsCountTheElderPaysOutAndASideQuestComesFromThePriest() {
        resumeFrom(0, e -> {                         // quest 2: one bat short
            placeHero(e, 2, 20, 22);
            e.quest_Num = 2;
            e.gHelp[1] = 1;                          // the town has been met
            e.questRest[0] = 19;
            e.questRest[1] = 5;
        });
        // Fights in rounds of up to 5 s until the count reaches 20, for two minutes at most.
        // questRest[0] started at 19, so one kill is enough.
        assertTrue(host.waitFor(() -> {
            fightNearest(5000);
            return engine().questRest[0] == 20;
        }, 120000));

        useReturnScroll();
        assertEquals(1, engine().questState);        // done, to be handed in
        int mpPotions = engine().INVEN[3].option[1];
        speakUp(13, 26);                             // the elder pays: ten MP potions
        readTalk();
        awaitPlay();
        assertEquals(mpPotions + 10, engine().INVEN[3].option[1]);
        assertEquals(2, engine().questState);        // the next quest wants level 8
        speakUp(13, 26);
        readTalk();
        // quest_Num stays 2 because the hero is still below level 8.
        assertEquals(2, engine().quest_Num);

        engine().H_Level = 8;                        // trained up
        speakUp(13, 26);
        readTalk();
        awaitState(13);
        assertEquals(3, engine().quest_Num);
        tap(3070);
        awaitPlay();

        speakUp(21, 26);                             // the merchant has nothing new: his shop
        awaitState(14);
        tap(3232);
        awaitPlay();
    }

    @Test
    public void theMistyLakeStartsASideQuestThatThePriestHandsOut() {
        resumeFrom(0, e -> {
            placeHero(e, 7, 36, 22);
            sturdy(e);
            e.gHelp[1] = 1;
            e.quest_Num = 3;
        });
        walkInto("RIGHT", 8);
        awaitPlay();
        // Just entering map 8 sets subquestState to 3, before any talk.
        assertEquals(3, engine().subquestState);
        useReturnScroll();
        assertEquals(3, engine().exclamationNpc);

        speakUp(25, 26);                             // the priest
        readTalk();
        awaitState(13);
        assertEquals(3, engine().subquest_Num);
        tap(3341);
        TextView detail = (TextView) host.find(v -> v instanceof TextView && v.getId() != 3210 && v.getParent().getParent() instanceof QuestView);
        assertTrue(detail.getText().toString(), detail.getText().toString().startsWith("Childhood Doll"));
        tap(3210, 3070);
        awaitPlay();
    }

    /**
     * Finds the first inventory cell holding item 110 and uses it from the inventory tab, tapped
     * as 100000 plus the cell index. The hero must carry item 110, as the search loop has no
     * bound. It then waits for map 0 and play.
     */
    private void useReturnScroll() {
        awaitPlay();
        int scroll = 0;
        while (engine().INVEN[scroll].itemNum != 110) {
            scroll++;
        }
        host.key("Y");
        tap(3062, 100000 + scroll, 3093);
        assertTrue(host.waitFor(() -> engine().mapNum == 0, 10000));
        awaitPlay();
    }
}
