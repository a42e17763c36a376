/*
 * Runs the render loop: while the running flag is set, it locks the surface canvas, calls the
 * view's onDraw under the holder's lock, and posts the frame.
 */
package ch.android.tca.draw;

import android.graphics.Canvas;
import android.view.SurfaceHolder;

public class GameSurfaceViewThread extends Thread {

	private final SurfaceHolder m_surfaceHolder;

	private final GameSurfaceView m_gameSurfaceView;

    /**
     * Volatile so that setRunning(false) from the UI thread is seen by the loop.
     */
    private volatile boolean m_isRunning;

	public GameSurfaceViewThread( SurfaceHolder surfaceHolder_, GameSurfaceView gsv_ ) {
    	
		m_surfaceHolder = surfaceHolder_;
		m_gameSurfaceView = gsv_;
        
        // 初期化の終了
		m_isRunning = false;

	}

	public void setRunning(boolean run_) {
		m_isRunning = run_;
	}

	@Override
	public void run() {
		Canvas canvas;
		while (m_isRunning) {
			Thread.yield();
			canvas = null;
			try {
				// lockCanvas may return null, and onDraw skips drawing in that case; the finally
				// block unlocks only a canvas it actually got, even if onDraw throws.
				canvas = m_surfaceHolder.lockCanvas(null);
				synchronized (m_surfaceHolder) {
					m_gameSurfaceView.onDraw(canvas);
				}
			} finally {
				if (canvas != null) {
					m_surfaceHolder.unlockCanvasAndPost(canvas);
				}
			}
		}
	}

}
