/*
 * Lays Android widgets over the game surface and turns taps on them into the key input the game
 * engine expects. Paired display and close methods add and remove each overlay: the dpad, day
 * banner, title, parchment menus, status tabs, captions, store, trade, combine, teleport, map,
 * intro and ending. Most of these views sit in static fields, so every instance shares them. Each
 * overlay registers this class as its click listener. onClick picks a handler from the main state
 * and the button id, and the handlers replay presses through the key translator and two key
 * mappers so the engine's menu cursor follows the touched view. Modal overlays lock the dpad when
 * shown and unlock it when closed.
 */
package ch.android.tca.world;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import ch.android.api.cal.KeyMapper;
import ch.android.api.sound.SoundManager;
import ch.android.api.ui.ButtonID;
import ch.android.api.ui.CaptionView;
import ch.android.api.ui.CombineListView;
import ch.android.api.ui.CombineView;
import ch.android.api.ui.DayView;
import ch.android.api.ui.EnchantView;
import ch.android.api.ui.EndingView;
import ch.android.api.ui.FinalDecision;
import ch.android.api.ui.GameMenu;
import ch.android.api.ui.HelpView;
import ch.android.api.ui.HeroHpMpView;
import ch.android.api.ui.HeroInfo;
import ch.android.api.ui.HeroInven;
import ch.android.api.ui.HeroStat;
import ch.android.api.ui.IntroView;
import ch.android.api.ui.ItemView;
import ch.android.api.ui.LoadingView;
import ch.android.api.ui.LogoView;
import ch.android.api.ui.MainMenu;
import ch.android.api.ui.MiniMapView;
import ch.android.api.ui.OptionView;
import ch.android.api.ui.ParchmentLayout;
import ch.android.api.ui.QuestListView;
import ch.android.api.ui.QuestView;
import ch.android.api.ui.SaveSlots;
import ch.android.api.ui.SelectHeros;
import ch.android.api.ui.SlotView;
import ch.android.api.ui.StoreCaptionView;
import ch.android.api.ui.TabLayout;
import ch.android.api.ui.TeleportListView;
import ch.android.api.ui.TradeInvenView;
import ch.android.api.ui.TradeView;
import ch.android.api.ui.Ui;
import ch.android.api.ui.VerticalList;
import ch.android.api.ui.dpad.Dpad;
import ch.android.api.ui.dpad.DpadInfo;
import ch.android.api.ui.dpad.DpadListener;
import ch.android.api.vib.VibManager;
import ch.android.tca.db.DBAdapter;
import ch.android.tca.draw.GameSurfaceView;
import ch.drarora.tca.GameEngine;
import ch.drarora.tca.G_Item;
import ch.drarora.tca.GameState;
import ch.drarora.tca.MainClass;
import ch.drarora.tca.wraper.StringLoader;
import ch.drarora.tca.wraper.ToastMessage;

/**
 * Root layout for all overlays and their shared click listener, so the button id of every child
 * view ends up in onClick.
 */
public class TcaUi extends RelativeLayout implements View.OnClickListener {
	private final Context f_context;
	private final DisplayMetrics f_dm;
	private final MainClass f_mainClass;
	private final GameSurfaceView f_surfaceView;
	/**
	 * Receives the key actions (select, cancel, moves, skip) that the click handlers send in place
	 * of physical keys.
	 */
	private final KeyTranslator f_keyTranslator;
	/**
	 * Cursor tracker for the tab strip of the status and trade layouts; move(0, 0, column, 0)
	 * points it at a tab.
	 */
	private final KeyMapper f_statusKeyMapper;
	/**
	 * Cursor tracker for what opens inside a tab or menu: rows, items, stats and slots. Handlers
	 * call its cancel in a loop until it returns zero or less, which empties it before they move
	 * it.
	 */
	private final KeyMapper f_subKeyMapper;
	private final SoundManager f_soundManager;
	private final MainActivity f_activity;
	
	/**
	 * These overlay references are static, so a view shown by one instance is seen and closed by
	 * the next. For the same reason the constructor cleans any dpad an earlier instance left here.
	 */
	private static Dpad m_dpad;
	private static DpadListener m_dpadListener;
	private static DayView m_dayView;
	private static IntroView m_introView;
	private static MiniMapView m_miniMapView;
	/**
	 * Unlike the other overlays this one belongs to the instance, and closeLoading only hides it,
	 * so displayLoading can show it again without building it.
	 */
	private LoadingView m_loadingView;
	private static LogoView m_logoView;
	private static ParchmentLayout m_parchment;
	private static MainMenu m_mainMenu;
	private static SelectHeros m_selectHeros;
	private static HeroStat m_heroStat;
	private static GameMenu m_gameMenu;
	private static HelpView m_helpView;
	private static SaveSlots m_saveSlots;
	private static OptionView m_optionView;
	private static TabLayout m_tab;
	private static StoreCaptionView m_storeCaptionView;
	private static CombineListView m_combineListView;
	private static CombineView m_combineView;
	private static TradeInvenView m_sellInvenView, m_buyInvenView;
	private static TradeView m_tradeView;
	private static TeleportListView m_teleportView;
	private static EndingView m_endingView;
	private static CaptionView m_captionView;
	private static HeroInfo m_heroInfo;
	private static HeroInven m_heroInven;
	private static ItemView m_itemView;
	private static SlotView m_slotView;
	private static EnchantView m_enchantView;
	private static VerticalList m_skillList;
	private static QuestListView m_questList;
	private static QuestView m_questView;
	
	/**
	 * Bottom-corner back and OK buttons; visibleDtermineButtons replaces both and gives them the
	 * caller's ids.
	 */
	private ImageButton f_backButton, f_okButton;
	
