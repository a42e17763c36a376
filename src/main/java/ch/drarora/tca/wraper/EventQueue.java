/*
 * Holds integer codes for key events and keys: pressed and released event types, number keys 0 to
 * 9 at 100 to 109, directions at 110 to 113, and action keys from 120 up.
 */
package ch.drarora.tca.wraper;

public class EventQueue {

	public static final int KEY_PRESSED = 130;
	public static final int KEY_RELEASED = 131;
	public static final int KEY_NUM0 = 100;
	public static final int KEY_NUM1 = 101;
	public static final int KEY_NUM2 = 102;
	public static final int KEY_NUM3 = 103;
	public static final int KEY_NUM4 = 104;
	public static final int KEY_NUM5 = 105;
	public static final int KEY_NUM6 = 106;
	public static final int KEY_NUM7 = 107;
	public static final int KEY_NUM8 = 108;
	public static final int KEY_NUM9 = 109;
	public static final int UP = 110;
	public static final int DOWN = 111;
	public static final int LEFT = 112;
	public static final int RIGHT = 113;
	public static final int FIRE = 120;
	public static final int CLEAR = 121;
	public static final int KEY_STAR = 122;
	public static final int KEY_POUND = 123;
	public static final int SOFT1 = 124;

	/**
	 * Holds no state; the constructor does nothing, so the class is only useful for its constants.
	 */
	public EventQueue() {
	}
}
