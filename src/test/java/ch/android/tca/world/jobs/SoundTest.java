/*
 * Checks music, sound effects and vibration by reading the sound manager's private media player
 * and sound pool through reflection and Robolectric shadows, and the vibrator through its shadow.
 * Music is known by the raw resource the playing player holds, and effects by whether the pool's
 * shadow played one. The test then runs the title, the town and the meadow in turn, puts a skill
 * on Q, and toggles vibration off and then on again.
 */
package ch.android.tca.world.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Vibrator;

import ch.android.api.sound.SoundManager;
import ch.android.tca.world.R;
import ch.android.tca.world.host.GameTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

/** Music by state and map, the sounds of actions, and vibration that follows its option. */
public class SoundTest extends GameTest {

    /** The raw resource the music player plays, or 0. */
    private int music() {
        MediaPlayer player = ReflectionHelpers.getField(SoundManager.getInstance(), "m_mediaPlayer");
        // A missing or stopped player counts as 0, so hears keeps polling through the gap between
        // two tracks.
        return player != null && player.isPlaying() ? shadowOf(player).getSourceResId() : 0;
    }

    private void hears(int raw) {
        assertWaited(host.waitFor(() -> music() == raw, 5000));
    }

    private boolean played(int raw) {
        SoundPool pool = ReflectionHelpers.getField(SoundManager.getInstance(), "f_soundPool");
        return host.betweenFrames(() -> shadowOf(pool).wasResourcePlayed(raw));
    }

    private long vibrated() {
        return shadowOf((Vibrator) host.activity().getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds();
    }

    private void vibrationOption() {
        host.key("T");
        tap(3272, 3282, 3277, 3270);
        awaitPlay();
    }

    @Test
    public void musicFollowsStateAndMapAndTheRoarSoundsAndVibratesWhenOn() {
        awaitState(1);
        hears(R.raw.title);
        // The title's player is taken before the new game, so its state can still be read after
        // the switch.
        MediaPlayer title = ReflectionHelpers.getField(SoundManager.getInstance(), "m_mediaPlayer");
        newGame(0);
        hears(R.raw.bg_0);                           // the town
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(title).getState());  // the title's player is let go
        toTheMeadow();
        hears(R.raw.bg_1);

        engine().H_Level = 40;                       // the roar on Q
        engine().H_current_Mp = engine().H_Max_Mp = 200;
        host.key("Y");
        tap(3063, 3204, 3110, 3070);
        awaitPlay();
        // The Q slot now holds skill 3.
        assertEquals(3, engine().slot[3]);

        // Each call flips the option, so this first one turns vibration off.
        vibrationOption();                           // off
        host.key("Q");
        assertTrue(host.waitFor(() -> played(R.raw.j0_2), 3000));
        // The extra second gives a late vibration time to show before the zero is asserted.
        host.waitMs(1000);
        assertEquals(0, vibrated());

        vibrationOption();                           // on again
        host.key("Q");
        assertTrue(host.waitFor(() -> vibrated() == 500, 3000));
    }
}
