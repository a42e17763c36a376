package ch.android.tca.world.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.view.View;

import ch.android.api.ui.dpad.Dpad;

import ch.android.tca.world.TcaUi;
import ch.android.tca.world.host.GameTest;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

/** Potions put on the pad's item slots and used with the keys and the pad. */
public class QuickItemTest extends GameTest {

    @Test
    public void slottedPotionsAreUsedByKeyAndByThePad() {
        resumeFrom(0, e -> {
            e.H_current_Hp = 10;
            e.H_current_Mp = 1;
        });
        host.key("Y");
        tap(3062, 100002, 3094, 3110);               // the HP potions on slot 1
        tap(100003, 3094, 3111);                     // the MP potions on slot 2
        assertEquals(2, engine().slot[0]);
        assertEquals(3, engine().slot[1]);
        tap(3070);
        awaitPlay();

        host.key("1");
        assertTrue(engine().H_current_Hp > 10);
        assertEquals(4, engine().INVEN[2].option[1]);
        assertEquals(4, slotIcons()[0]);             // the pad's icon shows the new count

        View slot2 = host.shownView(103);            // the pad's second item slot
        int[] at = new int[2];
        slot2.getLocationInWindow(at);
        host.touch(at[0] + slot2.getWidth() / 2f, at[1] + slot2.getHeight() / 2f);
        assertTrue(engine().H_current_Mp > 1);
        assertEquals(2, engine().INVEN[3].option[1]);
        assertEquals(2, slotIcons()[1]);

        Bitmap mpIcon = dpad().getSlotBmp(1);        // the two return scrolls, as many as the MP potions left
        host.key("Y");
        tap(3062, 100004, 3094, 3111);
        assertEquals(4, engine().slot[1]);
        tap(3070);
        awaitPlay();
        assertNotSame(mpIcon, dpad().getSlotBmp(1));  // the slot's icon is drawn anew
    }

    private Dpad dpad() {
        return ReflectionHelpers.getStaticField(TcaUi.class, "m_dpad");
    }

    /** The counts the pad's item slot icons were last drawn with. */
    private int[] slotIcons() {
        Object listener = ReflectionHelpers.getStaticField(TcaUi.class, "m_dpadListener");
        return ReflectionHelpers.getField(listener, "slotnums");
    }
}
