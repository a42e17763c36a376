/*
 * Turns options off from the main menu and from the game menu. It checks their effect on the
 * vibrator and the background music and the values stored in DBAdapter, then stops and starts the
 * app and checks they are applied again. The checks read the VibManager, SoundManager and
 * DBAdapter singletons and Robolectric's vibrator shadow.
 */
package ch.android.tca.world.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Vibrator;
import android.widget.CheckBox;

import ch.android.api.sound.SoundManager;
import ch.android.api.vib.VibManager;
import ch.android.tca.db.DBAdapter;
import ch.android.tca.world.host.GameTest;

import org.junit.Test;

/** The option check boxes apply at once, are stored, and apply again after a restart. */
public class OptionsTest extends GameTest {

    private boolean checked(int id) {
        return ((CheckBox) host.shownView(id)).isChecked();
    }

    private boolean vibrates() {
        // The vibrator is cancelled first so an earlier vibration cannot count. The result is true
        // only if this one vibe call started it, as the Robolectric shadow records.
        Vibrator vibrator = (Vibrator) host.activity().getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.cancel();
        VibManager.getInstance().vibe();
        return shadowOf(vibrator).isVibrating();
    }

    @Test
    public void optionsApplyNowAndAfterARestart() throws Exception {
        assertTrue(vibrates());                      // all on at first
        toMainMenu();
        tap(3002);
        assertTrue(checked(3281) && checked(3280) && checked(3282) && checked(3283));
        tap(3282, 3280, 3004);                       // vibration and sound effects off
        assertEquals(0, DBAdapter.getInstance().getVibratorOptionData());
        assertEquals(0, DBAdapter.getInstance().getSoundEffectOptionData());
        assertFalse(vibrates());

        newGame(0);                                  // in play, from the game menu: music off
        assertTrue(SoundManager.getInstance().isBgPlay());
        host.key("T");
        tap(3272);
        // Box 3282 was turned off from the main menu, so the game menu shows the same stored
        // value.
        assertFalse(checked(3282));
        tap(3281, 3277, 3270);
        awaitPlay();
        assertFalse(SoundManager.getInstance().isBgPlay());

        host.stop();                                 // the app is started again
        host.start();
        assertFalse(vibrates());
        awaitState(1);
        assertFalse(SoundManager.getInstance().getBgmOn());
        tap(3260, 3002);
        // Boxes 3281, 3280 and 3282 were each tapped once to off. Box 3283 was never tapped, so it
        // is still on.
        assertFalse(checked(3281) || checked(3280) || checked(3282));
        assertTrue(checked(3283));
    }
}
