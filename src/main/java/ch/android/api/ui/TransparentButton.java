/*
 * Provides a Button with a fixed brown text colour and a caller-chosen id, text size in dip, and
 * background alpha. All four constructors set the text and then funnel into init. The short
 * constructors use size 14 and alpha 0, which makes the background fully transparent; 128 makes it
 * about half opaque.
 */
package ch.android.api.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.widget.Button;

public class TransparentButton extends Button {

    private final int TEXT_COLOR = 0xff804000;

    public TransparentButton(Context context, int _textId, int _id) {
        super(context);
        setText(_textId);
        init(_id, 14, 0);
    }

    public TransparentButton(Context context, int _textId, int _id, int _size, int _alpha) {
        super(context);
        setText(_textId);
        init(_id, _size, _alpha);
    }

    public TransparentButton(Context context, String _txt, int _id) {
        super(context);
        setText(_txt);
        init(_id, 14, 0);
    }

    public TransparentButton(Context context, String _txt, int _id, int _size,
            int _alpha) {
        super(context);
        setText(_txt);
        init(_id, _size, _alpha);
    }

    private void init(int _id, int _size, int _alpha) {
        // DIP units make the text scale with screen density.
        super.setTextSize(TypedValue.COMPLEX_UNIT_DIP, _size);
        super.setTextColor(TEXT_COLOR);
        super.setId(_id);

        // The themed background shares its state with other buttons until it is mutated.
        Drawable drawable = getBackground().mutate();
        // The alpha runs from 0 (fully transparent) to 255 (opaque).
        drawable.setAlpha(_alpha);
    }
}
