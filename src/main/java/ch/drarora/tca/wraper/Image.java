/*
 * Loads drawable resources as Bitmaps, by resource id or by name, after init stores the Resources;
 * a scaled variant enlarges a bitmap by a whole-number factor.
 */
package ch.drarora.tca.wraper;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

public class Image {

	private static Resources res;

	public static void init(Resources res_) {
		res = res_;
	}

	public static Bitmap createImage(final String name_) {
		int id = 0;
		try {
			id = res.getIdentifier(name_.toLowerCase(),
					"drawable", "ch.android.tca.world");

		} catch (NullPointerException e) {
			Log.e("TCA", "Image.createImage : Resource is not INITIALIZED : " + name_);
		}

		// An id of 0 means the name was not found or init was not called; it is logged but still
		// passed on.
		if (id == 0) {
			Log.e("TCA", "Image.createImage : Image create Fail : " + name_ + "," + id);
		}

		return createImage(id);
	}


	public static Bitmap createImage(final int _rid) {
		return BitmapFactory.decodeResource(res, _rid);
	}

	public static Bitmap createScaledImage(final String _name, final int _scaled) {
		final Bitmap bmp = createImage(_name);
		return Bitmap.createScaledBitmap(bmp, bmp.getWidth() * _scaled,
				bmp.getHeight() * _scaled, false);
	}
}
