/*
 * Draws onto an Android Canvas through one shared Paint, offering rectangles, rounded rectangles,
 * lines, text and bitmaps positioned by anchor flags. setCanvas must be called before any drawing,
 * since every draw and setClip uses the stored canvas. Anchor flags move the draw point so the
 * given coordinates mark the left, centre or right and the top, centre or bottom of the item; text
 * size is estimated from the default font rather than measured by the Paint. Fill and stroke
 * helpers set the Paint style only for their own call.
 */
package ch.drarora.tca.wraper;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.Log;

public class Graphics {

	/**
	 * Bit flags meant to be ORed together; horizontal and vertical flags sit in separate bits.
	 */
	public static final int LEFT = 0x0004;
	public static final int RIGHT = 0x0008;
	public static final int HCENTER = 0x0001;
	private static final int NONE = 0x0000;
	public static final int TOP = 0x0010;
	public static final int BOTTOM = 0x0020;
	public static final int VCENTER = 0x0002;
	public static final int BASELINE = 0x0040;

	public static final int SOLID = 0x00;
	public static final int DOTTED = 0x01;

	private Paint m_paint = new Paint();
	private RectF m_roundRect;
	private Canvas m_canvas;
	private Font m_font;

	public Graphics() {
		m_paint.setTextSize(10);
		m_roundRect = new RectF();
		m_font = Font.getDefaultFont();
	}

	public void setCanvas(Canvas canvas_) {
		m_canvas = canvas_;
	}

	public void setClip(int x_, int y_, int w_, int h_) {
		m_canvas.clipRect(x_, y_, x_ + w_, y_ + h_, Region.Op.REPLACE);
	}

	public void setAlpha(int alpha_) {
		m_paint.setAlpha(alpha_);
	}

	public void setColor(int color_) {
		// Forces the alpha byte to full, so 0x00FF00 becomes opaque green 0xFF00FF00; use
		// setColorWithAlpha to keep a given alpha.
		setColorWithAlpha(0xff000000 | color_);
	}

	public void setColorWithAlpha(final int _color) {
		m_paint.setColor(_color);
	}

	private int calAnchorX(final Bitmap img_, final String text_, final int anchor_) {
		int w = 0;
		if (img_ != null) {
			w = img_.getWidth();
		} else if (text_ != null) {
			w = text_.length() * (int) m_font.getWidth();
		} else {
			Log.e("TCA", "Graphics.calAnchor : Bitmap & String both are null.");
		}
		// HCENTER wins over LEFT, which wins over RIGHT; no horizontal flag gives 0. For text
		// "ABC" with width 9, w is 27 and HCENTER shifts by -13.
		return ((anchor_ & HCENTER) != 0 ? -w / 2 : ((anchor_ & LEFT) != 0 ? 0
				: (((anchor_ & RIGHT) != 0) ? -w : 0)));
	}

	private int calAnchorY(final Bitmap img_, final String text_, final int anchor_) {
		int h = 0;
		if (img_ != null) {
			h = img_.getHeight();
		} else if (text_ != null) {
			// Text height is taken from the font width, so with the default font text is 9 units
			// tall.
			h = (int) m_font.getWidth();
		} else {
			Log.e("TCA", "Graphics.calAnchor : Bitmap & String both are null.");
		}
		// VCENTER wins over TOP and BOTTOM; BASELINE or no vertical flag shifts by 0, leaving y at
		// the text baseline for drawText.
		return ((anchor_ & VCENTER) != 0 ? -h / 2 : ((anchor_ & TOP) != 0 ? 0
				: (((anchor_ & BOTTOM) != 0) ? -h : 0)));
	}

	public void drawString(final String text_, final int x_, final int y_, final int num_) {
		m_canvas.drawText(text_, x_ + calAnchorX(null, text_, num_), y_
				+ calAnchorY(null, text_, num_), m_paint);
	}

	public void drawImage(final Bitmap img_, final int x_, final int y_, final int num_) {
		if (img_ != null) {
			m_canvas.drawBitmap(img_, x_ + calAnchorX(img_, null, num_), y_
					+ calAnchorY(img_, null, num_), m_paint);
		} else {
			Log.e("TCA", "Graphics.drawImage : Bitmap is null.");
		}
	}

	public void drawLine(final int sx_, final int sy_, final int dx_, final int dy_) {
		m_canvas.drawLine(sx_, sy_, dx_, dy_, m_paint);
	}

	public void drawRect(final int x_, final int y_, final int w_, final int h_) {
		rect(x_, y_, w_, h_, Style.STROKE);
	}

	public void fillRect(final int x_, final int y_, final int w_, final int h_) {
		rect(x_, y_, w_, h_, Style.FILL);
	}

	private void rect(final int x_, final int y_, final int w_, final int h_, Style style_) {
		// The old style is restored so later text and line calls keep the style they had.
		final Style oldStyle = m_paint.getStyle();
		m_paint.setStyle(style_);
		m_canvas.drawRect(x_, y_, x_ + w_, y_ + h_, m_paint);
		m_paint.setStyle(oldStyle);
	}

	public void drawRoundRect(final int x_, final int y_, final int width_, final int height_,
			final int arcWidth_, final int arcHeight_) {
		roundRect(x_, y_, width_, height_, arcWidth_, arcHeight_, Style.STROKE);
	}

	public void fillRoundRect(final int x_, final int y_, final int width_, final int height_,
			final int arcWidth_, final int arcHeight_) {
		roundRect(x_, y_, width_, height_, arcWidth_, arcHeight_, Style.FILL);
	}

	private void roundRect(final int x_, final int y_, final int width_, final int height_,
			final int arcWidth_, final int arcHeight_, Style style_) {
		// Fills the one shared RectF in place before drawing.
		m_roundRect.left = x_;
		m_roundRect.top = y_;
		m_roundRect.right = x_ + width_;
		m_roundRect.bottom = y_ + height_;
		final Style oldStyle = m_paint.getStyle();
		m_paint.setStyle(style_);
		m_canvas.drawRoundRect(m_roundRect, arcWidth_, arcHeight_, m_paint);
		m_paint.setStyle(oldStyle);
	}
	
	public void drawBitmap(final Bitmap _bmp, final Rect _srcRect, final Rect _dstRect) {
		m_canvas.drawBitmap(_bmp, _srcRect, _dstRect, m_paint);
	}
}
