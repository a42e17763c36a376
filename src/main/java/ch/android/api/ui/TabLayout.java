/*
 * Builds a framed panel with a row of tab image buttons, a fixed-height center area between two
 * divider lines, and a cancel and an ok button at the bottom. selectTab swaps the tab images to
 * mark the chosen tab and replaces whatever view was shown in the center. It then calls
 * setDeterminButtons to give the bottom buttons their IDs or hide them. The two-tab form is used
 * for buy and sell, the five-tab form for status, ability, inventory, skill and quest. m_view
 * holds the center view between calls.
 */
package ch.android.api.ui;

import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import ch.android.tca.world.DisplayInfo;
import ch.android.tca.world.R;

public class TabLayout extends LinearLayout {

  private final ImageView f_firstLine;
  private final ImageView f_secondLine;
  private final LinearLayout f_linearLayout;
  private final ImageButton[] f_titles;
  private final ImageButton f_cancelButton;
  private final ImageButton f_okButton;
	
  /**
   * View IDs for the tab row and the center area; they are only set on those layouts.
   */
  private final int ID_TITLES = 400;
  private final int ID_VIEW = 401;
  
  /**
   * Center view currently shown; null until the first selectTab.
   */
  private View m_view;
  
  public TabLayout(Context context, int _tabSize) {
    super(context);
    
    setOrientation(LinearLayout.VERTICAL);
    setBackgroundResource( R.drawable.box___1 );
    
    f_firstLine = new ImageView(context);
    f_firstLine.setImageResource(R.drawable.status_line);
    f_secondLine = new ImageView(context);
    f_secondLine.setImageResource(R.drawable.status_line);
    
    LinearLayout ll = new LinearLayout(context);
    ll.setId( ID_TITLES );
    ll.setOrientation( LinearLayout.HORIZONTAL );
    
    // Only sizes 2 and 5 fill the array; for any other size the error is logged and the entries
    // stay null.
    f_titles = new ImageButton[_tabSize];
    /** タブ画像の選択 **/
    // 買うか売るかの選択
    if ( f_titles.length == 2 ) {
      // The two-tab form starts with the status and ability images; selectTab replaces them with
      // buy and sell images.
      f_titles[0] = Ui.createImageButton(context, R.drawable.tab_status, ButtonID.TAB_FIRST);
      f_titles[1] = Ui.createImageButton(context, R.drawable.tab_ability, ButtonID.TAB_SECOND);
      
    }
    else if ( f_titles.length == 5 ) {	//インヴェントリ、スキル一覧のタブ
      f_titles[0] = Ui.createImageButton(context, R.drawable.tab_status, ButtonID.TAB_FIRST);
      f_titles[1] = Ui.createImageButton(context, R.drawable.tab_ability, ButtonID.TAB_SECOND);
      f_titles[2] = Ui.createImageButton(context, R.drawable.tab_inven, ButtonID.TAB_THIRD);
      f_titles[3] = Ui.createImageButton(context, R.drawable.tab_skill, ButtonID.TAB_FOURTH);
      f_titles[4] = Ui.createImageButton(context, R.drawable.tab_quest, ButtonID.TAB_FIFTH);
    }
    else Log.e("TCA", "TabLayout error : titles size is " + f_titles.length );
    
    for(int i = 0; i < f_titles.length; i++) {
      f_titles[i].setPadding( 0, 0, 0, 0 );
      // Weight 1 on every tab shares the row width equally; for example, five tabs each get a
      // fifth.
      LayoutParams fix_LP = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
      fix_LP.weight = 1;
      fix_LP.setMargins( 0, 0, 0, 0 );
      ll.addView( f_titles[i], fix_LP );
    }
    
    LayoutParams fix_Title = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
    fix_Title.gravity = Gravity.TOP;

    // LinearLayout
    f_linearLayout = new LinearLayout(context);
    f_linearLayout.setId( ID_VIEW );
    f_linearLayout.setGravity( Gravity.CENTER );
    
    final DisplayInfo displayInfo = DisplayInfo.getInstance();
    // Center height is 200 scaled by DisplayInfo's density, 300 pixels at density 1.5, so tabs
    // with different content keep the panel the same size.
    final int viewHeight = (int)( 200 * displayInfo.density );
    
    LayoutParams fix_Layout = new LayoutParams(LayoutParams.FILL_PARENT, viewHeight);
    addView(ll, fix_Title);
    addView(f_firstLine);
    addView(f_linearLayout, fix_Layout);
    addView(f_secondLine);
    
    // ボタンの配置設定
    // ボタン用Layoutの作成
    LinearLayout buttonsLayout = new LinearLayout(context);
    buttonsLayout.setOrientation( LinearLayout.HORIZONTAL );
    // キャンセルボタンの設定
    f_cancelButton = Ui.createImageButton( context, R.drawable.button__2, -1 );
    f_cancelButton.setPadding(20, 0, 0, 0);
    LayoutParams fix_BUY = new LayoutParams( LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT );
    fix_BUY.weight = 1;
    // okボタンの設定
    f_okButton = Ui.createImageButton( context, R.drawable.button__4, -1 );
    f_okButton.setPadding(0, 0, 20, 0);
    LayoutParams fix_SELL = new LayoutParams( LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT );
    fix_SELL.weight = 1;
    // ボタンの配置
    buttonsLayout.addView( f_cancelButton, fix_BUY );
    buttonsLayout.addView( f_okButton, fix_SELL );
    // ボタンレイアウトを配置
    LayoutParams fix_L = new LayoutParams( LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT );
    addView( buttonsLayout, fix_L );
  }
  
