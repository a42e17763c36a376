package ch.drarora.tca;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.os.Handler;

import ch.android.api.cal.GameScreen;
import ch.android.api.ui.CaptionView;
import ch.android.api.ui.HpMpUiHandler;
import ch.android.tca.db.DBAdapter;
import ch.android.tca.world.MainActivity;
import ch.android.tca.world.R;
import ch.drarora.tca.wraper.StringLoader;

import java.util.Random;

/**
 * Central per-tick game logic. MAIN's current state picks both the setup in set_stateData and the
 * per-tick handler in gameUpDate.
 */
public class GameEngine implements GameState
{
	private static final int        LOCALE_ENGLISH       = 83;
	private static final int        LOCALE_KOREA         = 82;
	public    MainClass             MAIN                 = null;
	public    int                   fontHeight           = 15;
	public    int                   GAME_NUM             = 0;

	    private HpMpUiHandler        m_hpMpUiHandler;

	private   Random                random               = new Random();
	public    byte[]                s_State              = new byte[2];
	public    byte[]                cur                  = new byte[3];
	public    long                  tmp_long             = 0L;
	public    int                   tmp_num              = 0;
	public    int[]                 tmp_frame            = new int[8];
	public    String                tmp_str              = null;
	public    String                sTmp_str             = null;
	public    String[]              tmp_str1             = null;
	public    String[]              tmp_str2             = null;
	public    byte                  H_job                = 0;
	public    byte                  H_Level              = 1;
	public    byte                  H_state              = 0;
	public    byte                  H_Exp                = 0;
	public    int                   H_current_Exp        = 0;
	public    int                   H_Str                = 0;
	public    int                   H_Dex                = 0;
	public    int                   H_Vit                = 0;
	public    int                   H_Wiz                = 0;
	public    int                   H_Int                = 0;
	public    int                   H_shortAtk           = 0;
	public    int                   H_longAtk            = 0;
	public    int                   H_skillAtk           = 0;
	public    int                   H_def                = 0;
	public    int                   H_atkRate            = 0;
	public    int                   H_evasion            = 0;
	public    int                   H_criRate            = 0;
	public    int                   H_Max_Hp             = 0;
	public    int                   H_Max_Mp             = 0;
	public    int                   H_current_Hp         = 0;
	public    int                   H_current_Mp         = 0;
	public    int                   H_money              = 0;
	public    int                   H_statusPoint        = 0;
	public    int                   RankMoney            = 0;
	public    int                   RankNum              = 0;
	public    int                   GAMEX                = 0;
	public    boolean               IsCall               = false;
	public    byte                  loading_State        = 0;
	public    byte                  bgSoundFrame         = 0;
	public    byte                  mapNum               = 0;
	public    String                mapName              = null;
	public    byte                  mapNameFrame         = 0;
	public    byte[][]              mapImgData           = new byte[60][120];
	public    byte[][]              mapAtbData           = new byte[60][120];
	public    int                   mapMax_X             = 0;
	public    int                   mapMax_Y             = 0;
	public    int                   mapPlus_X            = 0;
	public    int                   mapPlus_Y            = 0;
	public    byte                  smPlus_X             = 0;
	public    byte                  smPlus_Y             = 0;
	public    boolean               nightNday            = true;
	public    byte                  hero_State           = 0;
	public    byte                  hero_direction       = 1;
	public    byte                  hTmp_direction       = 1;
	public    byte                  hero_battleState     = 0;
	public    int                   recoveryFrame        = 0;
	public    int                   recoveryHp           = 0;
	public    int                   recoveryMp           = 0;
	public    boolean               chargeAtk            = false;
	public    byte                  hreo_buffState       = 0;
	public    byte                  buff_imgFrame        = 0;
	public    int                   buff_Time            = 0;
	public    int                   stateFrame           = 0;
	public    byte                  stateImgFrame        = 0;
	public    byte[]                equipmentItem        = new byte[7];
	public    int[]                 slot                 = {-1, -1, -1, -1, -1, -1};
	public    int                   heroPos_X            = 0;
	public    int                   heroPos_Y            = 0;
	public    int                   heroMove_X           = 0;
	public    int                   heroMove_Y           = 0;
	public    int                   lcdPlus              = 0;
	public    byte                  heroImg_Frame        = -1;
	public    int                   Exp                  = 0;
	public    byte[]                atbData              = new byte[2];
	public    byte                  targetMon            = 0;
	public    byte                  turnCount            = 0;
	public    byte                  damageEffecFrame     = -1;
	public    byte                  levelup_Frame        = 0;
	public    byte                  BmotionCount         = 0;
	public    long                  Btime                = 0L;
	public    boolean               Bkey                 = false;
	public    G_Monster[]           MONSTER              = null;
	public    G_Monster             monTemp              = null;
	public    byte                  monCount             = 0;
	public    byte[]                monster              = new byte[2];
	public    byte[]                mon_atbData          = new byte[2];
	public    byte[]                mon_cW               = new byte[2];
	public    byte[]                mon_cH               = new byte[2];
	public    int[][]               monTmp               = null;
	public    String[]              monName              = null;
	public    byte                  monBuffFrame         = 0;
	public    boolean               critical             = false;
	public    byte                  longAtkDirection     = 0;
	public    byte                  longAtkFrame         = 0;
	public    boolean               longAtk              = false;
	public    int                   longAtk_X            = 0;
	public    int                   longAtk_Y            = 0;
	public    int[]                 spOp                 = new int[6];
	public    byte                  skill_State          = -1;
	public    byte                  skillFrame           = -1;
	public    byte                  skillEffectFrame     = 0;
	public    int                   skilltemp_X          = 0;
	public    int                   skilltemp_Y          = 0;
	public    boolean               stunSkill            = false;
	public    boolean               boombSkill           = false;
	public    byte                  skillAtkDirection    = 0;
	public    byte[]                skillAtkFrame        = new byte[2];
	public    boolean               skillAtk_1           = false;
	public    boolean               skillAtk_2           = false;
	public    int[]                 skillAtk_X           = new int[2];
	public    int[]                 skillAtk_Y           = new int[2];
	public    byte                  effect_imgNum        = 0;
	public    G_Item[]              INVEN                = new G_Item[28];
	public    G_DItem[]             ITEM                 = new G_DItem[18];
	public    byte                  upGradeItemType      = 0;
	public    byte                  getItem_Frame        = 0;
	public    byte                  inven_PosX           = 0;
	public    byte                  inven_PosY           = 0;
	public    byte                  inven_X              = 0;
	public    byte                  inven_Y              = 0;
	public    byte                  inven_scroll         = 0;
	public    byte                  inven_scrollBar      = 0;
	public    byte                  npcNum               = 0;
	public    G_Item[]              SITEM                = new G_Item[21];
	public    byte                  sell_scroll          = 0;
	public    byte                  sell_scrollBar       = 0;
	public    byte                  sInven_PosX          = 0;
	public    byte                  sInven_PosY          = 0;
	public    byte                  sInven_X             = 0;
	public    byte                  sInven_Y             = 0;
	public    byte                  sCount               = 1;
	public    int[]                 gHelp                = new int[8];
	public    boolean               changeNpc            = false;
	public    boolean               checkshow            = false;
	public    byte                  talkCh               = 1;
	public    byte                  talkLine             = 0;
	public    byte                  talkSinNum           = 0;
	public    byte                  talkNum              = 0;
	public    byte                  textNum              = 0;
	public    byte[]                gate                 = new byte[38];
	public    boolean               existSlot            = false;
	public    byte[]                endChk               = new byte[5];
	public    byte                  quest_Num            = 0;
	public    byte                  questState           = 0;
	public    boolean               questPlus            = false;
	public    boolean               questComplet         = false;
	public    byte                  exclamationNpc       = -1;
	public    int[]                 questRest            = new int[4];
	public    byte                  subquest_Num         = 0;
	public    byte                  subquestState        = 0;
	public    boolean               subquestPlus         = false;
	public    boolean               subquestComplet      = false;
	public    byte                  subexclamationNpc    = -1;
	public    byte                  tempSubQ_Num         = 0;
	public    int[]                 subQuestRest         = new int[4];
	public    byte[]                subQuestCheck        = new byte[5];
	public    String[]              questName            = new String[2];
	public    String[]              qCondition           = new String[4];
	public    byte                  talkkind             = 0;
	public    byte                  questShow            = 0;
	public    byte                  subQuestShow         = 0;
	public    byte                  messageState         = 0;
	public    String                message              = null;


