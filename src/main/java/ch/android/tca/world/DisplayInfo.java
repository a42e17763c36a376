/*
 * Fills one static DisplayMetrics from the default display on the first getInstance(WindowManager)
 * call and normalises it before anything reads it. The no-argument accessor only returns that
 * instance, so the WindowManager form must run first. getScreenStartX reports the horizontal
 * margin that narrowing removed, and init refills the same shared object.
 */
package ch.android.tca.world;

import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;

/**
 * Shared display metrics, forced to landscape and, when wider than 5:3, narrowed to 5:3.
 */
public class DisplayInfo extends DisplayMetrics {

	private DisplayInfo() {
		super();
	}

	private static DisplayInfo displayInfo = null;

	private static int screenStartX = 0;

	public static DisplayInfo getInstance(WindowManager wm_) {

		if (displayInfo == null) {
			displayInfo = new DisplayInfo();
			wm_.getDefaultDisplay().getMetrics(displayInfo);
			checkDisplayMetrics(displayInfo);
		}
		return displayInfo;
	}

	public static DisplayInfo getInstance() {

		if (displayInfo == null) {
			Log.e(Const.LOG_TAG, "DisplayInfo.getInstance : displayInfo is null : ");
		}
		return displayInfo;
	}
	
	public void init(WindowManager wm_) {

		wm_.getDefaultDisplay().getMetrics(displayInfo);
		checkDisplayMetrics(displayInfo);

	}

	private static void checkDisplayMetrics(DisplayMetrics _metrics) {
		if (_metrics.widthPixels < _metrics.heightPixels) {
			Log.e(Const.LOG_TAG, "DisplayInfo.checkDisplayMetrics : widthPixels < heightPixels");
			// widthPixelsとheightPixelsを入れ替えてしまう。
			int temp = _metrics.widthPixels;
			_metrics.widthPixels = _metrics.heightPixels;
			_metrics.heightPixels= temp;
		}
		
		
		// Puts the smaller value first; getGcd handles either order.
		int gcd;
		if(_metrics.widthPixels<=_metrics.heightPixels){
			gcd = getGcd(_metrics.widthPixels, _metrics.heightPixels);
		}else{
			gcd = getGcd(_metrics.heightPixels, _metrics.widthPixels);
		}
		
		//アスペクト比が5:3でも3:2でもない場合、widthPixelsを高さの5:3に書き換え、余った幅の半分をscreenStartXとする。
		// A screen narrower than 5:3, such as 4:3, has no width to spare and keeps its own.
		int newWidth = _metrics.heightPixels*5/3;
		// For example, 1920x1080 has a gcd of 120 (16:9), and newWidth = 1800 fits, so
		// screenStartX becomes 60 and widthPixels becomes 1800. 800x480 (5:3) is unchanged, and so
		// is 1024x768, because 1280 > 1024.
		if((_metrics.widthPixels/gcd==5 && _metrics.heightPixels/gcd==3) || (_metrics.widthPixels/gcd==3 && _metrics.heightPixels/gcd==2)
				|| newWidth > _metrics.widthPixels){			
		}else{
			// screenStartX is static and changes only here, so it stays 0 when no narrowing
			// happens.
			screenStartX = (_metrics.widthPixels - newWidth)/2;
		
			Log.i(Const.LOG_TAG, "screenStartX = (" + _metrics.widthPixels + " - " + newWidth + ") / 2");

			_metrics.widthPixels = newWidth;
			
		}

	}
	
	//ユークリッドの互除法で最大公約数を求める。2つの数を入力値とする。
	private static int getGcd(int _width,int _height){
		int gcd;
        // gcdを計算
        if (_width <= _height){
            int r = _height % _width;
            if(r==0){
            	gcd = _width;
            }else{gcd = getGcd(_width, r);}
        }else{
            int r = _width % _height;
            if(r==0){
            	gcd = _height;
            }else{gcd = getGcd(_height, r);}
        }
        return gcd;
	}
	
	public static int getScreenStartX(){
		return screenStartX;
	}

}
