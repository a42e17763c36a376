/*
 * Builds a vertical confirmation box with a fixed-size message and, when both button ids are
 * given, a row of two image buttons. Passing -1 for either id leaves only the message, with no
 * buttons or box background, and setOnClickListener then does nothing.
 */
package ch.android.api.ui;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import ch.android.tca.world.DisplayInfo;
import ch.android.tca.world.R;

public class FinalDecision extends LinearLayout {
	
	private final TextView f_txtView;
	private ImageButton m_no;
	private ImageButton m_yes;

	public FinalDecision(Context context, int _txtId, int _noId, int _yesId) {
		super(context);
		super.setOrientation(LinearLayout.VERTICAL);
		
		f_txtView = Ui.createTextView(context, _txtId);
		f_txtView.setGravity(Gravity.CENTER);

		// 210 x 148 dp in pixels, so density 2 gives 420 x 296.
		int width = (int)(DisplayInfo.getInstance().density * 210);
		int height = (int)(DisplayInfo.getInstance().density * 148);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width, height);
		lp.gravity = Gravity.CENTER;
		super.addView(f_txtView, lp);
		
		if(_noId != -1 && _yesId != -1) {
    		m_no = Ui.createImageButton(context, R.drawable.button_0, _noId);
    		m_yes = Ui.createImageButton(context, R.drawable.button_1, _yesId);
    		
    		LinearLayout ll = new LinearLayout(context);
    		ll.setOrientation(LinearLayout.HORIZONTAL);
    		
    		LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
    		// Equal weights split the row evenly between the two buttons.
    		lp1.weight = 1;
    		lp1.gravity = Gravity.CENTER_HORIZONTAL;
    		LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
    		lp2.weight = 1;
    		lp2.gravity = Gravity.CENTER_HORIZONTAL;
    		ll.addView(m_no, lp1);
    		ll.addView(m_yes, lp2);
    		super.addView(ll);
    		
    		super.setBackgroundResource(R.drawable.final_decision_box);
		}
	}
	
	@Override
    public void setOnClickListener(View.OnClickListener _ocl) {
	    // The buttons are null when the constructor got -1 for either id.
	    if (m_no != null && m_yes != null) {
    		m_no.setOnClickListener(_ocl);
            m_yes.setOnClickListener(_ocl);
	    }
    }
}