	/**
	 * A null handler is ignored, so the previously set handler stays in place.
	 */
	public void setHpMpUiHandler(HpMpUiHandler _handler) {
	    if (_handler != null) {
	        m_hpMpUiHandler = _handler;
	    }
	}

	public void setNextOpen(boolean _open) {
	    m_isNextOpen = _open;
	}


	public void set_stateData()
	{
		// set_dat() runs for every state except 5, the loading state, which only resets its step
		// counter and tick delay below.
		if(MAIN.getMainState()!=5)  set_dat();
		switch(MAIN.getMainState())
		{
			case 0  :
			tmp_frame[0]     = -1;
			// Start time for the logo screen, taken when state 0 is entered.
			tmp_long         = System.currentTimeMillis();
			break;

			case 1    :
			MAIN.CTRL.setSoundOn(true);
			MAIN.CTRL.settingBg("title");
			break;

			case 3  :
			tmp_str         = loadText("gameTxt_0");
			tmp_str1        = setText(tmp_str, 1, 116);
			break;

			case 4       :
			tmp_frame[1]     = 1;
			MAIN.CTRL.settingBg("intro");
			tmp_str         = loadText("gameTxt_0");
			String tmp        = MAIN.CTRL.checkString(tmp_str,"#05");
			tmp               = tmp.substring(0,tmp.length()-1);
			tmp               = tmp.concat(MAIN.CTRL.checkString(tmp_str,"#0"+(H_job+6)));

			// The intro text is wrapped to the full screen width.
			tmp_str1        = MAIN.CTRL.setArrText(StringLoader.getIntroString(0), GameScreen.getScreenWidth());

			// Pixel span of the intro text area, rounded down to whole lines. For example, with
			// fontHeight 15 and a 480-pixel screen: setFontHeight(46, 450) returns 391, which is
			// 17 lines of 23.
			tmp_num           = setFontHeight((fontHeight+8)*2,GameScreen.getScreenHeight()-30);
			break;

			case 5:
			// A 50 delay is used while loading and in NPC and menu states. The last loading step
			// sets it back to 0.
			MAIN.threadDel    = 50;
			// Starts at -1 because lodingUpdate increments after its switch. The first tick
			// matches no step, so step 0 runs on the second tick.
			tmp_frame[0]     = -1;
			break;

			case 7  :
			tmp_str         = loadText("gameTxt_1");
			break;

			case 8        :
			case 22       :
			set_clip("j1_4");
			MAIN.CTRL.settingBg("bg_"+random(6));
			tmp_str1        =  new String[4];
			tmp_str1[0]     = "사운드";
			tmp_str1[1]     = "스피드";
			tmp_str1[2]     = "진  동";
			tmp_str1[3]     = "배경음";
			break;

			case 9        :
			case 24       :
				tmp_str     = loadText("gameTxt_8");
				set_help();
				break;

			case 10       :
			tmp_str         = loadText("gameTxt_1");
			tmp_str1        = setText(tmp_str, 7, 100);
			break;

			case 11:
			tmp_str         = loadText("gameTxt_1");
			tmp_str1        = setText(tmp_str, 8, 100);
			break;

			case 13  :
			MAIN.threadDel    = 50;
			tmp_str         = loadText("gameTxt_2");
			sTmp_str        = loadText("gameTxt_0");
			break;

			case 14      :
			MAIN.threadDel    = 50;
			tmp_str         = loadText("gameTxt_3");
			// Each NPC gets its own group of lines starting at npcNum*3-2, offset by random(3).
			// For npcNum 2 the base is 4.
			tmp_str1        = storeStrings(tmp_str, npcNum*3-2+random(3));
			break;

			case 15        :
			MAIN.threadDel    = 50;
			set_trade();
			break;

			case 16           :
			MAIN.threadDel    = 50;
			tmp_num           = 99;
			tmp_str         = loadText("gameTxt_3");
			break;

			case 17          :
			MAIN.threadDel    = 50;
			set_talk();
			break;

			case 19    :
			MAIN.threadDel    = 50;
			tmp_str         = loadText("gameTxt_4");
			set_telePortText();
			break;

			case 21   :
			case 33 :
			tmp_str         = loadText("gameTxt_1");
			checkSavefile();
			break;

			case 23 :
			tmp_str         = loadText("gameTxt_1");
			tmp_str1        = setText(tmp_str, 6, 96);
			break;

			case 31     :
			soundstop();
			MAIN.CTRL.settingBg("gameover");
			break;

			case 32:
			tmp_frame[1]    = 1;
			MAIN.CTRL.settingBg("ending");
			tmp_str         = loadText("gameTxt_6");
			// The ending text is chosen by job: job 0 reads "#61", job 2 reads "#63".
			String endingText = MAIN.CTRL.checkString(tmp_str,"#6"+(H_job+1));

			tmp_str1        = MAIN.CTRL.setArrText(endingText, GameScreen.getScreenWidth() - 40);

			// Text area begins 20 pixels below the first loaded image.
			tmp_num           = setFontHeight(MAIN.PAINT.Img[0].getHeight()+20,GameScreen.getScreenHeight()-20);
			break;
		}
	}


