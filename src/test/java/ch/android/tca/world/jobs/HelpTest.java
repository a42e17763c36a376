/*
 * Opens the help screen once from the main menu and once from the game menu during play. Both
 * times it checks the start of the help text and that closing it returns to the screen it came
 * from.
 */
package ch.android.tca.world.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import ch.android.api.ui.HelpView;
import ch.android.tca.world.host.GameTest;

import org.junit.Test;

/** The help text from the main menu and from the game menu. */
public class HelpTest extends GameTest {

    private String helpText() {
        // Only a TextView whose direct parent is a HelpView counts, so no other text on screen is
        // read.
        TextView text = (TextView) host.find(v -> v instanceof TextView && v.getParent() instanceof HelpView);
        return text.getText().toString();
    }

    @Test
    public void helpShowsFromBothMenusAndGoesBack() {
        toMainMenu();
        tap(3003);
        assertTrue(helpText().startsWith("Move with the pad"));
        tap(3005);
        assertNotNull(host.shownView(3000));

        newGame(1);
        host.key("T");
        tap(3273);
        assertTrue(helpText().startsWith("Move with the pad"));
        tap(3279);
        assertNotNull(host.shownView(3270));
        assertEquals(20, state());
    }
}