	public TcaUi(MainActivity _activity, DisplayMetrics _dm, MainClass _mainClass,
			KeyTranslator _keyTranslator, GameSurfaceView _surfaceView, HeroHpMpView _heroHpMp) {
		super(_activity);
		f_activity = _activity;
		f_context = _activity.getApplicationContext();
		f_dm = _dm;
		f_mainClass = _mainClass;
		f_keyTranslator = _keyTranslator;
		f_surfaceView = _surfaceView;
		f_soundManager = SoundManager.getInstance();
		
		// Runs before the key mappers and the dpad exist; it only uses the surface view, which is
		// already assigned.
		this.setLoading();
		
		// Both mappers drive the same key translator.
		f_statusKeyMapper = new KeyMapper(f_keyTranslator);
		f_subKeyMapper = new KeyMapper(f_keyTranslator);
		
		DpadInfo dpadInfo = new DpadInfo();
		dpadInfo.dirDefaultDrawableId = R.drawable.direction_button_default;
		dpadInfo.dirDownDrawableId = R.drawable.direction_button_down;
		dpadInfo.dirUpDrawableId = R.drawable.direction_button_up;
		dpadInfo.dirLeftDrawableId = R.drawable.direction_button_left;
		dpadInfo.dirRightDrawableId = R.drawable.direction_button_right;
		dpadInfo.fireDrawableId = R.drawable.attack__3;
		dpadInfo.menuDrawableId = R.drawable.butscr_0;
		dpadInfo.statDrawableId = R.drawable.butsta_0;
		dpadInfo.slotDrawableId = R.drawable.interbox__2;
		// A dpad left in the static field by an earlier instance has its drawables cleaned before
		// the new one replaces it.
		if(m_dpad != null) {
			m_dpad.cleanDrawables();
			m_dpad = null;
		}
		m_dpad = new Dpad(f_context, dpadInfo, _heroHpMp);
		m_dpadListener = new DpadListener(f_context, _mainClass, m_dpad, f_keyTranslator);
		this.addView(m_dpad, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
		m_dpad.arrange();
		// The menu and stat buttons report to the dpad listener, not to onClick.
		m_dpad.findViewById(Dpad.BUTTON_ID_MENU).setOnClickListener(m_dpadListener);
		m_dpad.findViewById(Dpad.BUTTON_ID_STAT).setOnClickListener(m_dpadListener);
		// The dpad starts hidden; displayDpad or checkDpadForVisible shows it.
		m_dpad.setVisibility(INVISIBLE);
	}
	
	/**
	 * closeEndingView runs first and nulls the field, so the null test always passes and a new
	 * ending view, built for the hero's job H_job, replaces any old one.
	 */
	public void displayEndingView() {
		closeEndingView();
		if(m_endingView == null) {
			m_endingView = new EndingView(f_context, f_mainClass.ENGINE.H_job);
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
			m_endingView.setOnClickListener(this);
			this.addView(m_endingView, lp);
		}
	}
	
	public void closeEndingView() {
		if(m_endingView != null) {
			this.removeView(m_endingView);
			m_endingView = null;
		}
	}
	
	/**
	 * Only sets the surface view's loading number; the layout itself is not changed.
	 */
	public void setLoading() {
		f_surfaceView.setLoadingNum();
	}
	
	/**
	 * The banner is built from ENGINE.isNight() each time and placed top centre. An existing
	 * banner is closed first, so the night flag is read again.
	 */
	public void displayDayView() {
		if(m_dayView != null) closeDayView();
		if(m_dayView == null) {
			m_dayView = new DayView(f_context, f_mainClass.ENGINE.isNight());
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
			lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			m_dayView.setOnClickListener(this);
			this.addView(m_dayView, lp);
		}
	}
	
	/**
	 * The banner is cleaned up after removal, and nothing happens when none is shown.
	 */
	public void closeDayView() {
		if(m_dayView != null) {
			this.removeView(m_dayView);
			m_dayView.cleanUp();
			m_dayView = null;
		}
	}
	
	public void setFireButtonToTalk() {
		m_dpad.setFireButtonToTalk();
	}
	
	/**
	 * On map 0 the fire button always shows talk; on other maps it gets the image for the given
	 * job.
	 */
	public void initFireButtonImage(int _job) {
		if(f_mainClass.ENGINE.mapNum != 0) {
			m_dpad.initFireButtonImage(_job);
		} else {
			setFireButtonToTalk();
		}
	}
	
	/**
	 * Touches reach the dpad listener only while the dpad is visible; while it is hidden they are
	 * dropped.
	 */
	public void processTouch(MotionEvent _event) {
		if(m_dpad.getVisibility() == VISIBLE) {
			m_dpadListener.processTouch(_event);
		}
	}
	
	/**
	 * Shows the dpad only when it is hidden, so a visible dpad keeps its direction and slot state.
	 */
	public void checkDpadForVisible() {
		if(m_dpad.getVisibility() == INVISIBLE) {
			displayDpad();
		}
	}
	
	/**
	 * Showing the dpad resets its direction, clears any press, raises the direction buttons,
	 * refreshes the slots and then shows the day banner. closeDpad hides both the dpad and the
	 * banner.
	 */
	public void displayDpad() {
		m_dpad.setVisibility(VISIBLE);
		m_dpad.initDirection();
		m_dpadListener.setPressed(false);
		m_dpadListener.orderDirectionButtonUp();
		m_dpadListener.initSlots();
		this.displayDayView();
	}
	
	public void closeDpad() {
		m_dpad.setVisibility(INVISIBLE);
		this.closeDayView();
	}
	
	/**
	 * Modal overlays call this when shown and call unlockDpad when closed.
	 */
	public void lockDpad() {
		m_dpadListener.lock();
	}
	
	/**
	 * Besides unlocking, clears the pressed flag and raises the direction buttons, the same reset
	 * that displayDpad does.
	 */
	public void unlockDpad() {
		m_dpadListener.unlock();
		m_dpadListener.setPressed(false);
		m_dpadListener.orderDirectionButtonUp();
	}
	
	/**
	 * Any earlier confirmation is removed first. The new one is kept in the static
	 * f_finalDecision, which the click handlers test to choose their branch.
	 */
	public void displayFinalDecision(int _txtId, int _noId, int _yesId) {
		closeFinalDecision();
		f_finalDecision = new FinalDecision(f_context, _txtId, _noId, _yesId);
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lp.addRule(RelativeLayout.CENTER_IN_PARENT);
		f_finalDecision.setOnClickListener(this);
		this.addView(f_finalDecision, lp);
	}
	
	/**
	 * Removes the shared confirmation and sets it to null, which returns the handlers to their
	 * normal branch.
	 */
	public void closeFinalDecision() {
		if(f_finalDecision != null) {
			this.removeView(f_finalDecision);
			f_finalDecision = null;
		}
	}
	
	/**
	 * The intro text comes from StringLoader for the hero's job, and f_introAniListener moves the
	 * game on when the intro animation ends.
	 */
	public void displayIntro() {
		this.closeIntro();
		String introText = StringLoader.getIntroString(f_mainClass.ENGINE.H_job);
		m_introView = new IntroView(f_context, f_mainClass.ENGINE.H_job,
				introText, f_introAniListener);
		m_introView.setOnClickListener(this);
		this.addView(m_introView, new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
	}
	
	/**
	 * Removes the intro without stopping sound or changing state; only the animation listener does
	 * that.
	 */
	public void closeIntro() {
		if(m_introView != null) {
			this.removeView(m_introView);
			m_introView = null;
		}
	}
	
	/**
	 * The mini map takes the map number, map name and PAINT from the engine. Showing it clears the
	 * corner buttons and locks the dpad.
	 */
	public void displayMap() {
		closeMap();
		m_miniMapView = new MiniMapView(f_context,
				f_mainClass.ENGINE.mapNum, f_mainClass.ENGINE.mapName, f_mainClass.PAINT);
		m_miniMapView.setOnClickListener(this);
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		lp.addRule(RelativeLayout.CENTER_IN_PARENT);
		this.addView(m_miniMapView, lp);
		this.visibleDtermineButtons(-1, -1);
		this.lockDpad();
	}
	
	/**
	 * Clears the buttons and unlocks the dpad only when a map was actually shown.
	 */
	public void closeMap() {
		if(m_miniMapView != null) {
			this.removeView(m_miniMapView);
			m_miniMapView.cleanUp();
			m_miniMapView = null;
			this.visibleDtermineButtons(-1, -1);
			this.unlockDpad();
		}
	}
	
	/**
	 * Built once and afterwards only made visible again; closeLoading never removes it.
	 */
	public void displayLoading() {
		if(m_loadingView == null) {
			m_loadingView = new LoadingView(f_context);
			this.addView(m_loadingView, new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
		} else {
			m_loadingView.setVisibility(VISIBLE);
		}
	}
	
	/**
	 * Only hides the loading view and keeps it for reuse.
	 */
	public void closeLoading() {
		if(m_loadingView != null) {
			m_loadingView.setVisibility(INVISIBLE);
		}
	}

	/**
	 * closeTitle nulls the logo view first, so each call builds, animates and shows a new logo
	 * view and hides the dpad.
	 */
	public void displayTitle() {
		this.closeTitle();
		if(m_logoView == null) {
			m_logoView = new LogoView(f_context);
			m_logoView.setOnClickListener(this);
			this.addView(m_logoView, new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
			m_logoView.animationStart();
			this.closeDpad();
		}
	}
	
	/**
	 * The logo view is hidden before removal and cleaned afterwards.
	 */
	public void closeTitle() {
		if(m_logoView != null) {
			m_logoView.setVisibility(INVISIBLE);
			this.removeView(m_logoView);
			m_logoView.clean();
			m_logoView = null;
		}
	}
	
	/**
	 * displayTitle has just set m_logoView, so the tabbed animation starts on the new view.
	 */
	private void tabedTitle() {
		this.displayTitle();
		m_logoView.tabedAnimationStart();
	}
	
	/**
	 * Tears down any earlier parchment, redraws the title in its tabbed form behind the menu, then
	 * adds a centred parchment titled mainmenu_title with the MainMenu as its centre view.
	 */
	public void displayMainMenu() {
		if(m_parchment != null) {
			m_parchment.setVisibility(INVISIBLE);
			m_parchment.removeAllViews();
			this.removeView(m_parchment);
			m_parchment = null;
		}
		this.tabedTitle();
		m_parchment = new ParchmentLayout(f_context, R.string.mainmenu_title);
		m_parchment.setOnClickListener(this);
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
		lp.addRule(RelativeLayout.CENTER_VERTICAL);
		this.addView(m_parchment, lp);
		m_mainMenu = new MainMenu(f_context);
		m_mainMenu.setOnClickListener(this);
		// The parchment is measured against the screen size before its centre view is added.
		m_parchment.measure(f_dm.widthPixels, f_dm.heightPixels);
		m_parchment.addViewInCenter(m_mainMenu, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		
		this.closeDpad();
	}
	
	/**
	 * Closes the title too; the parchment is hidden and emptied before removal.
	 */
	public void closeMainMenu() {
		this.closeTitle();
		if(m_parchment != null) {
			m_parchment.setVisibility(INVISIBLE);
			m_parchment.removeAllViews();
			this.removeView(m_parchment);
			m_parchment = null;
		}
	}
	
	/*
	 *   게임 메뉴 
	 */

	public void displayGameMenu() {
		// The old parchment is closed only when a game menu was also shown; otherwise the new
		// parchment simply takes the field.
		if(m_gameMenu != null && m_parchment != null) {
			closeGameMenu();
		}
		m_parchment = new ParchmentLayout(f_context, R.string.gamemenu_title);
		m_parchment.setOnClickListener(this);
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
		lp.addRule(RelativeLayout.CENTER_VERTICAL);
		this.addView(m_parchment, lp);
		m_gameMenu = new GameMenu(f_context);
		m_gameMenu.setOnClickListener(this);
		m_parchment.measure(f_dm.widthPixels, f_dm.heightPixels);
		m_parchment.addViewInCenter(m_gameMenu, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		this.visibleDtermineButtons(-1,-1);
		this.lockDpad();
		// Background music is paused through the MainClass singleton's controller while the menu
		// is up; closeGameMenu turns sound on and plays it again.
		MainClass mc = MainClass.getInstance(f_activity);
		mc.CTRL.pauseBgm();
	}
	
	/**
	 * Does all of its work, including the sound restart, only when a parchment exists.
	 */
	public void closeGameMenu() {
		if(m_parchment != null) {
			m_parchment.setVisibility(INVISIBLE);
			m_parchment.removeAllViews();
			this.removeView(m_parchment);
			m_parchment = null;
			this.visibleDtermineButtons(-1,-1);
			this.unlockDpad();
			MainClass mc = MainClass.getInstance(f_activity);
			mc.CTRL.setSoundOn(true);
			mc.CTRL.playBgm();
		}
	}
	
	/*
	 * 스테이터스   
	 */
	
	public void displayStatus() {
		// closeStatus nulls m_tab first, so a new five-tab layout always opens on the hero info
		// tab with the dpad locked.
		this.closeStatus();
		if(m_tab == null) {
			m_tab = new TabLayout(f_context, 5);
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
			lp.addRule(RelativeLayout.CENTER_VERTICAL);
			m_tab.setOnClickListener(this);
			this.addView(m_tab, lp);
			m_heroInfo = new HeroInfo(f_context, f_mainClass.ENGINE);
			m_tab.measure(f_dm.widthPixels, f_dm.heightPixels);
			m_tab.selectTab(0, m_heroInfo, ButtonID.TAB_BACK, -1);
			this.lockDpad();
			
			// When the engine's first sub-state is 4, the status goes straight to the fifth tab: a
			// right move and a call to the fifth-tab handler stand in for the user's tap.
			switch(f_mainClass.ENGINE.s_State[0]) {
			case 4: //퀘스트
				f_keyTranslator.moveRight();
				this.OnClickInStatus(ButtonID.TAB_FIFTH);
				break;
			}
		}
		
	}
	
	/**
	 * Hides and removes the tab layout, clears the corner buttons and unlocks the dpad; nothing
	 * happens when no tab layout is shown.
	 */
	public void closeStatus() {
		if(m_tab != null) {
			m_tab.setVisibility(INVISIBLE);
			this.removeView(m_tab);
			this.visibleDtermineButtons(-1, -1);
			this.unlockDpad();
			m_tab = null;
		}
	}
	
	/**
	 * Set by setNpcNumberForCaptionView before displayCaption, and used only to choose the speaker
	 * portrait.
	 */
	private int m_npcNumber;
	
	public void setNpcNumberForCaptionView(int _npcNum) {
		m_npcNumber = _npcNum;
	}
	
	public void displayCaption() {
		if(m_captionView != null) { closeCaption(); }
		
		int heroId = getHeroBmpId(f_mainClass.ENGINE.H_job);
		int npcId = 0;
		// A value below 15 shows the portrait for the engine's current npcNum, except on maps 23,
		// 29 and 37, where npcId stays 0. A value of 15 or 16 shows hero portrait 1 or 2, and any
		// higher value shows hero portrait 0; for example 16 gives getHeroBmpId(2).
		if(m_npcNumber < 15 && f_mainClass.ENGINE.mapNum != 23
				&& f_mainClass.ENGINE.mapNum != 29 && f_mainClass.ENGINE.mapNum != 37) {
			npcId = getNpcBmpId(f_mainClass.ENGINE.npcNum);
		} else if(m_npcNumber >= 15) {
			int tmN;
			if(m_npcNumber == 15) {
				tmN = 1;
			} else if(m_npcNumber == 16) {
				tmN = 2;
			} else {
				tmN = 0;
			}
			npcId = getHeroBmpId(tmN);
		}
		m_captionView = new CaptionView(f_context, heroId, npcId, false);
		m_captionView.setOnClickListener(this);
		
		RelativeLayout.LayoutParams rlp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		// The caption leaves a bottom margin of 38 density-independent pixels; at density 2.0 that
		// is 76 pixels.
		rlp.setMargins(0, 0, 0, (int)(38 * DisplayInfo.getInstance().density));
		this.addView(m_captionView, rlp);
		this.lockDpad();
		// The first page of text is shown at once from talkCh and tmp_str1; OnClickCaption shows
		// the later pages.
		m_captionView.setNextText(f_mainClass.ENGINE, f_mainClass.ENGINE.talkCh, f_mainClass.ENGINE.tmp_str1);
		f_soundManager.playSoundEffect(R.raw.text);
	}
	
	/**
	 * Locks on the caption view, as OnClickCaption does, so paging and closing do not interleave.
	 * The dpad stays locked while the main state is the status screen, and closing always asks the
	 * controller to play sound.
	 */
	public void closeCaption() {
		if(m_captionView != null) {
			synchronized(m_captionView) {
				this.removeView(m_captionView);
				m_captionView.cleanUp();
				m_captionView = null;
				if(f_mainClass.getMainState() != GameState.MAINSTATE_GAMESTATUS) {
					this.unlockDpad();
				}
				f_mainClass.CTRL.soundPlay(true);
			}
		}
	}
	
	public boolean isdisplayCaption() {
		return m_captionView != null;
	}
	
	/**
	 * The store caption gets hero portrait 0 and the NPC portrait. It locks the dpad, but
	 * closeStoreCaption does not unlock it, so STORE_CANCEL calls unlockDpad itself.
	 */
	public void displayStoreCaption() {
		this.closeStoreCaption();
		int npcResId = getNpcBmpId(f_mainClass.ENGINE.npcNum);
		m_storeCaptionView = new StoreCaptionView(f_context, 0, npcResId);
		m_storeCaptionView.setOnClickListener(this);
		this.addView(m_storeCaptionView, new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
		this.lockDpad();
		m_storeCaptionView.setNextText(f_mainClass.ENGINE, f_mainClass.ENGINE.talkCh, f_mainClass.ENGINE.tmp_str1);
	}
	
	/**
	 * Removes and cleans the store caption only; the dpad lock is left as it is.
	 */
	public void closeStoreCaption() {
		if(m_storeCaptionView != null) {
			this.removeView(m_storeCaptionView);
			m_storeCaptionView.cleanUp();
			m_storeCaptionView = null;
		}
	}
	
	/**
	 * Lists five combine entries from SITEM with the sell item images, and uses COMBINE_BACK as
	 * the back id.
	 */
	public void displayCombineStore() {
		this.closeCombineStore();
		m_combineListView = new CombineListView(f_context,
				5, f_mainClass.PAINT.sellItemImg, f_mainClass.ENGINE.SITEM, null, ButtonID.COMBINE_BACK);
		m_combineListView.setOnClickListener(this);
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
		lp.addRule(RelativeLayout.CENTER_IN_PARENT);
		this.addView(m_combineListView, lp);
		this.lockDpad();
	}
	
	/**
	 * Clears the corner buttons and unlocks the dpad, but only when the list is shown.
	 */
	public void closeCombineStore() {
		if(m_combineListView != null) {
			this.removeView(m_combineListView);
			this.visibleDtermineButtons(-1, -1);
			m_combineListView = null;
			this.unlockDpad();
		}
	}
	
	/**
	 * The view is built from ENGINE.cur[0]: that index picks the SITEM entry and its image, and
	 * sellItemImg entries 5 and 6 are passed as the extra images.
	 */
	public void displayCombineView(int _index) {
		this.closeCombineView();
		m_combineView = new CombineView(f_context, f_mainClass.ENGINE.SITEM[f_mainClass.ENGINE.cur[0]], f_mainClass.ENGINE.cur[0],
				f_mainClass.PAINT.sellItemImg[f_mainClass.ENGINE.cur[0]],
				f_mainClass.PAINT.sellItemImg[5], f_mainClass.PAINT.sellItemImg[6]);
		
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		lp.addRule(RelativeLayout.CENTER_IN_PARENT);
		m_combineView.setOnClickListener(this);
		this.addView(m_combineView, lp);
	}
	
	/**
	 * Removes and cleans the combine view; the list under it stays.
	 */
	public void closeCombineView() {
		if(m_combineView != null) {
			this.removeView(m_combineView);
			m_combineView.cleanUp();
			m_combineView = null;
		}
	}
	
	/**
	 * Any tab layout is dropped first. For NPC number 4 no trade tabs appear; otherwise a two-tab
	 * layout opens on the buy list (the true flag), built from the hero's money, the store items
	 * and the inventory.
	 */
	public void displayTrade() {
		if(m_tab != null) { removeView(m_tab); m_tab = null; }
		if(f_mainClass.ENGINE.npcNum != 4) {
			m_tab = new TabLayout(f_context, 2);
			m_tab.setOnClickListener(this);
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
			lp.addRule(RelativeLayout.CENTER_IN_PARENT);
			this.addView(m_tab, lp);
			m_tab.measure(f_dm.widthPixels, f_dm.heightPixels);
			m_buyInvenView = new TradeInvenView(f_context, true,
					f_mainClass.ENGINE.H_money, f_mainClass.ENGINE.SITEM, f_mainClass.PAINT.sellItemImg,
					f_mainClass.ENGINE.INVEN, f_mainClass.PAINT.invenItemImg);
			m_buyInvenView.setOnClickListener(this);
			m_tab.selectTab(0, m_buyInvenView, ButtonID.TAB_TRADE_BACK, -1);
		}
	}
	
	/**
	 * Built from the engine with TELEPORT_BACK as its back id; the dpad is locked and the corner
	 * buttons cleared.
	 */
	public void displayTeleportView() {
		this.closeTeleportView();
		m_teleportView = new TeleportListView(f_context, f_mainClass.ENGINE, ButtonID.TELEPORT_BACK);
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		lp.addRule(RelativeLayout.CENTER_IN_PARENT);
		m_teleportView.setOnClickListener(this);
		this.addView(m_teleportView, lp);
		this.lockDpad();
		this.visibleDtermineButtons(-1, -1);
	}
	
	/**
	 * Unlocks the dpad and clears the buttons only when the view was shown.
	 */
	public void closeTeleportView() {
		if(m_teleportView != null) {
			this.removeView(m_teleportView);
			m_teleportView = null;
			this.visibleDtermineButtons(-1, -1);
			this.unlockDpad();
		}
	}
	
	/**
	 * Every click first plays its sound and is then routed by main state. The main menu, status,
	 * map and game menu states return after their own handler. Play, talk, ending and any other
	 * state fall through to the shared handlers at the end, which check their own overlay or state
	 * before acting.
	 */
	public void onClick(View v) {
		int viewID = v.getId();
		byte state = f_mainClass.getMainState();
		this.playClickSoundEffect(state, viewID);
		switch(f_mainClass.getMainState()) {
		case GameState.MAINSTATE_MAINMENU: {
			this.OnClickInMainMenu(viewID);
		} return;
		case GameState.MAINSTATE_ISPLAY: {
			this.OnClickDayView(viewID);
		} break;
		case GameState.MAINSTATE_GAMESTATUS: {
			this.OnClickInStatus(viewID);
		} return;
		case GameState.MAINSTATE_TALK: {
			this.OnClickCaption(viewID);
		} break;
		case GameState.MAINSTATE_MAP: {
			if(viewID == ButtonID.MAP_BACK) {
				this.closeMap();
				f_keyTranslator.cancel();
			}
		} return;
		case GameState.MAINSTATE_GAMEMENU: {
			this.OnClickGameMenu(viewID);
		} return;
		case GameState.MAINSTATE_ENDING:
		case GameState.MAINSTATE_ENDSAVE: {
			switch(viewID) {
			case ButtonID.ENDING_VIEW: {
				this.closeEndingView();
				// Leaving the ending goes back to main state 2 with a fresh engine, as game over
				// and exit to title do. The shared handlers below still run with id 3370, which
				// none of them handle.
				f_mainClass.ENGINE = new GameEngine(f_mainClass);
				f_mainClass.setMainState(GameState.MAINSTATE_MAINMENU);
				break;
			}}
		}
		}
		// These run in turn on every id that reaches here, and each ignores ids it does not
		// handle.
		this.OnClickTitle(viewID);
		this.OnClickStoreAndTrade(viewID);
		this.OnClickCombineStore(viewID);
		this.OnClickTelePort(viewID);
		this.OnClickIntro(viewID);
	}
	
	/**
	 * A tap on the day banner enters the map state, unless a mini map is already open.
	 */
	private void OnClickDayView(int _viewId) {
		switch(_viewId) {
		case ButtonID.DAY_VIEW: {
			if(m_miniMapView == null) {
				f_mainClass.setMainState(GameState.MAINSTATE_MAP);
			}
		} break;
		}
	}
	
	/**
	 * Skip is honoured only while an intro view exists; it sends skip and removes the view.
	 */
	private void OnClickIntro(int _viewId) {
		if(m_introView != null) {
			switch(_viewId) {
			case ButtonID.INTRO_SKIP: {
				f_keyTranslator.skip();
				this.closeIntro();
			} break;
			}
		}
	}
	
	/**
	 * A row takes effect only when the view reports it teleportable. The view is then closed, the
	 * sub mapper emptied and moved to the row (row 0 needs no move), the choice sent as a select,
	 * and both mappers reset.
	 */
	private void OnClickTelePort(int _viewId) {
		if(m_teleportView != null) {
			switch(_viewId) {
				case ButtonID.VERTICAL_LIST_0: {
					if(m_teleportView.isTeleportable(0)) {
						this.closeTeleportView();
						while(f_subKeyMapper.cancel() > 0);
						f_keyTranslator.select();
						f_subKeyMapper.initialize();
						f_statusKeyMapper.initialize();
					}
				} break;
				case ButtonID.VERTICAL_LIST_1: {
					if(m_teleportView.isTeleportable(1)) {
						this.closeTeleportView();
						while(f_subKeyMapper.cancel() > 0);
						f_subKeyMapper.move(0, 0, 0, 1);
						f_keyTranslator.select();
						f_subKeyMapper.initialize();
						f_statusKeyMapper.initialize();
					}
				} break;
				case ButtonID.VERTICAL_LIST_2: {
					if(m_teleportView.isTeleportable(2)) {
						this.closeTeleportView();
						while(f_subKeyMapper.cancel() > 0);
						f_subKeyMapper.move(0, 0, 0, 2);
						f_keyTranslator.select();
						f_subKeyMapper.initialize();
						f_statusKeyMapper.initialize();
					}
				} break;
				case ButtonID.VERTICAL_LIST_3: {
					if(m_teleportView.isTeleportable(3)) {
						this.closeTeleportView();
						while(f_subKeyMapper.cancel() > 0);
						f_subKeyMapper.move(0, 0, 0, 3);
						f_keyTranslator.select();
						f_subKeyMapper.initialize();
						f_statusKeyMapper.initialize();
					}
				} break;
				case ButtonID.VERTICAL_LIST_4: {
					if(m_teleportView.isTeleportable(4)) {
						this.closeTeleportView();
						while(f_subKeyMapper.cancel() > 0);
						f_subKeyMapper.move(0, 0, 0, 4);
						f_keyTranslator.select();
						f_subKeyMapper.initialize();
						f_statusKeyMapper.initialize();
					}
				} break;
				// Back closes the list, resets the sub mapper and sends cancel.
				case ButtonID.TELEPORT_BACK: {
					this.closeTeleportView();
					f_subKeyMapper.initialize();
					f_keyTranslator.cancel();
				} break;
			}
		}
	}
	
	/**
	 * While only the list shows, a row tap empties the sub mapper, moves to that row, sends select
	 * and opens the combine view. Otherwise the cancel and OK of the combine view are handled.
	 */
	private void OnClickCombineStore(int _viewId) {
		if(m_combineView == null && m_combineListView != null) {
			switch(_viewId) {
				case ButtonID.VERTICAL_LIST_0: {
					while(f_subKeyMapper.cancel() > 0);
					f_keyTranslator.select();
					this.displayCombineView(0);
				} break;
				case ButtonID.VERTICAL_LIST_1: {
					while(f_subKeyMapper.cancel() > 0);
					f_subKeyMapper.move(0, 0, 0, 1);
					f_keyTranslator.select();
					this.displayCombineView(1);
				} break;
				case ButtonID.VERTICAL_LIST_2: {
					while(f_subKeyMapper.cancel() > 0);
					f_subKeyMapper.move(0, 0, 0, 2);
					f_keyTranslator.select();
					this.displayCombineView(2);
				} break;
				case ButtonID.VERTICAL_LIST_3: {
					while(f_subKeyMapper.cancel() > 0);
					f_subKeyMapper.move(0, 0, 0, 3);
					f_keyTranslator.select();
					this.displayCombineView(3);
				} break;
				case ButtonID.VERTICAL_LIST_4: {
					while(f_subKeyMapper.cancel() > 0);
					f_subKeyMapper.move(0, 0, 0, 4);
					f_keyTranslator.select();
					this.displayCombineView(4);
				} break;
				// Back resets the sub mapper, sends cancel and closes the list, which also unlocks
				// the dpad.
				case ButtonID.COMBINE_BACK: {
					f_subKeyMapper.initialize();
					f_keyTranslator.cancel();
					this.closeCombineStore();
					this.visibleDtermineButtons(-1, -1);
				} break;
			}
		} else {
			switch(_viewId) {
			case ButtonID.COMBINE_CANCEL: {
				f_keyTranslator.cancel();
				this.closeCombineView();
			} break;
			// itemMix runs, then checkMessageState reads the engine's message. Only the success
			// message closes the view and plays the key sound; any other message keeps the view
			// and plays the refusal sound.
			case ButtonID.COMBINE_OK: {
				f_mainClass.ENGINE.itemMix();
				if(this.checkMessageState()) {
					this.closeCombineView();
					f_keyTranslator.cancel();
					f_soundManager.playSoundEffect(R.raw.key);
				} else {
					f_soundManager.playSoundEffect(R.raw.no);
				}
			}
			}
		}
	}
	
	private void OnClickGameMenu(int _viewId) {
		// With no confirmation pending, the menu buttons act; once f_finalDecision is set, only
		// the confirmation ids are handled.
		if(f_finalDecision == null) {
			switch(_viewId) {
				case ButtonID.GAMEMENU_CONTINUE: {
					this.closeGameMenu();
					f_subKeyMapper.initialize();
					f_keyTranslator.cancel();
					this.visibleDtermineButtons(-1,-1);
				} break;
				// Saving moves the sub mapper to row 1 and shows 24 save slots in the parchment.
				case ButtonID.GAMEMENU_SAVE: {
					while(f_subKeyMapper.cancel() > 0);
					f_subKeyMapper.move(0, 0, 0, 1);
					String[] saves = getSaveSlotStrings(false);
					m_saveSlots = new SaveSlots(f_context, saves, false);
					changeViewInParchment(R.string.gamemenu_save, m_saveSlots, m_gameMenu, ButtonID.GAMEMENU_SAVE_BACK, -1);
				} break;
				case ButtonID.GAMEMENU_OPTION: {
					m_optionView = new OptionView(f_context);
					// The options view starts from the stored flags, each stored as 1 for on.
					DBAdapter dba = DBAdapter.getInstance();
					m_optionView.init(dba.getBgmOptionData() == 1, dba.getSoundEffectOptionData() == 1, dba.getVibratorOptionData() == 1, dba.getAntialiasingOptionData() == 1);
					changeViewInParchment(R.string.gamemenu_option, m_optionView, m_gameMenu, ButtonID.GAMEMENU_OPTION_BACK, -1);
				} break;
				case ButtonID.GAMEMENU_HELP: {
					m_helpView = new HelpView(f_context);
					changeViewInParchment(R.string.gamemenu_help, m_helpView, m_gameMenu, ButtonID.GAMEMENU_HELP_BACK, -1);
				} break;
				// Returning to the main menu first asks for confirmation inside the parchment.
				case ButtonID.GAMEMENU_MAINMENU: {
					while(f_subKeyMapper.cancel() > 0);
					f_finalDecision = new FinalDecision(f_context, R.string.gamemenu_mainmenu_final, -1, -1);
					changeViewInParchment(R.string.gamemenu_mainmenu, f_finalDecision, m_gameMenu, ButtonID.GAMEMENU_MAINMENU_FINAL_NO, ButtonID.GAMEMENU_MAINMENU_FINAL_YES);
				} break;
				// Leaving options writes them back through saveOptions before the game menu
				// returns.
				case ButtonID.GAMEMENU_OPTION_BACK: {
					saveOptions();
					changeViewInParchment(R.string.gamemenu_title, m_gameMenu, m_optionView, -1, -1);
				} break;
				case ButtonID.GAMEMENU_SAVE_BACK: {
					while(f_subKeyMapper.cancel() > 0);
					changeViewInParchment(R.string.gamemenu_title, m_gameMenu, m_saveSlots, -1, -1);
				} break;
				case ButtonID.GAMEMENU_HELP_BACK: {
					changeViewInParchment(R.string.gamemenu_title, m_gameMenu, m_helpView, -1, -1);
				} break;
				// Slots 1 to 3 have their own no and yes ids, and their yes branches replay key
				// sequences instead of calling saveFile.
				case ButtonID.SAVE_SLOT_1: {
					f_finalDecision = new FinalDecision(f_context, R.string.save_finaldecision, -1, -1);
					changeViewInParchment(R.string.gamemenu_save, f_finalDecision, m_saveSlots, ButtonID.SAVE_FIRST_FINAL_NO, ButtonID.SAVE_FIRST_FINAL_YES);
				} break;
				case ButtonID.SAVE_SLOT_2: {
					f_finalDecision = new FinalDecision(f_context, R.string.save_finaldecision, -1, -1);
					changeViewInParchment(R.string.gamemenu_save, f_finalDecision, m_saveSlots, ButtonID.SAVE_SECOND_FINAL_NO, ButtonID.SAVE_SECOND_FINAL_YES);
				} break;
				case ButtonID.SAVE_SLOT_3: {
					f_finalDecision = new FinalDecision(f_context, R.string.save_finaldecision, -1, -1);
					changeViewInParchment(R.string.gamemenu_save, f_finalDecision, m_saveSlots, ButtonID.SAVE_THIRD_FINAL_NO, ButtonID.SAVE_THIRD_FINAL_YES);
				} break;
				case ButtonID.SAVE_SLOT_4:
				case ButtonID.SAVE_SLOT_5:
				case ButtonID.SAVE_SLOT_6:
				case ButtonID.SAVE_SLOT_7:
				case ButtonID.SAVE_SLOT_8:
				case ButtonID.SAVE_SLOT_9:
				case ButtonID.SAVE_SLOT_10:
				case ButtonID.SAVE_SLOT_11:
				case ButtonID.SAVE_SLOT_12:
				case ButtonID.SAVE_SLOT_13:
				case ButtonID.SAVE_SLOT_14:
				case ButtonID.SAVE_SLOT_15:
				case ButtonID.SAVE_SLOT_16:
				case ButtonID.SAVE_SLOT_17:
				case ButtonID.SAVE_SLOT_18:
				case ButtonID.SAVE_SLOT_19:
				case ButtonID.SAVE_SLOT_20:
				case ButtonID.SAVE_SLOT_21:
				case ButtonID.SAVE_SLOT_22:
				case ButtonID.SAVE_SLOT_23:
				case ButtonID.SAVE_SLOT_24: {
					// Higher slots map to a yes id of 5001 plus the slot's offset from SAVE_SLOT_1
					// and share 6000 as their no id. If SAVE_SLOT_4 is SAVE_SLOT_1 + 3, it gets
					// 5004, which the 5004 branch below saves to index 3.
					int yesId = _viewId - ButtonID.SAVE_SLOT_1 + 5001;
					f_finalDecision = new FinalDecision(f_context, R.string.save_finaldecision, -1, -1);
					changeViewInParchment(R.string.gamemenu_save, f_finalDecision, m_saveSlots, 6000, yesId);
				} break;
			}
		} else {
			switch(_viewId) {
				// No returns the parchment to the game menu and clears the pending confirmation.
				case ButtonID.GAMEMENU_MAINMENU_FINAL_NO: {
					changeViewInParchment(R.string.gamemenu_title, m_gameMenu, f_finalDecision, -1, -1);
					f_finalDecision = null;
				} break;
				// Yes closes the menu and the confirmation, then replays up, select, select on the
				// key translator and resets both mappers.
				case ButtonID.GAMEMENU_MAINMENU_FINAL_YES: {
					this.closeGameMenu();
					this.closeFinalDecision();
					this.visibleDtermineButtons(-1,-1);
					f_keyTranslator.moveUp();
					f_keyTranslator.select();
					f_keyTranslator.select();
					f_subKeyMapper.initialize();
					f_statusKeyMapper.initialize();
				} break;
				case ButtonID.SAVE_FIRST_FINAL_NO: {
					changeViewInParchment(R.string.gamemenu_save, m_saveSlots, f_finalDecision, ButtonID.GAMEMENU_SAVE_BACK, -1);
					f_finalDecision = null;
				} break;
				// Each of the first three slots replays its own fixed key sequence, then shows the
				// game menu again and clears the confirmation.
				case ButtonID.SAVE_FIRST_FINAL_YES: {
					f_keyTranslator.select();
					f_keyTranslator.select();
					f_keyTranslator.moveRight();
					f_keyTranslator.select();
					changeViewInParchment(R.string.gamemenu_title, m_gameMenu, f_finalDecision, -1, -1);
					f_finalDecision = null;
				} break;
				case ButtonID.SAVE_SECOND_FINAL_NO: {
					changeViewInParchment(R.string.gamemenu_save, m_saveSlots, f_finalDecision, ButtonID.GAMEMENU_SAVE_BACK, -1);
					f_finalDecision = null;
				} break;
				case ButtonID.SAVE_SECOND_FINAL_YES: {
					f_keyTranslator.select();
					f_keyTranslator.moveRight();
					f_keyTranslator.select();
					f_keyTranslator.moveRight();
					f_keyTranslator.select();
					changeViewInParchment(R.string.gamemenu_title, m_gameMenu, f_finalDecision, -1, -1);
					f_finalDecision = null;
				} break;
				case ButtonID.SAVE_THIRD_FINAL_NO: {
					changeViewInParchment(R.string.gamemenu_save, m_saveSlots, f_finalDecision, ButtonID.GAMEMENU_SAVE_BACK, -1);
					f_finalDecision = null;
				} break;
				case ButtonID.SAVE_THIRD_FINAL_YES: {
					f_keyTranslator.select();
					f_keyTranslator.moveLeft();
					f_keyTranslator.select();
					f_keyTranslator.moveRight();
					f_keyTranslator.select();
					changeViewInParchment(R.string.gamemenu_title, m_gameMenu, f_finalDecision, -1, -1);
					f_finalDecision = null;
				} break;
				case 5004:
				case 5005:
				case 5006:
				case 5007:
				case 5008:
				case 5009:
				case 5010:
				case 5011:
				case 5012:
				case 5013:
				case 5014:
				case 5015:
				case 5016:
				case 5017:
				case 5018:
				case 5019:
				case 5020:
				case 5021:
				case 5022:
				case 5023:
				case 5024:
				{
					// The yes id minus 5001 is the save index: 5004 saves index 3 and 5024 saves
					// index 23.
					int index = _viewId - 5001;
					f_mainClass.ENGINE.saveFile(index);
					while(f_subKeyMapper.cancel() > 0);
					changeViewInParchment(R.string.gamemenu_title, m_gameMenu, f_finalDecision, -1, -1);
					f_finalDecision = null;
				} break;
				// No for slots 4 to 24 goes back to the slot list.
				case 6000: {
					changeViewInParchment(R.string.gamemenu_save, m_saveSlots, f_finalDecision, ButtonID.GAMEMENU_SAVE_BACK, -1);
					f_finalDecision = null;
				} break;
			}
		}
	}
	
	/**
	 * A tap on the title sends select only while the main state is the title state.
	 */
	private void OnClickTitle(int _viewId) {
		if(f_mainClass.getMainState() == GameState.MAINSTATE_TITLE) {
			switch(_viewId) {
			case ButtonID.TITLE_TABED: {
				f_keyTranslator.select();
			} break;
			}
		}
	}
	
	/**
	 * Runs for every click that reaches the shared handlers, so the store ids are matched in any
	 * state.
	 */
	private void OnClickStoreAndTrade(int _viewId) {
		switch(_viewId) {
			// Trade closes the caption, sends select and opens the trade tabs; talk sends a right
			// move and a select; cancel sends cancel, closes the caption and unlocks the dpad.
			case ButtonID.STORE_TRADE: {
				this.closeStoreCaption();
				f_keyTranslator.select();
				this.displayTrade();
			} break;
			case ButtonID.STORE_TALK: {
				this.closeStoreCaption();
				f_keyTranslator.moveRight();
				f_keyTranslator.select();
				this.visibleDtermineButtons(-1, -1);
				this.closeStoreCaption();
			} break;
			case ButtonID.STORE_CANCEL: {
				f_keyTranslator.cancel();
				this.visibleDtermineButtons(-1, -1);
				this.closeStoreCaption();
				this.unlockDpad();
			} break;
		}
		// The rest runs only while a buy or sell list exists, and tab switches and back are
		// handled only while no trade view is open.
		if(m_sellInvenView != null || m_buyInvenView != null) {
			if(m_tradeView == null) {
				switch(_viewId) {
					// The buy tab rebuilds its list after the status mapper is cancelled and
					// pointed at column 0.
					case ButtonID.TAB_FIRST: {
						while(f_subKeyMapper.cancel() > 0);
						f_statusKeyMapper.cancel();
						f_statusKeyMapper.move(0, 0, 0, 0);
						m_buyInvenView = new TradeInvenView(f_context, true,
								f_mainClass.ENGINE.H_money, f_mainClass.ENGINE.SITEM, f_mainClass.PAINT.sellItemImg,
								f_mainClass.ENGINE.INVEN, f_mainClass.PAINT.invenItemImg);
						m_buyInvenView.setOnClickListener(this);
						m_tab.selectTab(0, m_buyInvenView, ButtonID.TAB_TRADE_BACK, -1);
					} break;
					// Switching to sell nulls the buy list, so invenView below resolves to the
					// sell list.
					case ButtonID.TAB_SECOND: {
						while(f_subKeyMapper.cancel() > 0);
						f_statusKeyMapper.cancel();
						f_statusKeyMapper.move(0,0,1,0);
						m_sellInvenView = new TradeInvenView(f_context, false,
								f_mainClass.ENGINE.H_money, f_mainClass.ENGINE.SITEM, f_mainClass.PAINT.sellItemImg,
								f_mainClass.ENGINE.INVEN, f_mainClass.PAINT.invenItemImg);
						m_sellInvenView.setOnClickListener(this);
						m_tab.selectTab(1, m_sellInvenView, ButtonID.TAB_TRADE_BACK, -1);
						m_buyInvenView = null;
					} break;
					// Back empties the sub mapper, resets the status mapper, removes the tabs and
					// nulls both lists.
					case ButtonID.TAB_TRADE_BACK: {
						this.visibleDtermineButtons(-1, -1);
						this.unlockDpad();
						while(f_subKeyMapper.cancel() > 0);
						f_statusKeyMapper.initialize();
						f_statusKeyMapper.cancelWithoutRecord();
						this.removeView(m_tab);
						m_tab = null;
						m_sellInvenView = null;
						m_buyInvenView = null;
					} break;
				}
			}
			// The buy list is used whenever it exists.
			TradeInvenView invenView;
			if(m_buyInvenView != null) {
				invenView = m_buyInvenView;
			} else {
				invenView = m_sellInvenView;
			}
			// Item ids are 100000 or more and carry the item index in their last two digits, so
			// 100007 opens index 7. A buy reads the item from SITEM, a sell from INVEN.
			if(_viewId >= 100000 && m_tradeView == null) {
				int selectedItemIndex = _viewId % 100;
				G_Item item;
				if(invenView.isBuy()) {
					item = f_mainClass.ENGINE.SITEM[selectedItemIndex];
				} else {
					item = f_mainClass.ENGINE.INVEN[selectedItemIndex];
				}
				m_tradeView = new TradeView(f_context, invenView.getItemImg(selectedItemIndex), item, f_mainClass.ENGINE.H_money, invenView.isBuy());
				m_tradeView.setOnClickListener(this);
				RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				lp.addRule(RelativeLayout.CENTER_IN_PARENT);
				// Buy lists use a three-column grid through clickSellItem, and sell lists a
				// four-column grid through clickItem plus one more select. Index 7 goes to column
				// 1, row 2 in the first and column 3, row 1 in the second.
				if(invenView.isBuy()) {
					this.clickSellItem(selectedItemIndex);
				} else {
					this.clickItem(selectedItemIndex);
					f_keyTranslator.select();
				}
				this.addView(m_tradeView, lp);
			} else {
				switch(_viewId) {
					// Left and right send a key move only when the trade view accepted the change.
					case ButtonID.TRADE_LEFT: { // decrease
						if(m_tradeView.decrease(invenView.isBuy())) {
							f_keyTranslator.moveLeft();
						}
					} break; 
					case ButtonID.TRADE_RIGHT: { // increase
						if(m_tradeView.increase(invenView.isBuy())) {
							f_keyTranslator.moveRight();
						}
					} break;
					// A sell was opened with one extra select, so it sends one more cancel before
					// the trade view goes.
					case ButtonID.TRADE_CANCEL: {
						if(!invenView.isBuy()) f_keyTranslator.cancel();
						f_keyTranslator.cancel();
						this.removeView(m_tradeView);
						m_tradeView = null;
					} break;
					// A trade goes through only when it is affordable and the item is not
					// equipped. Buying into a full inventory sends select, plays the refusal sound
					// and keeps the view. Otherwise the view closes, select is sent, the inventory
					// images reload and the current tab's list is rebuilt with the money sound.
					case ButtonID.TRADE_OK: { // determin
						if(m_tradeView.isBuyable(invenView.isBuy()) && !m_tradeView.isEquip()) {
							if(isInvenFull() && invenView.isBuy()) {
								f_keyTranslator.select();
								f_soundManager.playSoundEffect(R.raw.no);
								break;
							}
							this.removeView(m_tradeView);
							m_tradeView = null;
							f_keyTranslator.select();
							f_mainClass.PAINT.loadInvenImg();
							if(!invenView.isBuy()) {
								m_sellInvenView = new TradeInvenView(f_context, false,
										f_mainClass.ENGINE.H_money, f_mainClass.ENGINE.SITEM, f_mainClass.PAINT.sellItemImg,
										f_mainClass.ENGINE.INVEN, f_mainClass.PAINT.invenItemImg);
								m_sellInvenView.setOnClickListener(this);
								m_tab.selectTab(1, m_sellInvenView, ButtonID.TAB_TRADE_BACK, -1);
								f_soundManager.playSoundEffect(R.raw.money);
							} else {
								m_buyInvenView = new TradeInvenView(f_context, true,
										f_mainClass.ENGINE.H_money, f_mainClass.ENGINE.SITEM, f_mainClass.PAINT.sellItemImg,
										f_mainClass.ENGINE.INVEN, f_mainClass.PAINT.invenItemImg);
								m_buyInvenView.setOnClickListener(this);
								m_tab.selectTab(0, m_buyInvenView, ButtonID.TAB_TRADE_BACK, -1);
								f_soundManager.playSoundEffect(R.raw.money);
							}
						} else {
							// Refusals show a toast saying why: the gear is equipped, or there is
							// not enough money.
							if(m_tradeView.isEquip()) {
								ToastMessage.toasting(R.string.trade_equip);
								f_soundManager.playSoundEffect(R.raw.no);
							} else {
								ToastMessage.toasting(R.string.trade_notenoughmoney);
								f_soundManager.playSoundEffect(R.raw.no);
							}
						}
					} break;
				}
			}
		}
	}
	
	private void OnClickCaption(int _viewId) {
		if(m_captionView != null) {
			switch(_viewId) {
			// Each tap sends select and asks for the next page; when setNextText returns false the
			// caption closes.
			case ButtonID.CAPTION_NEXT_TEXT: {
				synchronized(m_captionView) {
					f_keyTranslator.select();
					if(m_captionView != null &&
						!m_captionView.setNextText(f_mainClass.ENGINE, f_mainClass.ENGINE.talkCh, f_mainClass.ENGINE.tmp_str1)) {
						closeCaption();
					}
				}
			} break;
			}
		}
	}
	
	private void OnClickInStatus(int _viewId) {
		// Tab switching runs only in the status state with no item, slot or quest detail view
		// open, so a tab tap under one of those dialogs is ignored.
		if(f_mainClass.getMainState() == GameState.MAINSTATE_GAMESTATUS // 인 스테이터스 - POP_3_STATUS
				&& m_itemView == null && m_slotView == null && m_questView == null) { // 해당 뷰가 없는 경우
				switch(_viewId) {
				// Each tab first moves the status mapper to its column through clickStatusTab and
				// then puts its view in the tab layout.
				case ButtonID.TAB_FIRST: { // 인포
					this.clickStatusTab(0);
					m_heroInfo = new HeroInfo(f_context, f_mainClass.ENGINE);
					m_tab.selectTab(0, m_heroInfo, ButtonID.TAB_BACK, -1);
				} break;
				case ButtonID.TAB_SECOND: { // 스텟
					this.clickStatusTab(1);
					m_heroStat = new HeroStat(f_context, f_mainClass.ENGINE.H_job,
							f_mainClass.ENGINE.H_statusPoint, f_mainClass.ENGINE.H_Str, f_mainClass.ENGINE.H_Dex, f_mainClass.ENGINE.H_Vit, f_mainClass.ENGINE.H_Wiz, f_mainClass.ENGINE.H_Int);
					m_heroStat.setOnClickListener(this);
					// With points to spend, the stat view opens with the first stat selected and
					// back/OK buttons; without points it gets only back.
					if(f_mainClass.ENGINE.H_statusPoint > 0) {
						f_subKeyMapper.select();
						f_subKeyMapper.move(0, 0, 0, 0);
						m_heroStat.select(0);
						m_tab.selectTab(1, m_heroStat, ButtonID.STAT_BACK, ButtonID.STAT_OK);
					} else {
						m_tab.selectTab(1, m_heroStat, ButtonID.TAB_BACK, -1);
					}
				} break;
				case ButtonID.TAB_THIRD: { // 장비
					this.clickStatusTab(2);
					// Status images are loaded before PAINT.invenItemImg is passed to the
					// inventory view.
					f_mainClass.PAINT.load_gameStatusImg();
					m_heroInven = new HeroInven(f_context, f_mainClass.ENGINE.INVEN, f_mainClass.PAINT.invenItemImg);
					m_heroInven.setOnClickListener(this);
					m_tab.selectTab(2, m_heroInven, ButtonID.TAB_BACK, -1);
				} break;
				case ButtonID.TAB_FOURTH: { // 스킬
					// Nulling the quest list keeps the quest click block below from reacting while
					// the skill tab shows; the quest tab nulls the skill list the same way.
					m_questList = null;
					this.clickStatusTab(3);
					final int JOB_SKILL_MAX = 5;
					String[] skillImgNames = new String[JOB_SKILL_MAX + 1];
					String[] skillTxtNames = new String[JOB_SKILL_MAX + 1];
					int[] colors = new int[JOB_SKILL_MAX + 1];
					skillImgNames[0] = "skillicon_def";
					skillTxtNames[0] = f_context.getResources().getString(R.string.skill_def_name);
					colors[0] = 0xFF804000;
					// Row 0 is the default skill and rows 1 to 5 are the job's skills, named from
					// tmp_str1. A row turns red and gets its level tag while H_Level is below 8
					// times the row number. At level 10, row 1 is normal and row 2 reads LV.16 in
					// red.
					for(int i = 1; i < JOB_SKILL_MAX + 1; i++) {
						skillImgNames[i] = "skillicon_" + f_mainClass.ENGINE.H_job + "_" + (i - 1);
						skillTxtNames[i] = f_mainClass.ENGINE.tmp_str1[i - 1];
						skillTxtNames[i] = skillTxtNames[i].trim();
						
						if(f_mainClass.ENGINE.H_Level < i * 8) {
							skillTxtNames[i] += " \t LV." + (i * 8);
							colors[i] = 0xFFFF0000;
						} else {
							colors[i] = 0xFF804000;
						}
					}
					m_skillList = new VerticalList(f_context, skillImgNames, skillTxtNames, colors);
					// Left text padding is 20 density-independent pixels, scaled by the screen
					// density.
					float density = DisplayInfo.getInstance().density;
					m_skillList.setTextPadding((int)(20 * density), 2, 0, 2);
					m_skillList.setOnClickListener(this);
					m_tab.selectTab(3, m_skillList, ButtonID.TAB_BACK, -1);
				} break;
				case ButtonID.TAB_FIFTH: { // 퀘스트
					m_skillList = null;
					this.clickStatusTab(4);
					
					final int MAX_IMG_SIZE = 2;
					String[] questImgNames = new String[MAX_IMG_SIZE];
					String[] questTxtNames = new String[MAX_IMG_SIZE];
					String[] questTxt = null;
					String[] targetTxts = new String[MAX_IMG_SIZE];
					questImgNames[0] = "missionicon";
					questImgNames[1] = "missionicon_sub";
					// The main quest counts as empty when its number is 0 or its state is 2 or 3.
					if(f_mainClass.ENGINE.quest_Num == 0
							|| f_mainClass.ENGINE.questState == 2 || f_mainClass.ENGINE.questState == 3) {
						questTxtNames[0] = f_context.getResources().getString(R.string.quest_empty);
						targetTxts[0] = "";
						// Only a finished or closed main quest gets the next-level hint; quest_Num
						// 0 gets no detail lines, whatever its state.
						if(f_mainClass.ENGINE.quest_Num > 0
								&& (f_mainClass.ENGINE.questState == 2 || f_mainClass.ENGINE.questState == 3)) {
							final int[] conLv =
							{5, 8, 13, 17, 20,
									22, 25, 26, 28, 30,
									0, 0, 0, 0, 33,
									36, 38, 41, 0, 0,
									0};
							questTxt = new String[1];
							// conLv is indexed by quest_Num - 1, one entry for each of the 21
							// quests. An entry of 0 shows the "no restriction" text instead of a
							// level, e.g. quest 11 through 14 and the last quest.
							if(conLv[f_mainClass.ENGINE.quest_Num - 1] != 0) {
								questTxt[0] = "NEXT LV." + conLv[f_mainClass.ENGINE.quest_Num - 1];
							} else {
								questTxt[0] = "NEXT. " + f_context.getResources().getString(R.string.quest_no_restrict);
							}
						}
					} else {
						// An active quest shows its trimmed name, its wrapped lines from tmp_str1
						// and its progress line.
						questTxtNames[0] = f_mainClass.ENGINE.questName[0].trim();
						questTxt = f_mainClass.ENGINE.tmp_str1;
						targetTxts[0] = getFirstQuestString();
					}
					
					String[] subQuestTxt;
					// The same empty test is applied to the sub quest. When it is empty,
					// tempSubQ_Num picks a hint: 1 and 3 share one string, 2 and 4 another, and
					// any other value shows nothing.
					if(f_mainClass.ENGINE.subquest_Num == 0
							|| f_mainClass.ENGINE.subquestState == 2 || f_mainClass.ENGINE.subquestState == 3) {
						questTxtNames[1] = f_context.getResources().getString(R.string.quest_empty);
						targetTxts[1] = "";
						subQuestTxt = new String[1];
						switch(f_mainClass.ENGINE.tempSubQ_Num) {
						case 1:
							subQuestTxt[0] = f_context.getResources().getString(R.string.quest_from_ethrine);
							break;
						case 2:
							subQuestTxt[0] = f_context.getResources().getString(R.string.quest_from_phillip);
							break;
						case 3:
							subQuestTxt[0] = f_context.getResources().getString(R.string.quest_from_ethrine);
							break;
						case 4:
							subQuestTxt[0] = f_context.getResources().getString(R.string.quest_from_phillip);
							break;
						default:
							subQuestTxt[0] = "";
							break;
						}
					} else {
						questTxtNames[1] = f_mainClass.ENGINE.questName[1];
						subQuestTxt = f_mainClass.ENGINE.tmp_str2;
						targetTxts[1] = getSecondQuestString();
					}
					
					m_questList = new QuestListView(f_context, questImgNames, questTxtNames, questTxt, subQuestTxt, targetTxts);
					m_questList.setOnClickListener(this);
					m_tab.selectTab(4, m_questList, ButtonID.TAB_BACK, -1);
				} break;
				// Back empties the sub mapper, resets the status mapper and closes the status
				// layout.
				case ButtonID.TAB_BACK: {
					while(f_subKeyMapper.cancel() > 0);
					f_statusKeyMapper.initialize();
					f_statusKeyMapper.cancelWithoutRecord();
					this.closeStatus();
				} break;
				}
		}
		// Stat editing runs while the tab is visible and shows a HeroStat with points left. A stat
		// tap selects that row, moves the sub mapper to it and restores back/OK. Left and right
		// give back or spend a point and send the matching key move. All of these return at once.
		if(m_tab != null && m_tab.getVisibility() == VISIBLE && m_heroStat != null && m_heroStat.getStatPoints() > 0) {
			switch(_viewId) {
				case ButtonID.STAT_STR: {
					m_heroStat.select(0);
					this.clickHeroStat(0);
					m_tab.setDeterminButtons(ButtonID.STAT_BACK, ButtonID.STAT_OK);
				} return;
				case ButtonID.STAT_DEX: {
					m_heroStat.select(1);
					this.clickHeroStat(1);
					m_tab.setDeterminButtons(ButtonID.STAT_BACK, ButtonID.STAT_OK);
				} return;
				case ButtonID.STAT_VIT: {
					m_heroStat.select(2);
					this.clickHeroStat(2);
					m_tab.setDeterminButtons(ButtonID.STAT_BACK, ButtonID.STAT_OK);
				} return;
				case ButtonID.STAT_WIS: {
					m_heroStat.select(3);
					this.clickHeroStat(3);
					m_tab.setDeterminButtons(ButtonID.STAT_BACK, ButtonID.STAT_OK);
				} return;
				case ButtonID.STAT_INT: {
					m_heroStat.select(4);
					this.clickHeroStat(4);
					m_tab.setDeterminButtons(ButtonID.STAT_BACK, ButtonID.STAT_OK);
				} return;
				case ButtonID.STAT_LEFT: {
					m_heroStat.cancelPoint();
					f_keyTranslator.moveLeft();
				} return;
				case ButtonID.STAT_RIGHT: {
					m_heroStat.consumePoint();
					f_keyTranslator.moveRight();
				} return;
			default: {
				// Back and OK act only while no visible confirmation is up. Back restores the
				// points and the plain tab back button; OK asks for confirmation only once every
				// point is spent.
				if(f_finalDecision == null || f_finalDecision.getVisibility() == INVISIBLE) {
					switch(_viewId) {
					case ButtonID.STAT_BACK: {
						m_tab.setDeterminButtons(ButtonID.TAB_BACK, -1);
						m_heroStat.unSelect();
						m_heroStat.initializeStatPoints();
						while(f_subKeyMapper.cancel() > 0);
					} return;
					case ButtonID.STAT_OK: {
						if(m_heroStat.isConsumeAllPoints()) {
							m_heroStat.setfinalDecisionDiscript();
							m_tab.setDeterminButtons(ButtonID.STAT_DECISION_NO, ButtonID.STAT_DECISION_YES);
							f_subKeyMapper.select();
						}
					} return;
					}
				}
				// Yes writes the chosen stats and the remaining points into the engine; no brings
				// back the back/OK pair. Here the confirmation is shown through the tab's own
				// buttons.
				switch(_viewId) {
				case ButtonID.STAT_DECISION_YES: {
					final int[] stats = m_heroStat.getHeroStats();
					f_mainClass.ENGINE.H_statusPoint = m_heroStat.getRemainPoints();
					f_mainClass.ENGINE.H_Str = stats[0];
					f_mainClass.ENGINE.H_Dex = stats[1];
					f_mainClass.ENGINE.H_Vit = stats[2];
					f_mainClass.ENGINE.H_Wiz = stats[3];
					f_mainClass.ENGINE.H_Int = stats[4];
					f_subKeyMapper.selectWithoutRecord();
					f_subKeyMapper.initialize();
					m_heroStat.unSelect();
					m_tab.setDeterminButtons(ButtonID.TAB_BACK, -1);
					closeFinalDecision();
				} return;
				case ButtonID.STAT_DECISION_NO: {
					m_heroStat.cancelfinalDecisionDiscript();
					m_tab.setDeterminButtons(ButtonID.STAT_BACK, ButtonID.STAT_OK);
					f_subKeyMapper.cancel();
				} return;
				}
			}}
		}
		
		// An inventory item tap, id 100000 or more, opens that item's view. Id 100012 gives index
		// 12, which clickItem maps to column 0, row 3.
		if(_viewId >= 100000 && m_itemView == null) { // 클릭된 아이템뷰가 없는 경우
			int selectedItemIndex = _viewId % 100;
			m_itemView = new ItemView(f_context, m_heroInven.getItemImage(selectedItemIndex), f_mainClass.ENGINE.INVEN[selectedItemIndex]);
			m_itemView.setOnClickListener(this);
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			lp.addRule(RelativeLayout.CENTER_IN_PARENT);
			this.clickItem(selectedItemIndex);
			// Gear that the hero's job cannot wear can only be dropped: the engine's explain
			// state (tmp_num 1) offers no equip row for it.
			View equip = m_itemView.findViewById(ButtonID.ITEM_EQUIP);
			if(equip != null && f_mainClass.ENGINE.tmp_num == 1) {
				equip.setVisibility(GONE);
			}
			this.addView(m_itemView, lp);
		}
		if(m_itemView != null && !m_itemView.isDelete() && m_slotView == null) { // 아이템 뷰가 있고 삭제모드가 아니면서 슬롯뷰가 없는 경우
			switch(_viewId) {
			// Equip and off fall through into use. Items of type 9 open the enchant view over the
			// item view, item number 110 closes the whole status screen, and any other item closes
			// its view and refreshes the inventory.
			case ButtonID.ITEM_EQUIP: {
			}
			case ButtonID.ITEM_OFF: {
			} // falls through
			case ButtonID.ITEM_USE: { // 장착/사용/언급을 클릭했을 때
				f_subKeyMapper.move(0, 0, 0, 0);
				f_subKeyMapper.selectWithoutRecord();
				if(m_itemView != null) {
					if(m_itemView.getItem().itemType != 9) {
						if(m_itemView.getItem().itemNum == 110) {
							this.removeView(m_itemView);
							m_itemView = null;
							while(f_subKeyMapper.cancel() > 0);
							f_statusKeyMapper.initialize();
							f_statusKeyMapper.cancelWithoutRecord();
							this.closeStatus();
						} else {
							this.removeView(m_itemView);
							m_itemView = null;
							m_heroInven.refresh(f_mainClass.ENGINE.INVEN, f_mainClass.PAINT.invenItemImg);
						}
					} else {
						// 인첸트
						if(m_enchantView != null) { this.removeView(m_enchantView); m_enchantView = null;}
						m_enchantView = new EnchantView(f_context, m_itemView.getItem().itemNum, f_mainClass.ENGINE.INVEN, f_mainClass.PAINT.invenItemImg);
						m_enchantView.setOnClickListener(this);
						RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
						lp.addRule(RelativeLayout.CENTER_IN_PARENT);
						this.addView(m_enchantView, lp);
					}
				}
			} break;
			case ButtonID.ITEM_DELETE: { // [삭제] 클릭했을 때
				// Delete moves the sub mapper to the view's delete row and switches the view to
				// its own confirmation.
				f_subKeyMapper.move(0, 0, m_itemView.getDeleteIndex(), 0);
				f_subKeyMapper.selectWithoutRecord();
				m_itemView.displayFinalDecision();
			} break;
			// Slot opens a slot view in mode 0 for this item, on top of the item view.
			case ButtonID.ITEM_SLOT: {  // [슬롯입력] 을 클릭했을 때
				f_subKeyMapper.move(0, 0, m_itemView.getSlotIndex(), 0);
				f_subKeyMapper.selectWithoutRecord();
				m_slotView = new SlotView(f_context, 0, m_dpad, m_itemView.getItem().itemNum, null, m_itemView.getItemImage());
				m_slotView.setOnClickListener(this);
				RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				lp.addRule(RelativeLayout.CENTER_IN_PARENT);
				this.addView(m_slotView, lp); // 슬롯입력뷰 (추가)
			} break;
			// Cancel calls cancel and then cancelWithoutRecord on the sub mapper before the item
			// view is removed and cleaned.
			case ButtonID.ITEM_CANCEL: { // 취소 선택
				f_subKeyMapper.cancel();
				f_subKeyMapper.cancelWithoutRecord();
				this.removeView(m_itemView);
				m_itemView.cleanUp();
				m_itemView = null;
			} break;
			}
		} else if(m_itemView != null && m_itemView.isDelete()) { // 아이템 삭제모드
			// In delete mode, no shows the item's basic info again; yes removes the view and
			// refreshes the inventory.
			switch(_viewId) {
			case ButtonID.ITEM_DELETE_DECISION_NO: { // [No] 를 눌렀을 때
				f_subKeyMapper.cancelWithoutRecord();
				f_subKeyMapper.cancel();
				m_itemView.displayBasicInfo();
			} break;
			case ButtonID.ITEM_DELETE_DECISION_YES: {// [Yes] 를 눌렀을 때
				f_subKeyMapper.selectWithoutRecord();
				f_subKeyMapper.cancel();
				this.removeView(m_itemView);
				m_itemView.cleanUp();
				m_itemView = null;
				m_heroInven.refresh(f_mainClass.ENGINE.INVEN, f_mainClass.PAINT.invenItemImg);
			} break;
			}
		}
		// With a slot view over an item view, SLOT_FIRST, SLOT_SECOND and SLOT_THIRD send zero,
		// one or two right moves and a select, then close both views and refresh the dpad slots.
		// Cancel closes only the slot view.
		if(m_itemView != null && m_slotView != null) { // 아이템뷰, 슬롯뷰 순서.
			switch(_viewId) {
			case ButtonID.SLOT_FIRST: { // 심볼 선택
				f_keyTranslator.select();
				this.removeView(m_slotView);
				m_slotView.cleanUp();
				m_slotView = null; // 슬롯뷰 (삭제)
				this.removeView(m_itemView);
				m_itemView.cleanUp();
				m_itemView = null; // 아이템 뷰 (삭제)
				this.initSlots();
			} break;
			case ButtonID.SLOT_SECOND: { // 심볼 선택
				f_keyTranslator.moveRight(); f_keyTranslator.select();
				this.removeView(m_slotView);
				m_slotView.cleanUp();
				m_slotView = null; // 슬롯뷰 (삭제)
				this.removeView(m_itemView);
				m_itemView.cleanUp();
				m_itemView = null; // 아이템 뷰 (삭제)
				this.initSlots();
			} break;
			case ButtonID.SLOT_THIRD: { // 심볼 선택
				f_keyTranslator.moveRight(); f_keyTranslator.moveRight();
				f_keyTranslator.select();
				this.removeView(m_slotView);
				m_slotView.cleanUp();
				m_slotView = null; // 슬롯뷰 (삭제)
				this.removeView(m_itemView);
				m_itemView.cleanUp();
				m_itemView = null; // 아이템 뷰 (삭제)
				this.initSlots();
			} break;
			case ButtonID.SLOT_CANCEL: {// 취소선택
				f_keyTranslator.cancel();
				f_subKeyMapper.cancel();
				this.removeView(m_slotView); // 슬롯뷰 삭제 아이템 뷰는 남겨둔다.
				m_slotView.cleanUp();
				m_slotView = null;
			} break;
			}
		} else {
			// The enchant view takes item taps. An enchantable type below level 5 moves the sub
			// mapper to the item's four-column cell and closes the enchant and item views, then
			// refreshes the inventory; level 5 or more only shows a toast.
			if(m_enchantView != null) {
				if(_viewId >= 100000) {
					int selectedItemIndex = _viewId % 100;
					if(m_enchantView.isEnchantable(f_mainClass.ENGINE.INVEN[selectedItemIndex].itemType)) {
						if(f_mainClass.ENGINE.INVEN[selectedItemIndex].itemLevel < 5) {
							f_subKeyMapper.move(0, 0, selectedItemIndex % 4, selectedItemIndex / 4);
							f_subKeyMapper.selectWithoutRecord();
							this.removeView(m_enchantView);
							m_enchantView = null;
							this.removeView(m_itemView);
							m_itemView.cleanUp();
							m_itemView = null;
							m_heroInven.refresh(f_mainClass.ENGINE.INVEN, f_mainClass.PAINT.invenItemImg);
						} else {
							ToastMessage.toasting(R.string.enchant_full_upgrade);
						}
					}
				} else {
					if(_viewId == ButtonID.ENCHANT_CANCEL) {
						f_keyTranslator.cancel();
						this.removeView(m_enchantView);
						m_enchantView = null;
						f_subKeyMapper.cancel();
						this.removeView(m_itemView);
						m_itemView.cleanUp();
						m_itemView = null;
					}
				}
			}
		}
		// Skill taps need no slot view open. jobSkillIndex is 5 times H_job, so job 1 uses skill
		// texts 5 to 9 in getSkillTxt; the default row passes 15, which falls to the default text.
		if(m_skillList != null && m_slotView == null) {
			int jobSkillIndex = 5 * f_mainClass.ENGINE.H_job;
			switch(_viewId) {
			case ButtonID.VERTICAL_LIST_0: { // D.S 를 클릭했을때
				while(f_subKeyMapper.cancel() > 0);
				f_subKeyMapper.selectWithoutRecord(); // 서브 매퍼 : 스텟 -> 스킬리스트뷰 
				f_subKeyMapper.selectWithoutRecord(); // 서브 매퍼 : 슬롯뷰
				m_slotView = new SlotView(f_context, 3, m_dpad, 15, f_context.getResources().getString(R.string.skill_def_name), getSkillTxt(15), "skillicon_def");
				m_slotView.setOnClickListener(this);
				displaySlotView(m_slotView);
			} break;
			// Row n needs H_Level above 8n − 1, that is at least 8, 16, 24, 32 or 40, the same
			// levels the list shows; below that the tap is ignored.
			case ButtonID.VERTICAL_LIST_1: { // 1번스킬 클릭했을 때
				if(f_mainClass.ENGINE.H_Level > 7) { // 8보다 작으면 선택이 되지 않는다.
					while(f_subKeyMapper.cancel() > 0);
					f_subKeyMapper.selectWithoutRecord();
					f_subKeyMapper.move(0, 0, 0, 1);
					f_subKeyMapper.selectWithoutRecord();
					m_slotView = new SlotView(f_context, 3, m_dpad, jobSkillIndex, f_mainClass.ENGINE.tmp_str1[0],
							getSkillTxt(jobSkillIndex), "skillicon_" + f_mainClass.ENGINE.H_job + "_0");
					m_slotView.setOnClickListener(this);
					displaySlotView(m_slotView);
				}
			} break;
			case ButtonID.VERTICAL_LIST_2: {
				if(f_mainClass.ENGINE.H_Level > 15) {
					while(f_subKeyMapper.cancel() > 0);
					f_subKeyMapper.selectWithoutRecord();
					f_subKeyMapper.move(0, 0, 0, 2);
					f_subKeyMapper.selectWithoutRecord();
					m_slotView = new SlotView(f_context, 3, m_dpad, jobSkillIndex + 1, f_mainClass.ENGINE.tmp_str1[1],
							getSkillTxt(jobSkillIndex + 1), "skillicon_" + f_mainClass.ENGINE.H_job + "_1");
					m_slotView.setOnClickListener(this);
					displaySlotView(m_slotView);
				}
			} break;
			case ButtonID.VERTICAL_LIST_3: {
				if(f_mainClass.ENGINE.H_Level > 23) {
					while(f_subKeyMapper.cancel() > 0);
					f_subKeyMapper.selectWithoutRecord();
					f_subKeyMapper.move(0, 0, 0, 3);
					f_subKeyMapper.selectWithoutRecord();
					m_slotView = new SlotView(f_context, 3, m_dpad, jobSkillIndex + 2, f_mainClass.ENGINE.tmp_str1[2],
							getSkillTxt(jobSkillIndex + 2), "skillicon_" + f_mainClass.ENGINE.H_job + "_2");
					m_slotView.setOnClickListener(this);
					displaySlotView(m_slotView);
				}
			} break;
			case ButtonID.VERTICAL_LIST_4: {
				if(f_mainClass.ENGINE.H_Level > 31) {
					while(f_subKeyMapper.cancel() > 0);
					f_subKeyMapper.selectWithoutRecord();
					f_subKeyMapper.move(0, 0, 0, 4);
					f_subKeyMapper.selectWithoutRecord();
					m_slotView = new SlotView(f_context, 3, m_dpad, jobSkillIndex + 3, f_mainClass.ENGINE.tmp_str1[3],
							getSkillTxt(jobSkillIndex + 3), "skillicon_" + f_mainClass.ENGINE.H_job + "_3");
					m_slotView.setOnClickListener(this);
					displaySlotView(m_slotView);
				}
			} break;
			case ButtonID.VERTICAL_LIST_5: {
				if(f_mainClass.ENGINE.H_Level > 39) {
					while(f_subKeyMapper.cancel() > 0);
					f_subKeyMapper.selectWithoutRecord();
					f_subKeyMapper.move(0, 0, 0, 5);
					f_subKeyMapper.selectWithoutRecord();
					m_slotView = new SlotView(f_context, 3, m_dpad, jobSkillIndex + 4, f_mainClass.ENGINE.tmp_str1[4],
							getSkillTxt(jobSkillIndex + 4), "skillicon_" + f_mainClass.ENGINE.H_job + "_4");
					m_slotView.setOnClickListener(this);
					displaySlotView(m_slotView);
				}
			} break;
			}
		} else if(m_slotView != null) {
			// After choosing a slot for a skill, one extra cancel is sent, unlike the item slot
			// branch above; slot cancel sends two cancels.
			switch(_viewId) {
			case ButtonID.SLOT_FIRST: { // 심볼 선택
				f_keyTranslator.select();
				f_keyTranslator.cancel();
				this.removeView(m_slotView);
				m_slotView.cleanUp();
				m_slotView = null;
				this.initSlots();
			} break;
			case ButtonID.SLOT_SECOND: { // 심볼 선택
				f_keyTranslator.moveRight(); f_keyTranslator.select();
				f_keyTranslator.cancel();
				this.removeView(m_slotView);
				m_slotView.cleanUp();
				m_slotView = null;
				this.initSlots();
			} break;
			case ButtonID.SLOT_THIRD: { // 심볼 선택
				f_keyTranslator.moveRight(); f_keyTranslator.moveRight();
				f_keyTranslator.select();
				f_keyTranslator.cancel();
				this.removeView(m_slotView);
				m_slotView.cleanUp();
				m_slotView = null;
				this.initSlots();
			} break;
			case ButtonID.SLOT_CANCEL: {// 취소선택
				f_keyTranslator.cancel();
				f_keyTranslator.cancel();
				
				this.removeView(m_slotView);
				m_slotView.cleanUp();
				m_slotView = null;
			} break;
			}
		}
		if(m_questList != null && m_questView == null && f_mainClass.ENGINE.quest_Num != 0
				&& f_mainClass.ENGINE.questState != 2 && f_mainClass.ENGINE.questState != 3) {
			// A quest row opens that quest's detail, as the key menu opens it: the row, then its
			// detail. The back button below undoes both steps.
			switch(_viewId) {
			case ButtonID.QUEST_FIRST:
			case ButtonID.QUEST_SECOND: {
				// Index 0 is the main quest, which reads tmp_str1; index 1 is the sub quest, which
				// reads tmp_str2 and needs a down move before the second select.
				final int index = _viewId - ButtonID.QUEST_FIRST;
				final String[] lines = index == 0 ? f_mainClass.ENGINE.tmp_str1 : f_mainClass.ENGINE.tmp_str2;
				String txt = f_mainClass.ENGINE.questName[index].trim() + "\n"
						+ (index == 0 ? getFirstQuestString() : getSecondQuestString()) + "\n\n";
				// The wrapped lines are joined as the quest list joins them.
				for(int i = 0; lines != null && i < lines.length; i++) {
					if(lines[i] != null) {
						txt += lines[i];
					}
				}
				f_keyTranslator.select();
				if(index == 1) {
					f_keyTranslator.moveDown();
				}
				f_keyTranslator.select();
				m_questView = new QuestView(f_context, txt);
				m_questView.setOnClickListener(this);
				RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				lp.addRule(RelativeLayout.CENTER_IN_PARENT);
				this.addView(m_questView, lp);
			} break;
			}
		} else if(m_questView != null) {
			// Back removes the detail view and sends two cancels, one for each select sent when it
			// opened.
			switch(_viewId) {
			case ButtonID.QUEST_CANCEL: { // [Back] 클릭시
				this.removeView(m_questView);
				m_questView = null;
				f_keyTranslator.cancel();
				f_keyTranslator.cancel();
			} break;
			}
		}
	}
	
	/**
	 * The first switch swaps the parchment's centre view for the menu buttons; the second handles
	 * hero choice, stats and save slots raised by those views.
	 */
	private void OnClickInMainMenu(int _viewId) {
		switch(_viewId) {
		case ButtonID.MAINMENU_START: {
			m_selectHeros = new SelectHeros(f_context);
			this.changeViewInParchment(R.string.select_hero_title, m_selectHeros, m_mainMenu, ButtonID.SELHERO_BACK, ButtonID.SELHERO_OK);
		} break;
		case ButtonID.MAINMENU_LOAD: {
			String[] txts = getSaveSlotStrings(true);
			m_saveSlots = new SaveSlots(f_context, txts, true);
			this.changeViewInParchment(R.string.mainmenu_load, m_saveSlots, m_mainMenu, ButtonID.SAVE_SLOT_BACK, -1);
		} break;
		case ButtonID.MAINMENU_OPTION: {
			m_optionView = new OptionView(f_context);
			DBAdapter dba = DBAdapter.getInstance();
			m_optionView.init(
					(dba.getBgmOptionData() == 1),
					(dba.getSoundEffectOptionData() == 1),
					(dba.getVibratorOptionData() == 1), 
					(dba.getAntialiasingOptionData() == 1));
			this.changeViewInParchment(R.string.gamemenu_option, m_optionView, m_mainMenu, ButtonID.MAINMENU_OPTION_BACK, -1);
		} break;
		case ButtonID.MAINMENU_HELP: {
			m_helpView = new HelpView(f_context);
			this.changeViewInParchment(R.string.gamemenu_title, m_helpView, m_mainMenu, ButtonID.MAINMENU_HELP_BACK, -1);
		} break;
		case ButtonID.MAINMENU_OPTION_BACK: {
			this.saveOptions();
			this.changeViewInParchment(R.string.gamemenu_title, m_mainMenu, m_optionView, -1, -1);
		} break;
		case ButtonID.MAINMENU_HELP_BACK: {
			this.changeViewInParchment(R.string.gamemenu_title, m_mainMenu, m_helpView, -1, -1);
		} break;
		case ButtonID.MAINMENU_IAP: {
			f_activity.startIapActivity();
		} break;
		}
		switch(_viewId) {
			case ButtonID.SELHERO_LEFT: {
				m_selectHeros.previousHero();
			} break;
			case ButtonID.SELHERO_RIGHT: {
				m_selectHeros.nextHero();
			} break;
			case ButtonID.SELHERO_HERO: case ButtonID.SELHERO_OK: {
				// set_ability runs once cur[0] holds the hero index, and the stat view then reads
				// the engine's points and stats.
				f_mainClass.ENGINE.cur[0] = (byte)m_selectHeros.getIndex();
				f_mainClass.ENGINE.set_ability();
				m_heroStat = new HeroStat(f_context, m_selectHeros.getIndex(),
						f_mainClass.ENGINE.H_statusPoint, f_mainClass.ENGINE.H_Str, f_mainClass.ENGINE.H_Dex, f_mainClass.ENGINE.H_Vit, f_mainClass.ENGINE.H_Wiz, f_mainClass.ENGINE.H_Int);
				this.changeViewInParchment(R.string.stat_title, m_heroStat, m_selectHeros, ButtonID.STAT_BACK, ButtonID.STAT_OK);
				m_heroStat.select(0);
			} break;
			// Back to the main menu also clears the corner buttons.
			case ButtonID.SELHERO_BACK: {
				this.changeViewInParchment(R.string.mainmenu_title, m_mainMenu, m_selectHeros, -1, -1);
				this.invisibleDtermineButtons();
			} break;
			default: {
			// Stat editing and its confirmation act only while the parchment is visible; which
			// branch runs depends on whether f_finalDecision is set.
			if(m_parchment != null && m_parchment.getVisibility() == VISIBLE) {
				if(f_finalDecision == null) {
					switch(_viewId) {
					case ButtonID.STAT_STR: { m_heroStat.select(0); } return;
					case ButtonID.STAT_DEX: { m_heroStat.select(1); } return;
					case ButtonID.STAT_VIT: { m_heroStat.select(2); } return;
					case ButtonID.STAT_WIS: { m_heroStat.select(3); } return;
					case ButtonID.STAT_INT: { m_heroStat.select(4); } return;
					case ButtonID.STAT_LEFT: { m_heroStat.cancelPoint(); } return;
					case ButtonID.STAT_RIGHT: { m_heroStat.consumePoint(); } return;
					case ButtonID.STAT_BACK: {
						this.changeViewInParchment(R.string.select_hero_title, m_selectHeros, m_heroStat, ButtonID.SELHERO_BACK, ButtonID.SELHERO_OK);
					} return;
					case ButtonID.STAT_OK: {
						if(m_heroStat.isConsumeAllPoints()) {
							f_finalDecision = new FinalDecision(f_context, R.string.stat_final_decision, -1, -1);
							this.changeViewInParchment(R.string.mainmenu_start, f_finalDecision, m_heroStat, ButtonID.STAT_DECISION_NO, ButtonID.STAT_DECISION_YES);
						} else {
							ToastMessage.toasting(R.string.toast_not_consume_all_points);
						}
					} return;
					}
				} else {
					switch(_viewId) {
					// Confirming zeroes the status points, writes the five stats, moves to the
					// intro state and closes the menu.
					case ButtonID.STAT_DECISION_YES: {
						final int[] stats = m_heroStat.getHeroStats();
						f_mainClass.ENGINE.H_statusPoint = 0;
						f_mainClass.ENGINE.H_Str = stats[0];
						f_mainClass.ENGINE.H_Dex = stats[1];
						f_mainClass.ENGINE.H_Vit = stats[2];
						f_mainClass.ENGINE.H_Wiz = stats[3];
						f_mainClass.ENGINE.H_Int = stats[4];
						f_mainClass.setMainState(GameState.MAINSTATE_INTRO);
						this.closeMainMenu();
						this.invisibleDtermineButtons();
						f_finalDecision = null;
					} return;
					case ButtonID.STAT_DECISION_NO: {
						this.changeViewInParchment(R.string.mainmenu_start, m_heroStat, f_finalDecision, ButtonID.STAT_BACK, ButtonID.STAT_OK);
						f_finalDecision = null;
					} return;
					}
				}
			}
				// A tap on an empty slot is ignored. Otherwise the menu closes, the slot index
				// goes into cur[0], loading_State becomes 1, the slot is set for loading and the
				// game moves to preloading.
				switch(_viewId) {
					case ButtonID.SAVE_SLOT_1: {
						if(!m_saveSlots.isEmpty(0)) {
							this.closeMainMenu();
							this.invisibleDtermineButtons();
							f_mainClass.ENGINE.cur[0] = 0;
							f_mainClass.ENGINE.loading_State = 1;
							f_mainClass.setLoadSlot((byte)0);
							f_mainClass.setMainState(GameState.MAINSTATE_PRELOADING);
						}
					} break;
					case ButtonID.SAVE_SLOT_2: {
						if(!m_saveSlots.isEmpty(1)) {
							this.closeMainMenu();
							this.invisibleDtermineButtons();
							f_mainClass.ENGINE.cur[0] = 1;
							f_mainClass.ENGINE.loading_State = 1;
							f_mainClass.setLoadSlot((byte)1);
							f_mainClass.setMainState(GameState.MAINSTATE_PRELOADING);
						}
					} break;
					case ButtonID.SAVE_SLOT_3: {
						if(!m_saveSlots.isEmpty(2)) {
							this.closeMainMenu();
							this.invisibleDtermineButtons();
							f_mainClass.ENGINE.cur[0] = 2;
							f_mainClass.ENGINE.loading_State = 1;
							f_mainClass.setLoadSlot((byte)2);
							f_mainClass.setMainState(GameState.MAINSTATE_PRELOADING);
						}
					} break;
					case ButtonID.SAVE_SLOT_4:
					case ButtonID.SAVE_SLOT_5:
					case ButtonID.SAVE_SLOT_6:
					case ButtonID.SAVE_SLOT_7:
					case ButtonID.SAVE_SLOT_8:
					case ButtonID.SAVE_SLOT_9:
					case ButtonID.SAVE_SLOT_10:
					case ButtonID.SAVE_SLOT_11:
					case ButtonID.SAVE_SLOT_12:
					case ButtonID.SAVE_SLOT_13:
					case ButtonID.SAVE_SLOT_14:
					case ButtonID.SAVE_SLOT_15:
					case ButtonID.SAVE_SLOT_16:
					case ButtonID.SAVE_SLOT_17:
					case ButtonID.SAVE_SLOT_18:
					case ButtonID.SAVE_SLOT_19:
					case ButtonID.SAVE_SLOT_20:
					case ButtonID.SAVE_SLOT_21:
					case ButtonID.SAVE_SLOT_22:
					case ButtonID.SAVE_SLOT_23:
					case ButtonID.SAVE_SLOT_24:
					case ButtonID.SAVE_SLOT_25: {
						// The slot's offset from SAVE_SLOT_1; loading lists up to 25 slots, one
						// more than saving.
						final byte index = (byte)(_viewId - ButtonID.SAVE_SLOT_1);
						if(!m_saveSlots.isEmpty(index)) {
							this.closeMainMenu();
							this.invisibleDtermineButtons();
							f_mainClass.ENGINE.cur[0] = index;
							f_mainClass.ENGINE.loading_State = 1;
							f_mainClass.setLoadSlot(index);
							f_mainClass.setMainState(GameState.MAINSTATE_PRELOADING);
						}
					} break;
					case ButtonID.SAVE_SLOT_BACK: {
						changeViewInParchment(R.string.mainmenu_title, m_mainMenu, m_saveSlots, -1, -1);
					} break;
				}
			}}
	}
	
	/**
	 * Removes both corner buttons, then adds a back button at bottom left and an OK button at
	 * bottom right for each id that is not -1, so (-1, -1) only clears them.
	 */
	private void visibleDtermineButtons(int _backId, int _okId) {
		if(f_backButton != null) { this.removeView(f_backButton); f_backButton = null; }
		if(f_okButton != null) { this.removeView(f_okButton); f_okButton = null; }
		if(_backId != -1) {
			f_backButton = Ui.createImageButton(f_context, R.drawable.button_3, -1);
			RelativeLayout.LayoutParams backLp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			backLp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			backLp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			this.addView(f_backButton, backLp);
			f_backButton.setVisibility(VISIBLE);
			f_backButton.setId(_backId);
			f_backButton.setOnClickListener(this);
		}
		if(_okId != -1) {
			f_okButton = Ui.createImageButton(f_context, R.drawable.button_4, -1);
			RelativeLayout.LayoutParams okLp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			okLp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			okLp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			this.addView(f_okButton, okLp);
			f_okButton.setVisibility(VISIBLE);
			f_okButton.setId(_okId);
			f_okButton.setOnClickListener(this);
		}
	}
	
	private void invisibleDtermineButtons() { this.visibleDtermineButtons(-1, -1); }
	
	/**
	 * The pending confirmation, shared by the game menu, the main menu stats and the status
	 * screen; null means none is up.
	 */
	private static FinalDecision f_finalDecision;
	
	/**
	 * The parchment swaps _remove for _new under the new title and buttons, and _new then gets
	 * this class as its listener.
	 */
	private void changeViewInParchment(int _title, View _new, View _remove, int _backId, int _okId) {
		m_parchment.changeViewInCenter(_title, _remove, _new, _backId, _okId);
		_new.setOnClickListener(this);
	}
	
	/**
	 * Builds one label per slot: 25 for loading, 24 for saving. A slot with no info stays null.
	 * Otherwise values[6] picks the hero name (heroname_2 for any other job), values[7] gives the
	 * level and values[5] the map name. values[0] to values[2] follow, joined by slashes, then
	 * values[3] and values[4], each padded to two digits, so 9 and 5 give 09:05.
	 */
	private String[] getSaveSlotStrings(boolean _isLoad) {
		final int slotSize;
		String[] results;
		if(_isLoad) {
			slotSize = 25;
			results = new String[slotSize];
		} else {
			slotSize = 24;
			results = new String[slotSize];
		}
		Resources res = f_context.getResources();
		for(int i = 0; i < results.length; i++) {
			int[] values = f_mainClass.CTRL.slotInfofileLoad(i);
			String result = null;
			if(values != null) {
				switch(values[6]) {
					case 0: result = res.getString(R.string.heroname_0); break;
					case 1: result = res.getString(R.string.heroname_1); break;
					default: result = res.getString(R.string.heroname_2); break;
				}
				String mapName = f_mainClass.ENGINE.set_mapName(values[5]).trim();
				result += " Lv." + values[7] + "\n" + mapName + " ";
				result += values[0] + "/" + values[1] + "/" + values[2] + " ";
				if(values[3] < 10) { result += "0"; }
				result += values[3];
				result += ":";
				if(values[4] < 10) { result += "0"; }
				result += values[4];
			}
			results[i] = result;
		}
		return results;
	}
	
	/**
	 * When the intro animation ends, the engine's sound stops, loading_State is set to 0 and the
	 * game moves to preloading; loading from a slot sets it to 1 instead.
	 */
	private Animation.AnimationListener f_introAniListener = new Animation.AnimationListener() {
		public void onAnimationStart(Animation animation) {}
		public void onAnimationRepeat(Animation animation) { }
		public void onAnimationEnd(Animation animation) {
			f_mainClass.ENGINE.soundstop();
			f_mainClass.ENGINE.loading_State = 0;
			f_mainClass.setMainState(GameState.MAINSTATE_PRELOADING);
			closeIntro();
		}
	};
	
	/**
	 * Empties the sub mapper, cancels the status mapper once and points it at tab column _index.
	 */
	private void clickStatusTab(int _index) {
		while(f_subKeyMapper.cancel() > 0);
		f_statusKeyMapper.cancel();
		f_statusKeyMapper.move(0, 0, _index, 0);
	}
	
	/**
	 * A sub mapper with more than one history entry steps back first; otherwise it selects into
	 * the list. It then moves to row _down.
	 */
	private void clickHeroStat(int _down) {
		if(f_subKeyMapper.getHistoriesSize() > 1) {
			f_subKeyMapper.cancel();
		} else {
			f_subKeyMapper.select();
		}
		f_subKeyMapper.move(0, 0, 0, _down);
	}
	
	/**
	 * Four-column grid: index 9 goes to column 1, row 2. The last select is not recorded.
	 */
	private void clickItem(int _index) {
		while(f_subKeyMapper.cancel() > 0);
		f_subKeyMapper.select();
		f_subKeyMapper.move(0, 0, _index % 4, _index / 4);
		f_subKeyMapper.selectWithoutRecord();
	}
	
	/**
	 * The same for the store's three-column grid: index 9 goes to column 0, row 3.
	 */
	private void clickSellItem(int _index) {
		while(f_subKeyMapper.cancel() > 0);
		f_subKeyMapper.select();
		f_subKeyMapper.move(0, 0, _index % 3, _index / 3);
		f_subKeyMapper.selectWithoutRecord();
	}
	
	/**
	 * Centres the slot view; callers have already set the listener, and it is set again here.
	 */
	private void displaySlotView(SlotView _slotView) {
		_slotView.setOnClickListener(this);
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		lp.addRule(RelativeLayout.CENTER_IN_PARENT);
		this.addView(_slotView, lp);
	}
	
	/**
	 * Jobs 0 to 2 map to their portraits; any other job gives 0, which is passed on as the image
	 * id.
	 */
	private int getHeroBmpId(int _job) {
		final int id;
		switch(_job) {
		case 0:
			id = R.drawable.herocht_0;
			break;
		case 1:
			id = R.drawable.herocht_1;
			break;
		case 2:
			id = R.drawable.herocht_2;
			break;
		default:
			id = 0;
			break;
		}
		return id;
	}
	
	/**
	 * NPC numbers 0 to 4 have portraits; any other number gives 0.
	 */
	private int getNpcBmpId(int _num) {
		final int id;
		switch(_num) {
		case 0:
			id = R.drawable.npcch__0;
			break;
		case 1:
			id = R.drawable.npcch__1;
			break;
		case 2:
			id = R.drawable.npcch__2;
			break;
		case 3:
			id = R.drawable.npcch__3;
			break;
		case 4:
			id = R.drawable.npcch__4;
			break;
		default:
			id = 0;
			break;
		}
		return id;
	}
	
	/**
	 * Skill numbers 0 to 14 are five per job in job order, matching 5 × H_job + n in
	 * OnClickInStatus; 15 and any other number give the default skill text.
	 */
	private String getSkillTxt(int _skillNum) {
		String string;
		Resources res = f_context.getResources();
		switch(_skillNum) {
		case 0:
			string = res.getString(R.string.skill_doubleslash_txt);
			break;
		case 1:
			string = res.getString(R.string.skill_shieldcharge_txt);
			break;
		case 2:
			string = res.getString(R.string.skill_windpressure_txt);
			break;
		case 3:
			string = res.getString(R.string.skill_burningslash_txt);
			break;
		case 4:
			string = res.getString(R.string.skill_unlimitcrash_txt);
			break;
		case 5:
			string = res.getString(R.string.skill_aimmigshot_txt);
			break;
		case 6:
			string = res.getString(R.string.skill_spritblessing_txt);
			break;
		case 7:
			string = res.getString(R.string.skill_doublestrapping_txt);
			break;
		case 8:
			string = res.getString(R.string.skill_stormshot_txt);
			break;
		case 9:
			string = res.getString(R.string.skill_shiningarrow_txt);
			break;
		case 10:
			string = res.getString(R.string.skill_healing_txt);
			break;
		case 11:
			string = res.getString(R.string.skill_thunderpole_txt);
			break;
		case 12:
			string = res.getString(R.string.skill_healthdrain_txt);
			break;
		case 13:
			string = res.getString(R.string.skill_hellfire_txt);
			break;
		case 14:
			string = res.getString(R.string.skill_meteorswarm_txt);
			break;
		default :
			string = res.getString(R.string.skill_def_txt);
			break;
		}
		return string;
	}
	
	/**
	 * Each option is stored as 1 or 0 and applied at once to sound, vibration or the surface's
	 * antialiasing. Turning music on while in the main menu also pauses the background sound.
	 */
	private void saveOptions() {
		if(m_optionView != null) {
			DBAdapter dba = DBAdapter.getInstance();
			SoundManager soundManager = SoundManager.getInstance();
			VibManager vibManager = VibManager.getInstance();
			if(m_optionView.isBgmCheck()) {
				dba.setBgmOptionData(1);
				soundManager.setBgmOn(true);
				if(f_mainClass.getMainState() == GameState.MAINSTATE_MAINMENU) {
					soundManager.pauseBgSound();
				}
			} else {
				dba.setBgmOptionData(0);
				soundManager.setBgmOn(false);
			}
			if(m_optionView.isSoundEffectCheck()) {
				dba.setSoundEffectOptionData(1);
				soundManager.setSoundEffectOn(true);
			} else {
				dba.setSoundEffectOptionData(0);
				soundManager.setSoundEffectOn(false);
			}
			if(m_optionView.isVibratorCheck()) {
				dba.setVibratorOptionData(1);
				vibManager.setVibeOn();
			} else {
				dba.setVibratorOptionData(0);
				vibManager.setVibeOff();
			}
			if(m_optionView.isAntialiasingCheck()) {
				dba.setAntialiasingOptionData(1);
				f_surfaceView.setAntialiasing(true);
			} else {
				dba.setAntialiasingOptionData(0);
				f_surfaceView.setAntialiasing(false);
			}
		}
	}
	
	/**
	 * Reads the message left by itemMix: 10 shows the success toast and returns true, 8 and 9 show
	 * their failure toasts and return false, and any other value returns false with no toast.
	 */
	private boolean checkMessageState() {
		boolean result;
		switch(f_mainClass.ENGINE.messageState) {
		case 8: {
			ToastMessage.toasting(R.string.message_inven_full);
			result = false;
		} break;
		case 9: {
			ToastMessage.toasting(R.string.message_lacking);
			result = false;
		} break;
		case 10: {
			ToastMessage.toasting(R.string.message_combine_success);
			result = true;
		} break;
		default:
			result = false;
		}
		return result;
	}
	
	public void initSlots() {
		m_dpadListener.initSlots();
	}
	
	/**
	 * The inventory counts as full when its last slot holds a non-zero item number.
	 */
	private boolean isInvenFull() {
		return f_mainClass.ENGINE.INVEN[f_mainClass.ENGINE.INVEN.length - 1].itemNum != 0;
	}
	
	/**
	 * After set_qCondition, writes restnum[quest_Num − 1] conditions. Each is the condition text
	 * without newlines, the current count from questRest, a slash and the target from con, and
	 * parts are separated by a comma and a tab. Quest 2 gives two parts with targets 20 and 5.
	 * Returns null when there is no quest.
	 */
	private String getFirstQuestString() {
		if(f_mainClass.ENGINE.quest_Num > 0) {
			f_mainClass.ENGINE.set_qCondition();
			final int[] restnum =
				{1, 2, 1, 2, 1,
					2, 2, 2, 2, 1,
					1, 2, 1, 1, 1,
					2, 1, 2, 3, 1, 1};
			final int[][] con = new int[21][];
			{
			con[0] = new int[] {5,0,0};
			con[1] = new int[] {20,5,0};
			con[2] = new int[] {10,0,0};
			con[3] = new int[] {20,15,0};
			con[4] = new int[] {1,0,0};
			con[5] = new int[] {5,25,0};
			con[6] = new int[] {30,30,0};
			con[7] = new int[] {35,35,0};
			con[8] = new int[] {10,10,0};
			con[9] = new int[] {10,0,0};
			con[10] = new int[] {1,0,0};
			con[11] = new int[] {15,10,0};
			con[12] = new int[] {1,0,0};
			con[13] = new int[] {1,0,0};
			con[14] = new int[] {1,0,0};
			con[15] = new int[] {30,30,0};
			con[16] = new int[] {40,0,0};
			con[17] = new int[] {30,30,0};
			con[18] = new int[] {30,30,30};
			con[19] = new int[] {1,0,0};
			con[20] = new int[] {1,0,0};
			}
			String questTxt = "";
			for(int i = 0; i < restnum[f_mainClass.ENGINE.quest_Num - 1]; i++) {
				String cond = f_mainClass.ENGINE.qCondition[i].replace("\n", "");
				
				
				questTxt += cond + " ";
				questTxt += f_mainClass.ENGINE.questRest[i] + " / ";
				questTxt += con[f_mainClass.ENGINE.quest_Num - 1][i];
				
				if(i < restnum[f_mainClass.ENGINE.quest_Num - 1] - 1) {
					questTxt += ", \t";
				}
			}
			return questTxt;
		} else {
			return null;
		}
	}
	
	/**
	 * One condition only: qCondition[0] after set_sqCondition, with newlines removed and colons
	 * padded with tabs, then subQuestRest[0] and "/1". Returns null with no sub quest.
	 */
	private String getSecondQuestString() {
		String s;
		if(f_mainClass.ENGINE.subquest_Num > 0) {
			f_mainClass.ENGINE.set_sqCondition();
			String cond = f_mainClass.ENGINE.qCondition[0].replace("\n", "").replace(":", "\t:\t").replace("\n", " ");
			
			s = cond;
			s += f_mainClass.ENGINE.subQuestRest[0];
			s += "/1";
		} else {
			s = null;
		}
		return s;
	}
	
	/**
	 * closeGameMenu runs before closeMainMenu, so a parchment still shown is closed by it, which
	 * also turns sound on and plays music; closeMainMenu then only clears the title.
	 */
	public void cleanViews() {
		this.closeCaption();
		this.closeCombineStore();
		this.closeCombineView();
		this.closeDayView();
		this.closeDpad();
		this.closeEndingView();
		this.closeFinalDecision();
		this.closeGameMenu();
		this.closeIntro();
		this.closeLoading();
		this.closeMainMenu();
		this.closeMap();
		this.closeStatus();
		this.closeStoreCaption();
		this.closeTeleportView();
		this.closeTitle();
	}
	
	/**
	 * Plays the menu, key, cursor or equip sound by button id; ids not listed stay silent. The
	 * save ids 5001 to 5024 and 6000 get the key sound.
	 */
	private void playClickSoundEffect(byte _state, int _viewId) {
		switch(_viewId) {
		case ButtonID.MAINMENU_START: case ButtonID.MAINMENU_LOAD: case ButtonID.MAINMENU_OPTION: case ButtonID.MAINMENU_HELP: case ButtonID.MAINMENU_IAP:
		case ButtonID.GAMEMENU_CONTINUE: case ButtonID.GAMEMENU_SAVE: case ButtonID.GAMEMENU_OPTION: case ButtonID.GAMEMENU_HELP: case ButtonID.GAMEMENU_MAINMENU:
			f_soundManager.playSoundEffect(R.raw.menu); break;
		case ButtonID.MAINMENU_OPTION_BACK: case ButtonID.MAINMENU_HELP_BACK: case ButtonID.SELHERO_BACK: case ButtonID.SELHERO_OK: case ButtonID.STAT_BACK:
		case ButtonID.STAT_OK: case ButtonID.STAT_DECISION_YES: case ButtonID.STAT_DECISION_NO: case ButtonID.FINAL_DECISION_YES: case ButtonID.FINAL_DECISION_NO:
		case ButtonID.ITEM_OFF: case ButtonID.ITEM_DELETE: case ButtonID.ITEM_USE: case ButtonID.ITEM_SLOT: case ButtonID.ITEM_CANCEL:
		case ButtonID.ITEM_DELETE_DECISION_NO: case ButtonID.ITEM_DELETE_DECISION_YES: case ButtonID.ENCHANT_CANCEL: case ButtonID.ITEM_SLOT_CANCEL: case ButtonID.SLOT_FIRST:
		case ButtonID.SLOT_SECOND: case ButtonID.SLOT_THIRD: case ButtonID.SLOT_CANCEL: case ButtonID.VERTICAL_LIST_0: case ButtonID.VERTICAL_LIST_1:
		case ButtonID.VERTICAL_LIST_2: case ButtonID.VERTICAL_LIST_3: case ButtonID.VERTICAL_LIST_4: case ButtonID.VERTICAL_LIST_5: case ButtonID.QUEST_CANCEL:
		case ButtonID.STORE_TRADE: case ButtonID.STORE_TALK: case ButtonID.STORE_CANCEL: case ButtonID.TAB_TRADE_BACK: case ButtonID.GAMEMENU_MAINMENU_FINAL_NO:
		case ButtonID.GAMEMENU_MAINMENU_FINAL_YES: case ButtonID.GAMEMENU_OPTION_BACK: case ButtonID.GAMEMENU_SAVE_BACK: case ButtonID.GAMEMENU_HELP_BACK: case ButtonID.SAVE_FIRST_FINAL_NO:
		case ButtonID.SAVE_FIRST_FINAL_YES: case ButtonID.SAVE_SECOND_FINAL_NO: case ButtonID.SAVE_SECOND_FINAL_YES: case ButtonID.SAVE_THIRD_FINAL_NO: case ButtonID.SAVE_THIRD_FINAL_YES:
		case ButtonID.MINIMAP_OK: case ButtonID.COMBINE_CANCEL: case ButtonID.COMBINE_BACK: case ButtonID.TELEPORT_BACK: case ButtonID.GAME_PAUSE:
		case ButtonID.DAY_VIEW: case ButtonID.SAVE_SLOT_BACK: case 5001: case 5002: case 5003:
		case 5004: case 5005: case 5006: case 5007: case 5008:
		case 5009: case 5010: case 5011: case 5012: case 5013:
		case 5014: case 5015: case 5016: case 5017: case 5018:
		case 5019: case 5020: case 5021: case 5022: case 5023:
		case 5024: case 6000:
			f_soundManager.playSoundEffect(R.raw.key); break;
		case ButtonID.SELHERO_LEFT: case ButtonID.SELHERO_RIGHT: case ButtonID.STAT_LEFT: case ButtonID.STAT_RIGHT: case ButtonID.TAB_FIRST:
		case ButtonID.TAB_SECOND: case ButtonID.TAB_THIRD: case ButtonID.TAB_FOURTH: case ButtonID.TAB_FIFTH: case ButtonID.TAB_SIXTH:
		case ButtonID.TAB_SEVENTH: case ButtonID.TAB_EIGHTH: case ButtonID.TAB_NINTH: case ButtonID.TRADE_LEFT: case ButtonID.TRADE_RIGHT:
		case ButtonID.OPTION_SOUND_EFFECT: case ButtonID.OPTION_BGM: case ButtonID.OPTION_VIBRATOR: case ButtonID.OPTION_ANTIALIASING:
			f_soundManager.playSoundEffect(R.raw.menucursor); break;
		case ButtonID.ITEM_EQUIP: f_soundManager.playSoundEffect(R.raw.equip); break;
		}
	}
}