	public void gameUpDate()
	{
		// States with no case here, such as 3 or 7, get no per-tick update.
		switch(MAIN.getMainState())
		{
			case 0   :          logoUpdate();               break;
			case 1   :          titleUpdate();              break;
			case 4   :          introUpdate();              break;
			case 5   :          lodingUpdate();             break;
			case 6   :          isPlayUpdate();             break;
			case 21  :
			case 33  :          gameSaveUpdate();           break;
			case 30  :          messageUpdate();            break;
			case 31  :          gameOverUpdate();           break;
			case 32  :          endingUpdate();             break;
			case 34  :          dataBackUpUpdate();         break;
			case 35  :          dataLoadUpUpdate();         break;
		}
	}


	/*  ---------------   Game State Update -----------------*/

	public void logoUpdate()
	{
		// Starting from -1, this reaches 30 on the 31st tick, and then the title state is entered.
		tmp_frame[0]++;
		if(tmp_frame[0]==30)
		{
			soundstop();
			MAIN.setMainState((byte) 1);
		}
	}


	public void titleUpdate()
	{
			tmp_frame[0]++;
		// Cycles through 0, 1, 2.
		if(tmp_frame[0]==3) tmp_frame[0] = 0;
	}



	public void set_ability()
	{
		// One row per job, indexed by cur[0], which must be 0..2. Columns are Str, Dex, Vit, Wiz,
		// Int, max HP, max MP.
		int ability[][]  = {{6,4,6,2,2,60,12},{4,8,4,2,2,32,16},{2,2,4,6,6,24,60}};
		H_job             = cur[0];
		H_Str             = ability[cur[0]][0];
		H_Dex             = ability[cur[0]][1];
		H_Vit             = ability[cur[0]][2];
		H_Wiz             = ability[cur[0]][3];
		H_Int             = ability[cur[0]][4];
		H_Max_Hp          = ability[cur[0]][5];
		H_Max_Mp          = ability[cur[0]][6];
		H_statusPoint     = 10;

		// tmp_frame[0..4] keeps the base stats and tmp_frame[5] the points still to spend, so
		// allocation can be compared against the starting values.
		for(int i = 0; i < 5; i++)  tmp_frame[i]    = ability[H_job][i];
		tmp_frame[5]      = H_statusPoint;
	}


