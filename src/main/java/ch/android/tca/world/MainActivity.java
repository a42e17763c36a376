/*
 * Hosts the game: onCreate loads the database, string and image wrappers and the MainClass
 * singleton, applies purchase state, then builds a vertical layout around the shared
 * GameSurfaceView with the touch UI, HP views and, in ad mode, a top bar holding an ad and a pause
 * button. Touch and back-button input become KeyTranslator key events, and the options menu
 * switches MainClass between play, pause, menu and status states. Leaving the activity quick-saves
 * in play-related states or asks before quitting otherwise. Returning from the purchase activity
 * re-applies purchases and, once ad removal is bought, rebuilds the layout.
 */
package ch.android.tca.world;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import ch.android.api.ad.AdMobView;
import ch.android.api.cal.GameScreen;
import ch.android.api.cal.HeroCoordinate;
import ch.android.api.ui.ButtonID;
import ch.android.api.ui.HeroHpMpView;
import ch.android.api.ui.HpMpUiHandler;
import ch.android.api.ui.MonsterHpView;
import ch.android.api.ui.TopUiLayout;
import ch.android.iab.ChIabActivity;
import ch.android.tca.db.DBAdapter;
import ch.android.tca.draw.GameSurfaceView;
import ch.drarora.tca.GameState;
import ch.drarora.tca.MainClass;
import ch.drarora.tca.wraper.EventQueue;
import ch.drarora.tca.wraper.Image;
import ch.drarora.tca.wraper.StringLoader;
import ch.drarora.tca.wraper.ToastMessage;

import com.google.ads.AdRequest;
import com.google.ads.AdView;

public class MainActivity extends Activity {

	private LinearLayout m_mainLayout;

	private MainClass m_mainClass;

	private ViewGroup m_bottomLayout;

	private View m_adView;

	private TopUiLayout m_topLayout;

	/**
	 * Kept so the buttons' listeners can clear it; rebuilt on each showFinishDialog call.
	 */
	AlertDialog.Builder finishDialog;

	private MonsterHpView m_monsterHpView;

	private HpMpUiHandler m_hpMpUiHandler;

	private TcaUi m_tcaUi;

	private KeyTranslator m_keyTranslator;

	private HeroHpMpView m_heroHpMpView;


	/**
	 * Item ids for the options menu; OPTION_MENU_GAMEMENU also serves as the request code for the
	 * purchase activity.
	 */
	private final int OPTION_MENU_GAMEMENU = 5000;
	private final int OPTION_MENU_STATUS = 5001;
	private final int OPTION_MENU_QUICK_SAVE = 5003;
	private final int OPTION_MENU_IAP = 5004;

	/**
	 * True from startIapActivity until onActivityResult; while set, pause keeps pending key input
	 * and showFinishDialog does nothing.
	 */
	private boolean isIapActivityStart = false;
	/**
	 * Set false each time the menu is prepared and true when an item is picked, so
	 * onOptionsMenuClosed can tell a plain dismissal from a selection.
	 */
	boolean m_optionMenuSelect;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Log.d("TCA", "TCA START...");

		super.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		// Log Display Info
		logDisplayInfo("TCA");

		// DBアダプターのインスタンスを生成
		DBAdapter dba = DBAdapter.getInstance(super.getApplicationContext());

		// The wrappers and MainClass must be ready before initAdMode and initNextOpen, which read
		// MainClass.ENGINE.
		StringLoader.initialize(getApplicationContext());

		// Initialize Wipi Image Wrapper
		Image.init(getResources());

		// MainClassインスタンス取得
		m_mainClass = MainClass.getInstance(this);

		// 広告モード初期化
		initAdMode();

		// 次回にオープン設定。
		initNextOpen();

		// GameSurfaceView is a singleton, so a new activity instance may receive a view still
		// attached to an older layout.
		GameSurfaceView gameSurfaceView = GameSurfaceView.getInstance(this, m_mainClass);

		// アンチエイリアス設定読み込み
		gameSurfaceView.setAntialiasing(dba.getAntialiasingOptionData() == 1);
		
		// A view that still has a parent cannot be added to a new layout, so the old parent is
		// emptied first.
		ViewGroup vg = (ViewGroup) gameSurfaceView.getParent();
		if (vg != null) {
			vg.removeAllViews();
		}
		
