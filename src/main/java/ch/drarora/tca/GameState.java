/*
 * Shared constant table for the game: tile and move sizes, direction codes, hero and monster
 * action codes, the main screen states and the sub-steps of each menu screen, plus hero names and
 * option labels. Classes use the names without a prefix by implementing the interface, as
 * MainClass does. Each group is its own numbering starting at 0, so equal values in different
 * groups do not clash, and only the prefix tells which group a field belongs to. Main states use
 * codes up to 127, the largest value a byte can hold, and skip 12 and 25 to 29.
 */
package ch.drarora.tca;

/**
 * Holds only constants: every field of an interface is implicitly public, static and final, so the
 * modifiers written here add nothing.
 */
public interface GameState {


	/**
	 * mapTileSize is twice moveSize (16 = 2 × 8).
	 */
	public static final int mapTileSize=16;
	public static final int moveSize=8;
	public static final int LCDSize=1;
/*====================================================================
 * 	Direction State Data
======================================================================*/
	public static final byte 	M_UP		= 0,
								M_DOWN		= 1,
								M_LEFT		= 2,
								M_RIGHT		= 3,
									
								H_UP		= 0,
								H_DOWN		= 1,
								H_LEFT		= 2,
								H_RIGHT		= 3;
/*====================================================================
 * 	Hero State Data
======================================================================*/	
	public static final byte 	HERO_NON		=0,
								HERO_MOVE		=1,
								HERO_BATTLE		=2,
								HERO_GUARD		=3,
								HERO_SKILL		=4,
								HERO_CHARGE		=5,
								HERO_TEL		=6;
/*====================================================================
 * 	Monster State Data
======================================================================*/	
	public static final byte 	MON_WAIT		=0,
								MON_MOVE		=1,
								MON_PURSUIT		=2,
								MON_RE_PURSUIT	=3,
								MON_BATTLE		=4,
								MON_LONGBATTLE	=5,
								MON_STUN		=6,
								MON_DIE			=7,
								MON_TEL			=8,
								MON_TEMP		=9,
								MON_SKILL1		=10,
								MON_SKILL2		=11,
								MON_SKILL3		=12,
								MON_SKILL4		=13;
/*====================================================================
 *  main State Data
======================================================================*/
	public static final byte 	MAINSTATE_LOGO				=0,
								MAINSTATE_TITLE				=1,
								MAINSTATE_MAINMENU			=2,
								MAINSTATE_SETHERO			=3,
								MAINSTATE_INTRO				=4,
								MAINSTATE_LOADING			=5,
								MAINSTATE_ISPLAY			=6,
								MAINSTATE_GAMELOAD			=7,
								MAINSTATE_GAMEOPTION		=8,
								MAINSTATE_GAMEHELP			=9,
								MAINSTATE_GAMERATE			=10,
								MAINSTATE_GAMEQUESTION		=11,
								MAINSTATE_GAMESTATUS		=13,
								MAINSTATE_STORE				=14,
								MAINSTATE_TRADE				=15,
								MAINSTATE_MIX				=16,
								MAINSTATE_TALK				=17,
								MAINSTATE_MAP				=18,
								MAINSTATE_TELEPORT			=19,
								MAINSTATE_GAMEMENU			=20,
								MAINSTATE_GAMESAVE			=21,
																									
								MAINSTATE_ISGAMEOPTION		=22,
								MAINSTATE_MAINMENUQUESTION	=23,
								MAINSTATE_ISGAMEHELP		=24,
									
								MAINSTATE_MESSAGE			=30,
								MAINSTATE_GAMEOVER			=31,
								MAINSTATE_ENDING			=32,
								MAINSTATE_ENDSAVE			=33,
								MAINSTATE_DATABACKUP		=34,
								MAINSTATE_DATALOADUP		=35,
									
