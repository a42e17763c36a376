/*
 * Shows the help text in a scrollable view.
 */
package ch.android.api.ui;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import ch.android.tca.world.R;

public class HelpView extends ScrollView {

    private final TextView f_help;

    public HelpView(Context context) {
        super(context);

        f_help = Ui.createTextView(context, R.string.help_txt, UiConst.TEXT_SIZE_SMALL);

        // ScrollView extends FrameLayout, so it takes FrameLayout params; the margins are 5 pixels
        // on the sides and 10 above and below.
        LayoutParams lp = new FrameLayout.LayoutParams(
                LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        lp.setMargins(5, 10, 5, 10);
        super.addView(f_help, lp);
    }
}
