/*
 * Shows dialogue text in a half-transparent box at the bottom of the view, with an optional hero
 * portrait on the left or NPC portrait on the right sitting above the box. Each setNextText call
 * shows the next page of up to three caption lines. m_captionLine holds where that page starts and
 * goes back to 0 when the caption's length or the speaker index changes. Once the final page is
 * shown, the call sets engine.changeNpc to true; while more pages remain it sets it to false.
 * cleanUp recycles the box bitmap, so it belongs after the view has left the screen.
 */
package ch.android.api.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ch.android.tca.world.DisplayInfo;
import ch.android.tca.world.R;
import ch.drarora.tca.GameEngine;
import ch.drarora.tca.wraper.Image;

import java.util.Locale;

/**
 * 텍스트 화면 UI를 담당하는 View
 */
public class CaptionView extends RelativeLayout {
    /**
     * Character codes, one of which getLocale picks and getCaptionLocale exposes.
     */
    private final static int LOCALE_KOREA = 'R';
    private final static int LOCALE_ENGLISH = 'S';

    private final Bitmap f_txtBgBmp;
    private final TextView f_txt;
    private final ImageView f_heroImg;
    private final ImageView f_npcImg;

    /**
     * Id of the text box inside this layout. The portraits' ABOVE rule refers to it to sit on top
     * of the box.
     */
    private final int TEXT_VIEW = 1010;
    private final int CAPTION_LOCALE;
    /**
     * Box width minus the horizontal padding on both sides, which is the room for one line of
     * text. For example, a 400 px box at density 1.5 leaves 400 - 2 × 15 = 370.
     */
    private final int CAPTION_WIDTH;

    /**
     * Index in the caption array of the first line of the next page to show.
     */
    private int m_captionLine;
    private int m_preLine;
    private int m_preIndex;
    private boolean m_isHeroAdded;
    private boolean m_isNpcAdded;

    private final Paint TEXT_PAINT;

    public CaptionView(Context _context, int _heroId, int _npcId, boolean _isStore) {
        super(_context);
        setId(ButtonID.CAPTION_NEXT_TEXT);
        CAPTION_LOCALE = getLocale();

        f_txt = Ui.createTextView(_context, "", UiConst.TEXT_SIZE_MEDIUM);
        f_txt.setId(TEXT_VIEW);
        f_txt.setTextColor(Color.WHITE);
        f_txt.setGravity(Gravity.LEFT);

        if (! _isStore) {
            f_txtBgBmp = Image.createImage(R.drawable.box___3);
        } else {
            f_txtBgBmp = Image.createImage(R.drawable.box___4);
        }

        // Alpha 128 of 255 makes the box about half transparent. setTxtBgAlpha can change this
        // later.
        Drawable drawable = new BitmapDrawable(f_txtBgBmp);
        drawable.setAlpha(128);
        f_txt.setBackgroundDrawable(drawable);
        // Padding scales with density: at 1.5, 10 and 7 become 15 and 10 pixels (10.5 is
        // truncated).
        int wPadding = (int) (10 * DisplayInfo.getInstance().density);
        int hPadding = (int) (7 * DisplayInfo.getInstance().density);
        CAPTION_WIDTH = f_txtBgBmp.getWidth() - (wPadding * 2);
        f_txt.setPadding(wPadding, hPadding, 0, 0);
        f_txt.setHeight((int) (110 * DisplayInfo.getInstance().density));
        m_captionLine = 0;
        m_preLine = 0;

        // The text box takes the bitmap's exact size, centred horizontally on the bottom edge.
        LayoutParams lp3 = new LayoutParams(f_txtBgBmp.getWidth(), f_txtBgBmp.getHeight());
        lp3.addRule(RelativeLayout.CENTER_HORIZONTAL);
        lp3.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        addView(f_txt, lp3);

        m_isHeroAdded = false;
        m_isNpcAdded = false;

        // A resource id of 0 means no portrait. The field then stays null, and the add and remove
        // paths skip it.
        if (_heroId != 0) {
            f_heroImg = new ImageView(_context);
            f_heroImg.setImageResource(_heroId);
        } else {
            f_heroImg = null;
        }

        if (_npcId != 0) {
            f_npcImg = new ImageView(_context);
            f_npcImg.setImageResource(_npcId);
        } else {
            f_npcImg = null;
        }

        // This is the TextView's own Paint, so text measured with getCaptionPaint uses the same
        // settings the box draws with.
        TEXT_PAINT = f_txt.getPaint();
    }

    public Paint getCaptionPaint() {
        return TEXT_PAINT;
    }

    public int getCaptionLocale() {
        return CAPTION_LOCALE;
    }