								MAINSTATE_PRELOADING		=126,	
								MAINSTATE_PAUSE				=127;						
								
/*====================================================================
 *  mainState SetHero State Data
 *  SelHero->AbillityInfo->Question->ISPlay
======================================================================*/
	public static final byte	SETHERO_SELHERO			=0,
								SETHERO_SELABILITY		=1,
								SETHERO_ABILITYINFO		=2,
								SETHERO_QUESTION		=3;
/*====================================================================
 *  mainState GameMenu State Data 
 *  show GameMenu,go to choose State,drow choose State
======================================================================*/
	public static final byte	GAMESTATUS_INFO		=0,
								GAMESTATUS_ABILITY	=1,
								GAMESTATUS_INVEN	=2,
								GAMESTATUS_SKILL	=3,		
								GAMESTATUS_QUEST    =4;				
	/**
	 * Sub-steps of the save screen in declared order: pick a slot, confirm, done.
	 */
	public final static byte	GAMESAVE_SELSLOT	=0,
								GAMESAVE_QUESTION	=1,
								GAMESAVE_COMPLET	=2;
	/**
	 * The same slot, confirm and done steps as GAMESAVE, but with ENDSAVE_MESSAGE at 0. That
	 * shifts the rest up by one, so ENDSAVE_SELSLOT is 1 where GAMESAVE_SELSLOT is 0, and the two
	 * sets must not be mixed.
	 */
	public final static byte	ENDSAVE_MESSAGE		=0,
								ENDSAVE_SELSLOT		=1,
								ENDSAVE_QUESTION	=2,
								ENDSAVE_COMPLET		=3;
	/**
	 * The load screen has only the slot choice and the confirm step, with no completion code.
	 */
	public final static byte	GAMELOAD_SELSLOT	=0,
								GAMELOAD_QUESTION	=1;
								
/*====================================================================
 *  mainState Ability State Data
======================================================================*/
	public final static byte	ABILITY_SHOW		=0,
								ABILITY_CTRL		=1,
								ABILITY_INFO		=2,
								ABILITY_QUESTION	=3;
								
/*====================================================================
 *  mainState Inven State Data
======================================================================*/
	public final static byte	INVEN_SHOW			    =0,
								INVEN_CTRL			    =1,
								INVEN_EXPLAIN			=2,
								INVEN_SETSLOT			=3,
								INVEN_DELITEM			=4,
								INVEN_UPGRADECTRL	    =5;
									
/*====================================================================
 *  mainState Skill State Data
======================================================================*/
	public final static byte	SKILL_SHOW			=0,
								SKILL_SELSKILL		=1,
								SKILL_SELSLOT		=2;
/*====================================================================
 *  mainState Quest State Data
======================================================================*/	
	public final static byte	QUEST_SHOW		    =0,
								QUEST_SELECTINFO	=1,
								QUEST_ING			=2;

	/**
	 * Only two steps here: choose a mix, then its explanation.
	 */
	public static final byte MIX_SELMIX			=0,
							MIX_EXPLAINMIX		=1;
	
/*====================================================================
 *  mainSate TradeItem State Data
======================================================================*/
	public static final byte	TRADE_SELTRADE			=0,
								TRADE_BUYCTRL			=1,
								TRADE_SELLCTRL			=2,
								TRADE_EXPLAINBUYITEM	=3,
								TRADE_EXPLAINSELLITEM	=4,
								TRADE_SELLITEM			=5;	
/*====================================================================
 *  Game Data useing a DataBackUp State Data
======================================================================*/	
	
	public static final byte    DATABACKUP_SAVE				        =0,
								DATABACKUP_INFO1			        =1,
								DATABACKUP_INFO2			        =2,
								DATABACKUP_NET				        =3,
								DATABACKUP_OK				        =4,
								DATABACKUP_FAIL 			        =5,
								DATABACKUP_INFO3	                =6;
								
	/**
	 * Codes 0 to 6: the check step has three outcomes (1, 2, 3), and the download has two (5, 6),
	 * with DATALOADUP_NET at 4 between them.
	 */
	public static final byte	DATALOADUP_CHK			    =0,
								DATALOADUP_CHKFALI	        =1,		
								DATALOADUP_CHKSAVEOK	    =2,
								DATALOADUP_CHKSAVENO	    =3,
								DATALOADUP_NET			    =4,
								DATALOADUP_DOWNOK	        =5,
								DATALOADUP_DOWNFAIL		    =6;
/*====================================================================
 *   Game etc Data
======================================================================*/
	public static final int	saveFileNum		              =300;
	
	/**
	 * Three display names at indices 0 to 2, so any index into this array must stay in that range.
	 */
	public static final String heroName[] = new String[]{
		"시  안","세이나","아이린"
	};
	/**
	 * Ten option labels at indices 0 to 9, each ending in a colon so a number can be appended on
	 * the same line.
	 */
	public static final String option[] =new String[]{
		"기본공격력:","기본방어력:","공격력증가:","방어력증가:","능력치증가:","HP증가:",       
		"MP증가:","명중증가:","크리티컬증가:","회피증가:"
	};
	

}
