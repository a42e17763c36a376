/*
 * A banner-sized AdMob view bound to an activity; its constructor installs a listener whose
 * callbacks only write an info line under the "TCA" tag, so ad events are logged and nothing else
 * changes.
 */
package ch.android.api.ad;

import android.app.Activity;
import android.util.Log;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

public class AdMobView extends AdView {

	public AdMobView(Activity activity, float density) {
		super(activity, AdSize.BANNER, "YOUR_ADMOB_PUBLISHER_ID");
		
		// None of these callbacks request a new ad or alter the view, so a failed load is only
		// logged.
		super.setAdListener(new AdListener() {

			@Override
			public void onDismissScreen(Ad ad) {
				
				Log.i("TCA", "AdMobView.onDismissScreen");
			}

			@Override
			public void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode error) {
				Log.i("TCA", "AdMobView.onFailedToReceiveAd");
			}

			@Override
			public void onLeaveApplication(Ad ad) {
				Log.i("TCA", "AdMobView.onLeaveApplication");
			}

			@Override
			public void onPresentScreen(Ad ad) {
				Log.i("TCA", "AdMobView.onPresentScreen");				
			}

			@Override
			public void onReceiveAd(Ad ad) {
				Log.i("TCA", "AdMobView.onReceiveAd");
				
			}
			
		});
		
	}

}
