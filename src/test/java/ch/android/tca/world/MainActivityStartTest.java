/*
 * Starts the game through PlayHost and checks the start-up from outside. The view tree should hold
 * the game surface, TcaUi and the monster HP view, with nothing logged as an error. The main state
 * should go from 0 to 1, and a tap on view 3260 should open view 3000 with state 2. On a 4:3
 * screen the game should keep the full display width. tearDown stops the host after every test.
 */
package ch.android.tca.world;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import ch.android.api.ui.MonsterHpView;
import ch.android.tca.draw.GameSurfaceView;
import ch.android.tca.world.host.PlayHost;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityStartTest {

    private final PlayHost host = new PlayHost();

    @After
    public void tearDown() {
        host.stop();
    }

    @Test
    public void startBuildsTheWholeLayoutWithoutMissingResources() throws Exception {
        host.start();

        List<Class<?>> shown = new ArrayList<Class<?>>();
        collect(host.activity().getWindow().getDecorView(), shown);
        assertTrue(shown.contains(GameSurfaceView.class));
        assertTrue(shown.contains(TcaUi.class));
        assertTrue(shown.contains(MonsterHpView.class));

        List<String> errors = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            // Log.ERROR and above, so ASSERT entries count too; comparing with an empty list makes
            // a failure print every error found.
            if (item.type >= Log.ERROR) {
                errors.add(item.tag + ": " + item.msg);
            }
        }
        assertEquals(new ArrayList<String>(), errors);
    }

    @Test
    public void theGameGoesFromTheLogoToTheTitleAndATapOpensTheMainMenu() throws Exception {
        host.start();
        assertEquals(0, host.game().getMainState());
        // The logo passes on its own: up to 10 seconds are allowed for state 1, then 5 more for
        // view 3260 to appear before it is tapped.
        assertTrue(host.waitFor(() -> host.game().getMainState() == 1, 10000));
        assertTrue(host.waitFor(() -> host.shownView(3260) != null, 5000));

        host.tap(3260);
        assertTrue(host.waitFor(() -> host.shownView(3000) != null, 5000));
        assertEquals(2, host.game().getMainState());
    }

    @Test
    @Config(qualifiers = "w427dp-h320dp-land-hdpi")
    public void aFourToThreeScreenKeepsItsWidthForTheGame() throws Exception {
        host.start();
        DisplayMetrics screen = new DisplayMetrics();
        host.activity().getWindowManager().getDefaultDisplay().getMetrics(screen);
        assertEquals(screen.widthPixels, DisplayInfo.getInstance().widthPixels);
        assertEquals(0, DisplayInfo.getScreenStartX());
        assertTrue(host.waitFor(() -> host.game().getMainState() == 1, 10000));
    }

    /**
     * Depth first, adds the class of this view and of each descendant, so a class nested anywhere
     * under the decor view is found.
     */
    private static void collect(View view, List<Class<?>> shown) {
        shown.add(view.getClass());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), shown);
            }
        }
    }
}
