package ch.android.tca.world.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.TextView;

import ch.android.api.ui.MiniMapView;
import ch.android.tca.world.host.GameTest;

import org.junit.Test;

/** The minimap from the day view and from key 0, and closed again. */
public class MiniMapTest extends GameTest {

    @Test
    public void theMapOpensFromTheDayViewAndKeyZeroAndCloses() {
        resumeFrom(0, e -> placeHero(e, 1, 20, 22));
        tap(3360);
        awaitState(18);
        assertWaited(host.waitFor(() -> shown(MiniMapView.class), 5000));   // the UI thread adds it after the state
        assertNull(host.find(v -> v instanceof TextView && "No map here.".equals(((TextView) v).getText().toString())));
        tap(3006);
        awaitPlay();
        assertNull(host.find(MiniMapView.class::isInstance));

        host.key("0");
        awaitState(18);
        host.key("S");                               // any key closes it
        awaitPlay();
        assertNull(host.find(MiniMapView.class::isInstance));
        assertEquals(1, engine().mapNum);
    }
}
