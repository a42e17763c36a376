/*
 * Shows a fixed array of prebuilt views in a gallery; the inner adapter returns the array element
 * for each position. Nothing is shown until initAdapter attaches that adapter.
 */
package ch.android.iap.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;

public class ChItemGallery extends Gallery {
	
	private final View[] f_views;
	
	public ChItemGallery(Context context, View[] _PurchaseViews) {
		super(context);
		
		f_views = _PurchaseViews;
	
	}
	
	public void initAdapter() {
		super.setAdapter(new PurchaseAdapter());
	}
	
	class PurchaseAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return f_views.length;
		}

		@Override
		public Object getItem(int _position) {
			return _position;
		}

		@Override
		public long getItemId(int _position) {
			return _position;
		}

		@Override
		public View getView(int _position, View _view, ViewGroup _parent) {
			// The recycled view argument is ignored, so each position always returns the same view
			// instance.
			return f_views[_position];
		}
		
	}
}
