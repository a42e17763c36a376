/*
 * Builds two looping frame animations on first request and caches them in static fields, so every
 * later caller shares the same drawables and the Context passed later is ignored.
 */
package ch.android.tca.world;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;

public class AnimationViews {

	private static AnimationDrawable logoAnimation;

	private static AnimationDrawable tabedAnimation;

	private static final int DURATION = 400;

	public static AnimationDrawable getLogoAnimation(Context _context) {
		if (logoAnimation == null) {
			// The frames play forwards and then backwards (01 to 04, 04 to 01), which is eight
			// frames of 400 ms, or 3.2 seconds per loop.
			logoAnimation = generateAnimation(_context, new int[] { R.drawable.logo__01, R.drawable.logo__02,
					R.drawable.logo__03, R.drawable.logo__04, R.drawable.logo__04, R.drawable.logo__03,
					R.drawable.logo__02, R.drawable.logo__01 });
		}
		return logoAnimation;
	}

	public static AnimationDrawable getTabedAnimation(Context _context) {
		if (tabedAnimation == null) {
			tabedAnimation = generateAnimation(_context, new int[] { R.drawable.logo__touched_01,
					R.drawable.logo__touched_02, R.drawable.logo__touched_03, R.drawable.logo__touched_04,
					R.drawable.logo__touched_04, R.drawable.logo__touched_03, R.drawable.logo__touched_02,
					R.drawable.logo__touched_01 });
		}
		return tabedAnimation;
	}

	private static AnimationDrawable generateAnimation(Context _context, int[] _ids) {
		AnimationDrawable ad = new AnimationDrawable();
		ad.setOneShot(false);
		BitmapDrawable d;
		for (int id : _ids) {
			d = (BitmapDrawable) _context.getResources().getDrawable(id);
			ad.addFrame(d, DURATION);
		}
		// Making the drawable visible with restart set resets it to its first frame.
		ad.setVisible(true, true);
		return ad;
	}

}