  @Override
  public void setOnClickListener( OnClickListener _ocl) {
    for(ImageButton ib: f_titles) {
      ib.setOnClickListener(_ocl);
    }
    f_cancelButton.setOnClickListener(_ocl);
    f_okButton.setOnClickListener(_ocl);
  }
  
  /**
   * Returns false when no view has been shown yet; m_view is not cleared here because selectTab
   * reassigns it right after.
   */
  private boolean removeViewInCenter() {
    if (m_view == null) {
      return false;
    }
    f_linearLayout.removeView( m_view );
    if (m_view instanceof HeroInven) {
      ((HeroInven) m_view).cleanUp();
    }
    return true;
  }
  
  public void selectTab(int _index,  View _new, int _backId, int _okId) {

    // Picks the images by tab count: with two tabs, index 0 marks buy and any other index marks
    // sell; with five, indexes 0 to 3 mark their own tab and any other index marks quest.
    if (f_titles.length == 2) {
      switch (_index) {
      case 0:
    	// 買う設定
    	f_titles[0].setImageResource( R.drawable.tab_buy_selected );
    	f_titles[1].setImageResource( R.drawable.tab_sell );
        break;
      default:
    	// 売る設定
    	f_titles[0].setImageResource( R.drawable.tab_buy );
    	f_titles[1].setImageResource( R.drawable.tab_sell_selected );
        break;
      }
    }
    else {
    switch (_index) {
    case 0:
  	// ステイタス設定
  	f_titles[0].setImageResource( R.drawable.tab_status_selected );
  	f_titles[1].setImageResource( R.drawable.tab_ability );
  	f_titles[2].setImageResource( R.drawable.tab_inven );
  	f_titles[3].setImageResource( R.drawable.tab_skill );
  	f_titles[4].setImageResource( R.drawable.tab_quest );
      break;
    case 1:
  	// アビリティ設定
  	f_titles[0].setImageResource( R.drawable.tab_status );
  	f_titles[1].setImageResource( R.drawable.tab_ability_selected );
  	f_titles[2].setImageResource( R.drawable.tab_inven );
  	f_titles[3].setImageResource( R.drawable.tab_skill );
  	f_titles[4].setImageResource( R.drawable.tab_quest );
      break;
    case 2:
  	// アイテム設定
  	f_titles[0].setImageResource( R.drawable.tab_status );
  	f_titles[1].setImageResource( R.drawable.tab_ability );
  	f_titles[2].setImageResource( R.drawable.tab_inven_selected );
  	f_titles[3].setImageResource( R.drawable.tab_skill );
  	f_titles[4].setImageResource( R.drawable.tab_quest );
      break;
    case 3:
  	// スキル設定
  	f_titles[0].setImageResource( R.drawable.tab_status );
  	f_titles[1].setImageResource( R.drawable.tab_ability );
  	f_titles[2].setImageResource( R.drawable.tab_inven );
  	f_titles[3].setImageResource( R.drawable.tab_skill_selected );
  	f_titles[4].setImageResource( R.drawable.tab_quest );
      break;
    default:
  	// クエスト設定
  	f_titles[0].setImageResource( R.drawable.tab_status );
  	f_titles[1].setImageResource( R.drawable.tab_ability );
  	f_titles[2].setImageResource( R.drawable.tab_inven );
  	f_titles[3].setImageResource( R.drawable.tab_skill );
  	f_titles[4].setImageResource( R.drawable.tab_quest_selected );
      break;
    }
    }
    // 前に設定してたものを消す
    removeViewInCenter();
	
    // 新しいビューの設定
    m_view = _new;
    // _new must not be null, since its padding is set right away; 5 pixels of top and bottom
    // padding are applied to every view passed in.
    m_view.setPadding(0, 5, 0, 5);
    f_linearLayout.addView( m_view );

    setDeterminButtons( _backId, _okId );
  }

  public void setDeterminButtons(int _backId, int _okId) {
    // ボタンの有効無効の設定
    if ( _backId == -1 ) {
      f_cancelButton.setVisibility( View.INVISIBLE );
    }
    else {
      f_cancelButton.setId( _backId );
      f_cancelButton.setVisibility( View.VISIBLE );
    }
    if ( _okId == -1 ) {
      f_okButton.setVisibility( View.INVISIBLE );
    }
    else {
      f_okButton.setId( _okId );
      f_okButton.setVisibility( View.VISIBLE );
    }
  }
}
