package ch.android.tca.world.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import ch.android.tca.world.host.GameTest;

import org.junit.Test;

/** Buying and selling at the priest's shop. */
public class ShopTest extends GameTest {

    private int potions() {
        return engine().INVEN[2].option[1];
    }

    @Test
    public void theCountChosenIsBoughtAndSoldAndRefusalsToast() {
        resumeFrom(0, e -> e.gHelp[1] = 1);          // the town has been met
        speakUp(25, 26);                             // the priest keeps a shop
        awaitState(14);
        tap(3230);
        awaitView(3242);
        tap(100000, 3251, 3251, 3250, 3253);         // two HP potions at 50
        assertEquals(400, engine().H_money);
        assertEquals(7, potions());

        tap(100000, 3250, 3253);                     // one is the least that can be bought
        assertEquals(350, engine().H_money);
        assertEquals(8, potions());

        tap(100006, 3253);                           // a large potion costs 800
        assertToast("Not enough money.");
        tap(3252);

        tap(3061, 100000, 3253);                     // the worn sword cannot be sold
        assertToast("You cannot sell what you wear.");
        tap(3252, 100002, 3253);                     // a potion sells for 15 %
        assertEquals(357, engine().H_money);
        assertEquals(7, potions());

        tap(3060, 100003, 3253);                     // a new kind of potion takes a new cell
        assertEquals(102, engine().INVEN[5].itemNum);

        tap(3242);
        awaitPlay();
        for (int cell = 6; cell < 28; cell++) {      // a full bag: buying is refused
            engine().createItem(cell, 130, 1, 0, 0, 0);
        }
        speakUp(25, 26);
        awaitState(14);
        tap(3230, 100008, 3253);                     // an antidote, a new kind, finds no room
        assertEquals(157, engine().H_money);
        assertEquals(65, engine().messageState + 60);
        for (ch.drarora.tca.G_Item item : engine().INVEN) {
            assertNotEquals(106, item.itemNum);
        }
    }

    @Test
    public void sellingQuestItemsTakesThemOffTheQuestsCount() {
        resumeFrom(0, e -> {                         // quest 12: 15 holy and 10 dark shards, done
            e.gHelp[1] = 1;
            e.quest_Num = 12;
            e.questState = 1;
            e.createItem(5, 132, 15, 0, 0, 0);
            e.createItem(6, 133, 10, 0, 0, 0);
            e.questRest[0] = 15;
            e.questRest[1] = 10;
        });
        speakUp(25, 26);
        awaitState(14);
        tap(3230, 3061, 100006, 3251, 3251, 3251, 3253);   // four dark shards sold
        assertEquals(6, engine().INVEN[6].option[1]);
        assertEquals(6, engine().questRest[1]);
        assertEquals(0, engine().questState);
    }
}
