/*
 * Maps a touch point on a square pad to up, down, left, right or halt, and swaps the view
 * background to the matching pressed drawable. touch passes the event on to UiButton, computes the
 * direction with getMoveDirection, then updates the drawable. The pad side is the pixel width of
 * the default drawable, and a centered halt square, by default the middle fifth, yields halt.
 */
package ch.android.api.ui;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.RectF;
import android.util.Log;
import android.view.MotionEvent;

public class DirectionButtons extends UiButton {

	public static final int DIRECTION_HALT = 0;
	/**
	 * The four direction values equal the DPAD key codes of android.view.KeyEvent.
	 */
	public static final int DIRECTION_UP = 19;
	public static final int DIRECTION_DOWN = 20;
	public static final int DIRECTION_LEFT = 21;
	public static final int DIRECTION_RIGHT = 22;
	public static final int DIRECTION_MAINTAIN = -9999;

	private final int defaultResId;
	private final int upResId;
	private final int downResId;
	private final int leftResId;
	private final int rightResId;
	
	private final int WIDTH;
	private final int HEIGHT;
	
	private final RectF VIEW_RECT;
	private final RectF HALT_RECT;

	public DirectionButtons(Context context, int viewId_, int defaultResId_,
			int upResId_, int downResId_, int leftResId_, int rightResId_) {
		super(context, viewId_);
		defaultResId = defaultResId_;
		upResId = upResId_;
		downResId = downResId_;
		leftResId = leftResId_;
		rightResId = rightResId_;
		// Runs before WIDTH is set; it reads only the resource ids assigned above.
		updateButtonBmp(MotionEvent.ACTION_UP, DIRECTION_HALT);
		
		WIDTH = BitmapFactory.decodeResource(context.getResources(), defaultResId).getWidth();
		HEIGHT = WIDTH;

		VIEW_RECT = new RectF(0, 0, WIDTH, HEIGHT);
		// Integer math: with WIDTH 100 the halt square spans 40 to 60 on both axes.
		HALT_RECT = new RectF(
				WIDTH * 2 / 5, HEIGHT * 2 / 5, WIDTH * 3 / 5, HEIGHT * 3 / 5);
	}

	@Override
	public int touch(int action_, float x_, float y_) {
		super.touch(action_, x_, y_);
		int direction = getMoveDirection(x_, y_);
		updateButtonBmp(action_, direction);
		return direction;
	}
	
	/**
	 * Accepts only a fraction strictly between 0 and 1 and centers a square of that share of the
	 * side, so 0.5 with WIDTH 100 gives 25 to 75. Other values log an error, keep the old square
	 * and return false.
	 */
	public boolean setHaltRange(float percent_) {
		boolean ret;
		if (percent_ < 1.0f && percent_ > 0.0f) {
			HALT_RECT.left = WIDTH * (1 - percent_) / 2;
			HALT_RECT.top = HEIGHT * (1 - percent_) / 2;
			HALT_RECT.right = HALT_RECT.left + WIDTH * percent_;
			HALT_RECT.bottom = HALT_RECT.top + HEIGHT * percent_;
			ret = true;
		} else {
			Log.e("TCA", "DirectionButtons.setHaltRange : Out of Range");
			ret = false;
		}
		return ret;
	}
	
	public void updateButtonBmp(int action_, int direction_) {
		int id;
		// Only DOWN and MOVE show a pressed direction; any other action, and HALT or any other
		// code, restores the default drawable.
		if (action_ == MotionEvent.ACTION_DOWN
				|| action_ == MotionEvent.ACTION_MOVE) {
			switch (direction_) {
			case DIRECTION_UP:
				id = upResId;
				break;
			case DIRECTION_DOWN:
				id = downResId;
				break;
			case DIRECTION_LEFT:
				id = leftResId;
				break;
			case DIRECTION_RIGHT:
				id = rightResId;
				break;
			default:
				id = defaultResId;
			}
		} else {
			id = defaultResId;
		}
		super.setBackgroundResource(id);
	}

	private int getMoveDirection(float x, float y) {
		int direction;
		boolean topRight, leftTop;
		x -= super.getLeft();
		y -= super.getTop(); // 뷰 기준 좌표로 변환

		if (VIEW_RECT.contains(x, y) && !HALT_RECT.contains(x, y)) { // 버튼 영역 안, 정지 영역 밖에서만 방향 결정
			// topRight is true above the diagonal from the top-left corner and leftTop is true
			// above the diagonal from the top-right corner, so the pair picks the triangle. With
			// WIDTH 100, (90, 50) gives 0.56 and 5.0, so the result is RIGHT. Float division means
			// an x of 0 yields infinity instead of throwing.
			topRight = 1 > y / x;
			leftTop = 1 > y / (WIDTH - x);
			if (topRight && leftTop) {
				direction = DIRECTION_UP;
			} else if (topRight && !leftTop) {
				direction = DIRECTION_RIGHT;
			} else if (!topRight && leftTop) {
				direction = DIRECTION_LEFT;
			} else if (!topRight && !leftTop) {
				direction = DIRECTION_DOWN;
			} else {
				direction = 0;
				Log.d("Multi-Touch", 
						"[" + x + "," + y + "] : " +
						VIEW_RECT.left + "," + 
						VIEW_RECT.top + "," + 
						VIEW_RECT.right + "," +
						VIEW_RECT.bottom + " : IN OUT SIDE");
			}
		} else {
			direction = DirectionButtons.DIRECTION_HALT;
			Log.d("Multi-Touch", 
					"[" + x + "," + y + "] : IN HALT RANGE");
		}
		return direction;
	}

}
