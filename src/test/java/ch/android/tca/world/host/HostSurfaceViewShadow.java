/*
 * Replaces SurfaceView under Robolectric so the game's drawing thread can render. Each shadow owns
 * one Holder. Its lockCanvas draws into an off-screen bitmap, and unlockCanvasAndPost copies that
 * bitmap into a second, posted one and counts the frame. dispatchDraw paints a copy of the posted
 * bitmap into the view. create and destroy replay the surface life cycle to the registered
 * callbacks. Size requests made of the holder are ignored, so the surface is screenWidth by
 * screenHeight.
 */
package ch.android.tca.world.host;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSurfaceView;

import java.util.ArrayList;
import java.util.List;

/**
 * The phone's display for SurfaceView: its holder hands out a canvas on a screen-sized bitmap, keeps
 * the last frame that was posted and shows it where the view is.
 */
@Implements(SurfaceView.class)
public class HostSurfaceViewShadow extends ShadowSurfaceView {

    /**
     * The bitmaps read these once, when a Holder is built, while create and getSurfaceFrame read
     * them on each call; a later change makes the reported size differ from the bitmaps.
     */
    public static int screenWidth = 800;
    public static int screenHeight = 480;

    private final Holder holder = new Holder();

    @Implementation
    @Override
    protected SurfaceHolder getHolder() {
        return holder;
    }

    /** The display shows the surface's last frame where the view is. */
    @Implementation
    protected void dispatchDraw(Canvas canvas) {
        canvas.drawBitmap(holder.lastFrame(), 0, 0, null);
    }

    public Holder getHostHolder() {
        return holder;
    }

    public static class Holder implements SurfaceHolder {
        private final List<Callback> callbacks = new ArrayList<Callback>();
        /**
         * Each frame is drawn here and copied to posted only on unlock, under the lock lastFrame
         * also takes, so a reader never gets a half-drawn frame.
         */
        private final Bitmap drawing = Bitmap.createBitmap(screenWidth, screenHeight, Bitmap.Config.ARGB_8888);
        private final Bitmap posted = Bitmap.createBitmap(screenWidth, screenHeight, Bitmap.Config.ARGB_8888);
        private volatile int frames;

        public void create() {
            // Iterates over a copy so a callback may add or remove callbacks without breaking the
            // loop; each callback hears of creation, then of the size with format 0.
            for (Callback callback : new ArrayList<Callback>(callbacks)) {
                callback.surfaceCreated(this);
                callback.surfaceChanged(this, 0, screenWidth, screenHeight);
            }
        }

        public void destroy() {
            for (Callback callback : new ArrayList<Callback>(callbacks)) {
                callback.surfaceDestroyed(this);
            }
        }

        public int frames() {
            return frames;
        }

        /** A copy of the last frame posted to the display. */
        public Bitmap lastFrame() {
            synchronized (posted) {
                return posted.copy(Bitmap.Config.ARGB_8888, false);
            }
        }

        @Override
        public void addCallback(Callback callback) {
            callbacks.add(callback);
        }

        @Override
        public void removeCallback(Callback callback) {
            callbacks.remove(callback);
        }

        @Override
        public boolean isCreating() {
            return false;
        }

        @Override
        public void setType(int type) {
        }

        @Override
        public void setFixedSize(int width, int height) {
        }

        @Override
        public void setSizeFromLayout() {
        }

        @Override
        public void setFormat(int format) {
        }

        @Override
        public void setKeepScreenOn(boolean screenOn) {
        }

        @Override
        public Canvas lockCanvas() {
            // Every lock wraps the same bitmap without clearing it, so whatever a frame does not
            // redraw keeps the previous frame's pixels.
            return new Canvas(drawing);
        }

        @Override
        public Canvas lockCanvas(Rect dirty) {
            return lockCanvas();
        }

        @Override
        public void unlockCanvasAndPost(Canvas canvas) {
            synchronized (posted) {
                new Canvas(posted).drawBitmap(drawing, 0, 0, null);
            }
            // Counted after the copy, so a count seen by a waiting thread means that frame is
            // already in posted.
            frames++;
        }

        @Override
        public Rect getSurfaceFrame() {
            return new Rect(0, 0, screenWidth, screenHeight);
        }

        @Override
        public Surface getSurface() {
            return null;
        }
    }
}
