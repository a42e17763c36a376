package ch.android.tca.world.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import ch.android.api.ui.DayView;
import ch.android.tca.world.host.GameTest;

import org.junit.After;
import org.junit.Test;

import java.util.TimeZone;

/** The clock's hour makes day or night; the night darkens some maps and hardens them. */
public class DayNightTest extends GameTest {

    private final TimeZone zone = TimeZone.getDefault();

    @After
    public void restoreTheClock() {
        TimeZone.setDefault(zone);
    }

    /** The phone's clock shows this hour of the day now. */
    private static void clockAt(int hour) {
        int utc = java.time.ZonedDateTime.now(java.time.ZoneOffset.UTC).getHour();
        int offset = Math.floorMod(hour - utc + 12, 24) - 12;
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+03d:00", offset)));
    }

    private int dayViewColour() {
        Bitmap icon = ((BitmapDrawable) ((DayView) host.find(DayView.class::isInstance)).getDrawable()).getBitmap();
        return icon.getPixel(icon.getWidth() / 2, icon.getHeight() - 6) & 0xffffff;
    }

    @Test
    public void theNightShowsTheMoonAndHardensTheNightMaps() {
        clockAt(15);                                 // 3 in the afternoon, on a night map
        resumeFrom(0, e -> {
            placeHero(e, 11, 36, 22);
            sturdy(e);
        });
        assertEquals(0xffd020, dayViewColour());     // the sun
        assertTrue(engine().nightNday);
        int dayHp = engine().monTmp[0][4];

        clockAt(23);                                 // 11 at night: out and back in
        walkInto("RIGHT", 12);
        awaitPlay();
        walkInto("LEFT", 11);
        awaitState(17);                              // a word about the night
        awaitPlay();
        assertEquals(0xd0d8f0, dayViewColour());     // the moon
        assertFalse(engine().nightNday);
        assertEquals(dayHp + dayHp / 5, engine().monTmp[0][4]);
    }
}