		// メインフレームレイアウト 生成
		m_mainLayout = new LinearLayout(this);
		m_mainLayout.setOrientation(LinearLayout.VERTICAL);
		m_mainLayout.setGravity(android.view.Gravity.CENTER_HORIZONTAL);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
		lp.gravity = android.view.Gravity.CENTER_HORIZONTAL;

		m_keyTranslator = new KeyTranslator(m_mainClass);

		// The hero panel starts from the engine's current level, HP, MP and experience values.
		m_heroHpMpView = new HeroHpMpView(this,
				DisplayInfo.getInstance(),
				m_mainClass.ENGINE.H_Level,
				m_mainClass.ENGINE.H_Max_Hp,
				m_mainClass.ENGINE.H_Max_Mp,
				m_mainClass.ENGINE.H_current_Hp,
				m_mainClass.ENGINE.H_current_Mp,
				m_mainClass.ENGINE.H_Exp
				);

		m_monsterHpView = new MonsterHpView(this, null);
		m_hpMpUiHandler = new HpMpUiHandler(
				m_heroHpMpView, m_monsterHpView, m_mainClass);

		m_tcaUi = new TcaUi(this, DisplayInfo.getInstance(), m_mainClass,
				m_keyTranslator, gameSurfaceView, m_heroHpMpView);
		
		// Hardware keys on the surface go through the same translator that the touch UI uses.
		gameSurfaceView.setOnKeyListener(m_keyTranslator);

		// メインステートの初期化
		m_mainClass.setMainState(GameState.MAINSTATE_LOGO);

		// 画面上下レイアウトを初期化
		initTopBottomLayout();

