package ch.android.tca.world.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import ch.android.tca.world.host.GameTest;
import ch.drarora.tca.G_Monster;

import org.junit.Test;

/** Skills put on the pad's skill slots from the skill tab, used with Q/W/E; guard. */
public class SkillTest extends GameTest {

    @Test
    public void skillsGoOnSlotsCostMpAndHitAndGuardHolds() {
        resumeFrom(0, e -> {
            placeHero(e, 1, 20, 22);
            e.H_Level = 10;
            e.H_Max_Mp = e.H_current_Mp = 100;
        });
        host.key("Y");
        tap(3063);
        tap(3202);                                   // needs level 16: refused
        assertNull(host.shownView(3110));
        tap(3201, 3110);                             // Double Slash on Q
        tap(3200, 3111);                             // guard on W
        assertEquals(0, engine().slot[3]);
        assertEquals(15, engine().slot[4]);
        tap(3070);
        awaitPlay();

        int mp = engine().H_current_Mp;
        boolean hit = false;
        for (int i = 0; i < 5 && !hit; i++) {        // a monster may step out of reach meanwhile
            G_Monster target = standByNearest(20000);
            int hp = target.current_Hp;
            host.waitMs(300);
            host.key("Q");                           // the skill costs MP and hits
            assertEquals(4, engine().hero_State);
            hit = host.waitFor(() -> target.current_Hp < hp || target.mon_State == 7, 3000);
        }
        assertTrue(hit);
        assertTrue(engine().H_current_Mp < mp);

        host.waitMs(1000);
        host.press("W");                             // guard while the key is held
        assertEquals(3, engine().hero_State);
        host.release("W");
        assertEquals(0, engine().hero_State);
    }
}
