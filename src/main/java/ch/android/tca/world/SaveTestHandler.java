/*
 * Repeatedly calls GameEngine.saveFile(24) every SAVE_TERM milliseconds (2000) until stopped,
 * logging a running count. Saves run as Handler callbacks, so they execute on the thread whose
 * Looper was current when the object was built; start schedules the first save, and stop clears
 * m_run and removes any pending one.
 */
package ch.android.tca.world;

import android.os.Handler;
import android.util.Log;

import ch.drarora.tca.GameEngine;

public class SaveTestHandler {
	
	private Handler m_handler;
	
	private final int SAVE_TERM = 2000;
	
	private final GameEngine f_engine;
	
	private int m_saveCount;
	
	private boolean m_run;
	
	private Runnable m_saveRunnable = new Runnable() {
		
		@Override
		public void run() {
			f_engine.saveFile(24);
			m_saveCount++;
			Log.i("TCA", "SAVING TEST : Count : " + m_saveCount + " : SAVING TERM : " + SAVE_TERM);
			
			if (m_run) {
				// A new save is scheduled only while m_run is true. stop() also cancels a save
				// already waiting.
				m_handler.postDelayed(m_saveRunnable, SAVE_TERM);
			}
		}
	};
	
	public SaveTestHandler(GameEngine _engine) {
		m_saveCount = 0;
		f_engine = _engine;
		// Handler() binds to the calling thread's Looper, so the constructor must run on a thread
		// that has one, such as the UI thread.
		m_handler = new Handler();
		m_run = false;
	}
	
	public void start() {
		Log.i("TCA", "SAVING TEST START");
		m_run = true;
		// Each start call posts another callback without clearing earlier ones.
		m_handler.postDelayed(m_saveRunnable, SAVE_TERM);
	}
	
	public void stop() {
		Log.i("TCA", "SAVING TEST END");
		m_run = false;
		m_handler.removeCallbacks(m_saveRunnable);
	}
	
	public boolean isRun() {
		return m_run;
	}
}
