package ch.android.tca.world.host;

import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import ch.drarora.tca.G_Monster;
import ch.drarora.tca.GameEngine;
import ch.drarora.tca.MainClass;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A started game for the job tests, with the moves a player makes: through the menus into play,
 * walking, talking and fighting. Everything goes through taps, keys and touches.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {

    protected final PlayHost host = new PlayHost();

    @Before
    public void startTheGame() throws Exception {
        host.start();
    }

    @After
    public void stopTheGame() {
        host.stop();
    }

    protected MainClass game() {
        return host.game();
    }

    protected GameEngine engine() {
        return host.game().ENGINE;
    }

    protected int state() {
        return host.game().getMainState();
    }

    protected void awaitState(int state) {
        assertTrue("state " + state + " expected, " + host.state(), host.waitFor(() -> state() == state, 15000));
    }

    protected void awaitView(int id) {
        assertTrue("view " + id + " expected, " + host.state(), host.waitFor(() -> host.shownView(id) != null, 5000));
    }

    protected void tap(int... ids) {
        for (int id : ids) {
            awaitView(id);
            assertTrue(host.tap(id));
        }
    }

    protected String toast() {
        TextView toast = (TextView) host.shownView(1234);
        return toast == null ? null : toast.getText().toString();
    }

    protected void toMainMenu() {
        awaitState(1);
        tap(3260);
        awaitView(3000);
    }

    /** A new game with the hero of this job, all points on strength, the intro skipped. */
    protected void newGame(int job) {
        toMainMenu();
        tap(3000);
        for (int i = 0; i < job; i++) {
            tap(3011);
        }
        tap(3014, 3020);
        for (int i = 0; i < 10; i++) {
            tap(3026);
        }
        tap(3028, 3030, 3330);
        awaitPlay();
    }

    /** Back in play for good: any talk that comes on its own is read to its end. */
    protected void awaitPlay() {
        long[] calmSince = {0};
        assertTrue(host.state(), host.waitFor(() -> {
            if (state() == 17 && host.shownView(3220) != null) {
                host.tap(3220);
            }
            if (state() != 6 || host.shownView(108) == null) {
                calmSince[0] = 0;
            } else if (calmSince[0] == 0) {
                calmSince[0] = System.currentTimeMillis();
            }
            return calmSince[0] != 0 && System.currentTimeMillis() - calmSince[0] > 1500;
        }, 30000));
    }

    protected void walk(String key, long ms) {
        host.hold("DPAD_" + key, ms);
    }

    /** Walks to the town's east exit and into the first field. */
    protected void toTheMeadow() {
        walk("RIGHT", 200);
        walk("UP", 500);
        walk("RIGHT", 3000);
        assertTrue(host.waitFor(() -> engine().mapNum == 1, 10000));
        awaitPlay();
    }

    protected G_Monster nearestMonster() {
        GameEngine e = engine();
        G_Monster nearest = null;
        for (int i = 0; i < e.monCount; i++) {
            G_Monster m = e.MONSTER[i];
            if (m != null && m.mon_State != 7 && m.mon_State != 9
                    && (nearest == null || distance(m) < distance(nearest))) {
                nearest = m;
            }
        }
        return nearest;
    }

    private int distance(G_Monster m) {
        return Math.abs(m.monPos_X - engine().heroPos_X) + Math.abs(m.monPos_Y - engine().heroPos_Y);
    }

    /** Walks up to the nearest monster and strikes it with fire until it falls; false on none. */
    protected boolean fightNearest(long ms) {
        long end = System.currentTimeMillis() + ms;
        G_Monster target = nearestMonster();
        if (target == null) {
            return false;
        }
        while (System.currentTimeMillis() < end && target.mon_State != 7 && target.mon_State != 9) {
            int dx = target.monPos_X - engine().heroPos_X;
            int dy = target.monPos_Y - engine().heroPos_Y;
            if (Math.abs(dy) > 6 && (Math.abs(dx) > 24 || Math.abs(dy) > 16)) {
                walk(dy < 0 ? "UP" : "DOWN", 200);
            } else if (Math.abs(dx) > 22) {
                walk(dx < 0 ? "LEFT" : "RIGHT", 200);
            } else {
                host.key("S");
                host.waitMs(350);
            }
        }
        return target.mon_State == 7 || target.mon_State == 9;
    }
}
