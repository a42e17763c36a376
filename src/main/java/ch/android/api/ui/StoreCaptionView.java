/*
 * Extends CaptionView with a row of trade, talk and cancel buttons for a store dialog, placed at
 * the bottom center with a density-scaled bottom margin. A single click listener set on the view
 * goes both to CaptionView and to the three buttons.
 */
package ch.android.api.ui;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import ch.android.tca.world.DisplayInfo;
import ch.android.tca.world.R;

public class StoreCaptionView extends CaptionView {
  
  private final TransparentButton f_trade;
  private final TransparentButton f_talk;
  private final TransparentButton f_cancel;
  
  public StoreCaptionView(Context context, int _heroId, int _npcId) {
    super(context, _heroId, _npcId, true);
    
    Log.d("TCA", "NPC : " + _npcId);
  	
    
    f_trade = new TransparentButton(context, R.string.store_trade, ButtonID.STORE_TRADE, UiConst.TEXT_SIZE_SMALL, 0xff);
    f_talk = new TransparentButton(context, R.string.store_talk, ButtonID.STORE_TALK, UiConst.TEXT_SIZE_SMALL, 0xff);
    f_cancel = new TransparentButton(context, R.string.item_cancel, ButtonID.STORE_CANCEL, UiConst.TEXT_SIZE_SMALL, 0xff);
    
    // All three buttons share the same background, white text and zero padding; setting the
    // padding after setBackgroundResource overrides any padding the background drawable supplies.
    f_trade.setBackgroundResource( R.drawable.store_button_bg );
    f_trade.setTextColor( 0xffffffff );
    f_trade.setPadding( 0, 0, 0, 0 );
    
    f_talk.setBackgroundResource( R.drawable.store_button_bg );
    f_talk.setTextColor( 0xffffffff );
    f_talk.setPadding( 0, 0, 0, 0 );
    
    f_cancel.setBackgroundResource( R.drawable.store_button_bg );
    f_cancel.setTextColor( 0xffffffff );
    f_cancel.setPadding( 0, 0, 0, 0 );
    
    
    // ボタンの配置設定
    LinearLayout ll = new LinearLayout(context);
    ll.setOrientation( LinearLayout.HORIZONTAL );
    ll.addView(f_trade);
    ll.addView(f_talk);
    ll.addView(f_cancel);
    
    // 配置
    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
    params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
    params.addRule(RelativeLayout.CENTER_HORIZONTAL);
    final float density = DisplayInfo.getInstance().density;
    // Margin is 7 scaled by DisplayInfo's density, for example 14 pixels at density 2.0.
    int bottom = (int) (7 * density);
    params.setMargins( 0, 0, 0, bottom );
   
    
    // RelativeLayout.LayoutParams are used, so the bottom and center rules take effect only if
    // CaptionView lays out its children as a RelativeLayout.
    super.addView(ll, params);
    super.setTxtBgAlpha( 0xff );
  }
  
  @Override
  public void setOnClickListener( View.OnClickListener _ocl ) {
    super.setOnClickListener(_ocl);
    
    Log.d("TCA","StoreCaptionView.setOnClickListener : is called");
    
    f_trade.setOnClickListener(_ocl);
    f_talk.setOnClickListener(_ocl);
    f_cancel.setOnClickListener(_ocl);
  }
  
}