	public void introUpdate()
	{
				// Scrolls the intro up by one line height every 10 ticks. tmp_frame[1] starts at
				// 1, so the first step comes after 9 ticks.
				if(tmp_frame[1]%10==0)
				{
					tmp_frame[0] += fontHeight+8;
					tmp_frame[1] = 0;
				}
				tmp_frame[1]++;
			if(tmp_long>0 && tmp_long<(fontHeight+8)*4)
			{
				soundstop();
				// 0 makes the next loading pass build a new game.
				loading_State = 0;
				MAIN.setMainState((byte) 126);
			}
	}

	/**
	 * Returns the largest multiple of the line height (fontHeight+8) that is strictly below
	 * ePoy-sPoy. An exact multiple returns one line less: 92 with a step of 23 gives 69. A span of
	 * 0 or less returns minus one line height.
	 */
	public int setFontHeight(int sPoy, int ePoy)
	{
		// This reduces to ePoy - sPoy.
		int tmp = GameScreen.getScreenHeight()-(GameScreen.getScreenHeight()-ePoy+sPoy);
		int re = 0;
		while(re<tmp) re+=fontHeight+8;
		return  (re-(fontHeight+8));
	}

	/**
	 * Runs one loading step per tick, using tmp_frame[0] as the step index, so the heavy work is
	 * spread across frames. loading_State values: 0 is a new game, 1 is a loaded game, 2 is a map
	 * change from atbData, 3 is a map chosen from quest progress. After step 6 the counter passes
	 * every case.
	 */
	public void lodingUpdate()
	{

		switch(tmp_frame[0])
		{
			case 0:
			System.gc();
			soundstop();
			if(loading_State==0)
			{
				// Only a new game discards the inventory. A loaded game keeps the existing slots,
				// and set_isPlay fills in only the empty ones.
				INVEN = new G_Item[28];
				set_isPlay();
				set_NewGame();
			}
			else if(loading_State==1)
			{
				set_isPlay();
				set_LoadGame();
			}
			break;

			case 1:
			if(loading_State==0||loading_State==1)
			{
				MAIN.PAINT.load_interFaceImg();
				set_isplaySound();
			}
			break;

			case 2:
			if(loading_State==2)
			{
				// Values of 50 or more in atbData[0] take priority as the target map. Otherwise
				// atbData[1] is used.
				if(atbData[0]>=50)   reset_map(atbData[0]);
				else reset_map(atbData[1]);
			}
			else if(loading_State == 3)
			{
				// Quest 21 with a nonzero state, or any quest below 13, uses map 49. Quests above
				// 13 use map 48. Quest 13 switches from 49 to 48 once questState reaches 2.
				if (quest_Num == 21 && questState != 0)     reset_map(49);
				else if(quest_Num<13)                       reset_map(49);
				else if(quest_Num>13)                       reset_map(48);
				else if(questState<2)                       reset_map(49);
				else                                        reset_map(48);
			}
			break;

			case 3:
			MAIN.PAINT.load_playMapImg();
			mapName = set_mapName(mapNum);
			break;

			case 4:
			MAIN.PAINT.load_nightNdayImg(checkNightNday());
			set_mosterMap();
			setTmpMon();
			// Monsters and their images are created only when the map has any. Maps 23 and 37
			// share boss image set 0, and map 29 uses set 1.
			if(monCount!=0)
			{
				createMonster();
				if(mapNum==23||mapNum==37)
					MAIN.PAINT.load_bossImg(0);
				else if(mapNum==29)
					{
						MAIN.PAINT.load_bossImg(1);
					}
				else
				  MAIN.PAINT.load_monsterImg(monster);
			}
			break;

			case 5:
			if(loading_State==0||loading_State==1) MAIN.PAINT.load_effectImg();
			hroe_wearEquipment();
			set_heroAtkDef();
			set_questNpc();
			break;

			case 6:
			bgSoundFrame = 3;
			// Assumes every ITEM slot is non-null. States 0 and 1 fill them through set_isPlay.
			// States 2 and 3 rely on slots filled by an earlier load.
			for(int i = 0; i < 18; i++)
			{
				ITEM[i].reSetDitem();
			}
			setHItem();
			mapSet_questItem();
			mapNameFrame         = 7;
			// Releases the first 20 images held for loading before play begins.
			for(int i = 0; i < 20; i++)    MAIN.PAINT.Img[i]   = null;
			// Enters play without the usual state setup, then runs one play tick at once so the
			// first frame drawn is already updated.
			MAIN.setMainStateWithoutUpdate((byte) 6);
			isPlayUpdate();
			MAIN.threadDel       = 0;
			break;
		}
		tmp_frame[0]++;
	}



