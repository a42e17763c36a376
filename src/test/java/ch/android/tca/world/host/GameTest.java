package ch.android.tca.world.host;

import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import ch.drarora.tca.G_DItem;
import ch.drarora.tca.G_Monster;
import ch.drarora.tca.GameEngine;
import ch.drarora.tca.MainClass;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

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

    /** Waits for this state, read between frames, so the frame that set it has also ended. */
    protected void awaitState(int state) {
        assertWaited("state " + state + " expected, ", host.waitFor(() -> host.betweenFrames(() -> state() == state), 15000));
    }

    protected void awaitView(int id) {
        assertWaited("view " + id + " expected, ", host.waitFor(() -> host.shownView(id) != null, 5000));
    }

    protected void tap(int... ids) {
        for (int id : ids) {
            awaitView(id);
            assertTrue(host.tap(id));
        }
    }

    /** Whether a view of this class is on the screen. */
    protected boolean shown(Class<?> kind) {
        return host.find(kind::isInstance) != null;
    }

    /** The toast shows this text (within a moment). */
    protected void assertToast(String text) {
        host.waitFor(() -> text.equals(toast()), 2000);
        org.junit.Assert.assertEquals(text, toast());
    }

    /** The text of the toast shown, or null. */
    protected String toast() {
        TextView toast = (TextView) host.find(v -> v instanceof TextView && v.getId() == 1234);
        return toast == null ? null : toast.getText().toString();
    }

    protected void toMainMenu() {
        if (state() != 2) {
            awaitState(1);
            tap(3260);
        }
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
        assertWaited(host.waitFor(() -> {
            nextLine();
            if (state() != 6 || host.shownView(108) == null) {
                calmSince[0] = 0;
            } else if (calmSince[0] == 0) {
                calmSince[0] = System.currentTimeMillis();
            }
            return calmSince[0] != 0 && System.currentTimeMillis() - calmSince[0] > 1500;
        }, 30000));
    }

    /** Fails with how the game stands after the wait, when the wait ran out. */
    protected void assertWaited(boolean done) {
        assertWaited("", done);
    }

    private void assertWaited(String expected, boolean done) {
        if (!done) {
            org.junit.Assert.fail(expected + host.state());
        }
    }

    /**
     * A saved game to start from: a new game of this job is changed by setup while the game menu
     * holds it, saved to slot 4, left for the main menu and loaded again from that slot.
     */
    protected void resumeFrom(int job, java.util.function.Consumer<GameEngine> setup) {
        newGame(job);
        host.key("T");
        awaitView(3271);
        setup.accept(engine());
        tap(3271, 4004, 5004, 3274, 3276, 3001, 4004);
        awaitPlay();
    }

    /** Puts the hero on this map cell (with the view scrolled as far as it goes towards it). */
    protected static void placeHero(GameEngine e, int map, int col, int row) {
        e.mapNum = (byte) map;
        e.mapPlus_X = Math.max(0, Math.min(col - 13, 40 - 27));
        e.mapPlus_Y = Math.max(0, Math.min(row - 8, 40 - 16));
        e.heroMove_X = (col - e.mapPlus_X - 1) * 16 + 8 - 200;
        e.heroMove_Y = (row - e.mapPlus_Y - 1) * 16 + 4 - (ch.android.api.cal.GameScreen.getHeight() / 2 + 20);
    }

    /** A hero who outlasts the monsters of a field far above his level while the test looks elsewhere. */
    protected static void sturdy(GameEngine e) {
        e.H_Vit = 560;
        e.H_Max_Hp = e.H_current_Hp = 999;
    }

    protected void walk(String key, long ms) {
        host.hold("DPAD_" + key, ms);
    }

    /** Holds this way until the game shows the hero there, or ms pass; then lets go at once. */
    protected void walk(String key, BooleanSupplier there, long ms) {
        host.press("DPAD_" + key);
        host.waitFor(there, ms);
        host.release("DPAD_" + key);
    }

    /**
     * Walks this way until the hero is on that map, however slowly the game's frames come. A
     * monster that holds him up by standing in the way is fought; one that he cannot fell, he
     * steps round by a cell, to either side by turns.
     */
    protected void walkInto(String key, int map) {
        boolean[] firstSide = {true};
        assertWaited(host.waitFor(() -> {
            if (state() == 6 && engine().mapNum != map) {
                walk(key, 200);
                if (state() == 6 && !host.betweenFrames(() -> engine().hero_moveCollision()) && !fightNearest(5000)) {
                    int col = col(), row = row();
                    boolean across = key.equals("UP") || key.equals("DOWN");
                    walk(across ? (firstSide[0] ? "RIGHT" : "LEFT") : (firstSide[0] ? "DOWN" : "UP"),
                            () -> col() != col || row() != row, 400);
                    firstSide[0] = !firstSide[0];
                }
            }
            return engine().mapNum == map;
        }, 20000));
    }

    /** Walks to the town's east exit and into the first field. */
    protected void toTheMeadow() {
        walk("RIGHT", 200);
        walk("UP", 500);
        walkInto("RIGHT", 1);
        awaitPlay();
    }

    /** The nearest ordinary monster (the tough unique ones are left alone). */
    protected G_Monster nearestMonster() {
        GameEngine e = engine();
        G_Monster nearest = null;
        for (int i = 0; i < e.monCount; i++) {
            G_Monster m = e.MONSTER[i];
            if (m != null && m.mon_State != 7 && m.mon_State != 9 && !m.unickMon
                    && (nearest == null || distance(m) < distance(nearest))) {
                nearest = m;
            }
        }
        return nearest;
    }

    private int distance(G_Monster m) {
        return Math.abs(m.monPos_X - engine().heroPos_X) + Math.abs(m.monPos_Y - engine().heroPos_Y);
    }

    protected int col() {
        return engine().mapPlus_X + engine().heroPos_X / 16 + 1;
    }

    protected int row() {
        return engine().mapPlus_Y + engine().heroPos_Y / 16 + 1;
    }

    /** Walks to this map cell, across first, then up or down, stopping on the cell that is reached. */
    protected void walkToCell(int col, int row) {
        assertWaited(host.waitFor(() -> {
            if (col() != col) {
                walk(col() < col ? "RIGHT" : "LEFT", () -> col() == col, 200);
            } else if (row() != row) {
                walk(row() < row ? "DOWN" : "UP", () -> row() == row, 200);
            }
            return col() == col && row() == row;
        }, 20000));
    }

    /** Faces up from this cell and presses fire: whoever stands above is spoken to. */
    protected void speakUp(int col, int row) {
        walkToCell(col, row);
        walk("UP", 200);
        host.key("S");
    }

    /** Reads the talk shown to its end. */
    protected void readTalk() {
        awaitState(17);
        assertWaited(host.waitFor(() -> {
            nextLine();
            return state() != 17;
        }, 20000));
    }

    /** Turns the talk's page once the game has drawn the last one: it takes no press before that. */
    protected void nextLine() {
        if (state() == 17 && !engine().checkshow && host.shownView(3220) != null) {
            host.tap(3220);
        }
    }

    /**
     * Walks onto a drop, wherever the scrolling map has moved it on the screen, until the game has
     * taken it up or it is gone; false when the time ran out first. A talk that comes is read.
     */
    protected boolean walkTo(G_DItem drop, long ms) {
        return host.waitFor(() -> {
            nextLine();
            if (drop.delFrame > 0 && state() == 6) {
                int dx = drop.posX - engine().heroPos_X;
                if (Math.abs(dx) > 8) {
                    walk(dx < 0 ? "LEFT" : "RIGHT", () -> drop.delFrame == 0 || Math.abs(drop.posX - engine().heroPos_X) <= 8, 200);
                } else {
                    int dy = drop.posY - (engine().heroPos_Y - 8);
                    walk(dy < -16 ? "UP" : "DOWN", () -> drop.delFrame == 0 || onDrop(drop), 200);
                }
            }
            return drop.delFrame == 0;
        }, ms);
    }

    /** Whether the hero stands where the game takes up this drop. */
    private boolean onDrop(G_DItem drop) {
        int dx = drop.posX - engine().heroPos_X;
        int dy = drop.posY - (engine().heroPos_Y - 8);
        return Math.abs(dx) <= 8 && dy >= -16 && dy <= 0;
    }

    /** Picks up what the monsters dropped; the number of drops taken up or gone in time. */
    protected int pickUpDrops() {
        int picked = 0;
        for (G_DItem item : engine().ITEM) {
            if (item.delFrame > 0 && item.type > 0 && item.type < 5 && walkTo(item, 8000)) {
                picked++;
            }
        }
        return picked;
    }

    /** Whether the fights so far have shown the monster's HP view. */
    protected boolean monsterHpShown;

    /**
     * Walks up to the nearest monster and strikes it with fire until one falls; false when none
     * falls in time.
     */
    protected boolean fightNearest(long ms) {
        long end = System.currentTimeMillis() + ms;
        long before = experience();
        while (System.currentTimeMillis() < end && experience() == before) {
            if (standByNearest(end - System.currentTimeMillis()) == null) {
                return false;
            }
            host.key("S");
            monsterHpShown |= host.waitFor(() -> shown(ch.android.api.ui.MonsterHpView.class), 300);
        }
        return experience() != before;
    }

    /**
     * Walks up to the nearest monster, until it is within reach and faced; null when none is
     * reached. A hero held up by a wall or a tree steps aside.
     */
    protected G_Monster standByNearest(long ms) {
        long end = System.currentTimeMillis() + ms;
        int stuck = 0;
        while (System.currentTimeMillis() < end) {
            if (state() == 17) {                     // a talk that comes on its own is read first
                nextLine();
                host.waitMs(200);
                continue;
            }
            G_Monster target = nearestMonster();
            if (target == null) {
                return null;
            }
            int dx = target.monPos_X - engine().heroPos_X;
            int dy = target.monPos_Y - engine().heroPos_Y;
            String toward;
            if (Math.abs(dy) > 6 && (Math.abs(dx) > 24 || Math.abs(dy) > 16)) {
                toward = dy < 0 ? "UP" : "DOWN";
            } else if (Math.abs(dx) > engine().mon_cW[target.monImgNum] / 2 + 8) {
                toward = dx < 0 ? "LEFT" : "RIGHT";
            } else {
                int facing = Math.abs(dx) >= Math.abs(dy) ? (dx < 0 ? 2 : 3) : (dy < 0 ? 0 : 1);
                if (engine().hero_direction != facing) {
                    host.key(new String[] {"DPAD_UP", "DPAD_DOWN", "DPAD_LEFT", "DPAD_RIGHT"}[facing]);
                    host.waitMs(200);
                }
                return target;
            }
            int x = engine().heroPos_X + engine().mapPlus_X * 16, y = engine().heroPos_Y + engine().mapPlus_Y * 16;
            walk(toward, 200);
            boolean moved = x != engine().heroPos_X + engine().mapPlus_X * 16 || y != engine().heroPos_Y + engine().mapPlus_Y * 16;
            stuck = moved ? 0 : stuck + 1;
            if (stuck > 1) {
                walk(toward.equals("UP") || toward.equals("DOWN") ? "RIGHT" : "DOWN", 600);
                stuck = 0;
            }
        }
        return null;
    }

    private long experience() {
        return engine().H_Level * 100000000L + engine().H_current_Exp;
    }
}
