/*
 * Shows short text overlays on a parent layout: a general toast and a fixed warp gate message
 * placed below it. init must run first; it creates both TextViews, adds them to the parent with
 * RelativeLayout rules, and makes a Handler on the calling thread, through which all visibility
 * changes are posted as Runnables. Each show posts a hide after 1.5 seconds, first dropping any
 * pending hide so a repeated show restarts the timer. The warp message appears only after
 * reserveWarpText, and hiding it clears that reservation.
 */
package ch.drarora.tca.wraper;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ch.android.tca.world.DisplayInfo;
import ch.android.tca.world.R;

public class ToastMessage {

	private static final int TEXT_VIEW_ID = 1234;
	private static final int DURATION = 1500;

	private static Context context;
	private static Handler handler;
	/**
	 * Holds the latest text; if toasting runs twice before the handler runs, the later text is
	 * shown.
	 */
	private static String text;
	private static TextView textView;
	private static TextView warpTextView;
	private static ViewGroup parent;
	private static boolean isReserveWarpText;

	private static final Runnable m_toastingRunnable = new Runnable() {

		@Override
		public void run() {
			textView.setText(text);
			textView.setVisibility(View.VISIBLE);
			// Removing the pending hide first means a new toast posted 1 second after another
			// still stays 1.5 seconds, not 0.5.
			handler.removeCallbacks(m_cancelToastingRunnable);
			handler.postDelayed(m_cancelToastingRunnable, DURATION);
		}
	};

	private static final Runnable m_cancelToastingRunnable = new Runnable() {

		@Override
		public void run() {
			textView.setVisibility(View.INVISIBLE);
		}
	};

	private static final Runnable m_warpToastingRunnable = new Runnable() {

		@Override
		public void run() {
			warpTextView.setVisibility(View.VISIBLE);
			handler.removeCallbacks(m_cancelwarpToastingRunnable);
			handler.postDelayed(m_cancelwarpToastingRunnable, DURATION);
		}
	};

	private static final Runnable m_cancelwarpToastingRunnable = new Runnable() {

		@Override
		public void run() {
			warpTextView.setVisibility(View.INVISIBLE);
			isReserveWarpText = false;
		}
	};

	public static void init(final Context _context, final ViewGroup _parent) {
		context = _context;
		parent = _parent;
		handler = new Handler();

		textView = new TextView(context);
		textView.setVisibility(View.INVISIBLE);
		textView.setTextColor(Color.WHITE);
		textView.setGravity(Gravity.CENTER);
		textView.setBackgroundResource(R.drawable.toast);
		// This id lets the warp view be placed below the toast with the BELOW rule.
		textView.setId(TEXT_VIEW_ID);

		warpTextView = new TextView(_context);
		warpTextView.setText(R.string.warp_gate_txt);
		warpTextView.setVisibility(View.INVISIBLE);
		warpTextView.setTextColor(Color.WHITE);
		warpTextView.setGravity(Gravity.CENTER);
		warpTextView.setBackgroundResource(R.drawable.toast);

		// Margins are 20 density-independent units, so a density of 2.0 gives 40 pixels.
		int margin = (int) (20.0F * DisplayInfo.getInstance().density);

		RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		lp1.setMargins(margin, margin, margin, margin);
		lp1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		lp1.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		parent.addView(textView, lp1);

		RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		lp2.setMargins(margin, 0, margin, 0);
		lp2.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		lp2.addRule(RelativeLayout.BELOW, TEXT_VIEW_ID);
		parent.addView(warpTextView, lp2);
	}

	public static void toasting(final String _text) {
		// A null text throws here before anything is posted.
		text = _text.trim();
		handler.post(m_toastingRunnable);
	}

	public static void toasting(final int _id) {
		toasting(context.getResources().getString(_id));
	}

	public static void cancelToasting() {
		handler.post(m_cancelToastingRunnable);
	}

	public static void reserveWarpText() {
		isReserveWarpText = true;
	}

	/**
	 * Does nothing unless reserveWarpText was called since the last hide of the warp message.
	 */
	public static void warpToasting() {
		if (isReserveWarpText) {
			handler.post(m_warpToastingRunnable);
		}
	}

	public static void cancelwarpToasting() {
		handler.post(m_cancelwarpToastingRunnable);
	}
}
