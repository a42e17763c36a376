/*
 * Runs the game's per-frame logic and holds all hero, map, monster, item and quest state in public
 * fields shared with the painter and controller reached through MAIN. gameUpDate dispatches on
 * MAIN's main state, and set_stateData prepares the text, sounds and counters when a state is
 * entered. During play, isPlayUpdate runs heroUpdate, then monsterUpDate (or bossMonUpDate on maps
 * 23, 29 and 37), then battleUpDate. Map changes go through the seven-step lodingUpdate sequence,
 * which is driven by tmp_frame[0] and loading_State. Save data is a flat int array whose fixed
 * offsets must match between saveFile and set_LoadGame.
 */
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
import android.graphics.Rect;
import ch.android.api.cal.HeroCoordinate;
import ch.drarora.tca.wraper.Image;
import ch.drarora.tca.wraper.ToastMessage;
import java.util.ArrayList;
import java.util.Calendar;

public class GameEngine implements GameState
{
	private static final int        LOCALE_ENGLISH       = 83;
	private static final int        LOCALE_KOREA         = 82;
	/**
	 * Owner object that gives access to CTRL (files, sound, text), PAINT (images) and the main
	 * state. The constructor sets it, and nearly every method dereferences it, so it must not be
	 * null.
	 */
	public    MainClass             MAIN                 = null;
	/**
	 * Base text height. Intro, ending and help scrolling step by fontHeight+8 (23 with the default
	 * 15) or fontHeight+2 per line.
	 */
	public    int                   fontHeight           = 15;
	/**
	 * When 1, setTmpMon strengthens monsters by half through setMonPlus(2), and endingUpdate picks
	 * ending text section 12 instead of 10.
	 */
	public    int                   GAME_NUM             = 0;

	    private HpMpUiHandler        m_hpMpUiHandler;

	private   Random                random               = new Random();
	/**
	 * Two sub-state bytes for menus and transitions. reSet_messageState, the backup/load updaters
	 * and gameSaveUpdate read or write index 0. set_dat zeroes both on every state entry except
	 * loading.
	 */
	public    byte[]                s_State              = new byte[2];
	/**
	 * Shared cursor bytes. cur[0] is also the job picked in set_ability, the save slot read by
	 * checkSavefile and set_LoadGame, and the recipe index in itemMix.
	 */
	public    byte[]                cur                  = new byte[3];
	public    long                  tmp_long             = 0L;
	public    int                   tmp_num              = 0;
	/**
	 * General-purpose counters whose meaning depends on the current main state, such as scroll
	 * offsets, animation frames, or the stat snapshot taken by set_statusAbility. set_dat clears
	 * all eight.
	 */
	public    int[]                 tmp_frame            = new int[8];
	public    String                tmp_str              = null;
	public    String                sTmp_str             = null;
	public    String[]              tmp_str1             = null;
	public    String[]              tmp_str2             = null;
	/**
	 * Job index 0, 1 or 2. It selects the row in every per-job table (set_ability,
	 * set_isplaySound, plus_option, the quest reward arrays and the text section offsets).
	 */
	public    byte                  H_job                = 0;
	public    byte                  H_Level              = 1;
	public    byte                  H_state              = 0;
	/**
	 * Progress toward the next level as a percentage from 0 to 99, computed in hero_expUpdate.
	 * Only this percentage is saved, and set_LoadGame rebuilds H_current_Exp from it, so
	 * fractional experience is lost on reload.
	 */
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
	/**
	 * Horizontal pixel offset added when tile columns become screen x (setHItem, qItem,
	 * set_monster) and subtracted again in setAtb. Both directions must use the same value.
	 */
	public    int                   GAMEX                = 0;
	public    boolean               IsCall               = false;
	/**
	 * Selects what lodingUpdate does: 0 starts a new game, 1 loads the save in slot cur[0], 2
	 * follows the map exit under the hero, and 3 teleports to map-move entry 48 or 49 depending on
	 * quest progress.
	 */
	public    byte                  loading_State        = 0;
	/**
	 * Countdown in frames. isPlayUpdate decrements it while it is positive. Skills, item use and
	 * teleports set it to hold off the background-music check in the else branch.
	 */
	public    byte                  bgSoundFrame         = 0;
	public    byte                  mapNum               = 0;
	public    String                mapName              = null;
	public    byte                  mapNameFrame         = 0;
	public    byte[][]              mapImgData           = new byte[60][120];
	/**
	 * Tile attribute grid indexed [row][column], read only through setAtb. In this code, 0 and 3
	 * are walkable, 1 and 2 stop movement and projectiles, 10–14 block the hero, 8 opens a talk,
	 * and values of 50 or more are map exits.
	 */
	public    byte[][]              mapAtbData           = new byte[60][120];
	public    int                   mapMax_X             = 0;
	public    int                   mapMax_Y             = 0;
	/**
	 * Scroll position in whole 16-pixel tiles. smPlus_X/Y hold the extra sub-tile offset in
	 * 8-pixel steps, and mapMoveUpdate carries it into these fields when it reaches ±16.
	 */
	public    int                   mapPlus_X            = 0;
	public    int                   mapPlus_Y            = 0;
	public    byte                  smPlus_X             = 0;
	public    byte                  smPlus_Y             = 0;
	/**
	 * False only when checkNightNday finds the night hours on maps 11–17 or 31–36. setTmpMon then
	 * raises monster stats by a fifth, and set_dropItemType uses the better night drop table.
	 */
	public    boolean               nightNday            = true;
	/**
	 * Hero action: 0 idle, 1 walking, 2 attacking, 3 makes incoming hits go through guard_Judge, 4
	 * skill, 5 charged move, 6 teleport animation. heroUpdate switches on it every frame.
	 */
	public    byte                  hero_State           = 0;
	/**
	 * Facing direction: 0 up, 1 down, 2 left, 3 right. The same coding is used for monsters and
	 * projectiles, and StateDirect swaps 0 with 1 and 2 with 3.
	 */
	public    byte                  hero_direction       = 1;
	public    byte                  hTmp_direction       = 1;
	public    byte                  hero_battleState     = 0;
	public    int                   recoveryFrame        = 0;
	public    int                   recoveryHp           = 0;
	public    int                   recoveryMp           = 0;
	public    boolean               chargeAtk            = false;
	/**
	 * Buff from scroll items 111–115, stored as item number minus 110 (1–5). set_heroAtkDef adds
	 * the matching bonus, and heroUpdate clears it after 1000 frames and recomputes the stats.
	 */
	public    byte                  hreo_buffState       = 0;
	public    byte                  buff_imgFrame        = 0;
	public    int                   buff_Time            = 0;
	public    int                   stateFrame           = 0;
	public    byte                  stateImgFrame        = 0;
	/**
	 * For each equipment type (0 weapon, 1–4 armour pieces, 5–6 accessories), the 1-based INVEN
	 * index of the worn item, or 0 for none. Readers subtract 1 before indexing INVEN.
	 */
	public    byte[]                equipmentItem        = new byte[7];
	/**
	 * Quick slots holding INVEN indexes, with -1 for empty. item_sort and sellItem adjust them
	 * because compacting the inventory moves items to lower indexes.
	 */
	public    int[]                 slot                 = {-1, -1, -1, -1, -1, -1};
	public    int                   heroPos_X            = 0;
	public    int                   heroPos_Y            = 0;
	public    int                   heroMove_X           = 0;
	public    int                   heroMove_Y           = 0;
	public    int                   lcdPlus              = 0;
	public    byte                  heroImg_Frame        = -1;
	public    int                   Exp                  = 0;
	/**
	 * Attributes of the two tiles just ahead of the hero, written by hero_setAttribute. Map exits
	 * in lodingUpdate read index 0 first and fall back to index 1.
	 */
	public    byte[]                atbData              = new byte[2];
	public    byte                  targetMon            = 0;
	public    byte                  turnCount            = 0;
	public    byte                  damageEffecFrame     = -1;
	public    byte                  levelup_Frame        = 0;
	public    byte                  BmotionCount         = 0;
	public    long                  Btime                = 0L;
	public    boolean               Bkey                 = false;
	/**
	 * Monsters of the current map. set_mosterMap sizes it to monCount and createMonster fills it.
	 * monsterUpDate re-sorts it by y every frame, so an index does not stay with one monster.
	 */
	public    G_Monster[]           MONSTER              = null;
	public    G_Monster             monTemp              = null;
	public    byte                  monCount             = 0;
	/**
	 * The two monster kinds used on this map. Each G_Monster's monImgNum (0 or 1) picks one of
	 * them, and it also indexes mon_cW/mon_cH, the collision width and height of that kind.
	 */
	public    byte[]                monster              = new byte[2];
	public    byte[]                mon_atbData          = new byte[2];
	public    byte[]                mon_cW               = new byte[2];
	public    byte[]                mon_cH               = new byte[2];
	/**
	 * Thirteen stat columns per kind loaded from monster.dat by setTmpMon, possibly raised by
	 * setMonPlus, and then copied into each monster by chMon.
	 */
	public    int[][]               monTmp               = null;
	public    String[]              monName              = null;
	public    byte                  monBuffFrame         = 0;
	public    boolean               critical             = false;
	public    byte                  longAtkDirection     = 0;
	public    byte                  longAtkFrame         = 0;
	public    boolean               longAtk              = false;
	public    int                   longAtk_X            = 0;
	public    int                   longAtk_Y            = 0;
	/**
	 * Six protection and bonus flags from the accessories worn in equipment slots 5 and 6, rebuilt
	 * by set_heroAtkDef. Indexes 0–2 block specific status ailments, 3 raises money drops, 4
	 * raises potion healing, and 5 cuts skill MP cost.
	 */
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
	/**
	 * Twenty-eight inventory slots, kept compacted so that empty slots (itemNum 0) always follow
	 * the filled ones. Stackable items keep their count in option[1].
	 */
	public    G_Item[]              INVEN                = new G_Item[28];
	/**
	 * Eighteen ground items. Indexes 0–13 receive monster drops, 14 and 15 receive the hidden
	 * items from setHItem, and 16 and 17 receive the quest items from qItem. delFrame > 0 marks an
	 * item as present.
	 */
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
	/**
	 * Store stock shown on the trade screen, laid out as three columns per row (buyItem uses
	 * sInven_X + sInven_Y * 3).
	 */
	public    G_Item[]              SITEM                = new G_Item[21];
	public    byte                  sell_scroll          = 0;
	public    byte                  sell_scrollBar       = 0;
	public    byte                  sInven_PosX          = 0;
	public    byte                  sInven_PosY          = 0;
	public    byte                  sInven_X             = 0;
	public    byte                  sInven_Y             = 0;
	public    byte                  sCount               = 1;
	/**
	 * Eight flags recording which help talks have already been shown. set_gHelp sets a flag and
	 * starts the talk, so each help talk plays at most once per save.
	 */
	public    int[]                 gHelp                = new int[8];
	public    boolean               changeNpc            = false;
	public    boolean               checkshow            = false;
	public    byte                  talkCh               = 1;
	public    byte                  talkLine             = 0;
	public    byte                  talkSinNum           = 0;
	public    byte                  talkNum              = 0;
	public    byte                  textNum              = 0;
	/**
	 * Visited flag per map, indexed mapNum-1 and set by checkgate. Index 25 (map 26) also lets the
	 * gem gate open without the gems in jemCheck and hreo_moveCheck.
	 */
	public    byte[]                gate                 = new byte[38];
	public    boolean               existSlot            = false;
	public    byte[]                endChk               = new byte[5];
	public    byte                  quest_Num            = 0;
	/**
	 * Main quest stage per set_questState: 0 in progress, 1 conditions met, 2 assigned but level
	 * too low, 3 ready. questComplet briefly sets 5, which set_questState turns into 2 or 3.
	 */
	public    byte                  questState           = 0;
	public    boolean               questPlus            = false;
	public    boolean               questComplet         = false;
	public    byte                  exclamationNpc       = -1;
	/**
	 * Progress counters for up to three conditions of the current main quest, compared column by
	 * column with the con table in set_questState.
	 */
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
	/**
	 * Selects the talk source: 0 main quest, 1 sub-quest, and 3–20 fixed scripted talks chosen in
	 * set_talk. Scripted kinds reset it to 0 once their text is loaded.
	 */
	public    byte                  talkkind             = 0;
	public    byte                  questShow            = 0;
	public    byte                  subQuestShow         = 0;
	/**
	 * Result code of the last store, mix, upgrade or quest action. reSet_messageState uses it to
	 * choose the screen to return to after the message has shown for 10 frames.
	 */
	public    byte                  messageState         = 0;
	public    String                message              = null;


	/**
	 * A null argument keeps the previous handler. set_NewGame and set_LoadGame call initHero on it
	 * only when a handler is present.
	 */
	public void setHpMpUiHandler(HpMpUiHandler _handler) {
	    if (_handler != null) {
	        m_hpMpUiHandler = _handler;
	    }
	}

	/**
	 * Controls map exit attribute 125. While the flag is false, hreo_moveCheck shows the purchase
	 * dialog instead of changing maps.
	 */
	public void setNextOpen(boolean _open) {
	    m_isNextOpen = _open;
	}


	/**
	 * Called when a main state is entered. It first clears the shared scratch fields with set_dat,
	 * then loads the text, background and sounds that state uses.
	 */
	public void set_stateData()
	{
		// Loading skips the reset, so cur[0] (the save slot that set_LoadGame reads) and the other
		// scratch values survive into the loader.
		if(MAIN.getMainState() != MAINSTATE_LOADING)  set_dat();
		switch(MAIN.getMainState())
		{
			case MAINSTATE_LOGO  :
			// Starting at -1 means the first increment in logoUpdate gives 0. The title screen
			// then appears on the 31st update.
			tmp_frame[0]     = -1;
			tmp_long         = System.currentTimeMillis();
			break;

			case MAINSTATE_TITLE    :
			MAIN.CTRL.setSoundOn(true);
			MAIN.CTRL.settingBg("title");
			break;

			case MAINSTATE_SETHERO  :
			tmp_str         = loadText("gameTxt_0");
			// Takes section "#01" of gameTxt_0 and wraps it to 116 pixels per line.
			tmp_str1        = setText(tmp_str, 1, 116);
			break;

			case MAINSTATE_INTRO       :
			tmp_frame[1]     = 1;
			MAIN.CTRL.settingBg("intro");
			tmp_str         = loadText("gameTxt_0");
			String tmp        = MAIN.CTRL.checkString(tmp_str,"#05");
			tmp               = tmp.substring(0,tmp.length()-1);
			tmp               = tmp.concat(MAIN.CTRL.checkString(tmp_str,"#0"+(H_job+6)));

			// The intro text comes from StringLoader and is wrapped to the full screen width.
			// tmp_num then holds how far the text may scroll.
			tmp_str1        = MAIN.CTRL.setArrText(StringLoader.getIntroString(0), GameScreen.getScreenWidth());

			// Start 46 and end screenHeight-30. With a height of 480 the span is 404; the largest
			// multiple of 23 below it is 391.
			tmp_num           = setFontHeight((fontHeight+8)*2,GameScreen.getScreenHeight()-30);
			break;

			case MAINSTATE_LOADING:
			MAIN.threadDel    = 50;
			tmp_frame[0]     = -1;
			break;

			case MAINSTATE_GAMELOAD  :
			tmp_str         = loadText("gameTxt_1");
			break;

			case MAINSTATE_GAMEOPTION        :
			case MAINSTATE_ISGAMEOPTION       :
			set_clip("j1_4");
			// random(6) returns 0–5, so one of bg_0 to bg_5 is shown behind the options screen.
			MAIN.CTRL.settingBg("bg_"+random(6));
			tmp_str1        =  new String[4];
			tmp_str1[0]     = "사운드";
			tmp_str1[1]     = "스피드";
			tmp_str1[2]     = "진  동";
			tmp_str1[3]     = "배경음";
			break;

			case MAINSTATE_GAMEHELP        :
			case MAINSTATE_ISGAMEHELP       :
				tmp_str     = loadText("gameTxt_8");
				set_help();
				break;

			case MAINSTATE_GAMERATE       :
			tmp_str         = loadText("gameTxt_1");
			tmp_str1        = setText(tmp_str, 7, 100);
			break;

			case MAINSTATE_GAMEQUESTION:
			tmp_str         = loadText("gameTxt_1");
			tmp_str1        = setText(tmp_str, 8, 100);
			break;

			case MAINSTATE_GAMESTATUS  :
			MAIN.threadDel    = 50;
			tmp_str         = loadText("gameTxt_2");
			sTmp_str        = loadText("gameTxt_0");
			break;

			case MAINSTATE_STORE      :
			MAIN.threadDel    = 50;
			tmp_str         = loadText("gameTxt_3");
			// Each store NPC has three consecutive greeting sections, and one is picked at random.
			// For npcNum 2 the section is 4, 5 or 6.
			tmp_str1        = storeStrings(tmp_str, npcNum*3-2+random(3));
			break;

			case MAINSTATE_TRADE        :
			MAIN.threadDel    = 50;
			set_trade();
			break;

			case MAINSTATE_MIX           :
			MAIN.threadDel    = 50;
			tmp_num           = 99;
			tmp_str         = loadText("gameTxt_3");
			break;

			case MAINSTATE_TALK          :
			MAIN.threadDel    = 50;
			set_talk();
			break;

			case MAINSTATE_TELEPORT    :
			MAIN.threadDel    = 50;
			tmp_str         = loadText("gameTxt_4");
			set_telePortText();
			break;

			case MAINSTATE_GAMESAVE   :
			case MAINSTATE_ENDSAVE :
			tmp_str         = loadText("gameTxt_1");
			// Fills tmp_str1 with the summary of the slot in cur[0], or clears existSlot when that
			// slot has no data.
			checkSavefile();
			break;

			case MAINSTATE_MAINMENUQUESTION :
			tmp_str         = loadText("gameTxt_1");
			tmp_str1        = setText(tmp_str, 6, 96);
			break;

			case MAINSTATE_GAMEOVER     :
			soundstop();
			MAIN.CTRL.settingBg("gameover");
			break;

			case MAINSTATE_ENDING:
			tmp_frame[1]    = 1;
			MAIN.CTRL.settingBg("ending");
			tmp_str         = loadText("gameTxt_6");
			// Picks the job's ending section, "#61" to "#63", for H_job 0 to 2.
			String endingText = MAIN.CTRL.checkString(tmp_str,"#6"+(H_job+1));

			tmp_str1        = MAIN.CTRL.setArrText(endingText, GameScreen.getScreenWidth() - 40);

			// The scroll limit reserves the height of image 0 plus 20 pixels at the top, so that
			// image must already be loaded.
			tmp_num           = setFontHeight(MAIN.PAINT.Img[0].getHeight()+20,GameScreen.getScreenHeight()-20);
			break;
		}
	}


	/**
	 * One frame of game logic. Main states not listed here, such as menus, get no update from this
	 * method.
	 */
	public void gameUpDate()
	{
		switch(MAIN.getMainState())
		{
			case MAINSTATE_LOGO   :          logoUpdate();               break;
			case MAINSTATE_TITLE   :          titleUpdate();              break;
			case MAINSTATE_INTRO   :          introUpdate();              break;
			case MAINSTATE_LOADING   :          lodingUpdate();             break;
			case MAINSTATE_ISPLAY   :          isPlayUpdate();             break;
			case MAINSTATE_GAMESAVE  :
			case MAINSTATE_ENDSAVE  :          gameSaveUpdate();           break;
			case MAINSTATE_MESSAGE  :          messageUpdate();            break;
			case MAINSTATE_GAMEOVER  :          gameOverUpdate();           break;
			case MAINSTATE_ENDING  :          endingUpdate();             break;
			case MAINSTATE_DATABACKUP  :          dataBackUpUpdate();         break;
			case MAINSTATE_DATALOADUP  :          dataLoadUpUpdate();         break;
		}
	}


	/*  ---------------   Game State Update -----------------*/

	public void logoUpdate()
	{
		// Counts frames from -1. At 30 the logo's sound stops and the title state begins.
		tmp_frame[0]++;
		if(tmp_frame[0]==30)
		{
			soundstop();
			MAIN.setMainState(MAINSTATE_TITLE);
		}
	}


	public void titleUpdate()
	{
			// Cycles 0, 1, 2 for the title animation.
			tmp_frame[0]++;
		if(tmp_frame[0]==3) tmp_frame[0] = 0;
	}



	/**
	 * Sets the starting stats for the job in cur[0]. Each row holds Str, Dex, Vit, Wiz, Int, max
	 * HP and max MP. Job 1, for example, gets 4, 8, 4, 2, 2 with 32 HP and 16 MP.
	 */
	public void set_ability()
	{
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

		// Copies the five base stats and the 10 free points into tmp_frame so the stat screen can
		// change and display them before they are committed.
		for(int i = 0; i < 5; i++)  tmp_frame[i]    = ability[H_job][i];
		tmp_frame[5]      = H_statusPoint;
	}


	/**
	 * Scrolls the intro by one line (fontHeight+8) every 10 frames, using tmp_frame[1] as the
	 * frame counter and tmp_frame[0] as the offset.
	 */
	public void introUpdate()
	{
				if(tmp_frame[1]%10==0)
				{
					tmp_frame[0] += fontHeight+8;
					tmp_frame[1] = 0;
				}
				tmp_frame[1]++;
			// Leaves the intro once tmp_long is positive and below four line heights (92 with
			// fontHeight 15). loading_State 0 makes the loader start a new game.
			if(tmp_long>0 && tmp_long<(fontHeight+8)*4)
			{
				soundstop();
				loading_State = 0;
				MAIN.setMainState(MAINSTATE_PRELOADING);
			}
	}

	/**
	 * Returns the largest multiple of the line height (fontHeight+8) that is strictly below
	 * endY-startY. An exact multiple returns one line less: 92 with a step of 23 gives 69. A span of
	 * 0 or less returns minus one line height.
	 */
	public int setFontHeight(int startY, int endY)
	{
		// This reduces to endY - startY.
		int tmp = GameScreen.getScreenHeight()-(GameScreen.getScreenHeight()-endY+startY);
		int re = 0;
		while(re<tmp) re+=fontHeight+8;
		return  (re-(fontHeight+8));
	}