	public  void isPlayUpdate()
	{
		// After loading, waits 3 ticks before checking background music.
		if(bgSoundFrame>0) bgSoundFrame--;
		else
		{
			if(MAIN.CTRL.isplaying==false&& MAIN.bgSoundCtrl && !IsCall)
			{
				MAIN.getMainState();
			}
		}
		heroUpdate();
		// Maps 23, 29 and 37 run boss logic with indices 0, 1 and 2 instead of regular monsters.
		// This must match the boss images chosen during loading.
		switch(mapNum)
		{
			case 23:
			bossMonUpDate(0);
			break;
			case 29:
			bossMonUpDate(1);
			break;
			case 37:
			bossMonUpDate(2);
			break;

			default:
			monsterUpDate();
			break;
		}
		battleUpDate();
	}



	public void set_isPlay()
	{
		heroImg_Frame = -1;
		// Only empty slots are created. Existing inventory and ITEM entries are kept. ITEM has 18
		// slots, so it is filled within the same 28-step loop.
		for(int i = 0; i < 28; i++)
		{
			if(INVEN[i]==null) INVEN[i] = new G_Item(0);
			if(i<18&&ITEM[i]==null) ITEM[i] = new G_DItem();
		}
	}


	private boolean m_isShowingIapDialog;
	private boolean m_isNextOpen;
	private Handler m_iapHandler;
	MainActivity m_mainActivity;

