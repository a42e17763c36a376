/*
 * Sets the level, experience, HP and money on a resumed game and opens the info tab. It then
 * checks that the flattened text of the HeroInfo view shows those values beside the engine's own
 * maximum HP and MP.
 */
package ch.android.tca.world.jobs;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ch.android.api.ui.HeroInfo;
import ch.android.tca.world.host.GameTest;

import org.junit.Test;

/** The info tab shows the hero as the engine holds him. */
public class HeroInfoTest extends GameTest {

    @Test
    public void theInfoTabShowsLevelHpMpExpAndMoney() {
        resumeFrom(1, e -> {
            e.H_Level = 7;
            e.H_Exp = 42;
            e.H_current_Hp = 33;
            e.H_money = 1234;
        });
        host.key("Y");
        tap(3060);
        // Tabs and runs of spaces become one space, so the checks do not depend on how the labels
        // are padded.
        String shown = text(host.find(HeroInfo.class::isInstance)).replace('\t', ' ').replaceAll(" +", " ");
        assertTrue(shown, shown.contains("Lv. 7 EXP 42"));
        assertTrue(shown, shown.contains("H.P. 33 / " + engine().H_Max_Hp));
        assertTrue(shown, shown.contains("M.P. " + engine().H_current_Mp + " / " + engine().H_Max_Mp));
        assertTrue(shown, shown.contains(": 1234"));
        assertTrue(shown, shown.contains("Seina"));
    }

    /**
     * Walks the view tree depth first. Each TextView gives its text plus a newline, and a
     * ViewGroup gives its children's text in child order. Any other view gives an empty string.
     */
    private static String text(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "\n";
        }
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all.append(text(((ViewGroup) view).getChildAt(i)));
            }
        }
        return all.toString();
    }
}