    public int getCaptionWidth() {
        return CAPTION_WIDTH;
    }

    public void setTxtBgAlpha(int _alpha) {
        Drawable drawable = f_txt.getBackground();
        drawable.setAlpha(_alpha);
    }

    /**
     * The view is removed before being added so that it never has a parent when addView runs,
     * since Android rejects a child that already has one. The left margin is half the spare width,
     * lining the portrait up with the box: a 480 px screen and a 400 px box give 40.
     */
    private void addHeroImg() {
        if ((f_heroImg != null) && (!m_isHeroAdded)) {
            removeView(f_heroImg);
            DisplayInfo displayInfo = DisplayInfo.getInstance();
            LayoutParams lp1 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            lp1.addRule(RelativeLayout.ABOVE, TEXT_VIEW);
            lp1.leftMargin = (displayInfo.widthPixels - f_txtBgBmp.getWidth()) / 2;
            addView(f_heroImg, lp1);
        }
    }

    /**
     * Mirror of addHeroImg: the NPC portrait takes the same margin on the right edge, so it lines
     * up with the box's right side.
     */
    private void addNpcImg() {
        if ((f_npcImg != null) && (!m_isNpcAdded)) {
            removeView(f_npcImg);
            DisplayInfo displayInfo = DisplayInfo.getInstance();
            LayoutParams lp2 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            lp2.addRule(RelativeLayout.ABOVE, TEXT_VIEW);
            lp2.rightMargin = (displayInfo.widthPixels - f_txtBgBmp.getWidth()) / 2;
            addView(f_npcImg, lp2);
        }
    }

    /**
     * Index 0 shows the hero portrait and takes the NPC portrait off. Any other index shows the
     * NPC and takes the hero off.
     */
    private void setImgVisible(int _index) {
        if (_index == 0) {
            addHeroImg();
            m_isNpcAdded = false;

            if (f_npcImg != null) {
                removeView(f_npcImg);
                m_isHeroAdded = true;
            }
        } else {
            addNpcImg();
            m_isNpcAdded = true;

            if (f_heroImg != null) {
                removeView(f_heroImg);
                m_isHeroAdded = false;
            }
        }
    }

    public boolean setNextText(GameEngine engine, int _index, String[] _caption) {
        setImgVisible(_index);
        int length = 0;

        if (_caption != null) {
            int realLine = 0;
            int size = 0;
            size = _caption.length;

            for (int i = 0; i < size; i++) {
                String txt = _caption[i];

                // Lines up to the last non-blank one count toward the total used for paging, so
                // trailing blank or missing lines make no empty page.
                if (txt != null && txt.trim().length() > 0) {
                    realLine = i + 1;
                }
            }

            if ((realLine != m_preLine) || (m_preIndex != _index)) {
                m_captionLine = 0;
                m_preLine = realLine;
                m_preIndex = _index;
            }

            // Lines are joined with no separator, so any line breaks must already be inside the
            // strings.
            String text = new String();

            for (int count = m_captionLine; count < m_captionLine + 3; count++) {
                // Null entries that come before the last non-blank line are skipped, not appended.
                if ((count < realLine) && (_caption[count] != null)) {
                    text += _caption[count];
                }
            }

            f_txt.setText(text);

            // Checks whether more lines remain past this page. If so, the next start is saved; if
            // not, paging wraps to 0 for the next caption.
            if (realLine > (m_captionLine + 3)) {
                length = m_captionLine + 3;
                engine.changeNpc = false;
                m_captionLine = length;
            } else {
                length = 0;
                engine.changeNpc = true;
                m_captionLine = 0;
            }

            return true;
        } else{
        	return false;
        }
    }

    /**
     * Only the language part of the default locale is compared, so every Korean region gives
     * LOCALE_KOREA and any other language gives LOCALE_ENGLISH.
     */
    private int getLocale() {
        Locale locale = Locale.getDefault();

        if (locale.getLanguage().equalsIgnoreCase(Locale.KOREAN.getLanguage())) {
            return LOCALE_KOREA;
        }

        return LOCALE_ENGLISH;
    }


	/**
	 * Recycles the bitmap that backs the text box's background and detaches the portraits'
	 * background drawables. Drawing the view after this would use a recycled bitmap.
	 */
	public void cleanUp() {
		f_txtBgBmp.recycle();
		
		if (f_heroImg != null) {
			Drawable drawable = f_heroImg.getBackground();
			
			if (drawable != null) {
				drawable.setCallback(null);
			}
		}
		
		if (f_npcImg != null) {
			Drawable drawable = f_npcImg.getBackground();
			
			if (drawable != null) {
				drawable.setCallback(null);
			}
		}
	}
}
