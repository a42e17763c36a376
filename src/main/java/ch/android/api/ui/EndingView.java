/*
 * Shows the ending screen for a job value of 0, 1 or 2. An image sits on a black strip at the top,
 * and a description text is moved by an animation inside a ScrollView that fills the layout.
 * Clicks are passed only to the text view, which shares the layout's id.
 */
package ch.android.api.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import ch.android.tca.world.R;

public class EndingView extends RelativeLayout {

	private final ImageView f_img;
	private final TextView f_txt;
	private final int IMG_ID = 4000;
	private final ScrollView f_scrollView;

	public EndingView(Context context, int _job) {
		super(context);

		f_img = new ImageView(context);
		f_img.setId(IMG_ID);

		f_txt = new TextView(context);
		f_txt.setTextColor(Color.WHITE);
		f_txt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
		f_txt.setGravity(Gravity.CENTER_HORIZONTAL);

		// Any other job value leaves both the image and the text empty.
		switch (_job) {
		case 0:
			f_img.setImageResource(R.drawable.ending_4);
			f_txt.setText(R.string.ending_discription_0);
			break;
		case 1:
			f_img.setImageResource(R.drawable.ending_5);
			f_txt.setText(R.string.ending_discription_1);
			break;
		case 2:
			f_img.setImageResource(R.drawable.ending_6);
			f_txt.setText(R.string.ending_discription_2);
			break;
		}

		RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lp1.addRule(RelativeLayout.CENTER_HORIZONTAL);
		lp1.addRule(RelativeLayout.ALIGN_PARENT_TOP);

		RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		lp2.addRule(RelativeLayout.CENTER_HORIZONTAL);
		lp2.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		
		f_scrollView = new ScrollView(context);
		f_scrollView.setVerticalScrollBarEnabled(false);
		f_scrollView.addView(f_txt);
		// The scroll view is disabled, non-clickable and non-focusable; the text moves through the
		// animation set below.
		f_scrollView.setEnabled(false);
		f_scrollView.setClickable(false);
		f_scrollView.setFocusable(false);
		LinearLayout ll = new LinearLayout(context);
		ll.addView(f_img, new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		ll.setBackgroundColor(Color.BLACK);
		// Children are drawn in the order they are added, so the image strip added second sits
		// over the top of the text area.
		super.addView(f_scrollView, lp2);
 		super.addView(ll, lp1);

		// 텍스트 스크롤 애니메이션
		Animation ani = AnimationUtils.loadAnimation(context, R.anim.ending_ani);
		// Keeps the text at the animation's final position after it ends instead of snapping back.
		ani.setFillAfter(true);
		// setAnimation, unlike startAnimation, lets the animation begin when the text is next
		// drawn.
		f_txt.setAnimation(ani);

		super.setId(ButtonID.ENDING_VIEW);
		f_txt.setId(ButtonID.ENDING_VIEW);
	}
	
	@Override
    public void setOnClickListener(View.OnClickListener _ocl) {
        f_txt.setOnClickListener(_ocl);
    }
	
}
