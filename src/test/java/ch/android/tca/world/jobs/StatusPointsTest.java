package ch.android.tca.world.jobs;

import static org.junit.Assert.assertEquals;

import ch.android.tca.world.host.GameTest;

import org.junit.Test;

/** The points of a level-up spent on the ability tab. */
public class StatusPointsTest extends GameTest {

    @Test
    public void pointsAreSpentResetAndConfirmed() {
        resumeFrom(0, e -> {
            e.H_Level = 2;
            e.H_statusPoint = 3;
        });
        int vit = engine().H_Vit, str = engine().H_Str, maxHp = engine().H_Max_Hp;
        host.key("Y");
        tap(3061, 3020, 3026, 3022, 3026, 3026, 3025);   // Str +1, Vit +2, Vit -1
        tap(3027);                                        // all undone
        assertEquals(3, engine().H_statusPoint);
        assertEquals(str, engine().H_Str);

        tap(3022, 3026, 3026, 3026, 3028, 3031, 3028, 3030);
        assertEquals(0, engine().H_statusPoint);
        assertEquals(vit + 3, engine().H_Vit);
        assertEquals(str, engine().H_Str);
        assertEquals(maxHp + 15, engine().H_Max_Hp);     // five HP a point of vitality, for a warrior
    }
}