	/**
	 * Runs one loading step per call, selected by tmp_frame[0] and advanced at the end. Steps 0–6
	 * build the play state in order: inventory, interface, map, images, monsters, effects and
	 * stats, then items, after which play begins.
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
				// A fresh inventory array makes set_isPlay fill all 28 slots with blank items
				// before set_NewGame writes the starting gear into them.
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
			// Interface images and the job's sound clips are loaded only when a game starts or
			// loads. Map changes (states 2 and 3) reuse them.
			if(loading_State==0||loading_State==1)
			{
				MAIN.PAINT.load_interFaceImg();
				set_isplaySound();
			}
			break;

			case 2:
			if(loading_State==2)
			{
				// An attribute of 50 or more is a map exit. The ahead-right probe wins if it is
				// one, and the entry index is the attribute minus 48 in reset_map.
				if(atbData[0]>=50)   reset_map(atbData[0]);
				else reset_map(atbData[1]);
			}
			else if(loading_State == 3)
			{
				// Chooses the teleport target entry. Quest 21 past stage 0 and quests below 13 use
				// 49, quests above 13 use 48, and quest 13 itself uses 49 until questState reaches
				// 2.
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
			// checkNightNday also sets nightNday, which setTmpMon reads on the next line, so this
			// call must come first.
			MAIN.PAINT.load_nightNdayImg(checkNightNday());
			set_mosterMap();
			setTmpMon();
			if(monCount!=0)
			{
				createMonster();
				// Boss maps 23 and 37 use boss image set 0 and map 29 uses set 1. Other maps load
				// the images of their two monster kinds.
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
			// The worn-equipment index is rebuilt before set_heroAtkDef, which reads equipmentItem
			// to compute attack and defence.
			hroe_wearEquipment();
			set_heroAtkDef();
			set_questNpc();
			break;

			case 6:
			bgSoundFrame = 3;
			// All ground items are cleared before setHItem and mapSet_questItem place this map's
			// hidden and quest items, so nothing from the previous map remains.
			for(int i = 0; i < 18; i++)
			{
				ITEM[i].reSetDitem();
			}
			setHItem();
			mapSet_questItem();
			mapNameFrame         = 7;
			// Releases the image slots 0–19 that loading used.
			for(int i = 0; i < 20; i++)    MAIN.PAINT.Img[i]   = null;
			// Switches state without the usual entry setup, then runs one play frame at once so
			// positions and animations are current before the first draw.
			MAIN.setMainStateWithoutUpdate(MAINSTATE_ISPLAY);
			isPlayUpdate();
			// Resets the thread delay that the menu states set to 50.
			MAIN.threadDel       = 0;
			break;
		}
		tmp_frame[0]++;
	}



	/**
	 * Play frame order: hero movement and status, then monster AI (boss AI on maps 23, 29 and 37),
	 * then attack resolution against the positions just updated.
	 */
	public  void isPlayUpdate()
	{
		if(bgSoundFrame>0) bgSoundFrame--;
		else
		{
			if(MAIN.CTRL.isplaying==false&& MAIN.bgSoundCtrl && !IsCall)
			{
				MAIN.getMainState();
			}
		}
		heroUpdate();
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



	/**
	 * Fills every null inventory slot with a blank G_Item(0) and every null slot among the first
	 * 18 ground items with a new G_DItem. Later code dereferences these slots without null checks.
	 */
	public void set_isPlay()
	{
		heroImg_Frame = -1;
		for(int i = 0; i < 28; i++)
		{
			if(INVEN[i]==null) INVEN[i] = new G_Item(0);
			if(i<18&&ITEM[i]==null) ITEM[i] = new G_DItem();
		}
	}


	/**
	 * Set once the purchase dialog has been posted and cleared by either button. It keeps repeated
	 * calls on later frames from stacking several dialogs.
	 */
	private boolean m_isShowingIapDialog;
	private boolean m_isNextOpen;
	/**
	 * Created in the constructor, so it posts to the looper of the thread that built the engine.
	 * The dialog is built and shown from that thread rather than from the caller's.
	 */
	private Handler m_iapHandler;
	MainActivity m_mainActivity;

	/**
	 * Read once from a CaptionView in the constructor. captionStrings wraps talk and store text to
	 * CAPTION_WIDTH pixels, measured with CAPTION_PAINT.
	 */
	private final int CAPTION_LOCALE;
	private final int CAPTION_WIDTH;
	private final Paint CAPTION_PAINT;


	public GameEngine(MainClass MAIN)
	{
			this.MAIN = MAIN;

		    // The flag is true when DBAdapter reports 1 for the next-item purchase.
		    m_isNextOpen = DBAdapter.getInstance().isPurchasedNextItem() == 1;
		    m_mainActivity = MAIN.getActivity();
		    // No-argument Handler construction needs a Looper on the current thread.
		    m_iapHandler = new Handler();
		    m_isShowingIapDialog = false;

		    CaptionView captionView = new CaptionView(m_mainActivity.getApplicationContext(), 0, 0, false);
		    CAPTION_LOCALE = captionView.getCaptionLocale();
		    CAPTION_WIDTH = captionView.getCaptionWidth();
		    CAPTION_PAINT = captionView.getCaptionPaint();
	}

	/**
	 * Posts a non-cancelable dialog offering the next-area purchase. Because it cannot be
	 * dismissed except through its buttons, one of the two handlers always clears
	 * m_isShowingIapDialog.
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
	                        m_isShowingIapDialog = false;
	                    }
	                });
	                nextOpenDialog.setNegativeButton(R.string.item_cancel, new DialogInterface.OnClickListener() {

	                    @Override
	                    public void onClick(DialogInterface dialog, int which) {
	                        m_isShowingIapDialog = false;
	                    }
	                });
	                nextOpenDialog.setCancelable(false);
	                nextOpenDialog.show();
	            }

	        });
	        // The flag is set right after posting, before the dialog actually appears, so calls in
	        // the frames in between do nothing.
	        m_isShowingIapDialog = true;
	    }
	}

    /**
     * Loads effect clips into numbered slots that soundplay(false, n) later plays. The loop gives
     * job 0 two extra clips (slots 6–7), job 1 four (6–9) and job 2 five (6–10).
     */
    public void set_isplaySound() {
        int tmp[] = {3,5,6};
        set_clip("atk_"+H_job,1);
        for(int i = 1; i < tmp[H_job]; i++){
            set_clip("j"+H_job+"_"+i,(i+5));
        }
        set_clip("shortatk_ok",2);
        set_clip("buff",3);
        set_clip("potion",4);

        set_clip("guard",11);
        set_clip("atk_0",12);
        set_clip("getitem",13);
        if(H_job==1){
            set_clip("longatk_ok1",14);
        }

    }
    public void unload_isPlaySound() {
    }

    /**
     * Moves 8 pixels per call in hero_direction. When the map can still scroll and the hero is at
     * the centre on that axis, the world shifts instead. Otherwise the hero's own offset moves.
     */
    public void mapMoveUpdate() {
        switch (hero_direction) {
            // Scrolling up needs a scrolled map and the hero at or above centre. Ground items,
            // monsters and the flying shot move down by 8 so they stay in place on the map.
            case 0: if (mapPlus_Y > 0 && heroMove_Y <= 0) {
                for (int i = 0; i < 18; i++) {
                    if (ITEM[i].delFrame > 0) {
                        ITEM[i].posY += (2 << 2);
                    }
                    if(i<monCount){
                        MONSTER[i].monPos_Y +=  (2 << 2);
                    }
                }
                if(longAtk){
                    longAtk_Y +=  (2 << 2);
                }
                // Two steps make a tile. smPlus_Y goes 0, -8, -16; at -16 the map scrolls one tile
                // and the sub-tile offset returns to 0.
                if((smPlus_Y -= (2 << 2))==-16){
                    mapPlus_Y--;
                    smPlus_Y = 0;
                }
            } else {
                // At the map edge the hero walks away from centre instead.
                if (heroPos_Y > 0) {
                    heroMove_Y -= (2 << 2);
                }
            }
                break;
            // The lowest scroll row keeps a full screen of tiles plus 2 visible below.
            case 1: if (mapPlus_Y < mapMax_Y - (GameScreen.getHeight() / 16) - 2 && heroMove_Y >= 0) {
                for (int i = 0; i < 18; i++) {
                    if (ITEM[i].delFrame > 0) {
                        ITEM[i].posY -= (2 << 2);
                    }
                    if(i<monCount){
                        MONSTER[i].monPos_Y -=  (2 << 2);
                    }
                }
                if(longAtk){
                    longAtk_Y -=  (2 << 2);
                }
                if((smPlus_Y += (2 << 2))==16){
                    mapPlus_Y++;
                    smPlus_Y = 0;
                }
            } else {
                if (heroPos_Y < GameScreen.getHeight()) {
                    heroMove_Y += (2 << 2);
                }
            }
                break;
            case 2: if (mapPlus_X > 0 && heroMove_X <= 0) {
                for (int i = 0; i < 18; i++) {
                    if (ITEM[i].delFrame > 0) {
                        ITEM[i].posX += (2 << 2);
                    }
                    if(i<monCount){
                        MONSTER[i].monPos_X +=  (2 << 2);
                    }
                }
                if(longAtk){
                    longAtk_X +=  (2 << 2);
                }
                if((smPlus_X -= (2 << 2))==-16){
                    mapPlus_X--;
                    smPlus_X = 0;
                }
            } else {
                if (heroPos_X > 0) {
                    heroMove_X -= (2 << 2);
                }
            }
                break;
            case 3: if (mapPlus_X < mapMax_X - (GameScreen.getWidth() / 16) - 2 && heroMove_X >= 0) {
                for (int i = 0; i < 18; i++) {
                    if (ITEM[i].delFrame > 0) {
                        ITEM[i].posX -= (2 << 2);
                    }
                    if(i<monCount){
                        MONSTER[i].monPos_X -=  (2 << 2);
                    }
                }
                if(longAtk){
                    longAtk_X -=  (2 << 2);
                }
                if((smPlus_X += (2 << 2))==16){
                    mapPlus_X++;
                    smPlus_X = 0;
                }
            } else {
                if (heroPos_X < GameScreen.getWidth()) {
                    heroMove_X += (2 << 2);
                }
            }
                break;
        }
    }

    /**
     * Moves to a new map from entry atdData-48 in mapMove_1.dat. Each entry holds 6 bytes: target
     * map, scroll x and y saved for the original screen size, hero x and y offsets, and facing.
     */
    public void reset_map(int atdData) {
        MAIN.PAINT.unload_playMapImg();
        smPlus_Y = 0;
        smPlus_X = 0;
        heroPos_Y=0;
        heroPos_X=0;
        hero_State=0;

        byte[] moveFile = MAIN.CTRL.ReadMapFile("mapMove_1.dat");
        byte temp[] = new byte[6];

        for (int i = 0; i < 6; i++) {
            // Entries are 6 bytes apart. For atdData 50 the bytes read are 12 to 17.
            temp[i] = moveFile[((atdData - 48) * 6) + i];
        }
        mapNum = Byte.valueOf(String.valueOf(temp[0]));

        // pmx/pmy come from the original screen size. npw/nph count tiles on that screen and
        // ncw/nch on the current one, so the scroll has to be re-fitted.
        int pmx = temp[1],pmy = temp[2],phx = temp[3],phy = temp[4];
        int npw = GameScreen.getOriginalWidth() / 16, nph = GameScreen.getOriginalHeight() / 16
                ,ncw = GameScreen.getWidth() / 16,nch = GameScreen.getHeight()/ 16;
        int cmx,cmy,chx,chy;
        byte[] mapFile = MAIN.CTRL.ReadMapFile("map_"+mapNum+".dat");
        // Map width and height in tiles are bytes 2 and 3 of the map file, less 2.
        int mapW =(int) mapFile[2]-2;
        int mapH =(int) mapFile[3]-2;
        int value;

        // value is how many tiles the current screen would show beyond the right edge. If
        // positive, the scroll is pulled back by that much. Example: pmx 10, 20 tiles visible,
        // width 25 gives value 5, so cmx is 5.
        value = (pmx+ncw)-mapW;
        if(value<=0){
            // If the original view touched the right edge, it stays flush. Width 30, pmx 15, npw
            // 15, ncw 10 gives value -5, so cmx is 20 and 20 + 10 = 30.
            if(pmx+npw==mapW) {
                cmx = pmx -value;
            }else {
                if (pmx == 0) {
                    cmx = 0;
                } else {
                    cmx = pmx;
                }
            }
        }else{
            cmx = pmx -value;
        }

        value = (pmy+nch)-mapH;
        if(value<=0) {
            if(pmy+nph==mapH) {
                cmy = pmy -value;
            }else {
                if (pmy == 0) {
                    cmy = 0;
                } else {
                    cmy = pmy;
                }
            }
        }else{
            cmy = pmy -value;
        }

        // A negative result, from a screen wider than the map, falls back to the stored scroll.
        if(cmx<0){
            cmx=pmx;
        }
        if(cmy<0){
            cmy=pmy;
        }

        // The hero offset is corrected by the shift in view centre, in tiles times 16. npw 15, pmx
        // 10, ncw 20, cmx 5 gives (7+10)-(10+5) = 2, so chx = phx + 32.
        chx = phx+((npw / 2+pmx)-(ncw / 2+cmx))*16;
        chy = phy+((nph / 2+pmy)-(nch / 2+cmy))*16;

        // These exit entries override the computed horizontal offset. Four centre the hero; the
        // last two place the hero 80 pixels left or right and one tile lower.
        if(atdData==69){    // E
            chx =0;
        }else if(atdData==68){ // D
            chx =0;
        }else if(atdData==112){ // p
            chx =0;
        }else if(atdData==117){ // u
            chx =0;
        }else if(atdData==122){ // z
            chx =-80;
            chy +=16;
        }else if(atdData==123){
            chx =80;
            chy +=16;
        }
        mapPlus_X=cmx;
        mapPlus_Y=cmy;
        heroMove_X=chx;
        heroMove_Y=chy;
        hero_direction = Byte.valueOf(String.valueOf(temp[5]));
        temp=null;
        moveFile=temp;
        // Marks the new map visited and may raise first-visit effects.
        checkgate();
    }

    /**
     * Places one or two hidden items on maps 1–27. H_Item.dat holds ten bytes per map: five
     * candidate (x, y) tile positions.
     */
    public void setHItem() {
        if (mapNum != 0 && mapNum <= 27) {
                byte [] IPosFile = MAIN.CTRL.ReadMapFile("H_Item.dat");
                byte [][] temp = new byte[5][2];
                int ra,before_num=-1;

                for(int i=0;i<5;i++){
                    temp[i][0] = IPosFile[((mapNum-1)*10)+(i*2)];
                    temp[i][1] = IPosFile[((mapNum-1)*10)+(i*2)+1];
                }
                // random(2) + 1 gives 1 or 2 items, stored in ground slots 14 and 15.
                ra = random(2);    ra++;
                for(int i=0; i < ra; i++){
                    int ttmp = random(5);
                    // If the same position is drawn twice in a row, it is advanced to the next
                    // candidate, wrapping from 5 to 0.
                    if(before_num != -1 && before_num ==ttmp){  ttmp++; if(ttmp==5) { ttmp = 0;}  }
                    ITEM[i+14].num = HItemNum();
                    ITEM[i+14].type = 5;
                    // Tile to screen pixels, matching the scroll: column 20 with mapPlus_X 5 gives
                    // (15*16) - 8 + GAMEX = 232 + GAMEX.
                    ITEM[i+14].posX = ((temp[ttmp][0]-mapPlus_X)*16)-8+GAMEX;
                    ITEM[i+14].posY = ((temp[ttmp][1]-mapPlus_Y)*16);
                    ITEM[i+14].delFrame = 130;
                    before_num = ttmp;
                }

        }
    }

    /**
     * Picks an item by cumulative percentage thresholds on one draw from 0–99. (20, 50, 70, 75,
     * 100) gives iNum1 20%, iNum2 30%, iNum3 20%, iNum4 5% and iNum5 25%. A draw at or above op5
     * yields item 110.
     */
    public int seHItem(int op1,int op2, int op3, int op4, int op5, int iNum1, int iNum2, int iNum3, int iNum4, int iNum5){
        int op = random(100);
        int itemNum=0;
        if(op < op1){
            itemNum=iNum1;
        }else if(op < op2){
            itemNum=iNum2;
        }else if(op < op3){
            itemNum=iNum3;
        }else if(op < op4){
            itemNum=iNum4;
        }else if(op < op5){
            itemNum=iNum5;
        }else{
            itemNum=110;
        }
        return itemNum;
    }

    /**
     * In 60% of cases the map's table decides. Otherwise one of trap items 170–172 is placed,
     * which set a status ailment when collisionItem picks them up. Maps not listed leave itemNum
     * 0.
     */
    public int HItemNum() {
        int itemNum = 0;
        if(random(100)<60){       //아이템 열리는 확률
            switch (mapNum){
                case 1:case 2:case 11:
					itemNum = seHItem(20,50,70,75,100,115,100,101,121,110);
                    break;
                case 3:case 4:case 13:case 14:
					itemNum = seHItem(20,50,70,75,100,114,100,101,120,110);
                    break;
                case 5:case 6:
					itemNum = seHItem(20,50,70,75,100,113,102,103,120,110);
                    break;
                case 18:case 19:case 7:
					itemNum = seHItem(20,40,60,75,100,113,102,103,121,110);
                    break;
                case 15:case 16:case 17:
					itemNum = seHItem(20,40,60,75,100,114,102,103,121,110);
                    break;
                case 8:case 9:case 12:case 20:case 21:case 22:
					itemNum = seHItem(20,40,60,70,100,111,102,103,120,110);
                    break;
                case 10:case 24:case 25:
					itemNum = seHItem(20,40,60,70,100,112,104,105,120,110);
					break;
				case 26:case 27:
					// Maps 26 and 27 use op5 80, so the last 20% fall through to item 110.
					itemNum = seHItem(20,40,60,70,80,111,104,105,120,121);
					break;
            }
        }else {
            switch (random(3)) {
                case 0:
                        // When the flag that blocks an ailment in set_monDamage is set, this
                        // branch switches to a different trap item. For example, spOp[0] blocks
                        // state 1, so 171 replaces 170.
                        if(spOp[0]==0){
                            itemNum = 170;
                        }else{
                            itemNum = 171;
                        }
                    break;
                case 1:
                    if(spOp[2]==0){
                        itemNum = 171;
                    }else{
                        itemNum = 172;
                    }
                    break;
                case 2:
                    if(spOp[1]==0){
                        itemNum = 172;
                    }else{
                        itemNum = 170;
                    }
                    break;
            }
        }
        return itemNum;
    }

    /**
     * Places quest items only while they are still needed. The gems come back on maps 24 and 25
     * until they are held, and the other quest items appear only at their quest's counter 0.
     */
    public void mapSet_questItem(){
        switch (mapNum){
            case 25:
                if (!jemCheck(1, 1)) {
                    qItem(164,16,18,11);
                }
                if (!jemCheck(1, 2)) {
                    qItem(165,17,3,38);
                }
                break;
            case 24:
                if (!jemCheck(1, 0)) {
                    qItem(163,16,47,26);
                }
                break;
            case 19:
                if(quest_Num==5) {
                    if(questState==0) {
                        if (questRest[0] == 0){
                            qItem(158,16,26,56);
                        }
                    }
                }
                break;
            case 14:
                if(subquest_Num==1){
                    if(subQuestRest[0] == 0){
                        qItem(155,16,44,14);
                    }
                }
                break;
            case 12:
                if(subquest_Num==3){
                    if(subQuestRest[0] == 0){
                        qItem(166,16,7,41);
                    }
                }
                break;
        }
    }
    /**
     * Places a type-2 (quest) ground item at tile (posX, posY) in slot num, converted to screen
     * pixels the same way as in setHItem.
     */
    private void qItem(int iNum, int num, int posX, int posY) {
        ITEM[num].num = iNum;
        ITEM[num].type = 2;
        ITEM[num].posX = ((posX - mapPlus_X) * 16)-8+GAMEX;
        ITEM[num].posY = ((posY - mapPlus_Y) * 16);
        ITEM[num].delFrame = 130;
    }

    /**
     * Advances the hero's current action by one frame, then recomputes the screen position, buffs,
     * ailments, regeneration and death check, and finally picks up any item underfoot.
     */
    public void heroUpdate() {
        switch (hero_State){
            case 0: heroImg_Frame=-1;
                break;
            case 1:
                // turnCount counts the frames of an automatic sidestep started by turnMove. When
                // it reaches 0, the facing saved in hTmp_direction returns.
                if(turnCount>0) {
                    turnCount--;
                    if (turnCount ==0) {
                        hero_direction = hTmp_direction;
                    }
                }
                if (hreo_moveCheck()) { 
                    mapMoveUpdate();
                }
                heroImg_Frame++; if (heroImg_Frame == 4) { heroImg_Frame = 0; }
                break;
            // On the first attack frame the hero turns to the first direction, starting from the
            // current one and wrapping 3 to 0, whose box overlaps a monster. The wrap switch
            // covers sums up to 6, which is 3 + 3.
            case 2: if (heroImg_Frame == -1) {
                byte tmp = hero_direction;
                for(int i =0; i < 4; i ++){
                    int dirTmp = tmp +i;
                    switch (dirTmp) {
                        case 4: dirTmp=0; break;
                        case 5: dirTmp=1; break;
                        case 6: dirTmp=2; break;
                    }
                    if(!h_chkBCol(dirTmp)) {
                        hero_direction=(byte) dirTmp;
                        break;
                    }
                }
                // Motion per combo step BmotionCount (0–2). Job 0 always swings in melee; other
                // jobs swing in melee when a monster blocks the way, and otherwise shoot (state 8)
                // unless a shot is still flying.
                byte [][] atkMotion = { {4,8,4},{4,4,8} };
                switch (H_job) {
                    case 0:
                        hero_battleState= atkMotion[0][BmotionCount];
                        break;
                    default:
                    	if (!hero_moveCollision()){
                        	hero_battleState= atkMotion[1][BmotionCount];
                        } else {
                        	if(!longAtk && longAtkFrame==0){
                                hero_battleState= 8;
                        	}else{
        	            		heroImg_Frame =-1;
        	            		hero_State = 0;
        	            		return;
                        	}
                        }
                        break;
                }
            }
                heroImg_Frame++;
                // The attack lasts frames 0–2. Btime and Bkey record when it ended for the next
                // input; a ranged shot leaves Bkey false.
                if (heroImg_Frame == 3) {
                    heroImg_Frame = -1;
                    hero_State = 0;
                    Btime = System.currentTimeMillis();
                    Bkey = true;
                    if(H_job != 0){
                        if (hero_battleState==8){
                            Bkey = false;
                        }
                    }
                }
                break;
            // Skills advance in skillUpdate, which resets hero_State to 0 when the skill's last
            // frame is reached.
            case 4: skillUpdate(); break;
            case 5: if (hreo_moveCheck()) { mapMoveUpdate();}
                heroImg_Frame++;
                // Charged move: the hero keeps moving while chargeChk strikes on frame 3. The move
                // ends on frame 4.
                chargeChk();
                if(heroImg_Frame == 4){ chargeAtk = false; heroImg_Frame=-1;hero_State=0; }
                break;
            // Teleport animation. Frame 0 loads images, frame 1 plays sound slot 3, and frame 6
            // frees images and starts loading. The caller sets loading_State 3 beforehand.
            case 6:
                heroImg_Frame++;
                if(heroImg_Frame==0) {
                    MAIN.PAINT.loadMImg();
                }else if(heroImg_Frame==1) {
                    soundplay(false,3);
                }else if(heroImg_Frame==6) {
                    for (int i = 0; i < 20; i++) {
                        MAIN.PAINT.Img[i] = null;
                    }
                    MAIN.setMainState(MAINSTATE_PRELOADING);
                    lodingUpdate();
                }
                break;
        }
        // The screen position is the centre plus the hero's offset from it. The +20 lowers the
        // anchor point, which the collision boxes measure from.
        heroPos_X = (GameScreen.getWidth() / 2) + heroMove_X + lcdPlus;
        heroPos_Y = (GameScreen.getHeight() / 2) + 20 + heroMove_Y;

        if(hreo_buffState!=0){
            buff_imgFrame++;
            buff_Time++;
            if(buff_imgFrame==3) {buff_imgFrame = 0 ;}
            // Buffs last 1000 frames. Stats are recomputed without the buff, and effect images 4–8
            // are released.
            if(buff_Time>=1000){
                buff_imgFrame = 0;
                hreo_buffState = 0;
                set_heroAtkDef();
        		for(int i=4;i<4+5;i++) {
        			MAIN.PAINT.etcImg[i] = null;
        		}
            }
        }

        if(H_state!=0) {
            // Ailment durations in frames for H_state 1, 2 and 3 (index H_state-1).
            int [] setArr = {180,20,100};
            stateImgFrame++;
            if(stateImgFrame==3) { stateImgFrame=0; }
            stateFrame++;
            if(H_state==1){//독 상태면 체력 감소
                if(stateFrame % 5 == 0){
                    H_current_Hp -= 2;
                }
            }
            // The ailment ends when its time is up. State 1 also ends once HP is below 3, so its
            // drain alone stops at 1 or 2 HP.
            if(stateFrame>=setArr[H_state-1] || (H_state==1&&H_current_Hp<3)){
                // State 3 reverses the facing; if it ends while walking, StateDirect flips it
                // back.
                if(hero_State==1&&H_state==3){ StateDirect(); }
                stateFrame=0; H_state=0;
            }
        }

        // recoveryFrame runs 1 to 238 and then 0. HP regenerates on multiples of 60 (4 times per
        // cycle) and MP on multiples of 40 (6 times); both happen at frame 0.
        recoveryFrame++;
        if(recoveryFrame==239){ recoveryFrame=0; }
        if(recoveryFrame%60==0 && H_current_Hp < H_Max_Hp){
            H_current_Hp +=recoveryHp;
            reSet_heroHpMp();
        }
        if(recoveryFrame%40==0 && H_current_Mp < H_Max_Mp){
            H_current_Mp +=recoveryMp;
            reSet_heroHpMp();
        }

        // Reaching 0 HP enters game over on this same frame. collisionItem still runs once
        // afterward.
        if (H_current_Hp <= 0) {
            soundstop();
            bgSoundFrame=20;
            MAIN.setMainState(MAINSTATE_GAMEOVER);
        }
        collisionItem();
    }

    /**
     * Reverses the facing: up and down swap, and left and right swap.
     */
    public void StateDirect(){
        byte[] tD = {0,0,0,0};
        tD[0] = 1; tD[2] = 3; tD[3] = 2;
        for(int i = 0; i < 4; i++){
            if(hero_direction==i){
                hero_direction=tD[i];
                break;
            }
        }
    }

    /**
     * On frame 3 of a charged move, the monster from the last collision test is hit with half
     * again the damage (set_heroDamage sees hero_State 5). Maps 39 and 31 only play the miss
     * sound.
     */
    public void chargeChk(){
    	if(chargeAtk){
            if(heroImg_Frame==3&&(mapNum==39||mapNum==31)){
                soundplay(false,12);
            }else if(heroImg_Frame==3&&MONSTER[targetMon].mon_State!=7){
                if (!hero_battleCollision() ) {
                    hero_battleState= 4;
                    int damage = set_heroDamage();
                    if(damage==0){
                        soundplay(false,12);
                    }else{
                        soundplay(false,2);
                    }
                    setMdmg(damage);
                    effect_imgNum=15;
                } else{
                    soundplay(false,12);
                }
            }
    	}
    }

    /**
     * Decides whether the hero may step forward this frame and handles what the tile ahead
     * triggers. It returns true only when movement is free; exits, talks and blocked tiles return
     * false.
     */
    public boolean hreo_moveCheck() {
        hero_setAttribute();

        int atb=0;
        // Attributes 0 and 3 count as open ground. The first probe with anything else decides.
        if(atbData[0]!=0&&atbData[0]!=3){
            atb = atbData[0];
        }else{
            if (atbData[1]!=0&&atbData[1]!=3) {
                atb = atbData[1];
            }
        }
        // Wall tiles 1 and 2 do not simply stop the hero. turnMove may start a sidestep around a
        // corner, and if it does, the step goes ahead this frame.
        if (atb == 1 || atb == 2) {
            if(!turnMove()){ return false;   }
        } else if (atb != 0) {
            if (atb >= 10 && atb <= 14) {
                return false;
            }
            if (atb >= 50) {//50 이상은 맵 이동
                // Exit 102 opens with all three gems (163–165), which are then used up, or when
                // map 26 has been visited. Otherwise talk 4 plays and the hero stays.
                if (atb == 102) {
                    if(jemCheck(0, 0)||gate[25]!=0){
                        for(int i=0;i<3;i++){
                            minusItem(i+163,1);
                        }
                    }else{
                    	set_talkState(4);
                    	return false;
                    }
                } else if (atb == 122) {
                    if(quest_Num<13||(quest_Num==21&&quest_Num!=0)){
                        set_talkState(12);
                        return false;
                    }
                } else {
                	if(atb==120&&questState!=0){
                		return false;
                	}
                	// Exit 125 needs the next-area purchase; without it, the purchase dialog
                	// opens.
                	if(atb==125&&!m_isNextOpen){
                        showIapDialog();
                		return false;
                	}
                }

                // Every accepted exit reloads through lodingUpdate with loading_State 2. Loading
                // then reads atbData to find which entry of mapMove_1.dat to use.
                loading_State =2;
                MAIN.setMainState(MAINSTATE_PRELOADING);
                lodingUpdate();
                return false;
            }
            if (atb == 8) {
                set_talkState(3);
                return false;
            }
        }
        // With no special tile ahead, only a monster in the way blocks the step.
        return hero_moveCollision();
    }

    /**
     * Starts a sidestep when both probed tiles are open (0 or 3 in any mix). It remembers the
     * current facing, faces dir for count frames, and returns true.
     */
    private boolean turnSet(byte atb1,byte atb2,int count,byte dir){
        boolean check = false;
        if ((atb1==0&&atb2==0)||(atb1==3&&atb2==3)||(atb1==0&&atb2==3)||(atb1==3&&atb2==0)) {
            hTmp_direction = hero_direction;
            turnCount = (byte) count;
            hero_direction = dir;
            check = true;
        }
        return check;
    }
	                                            

  
/********************************* 주인공에 사용 함수들 **********************************/  	
	
	public boolean turnMove(){
		byte atb1;
		byte atb2;
		// No sidestep during a skill, a charged move, or reversed controls (H_state 3).
		if(hero_State != 4 && hero_State != 5 
		   && H_state != 3){
			int pulsSize = 4;
			switch(hero_direction){
				case 0: // 위
					// When the hero is aligned to the tile grid, the probes look a full tile to
					// the side and the sidestep lasts 2 frames. Off the grid, they look half a
					// tile over and it lasts 1 frame.
					if((heroMove_X == 0 && smPlus_X == 0) ||
						(heroMove_X != 0 && heroMove_X% 16 == 0)){
						
						atb1 = setAtb(heroPos_X-16-pulsSize + smPlus_X,
						          heroPos_Y-pulsSize*5 + smPlus_Y,1,1);
						atb2 = setAtb(heroPos_X-8-pulsSize*3 + smPlus_X,
						          heroPos_Y-pulsSize*3 + smPlus_Y,1,1);
						if(turnSet(atb1, atb2, 2, (byte)2)) return true;
						
						atb1 = setAtb(heroPos_X+16+pulsSize + smPlus_X,
						          heroPos_Y-pulsSize*5 + smPlus_Y,1,1);
						atb2 = setAtb(heroPos_X+8+(pulsSize*3) + smPlus_X,
						          heroPos_Y-pulsSize*3 + smPlus_Y,1,1);
						if(turnSet(atb1, atb2, 2, (byte)3)) return true;
					}else if((heroMove_X == 0 && smPlus_X != 0) ||
					 		(heroMove_X != 0 && heroMove_X% 16 != 0)){
						atb1 = setAtb(heroPos_X-pulsSize + smPlus_X,
						          heroPos_Y-pulsSize*5 + smPlus_Y,1,1);
						atb2 = setAtb(heroPos_X-pulsSize*3 + smPlus_X,
						          heroPos_Y-pulsSize*3 + smPlus_Y,1,1);
						if(turnSet(atb1, atb2, 1, (byte)2)) return true;
						
						atb1 = setAtb(heroPos_X+pulsSize + smPlus_X,
						          heroPos_Y-pulsSize*5 + smPlus_Y,1,1);
						atb2 = setAtb(heroPos_X+(pulsSize*3) + smPlus_X,
						          heroPos_Y-pulsSize*3 + smPlus_Y,1,1);
						if(turnSet(atb1, atb2, 1, (byte)3)) return true;
					}
					break;
				case 1: // 아래
					if((heroMove_X == 0 && smPlus_X == 0) ||
						(heroMove_X != 0 && heroMove_X% 16 == 0)){
						
						atb1 = setAtb(heroPos_X-16-pulsSize + smPlus_X,
						          heroPos_Y+pulsSize + smPlus_Y,1,1);
						atb2 = setAtb(heroPos_X-8-pulsSize*3 + smPlus_X,
						          heroPos_Y-pulsSize + smPlus_Y,1,1);
						if(turnSet(atb1, atb2, 2, (byte)2)) return true;
						
						atb1 = setAtb(heroPos_X+16+pulsSize + smPlus_X,
						          heroPos_Y+pulsSize + smPlus_Y,1,1);
						atb2 = setAtb(heroPos_X+8+(pulsSize*3) + smPlus_X,
						          heroPos_Y-pulsSize + smPlus_Y,1,1);
						if(turnSet(atb1, atb2, 2, (byte)3)) return true;
					}else if((heroMove_X == 0 && smPlus_X != 0) ||
					 		(heroMove_X != 0 && heroMove_X% 16 != 0)){
						atb1 = setAtb(heroPos_X-pulsSize + smPlus_X,
						          heroPos_Y+pulsSize + smPlus_Y,1,1);
						atb2 = setAtb(heroPos_X-pulsSize*3 + smPlus_X,
						          heroPos_Y-pulsSize + smPlus_Y,1,1);
						if(turnSet(atb1, atb2, 1, (byte)2)) return true;
						
						atb1 = setAtb(heroPos_X+pulsSize + smPlus_X,
						          heroPos_Y+pulsSize + smPlus_Y,1,1);
						atb2 = setAtb(heroPos_X+(pulsSize*3) + smPlus_X,
						          heroPos_Y-pulsSize + smPlus_Y,1,1);
						if(turnSet(atb1, atb2, 1, (byte)3)) return true;
					}
					break;
				case 2: // 왼쪽
					if((heroMove_Y == 0 && smPlus_Y == 0) ||
						(heroMove_Y != 0 && heroMove_Y% 16 == 0)){
					
						atb1 = setAtb(heroPos_X-pulsSize*3 + smPlus_X,
						          heroPos_Y-16-pulsSize*3 + smPlus_Y,1,1);
						atb2 = setAtb(heroPos_X+pulsSize + smPlus_X,
						          heroPos_Y-8-pulsSize*5 + smPlus_Y,1,1);
						if(turnSet(atb1, atb2, 2, (byte)0)) return true;
					
						atb1 = setAtb(heroPos_X-pulsSize*3 + smPlus_X,
						          heroPos_Y+16-pulsSize + smPlus_Y,1,1);
						atb2 = setAtb(heroPos_X+pulsSize + smPlus_X,
						          heroPos_Y+8-pulsSize + smPlus_Y,1,1);
						if(turnSet(atb1, atb2, 2, (byte)1)) return true;
					}else if((heroMove_Y == 0 && smPlus_Y != 0) ||
					 		(heroMove_Y != 0 && heroMove_Y% 16 != 0)){
					 	
					 	atb1 = setAtb(heroPos_X-pulsSize*3 + smPlus_X,
						          heroPos_Y-pulsSize*3 + smPlus_Y,1,1);
						atb2 = setAtb(heroPos_X+pulsSize + smPlus_X,
						          heroPos_Y-pulsSize*5 + smPlus_Y,1,1);
						if(turnSet(atb1, atb2, 1, (byte)0)) return true;
					
						atb1 = setAtb(heroPos_X-pulsSize*3 + smPlus_X,
						          heroPos_Y-pulsSize + smPlus_Y,1,1);
						atb2 = setAtb(heroPos_X+pulsSize + smPlus_X,
						          heroPos_Y+pulsSize + smPlus_Y,1,1);
						if(turnSet(atb1, atb2, 1, (byte)1)) return true;
					}
					break;
				case 3: // 오른쪽
					if((heroMove_Y == 0 && smPlus_Y == 0) ||
						(heroMove_Y != 0 && heroMove_Y% 16 == 0)){
					
						atb1 = setAtb(heroPos_X+(pulsSize*3) + smPlus_X,
						          heroPos_Y-16-pulsSize*3 + smPlus_Y,1,1);
						atb2 = setAtb(heroPos_X+pulsSize + smPlus_X,
						          heroPos_Y-8-pulsSize*5 + smPlus_Y,1,1);
						if(turnSet(atb1, atb2, 2, (byte)0)) return true;
					
						atb1 = setAtb(heroPos_X+(pulsSize*3) + smPlus_X,
						          heroPos_Y+16-pulsSize + smPlus_Y,1,1);
						atb2 = setAtb(heroPos_X+pulsSize + smPlus_X,
						          heroPos_Y+8-pulsSize + smPlus_Y,1,1);
						if(turnSet(atb1, atb2, 2, (byte)1)) return true;
					}else if((heroMove_Y == 0 && smPlus_Y != 0) ||
					 		(heroMove_Y != 0 && heroMove_Y% 16 != 0)){
					 		
					 	atb1 = setAtb(heroPos_X+(pulsSize*3) + smPlus_X,
						          heroPos_Y-pulsSize*3 + smPlus_Y,1,1);
						atb2 = setAtb(heroPos_X+pulsSize + smPlus_X,
						          heroPos_Y-pulsSize*5 + smPlus_Y,1,1);
						if(turnSet(atb1, atb2, 1, (byte)0)) return true;
					
						atb1 = setAtb(heroPos_X+(pulsSize*3) + smPlus_X,
						          heroPos_Y-pulsSize + smPlus_Y,1,1);
						atb2 = setAtb(heroPos_X+pulsSize + smPlus_X,
						          heroPos_Y+pulsSize + smPlus_Y,1,1);
						if(turnSet(atb1, atb2, 1, (byte)1)) return true;
					}
					break;
			}
		}
		return false;
	}
	
	/************************ 보석 체크 함수*******************************/
	// type 0이면 보석 3개 모두 보유 여부, 그 외에는 num번 보석 보유 여부
	public boolean jemCheck(int type, int num){
		// type 0 asks whether all three gems (items 163–165) are in the inventory. Any other type
		// asks whether gem num is held, unless map 26 (gate[25]) was visited, which counts as
		// held.
		boolean jem = true;
		int[] check = new int[3];
		
		for(int i = 0; i < 28; i++){
			for(int j = 0; j < 3; j++){
				if(INVEN[i].itemNum == j+163){
					check[j] = 1;
				}
			}
		}
		if(type == 0){
			for(int i = 0; i < 3; i++){
				if(check[i] != 1){
					jem = false;
				}
			}
		}else{
			if(gate[25] != 1){
				jem = true;
				// The loop leaves jem true only when it reaches index num and that gem was found.
				// num 2 held gives false, false, then true.
				for(int i = 0; i < 3; i++){
					if(num == i && check[i] == 1){
						jem = true;
						break;
					}else{
						jem = false;
					}
				}
			}
		}
		return jem;
	}
	
	/*********************************** 주인공 턴시 지형속성 추출 ****************************/
	// 2개의 cell판단...
	public void hero_setAttribute(){
		int pulsSize = 4;
		switch(hero_direction){
			case 0:
				atbData[0] = setAtb(heroPos_X+pulsSize + smPlus_X,
						          heroPos_Y-pulsSize*5 + smPlus_Y,1,1);
			// 좌	
				atbData[1] = setAtb(heroPos_X-pulsSize + smPlus_X,
						          heroPos_Y-pulsSize*5 + smPlus_Y,1,1);
				break;
			case 1:
				atbData[0] = setAtb(heroPos_X+pulsSize + smPlus_X,
						          heroPos_Y+pulsSize + smPlus_Y,1,1);
			// 좌	
				atbData[1] = setAtb(heroPos_X-pulsSize + smPlus_X,
						          heroPos_Y+pulsSize + smPlus_Y,1,1);
				break;
			case 2:
				atbData[0] = setAtb(heroPos_X-pulsSize*3 + smPlus_X,
						          heroPos_Y-pulsSize*3 + smPlus_Y,1,1);
				atbData[1] = setAtb(heroPos_X-pulsSize*3 + smPlus_X,
						          heroPos_Y-pulsSize + smPlus_Y,1,1);
				break;
			case 3:
				atbData[0] = setAtb(heroPos_X+(pulsSize*3) + smPlus_X,
						          heroPos_Y-pulsSize*3 + smPlus_Y,1,1);
				atbData[1] = setAtb(heroPos_X+(pulsSize*3) + smPlus_X,
						          heroPos_Y-pulsSize + smPlus_Y,1,1);
				break;
		}
	}
	
	/*************************** 주인공 이동 충돌판정 함수***********************/
	public boolean hero_moveCollision(){
	// 원본 충돌부위 x, y, w, h
		int sX=0,sY=0,sW=0,sH=8;
	// 대상 충돌부위 x, y, w, h
		int tX, tY;
		int tW, tH=8;
		switch(hero_direction){
			case 0:
				sX = heroPos_X-15+8;
				sY = heroPos_Y-16;
				sW = 14;
				break;
			case 1:
				sX = heroPos_X-15+8;
				sY = heroPos_Y;
				sW = 14;
				break;
			case 2:
				// 원본 충돌부위 x, y, w, h
				sX = heroPos_X-15;
				sY = heroPos_Y-8;
				sW = 8;
				break;
			case 3:
				// 원본 충돌부위 x, y, w, h
				sX = heroPos_X+15-8;
				sY = heroPos_Y-8;
				sW = 8;
				break;
		}
		for(int i = 0; i < monCount; i++){
			// 대상 충돌부위 x, y, w, h
				tX = MONSTER[i].monPos_X-(mon_cW[MONSTER[i].monImgNum]/2)+8;
				tY = MONSTER[i].monPos_Y-8;
				tW = mon_cW[MONSTER[i].monImgNum]-16;
				tH = 8;
			if(MONSTER[i].mon_State != 7){
				if(checkCollision(sX, sY, sW, sH, tX, tY, tW, tH)){
				}else{
					return false;
				}
			}
		}
		return true;
	}
	
	/****************************** 필드맵 몬스터 세팅 함수***********************************/
	// 맵에 등장하는 몬스터를 세팅
	public void set_mosterMap(){
		MONSTER = null;
		
		MAIN.PAINT.unload_monsterImg();
		byte[] moveFile = MAIN.CTRL.ReadMapFile("setMon.dat");
		
		byte[] temp = new byte[3];

		for(int i = 0; i < 3; i++){
			temp[i] = moveFile[(mapNum*3) + i];
		}
		monCount = temp[0];
		monster[0] = temp[1];
		monster[1] = temp[2];
		
		// While quest 8 is in progress on maps 1 or 11, kinds 12 and 13 appear instead, which are
		// the kinds that quest counts in quest_check.
		if((mapNum == 1 || mapNum == 11) &&
			 quest_Num == 8 && questState == 0){
			monster[0] = 12;
			monster[1] = 13;
		}
		
		MONSTER = new G_Monster[monCount];
	}
	
	/****************************** 전투진입시 임시 몬스터 세팅 **********************************/
	private void setTmpMon(){
	// 몬스터 능력치 일시 담을 그릇 생성
		if(monTmp == null){
			monTmp = new int[2][13];
		}
		
		if(monName == null){
			monName = new String[2];
		}
		
		int[] loadFile = new int[403];
		byte[] mFile = MAIN.CTRL.ReadMapFile("monster.dat");
		
		for(int i = 0; i < 403; i++){
			loadFile[i] = MAIN.CTRL.byteArrToInt(mFile, i*4);
		}
		
		int[] tmp = new int[13];
		
		tmp_str = loadText("monName");
		
		for(int j = 0; j < 2; j++){
			for(int i = 0; i < 13; i++){
				tmp[i] = loadFile[((monster[j]*13)+i)];
				monTmp[j][i] = tmp[i];
			}
			if(monster[j] < 10){
				// Names are stored in sections "#00" to "#99"; kinds below 10 need the leading
				// zero.
				monName[j] = MAIN.CTRL.checkString(tmp_str, ("#0"+monster[j]));
			}else{
				monName[j] = MAIN.CTRL.checkString(tmp_str, ("#"+monster[j]));
			}
			// 마지막 문자 제거
			monName[j] = monName[j].substring(0, monName[j].length() - 1);
		}

		// 몬스터 데이터 가공		
		// 몬스터 -난이도
		if(GAME_NUM == 1){
			// Both adjustments can apply, and they stack: HP 40 becomes 60 on GAME_NUM 1 and then
			// 72 at night.
			setMonPlus(2);
		}
		// 난이도 야간
		if(!nightNday){
			setMonPlus(5);
		}
		tmp_str = null;
	}
	
	/************************ 몬스터 속성 가공 ******************************/
	public void setMonPlus(int num){
		for(int i = 0; i < 2; i++){
		// 능력치 2~6번과 8번을 가공
			for(int j = 2; j < 8; j++){
			// 8번 항목 가공
				if(j == 7){
					monTmp[i][j+1] += (monTmp[i][j+1]/num);
			// 나머지 가공
				}else{
					monTmp[i][j] += (monTmp[i][j]/num);
				}
			}
		}
	}
	
	/****************************** 몬스터 전체 업데이트 ***********************************/
	public void monsterUpDate(){
		int monX, monY;
		for(int i = 0; i < monCount; i++){
		// 몬스터 좌표값 저장
			monX = MONSTER[i].monPos_X;
			monY = MONSTER[i].monPos_Y;
			
			// 몬스터가 스크린상에 존재할 경우 범위
			if((monX >= -(GameScreen.getWidth()/2 + 32) && monX <= 
				GameScreen.getWidth() + (GameScreen.getWidth()/2 + 32))
				&& (monY >= -(GameScreen.getHeight()/2 + 32) && monY <= 
				GameScreen.getHeight() + (GameScreen.getHeight()/2 + 32))){

/******************************* 몬스터의 스텝별 업데이트 ******************************/		

				MONSTER[i].action_Frame++;
				// 일정프레임마다
				if(MONSTER[i].action_Frame == MONSTER[i].moveSpeed && 
					MONSTER[i].mon_State != 7){
					
					switch(MONSTER[i].mon_State){
						case 0: // 대기
							// 대기프레임 증가
							MONSTER[i].waitCount++;
							
							// 일정 대기시간 지난후
							if(MONSTER[i].waitCount == MONSTER[i].waitNum){
								MONSTER[i].mon_State = 1;
								
								// 방향 랜덤 지정
								random_Direction(i);
								// Counters restart at -1 so the next increment gives 0. moveNum
								// can be 0, which ends a wander on its first step.
								MONSTER[i].waitCount = -1;
								MONSTER[i].moveNum = (byte)random(8);
							}
							
							// 주인공이 가까이 있을시 추적 모드
							if(mon_visionCheck(i, monX, monY)){
								MONSTER[i].mon_State = 2;
							}
							break;
							
						case 1: // 이동
							mImgFrame(i, 2);
							// 충돌판정후 이동
							if(mon_CollisionCheck(i, monX, monY)){
								mon_move(i);
							}
							MONSTER[i].moveCount++;
							// 일정시간 움직임
							if(MONSTER[i].moveCount == MONSTER[i].moveNum){
								MONSTER[i].mon_State = 0;
								MONSTER[i].moveCount = -1;
								MONSTER[i].waitNum = (byte)random(6);
							}
							
							// 주인공이 가까이 있을시 추적 모드
							if(mon_visionCheck(i, monX, monY)){
							 	MONSTER[i].mon_State = 2;
							}
							break;
							
						case 2: // 추적
							mImgFrame(i, 2);

						// 움직임 방향 결정
							pursuit_Direction(i, monX, monY);
						// 충돌 판정후 이동
							if(mon_CollisionCheck(i, monX, monY)){
								mon_move(i);
						// 충돌시 재추적
							}else{
								// A blocked chase switches to a 7-step detour, handled by
								// re_Pursuit_Direction.
								if(MONSTER[i].mon_State == 2){
									MONSTER[i].mon_State = 3;
									MONSTER[i].moveCount = -1;
								}
							}

						// 원거리 유닛이 아닐경우
							if(!MONSTER[i].longAtk){
						// 전투 진입시
								if(!mon_moveCollision(i, 0, monX, monY) &&
									mon_battleJudge(i, monX, monY)){
									MONSTER[i].monImg_Frame = 0;
									MONSTER[i].mon_State = 4;
								}
						// 원거리 유닛일 경우
							}else{
								// 전투 넓이에 왔을시(원거리는 사각형)
								if(mon_battleJudge(i, monX, monY) &&
									longMonChkScreen(i, monX, monY)){
									// A ranged monster fires only when aligned, fully on screen,
									// and with no wall between it and the hero. If a wall is in
									// the way, it detours as if blocked.
									mon_Direction(i, monX, monY);
									
									// 피격 가능한지 판정
									if(longAtkcheckAtb(i)){
										MONSTER[i].monImg_Frame = 0;
										MONSTER[i].mon_State = 5;
									}else{
										// 재추적
										if(MONSTER[i].mon_State == 2){
											MONSTER[i].mon_State = 3;
											MONSTER[i].moveCount = -1;
										}
									}
								}
							}
							break;
							
						case 3: // 재추적
							mImgFrame(i, 2);
							// 이동거리 증가
							MONSTER[i].moveCount++;
							
							// 움직임 방향 결정
							re_Pursuit_Direction(i, monX, monY);
							// 충돌 판정 후 이동
							if(mon_CollisionCheck(i, monX, monY)){
								mon_move(i);
								// 일정거리 이동했을시
								if(MONSTER[i].moveCount == 7){
									MONSTER[i].mon_State = 2;
								}
							}else{
								MONSTER[i].moveCount = -1;
							}
							break;
						case 4: // 근거리 전투
							mImgFrame(i, 4);
							// 몬스터가 멀리 떨어진경우는 다시 추적시킴
							if(mon_moveCollision(i, 0, monX, monY) ||
							  !mon_battleJudge(i, monX, monY)){
								bossPursuit(i);
							}
							break;
							
						case 5: // 원거리 전투
							mImgFrame(i, 6);
							if(!mon_battleJudge(i, monX, monY) ||
								!longMonChkScreen(i, monX, monY)){
								bossPursuit(i);
							}
							break;
							
					// 움직이지 않는 프레임 체크
						case 6:
							MONSTER[i].monStateFrame--;
							if(MONSTER[i].monStateFrame == 0){
								bossPursuit(i);
							}
							break;
					}
					MONSTER[i].action_Frame = -1;
				}
/********************의 스텝별 몬스터 업데이트 ******************************/	

				if(MONSTER[i].mon_State != 7){
					mon_HpCheck(i);
				}

			// 몬스터 사망시 아이템 드랍
				switch(MONSTER[i].mon_State){
					case 7: // 사망
						MONSTER[i].monImg_Frame++;
						// The death animation runs from frame -1. Frame 2 drops loot, grants
						// experience and updates the quest; frame 3 respawns the slot as a new
						// monster.
						if(MONSTER[i].monImg_Frame == 2){
							drop_item(i);
							
							// 경험치 획득
							hero_expUpdate(i);
							// 퀘스트 업데이트
							quest_check(i);
						}
						if(MONSTER[i].monImg_Frame == 3){
							set_monster(i);
						}
						break;
				}
/***********************몬스터 죽는 모션 체크 ********************************/
			}else{
				// 화면 범위를 벗어난 일반 몬스터는 재생성
				if(!MONSTER[i].unickMon){
					set_monster(i);
				}				
			}
			// This counter advances once per monster per frame, so with several monsters it moves
			// several steps per frame.
			monBuffFrame++;
			if(monBuffFrame == 3){
				monBuffFrame = 0;
			}
		}
/****************************** 몬스터 전체 업데이트 ***********************************/
		// 몬스터 객체 위치 재배치
		for(int i = 0; i < monCount-1; i++){
			for(int j = i+1; j < monCount; j++){
				if(MONSTER[j].monPos_Y < MONSTER[i].monPos_Y){
					monTemp = MONSTER[j];
					MONSTER[j] = MONSTER[i];
					MONSTER[i] = monTemp;
				}
			}
		}
	}

	/**
	 * Ordinary maps spawn each monster at a random free spot, with monster 0 possibly made unique.
	 * On boss maps every entry gets kind monster[0], starts chasing, and is placed at row 1 of
	 * that map's position table.
	 */
	public void createMonster() {
		for( int i = 0; i < monCount; i++ ) {
			MONSTER[i] = new G_Monster();
			if( mapNum != 23 && mapNum != 29 && mapNum != 37 ) {
				set_monster(i);
				if( i == 0 ) {
					set_unikMonster(mapNum);
				}

			} else {
				MONSTER[i].monster = monster[0];
				chMon(i, 0);
				MONSTER[i].mon_State = 2;
				if( mapNum == 23 ) {
					int[][] monPos = { { 224, 88 }, { 256, 160 }, { 288, 120 }, { 230, 88 } };
					MONSTER[i].monPos_X = monPos[1][0];
					MONSTER[i].monPos_Y = monPos[1][1];
				} else if( mapNum == 29 ) {
					int[][] monPos = { { 88, 16 }, { 120, 64 }, { 160, 16 }, { 110, -40 } };
					MONSTER[i].monPos_X = monPos[1][0];
					MONSTER[i].monPos_Y = monPos[1][1];
				} else {
					int[][] monPos = { { 88, 232 }, { 120, 256 }, { 160, 216 }, { 110, 232 } };
					MONSTER[i].monPos_X = monPos[1][0];
					MONSTER[i].monPos_Y = monPos[1][1];
				}
			}
		}
	}

	public void set_unikMonster(int mapNum) {
		// Half of ordinary maps, and every one of maps 32–35, get a unique monster: HP x4, attack
		// x2, defence x1.8 (25 becomes 45), acting every frame, and attackType false, so
		// mon_visionCheck never triggers on it.
		if( random(100) < 50 || (mapNum >= 32 && mapNum <= 35) ) {
			MONSTER[0].unickMon = true;
			MONSTER[0].max_Hp = MONSTER[0].max_Hp * 4;
			MONSTER[0].current_Hp = MONSTER[0].current_Hp * 4;
			MONSTER[0].attack = MONSTER[0].attack * 2;
			MONSTER[0].defense = MONSTER[0].defense * 18 / 10;
			MONSTER[0].moveSpeed = 0;
			MONSTER[0].attackType = false;
		}
	}

	/**
	 * Rerolls a monster in place: random kind and fresh stats, then a random tile at least 3 tiles
	 * from each map edge, retried until set_monPos accepts it.
	 */
	public void set_monster(int num) {
		byte temp = (byte) random(2);
		MONSTER[num].monImgNum = temp;
		MONSTER[num].monster = monster[temp];
		MONSTER[num].reSet();
		chMon(num, temp);
		do {
			// random(mapMax_X - 6) + 3 gives tile columns 3 to mapMax_X-4. The +8 puts the monster
			// at the tile's centre in screen pixels.
			MONSTER[num].monPos_X = (random(mapMax_X - 6) + 3 - mapPlus_X) * 16 + 8 + smPlus_X + GAMEX;
			MONSTER[num].monPos_Y = (random(mapMax_Y - 6) + 3 - mapPlus_Y) * 16 + 8 + smPlus_Y;
		} while( !set_monPos(num, MONSTER[num].monPos_X, MONSTER[num].monPos_Y, 0) );
	}

	/**
	 * Copies kind pNum's stat columns: 0 level, 1 type, 2 exp, 3 money, 4 HP, 5 attack, 6 defence,
	 * 7 status skill, 8 evasion, 9 speed, 10 vision range in tiles. A zero in column 11 or 12 sets
	 * attackType or longAtk.
	 */
	public void chMon(int tNum, int pNum) {
		MONSTER[tNum].name = monName[pNum];
		MONSTER[tNum].level = (byte) monTmp[pNum][0];
		MONSTER[tNum].monType = (byte) monTmp[pNum][1];
		MONSTER[tNum].exp = monTmp[pNum][2];
		MONSTER[tNum].money = monTmp[pNum][3];
		MONSTER[tNum].max_Hp = MONSTER[tNum].current_Hp = monTmp[pNum][4];
		MONSTER[tNum].attack = monTmp[pNum][5];
		MONSTER[tNum].defense = monTmp[pNum][6];
		MONSTER[tNum].skillAttack = (byte) monTmp[pNum][7];
		MONSTER[tNum].evasion = (byte) monTmp[pNum][8];
		MONSTER[tNum].moveSpeed = (byte) monTmp[pNum][9];
		MONSTER[tNum].vision = (byte) monTmp[pNum][10];
		if( monTmp[pNum][11] == 0 ) {
			MONSTER[tNum].attackType = true;
		} else {
			MONSTER[tNum].attackType = false;
		}
		if( monTmp[pNum][12] == 0 ) {
			MONSTER[tNum].longAtk = true;
		} else {
			MONSTER[tNum].longAtk = false;
		}
	}

	public boolean set_monPos(int Num, int posX, int posY, int type) {
		int plusNumX = 0;
		int plusNumY = 0;
		// setAtb truncates toward zero. Adding 1 for positive and 0 for non-positive coordinates
		// gives floor(pos/16)+1 either way: 20 reads tile 2, and -20 reads tile -1.
		if( posY > 0 && posX > 0 ) {
			plusNumX = 1;
			plusNumY = 1;
		} else if( posY <= 0 && posX <= 0 ) {
			plusNumX = 0;
			plusNumY = 0;
		} else if( posY <= 0 && posX > 0 ) {
			plusNumX = 1;
			plusNumY = 0;
		} else if( posY > 0 && posX <= 0 ) {
			plusNumX = 0;
			plusNumY = 1;
		}
		// All four corners of the 8x8 box around the point must be attribute 0.
		if( setAtb(posX - 4, posY - 4, plusNumX, plusNumY) != 0 || setAtb(posX + 4, posY - 4, plusNumX, plusNumY) != 0
				|| setAtb(posX - 4, posY + 4, plusNumX, plusNumY) != 0
				|| setAtb(posX + 4, posY + 4, plusNumX, plusNumY) != 0 ) {
			return false;
		}
		// type 0, a normal spawn, also stays out of the on-screen area around the hero and at
		// least 15 pixels from other monsters. type 1, the boss teleport, checks tiles only.
		if( type == 0 ) {
			if( posX > (heroPos_X - GameScreen.getWidth() / 2) && posX < (heroPos_X + GameScreen.getWidth() / 2) ) {
				if( posY > (heroPos_Y - GameScreen.getHeight() / 2) && posY < (heroPos_Y + GameScreen.getHeight() / 2) ) {
					return false;
				}
			}

			for( int i = 0; i < monCount; i++ ) {
				if( i != Num ) {
					if( MONSTER[i] != null ) {
						if( posX > (MONSTER[i].monPos_X - 15) && posX < (MONSTER[i].monPos_X + 15) ) {
							if( posY > (MONSTER[i].monPos_Y - 15) && posY < (MONSTER[i].monPos_Y + 15) ) {
								return false;
							}
						}
					}
				}
			}
		}

		return true;
	}

	public void set_mDirection(int num, byte direction) {
		MONSTER[num].mon_direction = direction;
	}

	/**
	 * Advances an animation frame and wraps to 0 at frame, so 2 gives 0, 1, 0, 1.
	 */
	public void mImgFrame(int num, int frame) {
		MONSTER[num].monImg_Frame++;
		if( MONSTER[num].monImg_Frame == frame ) {
			MONSTER[num].monImg_Frame = 0;
		}
	}

	public void random_Direction(int num) {
		MONSTER[num].mon_direction = (byte) random(4);
	}

	/**
	 * Faces the hero. Vertical only when x matches exactly; otherwise it faces left or right.
	 */
	public void mon_Direction(int num, int mX, int mY) {
		if( heroPos_X == mX ) {
			if( heroPos_Y < mY ) {
				set_mDirection(num, (byte) 0);
			} else {
				set_mDirection(num, (byte) 1);
			}

		} else if( heroPos_X < mX ) {
			set_mDirection(num, (byte) 2);
		} else {
			set_mDirection(num, (byte) 3);
		}
	}

	/**
	 * Keeps the current axis while the hero is not level on it and the way is open; otherwise it
	 * switches to the other axis. Moving up while the hero is already at the same y turns the
	 * monster left or right toward it.
	 */
	public void pursuit_Direction(int num, int mX, int mY) {

		switch (MONSTER[num].mon_direction) {
			case 0:
			case 1:
				if( heroPos_Y != mY && mon_CollisionCheck(num, mX, mY) ) {
					if( heroPos_Y > mY ) {
						set_mDirection(num, (byte) 1);
					} else if( heroPos_Y < mY ) {
						set_mDirection(num, (byte) 0);
					}

				} else {
					if( heroPos_X > mX ) {
						set_mDirection(num, (byte) 3);
					} else if( heroPos_X < mX ) {
						set_mDirection(num, (byte) 2);
					}
				}
				break;
			case 2:
			case 3:
				if( heroPos_X != mX && mon_CollisionCheck(num, mX, mY) ) {
					if( heroPos_X > mX ) {
						set_mDirection(num, (byte) 3);
					} else if( heroPos_X < mX ) {
						set_mDirection(num, (byte) 2);
					}
				} else {
					if( heroPos_Y > mY ) {
						set_mDirection(num, (byte) 1);
					} else if( heroPos_Y < mY ) {
						set_mDirection(num, (byte) 0);
					}
				}
				break;
			default:
				break;
		}
	}

	/**
	 * moveCount 0 starts a detour at a right angle, chosen at random: random(2) + 2 is left or
	 * right, random(2) is up or down. At 7 the monster turns back toward the hero on the other
	 * axis.
	 */
	public void re_Pursuit_Direction(int num, int mX, int mY) {
		if( MONSTER[num].moveCount == 0 ) {
			switch (MONSTER[num].mon_direction) {
				case 0:
				case 1:
					set_mDirection(num, (byte) (random(2) + 2));					
					break;
				case 2:
				case 3:
					set_mDirection(num, (byte) (random(2)));					
					break;
				default:
					break;
			}
		}
		if( MONSTER[num].moveCount == 7 ) {
			switch (MONSTER[num].mon_direction) {
				case 0:
				case 1:
					if( heroPos_X > mX ) {
						set_mDirection(num, (byte) 3);
					} else if( heroPos_X < mX ) {
						set_mDirection(num, (byte) 2);
					}
					break;
				case 2:
				case 3:
					if( heroPos_Y > mY ) {
						set_mDirection(num, (byte) 1);
					} else if( heroPos_Y < mY ) {
						set_mDirection(num, (byte) 0);
					}
					break;
				default:
					break;
			}
		}
	}

	/**
	 * True only when the tiles ahead are open, the hero is not touching the front box, and no
	 * other living monster is.
	 */
	public boolean mon_CollisionCheck(int num, int mX, int mY) {
		if( !mon_setAttribute(num, mX, mY) ) {
			return false;
		} else if( !mon_moveCollision(num, 0, mX, mY) ) {
			return false;
		} else if( !mon_moveCollision(num, 1, mX, mY) ) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * Reads the two tiles just ahead of a monster, 4 pixels either side of its centre line, into
	 * mon_atbData. The plusNum choice follows the same rule as set_monPos.
	 */
	public boolean mon_setAttribute(int num, int mX, int mY) {
		int pulsSize = 4;
		int plusNumX = 0;
		int plusNumY = 0;

		switch (MONSTER[num].mon_direction) {
			case 0: {
				if( mY - pulsSize * 5 + smPlus_Y > 0 && smPlus_X + mX > 0 ) {
					plusNumX = 1;
					plusNumY = 1;
				} else if( mY - pulsSize * 5 + smPlus_Y <= 0 && smPlus_X + mX <= 0 ) {
					plusNumX = 0;
					plusNumY = 0;
				} else if( mY - pulsSize * 5 + smPlus_Y <= 0 && smPlus_X + mX > 0 ) {
					plusNumX = 1;
					plusNumY = 0;
				} else if( mY - pulsSize * 5 + smPlus_Y > 0 && smPlus_X + mX <= 0 ) {
					plusNumX = 0;
					plusNumY = 1;
				}
				mon_atbData[0] = setAtb(mX + pulsSize + smPlus_X, mY - pulsSize * 4 + smPlus_Y, plusNumX, plusNumY);
				mon_atbData[1] = setAtb(mX - pulsSize + smPlus_X, mY - pulsSize * 4 + smPlus_Y, plusNumX, plusNumY);
			}
				break;
			case 1: {
				if( mY + pulsSize + smPlus_Y > 0 && smPlus_X + mX > 0 ) {
					plusNumX = 1;
					plusNumY = 1;
				} else if( mY + pulsSize + smPlus_Y <= 0 && smPlus_X + mX <= 0 ) {
					plusNumX = 0;
					plusNumY = 0;
				} else if( mY + pulsSize + smPlus_Y <= 0 && smPlus_X + mX > 0 ) {
					plusNumX = 1;
					plusNumY = 0;
				} else if( mY + pulsSize + smPlus_Y > 0 && smPlus_X + mX <= 0 ) {
					plusNumX = 0;
					plusNumY = 1;
				}
				mon_atbData[0] = setAtb(mX + pulsSize + smPlus_X, mY + pulsSize + smPlus_Y + 1, plusNumX, plusNumY);
				mon_atbData[1] = setAtb(mX - pulsSize + smPlus_X, mY + pulsSize + smPlus_Y + 1, plusNumX, plusNumY);
			}
				break;
			case 2: {
				if( smPlus_Y + mY > 0 && mX - pulsSize * 3 + smPlus_X > 0 ) {
					plusNumX = 1;
					plusNumY = 1;
				} else if( smPlus_Y + mY <= 0 && mX - pulsSize * 3 + smPlus_X <= 0 ) {
					plusNumX = 0;
					plusNumY = 0;
				} else if( smPlus_Y + mY <= 0 && mX - pulsSize * 3 + smPlus_X > 0 ) {
					plusNumX = 1;
					plusNumY = 0;
				} else if( smPlus_Y + mY > 0 && mX - pulsSize * 3 + smPlus_X <= 0 ) {
					plusNumX = 0;
					plusNumY = 1;
				}
				mon_atbData[0] = setAtb(mX - pulsSize * 3 + smPlus_X, mY - pulsSize * 3 + smPlus_Y, plusNumX, plusNumY);
				mon_atbData[1] = setAtb(mX - pulsSize * 3 + smPlus_X, mY - pulsSize + smPlus_Y, plusNumX, plusNumY);
			}
				break;
			case 3: {
				if( smPlus_Y + mY > 0 && mX + pulsSize * 3 + smPlus_X > 0 ) {
					plusNumX = 1;
					plusNumY = 1;
				} else if( smPlus_Y + mY <= 0 && mX + pulsSize * 3 + smPlus_X <= 0 ) {
					plusNumX = 0;
					plusNumY = 0;
				} else if( smPlus_Y + mY <= 0 && mX + pulsSize * 3 + smPlus_X > 0 ) {
					plusNumX = 1;
					plusNumY = 0;
				} else if( smPlus_Y + mY > 0 && mX + pulsSize * 3 + smPlus_X <= 0 ) {
					plusNumX = 0;
					plusNumY = 1;
				}
				// The right probe sits 9 pixels out, while the left probe sits 12.
				mon_atbData[0] = setAtb(mX + pulsSize * 2 + smPlus_X + 1, mY - pulsSize * 3 + smPlus_Y, plusNumX, plusNumY);
				mon_atbData[1] = setAtb(mX + pulsSize * 2 + smPlus_X + 1, mY - pulsSize + smPlus_Y, plusNumX, plusNumY);
			}
				break;
			default:
				break;
		}
		if( mon_atbData[0] == 0 && mon_atbData[1] == 0 ) {
			return true;
		} else if( mon_atbData[0] == 3 && mon_atbData[1] == 3 ) { // 中の値が同じ(この場合良い落とし穴)動く
			return true;
		} else if( mon_atbData[0] == 0 && mon_atbData[1] == 3 ) { // 上と下が違う値。一つは落とし穴。
			return true;
		} else if( mon_atbData[0] == 3 && mon_atbData[1] == 0 ) {
			return true;
		} else // それじゃないときは動かない
			return false;
	}

	/**
	 * Returns false when the monster's front box overlaps the hero (target 0) or any other living
	 * monster (other targets). The front box is sized as in hero_moveCollision, from this kind's
	 * width.
	 */
	public boolean mon_moveCollision(int num, int target, int mX, int mY) {
		int sX = 0, sY = 0, sW = 0, sH = 0, tX = 0, tY = 0, tW = 0, tH = 0;
		int imgNum = MONSTER[num].monImgNum;
		switch (MONSTER[num].mon_direction) {
			case 0:
				sX = mX - mon_cW[imgNum] / 2 + 8;
				sY = mY - 16;
				sW = mon_cW[imgNum] - 16;
				sH = 8;
				break;
			case 1:
				sX = mX - mon_cW[imgNum] / 2 + 8;
				sY = mY;
				sW = mon_cW[imgNum] - 16;
				sH = 8;
				break;
			case 2:
				sX = mX - mon_cW[imgNum] / 2;
				sY = mY - 8;
				sW = 8;
				sH = 8;
				break;
			case 3:
				sX = mX + mon_cW[imgNum] / 2 - 8;
				sY = mY - 8;
				sW = 8;
				sH = 8;
				break;
			default:
				sH = 8;
				break;
		}
		if( target != 0 ) {
			for( int i = 0; i < monCount; i++ ) {
				if( i != num ) {
					tX = MONSTER[i].monPos_X - mon_cW[MONSTER[i].monImgNum] / 2 + 8;
					tY = MONSTER[i].monPos_Y - 8;
					tW = mon_cW[MONSTER[i].monImgNum] - 16;
					tH = 8;
					if( MONSTER[i].mon_State != 7 ) {
						if( !checkCollision(sX, sY, sW, sH, tX, tY, tW, tH) ) {
							return false;
						}
					}
				}
			}

		} else {
			tX = heroPos_X - 15 + 8;
			tY = heroPos_Y - 8;
			tW = 14;
			tH = 8;
			if( !checkCollision(sX, sY, sW, sH, tX, tY, tW, tH) ) {
				return false;
			}
		}
		return true;
	}

	/**
	 * A monster step is 4 pixels, half the hero's step.
	 */
	public void mon_move(int num) {
		switch (MONSTER[num].mon_direction) {
			case 0:
				MONSTER[num].monPos_Y = MONSTER[num].monPos_Y - 4;
				break;
			case 1:
				MONSTER[num].monPos_Y = MONSTER[num].monPos_Y + 4;
				break;
			case 2:
				MONSTER[num].monPos_X = MONSTER[num].monPos_X - 4;
				break;
			case 3:
				MONSTER[num].monPos_X = MONSTER[num].monPos_X + 4;
				break;
			default:
				break;
		}
	}

	/**
	 * Monsters with attackType false never notice the hero. Others notice it within a square of
	 * vision tiles times 16 pixels; vision 3 gives 48 pixels each way.
	 */
	public boolean mon_visionCheck(int num, int mX, int mY) {
		boolean z;

		if( !MONSTER[num].attackType ) {
			z = false;
		} else {
			int vision = MONSTER[num].vision * 16;
			if( heroPos_X <= mX + vision && heroPos_X >= mX - vision ) {
				if( heroPos_Y <= mY + vision && heroPos_Y >= mY - vision ) {
					z = true;
				} else {
					z = false;
				}
			} else {
				z = false;
			}
		}
		return z;
	}

	/**
	 * True when the monster shares the hero's exact x or y.
	 */
	public boolean mon_battleJudge(int num, int mX, int mY) {
		return heroPos_X == mX || heroPos_Y == mY;

	}

	/**
	 * Walks from the monster in its facing in 8-pixel steps. It returns true once the probe has
	 * passed the hero's coordinate without meeting wall tile 1 or 2, and false at the first wall.
	 */
	public boolean longAtkcheckAtb(int num) {
		boolean returnVal = false;
		int temp_X = MONSTER[num].monPos_X;
		int temp_Y = MONSTER[num].monPos_Y;
		byte tempAtb;
		do {
			tempAtb = setAtb(smPlus_X + temp_X, smPlus_Y + temp_Y, 1, 1);
			if( tempAtb == 1 || tempAtb == 2 ) {
				returnVal = false;
				break;
			} else {
				switch (MONSTER[num].mon_direction) {
					case 0:
						if( heroPos_Y > temp_Y ) {
							returnVal = true;
						}
						temp_Y = temp_Y - 8;
						break;
					case 1:
						if( heroPos_Y < temp_Y ) {
							returnVal = true;
						}
						temp_Y = temp_Y + 8;
						break;
					case 2:
						if( heroPos_X > temp_X ) {
							returnVal = true;
						}
						temp_X = temp_X - 8;
						break;
					case 3:
						if( heroPos_X < temp_X ) {
							returnVal = true;
						}
						temp_X = temp_X + 8;
						break;
					default:
						break;
				}
			}
		} while( !returnVal );

		return returnVal;
	}

	/**
	 * The monster must be more than 16 pixels inside the left, right and top edges. At the bottom
	 * only the screen height is checked.
	 */
	public boolean longMonChkScreen(int num, int mX, int mY) {
		if( mX > 16 && mX < GameScreen.getWidth() - 16 ) {
			if( mY > 16 && mY < GameScreen.getHeight() ) {
				return true;
			}
		}
		return false;
	}

	/**
	 * A hit on a waiting or wandering monster starts a chase. At 0 HP an ordinary monster enters
	 * death state 7 from frame -1; a boss enters state 9, which bossMonUpDate turns into a talk.
	 */
	public void mon_HpCheck(int num) {
		if( MONSTER[num].Dmg > 0 && (MONSTER[num].mon_State == 0 || MONSTER[num].mon_State == 1) ) {	// ﾀﾞﾒｰｼﾞを受けた場合
			MONSTER[num].mon_State = 2;
		} else if( MONSTER[num].current_Hp <= 0 ) {
			if( mapNum != 23 && mapNum != 29 && mapNum != 37 ) {
				MONSTER[num].mon_State = 7;
				MONSTER[num].monImg_Frame = -1;
			} else {
				MONSTER[num].mon_State = 9; //死ぬアニメ
				MONSTER[num].monImg_Frame = 0;
			}
		}
	}
    /**
     * Counts kills for the current main quest while it is in stage 0. Row quest_Num-1 of mon lists
     * up to three kinds; each kill of one raises the matching questRest column, up to its rest
     * limit.
     */
    public void quest_check(int num) {
        if (questState == 0) {
            int[][] rest = {
                               {
                               0, 0, 0}, {20, 5, 0}, {
                               0, 0, 0}, {20, 15, 0}, {
                               0, 0, 0}, {0, 25, 0}, {
                               30, 30, 0}, {
                               35, 35, 0}, {
                               0, 0, 0}, {
                               0, 0, 0}, {
                               0, 0, 0}, {
                               0, 0, 0}, {
                               0, 0, 0}, {
                               1, 0, 0}, {
                               0, 0, 0}, {
                               30, 30, 0}, {
                               40, 0, 0}, {
                               30, 30, 0}, {
                               30, 30, 30}, {
                               0, 0, 0}, {
                               1, 0, 0}
            };
            int[][] mon = {
                          {
                          0, 0, 0}, {2, 3, 0}, {
                          0, 0, 0}, {6, 7, 0}, {
                          0, 0, 0}, {0, 9, 0}, {11, 10, 0}, {
                          12, 13, 0}, {
                          0, 0, 0}, {
                          0, 0, 0}, {
                          0, 0, 0}, {
                          0, 0, 0}, {
                          0, 0, 0}, {
                          27, 0, 0}, {
                          0, 0, 0}, {
                          17, 18, 0}, {
                          19, 0, 0}, {
                          20, 21, 0}, {
                          24, 25, 26}, {
                          0, 0, 0}, {
                          28, 0, 0}
            };
            if (quest_Num > 0) {
                for (int i = 0; i < 3; i++) {
                    // Empty columns hold kind 0, but their rest limit is 0, so a kill of kind 0
                    // cannot count there.
                    if (MONSTER[num].monster == mon[quest_Num - 1][i]) {
                        if (questRest[i] < rest[quest_Num - 1][i]) {
                            questRest[i]++;
                            // In quest 6 the first column counts items gathered through
                            // checkQuestItem, so it completes at 5 items and 25 kills. Quest 2
                            // completes at 20 kills of kind 2 and 5 of kind 3.
                            if (quest_Num == 6) {
                                if (questRest[0] == 5 && questRest[1] == 25) {
                                    questShow = 10;
                                }
                            }
                            else {
                                if (questRest[0] == rest[quest_Num - 1][0] &&
                                    questRest[1] == rest[quest_Num - 1][1] &&
                                    questRest[2] == rest[quest_Num - 1][2]) {
                                    questShow = 10;
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /*Boss *************************************************/

    public void bossMonUpDate(int type) {
        int monX, monY;
        int tempR;
        monX = MONSTER[0].monPos_X;
        monY = MONSTER[0].monPos_Y;
        switch (MONSTER[0].mon_State) {
        case 2: //走路
            mImgFrame(0, 2);
            pursuit_Direction(0, monX, monY);
            if (mon_CollisionCheck(0, monX, monY)) {
                mon_move(0);
            }
            if (!mon_moveCollision(0, 0, monX, monY) &&
                mon_battleJudge(0, monX, monY)) { //近く && allow
                MONSTER[0].monImg_Frame = 0;
                MONSTER[0].mon_State = 4;
            }
            else {
                // Area attacks are rolled only after mapNameFrame has turned negative. Each frame,
                // type 0 rolls a 1-in-20 chance of state 10, type 1 a 1-in-30 chance of state 11,
                // and type 2 a 1-in-30 chance of state 13.
                if ((type == 0 || type == 1) && mapNameFrame < 0) {
                    if (random(20) == 0 && type == 0) { //炎熱地獄
                        MONSTER[0].monImg_Frame = 0;
                        MONSTER[0].mon_State = 10;
                    }
                    if (random(30) == 0 && type == 1) { //紅む
                        MONSTER[0].monImg_Frame = 0;
                        MONSTER[0].mon_State = 11;
                    }
                }
                else if (type == 2 && mapNameFrame < 0) {
                    if (random(30) == 0) {
                        MONSTER[0].monImg_Frame = 0;
                        MONSTER[0].mon_State = 13;
                    }
                }
            }
            mon_HpCheck(0);
            break;
        case 4: //攻撃
            mImgFrame(0, 4);
            if (mon_moveCollision(0, 0, monX, monY) ||
                !mon_battleJudge(0, monX, monY)) {
                bossPursuit(0);
            }
            // The boss's own blow lands on frame 2 and may add an ailment: type 0 has a 10% chance
            // of state 2, type 2 a 30% chance of reversed controls, and type 1 a 30% chance of a
            // random one of three. Each is blocked by its spOp flag.
            if (MONSTER[0].monImg_Frame == 2) {
                set_monDamage(0);
                tempR = random(100);
                if (H_state == 0) {
                    if (type == 0 && tempR < 10) { //SP-SHIELD
                        if (spOp[2] == 0) {
                            H_state = 2;
                        }
                    }
                    else if (type == 2 && tempR < 30) { //SP-UV
                        if (spOp[1] == 0) {
                            H_state = 3; //倒
                            StateDirect();
                        }
                    }
                    else if (type == 1 && tempR < 30) {
                        int tm;
                        tm = random(3) + 1;
                        switch (tm) {
                        case 1:
                            if (spOp[0] == 0) {
                                H_state = (byte) tm; //SP-TE
                            }
                            break;
                        case 2:
                            if (spOp[2] == 0) {
                                H_state = (byte) tm; //SP-SHIELD
                            }
                            break;
                        case 3:
                            if (spOp[1] == 0) {
                                H_state = (byte) tm; //UV
                                StateDirect();
                            }
                            break;
                        }

                    }
                }
            }
            else {
                // On other melee frames, types 0 and 2 may teleport (1 in 15). Type 2 also rolls 1
                // in 5 for state 12, which overrides the teleport when both hit. Type 1 rolls 1 in
                // 10 for state 11.
                if (type == 0 || type == 2) {
                    if (random(15) == 0) {
                        MONSTER[0].monImg_Frame = 0;
                        MONSTER[0].mon_State = 8;
                    }
                    if (type == 2) {
                        if (random(5) == 0) {
                            MONSTER[0].monImg_Frame = 0;
                            MONSTER[0].mon_State = 12;
                        }
                    }
                }
                else if (random(10) == 0) {
                    MONSTER[0].monImg_Frame = 0;
                    MONSTER[0].mon_State = 11;
                }
            }
            mon_HpCheck(0);
            break;
        case 6: //norm delay
            MONSTER[0].monStateFrame--;
            if (MONSTER[0].monStateFrame == 0) {
                bossPursuit(0);
            }
            mon_HpCheck(0);
            break;
        case 7: //dead
            MONSTER[0].showMonInterFace = false;
            MONSTER[0].monImg_Frame++;
            // Defeat sequence. Frame 2 updates the quest. On frame 3, boss 0 opens a gate and
            // removes all monsters, boss 1 starts a teleport, and boss 2 drops item 152. Frames 4
            // and 5 then loop.
            if (MONSTER[0].monImg_Frame == 2) {
                quest_check(0);
                set_questState();
            }
            else if (MONSTER[0].monImg_Frame == 3) {
                if (type == 0) {
                    monCount = 0;
                    MAIN.PAINT.set_bossGate(3, 3, 10, 11, 97);
                }
                else if (type == 1) {
                    MAIN.ENGINE.bgSoundFrame = 20;
                    MAIN.PAINT.loadTelImg();
                    hero_State = 6;
                    heroImg_Frame = -1;
                    loading_State = 3; //渡洋 3:wait
                }
                else {
                    ITEM[0].type = 2;
                    ITEM[0].num = 152;
                    ITEM[0].posX = MONSTER[0].monPos_X;
                    ITEM[0].posY = MONSTER[0].monPos_Y;
                    ITEM[0].delFrame = 130;
                }
            }
            else if (MONSTER[0].monImg_Frame == 5) {
                MONSTER[0].monImg_Frame = 4;
            }
            break;
        case 8: //storm
            MONSTER[0].monImg_Frame++;
            // On frame 4 the boss jumps to a random open tile 3 or more tiles from the edges. type
            // 1 in set_monPos skips the distance rules.
            if (MONSTER[0].monImg_Frame == 4) {
                do {
                    MONSTER[0].monPos_X = 8 + GAMEX +
                        (3 + random(mapMax_X - 6) - mapPlus_X) * 16;
                    MONSTER[0].monPos_Y = 8 +
                        (3 + random(mapMax_Y - 6) - mapPlus_Y) * 16;
                }
                while (!set_monPos(0, MONSTER[0].monPos_X, MONSTER[0].monPos_Y,
                                   1));
                bossPursuit(0);
            }
            mon_HpCheck(0);
            break;
        case 9:
            if (type == 0) {
                set_talkState(6);
            }
            else if (type == 1) {
                set_talkState(8);
            }
            else if (type == 2) {
                set_talkState(10);
            }
            break;
        case 10:
        case 12: //  ミーンオブ激流激震
        case 13: // al de萌萌
            MONSTER[0].monImg_Frame++;

            // State 10 deals boosSkilldmg(10) and states 12 and 13 deal boosSkilldmg(12), on
            // frames 4, 6 and 8. State 11 hits on frames 4 and 7. All return to chasing on frame
            // 10.
            if (MONSTER[0].monImg_Frame == 4 ||
                MONSTER[0].monImg_Frame == 6 ||
                MONSTER[0].monImg_Frame == 8) {
                if (MONSTER[0].mon_State == 10) {
                    H_current_Hp -= boosSkilldmg(10);
                }
                else {
                    H_current_Hp -= boosSkilldmg(12);
                }
                damageEffecFrame = 1;
            }
            else if (MONSTER[0].monImg_Frame == 10) {
                bossPursuit(0);
            }
            mon_HpCheck(0);
            break;
        case 11: //ごーごーストーム
            MONSTER[0].monImg_Frame++;
            if (MONSTER[0].monImg_Frame == 4 || MONSTER[0].monImg_Frame == 7) {
                H_current_Hp -= boosSkilldmg(11);
                damageEffecFrame = 1;
            }
            if (MONSTER[0].monImg_Frame == 10) {
                bossPursuit(0);
            }
            mon_HpCheck(0);
            break;
        }
    }

    private void bossPursuit(int num) {
        MONSTER[num].monImg_Frame = 0;
        MONSTER[num].mon_State = 2;
    }

    /**
     * Boss area-attack damage: attack plus the level gap minus the hero's defence, at least 1,
     * then raised by a third (a quarter for 13). Attack 60, gap 2, defence 30 gives 32, then 42.
     */
    public int boosSkilldmg(int num) {
        int dmg;
        int gap = MONSTER[0].level - H_Level;
        if (gap <= 0) {
            gap = 0;
        }
        int def = H_def;
        if (H_job == 0) {
            // Job 0 defends at 80% on maps 24–29 and 31–37, the same rule as in set_monDamage.
            if (mapNum > 23 && mapNum < 30) {
                def = def * 8 / 10;
            }
            else if (mapNum > 30 && mapNum < 30 + 8) {
                def = def * 8 / 10;
            }
        }
        if (MONSTER[0].attack + gap - def > 0) {
            dmg = MONSTER[0].attack + gap - def;
        }
        else {
            dmg = 1;
        }
        if (num == 10) {
            dmg += (dmg / 3);
        }
        else if (num == 11) {
            dmg += (dmg / 3);
        }
        else if (num == 13) {
            dmg += (dmg / 4);
        }
        else {
            dmg += (dmg / 3);
        }
        return dmg;

    }

    /*Battle Part ******************************************************/

    public void battleUpDate() {
        /* 主角戰鬥 */
        if ( (hero_State == 2) && (heroImg_Frame == 2)) { //主角攻撃

            // Frame 2 of an attack resolves it. A ranged motion launches a projectile. A melee
            // swing runs hero_battleCollision first, which sets targetMon before
            // MONSTER[targetMon] is read, so the order of the two tests matters.
            if (H_job != 0 && hero_battleState == 8) { //遠隔
                longAtk = true;
                longAtkDirection = hero_direction;
                set_longAtkPos();
                if (H_job == 1) {
                    effect_imgNum = 16;
                }
                else {
                    effect_imgNum = 17;
                }
                soundplay(false, 1);
            }
            else if (hero_battleCollision() ||
                     MONSTER[targetMon].mon_State == 7) {
                if (H_job == 0) {
                    soundplay(false, 1);
                }
                else {
                    soundplay(false, 12);
                }
            }
            else {
                int damage = set_heroDamage();
                if (damage == 0) {
                    soundplay(false, 12);
                }
                else {
                    soundplay(false, 2);
                }
                setMdmg(damage);
                effect_imgNum = 15;
            }
        }

        // Map 23's boss deals its damage inside bossMonUpDate, so monster blows are not resolved
        // here on that map.
        if (mapNum != 23) {
            /* 怪物戦闘 */
            for (int i = 0; i < monCount; i++) {
                // A melee blow lands on animation frame 1, and only on a frame where the monster
                // just acted (action_Frame -1). A guarding hero facing the attacker blocks it; a
                // failed guard ends the guard.
                if (MONSTER[i].mon_State == 4 &&
                    MONSTER[i].action_Frame == -1) {
                    if (MONSTER[i].monImg_Frame == 1) {
                        if (hero_State != 3) {
                            set_monDamage(i);
                        }
                        else if (guard_Judge(hero_direction,
                                             MONSTER[i].mon_direction, i)) {
                            soundplay(false, 11);
                        }
                        else {
                            set_monDamage(i);
                            hero_State = 0;
                        }
                    }
                }
                else if (MONSTER[i].action_Frame == -1 &&
                         MONSTER[i].mon_State == 5 &&
                         MONSTER[i].monImg_Frame == 4) {
                    // Ranged monsters release their shot on animation frame 4 of state 5.
                    MONSTER[i].isLongAtk = true;
                    MONSTER[i].longAtkDirection = MONSTER[i].mon_direction;
                    set_monLongAtkPos(i);

                }
            }
            /* 怪物弾処理 */
            for (int i = 0; i < monCount; i++) {
                if (MONSTER[i].isLongAtk) {
                    monLongAtkUpdate(i);
                }
                // After a shot ends, its frame keeps counting up to 7 and then resets, so
                // longAtkFrame != 0 means a trail is still finishing.
                if (MONSTER[i].longAtkFrame != 0 && !MONSTER[i].isLongAtk) {
                    MONSTER[i].longAtkFrame++;
                    if (MONSTER[i].longAtkFrame == 7) {
                        MONSTER[i].longAtkFrame = 0;
                    }

                }
            }
        }

        /*遠隔処理****************************************************************/

        if (longAtk) {
            longAtkUpdate();
        }
        // The same end-of-shot countdown for the hero's projectile and the two skill projectiles.
        // While it runs, heroUpdate refuses another ranged shot.
        if ( (longAtkFrame != 0) && !longAtk) {
            longAtkFrame++;
            if (longAtkFrame == 7) {
                longAtkFrame = 0;
            }
        }

        /*奥義処理****************************************************************/
        if (skillAtk_1) {
            skillAtkUpdate(0);
        }
        if ( (skillAtkFrame[0] != 0) && !skillAtk_1) {
            skillAtkFrame[0]++;
            if (skillAtkFrame[0] == 7) {
                skillAtkFrame[0] = 0;
            }
        }

        if (skillAtk_2) {
            skillAtkUpdate(1);
        }
        if ( (skillAtkFrame[1] != 0) && !skillAtk_2) {
            skillAtkFrame[1]++;
            if (skillAtkFrame[1] == 7) {
                skillAtkFrame[1] = 0;
            }
        }

    }

    /**怪物HP管理******************/
    public void setMdmg(int damage) {
        if (damage > 0) {
            MONSTER[targetMon].Dmg = damage;
        }
        else if (damage < 0) {
            MONSTER[targetMon].Dmg = 1;
        }

        MONSTER[targetMon].dmgFrame = 2;
    }

    /*** ボックス碰撞判定 ***************/
    public boolean h_chkBCol(int dir) {
        int sX = 0, sY = 0, sW = 16, sH = 16;
        switch (dir) {
        case 0:
            sX = heroPos_X - 4;
            sY = heroPos_Y - 16 - 8;
            sW = 8;
            break;
        case 1:
            sX = heroPos_X - 4;
            sY = heroPos_Y;
            sW = 8;
            break;
        case 2:
            sX = heroPos_X - 16 - 8;
            sY = heroPos_Y - 8;
            sH = 8;
            break;

        case 3:
            sX = heroPos_X + 8;
            sY = heroPos_Y - 8;
            sH = 8;
            break;

        }
        int tX = 0, tY = 0, tW = 16, tH = 16;
        for (int i = 0; i < monCount; i++) {
            tX = MONSTER[i].monPos_X - mon_cW[MONSTER[i].monImgNum] / 2 + 8;
            tY = MONSTER[i].monPos_Y - 8;
            tW = mon_cW[MONSTER[i].monImgNum] - 16;
            tH = 8;
            if (!checkCollision(sX, sY, sW, sH, tX, tY, tW, tH)) {
                return false;
            }
        }
        return true;
    }

    /** 攻撃碰撞判定***********************************************************/

    /*主角*/
    public boolean hero_battleCollision() {
        int tX, tY, tW, tH;
        int sX = 0, sY = 0, sW = 16, sH = 16;
        switch (hero_direction) {
        case 0:
            sX = heroPos_X - 4;
            sY = heroPos_Y - 24;
            sW = 8;
            break;
        case 1:
            sX = heroPos_X - 4;
            sY = heroPos_Y;
            sW = 8;
            break;
        case 2:
            sX = heroPos_X - 24;
            sY = heroPos_Y - 8;
            sH = 8;
            break;
        case 3:
            sX = heroPos_X + 8;
            sY = heroPos_Y - 8;
            sH = 8;
            break;
        }
        for (int i = 0; i < monCount; i++) {
            MONSTER[i].showMonInterFace = false;
        }
        for (int i = 0; i < monCount; i++) {
            tX = MONSTER[i].monPos_X - mon_cW[MONSTER[i].monImgNum] / 2 + 8;
            tY = MONSTER[i].monPos_Y - 8;
            tW = mon_cW[MONSTER[i].monImgNum] - 16;
            tH = 8;
            if (!checkCollision(sX, sY, sW, sH, tX, tY, tW, tH)) {
                MONSTER[i].showMonInterFace = true;
                targetMon = (byte) i;
                return false;
            }
        }
        return true;
    }

    /* 遠隔 ***************************/
    public void set_longAtkPos() {
        // The hero's shot starts at the hero's x, 12 pixels above the anchor for vertical shots
        // and 18 above for horizontal ones.
        longAtk_X = heroPos_X;
        switch (longAtkDirection) {
        case 0:
            longAtk_Y = heroPos_Y - 16 + 4;
            break;
        case 1:
            longAtk_Y = heroPos_Y - 16 + 4;
            break;
        case 2:
            longAtk_Y = heroPos_Y - 18;
            break;
        case 3:
            longAtk_Y = heroPos_Y - 18;
            break;
        }
    }

    /** 怪物遠隔弾**************************************************************/
    public void set_monLongAtkPos(int num) {
        // An upward shot starts at the monster's feet; the other directions fall through to start
        // at half its height.
        MONSTER[num].longAtk_X = MONSTER[num].monPos_X;
        switch (MONSTER[num].longAtkDirection) {
        case 0:
            MONSTER[num].longAtk_Y = MONSTER[num].monPos_Y;
            break;
        case 1:

        case 2:

        case 3:
            MONSTER[num].longAtk_Y = MONSTER[num].monPos_Y -
                mon_cH[MONSTER[num].monImgNum] / 2;
            break;
        }
    }

    /**
     * True once a point is 16 pixels or more outside the screen, which ends a projectile.
     */
    public boolean longChk(int x, int y) {
        if (x <= -16 || x >= GameScreen.getWidth() + 16 ||
            y <= -16 || y >= GameScreen.getHeight() + 16) {
            return true;
        }
        return false;
    }

    /* 処理 */
    public void longAtkUpdate() {
        int sX = 0, eX = 0, sY = 0, eY = 0;
        byte longAtb_1 = 0, longAtb_2 = 0;
        switch (longAtkDirection) {
        case 0:
            longAtk_Y -= 32;
            if (longChk(longAtk_X, longAtk_Y)) {
                longAtk = false;
                return;
            }
            sX = longAtk_X - 8;
            eX = longAtk_X + 8;
            sY = longAtk_Y;
            eY = longAtk_Y + 32;
            longAtb_1 = setAtb(longAtk_X + smPlus_X, longAtk_Y + smPlus_Y, 1, 1);
            longAtb_2 = setAtb(longAtk_X + smPlus_X, longAtk_Y + 16 + smPlus_Y, 1, 1);
            break;
        case 1:
            longAtk_Y += 32;
            if (longChk(longAtk_X, longAtk_Y)) {
                longAtk = false;
                return;
            }
            sX = longAtk_X - 8;
            eX = longAtk_X + 8;
            sY = longAtk_Y - 32;
            eY = longAtk_Y;
            longAtb_1 = setAtb(longAtk_X + smPlus_X, longAtk_Y + smPlus_Y, 1, 1);
            longAtb_2 = setAtb(longAtk_X + smPlus_X, longAtk_Y - 16 + smPlus_Y, 1, 1);
            break;
        case 2:
            longAtk_X -= 32;
            if (longChk(longAtk_X, longAtk_Y)) {
                longAtk = false;
                return;
            }
            sX = longAtk_X;
            eX = longAtk_X + 32;
            sY = longAtk_Y - 8 + 18;
            eY = longAtk_Y + 8 + 18;
            longAtb_1 = setAtb(longAtk_X + smPlus_X, longAtk_Y + 18 + smPlus_Y, 1, 1);
            longAtb_2 = setAtb(longAtk_X + 16 + smPlus_X, longAtk_Y + 18 + smPlus_Y, 1, 1);
            break;
        case 3:
            longAtk_X += 32;
            if (longChk(longAtk_X, longAtk_Y)) {
                longAtk = false;
                return;
            }
            sX = longAtk_X - 32;
            eX = longAtk_X;
            sY = longAtk_Y - 8 + 18;
            eY = longAtk_Y + 8 + 18;
            longAtb_1 = setAtb(longAtk_X + smPlus_X, longAtk_Y + 18 + smPlus_Y, 1, 1);
            longAtb_2 = setAtb(longAtk_X - 16 + smPlus_X, longAtk_Y + 18 + smPlus_Y, 1, 1);
            break;
        }
        if (!longAtkAtbCheck(longAtb_1, longAtb_2)) {
            longAtk = false;
        }
        longAtkCollisionCheck(sX, eX, sY, eY, 0);
        longAtkFrame++;
        if (longAtkFrame == 7) {
            longAtkFrame = 0;
            longAtk = false;
        }
    }

	/**
	 * The same flight rules for a monster's shot, but the vertical hit box reaches 48 pixels and
	 * the hero is tested as a single point.
	 */
	public void monLongAtkUpdate(int num) {
		// 몬스터 원거리 대미지 처리를 위한 메소드.
		int sX = 0;
		int eX = 0;
		int sY = 0;
		int eY = 0;
		byte longAtb_1 = 0;		// 원거리 자표 1
		byte longAtb_2 = 0;		// 원거리 자표 2
		
		int monX = MONSTER[num].longAtk_X;
		int monY = MONSTER[num].longAtk_Y;
		
		switch (MONSTER[num].longAtkDirection) {
		case 0:
			// 위 공격
			MONSTER[num].longAtk_Y -= 32;
			monY = MONSTER[num].longAtk_Y;
			if (longChk(MONSTER[num].longAtk_X, MONSTER[num].longAtk_Y)) {
				MONSTER[num].isLongAtk = false;
				return;
			}
			sX = monX - 8;
			eX = monX + 8;
			sY = monY;
			eY = monY + 48;
			
			longAtb_1 = setAtb(smPlus_X + monX, smPlus_Y + monY, 1, 1);
			longAtb_2 = setAtb(smPlus_X + monX, monY + 16 + smPlus_Y, 1, 1);
			break;
		case 1:
			// 아래 공격
			MONSTER[num].longAtk_Y += 32;
			monY = MONSTER[num].longAtk_Y;
			if (longChk(MONSTER[num].longAtk_X, MONSTER[num].longAtk_Y)) {
				MONSTER[num].isLongAtk = false;
				return;
			}
			sX = monX - 8;
			eX = monX + 8;
			sY = monY - 48;
			eY = monY;
			longAtb_1 = setAtb(smPlus_X + monX, smPlus_Y + monY, 1, 1);
			longAtb_2 = setAtb(smPlus_X + monX, monY - 16 + smPlus_Y, 1, 1);
			break;
		case 2:
			// 좌측 공격
			MONSTER[num].longAtk_X -= 32;
			monX = MONSTER[num].longAtk_X;
			if (longChk(MONSTER[num].longAtk_X, MONSTER[num].longAtk_Y)) {
				MONSTER[num].isLongAtk = false;
				return;
			}
			sX = monX;
			eX = monX + 32;
			sY = monY - 8 + mon_cH[MONSTER[num].monImgNum] / 2;
			eY = monY + 8 + mon_cH[MONSTER[num].monImgNum] / 2;
			longAtb_1 = setAtb(smPlus_X + monX, (mon_cH[MONSTER[num].monImgNum] / 2) + monY + smPlus_Y, 1, 1);
			longAtb_2 = setAtb(monX + 16 + smPlus_X, (mon_cH[MONSTER[num].monImgNum] / 2) + monY + smPlus_Y, 1, 1);
			break;
		case 3:
			// 우측 공격
			MONSTER[num].longAtk_X += 32;
			monX = MONSTER[num].longAtk_X;
			if (longChk(MONSTER[num].longAtk_X, MONSTER[num].longAtk_Y)) {
				MONSTER[num].isLongAtk = false;
				return;
			}
			sX = monX - 32;
			eX = monX;
			sY = monY - 8 + mon_cH[MONSTER[num].monImgNum] / 2;
			eY = monY + 8 + mon_cH[MONSTER[num].monImgNum] / 2;
			longAtb_1 = setAtb(smPlus_X + monX, (mon_cH[MONSTER[num].monImgNum] / 2) + monY + smPlus_Y, 1, 1);
			longAtb_2 = setAtb(monX - 16 + smPlus_X, (mon_cH[MONSTER[num].monImgNum] / 2) + monY + smPlus_Y, 1, 1);
			break;
		}
		if (longAtkAtbCheck(longAtb_1, longAtb_2) == false) {
			MONSTER[num].isLongAtk = false;
		}
		monLongAtkCollisionCheck(sX, eX, sY, eY, num);
		MONSTER[num].longAtkFrame++;
		if (MONSTER[num].longAtkFrame == 7) {
			MONSTER[num].longAtkFrame = 0;
			MONSTER[num].isLongAtk = false;
		}
	}
	
	/**
	 * True when neither point is a wall tile (1 or 2).
	 */
	public boolean longAtkAtbCheck(byte atb_1, byte atb_2) {
		// 원거리 캐릭터 위해 충돌 검사. 성공: true 실패: false
		if (atb_1 == 1 || atb_1 == 2) {
			return false;
		}
		if (atb_2 == 1 || atb_2 == 2) {
			return false;
		}
		return true;
	}
	
	/**
	 * Hits the first living monster whose reference point lies in the box, then ends that
	 * projectile. type 0 is the hero's shot and 1–2 are skill projectiles. Only one monster is hit
	 * per call.
	 */
	public void longAtkCollisionCheck(int sX, int eX, int sY, int eY, int type) {
		// 몬스터 충돌 체크 메소드. 타입 0: 기본공격 1: 스킬1 2: 스킬2
		for (int i = 0; i < monCount; i++) {
			int tmp = i;
			// Upward shots scan from the end of the y-sorted array, so the lowest monster, the
			// first one an upward shot meets, is hit first.
			if (longAtkDirection == 0 || skillAtkDirection == 0) {
				tmp = monCount - tmp - 1;
			}	// 상하 공격에 대한 예외 ㅜㅜㅜㅜ
				
			int tempPos_Y;
			// Downward shots test a point half a body higher on the monster.
			if ((longAtkDirection == 1 && type == 0) || (skillAtkDirection == 1 && type != 0)) {
				tempPos_Y = MONSTER[tmp].monPos_Y - mon_cH[MONSTER[tmp].monImgNum] / 2;
			}
			else {
				tempPos_Y = MONSTER[tmp].monPos_Y;
			}
			if (sX <= MONSTER[tmp].monPos_X && eX >= MONSTER[tmp].monPos_X &&
			sY <= tempPos_Y && eY >= tempPos_Y && MONSTER[tmp].mon_State != 7) {
				
				for (int j = 0; j < monCount; j++) {
					MONSTER[j].showMonInterFace = false;
				}
				
				MONSTER[tmp].showMonInterFace = true;
				targetMon = (byte)tmp;
				
				int damage;
				// The explosive skill damages everything in a 96x96 square around the target at
				// skill-9 damage, instead of hitting just the target.
				if (boombSkill) {
					skilltemp_X = MONSTER[targetMon].monPos_X;
					skilltemp_Y = MONSTER[targetMon].monPos_Y - mon_cH[MONSTER[targetMon].monImgNum] / 2;
					int tsX = skilltemp_X - 48;		// 폭발 영역.
					int tsY = skilltemp_Y - 48;
					int teX = skilltemp_X + 48;
					int teY = skilltemp_Y + 48;
					set_effImgNum(16);
					skillEffectFrame = 3;
					skillCollisionMonDamage((byte)9, tsX, teX, tsY, teY);
					
					soundplay(false, 8);
					MAIN.CTRL.playVibrator(3);
				}
				else {
					// 기본 스킬 공격 시.
					damage = set_heroDamage();
					if (H_job == 1 && damage != 0) {
						soundplay(false, 14);
					}
					setMdmg(damage);
				}
				
				// The stun skill freezes the target in state 6 for 10–19 action frames.
				if (stunSkill) {
					MONSTER[targetMon].mon_State = 6;			// 몬스터 기절
					MONSTER[targetMon].monImg_Frame = 0;
					MONSTER[targetMon].monStateFrame = (byte) (random(10) + 10);
				}
				
				if (type == 0) {
					longAtk = false;
				}
				else if (type == 1) {
					skillAtk_1 = false;
					stunSkill = false;
					boombSkill = false;
				}
				else if (type == 2) {
					skillAtk_2 = false;
					stunSkill = false;
					boombSkill = false;
				}
				break;
			}	// 충돌 if 문
		}
	}
	
	public void monLongAtkCollisionCheck(int sX, int eX, int sY, int eY, int num) {
		// 히어로 충돌 체크 메소드
		if (sX <= heroPos_X && eX >= heroPos_X && sY <= heroPos_Y && eY >= heroPos_Y) {
			MONSTER[num].isLongAtk = false;
			if (hero_State != 3) {
				set_monDamage(num);
			}
			else {
				if (guard_Judge(hero_direction, MONSTER[num].longAtkDirection, num)) {
					soundplay(false, 11);
				}
				else {
					set_monDamage(num);
					hero_State = 0;
				}
			}
		}
	}
	
	
	/**
	 * Adds the monster's experience and raises at most one level per kill. Level 80 with 99% stops
	 * any further gain, and a gain that would pass level 80 is undone.
	 */
	public void hero_expUpdate(int num) {
		if (H_Level == 80 && H_Exp == 99) {
			return;		// 레벨 만렙 예외.
		}
		boolean isLevelUp = false;
		H_current_Exp += MONSTER[num].exp;
		if (H_current_Exp >= Exp && H_Level < 81) {
			H_Level++;
			isLevelUp = true;
			if (H_Level > 80) {
				// Level 80 is the cap: the level and the experience gained are taken back.
				H_Level--;
				H_current_Exp -= MONSTER[num].exp;
				return;
			}
			// The leftover carries into the new level. At level 1 (need 10), 7 + 5 = 12 gives
			// level 2 with 2 of 12, shown as 16%.
			H_current_Exp -= Exp;
			set_exp();
			levelup_Frame = 6;
			MAIN.PAINT.loadlvup();
			// 여기서 직업에 따라 Hp 계산.
			switch (H_job) {
			case 0:
				H_Max_Hp += 5;
				H_Max_Mp += 3;
				break;
			case 1:
				H_Max_Hp += 4;
				H_Max_Mp += 4;
				break;
			case 2:
				H_Max_Hp += 3;
				H_Max_Mp += 5;
				break;
			}
			// Each level adds 3 free stat points and fully restores HP and MP.
			H_statusPoint += 3;
			H_current_Hp = H_Max_Hp;
			H_current_Mp = H_Max_Mp;
			reSet_heroHpMp();
		}
		float tempNum = ((float)H_current_Exp / (float)Exp) * 100f;
		H_Exp = (byte) tempNum;
		
		// 게임설명용. 대강.
		if (gHelp[6] == 0 && H_Level == 2) {
			set_gHelp(6, 19);
		}
		else if (gHelp[7] == 0 && H_Level == 8) {
			set_gHelp(7, 20);
		}
		
		// Every level-up writes the quick-save slot.
		if (isLevelUp) {
			QuickSave();
		}
	}
	
	/**
	 * Sets the experience needed for the current level. The table has 81 entries, indexed
	 * H_Level-1.
	 */
	public void set_exp() {
		int[] expArr = {10, 12, 20, 30, 40, 65, 80, 140, 190, 240, 
				320, 400, 480, 600, 800, 1000, 1300, 1750, 2200, 2600,
				3000, 3400, 3800, 4300, 4800, 5200, 5800, 6500, 7200, 8000,
				10000, 12000, 14000, 16000, 18000, 20000, 23000, 26000, 29000, 33000, 
				36000, 39000, 42000, 45000, 48000, 52000, 56000, 60000, 64000, 68000,
				73000, 78000, 83000, 89000, 95000, 105000, 120000, 150000, 200000, 250000,
				300000, 350000, 400000, 460000, 520000, 580000, 640000, 710000, 780000, 850000,
				920000, 990000, 1070000, 1150000, 1240000, 1300000, 1380000, 1460000, 1550000, 1650000,
				2650000};
		Exp = expArr[H_Level - 1];
	}
	
	/**
	 * Rebuilds equipmentItem from the wear flags, storing 1-based slot indexes. If two worn items
	 * share a type, the higher slot wins. A NullPointerException from an unfilled slot is caught
	 * and printed.
	 */
	public void hroe_wearEquipment() {
		// 옷장비 메소드
		try{
			for (int i = 0; i < 7; i++) {
				equipmentItem[i] = 0;
			}
			
			for (byte i = 0; i < 28; i++) {
				if (INVEN[i].wear_equipment == 1) {
					equipmentItem[INVEN[i].itemType] = (byte) (i + 1);
					}
				}
		}catch(NullPointerException e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Weapon attack: base num plus the weapon's option[0], its upgrade bonus, and option[1].
	 * Requires a weapon to be worn, since equipmentItem[0]-1 must be a valid slot.
	 */
	public int setAtk(int type, int num) {
		// num: 기본 대미지 계산값

		int tmpWdmg = INVEN[equipmentItem[0] - 1].option[0] + 
				itemLvPlus(INVEN[equipmentItem[0] - 1].option[0], 
						INVEN[equipmentItem[0] - 1].itemLevel) +
						INVEN[equipmentItem[0] - 1].option[1];
		return num + tmpWdmg;
	}
	
	/**
	 * Upgrade bonus: each level adds value/20 + 1, and the value grows by that amount each time.
	 * num 40 with level 3 adds 3, 3 and 3, for 9.
	 */
	public int itemLvPlus(int num, int lv) {
		// 아이템 강화공식
		int re = 0;
		for (int i = 0; i < lv; i++) {
			int sum = (num / 20) + 1;
			re = re + sum;
			num = num + sum;
		}
		return re;
	}
	
	/**
	 * Recomputes every derived combat stat from base stats, equipment, accessories and the active
	 * buff, then clamps them. Call it after any change to equipment, stats or buff.
	 */
	public void set_heroAtkDef() {
		// 공격, 방어 계산.
		switch (H_job) {
		case 0: // 워리어
			if (equipmentItem[0] != 0) {
				H_shortAtk = setAtk(0, H_Str);
				H_longAtk = 0;
			}
			else {
				H_shortAtk = 0;
				H_longAtk = 0;
			}
			H_def = H_Str / 8;
			// Job 0 with Dex 4 has a hit rate of 6 + 100 = 106. set_heroDamage subtracts the
			// monster's evasion from this as a percentage.
			H_atkRate = ((H_Dex * 150) / 100) + 100;
			H_evasion = H_Dex / 4;
			H_criRate = H_Dex / 5;
			H_skillAtk = H_Int * 2;
			recoveryHp = (H_Vit / 5) + 3;
			recoveryMp = (H_Wiz / 5) + 2;
			H_def += H_Vit / 8;
			break;
		case 1:	// 시프
			if (equipmentItem[0] != 0) {
				H_shortAtk = setAtk(1, H_Str);
				H_longAtk = setAtk(0, H_Dex);
			}
			else {
				H_shortAtk = 0;
				H_longAtk = 0;
			}
			H_def = H_Str / 8;
			H_atkRate = ((H_Dex * 150) / 100) + 100;
			H_evasion = H_Dex / 3;
			H_criRate = H_Dex / 3;
			H_skillAtk = H_Int * 2;
			recoveryHp = (H_Vit / 5) + 2;
			recoveryMp = (H_Wiz / 5) + 2;
			H_def += H_Vit / 3;
			break;
		case 2: 	// 소서
			if (equipmentItem[0] != 0) {
				H_shortAtk = setAtk(1, H_Str);
				H_longAtk = setAtk(0, (H_Int * 15) / 10);
			}
			else {
				H_shortAtk = 0;
				H_longAtk = 0;
			}
			H_def = H_Str / 8;
			H_atkRate = (H_Dex * 2) + 100;
			H_evasion = H_Dex / 4;
			H_criRate = H_Dex / 3;
			H_skillAtk = H_Int;
			recoveryHp = (H_Vit / 5) + 2;
			recoveryMp = (H_Wiz / 5) + 3;
			H_def += H_Vit / 3;
			break;
		}
		
		if (equipmentItem[0] != 0) {
			H_atkRate += INVEN[equipmentItem[0] - 1].option[3]; 
		}	// 무기 명중치 계산
		if (equipmentItem[0] != 0) {
			H_criRate += INVEN[equipmentItem[0] - 1].option[4]; 
		}
		// 회피율과 방어율 계산
		for (int i = 1; i < 5; i++) {
			if (equipmentItem[i] != 0) {
				H_def += INVEN[equipmentItem[i] - 1].option[0] 
					+ INVEN[equipmentItem[i] - 1].option[1]	
					+ itemLvPlus(INVEN[equipmentItem[i] - 1].option[0], INVEN[equipmentItem[i] - 1].itemLevel);
				 H_evasion += INVEN[equipmentItem[i] - 1].option[2];
			}
		}
		
		
		// 스킬 옵션 체크
		for (int i = 0; i < 6; i++) {
			spOp[i] = 0;
		}
		
		// Accessory option[0] values 1–3 turn on protection flags 0–2 (slot 5) or bonus flags 3–5
		// (slot 6).
		if (equipmentItem[5] != 0) {
			switch (INVEN[equipmentItem[5] - 1].option[0]) { // 0 아이스. 1:블린드 2:샌드 3:포이즌 4:컨퓨즈 5:스펠브레이커
			case 1:
				spOp[0] = 1;
				break;
			case 2:
				spOp[1] = 1;
				break;
			case 3:
				spOp[2] = 1;
				break;
			}
		}
		if (equipmentItem[6] != 0) {
			switch (INVEN[equipmentItem[6] - 1].option[0]) { // 0 아이스. 1:블린드 2:샌드 3:포이즌 4:컨퓨즈 5:스펠브레이커
			case 1:
				spOp[3] = 1;
				break;
			case 2:
				spOp[4] = 1;
				break;
			case 3:
				spOp[5] = 1;
				break;
			}
		}
		
		// 히어로 버프처리 시 스텟
		if (hreo_buffState == 1) {
			H_shortAtk += H_shortAtk / 2;
			H_longAtk += H_longAtk / 2;
		}
		else if (hreo_buffState == 2) {
			H_def += H_def / 2;
		}
		else if (hreo_buffState == 3) {
			H_atkRate += 25;
		}
		else if (hreo_buffState == 4) {
			H_criRate += 30;
		}
		else if (hreo_buffState == 5) {
			H_evasion += 25;
		}
		
		// 모든 스텟 예외처리
		if(H_shortAtk > 999) {
			H_shortAtk = 999;
		}
		if(H_longAtk > 999) {
			H_longAtk = 999;
		}
		if (H_def > 999) {
			H_def = 999;
		}
		if (H_criRate > 99) {
			H_criRate = 99;
		}
		if (H_evasion > 99) {
			H_evasion = 99;
		}
		if (H_Max_Hp > 999) {
			H_Max_Hp = 999;
		}
		if (H_Max_Mp > 999) {
			H_Max_Mp = 999;
		}
	}
	
	/**
	 * Damage of the hero's normal attack on targetMon; 0 means a miss. The level gap raises the
	 * monster's defence only when the monster outlevels the hero and is not kind 27–29.
	 */
	public int set_heroDamage() {
		// 히어로의 기본공격 계산.
		int damage = 0;
		critical = false;
		int gap = MONSTER[targetMon].level - H_Level;
		// Only a monster of higher level adds its level gap to its defense. The bosses, monsters 27
		// to 29, are exempt from this.
		if (gap <= 0) {
			gap = 0;
		}
		else {
			if (MONSTER[targetMon].monster == 27 || MONSTER[targetMon].monster == 28 || MONSTER[targetMon].monster == 29) {
				gap = 0;
			}
		}
		
		// Hit chance in percent is the hit rate minus monster evasion. A rate of 106 against
		// evasion 10 leaves a 96% chance.
		if (random(100) < (H_atkRate - MONSTER[targetMon].evasion)) {
			int atk = H_shortAtk;
			if (BmotionCount == 1) {
				atk += H_shortAtk / 10;
			}
			else if (BmotionCount == 2) {
				atk += H_shortAtk / 5;
			}
			
			// Combo steps 1 and 2 add 10% and 20%. Attack 50 at step 2 gives 60; against defence
			// 20 with random 1 that is 39, and a critical adds half for 58. The result can be
			// negative.
			damage = atk - (MONSTER[targetMon].defense + gap) - random(3);
			if ((H_job == 1 || H_job == 2) && hero_battleState == 8) {
				damage = H_longAtk - (MONSTER[targetMon].defense + gap) - random(3);
			}
			// A charged move always adds half but is never flagged critical.
			if (hero_State == 5) {
				damage += damage / 2;
			}
			else if (random(100) < H_criRate) {
				damage += damage / 2;
				critical = true;
			}
		}
		// 예외처리
		if (MONSTER[targetMon].monster == 28 && equipmentItem[0] != 0
		&& (INVEN[(equipmentItem[0] - 1)].itemNum == 7 || INVEN[equipmentItem[0] - 1].itemNum == 15 || INVEN[equipmentItem[0] - 1].itemNum == 23)) {
			damage += damage / 2;
		}
		if (damage > 999) {
			damage = 999;
		}
		return damage;
	}
	
	/**
	 * A monster blow lands when a roll from 0 to 99 exceeds the hero's evasion; evasion 20 gives
	 * 79 chances in 100, and evasion 99 blocks every blow. The hero loses attack minus defence, at
	 * least 1.
	 */
	public void set_monDamage(int num) {
		// 몬스터 기본공격 계산.
		if (random(100) > H_evasion) {
			int def = H_def;
			if (H_job == 0 && ((mapNum > 23 && mapNum < 30) || (mapNum > 30 && mapNum < 38)))
			{
				def = (def * 8) / 10;
			}
			if ((MONSTER[num].attack - def) > 0) {
				H_current_Hp -= (MONSTER[num].attack - def);
			}
			else {
				H_current_Hp -= 1;
			}
			
			if (H_state == 0) {
				if (MONSTER[num].skillAttack != 0) {
					// Monsters with status skill 1, 2 or 3 inflict it 5%, 3% or 5% of the time
					// unless the hero already has an ailment or wears the blocking accessory.
					if (random(100) < new int[]{5, 3, 5}[MONSTER[num].skillAttack - 1]) {
						// 히어로에게 디버프 상태 지정
						switch (MONSTER[num].skillAttack) {
						case 1:
							if (spOp[0] == 0) {
								H_state = MONSTER[num].skillAttack;
							} 
							break;
						case 2:
							if (spOp[2] == 0) {
								H_state = MONSTER[num].skillAttack;
							} 
							break;
						case 3:
							if (spOp[1] == 0) {
								H_state = MONSTER[num].skillAttack;
							} 
							break;
						}
						
						if (H_state == 3) {
							StateDirect();
						}
						
					}
				}
			}	
			damageEffecFrame = 1;
		}
	}
	
	/**
	 * A guard succeeds when the hero faces the attacker head-on, that is, when the hero's and the
	 * attack's directions are opposite.
	 */
	public boolean guard_Judge(byte sd, byte td, int num) {
		// 방어 시 함수
		if ((sd == 0 && td == 1) 
		|| (sd == 1 && td == 0) 
		|| (sd == 2 && td == 3)
		|| (sd == 3 && td == 2)) {
			return true;
		}	
		
		return false;
	}
	
	/**
	 * Spends MP for skill state 0–14 and loads that skill's images. spOp[5] cuts the cost by 20%,
	 * so 30 MP becomes 24. Without enough MP a message shows and false is returned.
	 */
	public boolean set_skill(byte state) {
		// 스킬버튼 눌렀을 때 소비되는 MP.
		int[] skillMp = {5, 15, 20, 30, 40, 5, 20, 20, 30, 35, 10, 30, 45, 80, 120};
		
		if (state >= 0) {
			if (H_current_Mp >= skillMp[state]) {
					stunSkill = false;
					boombSkill = false;
				if (spOp[5] == 0) {
					H_current_Mp -= skillMp[state];
				}
				else {
					H_current_Mp -= skillMp[state] - ((skillMp[state] * 20) / 100);
				}
				bgSoundFrame = 100;
				// The images loaded are those of skill_State, so skill_State must already hold the
				// chosen skill when this runs.
				MAIN.PAINT.loadSImg(skill_State);
				return true;
			}
			else {
				setGetItem("MP 부족!!");
			}
		}
		else {
			setGetItem("MP 부족!!");
		}
		return false;
	}

	// 스킬 진행 처리 //
	public void skillUpdate()
	{ 
		skillFrame++;
		
		int tmp = 0;
		
		switch( skill_State )
		{
			case 0 : // 빠른 일격 //
				
				// Strikes on every odd frame (1 and 3) at 110% of melee attack.
				if( skillFrame%2 == 1 )
				{
					if( !hero_battleCollision() )
					{
						soundplay( false, 2 );
						
						skill_dmg( H_shortAtk*11/10, targetMon );
						
						set_effImgNum( 15 );
					}
					else soundplay( false, 1 );
				}
			
				tmp = 4;
				
			break;
			case 1 :	// 연속 베기 //

				// 첫타에 기절 //
				if( skillFrame == 0 )
				{
					if( !hero_battleCollision() )
					{
						if( random(10) < 4 )
						{
							MONSTER[targetMon].mon_State = 6;
							MONSTER[targetMon].monImg_Frame = 0;
							MONSTER[targetMon].monStateFrame = (byte)(10 + random(10));
						}
					
						skill_dmg( H_shortAtk, targetMon );
			
						set_effImgNum( 18 );
					
						soundplay( false, 2 );
					}
				}
				else if( skillFrame == 3 ) // 두타에 마지막 타격 //
				{
					if( !hero_battleCollision() )
					{
						skill_dmg( H_shortAtk*15/10, targetMon );
		
						set_effImgNum( 15 );
					}
				}
				
				if( skillFrame == 3 ) soundplay( false, 6 );
				
				tmp = 5;
				
			break;
			case 2 :	// 무기 회전 //
				
				// Frame 5 hits every monster in an 80x32 strip in front of the hero at double
				// melee attack.
				if( skillFrame == 5 )
				{
					int sX = 0;
					int eX = 0;
					
					int sY = 0;
					int eY = 0;
					
					switch( hero_direction )
					{
						case 0: // 위쪽 그림
							
							sX = heroPos_X - 16;
							sY = heroPos_Y - 88;
				
							eX = sX + 32;
							eY = sY + 80;
						
						break;
						case 1: // 아래쪽 그림
						
							sX = heroPos_X - 16;
							sY = heroPos_Y;
				
							eX = sX + 32;
							eY = sY + 80;
						
						break;
						case 2: // 좌측 그림
						
							sX = heroPos_X - 88;
							sY = heroPos_Y - 16;
				
							eX = sX + 80;
							eY = sY + 32;
						
						break;
						case 3: // 우측 그림
						
							sX = heroPos_X + 8;
							sY = heroPos_Y - 16;
				
							eX = sX + 80;
							eY = sY + 32;
					
						break;
					}
						
					set_effImgNum( 16 );
						
					skillCollisionMonDamage( skill_State, sX, eX, sY, eY );
					
				}
				
				if( skillFrame == 3 ) soundplay( false, 6 );
				
				tmp = 6;
				
			break;
			case 3 :	// 용맹의 포효 //

				// Shakes the screen while it runs. Frame 2 hits an area around the hero at 150%,
				// and frame 4 strikes the front target at 180%.
				screenVib( skillFrame );
				
				if( skillFrame == 2 )
				{
					int sX = heroPos_X - 32;
					int sY = heroPos_Y - 16 - 8;
					int eX = heroPos_X + 32;
					int eY = heroPos_Y + 32;
						
					set_effImgNum( 17 );
						
					skillCollisionMonDamage( skill_State, sX, eX, sY, eY );
					
				}
				
				if( skillFrame == 4 ) // 마지막 포효타격 //
				{
					if( !hero_battleCollision() )
					{
						skill_dmg( (H_shortAtk*18/10), targetMon );
		
						set_effImgNum( 17 );
					}
				}
				
				if( skillFrame == 0 )
				{
					soundplay( false, 7 );
				}
				else if( skillFrame == 1 )
				{
					MAIN.CTRL.playVibrator( 5 );
				}
				
				tmp = 6;
				
			break;
			case 4 :	// 빠른 쾌검 //
			
				// Strikes on every even frame while the hero keeps moving. The final strike on
				// frame 16 deals double.
				if( skillFrame%2 == 0 )
				{
					if( !hero_battleCollision() )
					{
						if( skillFrame == 16 )
						{
							skill_dmg( H_shortAtk*2, targetMon );// 마지막 타격 추가데미지 //
						}
						else
						{
							skill_dmg( H_shortAtk, targetMon );
						}
						
						set_effImgNum( 17 );
						
						if( skillFrame < 11 ) soundplay( false, 2 );
					}
					else if( skillFrame < 11 ) soundplay( false, 1 );
					
					if( skillFrame == 16 ) soundplay( false, 6 );
					
				}
				
				if( skillFrame != 17 && hreo_moveCheck() ) mapMoveUpdate(); // 맵이동 함수 //
				
				tmp = 17;
				
			break;
			case 5 :	// 무영각 //
				
				// Frame 4 fires a skill projectile; 35% of the time it also stuns.
				if( skillFrame == 4 )
				{
					hero_battleState = 8;
					
					skillAtk_1 = true;
					skillAtkDirection = hero_direction;
					
					set_skillAtkPos( 0 );
					
					if( random(100) < 35 ) stunSkill = true;
					
					effect_imgNum = 18;
				}
				
				if( skillFrame == 2 ) soundplay( false, 6 );
				
				tmp = 5;
				
			break;
			case 6 :
				
				// 일부 맵을 제외하고 레벨 차이에 따른 확률로 몬스터 상태를 초기화 //
				if( skillFrame == 8 && mapNum != 23 && mapNum != 31 && mapNum != 37 && mapNum != 29 && mapNum != 39 )
				{
					for( int i = 0; i < monCount; i++ )
					{
						MONSTER[i].showskill6 = false;
						
						if( MONSTER[i].level <= H_Level )
						{
							if( random(100) < 80 ) set_skill6( i );
						}
						else if( MONSTER[i].level - H_Level < 10 )
						{
							if( random(100) < 40 ) set_skill6( i );
						}
						else if( random(100) < 20 ) set_skill6( i );
					}
				}
				
				if( skillFrame == 4 ) soundplay( false, 9 );
				
				tmp = 11;
				
			break;
			case 7 : // 왕복검 //
			
				// Fires two projectiles, on frames 3 and 5, one in each skill slot.
				if( skillFrame == 3 )
				{
					hero_battleState = 8;
					
					skillAtk_1 = true;
					skillAtkDirection = hero_direction;
					
					set_skillAtkPos( 0 );
							
					effect_imgNum = 17;
				}
				
				if( skillFrame == 5 )
				{
					hero_battleState = 8;
					
					skillAtk_2 = true;
					skillAtkDirection = hero_direction;
					
					set_skillAtkPos( 1 );
							
					effect_imgNum = 17;
				}
				
				if( skillFrame == 2 || skillFrame == 5 ) soundplay( false, 6 );
					
				tmp = 6;

			break;
			case 8 : // 난부의 광검 //

				if( skillFrame == 0 ) MAIN.CTRL.playVibrator( 8 );
				
				if( skillFrame > 3 ) screenVib( skillFrame - 4 );
				
				// Frames 6 and 10 hit a 96-pixel area around the hero at 180% of ranged attack.
				if( skillFrame == 6 || skillFrame == 10 )
				{
					set_effImgNum( 15 );
					
					int sX = heroPos_X - 48;
					int sY = heroPos_Y - 32 - 8;
					int eX = heroPos_X + 48;
					int eY = heroPos_Y + 48;
						
					skillCollisionMonDamage( skill_State, sX, eX, sY, eY );
					
				}
				
				if( skillFrame == 4 ) soundplay( false, 7 );
				
				tmp = 11;
				
			break;
			case 9 : // 마신의 일격 //

				// Frame 7 fires an explosive projectile; longAtkCollisionCheck applies the blast
				// where it lands.
				if( skillFrame == 7 )
				{
					hero_battleState = 8;
					
					skillAtk_1 = true;
					skillAtkDirection = hero_direction;
					
					set_skillAtkPos( 0 );
					
					boombSkill = true;
					
				}
				
				if( skillFrame == 4 ) soundplay( false, 6 );
				
				tmp = 8;
				
			break;
			case 10 : // 초생달참 //

				// Frame 6 heals half the ranged attack; reSet_heroHpMp then caps HP at the
				// maximum.
				if( skillFrame == 6 )
				{
					H_current_Hp += H_longAtk/2;

					reSet_heroHpMp();
					
				}
				
				if( skillFrame == 4 ) soundplay( false, 6 );
				
				tmp = 8;

			break;
			case 11 : // 회오리참 //
			
				if( skillFrame == 4 ) MAIN.CTRL.playVibrator( 7 );
				
				// Frames 6 and 8 hit a wide 80x64 strip in front at ranged attack.
				if( skillFrame == 6 || skillFrame == 8 )
				{
					int sX = 0;
					int eX = 0;
					
					int sY = 0;
					int eY = 0;
					
					switch( hero_direction )
					{
						case 0: // 위쪽 그림
							
							sX = heroPos_X - 32;
							sY = heroPos_Y - 88;
				
							eX = sX + 64;
							eY = sY + 80;

						break;
						case 1: // 아래쪽 그림
						
							sX = heroPos_X - 32;
							sY = heroPos_Y;
				
							eX = sX + 64;
							eY = sY + 80;


						break;
						case 2: // 좌측 그림
						
							sX = heroPos_X - 88;
							sY = heroPos_Y - 32;
				
							eX = sX + 80;
							eY = sY + 64;
							
						break;
						case 3: // 우측 그림
						
							sX = heroPos_X + 8;
							sY = heroPos_Y - 32;
				
							eX = sX + 80;
							eY = sY + 64;
					}
						
					set_effImgNum( 16 );
						
					skillCollisionMonDamage( skill_State, sX, eX, sY, eY );
					
				}
					
				if( skillFrame == 4 ) soundplay( false, 7 );
					
				tmp = 10;
					
			break;
			case 12 : // 혈폭검 //
			
				// Strikes on odd frames below 10, and frames 3 and 9 heal part of the ranged
				// attack when the target survives.
				if( skillFrame < 10 )
				{
					if( skillFrame%2 == 1 )
					{
						if( !hero_battleCollision() )
						{
							int damage = skill_dmg( H_longAtk, targetMon );
							
							if( MONSTER[targetMon].mon_State != 7 &&  damage > 0 )
							{
								if( skillFrame == 3 ) H_current_Hp += (H_longAtk/8);
								else if( skillFrame == 6 ) H_current_Hp += (H_longAtk/6);
								else if( skillFrame == 9 ) H_current_Hp += (H_longAtk/4);
							}
							
							set_effImgNum( 15 );
							
							if( skillFrame == 3 || skillFrame == 7 ) soundplay( false, 8 );
							
						}
					}
				}
				
				reSet_heroHpMp();
				
				tmp = 11;

			break;
			case 13 : // 마신무예 //
			
				if( skillFrame == 5 ) MAIN.CTRL.playVibrator( 10 );
				
				if( skillFrame > 5 ) screenVib( skillFrame - 6 );
				
				// Frames 10 and 13 hit a 128-pixel area around the hero at 150% of ranged attack.
				if( skillFrame == 10 || skillFrame == 13 )
				{
					int sX = heroPos_X - 64;
					int sY = heroPos_Y - 48;
					int eX = heroPos_X + 64;
					int eY = heroPos_Y + 64;
						
					set_effImgNum( 17 );
						
					skillCollisionMonDamage( skill_State, sX, eX, sY, eY );
					
				}
				
				if( skillFrame == 7 || skillFrame == 11 ) soundplay( false, 9 );
				
				tmp = 16;
				
			break;
			case 14 : // 용맹의 격노 //

				if( skillFrame == 7 ) MAIN.CTRL.playVibrator( 10 );
				
				if( skillFrame > 5 ) screenVib( skillFrame - 6 );
				
				// Frame 10 hits every monster on screen at 220% of ranged attack.
				if( skillFrame == 10 )
				{
					int sX = 0;
					int eX = GameScreen.getWidth();
					int sY = 0;
					int eY = GameScreen.getHeight();
						
					set_effImgNum( 17 );
						
					skillCollisionMonDamage( skill_State, sX, eX, sY, eY );
					
				}
				
				if( skillFrame == 7 ) soundplay( false, 10 );
				
				tmp = 14;
				
			break;
			
		}
		
		// Every case sets tmp, so each skill ends on its last frame. bgSoundFrame 20 then briefly
		// holds off the music check.
		if( skillFrame == tmp )
		{
			skillFrame = -1;
			hero_State = 0;
			
			bgSoundFrame = 20;
			
			MAIN.PAINT.unloadSImg( skill_State );
			
		}
		
	}
	
	/**
	 * Skill projectiles start where the hero's own shot would, in skill slot num.
	 */
	public void set_skillAtkPos( int num )
	{
		skillAtk_X[ num ] = heroPos_X;
	
		switch( skillAtkDirection )
		{
			case 0: // 위 //
							
				skillAtk_Y[ num ] = heroPos_Y - 16 + 4;
				
			break;
			case 1: // 아래 //
			
				skillAtk_Y[ num ] = heroPos_Y - 16 + 4;
	
			break;
			case 2: // 좌 //
			case 3: // 우 //
							
				skillAtk_Y[ num ] = heroPos_Y - 18;
			
		}
		
	}
	
	// 원거리 스킬좌표 충돌 //
	public boolean s_longChk( int num )
	{
		if( longChk( skillAtk_X[ num ], skillAtk_Y[ num ] ) == true )
		{
			if( num == 0 ) skillAtk_1 = false;
			else skillAtk_2 = false;
			
			stunSkill = boombSkill = false;
			
			return true;
		}
		
		return false;
		
	}
	
	/**
	 * Calms a monster: it returns to waiting with fresh counters, and attackType false stops it
	 * from noticing the hero again.
	 */
	public void set_skill6( int num )
	{
		MONSTER[ num ].waitCount = MONSTER[ num ].moveCount = -1;
		
		MONSTER[ num ].mon_State = 0;
		MONSTER[ num ].attackType = false;
		MONSTER[ num ].monImg_Frame = 0;
		
		MONSTER[ num ].showskill6 = true;
	}
		
	// 원거리 스킬 충돌 처리 //
	public void skillAtkUpdate( int num )
	{
		int sX = 0;
		int eX = 0;
		int sY = 0;
		int eY = 0;
		
		byte longAtb_1 = 0;
		byte longAtb_2 = 0;
		
		// 스킬의 방향에 따라 좌표가 변한다. //
		switch( skillAtkDirection )
		{
			
			case 0: // 위 //
			
				skillAtk_Y[ num ] -= 32;

				if( !s_longChk( num ) )
				{
					sX = skillAtk_X[ num ] - 8   ;
					eX = skillAtk_X[ num ] + 8	 ;
					sY = skillAtk_Y[ num ]		 ;
					eY = skillAtk_Y[ num ] + 48 ;
					
					longAtb_1 = setAtb( skillAtk_X[ num ] + smPlus_X, skillAtk_Y[ num ] + smPlus_Y, 1, 1 );
					longAtb_2 = setAtb( skillAtk_X[ num ] + smPlus_X, skillAtk_Y[ num ] + 16 + smPlus_Y, 1, 1 );
				}
				else return;
				
				break;
				
			case 1: // 아래 //
			
				skillAtk_Y[ num ] += 32;
				
				if( !s_longChk( num ) )
				{
					sX = skillAtk_X[ num ] - 8   ;
					eX = skillAtk_X[ num ] + 8   ;
					sY = skillAtk_Y[ num ] - 32 ;
					eY = skillAtk_Y[ num ]   		;
					
					longAtb_1 = setAtb( skillAtk_X[ num ] + smPlus_X, skillAtk_Y[ num ] + smPlus_Y, 1, 1 );				
					longAtb_2 = setAtb( skillAtk_X[ num ] + smPlus_X, skillAtk_Y[ num ] - 16 + smPlus_Y, 1, 1 );
				}
				else return;
				
				break;
				
			case 2: // 좌 //
			
				skillAtk_X[ num ] -= 32;
				
				if( !s_longChk( num ) )
				{
					sX = skillAtk_X[ num ]				;
					eX = skillAtk_X[ num ] + 32		;
					sY = skillAtk_Y[ num ] - 8 + 18	;
					eY = skillAtk_Y[ num ] + 8 + 18;
					
					longAtb_1 = setAtb( skillAtk_X[ num ] + smPlus_X, skillAtk_Y[ num ] + 18 + smPlus_Y, 1, 1 );
					longAtb_2 = setAtb( skillAtk_X[ num ] + 16 + smPlus_X, skillAtk_Y[ num ] + 18 + smPlus_Y, 1, 1 );
				}
				else return;
				
				break;
				
			case 3: // 우 //
						
				skillAtk_X[ num ] += 32;
				
				if( !s_longChk( num ) )
				{
					sX = skillAtk_X[ num ] - 32		;
					eX = skillAtk_X[ num ]  			;
					sY = skillAtk_Y[ num ] - 8 + 18 ;
					eY = skillAtk_Y[ num ] + 8 + 18 ;
					
					longAtb_1 = setAtb( skillAtk_X[ num ] + smPlus_X, skillAtk_Y[ num ] + 18 + smPlus_Y, 1, 1 );
					longAtb_2 = setAtb( skillAtk_X[ num ] - 16 + smPlus_X, skillAtk_Y[ num ] + 18 + smPlus_Y, 1, 1 );
				}
				else return;
			
				break;
		}
		
		skillAtkAtbCheck( longAtb_1, longAtb_2, num );
		
		longAtkCollisionCheck( sX, eX, sY, eY, (num + 1) );
		
		skillAtkFrame[ num ]++;
		
		if( skillAtkFrame[ num ] == 7 )
		{
			skillAtkFrame[ num ] = 0;
			
			if( num == 0 ) 
			{
				skillAtk_1 = false;
				stunSkill = boombSkill = false;
			}
			
			if( num == 1 ) 
			{
				skillAtk_2 = false; 
				stunSkill = boombSkill = false;
			}
			
		}
		
	}
	
	/**
	 * Offsets the drawing by 5 pixels left, right, up, then down over frames 0–3, and repeats for
	 * 4–7. Other frames leave no offset.
	 */
	public void screenVib( int frame )
	{
		MAIN.PAINT.vi_X = 0;
		MAIN.PAINT.vi_Y = 0;
		
		switch( frame )
		{
			case 0: case 4: MAIN.PAINT.vi_X -= 5; break;
			case 1: case 5: MAIN.PAINT.vi_X += 5; break;
			case 2: case 6: MAIN.PAINT.vi_Y -= 5; break;
			case 3: case 7: MAIN.PAINT.vi_Y += 5; break;
		}
		
	}
	
	/**
	 * Ends skill projectile num, and clears stun and explosion, when either point is a wall tile.
	 */
	public void skillAtkAtbCheck( byte atb_1, byte atb_2, int num )
	{
			
		if( atb_1 == 1 || atb_1 == 2 || atb_2 == 1 || atb_2 == 2 )
		{
			if( num == 0 )
			{
				skillAtk_1 = false;
				stunSkill = boombSkill = false;
			}
			else if( num == 1 )
			{
				skillAtk_2 = false;
				stunSkill = boombSkill = false;
			}
			
		}
		
	}
	
	// 스킬 데미지 처리 //
	private int skill_dmg( int dmg, int tar )
	{
		int damage = 0;
		critical = false;
		int gap = MONSTER[tar].level - H_Level;

		if( gap <= 0 ) gap = 0;
		else if( MONSTER[tar].monster == 27 || MONSTER[tar].monster == 28 || MONSTER[tar].monster == 29 ) gap = 0;
		
		// The level gap only counts when the monster is higher and is not one of the bosses 27 to
		// 29. With H_skillAtk 10, dmg 55, defense 20, gap 3 and random(3) 1: 65 - 22 = 43.
		damage = (H_skillAtk + dmg) - ( MONSTER[tar].defense + gap - random(3) );
		
		if( MONSTER[tar].monster == 28 && (INVEN[ equipmentItem[0] - 1 ].itemNum == 7 
																					 || INVEN[ equipmentItem[0] - 1 ].itemNum == 15 
																					 || INVEN[ equipmentItem[0] - 1 ].itemNum == 23) )
		{
			damage += damage/2;
		}
		
		if( damage > 999 ) damage = 999;
		
		// A skill that would do 0 or less still shows 1, and so does a hit on a dying monster,
		// while the real damage is returned to the caller.
		if( damage > 0 && MONSTER[tar].mon_State != 7 ) MONSTER[tar].Dmg = damage;
		else MONSTER[tar].Dmg = 1;

		MONSTER[tar].dmgFrame = 2;
		
		return damage;
		
	}
	
	private void set_effImgNum( int num )
	{
		effect_imgNum = (byte)num;
		
	}
	
	/**
	 * Applies the skill's area damage to every monster whose anchor point lies in the box. Each is
	 * damaged and flagged for its interface bar, and targetMon ends on the last one hit.
	 */
	public void skillCollisionMonDamage( byte state, int sX, int eX, int sY, int eY )
	{ 
		
		int monPos_X;
		int monPos_Y;
		
		for( int i = 0; i < monCount; i++ ) MONSTER[i].showMonInterFace = false;
		
		for( int i = 0; i < monCount; i++ )
		{
			monPos_X = MONSTER[i].monPos_X;
			monPos_Y = MONSTER[i].monPos_Y - 8;
			
			if( sX <= MONSTER[i].monPos_X && eX >= MONSTER[i].monPos_X && sY <= MONSTER[i].monPos_Y && eY >= MONSTER[i].monPos_Y )
			{
				MONSTER[i].showMonInterFace = true;
				
				targetMon = (byte)i;
				
				skill_dmg( set_skillDamage( state ), targetMon );
			}
				
		}

	}
	
	/**
	 * Area damage per skill state as a multiple of melee attack (states 2, 3) or ranged attack (8,
	 * 9, 11, 13, 14). Other states give 0. Ranged attack 100 in state 9 gives 250.
	 */
	public int set_skillDamage( byte state )
	{
		int tempDamage = 0;

		switch( state )
		{
	    case 2:
				tempDamage = H_shortAtk*2;
			break;
	    case 3:
				tempDamage = H_shortAtk*15/10;
			break;
	    case 8:
				tempDamage = H_longAtk*18/10;
			break;
	    case 9:
				tempDamage = H_longAtk*25/10;
			break;
	    case 11:
				tempDamage = H_longAtk;
			break;
	    case 13:
				tempDamage = H_longAtk*15/10;
			break;
	    case 14:
				tempDamage = H_longAtk*22/10;
			break;
		}
		
		return tempDamage;
		
	}
	
	/**
	 * Replaces inventory slot sNum with a new item of number tNum and writes options 1–4.
	 * option[0] keeps the value G_Item gives that item, and option[1] is the count for stackables.
	 */
	public void createItem( int sNum, int tNum, int Op_1, int Op_2, int Op_3, int Op_4 )
	{
		G_Item tempItem = new G_Item( tNum );
		INVEN[ sNum ] = tempItem;
		INVEN[ sNum ].option[1] = Op_1;
		INVEN[ sNum ].option[2] = Op_2;
		INVEN[ sNum ].option[3] = Op_3;
		INVEN[ sNum ].option[4] = Op_4;
		
	}
	
	/**
	 * Drops loot into the first free drop slot (0–13); with none free, nothing drops. Unique
	 * monsters always drop equipment; otherwise set_dropItemType chooses money, consumable,
	 * equipment or a quest item.
	 */
	public void drop_item( int monNum )
	{
		byte item = searchEItem();
		
		if( item == 20 ) return;
		
		byte type = 0;
		
		if( MONSTER[monNum].unickMon ) type = 3;
		else type = set_dropItemType();
		
		if( type == 0 ) 
		{
			// Quest and sub-quest drops: two times in three a needed quest item drops, otherwise a
			// sub-quest starter item. If that kind is not wanted, nothing drops.
			if( random(3) != 2 )
			{
				if( questDropItem( MONSTER[monNum].monster ) ) set_dropItem_quest( item, MONSTER[monNum].monster );
				else return;
			}
			else if( subQuestStartItem( MONSTER[monNum].monster, item ) == false ) return;
		}
		else if( type == 1 ) set_dropItem_1( item, monNum ); 
		else if( type == 2 ) set_dropItem_2( item, monNum );
		else if( type == 3 ) type = set_dropItem_3( item, monNum, MONSTER[monNum].level );
		
		setDitem( item, type );
		
		ITEM[item].posX = MONSTER[monNum].monPos_X;
		ITEM[item].posY = MONSTER[monNum].monPos_Y;

		ITEM[item].delFrame = 130;
		
	}
	
	/**
	 * Maps the drop category to a ground item type: quest becomes 2, money 1, consumable 2, and
	 * equipment 3 for item numbers below 25, otherwise 4.
	 */
	private void setDitem( int num, byte type )
	{
		if( type == 0 ) ITEM[num].type = 2; 
		else if( type == 1 || type == 2 ) ITEM[num].type = type; 
		else
		{
			if( ITEM[num].num < 25 ) ITEM[num].type = 3; 
			else ITEM[num].type = 4; 
		}
		
	}
	
	/**
	 * Returns the first free drop slot among 0–13, or 20 when all are taken.
	 */
	public byte searchEItem()
	{
		for( byte i = 0; i < 14; i++ )
		{
			if( ITEM[i].type == 0 ) return i;
		}
	
		return 20;
		
	}
	
	/**
	 * Day: 50% money, 10% consumable, 3% equipment, 37% quest check. Night: 50%, 20%, 6% and 24%.
	 */
	public byte set_dropItemType()
	{
		int tempNum = random( 100 );
		
		if( nightNday )
		{
			
			if( tempNum < 50  ) return 1;			// M
			else if( tempNum >= 50 && tempNum < 60	) return 2;	// R
			else if( tempNum >= 60 && tempNum < 63	) return 3;  // U
			else															return 0;
				
		} 			
		else
		{
			if( tempNum < 50	) return 1;			// M
			else if( tempNum >= 50 && tempNum < 70 ) return 2;	// R
			else if( tempNum >= 70 && tempNum < 76 ) return 3;  // U
			else return 0;
			
		}
		
	}
	
	// ¹«ÀÛÀ§ º¸»ó
	public boolean questDropItem(int mon) {
		
		if(MAIN.ENGINE.questState != 0)
			return false;
		
		if(quest_Num == 1 && questRest[0] < 5 && (mon == 0 || mon == 1))
			return true;
		else if(quest_Num == 3 && questRest[0] < 10 && mon == 3)
			return true;
		else if(quest_Num == 6 && questRest[0] < 5 && mon == 6)
			return true;
		else if(quest_Num == 9) {
			if(questRest[0] < 10 && mon == 11)
				return true;
			else if(questRest[1] < 10 && mon == 12)
				return true;
		}else if(quest_Num == 10 && questRest[0] < 10 && mon == 14)
			return true;
		else if(quest_Num == 12) {
			if(questRest[0] < 15 && (mon == 15 || mon == 16))
				return true;
			else if(questRest[1] < 10 && mon == 17)
				return true;
		}
		return false;
	}
	
	// ¼­ºêÄù½ºÆ® ¾ÆÀÌÅÛ
	public boolean subQuestStartItem(int mon, int arrItemNum) {
		
		// ¹«Á¶°Ç °­¸²
		if(mon == 4 && checkSub(1)) {
			ITEM[arrItemNum].num = 159;
			return true;
		}else if((mon == 10 || mon == 12) && checkSub(2)) {
			ITEM[arrItemNum].num = 160;
			return true;
		}
		else if((mon == 22 || mon == 26) && checkSub(4)) {
			ITEM[arrItemNum].num = 151;
			return true;
		}
		else if(subquest_Num == 2 && subquestState == 0 && subQuestRest[0] < 1 && mon == 13) {
			ITEM[arrItemNum].num = 154;
			return true;
		}
		return false;
	}
	
	// ¼­ºê Äù½ºÆ® Ã¼Å© ÇÔ¼ö
	public boolean checkSub(int num) {
		
		// sub 1 = °­¸²Áýº¹ º¸·á¾ÆÀÌÅÛ
		// sub 2 = °ðºê»çÁ¦¶§¹®¿¡ È¥¶õ
		// sub 4 = °Ç»èµµÀû
		
		if(subquest_Num == 0 && subquestState != 3 && subQuestCheck[num-1] == 0)
			return true;

		return false;
	}
	
	/**
	 * Sets the quest item matching the current quest and monster kind. Quests without items leave
	 * 0.
	 */
	public void set_dropItem_quest(byte arrItemNum, int mon) {
		
		int itemNum = 0;
		
		switch (quest_Num) {
		case 1:
			itemNum = 130;
			break;
		case 3:
			itemNum = 150;
			break;
		case 6:
			itemNum = 161;
			break;
		case 9:
			if(mon == 11)
				itemNum = 156;
			else if(mon == 12)
				itemNum = 157;
			break;
		case 10:
			itemNum = 162;
			break;
		case 12:
			if(mon == 15 || mon == 16)
				itemNum = 132;
			else if(mon == 17)
				itemNum = 133;
			break;

		default:
			break;
		}
		ITEM[arrItemNum].num = itemNum;
	}
	
	/**
	 * Money drop: the monster's money minus 0 to level-1, plus 10% with spOp[3]. Money 30 at level
	 * 8 with a roll of 5 gives 25, or 27 with the bonus.
	 */
	public void set_dropItem_1(byte arrItemNum, int monNum) {

		ITEM[arrItemNum].num = MONSTER[monNum].money - random(MONSTER[monNum].level);
		if(spOp[3] == 1)
			ITEM[arrItemNum].num = ITEM[arrItemNum].num + ((ITEM[arrItemNum].num*10)/100);
	}
	
	/**
	 * Consumables by roll: 0–49 potions, 50–64 a part by monster type, 65–76 item 110, 77–89 item
	 * 135, 90–96 items 137–141, 97–98 items 111–115, and 99 items 120 or 121.
	 */
	public void set_dropItem_2(byte arrItemNum, int monNum) {
		
		int tempNum = random(100);
		int itemNum = 0;
		int lv = MONSTER[monNum].level;
		
		// 00~49 Æ÷¼Ç
		if(tempNum < 50) {
			// Within potions: 10% restore both, 60% HP, 10% item 106, 20% MP. Levels up to 13 get
			// tier 1, up to 45 tier 2, and higher tier 3.
			tempNum = random(10);
			// Áö´«,Á¢µÎ
			if(tempNum < 1) {
				if(lv <= 13)
					itemNum = 107;
				else if(lv <= 45)
					itemNum = 108;
				else
					itemNum = 109;
			// Ã¼·ÂÆ÷¼Ç
			}else if(tempNum < 7) {
				if(lv <= 13)
					itemNum = 100;
				else if(lv <= 45)
					itemNum = 102;
				else
					itemNum = 104;
			// ÇÁ¸®¸ä
			}else if(tempNum == 7) {
				itemNum = 106;
			// MpÆ÷¼Ç
			}else {
				if(lv <= 13)
					itemNum = 101;
				else if(lv <= 45)
					itemNum = 103;
				else
					itemNum = 105;
			}
		// 50~64 ¼¼¹Ì
		}else if(tempNum < 65) {
			// Á×Àº³ªºñ,·°½º
			if(MONSTER[monNum].monType < 2)
				itemNum = 130;
			// º¸½ºÃ¶·Î¹æÆÐ
			else if(MONSTER[monNum].monType == 2)
				itemNum = 132; 
			// ½ºÄÌ·¹Åæ
			else
				itemNum = 133;
		// 65~76 È¸»ì±Ç
		}else if(tempNum < 77) {
			itemNum = 110;
		// 77~89 µî±ÞÁÙ¾î´Â ¹°¾à
		}else if(tempNum < 90) {
			itemNum = 135;
		// 90~96 ¿ø¼Ò¹°¾à
		}else if(tempNum < 97){
			itemNum = 137 + random(5);
		// 97~98 ÀüÁ÷±Ç
		}else if(tempNum < 99) {
			itemNum = 111 + random(5);
		// 99 µÎ·ç¸¶¸® ¾ÆÀÌ,Á¦ÀÛ¼­
		}else if(tempNum==99){
			if(random(10) < 3)
				itemNum = 120;
			else
				itemNum = 121;
		}
		
		ITEM[arrItemNum].num = itemNum;
	}
	
	/**
	 * Equipment drop scaled to the monster's level. Returns the ground item category: 3, or 2 when
	 * it becomes the sub-quest item.
	 */
	public byte set_dropItem_3(byte arrItemNum, int monNum,int lv) {
		
		int tempNum = random(100);
		int itemNum = 0;
		byte[] option = new byte[4];
		int i;
		
		// ¸ó½ºÅÍÀÇ »ùµåÀÎ°æ¿ì, 10%È®·ü·Î ¾ÆÀÌÅÛ
		// ¿É¼Ç 0, ¾ÆÀÌÅÛ½ºÅÈ 1, ¸Æ½ºÄ¡ 2, µð¹öÇÁ 3
		if(tempNum < 10 || MONSTER[monNum].unickMon) {
			for (i = 0; i < 4; i++) {
				tempNum = random(100);
				if(tempNum < 10) 
					option[i] = 3;
				else if(tempNum < 30) 
					option[i] = 2;
				else if(tempNum < 60) 
					option[i] = 1;
				else 
					option[i]=0;
			}
		}
		tempNum = random(5);
		
		// 0,4 = ÀüÃ¼ , 1 = ÅõÁã¿Ï°Ê , 2 = ¹ï±ÛÀÌ±ê , 3 = ÇÊ·É½ºÇÇ¾É
		
		switch (tempNum) {
		case 0:
		case 4:
			if(H_job == 0) {
				tempNum = random(2);
				// ÇÁ¸® »ùµå
				if(tempNum == 0) {
					option[0] *= 4;
					option[2] *= 2;
					option[3] *= 2;
					itemNum = cItem1(lv , new int[]{1,2,3,4,5,6,8});
				// È­¹ý »ö½º
				}else {
					option[0] *= 2;
					option[2] *= 5;
					option[3] *= 5;
					itemNum = cItem2(lv , new int[]{25,26,27,28,29,30});
				}
			}else if(H_job == 1) {
				option[0] *= 4;
				option[2] *= 2;
				option[3] *= 2;
				itemNum = cItem1(lv , new int[]{9,10,11,12,13,14,16});
			}
			else {
				option[0] *= 4;
				option[2] *= 2;
				option[3] *= 2;
				itemNum = cItem1(lv , new int[]{17,18,19,20,21,22,24});
			}
			break;
		case 1:
			option[0] *= 2;
			option[2] *= 5;
			option[3] *= 5;
			itemNum = cItem2(lv , new int[]{31,32,33,34,35,36});
			break;
		case 2:
			option[0] *= 2;
			option[2] *= 5;
			option[3] *= 5;
			itemNum = cItem2(lv , new int[]{37,38,39,40,41,42});
			break;
		case 3:
			option[0] *= 2;
			option[2] *= 5;
			option[3] *= 5;
			itemNum = cItem2(lv , new int[]{43,44,45,46,47,48});
			break;

		default:
			break;
		}
		// rare drop of items 49~54 without options, likelier from unique monsters
		if(MONSTER[monNum].unickMon)
			tempNum = random(50);
		else
			tempNum = random(300);
		// Items 49–54 drop without options: a 1-in-50 chance from unique monsters, 1 in 300 from
		// others.
		if(tempNum==1) {
			option[0] = 0;
			option[1] = 0;
			option[2] = 0;
			option[3] = 0;
			itemNum = 49+random(6);
		}
		byte Itype = 3;
		// °Ç»èµµÀû
		if(mapNum == 34 && subquest_Num == 4 && subquestState == 0 && subQuestRest[0] < 1) {
			if(MONSTER[monNum].monster == 23 && MONSTER[monNum].unickMon) {
				option[0] = 1;
				option[1] = 0;
				option[2] = 0;
				option[3] = 0;
				itemNum = 153;
				Itype = 2;
			}
		}
		ITEM[arrItemNum].num = itemNum;
		for (i = 0; i < 4; i++) 
			ITEM[arrItemNum].option[i] = option[i];
		return Itype;
	}
	/**
	 * Picks one of seven items by level bands up to 5, 13, 22, 28, 35, 48 and 59. Levels above 59
	 * give 0.
	 */
	public int cItem1(int lv,int[] arr) {
		
		int itemNum = 0;
		
		if(lv <= 5)
			itemNum = arr[0];
		else if(lv <= 13)
			itemNum = arr[1];
		else if(lv <= 22)
			itemNum = arr[2];
		else if(lv <= 28)
			itemNum = arr[3];
		else if(lv <= 35)
			itemNum = arr[4];
		else if(lv <= 48)
			itemNum = arr[5];
		else if(lv <= 59)
			itemNum = arr[6];
		return itemNum;
	}
	/**
	 * Like cItem1 with six items; level 8 and levels 24–28 blend two bands at random (20% and 30%
	 * for the higher item).
	 */
	public int cItem2(int lv,int[] arr) {
		
		int itemNum = 0;
		
		if(lv < 8)
			itemNum = arr[0];
		else if(lv == 8) {
			if(random(10) < 2)
				itemNum = arr[1];
			else
				itemNum = arr[0];
		}else if(lv <= 19)
			itemNum = arr[1];
		else if(lv <= 23)
			itemNum = arr[2];
		else if(lv <= 28) {
			if(random(10) < 3)
				itemNum = arr[3];
			else
				itemNum = arr[2];
		}else if(lv <= 35)
			itemNum = arr[3];
		else if(lv <= 48)
			itemNum = arr[4];
		else if(lv <= 59)
			itemNum = arr[5];
		return itemNum;
	}

	/**
	 * Picks up the first ground item the hero stands on. The item box spans x±8 and 16 pixels
	 * above its base, tested against the hero's point 8 pixels above the anchor.
	 */
	public void collisionItem() {
		
		for (int i = 0; i < 18; i++) {
			
			if(ITEM[i].delFrame > 0) {
				if(ITEM[i].posX - 8 <= heroPos_X 
						&& ITEM[i].posX + 8 >= heroPos_X 
						&& ITEM[i].posY - 16 <= heroPos_Y - 8 
						&& ITEM[i].posY >= heroPos_Y - 8){
					
					if(ITEM[i].type == 1){
						H_money += ITEM[i].num;
						// Money is capped at 9,999,999; RankMoney keeps the full total for the
						// score.
						if(H_money > 9999999)
							H_money = 9999999;
						
						RankMoney += ITEM[i].num;
						
						setGetItem(ITEM[i].num + " " + StringLoader.getString(R.string.micel) 
								+ " " + StringLoader.getString(R.string.get_txt));
						soundplay(false, 13);
						ITEM[i].reSetDitem();
						
					}else if(ITEM[i].type == 2 || ITEM[i].type == 5) {
						// Trap items 170–172 cause ailments 1–3 instead of going to the inventory;
						// 171 also cancels the current action.
						if(ITEM[i].num > 169) {
							
							if(ITEM[i].num == 170)
								H_state = 1;
							
							else if(ITEM[i].num == 171) {
								H_state = 2;
								hero_State = 0;
							}else if(ITEM[i].num == 172) {
								H_state = 3;
								StateDirect();
							}
							damageEffecFrame = 1;
							ITEM[i].reSetDitem();
							return;
							
						}else {

							// Stacks onto the first slot with the same item, or fills the first
							// empty one. Since the inventory stays compacted, a matching stack is
							// always found before an empty slot.
							for (int j = 0; j < 28; j++) 
							{
								if(INVEN[j].itemNum == ITEM[i].num) {
									
									// Stacks hold at most 99; at the cap the item stays on the
									// ground and a message shows.
									if(INVEN[j].option[1] < 99) {
										
										INVEN[j].option[1] += 1;
										
										setGetItem(INVEN[j].name + " " + StringLoader.getString(R.string.get_txt));
										checkQuestItem(ITEM[i].num);
										soundplay(false, 13);
										ITEM[i].reSetDitem();
										if(INVEN[j].itemType == 7) MAIN.updateSlots();
										
										return;
									}else {
										setGetItem(StringLoader.getString(R.string.exceeded_limits));
										return;
									}
								}else if(INVEN[j].itemNum == 0){
									createItem(j, ITEM[i].num, 1, 0, 0, 0);
									
									setGetItem(INVEN[j].name + " " + StringLoader.getString(R.string.get_txt));
									checkQuestItem(ITEM[i].num);
									soundplay(false, 13);
									ITEM[i].reSetDitem();
									
									return;
								}else {
											
									if(j == 27) {
										setGetItem(StringLoader.getString(R.string.message_inven_full));
										return;
									}					
								}
							}
						}
					// Àåºñ
					}else if(ITEM[i].type == 3 || ITEM[i].type == 4) {
						// Equipment never stacks, so it takes the first empty slot.
						for (int t = 0; t < 28; t++) 
						{
							if(INVEN[t].itemNum == 0){
								createItem(t, ITEM[i].num, ITEM[i].option[0], ITEM[i].option[1], ITEM[i].option[2], ITEM[i].option[3]);
								setGetItem(INVEN[t].name + " " + StringLoader.getString(R.string.get_txt));
								soundplay(false, 13);
								ITEM[i].reSetDitem();
								return;
							}else {
								if(t == 27) {
									setGetItem(StringLoader.getString(R.string.message_inven_full));
									return;
								}					
							}
						}
					}
				}
			}
		}
	}
	/**
	 * Stores the message for on-screen display and shows it as a toast; getItem_Frame 1 starts its
	 * display timer.
	 */
	public void setGetItem(String mes) {
		
		message = null;
		message = mes;
		
		getItem_Frame = 1;
		ToastMessage.toasting(mes);
	}
	/**
	 * Counts a collected item toward the current main quest, up to the quest's target, and sets
	 * questShow when every target is met. Quests 6, 9 and 12 need two counts.
	 */
	public void checkQuestItem(int num) {
		
		switch (quest_Num) 
		{
		case 1://	130		5/5
			if(num == 130 && questRest[0] < 5) {
				questRest[0]++;
				if(questRest[0] == 5)
					questShow = 10;
			}
			break;
		case 3://	150		10/10
			if(num == 150 && questRest[0] < 10) {
				questRest[0]++;
				if(questRest[0] == 10)
					questShow = 10;
			}
			break;
		case 5://	158		1/1
			if(num == 158 && questRest[0] < 1) {
				questRest[0]++;
				if(questRest[0] == 1)
					questShow = 10;
			}
			break;				
		case 6://	161		5/5	25/25
			if(num == 161 && questRest[0] < 5) {
				questRest[0]++;
				if(questRest[0] == 5 && questRest[1] == 25)
					questShow = 10;
			}
			break;
		case 9://	156		10/10 	157 10/10
			if(num == 156 && questRest[0] < 10) {
				questRest[0]++;
				if(questRest[0] == 10 && questRest[1] == 10)
					questShow = 10;
			}
			if(num == 157 && questRest[1] < 10) {
				questRest[1]++;
				if(questRest[0] == 10 && questRest[1] == 10)
					questShow = 10;
			}
			break;
		case 10://	162		10/10
			if(num == 162 && questRest[0] < 10) {
				questRest[0]++;
				if(questRest[0] == 10)
					questShow = 10;
			}
			break;				
		case 12://	132		15/15	133		10/10
			if(num == 132 && questRest[0] < 15) {
				questRest[0]++;
				if(questRest[0] == 15 && questRest[1] == 10)
					questShow = 10;
			}
			if(num == 133 && questRest[1] < 10) {
				questRest[1]++;
				if(questRest[0] == 15 && questRest[1] == 10)
					questShow = 10;
			}
			break;
		case 20://	152		1/1
			if(num == 152 && questRest[0] < 1) {
				questRest[0]++;
				if(questRest[0] == 1)
					questShow = 10;
			}
			break;				

		default:
			break;
		}
		
		// Sub-quests 1–4 collect items 155, 154, 166 and 153 in that order.
		int[] arrSub =  new int[]{155,154,166,153};
		if(subquest_Num > 0 && num == arrSub[subquest_Num-1]) {
			subQuestRest[0]++;
			subQuestShow = 10;
		}
		
		// Finding a sub-quest starter marks it found and puts the sub-quest up for acceptance
		// (state 3, talk kind 1). The first time, a help talk plays.
		if(num == 159 || num == 160 || num == 151) {
			if(num == 159)
				subQuestCheck[0] = 1;
			if(num == 160)
				subQuestCheck[1] = 1;
			if(num == 151)
				subQuestCheck[3] = 1;
			subquestState = 3;
			talkkind = 1;
			if(gHelp[4] == 0)
				set_gHelp(4, 17);
		}
	}
	/**
	 * Uses inventory slot sNum. Type 7 are potions and type 8 are scrolls. Each use removes one
	 * from the stack and may compact the inventory.
	 */
	public void useItem(int sNum) {
		
		if(INVEN[sNum].itemType == 7) {
			
			bgSoundFrame = 20;
			soundplay(false, 4);
			
			switch (INVEN[sNum].itemNum) {
			case 100:
			case 102:
			case 104:
				H_current_Hp += INVEN[sNum].option[0];
				// spOp[4] adds 20% to healing: a 50 HP potion restores 60.
				if(spOp[4] == 1)
	        		H_current_Hp += (INVEN[sNum].option[0]*20)/100;
				break;
			case 101:
			case 103:
			case 105:
				H_current_Mp += INVEN[sNum].option[0];
				if(spOp[4] == 1)
	        		H_current_Mp += (INVEN[sNum].option[0]*20)/100;
				break;
				
			case 106:
				H_state = 0;
				break;
				
			case 107:
			case 108:
			case 109:
				H_current_Hp += INVEN[sNum].option[0];
				if(spOp[4] == 1)
	        		H_current_Hp += (INVEN[sNum].option[0]*20)/100;
				H_current_Mp += INVEN[sNum].option[0];
				if(spOp[4] == 1)
	        		H_current_Mp += (INVEN[sNum].option[0]*20)/100;
				break;
			default:
				break;
			}
			setItemCount(sNum);
			reSet_heroHpMp();
		}else if(INVEN[sNum].itemType == 8) {
			if(INVEN[sNum].itemNum != 110) {
				bgSoundFrame = 20;
				soundstop();
				soundplay(false, 3);
			}
			switch (INVEN[sNum].itemNum) {
			// The teleport scroll starts the teleport animation with loading_State 3; heroUpdate
			// then runs it.
			case 110:
				MAIN.ENGINE.bgSoundFrame = 20;
				MAIN.PAINT.unload_gameStatusImg();
				MAIN.PAINT.loadTelImg();
				MAIN.setMainStateWithoutUpdate(MAINSTATE_ISPLAY);
				hero_State = 6; 
				heroImg_Frame = -1;
				
				loading_State = 3;
				break;
			case 111:
			case 112:
			case 113:
			case 114:
			case 115:
				// Scrolls 111–115 become buffs 1–5 with a fresh 1000-frame timer.
				hreo_buffState = (byte) (INVEN[sNum].itemNum - 110);
				buff_Time = 0;
				buff_imgFrame = 0;
				set_heroAtkDef();
				MAIN.PAINT.loadbuffImg(hreo_buffState);
				break;
			default:
				break;
			}
			setItemCount(sNum);
		}
	}
	/**
	 * Removes one from slot sNum's stack. At 0 the slot is cleared, any of the first three quick
	 * slots pointing at it are emptied, and the inventory is compacted.
	 */
	public void setItemCount(int sNum) {
		
		INVEN[sNum].option[1] -= 1;
		if(INVEN[sNum].option[1] == 0) {
			createItem(sNum, 0, 0, 0, 0, 0);
			for(int i=0; i<3; i++) {
				if(slot[i] == sNum) {
					slot[i] = -1;
				}
			}
			item_sort(sNum);
		}
		// The pad's item slots show the new count.
		MAIN.updateSlots();
	}
	/**
	 * Shifts every item after sNum down one place, together with the images and quick-slot
	 * indexes, so empty slots stay at the end. The worn-equipment index is rebuilt because slot
	 * numbers changed.
	 */
	public void item_sort(int sNum){
		
		for (int i = sNum; i < 27; i++) 
		{
			for(int j=0; j<3; j++) {
				if(slot[j] == i+1) {
					slot[j] -= 1;
				}
			}
			
			INVEN[i] = INVEN[i+1];
			
			if(MAIN.PAINT.invenItemImg != null)
				MAIN.PAINT.invenItemImg[i] = MAIN.PAINT.invenItemImg[i + 1];
		}
		createItem(27, 0, 0, 0, 0, 0);
		if(MAIN.PAINT.invenItemImg != null)  MAIN.PAINT.invenItemImg[27] = null;
		
		hroe_wearEquipment();
	}
	/**
	 * True when the first slot holding iNum has at least sCount. Only that first slot is checked.
	 */
	public boolean searchItem(int iNum) {
		
		for (int i = 0; i < 28; i++) 
		{
			if(INVEN[i].itemNum == iNum) {
				if(INVEN[i].option[1] >= sCount)
					return true;
				else
					break;
			}

		}
		return false;
	}
	/**
	 * Subtracts count from each slot holding iNum, clearing and compacting any slot that reaches
	 * 0.
	 */
	public void minusItem(int iNum , int count) {
		for (int i = 0; i < 28; i++) 
		{
			if(INVEN[i].itemNum == iNum) {
				INVEN[i].option[1] -= count;
				if(INVEN[i].option[1] == 0) {
					createItem(i, 0, 0, 0, 0, 0);
					item_sort(i);
				}
			}
		}
	}
	/**
	 * Adds items. Numbers above 99 stack onto an existing slot, capped at 99. Otherwise, or when
	 * none is found, a new slot gets count and count2 as options 1 and 2. If the inventory is
	 * full, nothing is added.
	 */
	public void plusItem(int iNum , int count , int count2) {
		for (int i = 0; i < 28; i++) 
		{
			// only items above 99 are stacked onto an existing slot
			if(iNum > 99 && INVEN[i].itemNum == iNum) {
				INVEN[i].option[1] += count;
				if(INVEN[i].option[1] > 99)
					INVEN[i].option[1] = 99;
				break;
			}
			if(i == 27) {
				for (int j = 0; j < 28; j++) 
				{
					if(INVEN[j].itemNum == 0){
						createItem(j, iNum, count, count2, 0, 0);
						break;
					}
				}
			}	
		}
	}
	/**
	 * Raises an item one level, up to 5, using item 120 for weapons (mode 0) or item 121 for
	 * armour types 1–4. messageState reports the result: 0 or 1 wrong type, 2 maxed, 3 success.
	 */
	public void item_upGrade(int sNum) {
		// Á¦ÀÛ¼­2.. ÀüÃ¼
		if(upGradeItemType == 0) {
			if(INVEN[sNum].itemType != 0)
				messageState = 0;
			// ÃÖ´ë6·¹º§
			else if(INVEN[sNum].itemLevel != 5) {
				messageState = 3;
				INVEN[sNum].itemLevel += 1;
				//¼º°øÇß¾î
				for (int i = 0; i < 28; i++) {
					if(INVEN[i].itemNum == 120) {
						setItemCount(i);
						break;
					}
				}
			}
			// ÃÖ´ëÄ¡µµ¿¡´Þ
			else
				messageState = 2;
		// ±×¿ÜÀåºñ 
		}else {
			if(INVEN[sNum].itemType < 1 || INVEN[sNum].itemType > 4)
				messageState = 1;
			// ÃÖ´ë6·¹º§
			else if(INVEN[sNum].itemLevel != 5) {
				messageState = 3;
				INVEN[sNum].itemLevel += 1;
				//¼º°øÇß¾î
				for (int i = 0; i < 28; i++) {
					if(INVEN[i].itemNum == 121) {
						setItemCount(i);
						break;
					}
				}
			}
			// ÃÖ´ëÄ¡µµ¿¡´Þ
			else
				messageState = 2;
		}
		set_heroAtkDef();
	}

	/**
	 * Adds a worn item's bonuses to the base stats. Weapons raise all five stats and max HP/MP by
	 * a job multiple of option[2]; armour adds option[3]/option[4] to max HP/MP. item_optionCancel
	 * must undo exactly this.
	 */
	public void item_optionApply(int itemCur)
	{
		if(INVEN[itemCur].itemType == 0)
		{
			plus_option(itemCur, 0, INVEN[itemCur].option);
		}
		else if(INVEN[itemCur].itemType > 0 && INVEN[itemCur].itemType < 5)
		{
			plus_option(itemCur, 1, INVEN[itemCur].option);
		}
	}

	public void item_optionCancel(int itemCur)
	{
		if(INVEN[itemCur].itemType == 0)
		{
			minus_option(itemCur, 0, INVEN[itemCur].option);
		}
		else if(INVEN[itemCur].itemType > 0 && INVEN[itemCur].itemType < 5)
		{
			minus_option(itemCur, 1, INVEN[itemCur].option);
		}
	}

	public void plus_option(int itemCur, int type, int[] op)
	{
		if(type == 0)
		{
			H_Str += op[2];
			H_Dex += op[2];
			H_Vit += op[2];
			H_Wiz += op[2];
			H_Int += op[2];

			int[][] opArr = {{5, 3}, {4, 4}, {4, 5}};
			// Job 0 gains 5 HP and 3 MP per point; option 2 gives +10 HP and +6 MP.
			H_Max_Hp += op[2] * opArr[H_job][0];
			H_Max_Mp += op[2] * opArr[H_job][1];
		}
		else if(type == 1)
		{
			H_Max_Hp += op[3];
			H_Max_Mp += op[4];
		}
	}

	public void minus_option(int itemCur, int type, int[] op)
	{
		if(type == 0)
		{
			H_Str -= op[2];
			H_Dex -= op[2];
			H_Vit -= op[2];
			H_Wiz -= op[2];
			H_Int -= op[2];

			int[][] opArr = {{5, 3}, {4, 4}, {4, 5}};
			H_Max_Hp -= op[2] * opArr[H_job][0];
			H_Max_Mp -= op[2] * opArr[H_job][1];
		}
		else if(type == 1)
		{
			H_Max_Hp -= op[3];
			H_Max_Mp -= op[4];
		}
	}

	/**
	 * Caps max HP/MP at 999 and current values at their maximums. Call it after any heal or max
	 * change.
	 */
	public void reSet_heroHpMp()
	{
		if(H_Max_Hp > 999)
		{
			H_Max_Hp = 999;
		}
		if(H_Max_Mp > 999)
		{
			H_Max_Mp = 999;
		}
		if(H_Max_Hp < H_current_Hp)
		{
			H_current_Hp = H_Max_Hp;
		}
		if(H_Max_Mp < H_current_Mp)
		{
			H_current_Mp = H_Max_Mp;
		}
	}

	/**
	 * Called when an item leaves the inventory. Losing a sub-quest item resets that sub-quest's
	 * progress, losing a starter un-finds it, and losing a quest item resets that quest's count to
	 * 0.
	 */
	public void delItemCheck(int itemNum)
	{
		if(itemNum == 155 || itemNum == 154 || itemNum == 166 || itemNum == 153)
		{
			subQuestRest[0] = 0;
			subquestState = 0;
			talkkind = 0;
		}
		else if(itemNum == 159 || itemNum == 160)
		{
			if(itemNum == 159)
			{
				subQuestCheck[0] = 0;
			}
			else if(itemNum == 160)
			{
				subQuestCheck[1] = 0;
			}
			subquestState = 0;
			talkkind = 0;
		}
		switch(quest_Num)
		{
			case 1:
				qItemdel(130, itemNum, 0);
				break;
			case 3:
				qItemdel(150, itemNum, 0);
				break;
			case 5:
				qItemdel(158, itemNum, 0);
				break;
			case 6:
				qItemdel(161, itemNum, 0);
				break;
			case 9:
				qItemdel(156, itemNum, 0);
				qItemdel(157, itemNum, 1);
				break;
			case 10:
				qItemdel(162, itemNum, 0);
				break;
			case 12:
				qItemdel(132, itemNum, 0);
				qItemdel(133, itemNum, 1);
				break;
			// Getting rid of item 167 sends quest 13 back to quest 12 in the ready stage.
			case 13:
				if(itemNum == 167)
				{
					quest_Num = 12;
					questState = 3;
				}
				break;
			case 15:
				qItemdel(168, itemNum, 0);
				break;
			case 20:
				qItemdel(152, itemNum, 0);
				break;
		}
		set_questNpc();
	}

	/**
	 * After part of a stack is sold, the quest counter is set to the count left, as long as the
	 * counter has not passed the target.
	 */
	public void selItemCheck(int itemCur, int count)
	{
		switch(quest_Num)
		{
			case 1:
				gItemsell(130, itemCur, count, 0);
				break;
			case 3:
				gItemsell(150, itemCur, count, 0);
				break;
			case 5:
				gItemsell(158, itemCur, count, 0);
				break;
			case 6:
				gItemsell(161, itemCur, count, 0);
				break;
			case 9:
				gItemsell(156, itemCur, count, 0);
				gItemsell(157, itemCur, count, 1);
				break;
			case 10:
				gItemsell(162, itemCur, count, 0);
				break;
			case 12:
				gItemsell(132, itemCur, count, 0);
				gItemsell(133, itemCur, count, 1);
				break;
			case 13:
				if(INVEN[itemCur].itemNum == 167)
				{
					quest_Num = 12;
					questState = 3;
				}
				break;
			case 15:
				gItemsell(168, itemCur, count, 0);
				break;
			case 20:
				gItemsell(152, itemCur, count, 0);
				break;
		}
		set_questNpc();
	}

	private void gItemsell(int num, int cur, int count, int rNum)
	{
		// 퀘스트 번호별 조건값
		int[][] con = {
			{5, 0, 0},
			{20, 5, 0},
			{10, 0, 0},
			{20, 15, 0},
			{1, 0, 0},
			{5, 25, 0},
			{30, 30, 0},
			{35, 35, 0},
			{10, 10, 0},
			{10, 0, 0},
			{1, 0, 0},
			{15, 10, 0},
			{1, 0, 0},
			{1, 0, 0},
			{1, 0, 0},
			{40, 20, 0},
			{40, 0, 0},
			{30, 30, 0},
			{30, 30, 30},
			{1, 0, 0},
			{1, 0, 0}
		};
		if(INVEN[cur].itemNum == num && questRest[rNum] <= con[quest_Num - 1][rNum])
		{
			if(questState == 0 || questState == 1)
			{
				questRest[rNum] = count;
				questState = 0;
			}
		}
	}

	private void qItemdel(int num, int itemNum, int rNum)
	{
		if(itemNum == num && (questState == 0 || questState == 1))
		{
			questRest[rNum] = 0;
			questState = 0;
		}
	}

	/**
	 * Loads help page s_State[0] into tmp_str1 and its detail text (section +20) into tmp_str2. It
	 * then works out how many lines fit in 80 pixels and how many pages the detail needs.
	 */
	public void set_help()
	{
		tmp_str1 = setText(tmp_str, s_State[0], GameScreen.getScreenWidth());
		tmp_str2 = setText(tmp_str, s_State[0] + 20, GameScreen.getScreenWidth());
		if(s_State[0] == 0)
		{
			for(int i = 0; i < tmp_str2.length - 1; i++)
			{
				tmp_str2[i] = tmp_str2[i].replace('}', '/');
				tmp_str2[i] = tmp_str2[i].replace('{', '*');
				tmp_str2[i] = tmp_str2[i].replace('>', '#');
			}
		}
		cur[0] = 0;
		tmp_frame[0] = 0;
		tmp_num = 0;
		int tmpN = 0;
		// Lines fit while their running height stays below 80: with fontHeight 15 the step is 17,
		// giving 4 lines. Ten detail lines then need 3 pages.
		while(true)
		{
			tmpN += fontHeight + 2;
			if(tmpN >= 80)
			{
				break;
			}
			tmp_num++;
		}
		tmp_frame[0] = (tmp_str2.length - 1) / tmp_num;
		if((tmp_str2.length - 1) % tmp_num > 0)
		{
			tmp_frame[0]++;
		}
	}

	public void set_invenPos()
	{
		inven_PosX = 0;
		inven_PosY = 0;
		inven_X = 0;
		inven_Y = 0;
		inven_scroll = 0;
		inven_scrollBar = 0;
		tmp_num = 0;
	}

	/**
	 * Wraps the item's description to 92 pixels.
	 */
	public void set_itemExplainText(int itemCur, G_Item[] temp)
	{
		tmp_str1 = MAIN.CTRL.setArrText(temp[itemCur].explain, 92);
	}

	/**
	 * Loads the five skill names of the hero's job: sections 5–9, 10–14 or 15–19. The last
	 * character of each is removed.
	 */
	public void set_skillNameText()
	{
		tmp_str1 = new String[5];
		for(int i = 0; i < 5; i++)
		{
			if(H_job == 0)
			{
				tmp_str1[i] = MAIN.CTRL.checkString(tmp_str, "#0" + (i + 5));
			}
			else if(H_job == 1)
			{
				tmp_str1[i] = MAIN.CTRL.checkString(tmp_str, "#" + (i + 10));
			}
			else
			{
				tmp_str1[i] = MAIN.CTRL.checkString(tmp_str, "#" + (i + 15));
			}
			tmp_str1[i] = tmp_str1[i].substring(0, tmp_str1[i].length() - 1);
		}
	}

	/**
	 * Loads the condition texts of the current quest. Each quest has four sections starting at
	 * (quest-1)*4, and restnum says how many are used. Quest 4 reads "#12" and "#13", each with
	 * its last 3 characters removed.
	 */
	public void set_qCondition()
	{
		String str = loadText("questShow");
		int tmpNum = ((quest_Num * 4) - 4);
		int[] restnum = {1, 2, 1, 2, 1, 2, 2, 2, 2, 1, 1, 2, 1, 1, 1, 2, 1, 2, 3, 1, 1};
		for(int i = 0; i < restnum[quest_Num - 1]; i++)
		{
			if(tmpNum < 10)
			{
				qCondition[i] = MAIN.CTRL.checkString(str, "#0" + (tmpNum + i));
			}
			else
			{
				qCondition[i] = MAIN.CTRL.checkString(str, "#" + (tmpNum + i));
			}
			qCondition[i] = qCondition[i].substring(0, qCondition[i].length() - 3);
		}
	}

	public void set_sqCondition()
	{
		String str = loadText("subQuestShow");
		int tmpNum = ((subquest_Num * 4) - 4);
		int[] restnum = {1, 1, 1, 1};
		for(int i = 0; i < restnum[subquest_Num - 1]; i++)
		{
			if(tmpNum < 10)
			{
				qCondition[i] = MAIN.CTRL.checkString(str, "#0" + (tmpNum + i));
			}
			else
			{
				qCondition[i] = MAIN.CTRL.checkString(str, "#" + (tmpNum + i));
			}
			qCondition[i] = qCondition[i].substring(0, qCondition[i].length() - 3);
		}
	}

	/**
	 * Saves the stats the status screen can change, so reSet_statusAbility can restore them if the
	 * player cancels.
	 */
	public void set_statusAbility()
	{
		tmp_frame[0] = H_Str;
		tmp_frame[1] = H_Dex;
		tmp_frame[2] = H_Vit;
		tmp_frame[3] = H_Wiz;
		tmp_frame[4] = H_Int;
		tmp_frame[5] = H_statusPoint;
		tmp_frame[6] = H_Max_Hp;
		tmp_frame[7] = H_Max_Mp;
	}

	public void reSet_statusAbility()
	{
		H_Str = tmp_frame[0];
		H_Dex = tmp_frame[1];
		H_Vit = tmp_frame[2];
		H_Wiz = tmp_frame[3];
		H_Int = tmp_frame[4];
		H_statusPoint = tmp_frame[5];
		H_Max_Hp = tmp_frame[6];
		H_Max_Mp = tmp_frame[7];
	}

	/**
	 * For the item under the inventory cursor (4 columns), sets tmp_num and cur[0] to choose the
	 * screen's options: 1/4 when this job cannot use it, 0/0 when it can, 2/1 when worn, 3/2 for
	 * types 7–8, and 4/2 for type 9.
	 */
	public void set_explainState()
	{
		int itemCur = inven_X + inven_Y * 4;
		int iNum = INVEN[itemCur].itemNum;
		int iType = INVEN[itemCur].itemType;
		if(iType < 7)
		{
			if(INVEN[itemCur].wear_equipment == 0)
			{
				switch(H_job)
				{
					case 0:
						if(iNum >= 9 && iNum < 25)
						{
							tmp_num = 1;
							cur[0] = 4;
						}
						else
						{
							tmp_num = 0;
							cur[0] = 0;
						}
						break;
					case 1:
						if((iNum >= 1 && iNum < 9) || (iNum >= 17 && iNum < 31))
						{
							tmp_num = 1;
							cur[0] = 4;
						}
						else
						{
							tmp_num = 0;
							cur[0] = 0;
						}
						break;
					case 2:
						if((iNum >= 1 && iNum < 17) || (iNum >= 25 && iNum < 31))
						{
							tmp_num = 1;
							cur[0] = 4;
						}
						else
						{
							tmp_num = 0;
							cur[0] = 0;
						}
						break;
				}
			}
			else
			{
				tmp_num = 2;
				cur[0] = 1;
			}
		}
		else if(iType >= 7 && iType < 9)
		{
			tmp_num = 3;
			cur[0] = 2;
		}
		else if(iType == 9)
		{
			tmp_num = 4;
			cur[0] = 2;
		}
		else
		{
			tmp_num = 1;
			cur[0] = 4;
		}
	}

	public void set_trade()
	{
		s_State[0] = 0;
		cur[0] = 0;
		tmp_num = 99;
		tmp_str = loadText("gameTxt_3");
	}

	public void set_sInvenPos()
	{
		sell_scroll = 0;
		sell_scrollBar = 0;
		sInven_PosX = 0;
		sInven_PosY = 0;
		sInven_X = 0;
		sInven_Y = 0;
	}

	public void createSItem(int sNum, int tNum)
	{
		G_Item tempItem = new G_Item(tNum);
		SITEM[sNum] = tempItem;
	}

	/**
	 * The most that can be bought is 99 minus what the first matching slot already holds.
	 */
	public void buyItemCount(int itemCur)
	{
		tmp_num = 99;
		for(int i = 0; i < 28; i++)
		{
			if(SITEM[itemCur].itemNum == INVEN[i].itemNum)
			{
				tmp_num -= INVEN[i].option[1];
				break;
			}
		}
		sCount = 1;
	}

	/**
	 * Buys sCount of the store item under the cursor. Stackables are added to an existing stack;
	 * otherwise the first empty slot is needed, and messageState 5 reports a full inventory, 4 too
	 * little money.
	 */
	public boolean buyItem()
	{
		int itemCur = sInven_X + sInven_Y * 3;
		int invemNum = 0;
		if(H_money >= (SITEM[itemCur].buyPrice * sCount))
		{
			if(SITEM[itemCur].itemType >= 7)
			{
				//비장비구입
				for(int i = 0; i < 28; i++)
				{
					if(SITEM[itemCur].itemNum == INVEN[i].itemNum)
					{
						INVEN[i].option[1] += sCount;
						H_money -= (SITEM[itemCur].buyPrice * sCount);
						return true;
					}
				}
			}
			for(int i = 0; i < 28; i++)
			{
				if(INVEN[i].itemNum == 0)
				{
					invemNum = i;
					break;
				}
				else if(i == 27)
				{
					messageState = 5;
					return false;
				}
			}
			H_money -= (SITEM[itemCur].buyPrice * sCount);
			if(SITEM[itemCur].itemType >= 7)
			{
				createItem(invemNum, SITEM[itemCur].itemNum, sCount, 0, 0, 0);
			}
			else
			{
				createItem(invemNum, SITEM[itemCur].itemNum, 0, 0, 0, 0);
			}
			MAIN.PAINT.invenItemImg[invemNum] = Image.createImage("item_" + INVEN[invemNum].itemNum);
			messageState = 0;
			return true;
		}
		else
		{
			messageState = 4;
			return false;
		}
	}

	/**
	 * Equipment, or a whole stack, sells at 15% of buyPrice plus 2% per non-zero option. Price 200
	 * with two options gives 19%, or 38 each; the slot is then cleared and the inventory
	 * compacted.
	 */
	public void sellItem()
	{
		int itemCur = inven_X + inven_Y * 4;
		if(INVEN[itemCur].itemType < 7 || sCount >= INVEN[itemCur].option[1])
		{
			int rate = 15;
			for(int i = 0; i < 4; i++)
			{
				if(INVEN[itemCur].option[i + 1] > 0)
				{
					rate += 2;
				}
			}
			H_money += (((INVEN[itemCur].buyPrice * rate) / 100) * sCount);
			if(H_money > 9999999)
			{
				H_money = 9999999;
			}
			RankMoney += (((INVEN[itemCur].buyPrice * rate) / 100) * sCount);
			delItemCheck(INVEN[itemCur].itemNum);
			createItem(itemCur, 0, 0, 0, 0, 0);
			for(int i = 0; i < 3; i++)
			{
				if(slot[i] == itemCur)
				{
					slot[i] = -1;
				}
			}
			item_sort(itemCur);
		}
		else
		{
			// Part of a stack sells at 15% with no option bonus, and the quest counters follow the
			// new count.
			H_money += ((INVEN[itemCur].buyPrice * 15 / 100) * sCount);
			if(H_money > 9999999)
			{
				H_money = 9999999;
			}
			RankMoney += ((INVEN[itemCur].buyPrice * 15 / 100) * sCount);
			INVEN[itemCur].option[1] -= sCount;
			selItemCheck(itemCur, INVEN[itemCur].option[1]);
		}
	}

	/**
	 * Mixes sCount of item 135 with item 137+cur[0] into store item cur[0]. It needs an empty slot
	 * (messageState 8 if there is none) and both ingredients (9 if missing); 10 reports success.
	 */
	public void itemMix()
	{
		for(int i = 0; i < 28; i++)
		{
			if(INVEN[i].itemNum != 0)
			{
				if(i == 27)
				{
					messageState = 8;
					return;
				}
			}
			else break;
		}
		if(searchItem(135) && searchItem(cur[0] + 137))
		{
			minusItem(135, sCount);
			minusItem(cur[0] + 137, sCount);
			plusItem(SITEM[cur[0]].itemNum, sCount, 0);
			messageState = 10;
		}
		else
		{
			messageState = 9;
		}
	}

	/**
	 * Chooses the talk text. Quest and sub-quest talks pick a section from the quest state;
	 * scripted kinds 3–20 use fixed or job-based sections, and then reset talkkind.
	 */
	public void set_talk()
	{
		checkshow = true;
		if(talkkind > 2)
		{
			npcNum = 0;
		}
		if(talkkind == 0)
		{
			set_quest();
			load_talkFile(npcNum, quest_Num, textNum);
		}
		else if(talkkind == 1)
		{
			set_subquest();
			load_talkFile(npcNum, subquest_Num, textNum);
		}
		else
		{
			if(talkkind == 3)
			{
				textNum = 1;
				talkCh = 0;
				// Talk 3 opens a gate and, the first time, counts as reaching the quest goal.
				MAIN.PAINT.set_bossGate(33, 33, 17, 18, 0);
				if(questRest[0] == 0)
				{
					questRest[0]++;
					questShow = 10;
				}
			}
			else if(talkkind == 4)
			{
				textNum = 2;
				talkCh = 0;
			}
			else if(talkkind == 5)
			{
				textNum = (byte)((H_job * 10) + 10);
			}
			else if(talkkind == 6)
			{
				textNum = (byte)((H_job * 10) + 15);
			}
			else if(talkkind == 7 || talkkind == 9)
			{
				textNum = (byte)(H_job * 20);
			}
			else if(talkkind == 8 || talkkind == 10)
			{
				textNum = (byte)((H_job * 20) + 10);
			}
			else if(talkkind == 11)
			{
				textNum = 3;
				talkCh = 0;
			}
			else if(talkkind == 12)
			{
				textNum = 4;
				talkCh = 0;
			}
			else if(talkkind == 13)
			{
				textNum = (byte)(H_job * 30);
				talkCh = 0;
			}
			else if(talkkind == 14)
			{
				textNum = (byte)((H_job * 30) + 5);
				talkCh = 1;
			}
			else if(talkkind == 15)
			{
				textNum = 8;
				talkCh = 1;
			}
			else if(talkkind == 16)
			{
				textNum = 9;
				talkCh = 1;
			}
			else if(talkkind == 17)
			{
				textNum = 10;
				talkCh = 1;
			}
			else if(talkkind == 18)
			{
				textNum = 11;
				talkCh = 1;
			}
			else if(talkkind == 19)
			{
				textNum = 12;
				talkCh = 1;
			}
			else if(talkkind == 20)
			{
				textNum = 13;
				talkCh = 1;
			}
			load_talkFile(npcNum, quest_Num, textNum);
			talkkind = 0;
		}
		load_talkText(textNum);
	}

	/**
	 * Stops the hero, cancels any skill, and opens the talk state, which set_stateData prepares
	 * with set_talk.
	 */
	public void set_talkState(int num)
	{
		soundstop();
		hero_State = 0;
		skill_State = -1;
		skillFrame = -1;
		talkkind = (byte)num;
		MAIN.PAINT.unloadMImg(1);
		MAIN.setMainState(MAINSTATE_TALK);
	}

	/**
	 * Marks help arrNum as shown and plays talk kind state with the job's guide NPC (15 + job).
	 */
	public void set_gHelp(int arrNum, int state)
	{
		gHelp[arrNum] = 1;
		npcNum = (byte)(MAIN.ENGINE.H_job + 15);
		set_talkState(state);
	}

	public void reSet_talk()
	{
		changeNpc = false;
		checkshow = false;
		talkCh = 1;
		talkLine = 0;
		talkSinNum = 0;
		talkNum = 0;
		textNum = 0;
	}

	
	/**
	 * Loads the talk file for talkkind, finds section sinNum, and scans from there to '*'. Each
	 * '#' counts one more page in talkSinNum. If the section is missing, the scan starts at the
	 * file's beginning.
	 */
	public void load_talkFile(byte Npc, byte questNum, byte sinNum)
	{
		if(talkkind==0)					tmp_str = loadText("J"+H_job+"_N"+Npc+"_Q"+questNum); // Quest text
		else if(talkkind==1)			tmp_str = loadText("S_N"+Npc+"_Q"+questNum);	// Sub quest text
		else if(talkkind>=3 && talkkind<=6 || 	
				talkkind==11 || talkkind==12)	tmp_str = loadText("gameTxt_5");
		else if(talkkind==7 || talkkind==8)	tmp_str = loadText("gameTxt_6");
		else if(talkkind==9 || talkkind==10)	tmp_str = loadText("gameTxt_7");
		else if(talkkind>=13 && talkkind<=20)  	tmp_str = loadText("gameTxt_9");

		int fstr = 0;
		String temStr = "";
		if(sinNum<10) temStr = "#0"+sinNum;
		else temStr = "#"+sinNum;
	
		for(int i=0; i+3<=tmp_str.length(); i++)
		{
			if(tmp_str.substring(i, (i+3)).equals(temStr))
			{		
				fstr = i;
				break;
			}
		}
		
		for(int j=fstr; j<tmp_str.length(); j++)
		{
			if(tmp_str.charAt(j)=='#')			++talkSinNum;
			else if(tmp_str.charAt(j)=='$')		
			{
				if(talkkind==0)
					questPlus = true; // $ in the text assigns the quest
				else 
					subquestPlus = true;
			}
			else if(tmp_str.charAt(j)=='%') 		
			{
				if(talkkind==0)
					questComplet = true; // % in the text completes the quest
				else 			
					subquestComplet = true;
			}
			else if(tmp_str.charAt(j)=='*')		break;
		}
	}
	
	/**
	 * Wraps section tNum for the caption box.
	 */
	public void load_talkText(byte tNum)
	{
		if(tNum<10) tmp_str1 = captionStrings(CAPTION_PAINT, MAIN.CTRL.checkString(tmp_str, "#0"+tNum));
		else tmp_str1 = captionStrings(CAPTION_PAINT, MAIN.CTRL.checkString(tmp_str, "#"+tNum));
	}

	// Splits the text into lines that fit into CAPTION_WIDTH
	private String[] captionStrings(Paint _paint, String _txt)
	{
		// Tabs become spaces and runs of spaces shrink to one before wrapping.
		_txt = _txt.replace("\t", " ").replaceAll("[ ]+", " ");
		ArrayList<String> captions = new ArrayList<String>();
		int startIndex, endIndex = -1;
		// Each pass measures one line from startIndex. The loop stops once a line ends at or past
		// the second-to-last character.
		while (endIndex < _txt.length()-2)
		{
			if (endIndex >= 0)
				startIndex = endIndex;
			else
				startIndex = 0;
			// Leading blanks are skipped only on continuation lines. The first line keeps them.
			while (endIndex >= 0 && startIndex < _txt.length()-2 && (_txt.charAt(startIndex) == ' ' || _txt.charAt(startIndex) == '\n'))
			{
				startIndex++;
				System.out.println(""+_txt.length()+"/"+startIndex);
			}
			endIndex = getEndIndex(_paint, _txt, startIndex);
			if (startIndex > endIndex)
			{
				captions.add("");
				continue;
			}
			String str;
			if (endIndex >= _txt.length())
				str = _txt.substring(startIndex, endIndex-1);
			else
				str = _txt.substring(startIndex, endIndex);
			if (str.length() > 0 && str.charAt(str.length()-1) != '\n')
				str += "\n";
			captions.add(str);
		}
		return captions.toArray(new String[0]);
	}

	// Returns where the line starting at _startIndex has to end
	private int getEndIndex(Paint _paint, String _txt, int _startIndex)
	{
		// Measures up to the next newline. If that is too wide, characters are dropped one at a
		// time until it fits; if the cut then falls inside a Latin word, the line ends just before
		// that word.
		int endIndex = _startIndex;
		while (endIndex < _txt.length() && _txt.charAt(endIndex) != '\n')
			endIndex++;
		Rect bounds = new Rect();
		_paint.getTextBounds(_txt, _startIndex, endIndex, bounds);
		if (bounds.right-bounds.left < CAPTION_WIDTH)
			return endIndex;
			
		while (bounds.right-bounds.left >= CAPTION_WIDTH)
		{
			endIndex--;
			_paint.getTextBounds(_txt, _startIndex, endIndex, bounds);
		}
		char endCh = _txt.charAt(endIndex);
		if ((endCh != ' ' && (endCh >= 'a' && endCh <= 'z' || endCh >= 'A' && endCh <= 'Z')))
		{
			while (endCh != ' ' && (endCh >= 'a' && endCh <= 'z' || endCh >= 'A' && endCh <= 'Z'))
			{
				endIndex--;
				endCh = _txt.charAt(endIndex);
			}
			endIndex++; // End the line just before the cut-off word
		}
		return endIndex;
	}

	/**
	 * Names of the five teleport destinations, maps 4, 6, 8, 10 and 26, for the teleport menu.
	 */
	public void set_telePortText()
	{
		tmp_str1 = new String[5];
		int[] telePortList = {4, 6, 8, 10, 26};
		for(int i=0; i<5; i++)
		{
			if(telePortList[i]<10) tmp_str1[i] = MAIN.CTRL.checkString(tmp_str, "#0"+telePortList[i]);
			else tmp_str1[i] = MAIN.CTRL.checkString(tmp_str, "#"+telePortList[i]);
			tmp_str1[i] = tmp_str1[i].substring(0, tmp_str1[i].length()-1);
		}
	}
	
	/**
	 * Marks the current map as visited, and on the first visit to a teleport map queues the warp
	 * notice. Maps 0 and 39 are skipped. Visiting map 8 makes sub-quest 3 available if it is still
	 * unfound.
	 */
	public void checkgate()
	{
		if(mapNum==0		||	mapNum==39) return;
		
		int[] telePortList = { 4, 6, 8, 10, 26 };
		
		for(int i=0; i<5; i++)
		{
			if(mapNum==telePortList[i] && gate[telePortList[i]-1]==0) ToastMessage.reserveWarpText();  	// First visit to a teleport map
		}

		gate[mapNum-1] = 1;
		
		if(mapNum==8 && subquest_Num==0 && subquestState!=3 && subQuestCheck[2]==0)
		{
			subQuestCheck[2] = 1;
			subquestState = 3;
			talkkind = 1;
		}
	}
	
	/**
	 * Calendar.HOUR is on a 12-hour clock (0–11), so type 1 covers hours 10, 11 and 0 of each half
	 * day. Only maps 11–17 and 31–36 get the stronger night monsters.
	 */
	public int checkNightNday()
	{
		int tmp = Calendar.getInstance().get(Calendar.HOUR);
		int type = 0;
		nightNday = true;
		
		if(tmp>9 || tmp==0) type = 1;
		else type      = 0;
		
		if (type==1 && (mapNum>10 && mapNum<18 || mapNum>30 && mapNum<37))
		{
			nightNday=false;
		}
		
		return type;
	}
	
	public boolean isNight() {
		return checkNightNday() != 0;
	}

	/**
	 * Once saving has reached its done sub-state, waits 10 frames (menu save) or 20 frames (end
	 * save). A menu save returns to the game menu; an end save replaces the engine with a fresh
	 * one and goes to the main menu.
	 */
	public void gameSaveUpdate()
	{
		if((MAIN.getMainState() == MAINSTATE_GAMESAVE && s_State[0]==2) || (MAIN.getMainState() == MAINSTATE_ENDSAVE && s_State[0]==3)) tmp_frame[0]++;
		if((MAIN.getMainState() == MAINSTATE_GAMESAVE && tmp_frame[0]==10) || (MAIN.getMainState() == MAINSTATE_ENDSAVE && tmp_frame[0]==20))
		{
			if(MAIN.getMainState() == MAINSTATE_GAMESAVE)
			{
				MAIN.setMainState(MAINSTATE_GAMEMENU);
				cur[0]=1;
			}
			else if(MAIN.getMainState() == MAINSTATE_ENDSAVE)
			{
				soundstop();
				MAIN.ENGINE = null;
				System.gc();
				MAIN.ENGINE = new GameEngine(MAIN);
				MAIN.setMainState(MAINSTATE_MAINMENU);
			}
		}
	}
	
	/**
	 * Counts the game-over animation up to 16 frames.
	 */
	public void gameOverUpdate()
	{
		if(tmp_frame[0]<16) tmp_frame[0]++;
	}
	
	/**
	 * Scrolls the ending like the intro. Once tmp_long falls below the image-0 height plus 20, it
	 * moves to the end-save state with the closing text for GAME_NUM.
	 */
	public void endingUpdate()
	{
		if(tmp_frame[1]%10==0)
		{
			tmp_frame[0] += (fontHeight+8);
			tmp_frame[1] = 0;
		}
		tmp_frame[1]++;
		
		if(tmp_long>0 && tmp_long<(MAIN.PAINT.Img[0].getHeight()+20))
		{
			soundstop();
			MAIN.setMainState(MAINSTATE_ENDSAVE);
			if(GAME_NUM==0)
				tmp_str1 = setText(tmp_str, 10, 96);
			else
				tmp_str1 = setText(tmp_str, 12, 96);
		}
	}

	/**
	 * Quest name from section n and description from section n+30; quest 5 reads "#05" and "#35".
	 */
	public void set_questText(int questNum){
		if(questNum != 0) {
			String questTemp = loadText("quest");
			String temp = null;
			if (questNum<10)
				temp = MAIN.CTRL.checkString(questTemp, new StringBuilder("#0").append(questNum).toString());
			else
				temp = MAIN.CTRL.checkString(questTemp, new StringBuilder("#").append(questNum).toString());
			questName[0] = temp.substring(0, temp.length()-1);
			String exTemp = MAIN.CTRL.checkString(questTemp, new StringBuilder("#").append(questNum+30).toString());
			tmp_str1 = MAIN.CTRL.setArrText(exTemp, 97);
		}
	}
	
	public void set_subquestText(int subquestNum){
		if(subquestNum != 0){
			String subquestTemp = loadText("subquest");
			String subtemp = null;
			if(subquestNum<10) 
				subtemp = MAIN.CTRL.checkString(subquestTemp, new StringBuilder("#0").append(subquestNum).toString());
			else 
				subtemp = MAIN.CTRL.checkString(subquestTemp, new StringBuilder("#").append(subquestNum).toString());
			
			questName[1] = subtemp.substring(0, subtemp.length()-1);
			
			String subexTemp = MAIN.CTRL.checkString(subquestTemp, new StringBuilder("#").append(subquestNum+30).toString());
			tmp_str2 = MAIN.CTRL.setArrText(subexTemp, 97);
		}
	}

	//quest_Num, questState에 따라 표시할 NPC를 정해주는 함수
	public void set_questNpc(){
		exclamationNpc = -1;
		set_questState();
		set_subquestState();
		if(talkkind == 0){
			switch(quest_Num){//quest_Num에 따라
			case 0:
				if(gHelp[1]==1) exclamationNpc = 0;
				break;
			case 1: case 2: case 4: case 7: case 8: case 9: case 10: case 16: case 17: case 18: 
			case 20:  //퀘스트를 뿌리고, 클리어한 후에 elder
				if(questState==1 || questState==3)	exclamationNpc = 0;
				break;
			//퀘스트 뿌릴 때 wizard, 클리어할 때 elder
			case 3: case 6: case 15: 
				if(questState==1) exclamationNpc = 4;//4는 wizard
				else if(questState==3) exclamationNpc = 0;//0은 elder
				break;
			//퀘스트를 받을 때와 완료한 후에 wizard
			case 5: case 14:
				if(questState==1 || questState==3) exclamationNpc = 4;
				break;
			//퀘스트를 받을때 elder, 퀘스트 클리어했을때 wizard
			case 11:
				if(questState==1) exclamationNpc = 0;
				else if(questState==3) exclamationNpc = 4;
				break;
			case 12:
				if(questState==1) exclamationNpc = 4;
				else if(questState==3) exclamationNpc = 2;
				break;
			case 13:
				if(questState==1) exclamationNpc = 2;
				else if(questState==3) exclamationNpc = 4;
				break;
			case 19:
				if(questState==1) exclamationNpc = 2;
				else if(questState==3) exclamationNpc = 0;
				break;
			default:	break;
			}
		}

		else if(talkkind == 1){
			tempSubQ_Num = 0;
			for(int i=0; i<5; i++)
				if(subQuestCheck[i]==1 && subquestState==3){
					tempSubQ_Num = (byte)(i+1);
					break;
				}
			if(tempSubQ_Num==1||tempSubQ_Num==3)
				exclamationNpc = 3;//교황	
			else if(tempSubQ_Num==2||tempSubQ_Num==4)
				exclamationNpc = 0; //원로원 아리스
		
			switch(subquest_Num){
			case 1: 	case 3:
				if(subquestState == 1)	exclamationNpc = 3; //교황			
				break;
			case 2:
				if(subquestState == 1)	exclamationNpc = 0;//원로원 아리스	
				break;
			case 4:
				if(subquestState == 1)	exclamationNpc = 1; //케메스
			default: 		break;
			}				
		}
	}
	
	//퀘스트 대화 번호를 정해주는 함수
	public void set_quest(){
		set_questState();

		if(gHelp[1]==0 && npcNum==0)	   textNum = 10;
		else							     textNum = (byte)(questState*20+1);		
	}
	
	//SubQ 대화 번호를 정해주는 함수
	public void set_subquest(){
		set_subquestState();
		if(subquest_Num==0 && subquestState==3) textNum = (byte)((tempSubQ_Num-1)*20+1);
		else if(subquestState==1) 	  textNum = 1;
	}
	
	//퀘스트 상태를 알려주는 함수
	public void set_questState(){
		//{가져야할 아템} 인벤토리에 있는거랑 비교한 후, 퀘스트 클리어 가능여부 판단하는 수치
		int[][] con = new int[][]{
			{ 5, 0, 0 },			//Q1
			{ 20, 5, 0 },			//Q2
			{ 10, 0, 0 }, 			//Q3
			{ 20, 15, 0 },			//Q4
			{ 1, 0, 0 }, 			//Q5
			{ 5, 25, 0 },			//Q6
			{ 30, 30, 0 },			//Q7
			{ 35, 35, 0 },			//Q8
			{ 10, 10, 0 }, 			//Q9
			{ 10, 0, 0 }, 			//Q10
			{ 1, 0, 0 }, 			//Q11
			{ 15, 10, 0 }, 			//Q12
			{ 1, 0, 0 }, 			//Q13
			{ 1, 0, 0 }, 			//Q14
			{ 1, 0, 0 }, 			//Q15
			{ 30, 30, 0 }, 			//Q16
			{ 40, 0, 0 }, 			//Q17
			{ 30, 30, 0 }, 			//Q18
			{ 30, 30, 30 }, 		//Q19
			{ 1, 0, 0 }, 			//Q20
			{ 1, 0, 0 } };  		//Q21 
		
		int[] conLv  = new int[]{5, 8, 13, 17, 20, 22, 25, 26, 28, 30,						//Q1~Q10
								 0, 0, 0, 0, 33, 36, 38, 41, 0, 0,							//Q11~Q20
								 0};														//Q21
		
		
		if(quest_Num == 0)	questState = 0;			//퀘스트 할당을 아직 못한 상태

		else if(questState==0 || questState==1){ 
			if(questRest[0] >= con[quest_Num-1][0] 
			   && questRest[1] >= con[quest_Num-1][1] 
			   && questRest[2] >= con[quest_Num-1][2])	questState = 1; 	//퀘스트를 클리어 가능한 상태
			else 														questState = 0; 	//퀘스트 클리어 불가능한 상태
		}
		else {
			if(H_Level < conLv[quest_Num-1]) 	 questState = 2;			//퀘스트 할당은 했지만 아직 레벨이 부족한상태
			else 								   questState = 3;			//퀘스트 할당하고, 레벨 요건을 만족하는 상태
		}
	}
	//subQuest 진행 상태를 갱신하는 함수
	public void set_subquestState(){
		if(subquest_Num>0){
			if(subquestState!=0 && subquestState!=1){
				subquestState = 0;
			}
			else if(subQuestRest[0] >= 1 ){
				subquestState = 1; 
				talkkind = 1;
			}
		}
		else
		{
			for(int i=0; i<4; i++){
				if(subQuestCheck[i]==1) talkkind = 1;
			}
		}				
	}
	
	/**
	 * Resets the quest counters from the inventory for quests 1 and 12, and gives item 167 for
	 * quest 13. Always returns true.
	 */
	public boolean set_quesrRest(){
		
		switch(quest_Num){
			//인벤토리에 있는 퀘스트 아이템 개수를 questRest에 담아줌
		case 1:
			for(int i=0; i<28; i++)
				if(INVEN[i].itemNum == 130)	questRest[0] = INVEN[i].option[1];
			break;
		case 12:
			for(int i=0; i<28; i++){
				if(INVEN[i].itemNum == 132)	questRest[0] = INVEN[i].option[1];
				if(INVEN[i].itemNum == 133)	questRest[1] = INVEN[i].option[1];
			}
			break;
		case 13:
			plusItem(167, 1, 0);
			break;
		default: break;
		}
		return true;
	}

	//퀘스트 클리어시 변화하는 값 설정
	public void questComplet(){
			if(quest_Num == 13 || q_chkIv()){
			switch(quest_Num){
			case 1:
				minusItem(130, 5);//악령의 영혼
				plusItem(100, 10, 0);//HP 포션
				break;
			case 2:
				plusItem(101, 10, 0);//MP 포션
				break;
			case 3:
				minusItem(150, 10);	//돌연변이 펫토루
				plusItem(110, 5, 0);//메데바의 교서
				break;
			case 4:
				H_money+=1300;//변경 금액
				RankMoney +=1300;//변경 금액
				break;
			case 5:
				minusItem(158, 1);//쓰러진 용사			
				plusItem(107, 10, 0);//홀리워터				
				break;
			case 6:
				minusItem(161, 5);//필스근의 봉투
				plusItem(106, 5, 0);//뇌전증 예방약
				break;
			case 7:
				H_money += 4000;
				RankMoney +=4000;
				break;
			case 8://구세주
				plusItem(random(6)+110,5,0);
				break;
			case 9:
				minusItem(156, 10);//붉은 가루버섯
				minusItem(157, 10);//얼간이 펫토루
				H_statusPoint += 3;
				break;
			case 10:
				minusItem(162, 10);//연기 섞인 단검 파편
				// 락워터
				plusItem(33, 3, 1);
				break;
			case 11:
				plusItem(102, 10, 0);//이터널음식 선물세트
				break;
			case 12:
				minusItem(132, 15);//성검
				minusItem(133, 10);//마검
				plusItem(108, 10, 0);//한손 셋트
				break;
				
			case 13:
				minusItem(167, 1);//조디악 실물
				H_money += 10000;//변경 금액
				RankMoney +=10000;//변경 금액
				break;
			case 14:
				plusItem(40, 2, 0);//경파의 양피지
				break;
			case 15:
				minusItem(168, 1);//라데라 씨앗 주머니
				H_money += 15000;//변경 금액
				RankMoney +=15000;//변경 금액
				break;
			case 16:
				plusItem(51, 0, 0);//서큐버스의 날개
				break;
				
			case 17:
				plusItem(121, 1, 0);//원기옥
				break;
			case 18:
				plusItem(120, 1, 0);//폭발
				break;
				
			case 19:
				plusItem(42, 2, 1);//팬트리아의 폭
				break;
			case 20:
				minusItem(152, 1);//디 비트 화살	
				plusItem(50, 0, 0);//라이트 메카폭	
				break;
			default:		break;
			}
			
			for(int i=0; i<4; i++) questRest[i] = 0;	//퀘스트 클리어한 것은 questRest[0~3]를 모두 0으로 만들어줌
			
			questComplet  = false;		//퀘스트 클리어하고 나면 다시 false값 해줌
			questState = 5;				//퀘스트 완료시 questState = 5로
			set_questState();
			messageState = 13;	//questComplet 메시지 띄우기
			if(H_money > 9999999) H_money = 9999999;	
		}
	}
	
	public void subquestMinusItem()
	{
		switch(subquest_Num){
		case 1:		minusItem(159, 1);	break;//얼어붙은 별
		case 2:		minusItem(160, 1);	break;	//헬기역소금
		default: break;
		}
	}
	// Fails when every inventory slot is taken
	public boolean q_chkIv(){
		for(int i=0;  i<28 && INVEN[i].itemNum!=0; i++)
		{
			if(i==27){
				questState = 0; 
				messageState = 12;
				return false;
			}
		}
		return true;
	}
	
	//sub퀘스트 클리어시 변화하는 값 설정
	public void subquestComplet(){
		if(q_chkIv()){
			switch(subquest_Num){
			case 1:
				minusItem(155, 1);
				plusItem(52, 0, 0);//말라 비틀어진 소녀의 인형
				subQuestCheck[0] = 2; //교황의 부탁(끝)
				break;
			case 2:		
				minusItem(154, 1);
				plusItem(49, 0, 0);//산적 두목의 옷
				subQuestCheck[1] = 2; //알칸네 산적단(끝)
				break;
			case 3:
				minusItem(166, 1);
				plusItem(new int[]{5,13,21}[H_job], 4, 1);
				subQuestCheck[2] = 2; //어릴적 나를(끝)
				break;
			case 4:		
				minusItem(151, 1);	
				minusItem(153, 1);
				//전사			마법사			프리샛
			    plusItem(new int[]{7,15,23}[H_job], 4, 1);
				subQuestCheck[3] = 2; //공허의 그림자
				break;
			default:
				break;
			}
			
			for(int i=0; i<4; i++) subQuestRest[i] = 0;
			
			subquestComplet  = false;
			subquest_Num = 0;
			subquestState = 0;
			talkkind = 0;
			messageState = 13;
		}
	}

	
	//특정 메시지(맵이동 키 활성화, 이동, 텔포, 옵션 변경 등)를 위하여 메시지 상태 변수,
	//발생 순간만 처리해야되므로 tmp변수 할당함
	//message 메시지 종류에 대한 변수, 
	public void set_message(int num){
		tmp_frame[0] = 0;
		String tmp = loadText("gameTxt_4");
		
		message = MAIN.CTRL.checkString(tmp, new StringBuilder("#").append(num).toString());
		message = message.substring(0, message.length()-1);
	}
	
	public void messageUpdate(){
		tmp_frame[0]++;
		if(tmp_frame[0]==10) reSet_messageState();
	}
	
	/**
	 * Ends a message by returning to the screen that raised it, chosen by messageState. Quest
	 * completions return to play, and quest 9 then opens the status screen straight away.
	 */
	public void reSet_messageState()
	{
		switch(messageState)
		{
			case 0:
			case 1:
			case 2:
				MAIN.setMainStateWithoutUpdate(MAINSTATE_GAMESTATUS);
				s_State[0] = 2;
				s_State[1] = 5;
			break;
			
			case 3:
				MAIN.setMainStateWithoutUpdate(MAINSTATE_GAMESTATUS);
				s_State[0] = 2;
				s_State[1] = 1;
			break;
			
			case 4:
			case 5:
			case 7:
				MAIN.setMainStateWithoutUpdate(MAINSTATE_TRADE);
				s_State[0] = 3;
			break;
			
			case 6:
			case 14:
				MAIN.setMainStateWithoutUpdate(MAINSTATE_TRADE);
				s_State[0] = 5;
			break;
			
			case 8:
			case 9:
			case 11:
				MAIN.setMainStateWithoutUpdate(MAINSTATE_MIX);
				s_State[0] = 1;
			break;
			
			case 10:
				MAIN.setMainStateWithoutUpdate(MAINSTATE_MIX);
				s_State[0] = 0;
			break;
			
			case 12:
			case 13:
				MAIN.PAINT.loadMImg();
				MAIN.setMainStateWithoutUpdate(MAINSTATE_ISPLAY);
				
					if(quest_Num == 9 && messageState == 13)
					{
						MAIN.PAINT.unloadMImg(1);
						MAIN.ENGINE.s_State[0] = 1;
						MAIN.setMainState(MAINSTATE_GAMESTATUS);
						MAIN.ENGINE.s_State[0] = 1;
						tmp_str1 = MAIN.ENGINE.setText(MAIN.ENGINE.tmp_str, 4, 132);
					}
					else
					{
					if(gHelp[3] == 0 && questState == 2)
						{
							set_gHelp(3, 16);
						}
					}
				break;
			}
	
		tmp_frame[0] = 0;
		messageState = 0;
		MAIN.threadDel = 0;
		MAIN.PAINT.unload_messageImg();
	}
	
	/********************************************************************/
	/********************************************************************
	 * updator
	 */
	private void dataBackUpUpdate()
	{
		switch(MAIN.ENGINE.s_State[0])
		{
			case 3://show
			//백업중
			MAIN.bkUpFrm++;
				
			if(MAIN.bkUpFrm == 30)
			{
				MAIN.bkUpFrm = 0;
			}
			
			if(MAIN.NetState == 1)
			{
				MAIN.ENGINE.s_State[0] = 4;
			}
			else if(MAIN.NetState == -1)
			{
				MAIN.ENGINE.s_State[0] = 5;
			}
			break;
		}
	}
	
	/**
	 * Load progress: sub-state 0 goes to 3, 2 or 1 for NetState 1, 2 or -1; the later wait in
	 * sub-state 4 goes to 5 or 6.
	 */
	private void dataLoadUpUpdate()
	{
		switch(MAIN.ENGINE.s_State[0])
		{
			case 0://show
			//로딩중
			MAIN.bkUpFrm++;
			if(MAIN.bkUpFrm == 30)
			{
				MAIN.bkUpFrm = 0;
			}
			
			if(MAIN.NetState == 1)
			{
				MAIN.ENGINE.s_State[0] = 3;
			}
			else if(MAIN.NetState == 2)
			{
				MAIN.ENGINE.s_State[0] = 2;
			}
			else if(MAIN.NetState == -1)
			{
				MAIN.ENGINE.s_State[0] = 1;
			}
			break;
			
			case 4:
			MAIN.bkUpFrm++;
			if(MAIN.bkUpFrm == 30)
			{
				MAIN.bkUpFrm = 0;
			}
			
			if(MAIN.NetState == 1)
			{
				MAIN.ENGINE.s_State[0] = 5;
			}
			else if(MAIN.NetState == -1)
			{
				MAIN.ENGINE.s_State[0] = 6;
			}
			break;
		}
	}
	
	/********************************************************************/
	public String set_mapName(int num1)
	{
		String mpaNametemp = MAIN.CTRL.ReadTextFile("gameTxt_4");
		
		String temp;
		if(num1 < 10)
		{
			temp = MAIN.CTRL.checkString(mpaNametemp, "#0"+num1);
		}
		else
		{
			temp = MAIN.CTRL.checkString(mpaNametemp, "#"+num1);
		}
		
		return temp.substring(0, temp.length()-1);
	}
	
	/********************************************************************/
	//checkSavefile(loadslot)
	public void checkSavefile()
	{
		existSlot = true;
		int[] temp = MAIN.CTRL.slotInfofileLoad(cur[0]);
		
		if(temp != null)
		{
			int i = temp[9];
			
			tmp_str1 = new String[4];
			if(temp[9] == 0)
				tmp_str1[0] = heroName[temp[6]]+" LV."+temp[7];
			else
				tmp_str1[0] = ("영웅 " +heroName[temp[6]]+" LV."+temp[7]);
			
			tmp_str1[1] = set_mapName(temp[5]);
			tmp_str1[2] = "SCORE. "+temp[8];
			tmp_str1[3] = temp[0]+"/"+temp[1]+"/"+temp[2]+"  "+temp[3]+":"+temp[4];
		}
		else
		{
			existSlot = false;
		}
	}
	
	public String loadText(String name)
	{
		return(MAIN.CTRL.ReadTextFile(name));
	}

	//----------------------------------------------------------------------
	public String[] setText(String txt, int num, int strW)
	{
		String tmp;
		if(num < 10)
		{
			tmp = MAIN.CTRL.checkString(txt, "#0" + num);
		}
		else
		{
			tmp = MAIN.CTRL.checkString(txt, "#" + num) ;
		}
		return MAIN.CTRL.setArrText(tmp, strW);
	}//setTextWrapper
	
 /**
  * Picks a store greeting section like setText, but wraps it with captionStrings for the caption
  * box.
  */
 private String[] storeStrings(String _txt, int num)
  {
	String tmp;
	if(num < 10)
	{
		tmp = MAIN.CTRL.checkString(_txt, "#0" + num);
	}
	else
	{
		tmp = MAIN.CTRL.checkString(_txt, "#" + num) ;
	}
		
	return captionStrings(CAPTION_PAINT, tmp);
  }
	
	//wrapper
	private void set_clip(String name)
	{
		MAIN.CTRL.settingClip(name.toLowerCase());
	}
	
	//wrapper
	private void set_clip(String name, int num)
	{
		MAIN.CTRL.setEffect(name.toLowerCase(), num);
	}
	
	//wrapper
	public void soundplay(boolean type)
	{
		soundstop();
		MAIN.CTRL.soundPlay(type);
	}
	
	//wrapper
	public void soundplay(boolean type, int num)
	{
		MAIN.CTRL.soundPlay(num);
	}
	
	//function
	public void soundstop()
	{
		MAIN.CTRL.soundStop();
	}
	
  /**
   * Shifting nextInt right by one without sign leaves a non-negative int, so the result is 0 to
   * num-1. num must be positive; 0 throws ArithmeticException.
   */
  public int random(int num)
  {
	return ((random.nextInt())>>>1) % num;
  }//random Method

  /**
   * Clears the cursors, sub-states, timers, counters and scratch strings that each main state
   * reuses.
   */
  public void set_dat()
  {
  	cur[2] = cur[1] = cur[0] = 0;
  	tmp_num = 0;
  	s_State[1] = s_State[0] = 0;
  	tmp_long = 0;
  	for(int i=0;i<8;i++)
  	{
  	tmp_frame[i] = 0;
  	}
  	tmp_str = sTmp_str = null;
  	tmp_str2 = null;
  }//end set_dat
/***************************************************************************************/
/***************************************************************************************/
	public boolean checkCollision(int sourX, int sourY, int sourWidth, int sourHeight,
								  int tarX, int tarY, int tarWidth, int tarHeight)
	{
	 	// Returns true when the boxes do not overlap. The source's left, one-third, two-thirds and
	 	// right x all outside the target's x range count as clear, and likewise for y. An 8-wide
	 	// box at 0 against a target spanning 10–20 is clear.
	 	return (( (sourX < tarX || sourX > tarX + tarWidth)
	 		&&    (sourX + sourWidth < tarX || sourX + sourWidth > tarX + tarWidth)
	 		&&	  (sourWidth/3 + sourX < tarX || sourWidth/3 + sourX > tarX + tarWidth)
	 		&&	  (sourWidth/3*2 + sourX < tarX || sourWidth/3*2 + sourX > tarX + tarWidth))
	 		||
	 	       ((sourY < tarY || sourY > tarY + tarHeight)
	 		&& 	  (sourY + sourHeight < tarY || sourY + sourHeight > tarY + tarHeight)
	 		&&	  (sourHeight/3 + sourY < tarY || sourHeight/3 + sourY > tarY + tarHeight)
	 		&&	  (sourHeight/3*2 + sourY < tarY || sourHeight/3*2 + sourY > tarY + tarHeight)));
	}//충돌체크 (겹치지 않으면 true)
	
	/**
	 * Tile attribute at a screen point. Row is mapPlus_Y + posY/16 + pY and column mapPlus_X +
	 * (posX-GAMEX)/16 + pX; point (40, 20) with scroll (5, 18), GAMEX 0 and offsets 1 reads row
	 * 20, column 8.
	 */
	private byte setAtb(int posX, int posY, int pX, int pY)
   {
   	  return mapAtbData[mapPlus_Y + posY/16 + pY][mapPlus_X + (posX-GAMEX)/16 + pX];
   }
  /*********************************************************************************************/
  
  public void set_NewGame()
  {
  	GAME_NUM = RankNum =  0;// 시작 값은 0
  	mapNum = 0;//첫 맵의 번이 0이다.
  	H_Level = 1;
  	H_state = 0;
  	// H_Max_Hp/Mp must already hold the chosen job's values from set_ability.
  	H_current_Hp = H_Max_Hp;
  	H_current_Mp = H_Max_Mp;
  	
  	quest_Num = 0;
	questState = 0;
	exclamationNpc = -1;
	questState = 0;
	questPlus = false;//평상시닷!
	questComplet = false;//연이어 퀘를 받을때 그 퀘가 진행중이냐 아니면 끝난건지 체크하자
	
	subquest_Num = 0;
	subquestState = 0;
	subexclamationNpc = -1;
	tempSubQ_Num = 0;
	
	for(int i=0;i<subQuestCheck.length;i++)
	{
		subQuestCheck[i] = 0;//처음 값은 00이져
	}
	
	for(int i=0;i<slot.length;i++)
	{
		slot[i] = -1;
	}
  	
  	mapPlus_X = 0;
  	mapPlus_Y = 18;
  	heroMove_X = 0;
  	heroMove_Y = 0;
  	hero_direction = 1;
  	
	H_money = 500;
  	for(int i=0;i<38;i++)gate[i]=0;
  	
  switch (H_job)
      {
          case 0:
          	  createItem(0, 1,0,0,0,0);
          	  createItem(1, 25, 0,0,0,0);
          	  createItem(2, 100, 5,0,0,0);
          	  createItem(3, 101, 3,0,0,0);
          	  createItem(4, 110, 2,0,0,0);
          	  INVEN[1].wear_equipment = 1;
              break;
          case 1:
         	createItem(0, 9, 0,0,0,0);
          	createItem(1, 100, 5,0,0,0);
          	createItem(2, 101, 3,0,0,0);
          	createItem(3, 110, 2,0,0,0);
              break;
          case 2:
          	createItem(0, 17, 0,0,0,0);
          	createItem(1, 100, 5,0,0,0);
          	createItem(2, 101, 3,0,0,0);
          	createItem(3, 110, 2,0,0,0);
              break;
      }
      set_exp();
  	  INVEN[0].wear_equipment = 1;
  	  for(int i=0;i<8;i++)
  	  {
  		gHelp[i] = 0;
  	  }
  	  
  	  if (m_hpMpUiHandler != null) {
  		  m_hpMpUiHandler.initHero();
  	  }
  }
  
/************************************************************************************************/
 public void set_LoadGame()
 {
 	
 	int[] loadFile = MAIN.CTRL.fileLoad(cur[0]);
 	
 		mapNum = (byte)loadFile[5];
 		H_job = (byte)loadFile[6];
 		H_Level = (byte)loadFile[7];
 		set_exp();
 		H_state = (byte)loadFile[8];
 		H_Exp = (byte)loadFile[9];
 		H_current_Exp = H_Exp * Exp / 100;
 		H_Str = loadFile[10];
 		H_Dex = loadFile[11];
 		H_Vit = loadFile[12];
 		H_Wiz = loadFile[13];
 		H_Int = loadFile[14];
 		H_Max_Hp = loadFile[15];
 		H_Max_Mp = loadFile[16];
 		H_current_Hp = loadFile[17];
 		H_current_Mp = loadFile[18];
 		H_money = loadFile[19];
 		H_statusPoint = loadFile[20];
 		mapPlus_X = loadFile[21];
 		mapPlus_Y = loadFile[22];
 		heroMove_X = HeroCoordinate.loadHeroX(loadFile[23]);
 		heroMove_Y = HeroCoordinate.loadHeroY(loadFile[24]);
 		
 		slot[0] = (byte)loadFile[25];
 		slot[1] = (byte)loadFile[26];
 		slot[2] = (byte)loadFile[27];
 		slot[3] = (byte)loadFile[28];
 		slot[4] = (byte)loadFile[29];
 		slot[5] = (byte)loadFile[30];
 		
 		quest_Num = (byte)loadFile[31];
 		questState = (byte)loadFile[32];
 		
 		for(int i=0;i<4;i++)
 		{
 			questRest[i] = (byte)loadFile[i + 33] ;
 		}
 		
 		subquest_Num = (byte)loadFile[37];
 		subquestState = (byte)loadFile[38];
 		
 		for(int i=0;i<4;i++)
 		{
 			subQuestRest[i] = (byte)loadFile[i + 39] ;
 		}
 		
 		talkkind = (byte)loadFile[43];
 		
 		RankMoney = loadFile[44];
 		RankNum = loadFile[45];
 		
 		GAME_NUM = loadFile[46];
 		
 		for(int i=0; i<28; i++)
 		{
 			// Each item uses 7 ints from offset 50: number, worn flag, level, and options 1–4 at
 			// +3 to +6.
 			createItem(i, loadFile[(i*7) + 50] ,loadFile[(i*7) + 53], loadFile[(i*7) + 54], loadFile[(i*7) + 55], loadFile[(i*7) + 56]);
 			INVEN[i].itemNum = loadFile[(i*7) + 50];
 			INVEN[i].wear_equipment = (byte)loadFile[(i*7) + 50 + 1];	
 			INVEN[i].itemLevel = (byte)loadFile[(i*7) + 50 + 2];	
 		}
 		

 		for(int i=0; i<5; i++)
 	    {
 	    	subQuestCheck[i] = (byte)loadFile[i + 247];
 	    }
 		
 		for(int i=0;i<8;i++)
 		{
 			gHelp[i] = loadFile[i + 290];
 		}
 		
 		for(int i=0;i<38;i++)gate[i] = (byte)loadFile[i + 252];
 		
		if (m_hpMpUiHandler != null) {
			m_hpMpUiHandler.initHero();
		}
 }//end set_LoadGame
	
/*******************************************************************************************/
	
/*******************************************************************************************/
	
	public void QuickSave()
	{
		saveFile(24);
	}
	
	
	/**
	 * Writes 300 ints (1200 bytes) to save slot _index. Offsets: 0–4 time, 5 map, 6–20 hero, 21–24
	 * position, 25–30 quick slots, 31–46 quests and score, 50–245 inventory, 247–251 sub-quest
	 * flags, 252–289 gates, 290–297 help flags.
	 */
	public void saveFile(int _index)
	{
		Calendar time = Calendar.getInstance();
		int[] saveFile = new int[300];
		
		//--------------------------------------------------------------------
		//time
		//--------------------------------------------------------------------
		saveFile[0] = time.get(Calendar.YEAR);
		saveFile[1] = time.get(Calendar.MONTH) + 1;
		saveFile[2] = time.get(Calendar.DAY_OF_MONTH);
		// Calendar.HOUR is 12-hour, so the stored time carries no AM/PM.
		saveFile[3] = time.get(Calendar.HOUR);
		saveFile[4] = time.get(Calendar.MINUTE);
		
		saveFile[5] = mapNum;//map_num
		
		//--------------------------------------------------------------------
		//health
		//--------------------------------------------------------------------
 		saveFile[6] = H_job;
 		saveFile[7] = H_Level;
 		saveFile[8] = H_state;
 		saveFile[9] = H_Exp;
 		saveFile[10] = H_Str;
 		saveFile[11] = H_Dex;
 		saveFile[12] = H_Vit;
 		saveFile[13] = H_Wiz;
 		saveFile[14] = H_Int;
 		saveFile[15] = H_Max_Hp;
 		saveFile[16] = H_Max_Mp;
 		saveFile[17] = H_current_Hp;
 		saveFile[18] = H_current_Mp;
 		saveFile[19] = H_money;
 		saveFile[20] = H_statusPoint;
 		
 		//--------------------------------------------------------------------
 		//hero_position
 		//--------------------------------------------------------------------
 		saveFile[21] = mapPlus_X;
 		saveFile[22] = mapPlus_Y;
 		saveFile[23] = HeroCoordinate.saveHeroX(heroMove_X);
 		saveFile[24] = HeroCoordinate.saveHeroY(heroMove_Y);
 		
 		//--------------------------------------------------------------------
 		//slot
 		//--------------------------------------------------------------------
 		saveFile[25] = slot[0];
 		saveFile[26] = slot[1];
 		saveFile[27] = slot[2];
 		saveFile[28] = slot[3];
 		saveFile[29] = slot[4];
 		saveFile[30] = slot[5];
 		
 		//--------------------------------------------------------------------
 		//quest
 		//--------------------------------------------------------------------
 		saveFile[31] = quest_Num;
 		saveFile[32] = questState;
 		
 		for(int i=0;i<4;i++)
 		{
 			saveFile[i + 33] = questRest[i];
 		}
 		
 		//--------------------------------------------------------------------
 		//subQuest
 		//--------------------------------------------------------------------
 		saveFile[37] = subquest_Num;
 		saveFile[38] = subquestState;
 		
 		for(int i=0;i<4;i++)
 		{
 			saveFile[i + 39] = subQuestRest[i];
 		}
 		
 		//--------------------------------------------------------------------
 		//quest
 		//--------------------------------------------------------------------
 		saveFile[43] = talkkind;
 		
 		saveFile[44] = RankMoney;
 		//----------- ranknum 공식! -------------------
 		// 1. ((H_Level/10) * 10000) + H_Level * 5000 + 돈/30
 		// 2. 9999999 보다 클경우 9999999로 깔끔!!!
 		// 3. ranknum 저장!
 		//---------------------------------------------
 		
 		RankNum = ((H_Level/10)*10000) + H_Level*5000 + (RankMoney/30);
 		
 		if(RankNum > 9999999)RankNum = 9999999;
 		
 		saveFile[45] = RankNum;
 		
 		saveFile[46] = GAME_NUM;
 		
 		//--------------------------------------------------------------------
 		//inventory
 		//--------------------------------------------------------------------
 		for(int i=0; i<28; i++)
 		{
 			saveFile[(i*7) + 50] = INVEN[i].itemNum;
 			saveFile[(i*7) + 50 + 1] = INVEN[i].wear_equipment;	
 			saveFile[(i*7) + 50 + 2] = INVEN[i].itemLevel;	
 			for(int j=0;j<4;j++)saveFile[(i*7) + 50 + 3 + j] = INVEN[i].option[j+1];
 		}
 		
 		//--------------------------------------------------------------------
 		//subQuestCheck
 		//--------------------------------------------------------------------
 		for(int i=0; i<5; i++)
 	    {
 			saveFile[i + 247] = subQuestCheck[i];
 	    }
 		
 		for(int i=0;i<8;i++)
 		{
 			saveFile[i + 290] = gHelp[i];
 		}
 		
 		for(int i=0;i<38;i++)saveFile[i + 252] = gate[i];
 		
 		//------------------------------------------------------------------------------------------------
 		//Save File_Save File_Save File_Save File_Save File_Save File_Save File_Save File_Save File_Save
 		//------------------------------------------------------------------------------------------------ 		
 		byte[] byteTemp = new byte[1200];
 		
        for(int i=0; i<300; i++)
        {
        	MAIN.CTRL.intToByteArr(saveFile[i], byteTemp, i*4);
        }
        
        MAIN.CTRL.writeSaveFile(_index, byteTemp);
 	}
	
	//option_save^^
	public void saveOptionFile()
	{
		// Encodes volume, speed and the vibration and music flags (stored inverted, 0 meaning on)
		// into 16 bytes.
		int[] saveFile = new int[4];
		saveFile[0] = MAIN.CTRL.getvolume();
		saveFile[1] = MAIN.gamespeed;
		//주의! -> 반 전화
		if(MAIN.CTRL.isRunVibration) 
		{	
			saveFile[2] = 0;
		}
		else 
		{	
			saveFile[2] = 1;
		}
		
		//주의! -> 반 전화
		if(MAIN.bgSoundCtrl) 
		{	
			saveFile[3] = 0;
		}
		else 
		{	
			saveFile[3] = 1;
		}
		
		byte[] byteTemp = new byte[16];
        for(int i=0; i<4; i++)
        {
        	MAIN.CTRL.intToByteArr(saveFile[i], byteTemp, i*4);//int to byte
        }
	}
	
	/**
	 * Puts the hero back on map 0 and clears the quest, sub-quest, talk and gate progress, while
	 * keeping level, stats, money and inventory.
	 */
	public void gameNum_set()
	{
		
		mapNum = 0;
	  	mapPlus_X = 5;
	  	mapPlus_Y = 18;
	  	heroMove_X = heroMove_Y = 0;
	  	
	  	quest_Num = 0;
	  	questState = 0;
	  	for(int i=0;i<4;i++)
	 	{
	 		questRest[i] = 0;
	 	}
	  	
	  	subquest_Num = 0;
	 	subquestState = 0;
	 	for(int i=0;i<4;i++)
	 	{
	 		subQuestRest[i] = 0 ;
	 	}
	  	
	  	talkkind = 0;
	  	for(int i=0; i<5; i++)
	 	   {
	 	    	subQuestCheck[i] = 0;
	 	   }
	  	for(int i=0;i<38;i++)gate[i] = 0;
	}

}
