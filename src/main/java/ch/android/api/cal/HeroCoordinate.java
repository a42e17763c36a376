package ch.android.api.cal;

import android.util.Log;

/**
 * Hero 좌표를 담당한다.
 * 화면 전환 시 로드, 세이브 시 변환을 통해서 세이브/로드를 원활하게 한다.
 *
 */
public final class HeroCoordinate {
	/**
	 * A saved Y at or above this offset marks a save made in ad mode.
	 */
	private static final int AD_MODE_FLAG = 1000000; 
			
	/** 히어로 좌표 X 세이브 */
	public static int saveHeroX(int x) {
		return x;
	}
	
	/** 히어로 좌표 Y 세이브 */
	public static int saveHeroY(int y) {
		int result = y;
		if ( GameScreen.isAdMode() ) {
			// Example: Y 120 in ad mode is saved as 1000120.
			result = y + AD_MODE_FLAG;	// 광고가 있는 모드는 백만 이상으로 세이브 된다.
		}
		Log.i("TCA", "HeroCoordinate.saveHeroY : " + y + "," + result);
		return result;
	}
	
	/** 히어로 좌표 X 로드. 좌우로는 광고가 없으므로 무조건 값 반환. */
	public static int loadHeroX(int x) {
		return x;
	}
	
	/** 히어로 좌표 Y 로드 */
	public static int loadHeroY(int y) {
		// 10000을 넘는 값은 광고가 있는 모드에서 세이브된 것으로 인식한다.
		boolean adSavedMode = false;
		int heroY = y;
		if ( y < AD_MODE_FLAG && y > 10000) {
			// A negative Y saved in ad mode lands just below the flag: -150 is saved as 999850.
			heroY = y - AD_MODE_FLAG;
			adSavedMode = true;
		} else if ( y >= AD_MODE_FLAG ) {
			// Strips the flag: 1000120 loads as 120.
			heroY = y % AD_MODE_FLAG;
			adSavedMode = true;
		}
		
		// Only ad-mode saves loaded without an ad are shifted. A no-ad save loaded in ad mode is
		// returned unchanged.
		if ( !GameScreen.isAdMode() && adSavedMode ) {
			heroY = calHeroY(heroY);
		}
		
		Log.i("TCA", "HeroCoordinate.loadHeroY : AdMode : " + String.valueOf(GameScreen.isAdMode()));
		Log.i("TCA", "HeroCoordinate.loadHeroY : " + y + " / 1000000 : " + y / AD_MODE_FLAG);
		Log.i("TCA", "HeroCoordinate.loadHeroY : " + y + "," + heroY);
		return heroY;
	}
	
	/** 
	 * 광고 있는 모드와, 광고 없는 모드의 Hero Y축간의 격차를 조정해주는 역할을 한다. 
	 */
	public static int calHeroY(int y) {
		// 광고높이의 반을 빼고 8만큼 이동
		return y - GameScreen.getAdModeHeight() / 2 + 8;
	}
}