	private final int CAPTION_LOCALE;
	private final int CAPTION_WIDTH;
	private final Paint CAPTION_PAINT;


	public GameEngine(MainClass MAIN)
	{
			this.MAIN = MAIN;

		    // The flag is true when DBAdapter reports 0 for the next-item purchase.
		    m_isNextOpen = DBAdapter.getInstance().isPurchasedNextItem() == 0;
		    m_mainActivity = MAIN.getActivity();
		    // A Handler created without arguments binds to the constructing thread's Looper. The
		    // constructor must therefore run on a Looper thread, normally the UI thread, for the
		    // dialog posts to work.
		    m_iapHandler = new Handler();
		    m_isShowingIapDialog = false;

		    // This view is created only to read the caption locale, width and paint, which stay
		    // fixed for the engine's lifetime.
		    CaptionView captionView = new CaptionView(m_mainActivity.getApplicationContext(), 0, 0, false);
		    CAPTION_LOCALE = captionView.getCaptionLocale();
		    CAPTION_WIDTH = captionView.getCaptionWidth();
		    CAPTION_PAINT = captionView.getCaptionPaint();
	}

	/**
	 * Shows the purchase prompt on the Handler's thread. At most one prompt is pending at a time.
	 */
	private void showIapDialog()
	{
	    if (!m_isShowingIapDialog && m_iapHandler != null && m_mainActivity != null) {
	        m_iapHandler.post(new Runnable() {

	            @Override
	            public void run() {
	                AlertDialog.Builder nextOpenDialog = new AlertDialog.Builder(m_mainActivity);
	                nextOpenDialog.setMessage(R.string.iap_next_discription);
	                nextOpenDialog.setPositiveButton(R.string.iap_buy, new DialogInterface.OnClickListener() {
	                    @Override
	                    public void onClick(DialogInterface dialog, int which) {
	                        m_mainActivity.startIapActivity();
	                        // Both buttons clear the flag so the prompt can be shown again later.
	                        m_isShowingIapDialog = false;
	                    }
	                });
	                nextOpenDialog.setNegativeButton(R.string.item_cancel, new DialogInterface.OnClickListener() {

	                    @Override
	                    public void onClick(DialogInterface dialog, int which) {
	                        m_isShowingIapDialog = false;
	                    }
	                });
	                // Not cancelable, so the dialog can only close through a button. Back or
	                // outside taps would otherwise leave m_isShowingIapDialog stuck at true.
	                nextOpenDialog.setCancelable(false);
	                nextOpenDialog.show();
	            }

	        });
	        // The flag is set on the caller's thread right after posting, so repeated calls before
	        // run() executes post nothing more.
	        m_isShowingIapDialog = true;
	    }
	}

}
