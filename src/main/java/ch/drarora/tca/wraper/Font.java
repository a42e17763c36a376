/*
 * Gives a fixed font whose size, width and height are all 9, and measures text by multiplying that
 * width by the character count.
 */
package ch.drarora.tca.wraper;

public class Font {

	private final float m_size, m_width, m_height;
	private static Font m_font;

	private Font() {
		this.m_size = 9;
		this.m_width = this.m_size;
		this.m_height = this.m_size;
	}

	public static synchronized Font getDefaultFont() {
		return (m_font == null ? new Font() : m_font);
	}

	public float getSize() {
		return m_size;
	}

	public float getHeight() {
		return m_height;
	}

	public float getWidth() {
		return m_width;
	}

	/**
	 * A null array measures 0; for example five characters give 45.
	 */
	public float charWidth(final char[] chs) {
		return chs == null ? 0 : (m_width * chs.length);
	}

	public float charWidth(final char ch) {
		return getWidth();
	}

}
