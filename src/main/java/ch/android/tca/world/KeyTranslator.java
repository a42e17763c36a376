/*
 * Turns Android key events into MainClass.keyNotify calls that carry EventQueue codes, laid out
 * like a phone keypad: arrows go to 2, 4, 6 and 8, and the centre key goes to 5. The helper
 * methods send a press immediately followed by a release, for controls that act as a single tap.
 */
package ch.android.tca.world;

import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import ch.drarora.tca.MainClass;
import ch.drarora.tca.wraper.EventQueue;

public class KeyTranslator implements View.OnKeyListener {

	/**
	 * Raw Android key codes that are compared with keyCode in translateKey; LEFT, RIGHT, UP and
	 * DOWN equal the DPAD codes.
	 */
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

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		// ACTION_MULTIPLE and other actions are dropped without notifying the game.
		switch (event.getAction()) {
		case KeyEvent.ACTION_DOWN:
			translateKey(EventQueue.KEY_PRESSED, keyCode);
			break;
		case KeyEvent.ACTION_UP:
			translateKey(EventQueue.KEY_RELEASED, keyCode);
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

		// Codes that are not listed send nothing; the method returns 0 whatever the input.
		switch (input_) {
		case SKILL1:
			Log.d(Const.LOG_TAG, "KeyTranslator.SKILL1");
			m_mainClass.keyNotify(type_, EventQueue.KEY_NUM3);
			break;
		case SKILL2:
			Log.d(Const.LOG_TAG, "KeyTranslator.SKILL2");
			m_mainClass.keyNotify(type_, EventQueue.KEY_NUM9);
			break;
		case SKILL3:
			Log.d(Const.LOG_TAG, "KeyTranslator.SKILL3");
			m_mainClass.keyNotify(type_, EventQueue.KEY_POUND);
			break;
		case MAP:
			m_mainClass.keyNotify(type_, EventQueue.KEY_NUM0);
			break;
		case UP:
			m_mainClass.keyNotify(type_, EventQueue.KEY_NUM2);
			break;
		case DOWN:
			m_mainClass.keyNotify(type_, EventQueue.KEY_NUM8);
			break;
		case LEFT:
			m_mainClass.keyNotify(type_, EventQueue.KEY_NUM4);
			break;
		case RIGHT:
			m_mainClass.keyNotify(type_, EventQueue.KEY_NUM6);
			break;
		case KeyEvent.KEYCODE_DPAD_CENTER:
			m_mainClass.keyNotify(type_, EventQueue.KEY_NUM5);
			break;
		case FIRE:
			m_mainClass.keyNotify(type_, EventQueue.FIRE);
			break;
		case MENU:
			m_mainClass.keyNotify(type_, EventQueue.CLEAR);
			break;
		case STAT:
			m_mainClass.keyNotify(type_, EventQueue.SOFT1);
			break;
		case ITEM1:
			m_mainClass.keyNotify(type_, EventQueue.KEY_NUM1);
			break;
		case ITEM2:
			m_mainClass.keyNotify(type_, EventQueue.KEY_NUM7);
			break;
		case ITEM3:
			m_mainClass.keyNotify(type_, EventQueue.KEY_STAR);
			break;
		}
		return 0;
	}

	public int skip() {
		translateKey(EventQueue.KEY_PRESSED, SKILL3);
		translateKey(EventQueue.KEY_RELEASED, SKILL3);
		return SKILL3;
	}

	/**
	 * For example, this sends KEY_PRESSED and then KEY_RELEASED for KEY_NUM4, and returns 21, the
	 * Android code it used.
	 */
	public int moveLeft() {
		translateKey(EventQueue.KEY_PRESSED, LEFT);
		translateKey(EventQueue.KEY_RELEASED, LEFT);
		return LEFT;
	}

	public int moveRight() {
		translateKey(EventQueue.KEY_PRESSED, RIGHT);
		translateKey(EventQueue.KEY_RELEASED, RIGHT);
		return RIGHT;
	}

	public int moveUp() {
		translateKey(EventQueue.KEY_PRESSED, UP);
		translateKey(EventQueue.KEY_RELEASED, UP);
		return UP;
	}

	public int moveDown() {
		translateKey(EventQueue.KEY_PRESSED, DOWN);
		translateKey(EventQueue.KEY_RELEASED, DOWN);
		return DOWN;
	}

	public int select() {
		translateKey(EventQueue.KEY_PRESSED, FIRE);
		translateKey(EventQueue.KEY_RELEASED, FIRE);
		return FIRE;
	}

	public int cancel() {
		translateKey(EventQueue.KEY_PRESSED, MENU);
		translateKey(EventQueue.KEY_RELEASED, MENU);
		return MENU;
	}
}
