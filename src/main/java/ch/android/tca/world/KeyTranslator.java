package ch.android.tca.world;

import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import ch.drarora.tca.MainClass;

/**
 * Translates Android key codes into the game's key codes through MainClass.keyNotify. LEFT, RIGHT,
 * UP and DOWN equal the KeyEvent DPAD codes, and ITEM1 to ITEM3 equal the digit keys 1 to 3.
 */
public class KeyTranslator implements View.OnKeyListener {

	public static final int MENU = 48;

	public static final int LEFT = 21;
	public static final int RIGHT = 22;
	public static final int UP = 19;
	public static final int DOWN = 20;

	public static final int FIRE = 47;

	public static final int MAP = 7;

	public static final int STAT = 53;

	public static final int ITEM1 = 8;
	public static final int ITEM2 = 9;
	public static final int ITEM3 = 10;

	public static final int SKILL1 = 45;
	public static final int SKILL2 = 51;
	public static final int SKILL3 = 33;

	private final MainClass m_mainClass;

	public KeyTranslator(MainClass mainClass_) {
		m_mainClass = mainClass_;
	}

	// type 130: key pressed, 131: key released
	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		// ACTION_MULTIPLE events are ignored, so repeated or character events reach the game only
		// as single down and up actions.
		switch (event.getAction()) {
		case KeyEvent.ACTION_DOWN:
			translateKey(130, keyCode);
			break;
		case KeyEvent.ACTION_UP:
			translateKey(131, keyCode);
			break;
		case KeyEvent.ACTION_MULTIPLE:break;
		default:
			Log.i(Const.LOG_TAG, "KeyEvent.DEFAULT?");
			break;
		}

		// Returning false leaves the event unconsumed, so other handlers still receive it.
		return false;
	}

	// Maps Android key codes to the game's key codes
	public int translateKey(int type_, int input_) {

		switch (input_) {
		case SKILL1:
			Log.d(Const.LOG_TAG, "KeyTranslator.SKILL1");
			m_mainClass.keyNotify(type_, 103);
			break;
		case SKILL2:
			Log.d(Const.LOG_TAG, "KeyTranslator.SKILL2");
			m_mainClass.keyNotify(type_, 109);
			break;
		case SKILL3:
			Log.d(Const.LOG_TAG, "KeyTranslator.SKILL3");
			m_mainClass.keyNotify(type_, 123);
			break;
		case MAP:
			m_mainClass.keyNotify(type_, 100);
			break;
		case UP:
			m_mainClass.keyNotify(type_, 102);
			break;
		case DOWN:
			m_mainClass.keyNotify(type_, 108);
			break;
		case LEFT:
			m_mainClass.keyNotify(type_, 104);
			break;
		case RIGHT:
			m_mainClass.keyNotify(type_, 106);
			break;
		case KeyEvent.KEYCODE_DPAD_CENTER:
			m_mainClass.keyNotify(type_, 105);
			break;
		case FIRE:
			m_mainClass.keyNotify(type_, 120);
			break;
		case MENU:
			m_mainClass.keyNotify(type_, 121);
			break;
		case STAT:
			m_mainClass.keyNotify(type_, 124);
			break;
		case ITEM1:
			m_mainClass.keyNotify(type_, 101);
			break;
		case ITEM2:
			m_mainClass.keyNotify(type_, 107);
			break;
		case ITEM3:
			m_mainClass.keyNotify(type_, 122);
			break;
		}
		return 0;
	}

	/**
	 * These helpers simulate a tap by sending a press and then a release at once, and return the
	 * Android key code they used.
	 */
	public int skip() {
		translateKey(130, SKILL3);
		translateKey(131, SKILL3);
		return SKILL3;
	}

	public int moveLeft() {
		translateKey(130, LEFT);
		translateKey(131, LEFT);
		return LEFT;
	}

	public int moveRight() {
		translateKey(130, RIGHT);
		translateKey(131, RIGHT);
		return RIGHT;
	}

	public int moveUp() {
		translateKey(130, UP);
		translateKey(131, UP);
		return UP;
	}

	public int moveDown() {
		translateKey(130, DOWN);
		translateKey(131, DOWN);
		return DOWN;
	}

	public int select() {
		translateKey(130, FIRE);
		translateKey(131, FIRE);
		return FIRE;
	}

	public int cancel() {
		translateKey(130, MENU);
		translateKey(131, MENU);
		return MENU;
	}
}
