package ch.android.tca.world.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

import ch.android.api.ui.PointStickView;
import ch.android.tca.db.DBAdapter;
import ch.android.tca.world.R;
import ch.android.tca.world.host.GameTest;
import ch.drarora.tca.G_Monster;

import org.junit.Test;

/** Fighting in the meadow, from the first blow to a level-up. */
public class FightTest extends GameTest {

    @Test
    public void killsGiveExperienceDropsAndALevelUpThatIsSaved() {
        newGame(0);
        toTheMeadow();
        assertEquals(null, DBAdapter.getInstance().getSaveDataAt(24));

        int money = engine().H_money, items = filledCells();
        for (int kill = 0; kill < 8 && (engine().H_Level == 1 || engine().H_money == money && filledCells() == items); kill++) {
            if (engine().mapNum != 1) {                      // a drop on the west exit took him back to town
                walkInto("RIGHT", 1);
                awaitPlay();
            }
            assertTrue(fightNearest(30000));
            pickUpDrops();
            awaitPlay();
        }
        assertTrue(engine().H_Level > 1);
        assertEquals(3 * (engine().H_Level - 1), engine().H_statusPoint);  // three points a level
        assertNotNull(DBAdapter.getInstance().getSaveDataAt(24));  // and quick-saves
        assertTrue(engine().H_money > money || filledCells() > items);
        assertTrue(monsterHpShown);

        int combo = 0;                                       // quick blows chain into a combo
        for (int i = 0; i < 30; i++) {
            host.key("S");
            host.waitMs(100);
            combo = Math.max(combo, engine().BmotionCount);
        }
        assertEquals(2, combo);

        boolean charged = false;                             // a dash, then fire: the charge
        for (int i = 0; i < 10 && !charged; i++) {
            walk("LEFT", 100);
            walk("LEFT", 100);
            host.key("S");
            charged = engine().chargeAtk;
            host.waitMs(500);
        }
        assertTrue(charged);
    }

    @Test
    public void theCastleLordTakesNoLevelGapDefence() {
        resumeFrom(0, e -> {                             // quest 14: the castle lord's gate is open
            placeHero(e, 22, 34, 19);                    // on its threshold: the gate goes before a monster in the way
            e.quest_Num = 14;
            e.H_Level = 20;
            e.H_Str = 60;
            sturdy(e);
        });
        walkInto("UP", 23);
        awaitPlay();
        ch.drarora.tca.G_Monster lord = engine().MONSTER[0];
        int hp = lord.current_Hp;
        assertTrue(lord.level > engine().H_Level);
        assertTrue(host.waitFor(() -> {
            fightNearest(300);
            return lord.current_Hp < hp;
        }, 20000));
        host.waitMs(200);
        int first = hp - lord.current_Hp;                // at least attack - defence - 2, no gap
        assertTrue(first + " damage", first >= engine().H_shortAtk - lord.defense - 2);

        PointStickView bar = (PointStickView) host.find(PointStickView.class::isInstance);
        int stick = BitmapFactory.decodeResource(host.activity().getResources(), R.drawable.hp_stick).getPixel(0, 0);
        assertWaited(host.waitFor(() -> {                // the shortened bar leaves no part of a longer one
            Bitmap shown = ((BitmapDrawable) bar.getDrawable()).getBitmap();
            for (int y = 0; y < shown.getHeight(); y++) {
                if (shown.getPixel(shown.getWidth() - 1, y) == stick) {
                    return false;
                }
            }
            return true;
        }, 5000));
    }

    @Test
    public void levelEightyIsTheLast() {
        resumeFrom(0, e -> {                             // at 98 % of level 80, in a field of the second round
            placeHero(e, 30, 20, 22);
            e.GAME_NUM = 1;                              // where monsters give half again as much experience
            e.H_Level = 80;
            e.H_Exp = 98;
            e.H_Str = 3000;
            sturdy(e);
        });
        assertWaited(host.waitFor(() -> {               // until one of the strongest kind falls
            engine().H_Exp = 98;                         // 98 % again: its 24000 pass the last threshold
            engine().H_current_Exp = 1633000;
            G_Monster target = standByNearest(5000);
            if (target == null) {
                return false;
            }
            boolean strongest = target.monster == 30;
            return host.waitFor(() -> {
                host.key("S");
                return target.current_Hp <= 0;
            }, 3000) && host.waitFor(() -> target.current_Hp > 0, 5000)   // it rises again once its
                    && strongest;                        // experience is counted
        }, 90000));
        assertEquals(80, engine().H_Level);
    }

    private int filledCells() {
        int n = 0;
        for (ch.drarora.tca.G_Item item : engine().INVEN) {
            n += item.itemNum != 0 ? 1 : 0;
        }
        return n;
    }
}
