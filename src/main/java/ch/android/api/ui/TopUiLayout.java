/*
 * Provides a banner strip, meant to hold an ad view, that is inserted as the first child of a
 * given parent ViewGroup. On screens with density 1 or less, the constructor composes a background
 * bitmap once; denser screens use a drawable resource instead. The strip starts black and
 * invisible. addToParent applies the background, makes the strip visible and inserts it once;
 * removeFromParent detaches it and re-measures the parent. m_isAdded tracks membership, so a
 * repeated add or remove returns false without touching the parent. setToClickable toggles the
 * strip, its direct children and the registered ad view together.
 */
package ch.android.api.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import ch.android.tca.world.DisplayInfo;
import ch.android.tca.world.R;

public class TopUiLayout extends RelativeLayout {

    private final ViewGroup f_parent;
    
    /**
     * Null when density is above 1; addToParent uses that null to choose the resource background
     * instead.
     */
    private final Drawable f_bgDrawable;
    
    private boolean m_isAdded;
    private View m_adView;
    
    public TopUiLayout(Context context, ViewGroup _parent) {
        super(context);
        
        f_parent = _parent;
        
        m_isAdded = false;
        
        DisplayInfo di = DisplayInfo.getInstance();
        if(di.density > 1) {
            f_bgDrawable = null;
        } else {
            Resources res = context.getResources();
            
            // The bitmap is the full screen width and STATUS_WIDTH/6 = 50 px high.
            Bitmap bgBmp = Bitmap.createBitmap(di.widthPixels, UiConst.STATUS_WIDTH/6,
                                                Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bgBmp);
            
            Bitmap adbarBmp = BitmapFactory.decodeResource(res, R.drawable.ad_bg);
            Bitmap left = BitmapFactory.decodeResource(res, R.drawable.ad_left_bar);
            Bitmap right= BitmapFactory.decodeResource(res, R.drawable.ad_right_bar);
            Bitmap dragon = BitmapFactory.decodeResource(res, R.drawable.ad_dragon);
            
            // centers the dragon between the left and right bars
            int dragonMargin = (bgBmp.getWidth() - adbarBmp.getWidth() - left.getWidth() - right.getWidth() - 50 - dragon.getWidth())/2;
            
            // The left bar sits right after the ad bar, and the right bar ends 50 px before the
            // right edge; the ad bar is painted last, so it covers anything it overlaps.
            canvas.drawBitmap(dragon, adbarBmp.getWidth()+left.getWidth()+dragonMargin, 0, null);
            canvas.drawBitmap(left, adbarBmp.getWidth(), 0, null);
            canvas.drawBitmap(right, bgBmp.getWidth()-50-right.getWidth(), 0, null);
            canvas.drawBitmap(adbarBmp, 0, 0, null);
            
            f_bgDrawable = new BitmapDrawable(bgBmp);
        }
        // Leaves the strip black and invisible until addToParent is called.
        setToBlack();
    }

    public boolean isAdded() {
        return m_isAdded;
    }

    private void setIsAdded(boolean _add) {
        m_isAdded = _add;
    }
    
    /**
     * Background and visibility are reset even when the strip is already attached, so this call
     * also undoes setToBlack; in that case it then returns false without re-adding.
     */
    public boolean addToParent() {
        if (f_bgDrawable == null) {
            super.setBackgroundResource(R.drawable.adbar_bg);
        } else {
            super.setBackgroundDrawable(f_bgDrawable);
        }
        setVisibility(View.VISIBLE);
        
        if(isAdded()) return false;
        
        DisplayInfo di = DisplayInfo.getInstance();
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                di.widthPixels, LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER_HORIZONTAL;
        // Index 0 places the strip above the parent's other children, at the exact screen width.
        f_parent.addView(this, 0, lp);
        setIsAdded(true);
        
        return true;
    }
    
    public void setAdView(View _adView) {
        m_adView = _adView;
    }
    
    public void setToClickable(boolean _enable) {
        Log.d("TCA", "TopUiLayot.setToClickable : " + getChildCount());
        
        super.setEnabled(_enable);
        super.setClickable(_enable);
        super.setFocusable(_enable);
        for(int i=0; i<getChildCount(); i++) {
            View view = getChildAt(i);
            view.setEnabled(_enable);
            view.setClickable(_enable);
            view.setFocusable(_enable);
        }
        
        // Children are toggled even when no ad view is set; INVISIBLE hides the ad view but keeps
        // its layout space.
        if(m_adView == null) return;
        
        if(_enable) {
            m_adView.setVisibility(VISIBLE);
        } else {
            m_adView.setVisibility(INVISIBLE);
        }
    }
    
    public boolean removeFromParent() {
        if(!isAdded()) return false;
        
        f_parent.removeView(this);
        setIsAdded(false);
        DisplayInfo di = DisplayInfo.getInstance();
        // Re-measures the parent at the full screen size, with EXACTLY specs, right after the
        // strip is removed.
        f_parent.measure(MeasureSpec.makeMeasureSpec(di.widthPixels, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(di.heightPixels, MeasureSpec.EXACTLY));
        
        return true;
    }
    
    /**
     * Leaves m_isAdded unchanged, so an attached strip stays in its parent but hidden.
     */
    public void setToBlack() {
        super.setBackgroundColor(Color.BLACK);
        super.setVisibility(View.INVISIBLE);
    }
    
    /**
     * Changes only the colour; visibility is left as it was.
     */
    public void setToWhite() {
        super.setBackgroundColor(Color.WHITE);
    }
}