		// ゲーム画面表示、メインをコンテントビューにセット。
		super.setContentView(m_mainLayout, lp);
	}

	/**
	 * Shared by both pause buttons (top bar in ad mode, bottom layout otherwise); both carry the
	 * GAME_PAUSE id.
	 */
	private View.OnClickListener m_pasueOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (v.getId() == ButtonID.GAME_PAUSE) {
				MainActivity.this.openOptionsMenu();
			}
		}
	};

	/**
	 * Rebuilds the screen: drops any existing top and bottom layouts, recreates missing UI
	 * objects, registers them with MainClass and adds a new bottom layout. It is also called after
	 * an ad-removal purchase, so it must tolerate views created by an earlier call.
	 */
	private void initTopBottomLayout() {

		if (m_topLayout != null) {
			m_topLayout.removeAllViews();
			m_mainLayout.removeView(m_topLayout);
		}

		if (m_bottomLayout != null) {
			m_bottomLayout.removeAllViews();
			m_mainLayout.removeView(m_bottomLayout);
		}

		// These null checks let a rebuild reuse the views from onCreate, so the game keeps the
		// same HP and UI objects.
		if (m_heroHpMpView == null) {
			m_heroHpMpView = new HeroHpMpView(this,
					DisplayInfo.getInstance(),
					m_mainClass.ENGINE.H_Level,
					m_mainClass.ENGINE.H_Max_Hp,
					m_mainClass.ENGINE.H_Max_Mp,
					m_mainClass.ENGINE.H_current_Hp,
					m_mainClass.ENGINE.H_current_Mp,
					m_mainClass.ENGINE.H_Exp
					);
		}
		
		if (m_monsterHpView == null) {
			m_monsterHpView = new MonsterHpView(this, null);

			m_hpMpUiHandler = new HpMpUiHandler(
					m_heroHpMpView, m_monsterHpView, m_mainClass);
		}
		if (m_hpMpUiHandler == null) {
			m_hpMpUiHandler = new HpMpUiHandler(
					m_heroHpMpView, m_monsterHpView, m_mainClass);
		}
		if (m_tcaUi == null) {
			m_tcaUi = new TcaUi(this, DisplayInfo.getInstance(), m_mainClass, m_keyTranslator, GameSurfaceView.getInstance(), m_heroHpMpView);

			ToastMessage.init(this, m_tcaUi);
		}

		m_mainClass.setHpMpUiHandler(m_hpMpUiHandler);
		m_mainClass.setTcaUi(m_tcaUi);

		// After ad removal initAdMode has cleared m_topLayout and no new top bar is made.
		if (GameScreen.isAdMode()) {
			m_topLayout = generateTopLayout(m_mainLayout);
			m_mainClass.setTopLayout(m_topLayout);
		}

		// ゲーム画面表示レイアウ作成＆追加
		m_bottomLayout = generateBottomLayout(GameScreen.isAdMode(), m_tcaUi, m_monsterHpView);

		// Called after any earlier ToastMessage.init, so toasts are bound to the new bottom
		// layout.
		ToastMessage.init(this, m_bottomLayout);

		DisplayInfo di = DisplayInfo.getInstance();

		// 表示エリアを決定
		LinearLayout.LayoutParams lp;
		// The play area takes the full display width and all the height left under any top bar.
		lp = new LinearLayout.LayoutParams(di.widthPixels,
				LinearLayout.LayoutParams.FILL_PARENT);
		lp.gravity = android.view.Gravity.CENTER_HORIZONTAL;

		m_mainLayout.addView(m_bottomLayout, lp);
	}

	private TopUiLayout generateTopLayout(ViewGroup _parent) {

		TopUiLayout layout = new TopUiLayout(this, _parent);

		// 広告View
		m_adView = (View) new AdMobView(this,
				DisplayInfo.getInstance().density);

		// The ad slot is 320 dp wide in pixels; at density 1.5 it is 480 px.
		int adWidth = (int)(320 * DisplayInfo.getInstance().density);

		// 広告Viewの表示レイアウトを決定
		RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(
				adWidth,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		lp1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

		// 一時停止画面ボタン設置。
		ImageView pauseButton = new ImageView(this);
		pauseButton.setImageResource(R.drawable.pause);

		pauseButton.setId(ButtonID.GAME_PAUSE);
		pauseButton.setOnClickListener(m_pasueOnClickListener);

		RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		lp2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

		layout.addView(m_adView, lp1);
		layout.addView(pauseButton, lp2);

		layout.setAdView(m_adView);

		// 広告を表示
		AdRequest adRequest = new AdRequest();
		((AdView) m_adView).loadAd(adRequest);

		return layout;
	}

	/**
	 * 画面下部のレイアウトを生成しつつ 画面下部にある View を生成しアクセス用メンバに決定します.
	 */
	private ViewGroup generateBottomLayout(boolean _isAdMode, TcaUi _tcaUi,
			MonsterHpView _monsterHpView) {

		// ゲーム本体表示画面
		RelativeLayout layout = new RelativeLayout(this);

		// GameView
		layout.addView(GameSurfaceView.getInstance(),
				new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.FILL_PARENT,
						RelativeLayout.LayoutParams.FILL_PARENT));

		// Without ads there is no top bar, so the pause button goes into the game area, starting
		// hidden; MainClass controls its visibility later through setBottomPause.
		if (!_isAdMode) {

			// 一時停止画面ボタン設置。
			ImageView pauseButton = new ImageView(this);
			pauseButton.setImageResource(R.drawable.pause);
			pauseButton.setId(ButtonID.GAME_PAUSE);
			pauseButton.setOnClickListener(m_pasueOnClickListener);
			pauseButton.setVisibility(View.INVISIBLE);
			// setAlpha(int) takes 0 to 255, so 0xA0 (160) draws the button about 63% opaque.
			pauseButton.setAlpha(0xA0);

			// 一体のレイアウト設定
			RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			lp1.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			lp1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

			RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			// Puts the monster HP view just left of the pause button, found by its GAME_PAUSE id,
			// which is set earlier.
			lp2.addRule(RelativeLayout.LEFT_OF, ButtonID.GAME_PAUSE);

			// ポーズ 右詰め
			layout.addView(pauseButton, lp1);
			layout.addView(_monsterHpView, lp2);

			m_mainClass.setBottomPause(pauseButton);

		} else {

			RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			lp1.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			lp1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

			// In ad mode the monster HP view alone takes the top-right corner.
			layout.addView(_monsterHpView, lp1);
		}

		// ボタン
		layout.addView(_tcaUi,
				new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.FILL_PARENT,
						RelativeLayout.LayoutParams.FILL_PARENT));

		return layout;
	}

	/**
	 * タッチイベントをキーイベントに変換します.<br>
	 * ユーザーがタッチしたコントローラーの各エリアに従って キーイベントをトラスレータへ通知します.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent _event) {

		// コントローラー
		m_tcaUi.processTouch(_event);

		// On the game-over screen every touch event also sends a full FIRE press and release pair,
		// in addition to the controller's own handling.
		if (m_mainClass.getMainState() == GameState.MAINSTATE_GAMEOVER) {
			m_keyTranslator.translateKey(EventQueue.KEY_PRESSED, KeyTranslator.FIRE);
			m_keyTranslator.translateKey(EventQueue.KEY_RELEASED, KeyTranslator.FIRE);
		}
		
		return super.onTouchEvent(_event);
	}

	private void logDisplayInfo(String tag_) {

		DisplayInfo di = DisplayInfo.getInstance(getWindowManager());

		Log.i(tag_, "Display Information. . .");
		Log.i(tag_, "density:" + di.density);
		Log.i(tag_, "scaled density:" + di.scaledDensity);
		Log.i(tag_, "w px:" + di.widthPixels);
		Log.i(tag_, "h px:" + di.heightPixels);
		Log.i(tag_, "xdpi:" + di.xdpi);
		Log.i(tag_, "ydpi:" + di.ydpi);
		Log.i(tag_, "densityDpi:" + di.densityDpi);
	}

	/**
	 * The framework's onPause is called inside pause().
	 */
	@Override
	protected void onPause() {
		Log.i("TCA", "MainActivity.onPause");
		pause();
	}
	
	/**
	 * The framework's onResume is called inside resume().
	 */
	@Override
	protected void onResume() {
		Log.i("TCA", "MainActivity.onResume");
		resume();
	}

	@Override
	protected void onStart() {
		super.onStart();
		Log.i("TCA", "MainActivity.onStart");
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		Log.i("TCA", "MainActivity.onStop");
	}
	
	/**
	 * Sound is switched off and BGM paused on every pause, whatever the game state.
	 */
	private void pause() {
		super.onPause();

		MainClass mc = MainClass.getInstance(this);
		mc.CTRL.setSoundOn(false);
		mc.CTRL.pauseBgm();

		Log.d("TCA", "Activity.OnPause");

		// 特定のメインステートではクイックセーブ、それ以外は終了確認ダイアログを表示する。
		byte state = m_mainClass.getMainState();
		// These are the play-related states: progress is quick-saved instead of asking to quit.
		switch (state) {
		case GameState.MAINSTATE_ISPLAY:
		case GameState.MAINSTATE_PAUSE:
		case GameState.MAINSTATE_LOADING:
		case GameState.MAINSTATE_PRELOADING:
		case GameState.MAINSTATE_TALK:
		case GameState.MAINSTATE_STORE:
		case GameState.MAINSTATE_GAMESTATUS:
		case GameState.MAINSTATE_GAMEMENU:
			
			Log.i("TCA", "QUICK SAVED...");
			m_mainClass.ENGINE.QuickSave();
			// While the purchase activity is being opened, key input in progress is kept so play
			// continues on return.
			if (!isIapActivityStart) {
				m_keyTranslator.cancel();
			}
			break;

		default:

			// ダイアログの表示, unless the activity is already finishing
			if (!isFinishing()) {
				// In other states such as title or main menu the user is asked whether to quit;
				// when the activity is already finishing no dialog is shown.
				showFinishDialog();
			}
		}
	}

	private void resume() {
		super.onResume();

		MainClass mc = MainClass.getInstance(this);

		mc.getMainState();

		Log.d("TCA", "Activity.onResume");
	}

	/**
	 * super.onBackPressed is not called, so Back never closes the activity directly. In play or
	 * the game menu it acts as the MENU key, at title or main menu it asks to quit, and in any
	 * other state it does nothing.
	 */
	@Override
	public void onBackPressed() {

		int state = m_mainClass.getMainState();

		switch (state) {
		
		case GameState.MAINSTATE_ISPLAY:
		case GameState.MAINSTATE_GAMEMENU:
			m_keyTranslator.translateKey(EventQueue.KEY_PRESSED, KeyTranslator.MENU);
			m_keyTranslator.translateKey(EventQueue.KEY_RELEASED, KeyTranslator.MENU);
			break;

		case GameState.MAINSTATE_TITLE:
		case GameState.MAINSTATE_MAINMENU:
			showFinishDialog();
		}
	}
	
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		
		// 同じメニューをつくってしまうので削除
		if (menu.size() > 0) {
			menu.removeItem(OPTION_MENU_QUICK_SAVE);
			menu.removeItem(OPTION_MENU_GAMEMENU);
			menu.removeItem(OPTION_MENU_STATUS);
			menu.removeItem(OPTION_MENU_IAP);
		}
		
		// Items appear only during play, and opening the menu then pauses the game; in other
		// states the menu is left empty.
		if (m_mainClass.getMainState() == GameState.MAINSTATE_ISPLAY) {
			menu.add(Menu.NONE, OPTION_MENU_QUICK_SAVE, Menu.NONE,
					R.string.optionmenu_quicksave);
			
			menu.add(Menu.NONE, OPTION_MENU_GAMEMENU, Menu.NONE,
					R.string.optionmenu_gamemenu);
			
			// ステータス画面 表示
			menu.add(Menu.NONE, OPTION_MENU_STATUS, Menu.NONE,
					R.string.optionmenu_status);
			
			menu.add(Menu.NONE, OPTION_MENU_IAP, Menu.NONE, R.string.optionmenu_iap);
			
			m_mainClass.setMainState(GameState.MAINSTATE_PAUSE);
		}
		
		m_optionMenuSelect = false;
		
		return super.onPrepareOptionsMenu(menu);
	}
	
	@Override
	public void onOptionsMenuClosed(Menu menu) {
		super.onOptionsMenuClosed(menu);
		
		// Closing without choosing an item sets the state back to ISPLAY.
		if (!m_optionMenuSelect) {
			m_mainClass.setMainState(GameState.MAINSTATE_ISPLAY);
		}
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		
		if (m_mainClass != null)
			m_mainClass.CTRL.playSoundEffect(R.raw.key);

		// Each choice sets m_optionMenuSelect so the menu closing leaves the new state alone.
		switch (item.getItemId()) {
		
		case OPTION_MENU_GAMEMENU:
			m_optionMenuSelect = true;
			m_mainClass.setMainState(GameState.MAINSTATE_GAMEMENU);
			break;
		case OPTION_MENU_STATUS:
			m_optionMenuSelect = true;
			m_mainClass.setMainState(GameState.MAINSTATE_GAMESTATUS);
			break;
		case OPTION_MENU_QUICK_SAVE:
			m_optionMenuSelect = true;
			m_mainClass.ENGINE.QuickSave();
			// Quick save returns straight to play.
			m_mainClass.setMainState(GameState.MAINSTATE_ISPLAY);
			break;
		case OPTION_MENU_IAP:
			m_optionMenuSelect = true;
			// The state goes back to play before the purchase activity opens; pause() then
			// quick-saves as the activity leaves the screen.
			m_mainClass.setMainState(GameState.MAINSTATE_ISPLAY);
			startIapActivity();
			break;
		}

		return super.onOptionsItemSelected(item);
	}

	public void startIapActivity() {
		// Set before the new activity starts so the pause it triggers neither cancels keys nor
		// shows the quit dialog.
		isIapActivityStart = true;
		Intent intent = new Intent(this, ChIabActivity.class);
		super.startActivityForResult(intent, OPTION_MENU_GAMEMENU);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// Matches the request code given in startIapActivity; a purchase may have changed ad and
		// next-open state, so both are re-applied.
		if (requestCode == OPTION_MENU_GAMEMENU) {
			
			// 広告モード再設定
			initAdMode();
			
			initNextOpen();
			
			// 画面表示まわり更新
			DisplayInfo di = DisplayInfo.getInstance();
			// Screen metrics are re-read and the surface reset because the play area's height
			// depends on ad mode.
			di.init(getWindowManager());
			
			GameSurfaceView gsv = GameSurfaceView.getInstance();
			gsv.resetSurfaceView();
			
			// 上部レイアウト削除者
			DBAdapter dba = DBAdapter.getInstance();
			// The layout is rebuilt only once ad removal is bought; otherwise the existing ad bar
			// stays.
			if (dba.isPurchasedAdRemoveItem() == 1) {
				initTopBottomLayout();
			}
			
			m_mainClass.reStart();
		}
		
		// Cleared for any result so later pauses behave normally again.
		isIapActivityStart = false;
	}
	
	/**
	 * アイテムを購入・復元のあと 広告Viewのの表示について設定します.
	 */
	private void initAdMode() {

		// アイテム購入状態を確認
		DBAdapter dba = DBAdapter.getInstance();
		// A value of 1 means the ad-removal item is bought.
		if (dba.isPurchasedAdRemoveItem() == 1) {

			int previousAdHeight = GameScreen.getAdHeight();
			GameScreen.setToNoAdMode();
			int currentAdHeight = GameScreen.getAdHeight();

			m_mainClass.removeTopLayout();
			m_topLayout = null;

			Log.i("TCA", "Purchased Remove AD Item");
			
			// The hero's Y position is recalculated only when switching modes changed the ad
			// height; when no-ad mode was already active the heights match and the coordinate is
			// left unchanged.
			if (previousAdHeight != currentAdHeight) {
				m_mainClass.ENGINE.heroMove_Y = HeroCoordinate
						.calHeroY(m_mainClass.ENGINE.heroMove_Y);
			}
			
		} else {

			GameScreen.setToAdMode();
			Log.i("TCA", "Not Purchased Remove AD Item");
			
		}
	}
	
	private void initNextOpen() {
		// アイテム購入状態を確認
		DBAdapter dba = DBAdapter.getInstance();
		// A value of 1 means the item is bought; ENGINE's next-open flag follows it, and it is
		// re-read after each purchase activity returns.
		if (dba.isPurchasedNextItem() == 1) {

			m_mainClass.ENGINE.setNextOpen(true);

			Log.i("TCA", "Purchased Next Item");
		} else {

			m_mainClass.ENGINE.setNextOpen(false);

			Log.i("TCA", "Not Purchased Next Item");
		}
	}

	/**
	 * ゲームを終了するかどうかを問う ダイアログを表示します.<br>
	 * ダイアログで ゲーム終了を選択されたらアプリを終了. 取消を選択されたらダイアログを片付けて、 サウンドを再開します。
	 */
	private void showFinishDialog() {
		// Suppressed while the purchase activity is starting, since that activity's pause would
		// otherwise offer to quit.
		if (!isIapActivityStart) {
			
			finishDialog = new AlertDialog.Builder(this);
			
			finishDialog.setMessage(R.string.finish_discription);
	
			finishDialog.setPositiveButton(R.string.ok,
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int whichButton) {
							MainActivity.this.finish();
							finishDialog = null;
			
						}
					});
	
			finishDialog.setNegativeButton(R.string.item_cancel,
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int whichButton) {
							finishDialog = null;
							MainClass mc = MainClass.getInstance(MainActivity.this);
							byte state = mc.getMainState();
							// Cancelling turns sound back on; on the main menu or logo the BGM
							// stays paused, in other states it resumes.
							if (state == GameState.MAINSTATE_MAINMENU
									|| state == GameState.MAINSTATE_LOGO) {
								mc.CTRL.setSoundOn(true);
								mc.CTRL.pauseBgm();
							} else {
								mc.CTRL.setSoundOn(true);
								mc.CTRL.playBgm();
							}
						}
					});
	
			finishDialog.show();
		}
	}

	/**
	 * Offers the purchase screen; the cancel button has no listener, so it only closes the dialog.
	 */
	public void showNextOpenDialog() {
		
		AlertDialog.Builder nextOpenDialog = new AlertDialog.Builder(this);
			
		nextOpenDialog.setMessage(R.string.iap_next_discription);
	
		nextOpenDialog.setPositiveButton(R.string.iap_buy,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						MainActivity.this.startIapActivity();
					}
				});
	
		nextOpenDialog.setNegativeButton(R.string.item_cancel, null);
	
		nextOpenDialog.show();
		Log.i("TCA", "SHOW IAP DIALOG");
	}

	@Override
	protected void onDestroy() {
		Log.i("TCA", "TCA END...");
		super.onDestroy();

		// After platform teardown, this app's package name is passed to
		// ActivityManager.restartPackage.
		ActivityManager activityManager = (ActivityManager) this
				.getSystemService(Context.ACTIVITY_SERVICE);
		activityManager.restartPackage(getPackageName());
	}
}
