/*
 * Shows an intro screen: a semi-transparent background picked by job number, behind white text in
 * a ScrollView the user cannot operate, with the text driven by the intro_ani animation. The
 * caller's AnimationListener receives that animation's events. Click listeners go to the text,
 * whose id matches the layout's, so a handler sees INTRO_SKIP either way.
 */
package ch.android.api.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import ch.android.tca.world.R;

public class IntroView extends RelativeLayout {
	private final TextView f_introText;
	private final ScrollView f_scrollView;

	public IntroView(final Context _context, final int _job, final String _txts, final Animation.AnimationListener _listener) {
		super(_context);
		// Job values 0, 1 and 2 each pick their own background; any other value sets none.
		switch (_job) {
			case 0:
				this.setBackgroundResource(R.drawable.intro_bg_1);
				break;
			case 1:
				this.setBackgroundResource(R.drawable.intro_bg_2);
				break;
			case 2:
				this.setBackgroundResource(R.drawable.intro_bg_3);
				break;
		}
		// An alpha of 192 out of 255 leaves the background about 75 percent opaque.
		this.getBackground().setAlpha(192);
		f_introText = new TextView(_context);
		// Every slash in the supplied text is removed before display.
		f_introText.setText(_txts.replace("/", ""));
		f_introText.setGravity(Gravity.LEFT);
		f_introText.setTextSize(16f);
		f_introText.setPadding(30, 0, 0, 0);
		f_introText.setTextColor(Color.WHITE);
		f_scrollView = new ScrollView(_context);
		f_scrollView.setVerticalScrollBarEnabled(false);
		f_scrollView.addView(f_introText);
		f_scrollView.setEnabled(false);
		f_scrollView.setClickable(false);
		f_scrollView.setFocusable(false);
		LayoutParams lp1 = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		this.addView(f_scrollView, lp1);
		Animation ani = AnimationUtils.loadAnimation(_context, R.anim.intro_ani);
		// Keeps the text at the animation's final state after it ends, instead of letting it snap
		// back.
		ani.setFillAfter(true);
		ani.setAnimationListener(_listener);
		f_introText.setAnimation(ani);
		this.setId(ButtonID.INTRO_SKIP);
		f_introText.setId(ButtonID.INTRO_SKIP);
	}
	
	@Override
	public void setOnClickListener(final OnClickListener _ocl) {
		f_introText.setOnClickListener(_ocl);
	}
}
