package ch.android.api.cal;

import android.util.Log;
import android.view.KeyEvent;

import ch.android.tca.world.KeyTranslator;

import java.util.Stack;

/**
 * Abstract input device. This class makes it possible that the game can use several types of input device.
 * Recorded key inputs are kept in a history so that they can be reverted to the previous status.
 *
 */
public class KeyMapper {
	/**
	 * Every move, select and cancel reaches the game through this translator.
	 */
	private final KeyTranslator f_keyTranslator;
	/** History record, Undo을 위해서 기록. */
	private Stack<Stack<Integer>> f_histories;

	/**
	 * @param keyTranslator 실제 키 입력을 전달하는 대상
	 */
	public KeyMapper(KeyTranslator keyTranslator) {
		f_keyTranslator = keyTranslator;
		f_histories = new Stack<Stack<Integer>>();
	}
	
	/** Select without record */
	public void selectWithoutRecord() {
		// Bypasses the history, so a later cancel() cannot undo this select.
		f_keyTranslator.select();
	}
	
	/** Cancel without record */
	public void cancelWithoutRecord() {
		f_keyTranslator.cancel();
	}
	
	/** Select */
	public void select() {
		// One select is one history entry, so a single cancel() undoes exactly it.
		Stack<Integer> history = new Stack<Integer>();
		history.add(f_keyTranslator.select());
		f_histories.add(history);
	}
	
	/** 
	 * Move Character into direction. Move command is Dispatch key events repeatedly. 
	 * @param left number of moves to the left
	 * @param up number of moves up
	 * @param right number of moves to the right
	 * @param down number of moves down
	 * @return current size of these history records.
	 */
	public int move(int left, int up, int right, int down) {
		// All moves from one call form a single entry, so one cancel() reverts the whole batch.
		// Moves are sent left, right, up, down, whatever the parameter order. Zero or negative
		// counts still push an empty entry, and a later cancel() consumes it with no effect.
		Stack<Integer> history = new Stack<Integer>();
		int i;
		for ( i = 0 ; i < left ; i++ ) {
			history.add(f_keyTranslator.moveLeft());
		}
		for ( i = 0 ; i < right ; i++ ) {
			history.add(f_keyTranslator.moveRight());
		}
		for ( i = 0 ; i < up ; i++ ) {
			history.add(f_keyTranslator.moveUp());
		}
		for ( i = 0 ; i < down ; i++ ) {
			history.add(f_keyTranslator.moveDown());
		}
		f_histories.add(history);
		return f_histories.size();
	}
	
	/**
	 * Cancel. Back to the previous history.
	 * @return current size of these history records.
	 */
	public int cancel() {
		// 이 시점에서는 단순히 한번의 이전 행동으로만 돌아간다.
		if ( f_histories.size() > 0 ) {
			// Replays keys in reverse order, each with its opposite: a recorded right is undone by
			// moveLeft. The translator methods must return the KeyEvent code of the key they sent.
			Stack<Integer> actionHistories = f_histories.pop();
			while ( actionHistories.size() > 0 ) {
				int key = actionHistories.pop().intValue();
				switch ( key ) {
				// 방향키는 반대 방향으로 되돌린다.
				case KeyEvent.KEYCODE_DPAD_RIGHT : 		// 22:Right,	
					// Undo moves go straight to the translator and are not recorded, so an undo
					// cannot itself be undone.
					f_keyTranslator.moveLeft();
					break;
				case KeyEvent.KEYCODE_DPAD_UP : 		// 19:Up
					f_keyTranslator.moveDown();
					break;
				case KeyEvent.KEYCODE_DPAD_LEFT : 		// 21:Left
					f_keyTranslator.moveRight();
					break;
				case KeyEvent.KEYCODE_DPAD_DOWN : 		// 20:Down
					f_keyTranslator.moveUp();
					break;
				// A recorded select (FIRE) is undone with a cancel, and a recorded cancel (MENU)
				// with a select.
				case KeyEvent.KEYCODE_S : 				// 47:Select
					f_keyTranslator.cancel();
					break;
				case KeyEvent.KEYCODE_T : 				// 48:Cancel
					f_keyTranslator.select();
					break;
				default : Log.e("TCA", "KeyMapping.select : Unknown Key in f_history"); 
				}
			}
		}
		return f_histories.size();
	}
	
	/**
	 * Clear all key histories.
	 */
	public void initialize() {
		f_histories.removeAllElements();
	}
	
	/**
	 * Action history size. 
	 * @return Action histories count. Not size of stack, size of input-key action sequence count.
	 */
	public int getHistoriesSize() {
		return f_histories.size();
	}
}
