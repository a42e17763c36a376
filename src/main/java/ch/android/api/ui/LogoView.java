/*
 * Shows the title logo as the animated background of one full-size image view whose id is
 * TITLE_TABED. animationStart runs the logo animation. tabedAnimationStart swaps in the tapped
 * animation and runs it. clean detaches both animations' callbacks.
 */
package ch.android.api.ui;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.LinearLayout;

import ch.android.tca.world.AnimationViews;

import java.util.ArrayList;

public class LogoView extends LinearLayout {
	private final ImageView f_imgView;
	private ArrayList<Drawable> m_drawables;
	private final AnimationDrawable f_logoAniamtion;
	private final AnimationDrawable f_tabedLogoAnimation;
	
	public LogoView(final Context context) {
		super(context);
		f_imgView = new ImageView(context);
		f_imgView.setId(ButtonID.TITLE_TABED);
		m_drawables = new ArrayList<Drawable>();
		f_logoAniamtion = AnimationViews.getLogoAnimation(context);
		f_tabedLogoAnimation = AnimationViews.getTabedAnimation(context);
		f_imgView.setBackgroundDrawable(f_logoAniamtion);
		super.addView(f_imgView, new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
	}
	
	@Override
	public void setOnClickListener(final OnClickListener _ocl) {
		// Clicks are taken on the inner image view, so the handler sees the TITLE_TABED id.
		f_imgView.setOnClickListener(_ocl);
	}
	
	public void animationStart() {
		f_logoAniamtion.start();
	}
	
	public void tabedAnimationStart() {
		// The tapped animation replaces the logo animation as background before it starts, so only
		// one is shown at a time.
		f_imgView.setBackgroundDrawable(f_tabedLogoAnimation);
		f_tabedLogoAnimation.start();
	}

	public void clean() {
		for(Drawable d : m_drawables){
			d.setCallback(null);
		}
		f_logoAniamtion.setCallback(null);
		f_tabedLogoAnimation.setCallback(null);
	}
}
