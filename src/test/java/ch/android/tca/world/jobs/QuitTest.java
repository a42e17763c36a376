package ch.android.tca.world.jobs;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import ch.android.api.sound.SoundManager;
import ch.android.tca.world.host.GameTest;

import org.junit.Test;

/** Back on the title or the main menu, or leaving the app there, asks whether to quit. */
public class QuitTest extends GameTest {

    @Test
    public void theFinishDialogCancelsWithTheMusicBackOrEndsTheActivity() {
        awaitState(1);
        host.waitFor(() -> SoundManager.getInstance().isBgPlay(), 3000);
        assertTrue(SoundManager.getInstance().isBgPlay());            // the title music

        host.leave();                                                // Home: the sound stops, the dialog waits
        assertFalse(SoundManager.getInstance().isBgPlay());
        host.comeBack();
        assertTrue(host.dialog(false));
        assertTrue(SoundManager.getInstance().isBgPlay());

        host.key("BACK");
        assertTrue(host.dialog(false));
        assertFalse(host.activity().isFinishing());

        tap(3260);
        awaitView(3000);
        host.key("BACK");
        assertTrue(host.dialog(true));
        assertTrue(host.activity().isFinishing());
    }
}
