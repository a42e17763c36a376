package ch.android.api.cal;

import android.util.Log;

import ch.android.tca.world.DisplayInfo;

/**
 * Global Screen size and Ad Banner sizes for customized game resolution. 
 *
 */
public class GameScreen {
	private final static int ORIGINAL_WIDTH = 240;
	private final static int ORIGINAL_HEIGHT = 272;
	
	/** Ad 높이. 화면 밀도를 곱해서 실제 높이를 구한다. */
	public static final int AD_HEIGHT = 50;
	
	/**
	 * Shared static mode state for the whole process. adHeight is non-zero only while adMode is
	 * true.
	 */
	private static boolean adMode = false;
	private static int adHeight = 0;
	
	private final static int NO_AD_MODE_SCREEN_WIDTH = 400;
	private final static int NO_AD_MODE_SCREEN_HEIGHT = 272;
	private final static int AD_MODE_SCREEN_WIDTH = 400;
	private final static int AD_MODE_SCREEN_HEIGHT = 224;
	private final static int AD_MODE_WIDTH = NO_AD_MODE_SCREEN_WIDTH;
	private final static int NO_AD_MODE_WIDTH = NO_AD_MODE_SCREEN_WIDTH;
	private final static int AD_MODE_HEIGHT = AD_MODE_SCREEN_HEIGHT;
	private final static int NO_AD_MODE_HEIGHT = NO_AD_MODE_SCREEN_HEIGHT;

	
	/** 시작 위치 반환 */
	public static int getScreenStartX() {
		return DisplayInfo.getScreenStartX();
	}
	
	/** 광고 높이 반환 */
	public static int getAdModeHeight() {
		// Converts 50 dp to pixels and truncates. Density 1.5 gives 75 and density 0.75 gives 37.
		return (int) (AD_HEIGHT * DisplayInfo.getInstance().density);
	}
	
	/** 광고 있는 모드로 설정. */
	public static void setToAdMode() {
		adMode = true;
		// Keeps a snapshot taken at switch time. A later density change has no effect until
		// setToAdMode runs again.
		adHeight = getAdModeHeight();
		Log.d("TCA", "adHeight:" + adHeight);
	}
	
	/** 광고 없는 모드로 설정. */
	public static void setToNoAdMode() {
		adMode = false;
		adHeight = 0;
		Log.d("TCA", "setToNoAdMode");
	}
	
	/** 광고 있는 모드인지 아닌지 반환 */
	public static boolean isAdMode() {
		// Logs on every call, so polling it each frame writes a log line each frame.
		if ( adMode )
			Log.i("TCA", "AD_MODE");
		else
			Log.i("TCA", "NO_AD_MODE");
		return adMode;
	}
	
	/** 광고 높이 반환. 광고가 없으면 0 */
	public static int getAdHeight() {
		return adHeight;
	}
	
	public static int getScreenWidthNoAd() {
		return NO_AD_MODE_SCREEN_WIDTH;		
	}
	
	public static int getScreenHeightNoAd() {
		return NO_AD_MODE_SCREEN_HEIGHT;
	}
	
	/** 스크린 너비 */
	public static int getScreenWidth() {
		// Width is 400 in both modes. Only the height changes, from 272 to 224, which is 48 units
		// less with an ad.
		return (adMode) ? AD_MODE_SCREEN_WIDTH : NO_AD_MODE_SCREEN_WIDTH;
	}

	/** 스크린 높이 */
	public static int getScreenHeight() {
		return (adMode) ? AD_MODE_SCREEN_HEIGHT : NO_AD_MODE_SCREEN_HEIGHT;
	}
	
	/** 스크린 너비 */
	public static int getWidth() {
		// AD_MODE_WIDTH and the other three constants alias the screen constants, so these match
		// getScreenWidth and getScreenHeight.
		return (adMode) ? AD_MODE_WIDTH : NO_AD_MODE_WIDTH;
	}

	/** 스크린 높이 */
	public static int getHeight() {
		return (adMode) ? AD_MODE_HEIGHT : NO_AD_MODE_HEIGHT;
	}

	/** 게임 내에서 고유하게 사용되는 너비. */
	public static int getOriginalWidth() {
		return ORIGINAL_WIDTH;
	}
	
	/** 게임 내에서 고유하게 사용되는 높이. */
	public static int getOriginalHeight() {
		return ORIGINAL_HEIGHT;
	}
}
