/*
 * Builds a panel of three image slots above a cancel button, optionally topped by a title view,
 * for placing one bitmap into a slot held by the Dpad. Each constructor stores the start index,
 * Dpad, item count and bitmap, builds the title view in its own way, then calls init. init reads
 * each slot's current image from the Dpad at the start index plus the slot's position. setSlot
 * writes the stored bitmap back into the Dpad, and cleanUp detaches the background callbacks.
 */
package ch.android.api.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ch.android.api.ui.dpad.Dpad;
import ch.android.tca.world.R;

public class SlotView extends LinearLayout {
  
  /**
   * Source and destination of the slot images; init reads from it and setSlot writes to it.
   */
  private final Dpad f_dpad;
  private final View f_titleView;
  private final Bitmap f_bmp;
  /**
   * Offset added to slot positions 0 to 2 when reading images from the Dpad, so with 3 the slots
   * show entries 3, 4 and 5.
   */
  private final int f_slotStartIndex;
  private final int f_num;
  private final ImageButton[] f_slots;
  private final TransparentButton f_cancel;
  
  public SlotView(Context context, int _startIndex, Dpad _dpad, View _titleView, int _num, Bitmap _img) {
    super(context);
    f_slotStartIndex = _startIndex;
    f_dpad = _dpad;
    f_num = _num;
    if ( _titleView != null )	f_titleView = _titleView;
    else						f_titleView = null;
    
    f_bmp = _img;
    // Always three slots, whatever _num is; _num is only returned by getItemNum.
    f_slots = new ImageButton[3];
    f_cancel = new TransparentButton(context, R.string.item_cancel, ButtonID.ITEM_SLOT_CANCEL, UiConst.TEXT_SIZE_SMALL, 128);
    
    init(context);
  }
  
  public SlotView(Context context, int _startIndex, Dpad _dpad, int _num, String _txt, Bitmap _img) {
    super(context);
    f_slotStartIndex = _startIndex;
    f_dpad = _dpad;
    f_num = _num;
    if ( _txt != null )	f_titleView = getTitleView( context, _txt );
    else						f_titleView = null;
    
    f_bmp = _img;
    f_slots = new ImageButton[3];
    f_cancel = new TransparentButton(context, R.string.item_cancel, ButtonID.ITEM_SLOT_CANCEL, UiConst.TEXT_SIZE_SMALL, 128);
    
    init(context);
  }
  
  public SlotView(Context context, int _startIndex, Dpad _dpad, int _num, String _name, String _txt, String _bmpName) {
    super(context);
    f_slotStartIndex = _startIndex;
    f_dpad = _dpad;
    f_num = _num;
    // Looks up the drawable by its resource name in the ch.android.tca.world package and decodes
    // it; the same bitmap is used in the title and by setSlot.
    f_bmp = BitmapFactory.decodeResource
	    		( context.getResources(), context.getResources().getIdentifier(_bmpName, "drawable", "ch.android.tca.world") );
    
    if ( _txt != null )	f_titleView = getTitleView( context, f_bmp, _name, _txt );
    else						f_titleView = null;
    
    f_slots = new ImageButton[3];
    f_cancel = new TransparentButton(context, R.string.item_cancel, ButtonID.ITEM_SLOT_CANCEL, UiConst.TEXT_SIZE_SMALL, 128);
    
    init(context);
  }
  
  public void setSlot(int _index){
    f_dpad.setSlotBmp(_index, f_bmp);
  }

  @Override
  public void setOnClickListener(OnClickListener _ocl) {
    for ( ImageButton ib : f_slots )	ib.setOnClickListener(_ocl);
    f_cancel.setOnClickListener(_ocl);
  }

  private View getTitleView( Context _context, String _txt) {
    View view;
    if ( _txt != null) {
      view = Ui.createTextView( _context, _txt, UiConst.TEXT_SIZE_SMALL );
      view.setBackgroundColor( 0xffede5ce );
    }
    else view = null;
    return view;
  }

  private View getTitleView( Context _context, Bitmap _img, String _name, String _txt ) {
    View view;
    if ( _txt != null ) {
    	// Doubles the item bitmap for the title without filtering, so a 24 by 24 image becomes 48
    	// by 48 with sharp pixels.
    	Bitmap bmp = Bitmap.createScaledBitmap( _img, _img.getWidth() * 2, _img.getHeight() * 2, false );
    	View itemNameView = new ItemNameView(_context, bmp, _name, "");
    	
      ImageView lineView = new ImageView(_context);
      lineView.setBackgroundResource(R.drawable.itemview_line);
      
      TextView txtView = Ui.createTextView( _context, _txt, UiConst.TEXT_SIZE_SMALL, 0xffffffff );
      
      txtView.setGravity( Gravity.CENTER );
      
      LinearLayout ll = new LinearLayout(_context);
      ll.setOrientation(LinearLayout.VERTICAL);
      ll.addView(itemNameView);
      ll.addView(lineView);
      ll.addView(txtView);
      
      view = ll;
    }
    else view = null;
    return view;
  }
  
  private void init(Context _context) {
    setOrientation( VERTICAL );
    
    // スロットの初期化
    for(int i = 0; i < f_slots.length; i++) {
      f_slots[i] = new ImageButton(_context);
      
      // スロットにアイテム画像を設定
      f_slots[i].setImageBitmap( f_dpad.getSlotBmp(f_slotStartIndex + i) );
      
      // Slot view IDs run upward from ButtonID.SLOT_FIRST by position, so the three slots can be
      // told apart by ID.
      f_slots[i].setId( i + ButtonID.SLOT_FIRST );
      // mutate gives this button its own background drawable state, so alpha 0 hides only this
      // button's background and not other views using the same resource.
      f_slots[i].getBackground().mutate().setAlpha( 0 );
      // ImageButtonの地の画像を透明にする
    }
    
    // cancelボタンの初期化
    f_cancel.setId( ButtonID.SLOT_CANCEL );
    f_cancel.setBackgroundResource( R.drawable.item_bt_cancel );
    // スロットの配置
    LinearLayout ll1 = new LinearLayout(_context);
    ll1.setOrientation(0);
    // Equal weight 1 on each slot splits the row width into three equal parts.
    LayoutParams fix_LP1 = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
    fix_LP1.weight = 1;
    LayoutParams fix_LP2 = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
    fix_LP2.weight = 1;
    LayoutParams fix_LP3 = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
    fix_LP3.weight = 1;
    ll1.addView( f_slots[0], fix_LP1 );
    ll1.addView( f_slots[1], fix_LP2 );
    ll1.addView( f_slots[2], fix_LP3 );
    
    // SlotViewの配置
    if ( f_titleView != null ) {
      LayoutParams fix_LP = new LayoutParams( LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT );
      fix_LP.setMargins( 7, 7, 7, 5 );
      addView( f_titleView, fix_LP );
      setBackgroundResource( R.drawable.box___2 );
    }
    else {
      
      setBackgroundResource( R.drawable.slotview_bg );
    }
    LayoutParams fix_LP11 = new LayoutParams( LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT );
    fix_LP11.gravity = Gravity.CENTER_HORIZONTAL;
    
    addView(ll1);
    addView(f_cancel, fix_LP11);
  }
  
  public int getItemNum() {
    return f_num;
  }

  public void cleanUp() {
    Drawable drawable;
    // Clearing the drawable callbacks stops the backgrounds from holding a reference back to these
    // views; getBackground must not return null here.
    for( View view : f_slots ) {
      drawable = view.getBackground();
      drawable.setCallback(null);
    }
    drawable = f_cancel.getBackground();
    drawable.setCallback(null);
  }
}
