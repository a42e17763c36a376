/*
 * Draws every screen of the game from the engine state held by MAIN, and loads and releases the
 * bitmaps each screen needs. gameShow stores the Graphics for the frame in g and then dispatches
 * on the main state; most drawing helpers read g, so they cannot run before the first gameShow.
 * load_GameImg and unload_GameImg fill and clear the shared Img slots for the current state, so
 * they must run while getMainState returns the state being entered or left. On the play field,
 * show_isPlay paints the tiles first and then walks the tile rows, so that objects, the hero and
 * monsters are painted in order of their foot Y. clipPaint cuts single cells out of sprite sheets
 * for most sprite drawing, and x and y hold the top-left of the centred window that img_centerPos
 * sets before the dialog code reads it.
 */
package ch.drarora.tca;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.util.Log;

import ch.android.api.cal.GameScreen;
import ch.android.api.ui.HpMpUiHandler;
import ch.android.tca.world.R;
import ch.drarora.tca.wraper.Graphics;
import ch.drarora.tca.wraper.Image;
import ch.drarora.tca.wraper.ToastMessage;

/**
 * Implementing GameState gives the class the MAINSTATE_ constants that every switch here uses
 * without qualification.
 */
public class GamePaint implements GameState
{
	public MainClass MAIN = null;
	/**
	 * Per-screen image slots, reused by every state: load_GameImg fills them by state and
	 * unload_GameImg recycles and nulls all 20, so an index means something different on each
	 * screen; e.g. Img[8] is the digit sheet in the status window while Img[14] is the item-level
	 * badge sheet in the trade screen.
	 */
	public Bitmap[]     Img = new Bitmap[20];
	/**
	 * Sub-page images of the status window, swapped by load_gameStatusStateImg and
	 * unload_gameStatusStateImg when the tab in s_State[0] changes; Img keeps the frame that all
	 * tabs share.
	 */
	public Bitmap[]     s_Img = new Bitmap[15];
    /**
     * Top-left of the window being drawn. img_centerPos and show_miniMap write them and the dialog
     * methods offset every element from them, so a dialog drawn without a preceding img_centerPos
     * uses the previous window's position.
     */
    public int x = 0;
    public int y = 0;

	public GamePaint(MainClass MAIN)
	{
		this.MAIN = MAIN;
		
		// The monster HP bar bitmaps and the two Rects are created once here; show_monInterFace
		// refills the same Rects for each monster, so drawing bars allocates no new Rect per
		// monster.
		this.f_monHpBg = BitmapFactory.decodeResource(MAIN.getAppResources(), R.drawable.mon_hp_stick_bg);
		this.f_monHp = BitmapFactory.decodeResource(MAIN.getAppResources(), R.drawable.mon_hp_stick);
		this.f_monHpSrcRect = new Rect();
		this.f_monHpDstRect = new Rect();
		
		{
			// Builds a 16 by 16 tile of opaque black pixels (256 entries); show_isPlay draws it in
			// place of map tiles that lie past the map's width or height.
			int[] blacks = new int[16*16];
			for(int i=0; i<blacks.length; i++) {
				blacks[i] = 0xFF000000;
			}
			f_blackTile = Bitmap.createBitmap(blacks, 16, 16, Bitmap.Config.ARGB_8888);
		}
	}
    
    /**
     * Stays null until setHpMpUiHandler is called; show_interFace and show_monInterFace test it,
     * so the game still draws without it and only skips the HP/MP updates.
     */
    private HpMpUiHandler m_hpMpUiHandler = null;
	
    public void setHpMpUiHandler(HpMpUiHandler _handler)
    {
    	m_hpMpUiHandler = _handler;
    }
	
	/**
	 * Fills Img for the state that getMainState returns. Each loadImg call loads end minus start
	 * images named prefix plus a running number, e.g. loadImg(Img,2,5,"menu_",0) puts menu_0,
	 * menu_1 and menu_2 into Img[2] to Img[4]. MAINSTATE_ISPLAY has no case here; the play field's
	 * images come from load_playMapImg, load_effectImg, load_monsterImg and load_interFaceImg.
	 * States without a case leave Img untouched.
	 */
	public void load_GameImg()
	{
		switch(MAIN.getMainState())
		{
		case MAINSTATE_LOGO :
			loadImg(Img,0,3,"lo_",0);
		break;
		case MAINSTATE_TITLE :
			loadImg(Img,0,4,"title_",0);
		break;
		case MAINSTATE_MAINMENU :
			loadImg(Img,0,1,"title_",0);
			loadImg(Img,1,2,"box_",0);
			loadImg(Img,2,5,"menu_",0);
			loadImg(Img,5,6,"menu_",5);
		break;
		case MAINSTATE_SETHERO :
			loadImg(Img,0,1,"box_",0);
			loadImg(Img,1,2,"menu_",5);
			loadImg(Img,2,5,"heroCh_",0);
			loadImg(Img,5,6,"tap_",0);
			loadImg(Img,6,7,"info_",0);
			loadImg(Img,7,8,"info_",2);
			// Slot 8 is not loaded in this state, so it keeps what the previous unload left there,
			// which is null after unload_GameImg.
			loadImg(Img,9,11,"heroInfo_",0);
			loadImg(Img,11,12,"heroInfo_",5);
			loadImg(Img,12,13,"Num_",0);
		break;	
		case MAINSTATE_INTRO :
			loadImg(Img,0,1,"intro_",0);
			loadImg(Img,1,2,"info_",3);
			// The ending image is offset by one from the job, so job 0 loads ending_1 and job 2
			// loads ending_3.
			loadImg(Img,2,3,"ending_",MAIN.ENGINE.H_job+1);
		break;
		case MAINSTATE_LOADING :
			loadImg(Img,0,3,"loading_",0);
		break;
		case MAINSTATE_GAMELOAD :
		case MAINSTATE_GAMEHELP :
		case MAINSTATE_GAMERATE :
		case MAINSTATE_GAMEQUESTION :
		case MAINSTATE_GAMESAVE :
		case MAINSTATE_ISGAMEHELP :
		case MAINSTATE_ENDSAVE :
			loadImg(Img,0,1,"box_",0);
			loadImg(Img,1,2,"menu_",5);	
			loadImg(Img,2,3,"slot_",0);
			loadImg(Img,3,4,"tap_",0);
			loadImg(Img,4,5,"info_",0);	
			loadImg(Img,5,6,"tap_",1);
			loadImg(Img,6,7,"iNum_",0);	
		break;
		case MAINSTATE_GAMEOPTION :
		case MAINSTATE_ISGAMEOPTION :
			loadImg(Img,0,1,"box_",0);
			loadImg(Img,1,4,"option_",0);
			loadImg(Img,4,5,"tap_",0);
			loadImg(Img,5,6,"info_",0);	
			loadImg(Img,6,7,"menu_",5);
		break;
		case MAINSTATE_GAMESTATUS :
			load_gameStatusImg();
			load_gameStatusStateImg();
		break;
		case MAINSTATE_STORE :
			loadImg(Img,0,1,"box_",3);
			// The shopkeeper portrait is chosen by npcNum directly, e.g. npcNum 2 loads npcCh_2
			// into Img[1].
			loadImg(Img,1,2,"npcCh_",MAIN.ENGINE.npcNum);
			loadImg(Img,2,4,"store_",0);
			loadImg(Img,4,5,"tap_",0);
		break;
		case MAINSTATE_TRADE :
			load_tradeImg(MAIN.ENGINE.INVEN);
		break;
		case MAINSTATE_MIX :
			load_mixImg();
		break;
		case MAINSTATE_TALK :
			Log.d("TCA", "load talk imgs...");
			loadImg(Img,0,1,"box_",3);
			loadImg(Img,1,2,"heroCh_",MAIN.ENGINE.H_job);
			MAIN.setNpcNumerForCaptionView((int) MAIN.ENGINE.npcNum);

			// NPC numbers below 15 use their own portrait unless the map is 23, 29 or 37, where
			// Img[2] is left unloaded. Numbers from 15 up show a hero portrait instead: 15 maps to
			// heroCh_1, 16 to heroCh_2 and any higher number to heroCh_0.
			if( MAIN.ENGINE.npcNum < 15 && MAIN.ENGINE.mapNum != 23 && MAIN.ENGINE.mapNum != 29 && MAIN.ENGINE.mapNum != 37){
				loadImg(Img,2,3,"npcCh_",MAIN.ENGINE.npcNum);
				Log.d("TCA", "npcCh_"+MAIN.ENGINE.npcNum);
			}
			
			else if( MAIN.ENGINE.npcNum >= 15){
				int tmN = 0;
				if( MAIN.ENGINE.npcNum == 15){
					tmN = 1;
				}
				else if( MAIN.ENGINE.npcNum == 16){
					tmN = 2;
				}
				loadImg(Img,2,3,"heroCh_", tmN);
				Log.d("TCA", "heroCh_"+tmN+",MAIN.ENGINE.npcNum : "+MAIN.ENGINE.npcNum);
			}
			
		break;
		case MAINSTATE_MAP :
			loadImg(Img,0,1,"heroInfo_",5);
			loadImg(Img,1,2,"mapBar_",0);
		break;
		case MAINSTATE_TELEPORT :
			loadImg(Img,0,1,"box_",1);
			loadImg(Img,1,2,"statusMenu_",0);
			loadImg(Img,2,3,"statusMenu_",2);
			loadImg(Img,3,4,"trade_",0);
			loadImg(Img,4,5,"info_",0);
		break;
		case MAINSTATE_GAMEMENU :
			loadImg(Img,0,1,"box_",0);
			loadImg(Img,1,2,"menu_",0);
			loadImg(Img,2,5,"menu_",3);
		break;
		case MAINSTATE_MAINMENUQUESTION :
			loadImg(Img,0,1,"box_",0);
			loadImg(Img,1,2,"tap_",0);
			loadImg(Img,2,3,"info_",0);	
			loadImg(Img,3,4,"menu_",5);		
		break;
		case MAINSTATE_GAMEOVER :
			loadImg(Img,0,1,"gameover_",0);
			loadImg(Img,1,2,"gameover_",MAIN.ENGINE.H_job+1);
			loadImg(Img,2,3,"gameover_",4);
		break;
		case MAINSTATE_ENDING :
			loadImg(Img,0,1,"ending_",0);
			loadImg(Img,1,2,"ending_",MAIN.ENGINE.H_job+1);
		break;
		case MAINSTATE_DATABACKUP :
		case MAINSTATE_DATALOADUP :
			loadImg(Img,0,1,"box_",0);
			loadImg(Img,1,4,"option_",0);
			loadImg(Img,4,5,"tap_",0);
			loadImg(Img,5,6,"info_",0);	
			loadImg(Img,6,7,"menu_",5);
			loadImg(Img,7,8,"title_",0);
		break;
		default :
		break;
		}
	}

	
	/**
	 * Releases what load_GameImg loaded, choosing by getMainState, so it must be called before the
	 * state changes. The listed states hold only Img, so all 20 slots are recycled and nulled;
	 * status, trade and mix also hold s_Img, invenItemImg or sellItemImg and use their own unload
	 * methods. States not listed, such as MAINSTATE_ISPLAY, release nothing here.
	 */
	public void unload_GameImg()
	{
		switch(MAIN.getMainState())
		{
		case MAINSTATE_LOGO :
		case MAINSTATE_TITLE :
		case MAINSTATE_MAINMENU :
		case MAINSTATE_SETHERO :
		case MAINSTATE_INTRO :
		case MAINSTATE_LOADING :
		case MAINSTATE_GAMELOAD :
		case MAINSTATE_GAMEOPTION :
		case MAINSTATE_GAMEHELP :
		case MAINSTATE_GAMERATE :
		case MAINSTATE_GAMEQUESTION :
		case MAINSTATE_STORE :
		case MAINSTATE_TALK :
		case MAINSTATE_TELEPORT :
		case MAINSTATE_GAMEMENU :
		case MAINSTATE_GAMESAVE :
		case MAINSTATE_ISGAMEOPTION :
		case MAINSTATE_MAINMENUQUESTION :
		case MAINSTATE_ISGAMEHELP :
		case MAINSTATE_GAMEOVER :
		case MAINSTATE_ENDING :
		case MAINSTATE_ENDSAVE :
		case MAINSTATE_DATABACKUP :
		case MAINSTATE_DATALOADUP :
			// Recycling frees the pixel memory; the slots are then nulled so clipPaint, which
			// skips null images, never touches a recycled bitmap, and the next load_GameImg starts
			// from empty slots.
			recyclingBmps(Img);
				for(int i = 0 ; i < 20 ; i++)
					Img[i] = null;
		break;
		
		case MAINSTATE_GAMESTATUS :
			unload_gameStatusImg();
			unload_gameStatusStateImg();
		break;
		case MAINSTATE_TRADE :
			unload_tradeImg();
		break;
		case MAINSTATE_MIX :
			unload_mixImg();
		break;
		default :
		break;
		}
	}
	
	/**
	 * Releases everything the play field loaded: tiles and objects, hero sheets, effect sheets,
	 * monster sheets and interface images, then asks the engine to release the play sounds.
	 */
	public void unload_isPlayImg()
    {
		unload_playMapImg();
		unload_heroImg();
		unload_effectImg();
		unload_monsterImg();
		unload_interFaceImg();
		MAIN.ENGINE.unload_isPlaySound();
	}
	
	/**
	 * Hero sprite cell numbers. Rows 0 to 3 are the walk cycle for directions 0 to 3, four frames
	 * each, read as arr_heroFrame[Hdirec][HFrame]; e.g. direction 2 at frame 1 gives cell 6. Rows
	 * 4 to 11 hold three-frame attack poses, read with Hdirec plus an offset, so an offset of 4
	 * with direction 1 reads row 5.
	 */
	public byte[][] arr_heroFrame =
	{
		{ 1,0,2,0 },
		{ 4,3,5,3 },
		{ 7,6,8,6 },
		{ 10,9,11,9 },	
		{ 12,13,13 },
    	{ 14,15,15 },
		{ 16,17,17 },
		{ 18,19,19 },
		{ 20,21,21 },
		{ 22,23,23 },
		{ 24,25,25 },
		{ 26,27,27 },
    	
	};
	
	/**
	 * mapImg holds the tile set indexed by the tile numbers in mapImgData; obImg[0] is the map's
	 * object sprite drawn for attribute 2, and obImg[1] to obImg[5] are the sprites for attributes
	 * 10 to 14, loaded as npc_ images on maps 0 and 38.
	 */
	public Bitmap[] mapImg = new Bitmap[60];
	public Bitmap[] obImg = new Bitmap[6];
	/**
	 * Offsets {dx, dy} from the hero's foot to the top-left of the attack effect, one table per
	 * job. Rows 0 to 3 serve the first swing in each direction and rows 4 to 7 the second,
	 * selected as Hdirec + mCount * 4; e.g. job 0, direction 1, second swing reads row 5,
	 * {-9,-44}.
	 */
	public byte[][] j0_BEPos = new byte[][]{{6,-50},{-15,-41},{-22,-35},{-7,-44}, {-17,-47},{-9,-44}, {-16,-48},{-7,-43} };
	public byte[][] j1_BEPos = new byte[][]{{-17,-33},{-18,-29},{-16,-33},{-19,-28}, {-13,-43},{-11,-44}, {-14,-41},{-10,-42} };
	public byte[][] j2_BEPos = new byte[][]{{1,-45},{-11,-37},{-13,-36},{0,-37}, {1,-35},{-15,-30}, {-14,-32},{-2,-30} };
	/**
	 * Screen shake offset added to every world-space draw (tiles, hero effects, monsters, items).
	 * showSkill_9_Effect puts it back to 0 when its effect ends.
	 */
	public int vi_X = 0;
	public int vi_Y = 0;
	public Bitmap heroImg = null;
	public Bitmap effectImg = null;
	public Bitmap longAtkImg = null;
	/**
	 * Effect slots as load_effectImg fills them: 0 the marker drawn above NPCs and monsters, 2 the
	 * damage digits, 3 the dropped item sheet, 9 the monster buff, 10 to 12 the hero state icons,
	 * 14 to 20 the Deffect_ sheets used for hits, criticals and misses. Slots 4 to 8 receive one
	 * buff at a time from loadbuffImg, and slot 13 the level-up sheet from loadlvup.
	 */
	public Bitmap[] etcImg = new Bitmap[21];
	/**
	 * Skill effect slots. loadSImg swaps the per-skill sheets in and out, while slots 5, 7 and 8
	 * hold the charge-attack sprite of jobs 0, 1 and 2 from loadMImg; loadSImg's clearing of slots
	 * 0 to 6 can drop job 0's sprite in slot 5, which loadMImg reloads because it only loads null
	 * slots.
	 */
	public Bitmap[] skillEffectImg = new Bitmap[9]; 
	/**
	 * Damage shown by show_monEffect. It is captured from Mon.Dmg when that monster's dmgFrame is
	 * 2, so the digits still show on the last frame after Dmg has been applied and cleared; one
	 * field serves all monsters.
	 */
	private int dm = 0;
	/**
	 * Monster sheets: 0 and 1 are the two species on the map, picked by monImgNum; 2 is the
	 * monDie_ sheet, also drawn for the frozen state; 3 is the boss skill effect from
	 * load_bossImg. monLongAktImg holds one projectile sheet per species slot.
	 */
	public Bitmap[] monImg = new Bitmap[4];
	public Bitmap[] monLongAktImg = new Bitmap[2];
	/**
	 * Monster cell numbers. Each row is a six-frame cycle read by monImg_Frame; show_Monster adds
	 * 0, 4 or 8 to the direction to pick the plain, poisoned or burning rows, e.g. direction 1
	 * burning reads row 9.
	 */
	public byte[][] arr_monFrame =
	{
		{ 0,1,0,1,0,1 },
		{ 2,3,2,3,2,3 },
		{ 4,5,4,5,4,5},
		{ 6,7,6,7,6,7 },
		{ 8,8,0,0,8,8 },
    	{ 9,9,2,2,9,9 },
		{ 10,10,4,4,10,10 },
		{ 11,11,6,6,11,11 },
		{ 1,1,0,0,8,8 },
		{ 3,3,2,2,9,9 },
		{ 5,5,4,4,10,10 },
		{ 7,7,6,6,11,11 },
		
    	
	};
	
	/**
	 * Interface slots as load_interFaceImg fills them: 0 to 5 interface frames, 6 the delay
	 * digits, 7 to 9 the quick-slot item icons from load_slotImg, 10 the job's skill icons, 11
	 * box_4, 12 skillIcon_3, 13 the dot bar, 14 the day or night icon and 16 the darkness mask
	 * from load_nightNdayImg, 15 interface_9.
	 */
	public Bitmap[] interFaceImg = new Bitmap[17];
	public Bitmap[] invenItemImg = new Bitmap[28];
	public Bitmap[] sellItemImg = new Bitmap[21];
	/**
	 * Flips between 0 and 1 on each showMapHero call.
	 */
	public int mapHeroFrame = 0;
	public Bitmap[] messageBox = new Bitmap[1];
		

	
    /**
     * The hero's screen position is its engine position plus the shake offset; everything else is
     * passed straight from the engine to show_isPlay.
     */
    public void show_play() 
    {
    	int Ox = MAIN.ENGINE.heroPos_X + vi_X;
    	int Oy = MAIN.ENGINE.heroPos_Y + vi_Y;
    	
        show_isPlay( Ox,
        					Oy,
        					MAIN.ENGINE.MONSTER,
        					MAIN.ENGINE.monCount,
        					MAIN.ENGINE.smPlus_X,
        					MAIN.ENGINE.smPlus_Y,
        					MAIN.ENGINE.mapPlus_X,
        					MAIN.ENGINE.mapPlus_Y,
        					MAIN.ENGINE.hero_direction,
        					MAIN.ENGINE.heroImg_Frame,
        					MAIN.ENGINE.skillFrame,
        					MAIN.ENGINE.mapAtbData);
    }
    
    /**
     * Paints one play-field frame in a fixed order: tiles, skill flash, dropped items, then
     * objects, hero and monsters interleaved by foot Y, then skill and night overlays, the
     * interface, monster HP bars and the map name. Later steps paint over earlier ones, so moving
     * a step changes what covers what.
     */
    public void show_isPlay(int HposX, int HposY, G_Monster[] Mon, int Mcount, 
            int smPlus_X, int smPlus_Y, int mapPlus_X, int mapPlus_Y, 
            int Hdirec, int HFrame, int sFrame, byte[][] atb)
    {
    	
    	
    	int Width = GameScreen.getScreenWidth();
		
		int Height = GameScreen.getScreenHeight();
		
		int mapWidth = GameScreen.getWidth();
		
		int mapHeight = GameScreen.getHeight();
		
		int y,x,i,sx,sy;
    	int cMon=0,temp=0,temp2;
    	
    	// Covers the screen plus two extra tiles each way; x - 1 starts one tile left and above,
    	// so scrolling by smPlus_X/Y up to a tile leaves no gap. E.g. a 320 px wide field gives 22
    	// columns, the first at -16 - smPlus_X.
    	for(y = 0; y < mapHeight / 16 + 2; y++)
    	{
			for(x = 0; x < mapWidth / 16 + 2; x++)
			{
				sx = (x - 1) * 16 - smPlus_X + vi_X + MAIN.ENGINE.GAMEX;
				sy = (y - 1) * 16 - smPlus_Y + vi_Y;
				// The tile number is read before the edge test, so mapImgData must be large enough
				// for mapPlus plus the screen's tile count, whatever the map's own size.
				temp2 = MAIN.ENGINE.mapImgData[y + mapPlus_Y][x + mapPlus_X];
				
				// tiles outside the map bounds are drawn black
				if(MAIN.ENGINE.mapMax_X - 3 >= x && MAIN.ENGINE.mapMax_Y - 3 >= y)
					g.drawImage(mapImg[temp2], sx, sy, 4);
				else
					g.drawImage(f_blackTile, sx, sy, 4);
			}
    	}
		
		// Restores a full-screen clip before the overlays.
		g.setClip(0, 0, Width, Height);
    	
		
    	// During skills (hero_State 4) some skills black out the map on chosen frames to make a
    	// flash: skill 14 on frames 4 and 6, skill 9 on 1 and 3, skill 4 on every even frame,
    	// skill 6 on frame 1. Items, objects and actors are painted afterwards, so they stay
    	// visible over the black.
    	if(MAIN.ENGINE.hero_State == 4)
    	{
    		if(MAIN.ENGINE.skill_State == 14 && (sFrame == 4 || sFrame == 6))
    		{
    			fillRect(0xff000000, 0, 0, mapWidth, mapHeight);
    		}
    		else if(MAIN.ENGINE.skill_State == 9 && (sFrame == 1 || sFrame == 3))
    		{
    			fillRect(0xff000000, 0, 0, mapWidth, mapHeight);
    		}
    		else if(MAIN.ENGINE.skill_State == 4 && sFrame % 2 == 0)
    		{
    			fillRect(0xff000000, 0, 0, mapWidth, mapHeight);
    		}
    		else if(MAIN.ENGINE.skill_State == 6 && sFrame == 1)
    		{
    			fillRect(0xff000000, 0, 0, mapWidth, mapHeight);
    		}
    	}
    	
    	
    			// OBJECT ITEM
    	show_DItem(MAIN.ENGINE.ITEM);
    	
    	// Second pass over the same tiles, stopping only at object cells (attribute 2 or 10 to 14)
    	// and at the last cell. temp is the baseline of the previous object and sy that of this
    	// one; monsters from index cMon on and the hero whose foot Y lies in (temp, sy] are
    	// painted before this object, so it covers actors standing above its baseline. Monsters
    	// behind the hero (mode 0) come before it, the rest (mode 1) after.
    	for(y = 0; y < mapHeight / 16 + 2; y++)
    	{
    		for(x = 0; x < mapWidth / 16 + 2; x++)
    		{
    			if(atb[y + mapPlus_Y][x + mapPlus_X] == 2 || (atb[y + mapPlus_Y][x + mapPlus_X] >= 10 && atb[y + mapPlus_Y][x + mapPlus_X] < 15))
    			{
    				// sx is the centre of the tile and sy its bottom edge, matching the
    				// bottom-centre point show_object measures the sprite and the hero overlap
    				// from.
    				sx = (x - 1) * 16 + 8 - smPlus_X + vi_X + MAIN.ENGINE.GAMEX;
    				sy = (y - 1) * 16 + 16 - smPlus_Y + vi_Y;
    				// cMon remembers the last monster index drawn, so later bands start their scan
    				// there instead of at 0.
    				for(i = cMon; i < Mcount; i++)
    				{
    					if(compareMon(temp, sy, HposY, Mon[i], i, 0))
    					{
    						cMon = i;
    					}
    				}
    				
        			// The hero is drawn once, in the band that contains HposY.
        			if(temp < HposY && sy >= HposY)
        			{
        				show_hero ( MAIN.ENGINE.H_job, Hdirec, HFrame, HposX, HposY);
        			}
    				
    				for(i = cMon; i < Mcount; i++)
    				{
    					if(compareMon(temp, sy, HposY, Mon[i], i, 1))
    					{
    						cMon = i;
    					}
    				}
    				
    				show_object(atb[y + mapPlus_Y][x + mapPlus_X],sx,sy,HposX,HposY);

					temp = sy;
					
					
    			}
    			else if(y == mapHeight / 16 + 1 && x == mapWidth / 16 + 1)
    			{
    				sy = (y - 1) * 16 + 16 - smPlus_Y + vi_Y;
    				for(i = cMon; i < Mcount; i++)
    				{
    					if(compareMon(temp, sy, HposY, Mon[i], i, 0))
    					{
    						cMon = i;
    					}
    				}
    				
        			if(temp < HposY && sy >= HposY)
        			{
        				show_hero ( MAIN.ENGINE.H_job, Hdirec, HFrame, HposX, HposY);
        			}
    				
    				for(i = cMon; i < Mcount; i++)
    				{
    					if(compareMon(temp, sy, HposY, Mon[i], i, 1))
    					{
    						cMon = i;
    					}
    				}
    				temp = sy;
    			}
    		}
    	}
    	
    	// Energy sphere effect; showSkill_9_Effect counts skillEffectFrame down to 0 itself.
    	if(MAIN.ENGINE.skillEffectFrame > 0)
    		showSkill_9_Effect();
    	
    	// nightNday false means night: the darkness mask is drawn over the world painted so far.
    	if(MAIN.ENGINE.nightNday == false)
    		show_nightNday(HposX,HposY);
		
    	show_interFace();
    	
    	// HP bars come after every sprite and after the night mask, so nothing covers or darkens
    	// them.
    	for(i = 0; i < Mcount; i++)
    	{
    		show_monInterFace(Mon[i]);
    	}
    		
    	// mapNameFrame counts down; set_talkIsplay runs when it equals 7 and decrements it itself,
    	// and showMapName decrements again while it is 0 or more in ISPLAY, so at 7 one frame
    	// takes it to 5. If set_talkIsplay switches to MAINSTATE_TALK, the second decrement is
    	// skipped.
    	if(MAIN.ENGINE.mapNameFrame == 7)
    		set_talkIsplay();
    	
       	if(MAIN.ENGINE.mapNameFrame >= 0 && MAIN.getMainState() == MAINSTATE_ISPLAY)
       		showMapName();
    }
    
    private final Bitmap f_monHpBg;
    private final Bitmap f_monHp;
    private final Rect f_monHpSrcRect;
    private final Rect f_monHpDstRect;
    
    public final Bitmap f_blackTile;
    
    /**
     * Graphics for the frame being drawn, set at the start of gameShow; most drawing methods use
     * it, so calling them before the first gameShow fails with a NullPointerException.
     */
    private Graphics g;
    
    /**
     * Draws Mon if its foot Y lies in the band (temp, sy] and on the requested side of the hero:
     * mode 0 takes monsters whose Y minus 8 is above the hero's foot, mode 1 the others. E.g. band
     * (100,116], monster at 110 and hero at 112: 112 > 102, so mode 0 draws it before the hero.
     * Returns whether it drew.
     */
    private boolean compareMon(int temp, int sy, int HposY, G_Monster Mon, int i, int mode) {
    	boolean ret = false;
		if(temp < Mon.monPos_Y && sy >= Mon.monPos_Y)
		{
			if(( mode == 0 && HposY > Mon.monPos_Y - 8) || ( mode == 1 && HposY <= Mon.monPos_Y - 8))
			{
				show_Monster(Mon,i, MAIN.ENGINE.mon_cW, MAIN.ENGINE.mon_cH);
				ret = true;
			}
		}	
		return ret;
	}
	
    /**
     * Dispatches one frame by main state. Store and talk paint the play field first and their
     * dialog over it, as do trade and mix in sub-state 0, so those dialogs show the current world
     * behind them.
     */
    public void gameShow(Graphics graphics)
    {
    	this.g = graphics;
		switch(MAIN.getMainState())
		{
		case MAINSTATE_LOGO :
			show_logo();
		break;
		case MAINSTATE_TITLE :
			show_title();
		break;
		case MAINSTATE_MAINMENU :
			show_mainMenu(MAIN.ENGINE.cur[0]);
		break;
		case MAINSTATE_SETHERO :
			show_setHero(MAIN.ENGINE.cur);
		break;
		case MAINSTATE_INTRO :
			show_intro();
		break;
		case MAINSTATE_LOADING :
			show_loading();
		break;
		case MAINSTATE_ISPLAY :
			show_play();
		break;
		case MAINSTATE_GAMELOAD :
			 show_gameLoad(MAIN.ENGINE.cur);	
		break;
		case MAINSTATE_GAMEOPTION :
			show_gameOption(0);
		break;
		case MAINSTATE_GAMEHELP :
		case MAINSTATE_ISGAMEHELP :
			show_gamehelp();
		break;
		case MAINSTATE_GAMERATE :
			show_gameRate();
		break;
		case MAINSTATE_GAMEQUESTION :
			show_gamequestion();
		break;
		case MAINSTATE_GAMESTATUS :
			show_interFace();
			show_gameStatus();
		break;
		case MAINSTATE_STORE :
			show_play();
			show_store();
		break;
		case MAINSTATE_TRADE :
			show_interFace();
			show_trade();
		break;
		case MAINSTATE_MIX :
			show_mix();
		break;
		case MAINSTATE_TALK :
			show_play();
			show_talk(MAIN.ENGINE.talkCh, MAIN.ENGINE.talkLine);
		break;
		case MAINSTATE_MAP :
			showMapHero();	
		break;
		case MAINSTATE_TELEPORT :
			show_telePort();
		break;
		case MAINSTATE_GAMEMENU :
			show_gameMenu(MAIN.ENGINE.cur[0]);
		break;
		case MAINSTATE_GAMESAVE :
			show_gameSave(MAIN.ENGINE.cur);
		break;
		case MAINSTATE_ISGAMEOPTION :
			show_gameOption(1);
		break;
		case MAINSTATE_MAINMENUQUESTION :
    		show_exitQuestion(1);
		break;
		case MAINSTATE_MESSAGE :
			show_gameStatusMessage();	
		break;
		case MAINSTATE_GAMEOVER :
			show_gameOver();	
		break;
		case MAINSTATE_ENDING :
			show_ending();	
		break;
		case MAINSTATE_ENDSAVE :
			show_endSave(MAIN.ENGINE.cur);
		break;	
		case MAINSTATE_DATABACKUP :
			showDataBackup();	
		break;
		case MAINSTATE_DATALOADUP :
			showDataLoadup();	
		break;
		default :
		break;
		}
		// The key flag is cleared after every drawn frame, whatever the state, including states
		// with no case.
		MAIN.KEY.s_keyCtrl = false;

	}
	
    public void show_logo()
	{
		fillRect( 0xffffffff, 0,0, MAIN.getWidth(), MAIN.getHeight() );
    	if(MAIN.ENGINE.tmp_frame[0] >= 15)
    	{
    		int k = MAIN.ENGINE.tmp_frame[0];
    	}
	}
	
	public void show_title()
	{
		fillRect( 0xff000000, 0,0, MAIN.getWidth(), MAIN.getHeight() );
	}
	
	public void show_mainMenu(int cur)
	{
		fillRect( 0xff000000, 0,0, MAIN.getWidth(), MAIN.getHeight() );
	}
	
	/**
	 * Sub-steps of hero creation chosen by s_State[0]; values outside 0 to 3 draw nothing.
	 */
	public void show_setHero(byte[] cur)
	{
	  	
		switch(MAIN.ENGINE.s_State[0])
		{
    		case 0 :
    		    show_selHero(cur);
    		break;
    		case 1 :
    		    show_selAbility(0,cur,0);
    		break;
    		case 2 :
    		    show_abilityInfo(23,56,cur,0);
    		break;
    		case 3 :
    		    show_selAbility(1,cur,0);
    		break;
    		default :
    		break;
		 }
	
	}
	
	public void show_selHero(byte[] cur)
	{	
	}
	
	public void show_selAbility(int type,byte[] cur,int type1)
	{
	} 
	    
	public void show_abilityInfo(int posX,int posY,byte[] cur,int type)
	{
	}
	
	public void show_intro()
	{	
	}
	
	public void show_loading()
	{
		int temp=MAIN.ENGINE.tmp_frame[0];
		
	}

    /**
     * Reads map_<mapNum>.dat: byte 0 is the tile set number, byte 1 its tile count, bytes 2 and 3
     * the width and height in tiles, and from byte 10 one (tile, attribute) pair per cell in row
     * order. E.g. with width 3 the cell at row 1, column 2 starts at 10 + 2 * (1*3 + 2) = 20. Java
     * bytes are signed, so width, height and counts must stay within 0 to 127.
     */
    public void load_playMapImg() {
        byte[] mapFile = MAIN.CTRL.ReadMapFile("map_" + MAIN.ENGINE.mapNum + ".dat");

        MAIN.ENGINE.mapMax_X = mapFile[2];
        MAIN.ENGINE.mapMax_Y = mapFile[3];

        int arrPoint = 10;

        for (int y = 0; y < MAIN.ENGINE.mapMax_Y; y++) {
            for (int x = 0; x < MAIN.ENGINE.mapMax_X; x++) {
                MAIN.ENGINE.mapImgData[y][x] = mapFile[arrPoint];
                MAIN.ENGINE.mapAtbData[y][x] = mapFile[arrPoint + 1];
                arrPoint = arrPoint + 2;
            }
        }

        // While questState is 0, four map and quest combinations close a boss gate by writing a
        // fixed attribute into six cells through set_bossGate.
        if (MAIN.ENGINE.questState == 0) {
            if (MAIN.ENGINE.mapNum == 22 && MAIN.ENGINE.quest_Num == 11)
                set_bossGate(33, 33, 17, 18, 8);
            else if (MAIN.ENGINE.mapNum == 22 && MAIN.ENGINE.quest_Num == 14)
                set_bossGate(33, 33, 17, 18, 96);
            else if (MAIN.ENGINE.mapNum == 28 && MAIN.ENGINE.quest_Num == 21)
                set_bossGate(12, 12, 15, 16, 108);
            else if (MAIN.ENGINE.mapNum == 27 && MAIN.ENGINE.quest_Num == 20)
                set_bossGate(26, 26, 17, 18, 118);
        }
        // On map 0, during quests 13 to 20, or quest 21 with questState 0, four cells are set to
        // attribute 0, so the object pass in show_isPlay draws nothing there and the minimap shows
        // no point.
        if (MAIN.ENGINE.mapNum == 0 && (MAIN.ENGINE.quest_Num >= 13 && MAIN.ENGINE.quest_Num < 21 ||
                MAIN.ENGINE.quest_Num == 21 && MAIN.ENGINE.questState == 0)) {
            MAIN.ENGINE.mapAtbData[17][9] = 0;
            MAIN.ENGINE.mapAtbData[22][22] = 0;
            MAIN.ENGINE.mapAtbData[8][22] = 0;
            MAIN.ENGINE.mapAtbData[19][39] = 0;
        }

        // Map 29 uses tile set 7 with 17 tiles; other maps take set and count from the file, e.g.
        // byte 0 = 3 and byte 1 = 20 load map3_0 to map3_19 into mapImg[0] to [19].
        if (MAIN.ENGINE.mapNum == 29)
            loadImg(mapImg, 0, 17, "map7_", 0);
        else
            loadImg(mapImg, 0, mapFile[1], "map" + mapFile[0] + "_", 0);
        // Maps 23, 29 and 37 get no object sprite here; show_hero draws the boss skills on exactly
        // these maps.
        if (MAIN.ENGINE.mapNum != 29 && MAIN.ENGINE.mapNum != 23 && MAIN.ENGINE.mapNum != 37)
            loadImg(obImg, 0, 1, "ob_", mapFile[0]);
        // Maps 0 and 38 load five NPC sprites into obImg[1] to obImg[5], the sprites for
        // attributes 10 to 14.
        if (MAIN.ENGINE.mapNum == 0 || MAIN.ENGINE.mapNum == 38)
            loadImg(obImg, 1, 6, "npc_", 0);

        // The background follows the tile set number from the file, not the map number.
        MAIN.CTRL.settingBg("bg_" + mapFile[0]);
    }

    /**
     * Writes atb into three neighbouring cells starting at column X1 on row Y1 and at X2 on row
     * Y2. E.g. (33,33,17,18,8) sets columns 33 to 35 on rows 17 and 18. The value is cast to byte,
     * so it must lie within -128 to 127 to keep its value.
     */
    public void set_bossGate(int X1, int X2, int Y1, int Y2, int atb) {
        for (int i = 0; i < 3; i++) {
            MAIN.ENGINE.mapAtbData[Y1][i + X1] = (byte) atb;
            MAIN.ENGINE.mapAtbData[Y2][i + X2] = (byte) atb;
        }
    }

    /**
     * Besides the bitmaps, clears the whole 60 by 60 tile and attribute grids so a smaller next
     * map does not inherit cells of a larger one; both grids must be at least 60 by 60.
     */
    public void unload_playMapImg() {
        recyclingBmps(mapImg);
        recyclingBmps(obImg);

        int i;
        for (i = 0; i < 60; i++) {
            mapImg[i] = null;
        }
        for (i = 0; i < 6; i++) {
            obImg[i] = null;
        }
        for (i = 0; i < 60; i++) {
            for (int j = 0; j < 60; j++) {
                MAIN.ENGINE.mapImgData[i][j] = 0;
                MAIN.ENGINE.mapAtbData[i][j] = 0;
            }
        }
    }


    /**
     * Num 2 maps to obImg[0] and 10 to 14 to obImg[1] to obImg[5]. The hero standing inside
     * obImg[0]'s rectangle, which rises from posY and is centred on posX, makes that sprite drawn
     * at alpha 120 so the hero shows through. A marker from etcImg[0] is drawn on top in three
     * cases: exclamationNpc equals tempNum - 1, quest 21 is in state 1 on map 0 and the NPC's
     * endChk is 0, or help entry 1 is unseen on map 0 and the NPC's endChk is 0.
     */
    public void show_object(byte Num, int posX, int posY, int HposX, int HposY) {
        byte tempNum;
        if (Num == 2) tempNum = 0;
        else tempNum = (byte) (Num - 9);
        if (HposX <= posX + obImg[tempNum].getWidth() / 2 && HposX >= posX - obImg[tempNum].getWidth() / 2 &&
                HposY <= posY && HposY >= posY - obImg[tempNum].getHeight() && tempNum == 0)
            g.setAlpha(120);

        g.drawImage(obImg[tempNum], posX, posY, 33);
        // Alpha is reset right after the sprite so the marker and later draws are opaque.
        g.setAlpha(255);

        if (MAIN.ENGINE.exclamationNpc >= 0 &&
                MAIN.ENGINE.exclamationNpc == tempNum - 1) {
            g.drawImage(etcImg[0], posX, posY - obImg[tempNum].getHeight(), 33);
        } else if (MAIN.ENGINE.quest_Num == 21 && MAIN.ENGINE.questState == 1 &&
                MAIN.ENGINE.mapNum == 0 && tempNum != 0) {
            if (MAIN.ENGINE.endChk[tempNum - 1] == 0)
                g.drawImage(etcImg[0], posX, posY - obImg[tempNum].getHeight(), 33);
        } else if (MAIN.ENGINE.gHelp[1] == 0 && MAIN.ENGINE.mapNum == 0 && tempNum != 0 && tempNum != 1 &&
                MAIN.ENGINE.endChk[tempNum - 1] == 0)
            g.drawImage(etcImg[0], posX, posY - obImg[tempNum].getHeight(), 33);
    }

    public void unload_heroImg() {
        recyclingBmp(heroImg);
        recyclingBmp(effectImg);
        recyclingBmp(longAtkImg);
        heroImg = null;
        effectImg = null;
        longAtkImg = null;
    }


    /**
     * Projectiles are drawn first so the hero covers them. hero_State picks the pose: 0 standing
     * (cell Hdirec + 32), 1 walking, 2 attacking, 3 cell Hdirec + 28, 4 skills, 5 a dash with
     * afterimages and charge attack, 6 a tall 26 by 81 animation from Img[0]. Buff, state icon,
     * damage flash and level-up are layered over the body afterwards.
     */
    public void show_hero(int job, int Hdirec, int HFrame, int HposX, int HposY) {
        if (MAIN.ENGINE.longAtk) show_longAtk();
        if (MAIN.ENGINE.skillAtk_1) show_skillAtk(0);
        if (MAIN.ENGINE.skillAtk_2) show_skillAtk(1);
        switch (MAIN.ENGINE.hero_State) {
            case 0:
                // Cells are numbered row by row across a sheet of 30 by 36 cells; e.g. a 240 px
                // wide sheet has 8 cells per row, so cell 33 is column 1 of row 4.
                clipPaint(heroImg, 33, HposX, HposY, 30, 36, Hdirec + 32);
                break;
            case 1:
                // A frame of -1 is drawn as frame 0.
                if (HFrame == -1) HFrame = 0;
                clipPaint(heroImg, 33, HposX, HposY, 30, 36,
                        arr_heroFrame[Hdirec][HFrame]);
                break;
            case 2:
                if (HFrame == -1) HFrame = 0;
                // Job 0 switches to hero_battle1 from the third swing on (BmotionCount 2 and up);
                // jobs 1 and 2 use hero_battle for every swing.
                if (job == 0) {
                    if (MAIN.ENGINE.BmotionCount < 2)
                        hero_battle(MAIN.ENGINE.hero_battleState, Hdirec, HFrame, HposX, HposY, j0_BEPos, MAIN.ENGINE.BmotionCount);
                    else
                        hero_battle1(MAIN.ENGINE.hero_battleState, Hdirec, HFrame, HposX, HposY, j0_BEPos, MAIN.ENGINE.BmotionCount);
                } else if (job == 1) {
                    hero_battle(MAIN.ENGINE.hero_battleState, Hdirec, HFrame, HposX, HposY, j1_BEPos, MAIN.ENGINE.BmotionCount);
                } else if (job == 2) {
                    hero_battle(MAIN.ENGINE.hero_battleState, Hdirec, HFrame, HposX, HposY, j2_BEPos, MAIN.ENGINE.BmotionCount);
                }
                break;
            case 3:
                clipPaint(heroImg, 33, HposX, HposY, 30, 36, Hdirec + 28);
                break;
            case 4:
                show_skill(Hdirec, MAIN.ENGINE.skillFrame, HposX, HposY);
                break;
            case 5:
                // For directions 1 to 3, two translucent copies trail the hero using row Hdirec -
                // 1 of alphaH ({x1, x2, y1, y2}); e.g. direction 2 draws them 20 and 10 px right.
                // Direction 0's trail is drawn after the body, 10 and 20 px lower, so it lies over
                // the hero instead.
                if (Hdirec > 0) {
                    g.setAlpha(120);
                    // afterimage offsets per direction: {x1, x2, y1, y2}
                    int alphaH[][] = {{0, 0, -20, -10},
                            {20, 10, 0, 0},
                            {-20, -10, 0, 0}
                    };

                    clipPaint(heroImg, 33, HposX + alphaH[Hdirec - 1][0], HposY + alphaH[Hdirec - 1][2],
                            30, 36, Hdirec + 28);
                    clipPaint(heroImg, 33, HposX + alphaH[Hdirec - 1][1], HposY + alphaH[Hdirec - 1][3],
                            30, 36, Hdirec + 28);
                    g.setAlpha(255);
                }
                // Without a charge attack the dash pose is drawn. With one, frame 2 draws the
                // release pose from the attack rows (jobs 0 and 1 from rows 4 to 7, other jobs
                // from rows 8 to 11); other frames draw the job's charge glow behind the body for
                // direction 0 (and job 2 facing 2) and in front of it for directions 1 to 3.
                if (MAIN.ENGINE.chargeAtk == false) {
                    clipPaint(heroImg, 33, HposX, HposY, 30, 36, Hdirec + 28);
                } else {
                    if (HFrame == 2) {
                        if (MAIN.ENGINE.H_job != 0 && MAIN.ENGINE.H_job != 1)
                            clipPaint(heroImg, 33, HposX, HposY, 30, 36, arr_heroFrame[Hdirec + 8][0]);
                        else
                            clipPaint(heroImg, 33, HposX, HposY, 30, 36, arr_heroFrame[Hdirec + 4][0]);
                    } else {
                        if (Hdirec == 0) {
                            if (MAIN.ENGINE.H_job == 0)
                                clipPaint(skillEffectImg[5], 4, HposX + 6, HposY - 45, 29, 49, 0);
                            else if (MAIN.ENGINE.H_job == 1)
                                clipPaint(skillEffectImg[7], 4, HposX - 20, HposY - 36, 38, 35, 0);
                            else
                                clipPaint(skillEffectImg[8], 4, HposX - 18, HposY - 35, 42, 30, 0);
                        } else if (Hdirec == 2 && MAIN.ENGINE.H_job == 2) {
                            clipPaint(skillEffectImg[8], 4, HposX - 19, HposY - 34, 42, 30, 0);
                        }

                        if (MAIN.ENGINE.H_job != 0 && MAIN.ENGINE.H_job != 1)
                            clipPaint(heroImg, 33, HposX, HposY, 30, 36, arr_heroFrame[Hdirec + 8][1]);
                        else
                            clipPaint(heroImg, 33, HposX, HposY, 30, 36, arr_heroFrame[Hdirec + 4][1]);
                        if (Hdirec == 1) {
                            if (MAIN.ENGINE.H_job == 0)
                                clipPaint(skillEffectImg[5], 4, HposX - 14, HposY - 34, 29, 49, 1);
                            else if (MAIN.ENGINE.H_job == 1)
                                clipPaint(skillEffectImg[7], 4, HposX - 14, HposY - 39, 38, 35, 1);
                            else
                                clipPaint(skillEffectImg[8], 4, HposX - 20, HposY - 32, 42, 30, 0);
                        } else if (Hdirec == 2) {
                            if (MAIN.ENGINE.H_job == 0)
                                clipPaint(skillEffectImg[5], 4, HposX - 21, HposY - 32, 29, 49, 1);
                            else if (MAIN.ENGINE.H_job == 1)
                                clipPaint(skillEffectImg[7], 4, HposX - 13, HposY - 37, 38, 35, 0);
                        } else if (Hdirec == 3) {
                            if (MAIN.ENGINE.H_job == 0)
                                clipPaint(skillEffectImg[5], 4, HposX - 9, HposY - 39, 29, 49, 2);
                            else if (MAIN.ENGINE.H_job == 1)
                                clipPaint(skillEffectImg[7], 4, HposX - 21, HposY - 35, 38, 35, 2);
                            else
                                clipPaint(skillEffectImg[8], 4, HposX - 23, HposY - 30, 42, 30, 2);
                        }
                    }
                }
                if (Hdirec == 0) {
                    g.setAlpha(120);
                    clipPaint(heroImg, 33, HposX, HposY + 10, 30, 36, Hdirec + 28);
                    clipPaint(heroImg, 33, HposX, HposY + 20, 30, 36, Hdirec + 28);
                    g.setAlpha(255);
                }
                break;
            case 6:
                // Frame 0 is the standing pose; from frame 1 on, cell HFrame - 1 is cut from
                // Img[0] in 26 by 81 cells, so the current Img[0] must be a sheet of that cell
                // size.
                if (HFrame < 1)
                    clipPaint(heroImg, 33, HposX, HposY, 30, 36, Hdirec + 32);
                else
                    clipPaint(Img[0], 4, HposX - 16, HposY - 63, 26, 81, HFrame - 1);
                break;
        }

        if (MAIN.ENGINE.hreo_buffState != 0)
            show_heroBuff(MAIN.ENGINE.hreo_buffState, HposX, HposY);
        if (MAIN.ENGINE.H_state != 0)
            show_heroState(MAIN.ENGINE.H_state, MAIN.ENGINE.stateImgFrame, HposX, HposY);
        if (MAIN.ENGINE.damageEffecFrame > -1)
            show_heroEffect(HposX, HposY);
        if (MAIN.ENGINE.levelup_Frame > 0)
            show_levelup(HposX, HposY);

        // On maps 23, 29 and 37 the boss's skill effects are drawn last, over the hero.
        if (MAIN.ENGINE.mapNum == 23 || MAIN.ENGINE.mapNum == 29 || MAIN.ENGINE.mapNum == 37)
            mon_skill(MAIN.ENGINE.MONSTER);
    }


    /**
     * Draws the attack pose from row Hdirec + HBstate, and on frame 1 the slash effect. Its size
     * is the job's pair in size (job 0 33 by 42, job 1 36 by 38, job 2 22 by 33) and its offset
     * and effect cell come from row Hdirec + mCount * 4 of motion. No effect is drawn for the
     * third swing (mCount 2), nor when HBstate is 8 for jobs other than 0.
     */
    public void hero_battle(int HBstate, int Hdirec, int HFrame, int HposX, int HposY, byte[][] motion, int mCount) {
        clipPaint(heroImg, 33, HposX, HposY, 30, 36,
                arr_heroFrame[Hdirec + HBstate][HFrame]);
        if (HFrame == 1) {
            byte size[] = {33, 42, 36, 38, 22, 33};
            if (mCount != 2 && (HBstate != 8 || MAIN.ENGINE.H_job == 0)) {
                if (HFrame == 1)
                    h_bEffec(motion[Hdirec + mCount * 4][0], motion[Hdirec + mCount * 4][1],
                            size[MAIN.ENGINE.H_job * 2], size[MAIN.ENGINE.H_job * 2 + 1], Hdirec + mCount * 4);
            }
        }
    }

    /**
     * Job 0's third swing: body as in hero_battle, then on frame 1 effect cell Hdirec + 8 (33 by
     * 42) at the fixed offset tmpImg[Hdirec].
     */
    public void hero_battle1(int HBstate, int Hdirec, int HFrame, int HposX, int HposY, byte[][] motion, int mCount) {
        byte tmpImg[][] = {{-11, -45}, {-10, -43}, {-31, -28}, {-6, -28}};
        clipPaint(heroImg, 33, HposX, HposY, 30, 36,
                arr_heroFrame[Hdirec + HBstate][HFrame]);
        if (HFrame == 1) {
            h_bEffec(tmpImg[Hdirec][0], tmpImg[Hdirec][1], 33, 42, Hdirec + 8);
        }
    }

    /**
     * posX and posY are offsets from the hero's world position (plus shake) to the top-left of the
     * effect cell, since the anchor is 4.
     */
    public void h_bEffec(int posX, int posY, int cW, int cH, int num) {
        clipPaint(this.effectImg, 4, MAIN.ENGINE.heroPos_X + posX + vi_X,
                MAIN.ENGINE.heroPos_Y + posY + vi_Y, cW, cH, num);
    }

    /**
     * Loads the effect slots listed at etcImg (buff and level-up slots are filled later on demand)
     * and then the hero sheets through loadMImg.
     */
    public void load_effectImg() {
        loadImg(etcImg, 0, 1, "etc_", 0);
        loadImg(etcImg, 2, 3, "dNum_", 1);
        loadImg(etcImg, 3, 4, "Ditem_", 0);
        loadImg(etcImg, 9, 10, "buff_", 6);
        loadImg(etcImg, 10, 13, "heroState_", 0);
        loadImg(etcImg, 14, 21, "Deffect_", 0);
        loadMImg();
    }

    /**
     * Skills 5, 6, 7 and 9 first drop skill slots 0 to 6. Jobs 1 and 2 then load their base sheet
     * into slot 0, and the skill's own sheets go into the listed slots with matching file numbers;
     * e.g. skill 9 loads sEffect1_5 and sEffect1_6 into slots 5 and 6. Numbers without a case load
     * only the base sheet of jobs 1 and 2.
     */
    public void loadSImg(int num) {
        if (num == 5 || num == 6 || num == 7 || num == 9) {
            for (int i = 0; i < 7; i++)
                skillEffectImg[i] = null;
        }

        if (MAIN.ENGINE.H_job == 1)
            loadImg(skillEffectImg, 0, 1, "sEffect1_", 0);
        else if (MAIN.ENGINE.H_job == 2)
            loadImg(skillEffectImg, 0, 1, "sEffect2_", 0);

        switch (num) {
            case 2:
                loadImg(skillEffectImg, 0, 2, "sEffect0_", 0);
                break;
            case 3:
                loadImg(skillEffectImg, 2, 4, "sEffect0_", 2);
                break;
            case 4:
                loadImg(skillEffectImg, 4, 5, "sEffect0_", 4);
                break;
            case 5:
                loadImg(skillEffectImg, 1, 2, "sEffect1_", 1);
                break;
            case 6:
                loadImg(skillEffectImg, 3, 4, "sEffect1_", 3);
                break;
            case 7:
                loadImg(skillEffectImg, 2, 3, "sEffect1_", 2);
                break;
            case 8:
                loadImg(skillEffectImg, 4, 5, "sEffect1_", 4);
                break;
            case 9:
                loadImg(skillEffectImg, 5, 7, "sEffect1_", 5);
                break;
            case 10:
                loadImg(skillEffectImg, 1, 2, "sEffect2_", 1);
                break;
            case 11:
                loadImg(skillEffectImg, 2, 3, "sEffect2_", 2);
                break;
            case 12:
                loadImg(skillEffectImg, 3, 4, "sEffect2_", 3);
                break;
            case 13:
                loadImg(skillEffectImg, 4, 6, "sEffect2_", 4);
                break;
            case 14:
                loadImg(skillEffectImg, 6, 8, "sEffect2_", 6);
                break;
        }
    }

    /**
     * Forgets the slots loadSImg filled for the same skill; for skills 5, 6, 7 and 9 only slot 0
     * is dropped, and the others stay until the next loadSImg clears them.
     */
    public void unloadSImg(int num) {
        switch (num) {
            case 2:
            case 3:
            case 4:
                for (int i = 0; i < 5; i++) skillEffectImg[i] = null;
                break;
            case 5:
            case 6:
            case 7:
            case 9:
                skillEffectImg[0] = null;
                break;
            case 8:
                for (int i = 0; i < 7; i++) skillEffectImg[i] = null;
                break;
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
                for (int i = 0; i < 8; i++) skillEffectImg[i] = null;
                break;
        }
    }

    /**
     * Loads only what is still null, so repeated calls load nothing twice: the current job's
     * charge sprite (slot 5, 7 or 8), the hero sheet job_<job>, the attack effect jobEffect_<job>
     * and, for jobs 1 and 2, the projectile sheet jobEffect_<job+2>; e.g. job 2 uses jobEffect_2
     * and jobEffect_4.
     */
    public void loadMImg() {
        if (MAIN.ENGINE.H_job == 0 && skillEffectImg[5] == null)
            loadImg(skillEffectImg, 5, 6, "sEffect0_", 5);
        else if (MAIN.ENGINE.H_job == 1 && skillEffectImg[7] == null)
            loadImg(skillEffectImg, 7, 8, "sEffect1_", 7);
        else if (MAIN.ENGINE.H_job == 2 && skillEffectImg[8] == null)
            loadImg(skillEffectImg, 8, 9, "sEffect2_", 8);

        if (heroImg == null) heroImg = Image.createImage("job_" + MAIN.ENGINE.H_job);
        if (effectImg == null) effectImg = Image.createImage("jobEffect_" + MAIN.ENGINE.H_job);
        if (MAIN.ENGINE.H_job != 0) {
            if (longAtkImg == null)
                longAtkImg = Image.createImage("jobEffect_" + (MAIN.ENGINE.H_job + 2));
        }
    }

    /**
     * Only Img[0] is reloaded with tel_0; Img[1] is dropped and the other slots keep the current
     * state's images.
     */
    public void loadTelImg() {
        Img[1] = null;
        loadImg(Img, 0, 1, "tel_", 0);
    }

    /**
     * Forgets the job sheets; the hero sheet is kept on maps 0 and 38 and when type is 1, so only
     * those cases avoid reloading it through loadMImg.
     */
    public void unloadMImg(int type) {
        if (MAIN.ENGINE.mapNum != 0 && MAIN.ENGINE.mapNum != 38 && type != 1) heroImg = null;
        if (MAIN.ENGINE.H_job == 0) skillEffectImg[5] = null;
        else if (MAIN.ENGINE.H_job == 1) skillEffectImg[7] = null;
        else if (MAIN.ENGINE.H_job == 2) skillEffectImg[8] = null;
        effectImg = null;
        longAtkImg = null;
    }

    /**
     * Only one buff sheet is kept: slots 4 to 8 are cleared and buff num goes into slot num + 3,
     * the slot show_heroBuff reads for state num; e.g. num 2 loads buff_2 into etcImg[5].
     */
    public void loadbuffImg(int num) {
        for (int i = 4; i < 9; i++) {
            etcImg[i] = null;
        }
        loadImg(etcImg, num + 3, num + 4, "buff_", num);
    }

    /**
     * Reloads the level-up sheet into slot 13; show_levelup drops it when its countdown reaches 0.
     */
    public void loadlvup() {
        if (etcImg[13] != null) etcImg[13] = null;
        loadImg(etcImg, 13, 14, "lvup_", 0);
    }

    /**
     * Recycles and clears every effect and skill slot, including the charge sprites and slot 9's
     * monster buff.
     */
    public void unload_effectImg() {
        recyclingBmps(etcImg);
        recyclingBmps(skillEffectImg);
        int i;
        for (i = 0; i < 21; i++) {
            etcImg[i] = null;
        }
        for (i = 0; i < 9; i++) {
            skillEffectImg[i] = null;
        }

    }

    /**
     * Recycles each non-null bitmap; a null array or entry is skipped. Callers null the slots
     * afterwards, since a recycled bitmap must not be drawn again.
     */
    private void recyclingBmps(Bitmap[] _bmps) {
        if (_bmps != null) {
            for (Bitmap bmp : _bmps) {
                if (bmp != null) {
                    recyclingBmp(bmp);
                }
            }
        }
    }

    private void recyclingBmp(Bitmap _bmp) {
        if (_bmp != null) {
            _bmp.recycle();
        }
    }

    /**
     * bState runs from 1 to 5: the sheet is etcImg[bState + 3] and the cell size column bState - 1
     * of tmpSize; e.g. bState 3 draws a 28 by 31 cell of etcImg[6], 2 px below the hero's foot.
     */
    public void show_heroBuff(int bState, int HposX, int HposY) {
        byte tmpSize[][] = {{22, 24, 28, 26, 28}, {17, 35, 31, 24, 13}};
        clipPaint(etcImg[bState + 3], 33, HposX, HposY + 2,
                tmpSize[0][bState - 1], tmpSize[1][bState - 1], MAIN.ENGINE.buff_imgFrame);
    }

    /**
     * Hstate 1 to 3 selects etcImg[10] to [12] and the cell size row Hstate - 1, drawn 31 px above
     * the foot; e.g. Hstate 2 uses 20 by 10 cells.
     */
    public void show_heroState(int Hstate, int HSFrame, int HposX, int HposY) {
        byte tmpSize[][] = {{12, 12}, {20, 10}, {12, 11}};
        clipPaint(etcImg[Hstate + 9], 33, HposX, HposY - 31,
                tmpSize[Hstate - 1][0], tmpSize[Hstate - 1][1], HSFrame);
    }

    /**
     * Each call draws one cell and counts damageEffecFrame down; show_hero stops calling once it
     * reaches -1, so a start value of n shows cells n to 0.
     */
    public void show_heroEffect(int HposX, int HposY) {
        clipPaint(etcImg[14], 3, HposX, HposY - 21, 21, 23, MAIN.ENGINE.damageEffecFrame);
        MAIN.ENGINE.damageEffecFrame--;
    }
   
    
	/**
     * 몬스터이펙트를 보여준다
     */
    public void show_monEffect(G_Monster Mon,int num,byte[] cH){
    	// dmgFrame counts down once per draw. At 2 the damage is captured into dm; while dm is
    	// above 0 the hit cell dmgFrame - 1, the critical mark and the digits are drawn, the
    	// digits rising 7 px per frame (tempY - 5, -12, -19 for frames 2, 1, 0). A damage of 0
    	// draws the miss mark etcImg[20]. Mon is MONSTER[num] when called from show_isPlay, so the
    	// checks after the decrement see the new value: at 0 the damage is taken from HP and
    	// cleared, at -1 the critical flag is reset.
    	if(Mon.dmgFrame>-1){
            if(Mon.dmgFrame==2)dm=Mon.Dmg;
            // tempY is the top of the monster's cell, its foot minus the cell height.
            int tempY=Mon.monPos_Y-cH[Mon.monImgNum];
            if(dm>0){
            	if(Mon.dmgFrame>0)clipPaint(etcImg[MAIN.ENGINE.effect_imgNum],3,Mon.monPos_X,tempY+cH[Mon.monImgNum]/3,25,25,Mon.dmgFrame-1);
    			if(MAIN.ENGINE.critical)g.drawImage(etcImg[19], Mon.monPos_X, tempY-28+Mon.dmgFrame*7,1);
    			showNumber(etcImg[2],dm, Mon.monPos_X, Mon.dmgFrame*7+(tempY-19), 0, 8,9, 1);
            }else{
            	if(Mon.dmgFrame==1)g.drawImage(etcImg[20], Mon.monPos_X, tempY-3,1);
            	else g.drawImage(etcImg[20], Mon.monPos_X, tempY-10,1);
            }
            MAIN.ENGINE.MONSTER[num].dmgFrame--;
            if(Mon.dmgFrame==0){
            	MAIN.ENGINE.MONSTER[num].current_Hp-=MAIN.ENGINE.MONSTER[num].Dmg;
            	MAIN.ENGINE.MONSTER[num].Dmg=0;
            }else if(Mon.dmgFrame==-1){
            	MAIN.ENGINE.critical=false;
            }
    	}
    }
    /**
     * 대화창 자동으로 끄고 상태 변이 
     */
    public void set_talkIsplay(){
    	// Takes the first matching case: maps 23, 29 and 37 start their talk states; map 38 during
    	// quest 13 in state 0 sets npc 2 and questRest[0], stands the hero, drops the effect
    	// sheets through unloadMImg and switches to MAINSTATE_TALK; night on maps 11, 12, 13, 15,
    	// 31 and 36 starts talk 11; otherwise the first unseen help entry among 0, 2 and 5 whose
    	// condition holds is shown.
    	if(MAIN.ENGINE.mapNum==23)MAIN.ENGINE.set_talkState(5);
    	else if(MAIN.ENGINE.mapNum==29)MAIN.ENGINE.set_talkState(7);
		else if(MAIN.ENGINE.mapNum==37)MAIN.ENGINE.set_talkState(9);
		else if(MAIN.ENGINE.mapNum==38&&MAIN.ENGINE.quest_Num==13&&MAIN.ENGINE.questState==0){
			MAIN.ENGINE.npcNum=2;MAIN.ENGINE.questRest[0]=1;
			MAIN.ENGINE.hero_State=0;unloadMImg(0);MAIN.ENGINE.talkkind=0;
			MAIN.setMainState(MAINSTATE_TALK);
		}
    	else if(!MAIN.ENGINE.nightNday&&(MAIN.ENGINE.mapNum==11||MAIN.ENGINE.mapNum==12
    			||MAIN.ENGINE.mapNum==13||MAIN.ENGINE.mapNum==15||MAIN.ENGINE.mapNum==31
    			||MAIN.ENGINE.mapNum==36))MAIN.ENGINE.set_talkState(11);
    	
    	else if(MAIN.ENGINE.gHelp[0]==0)MAIN.ENGINE.set_gHelp(0, 13);
    	else if(MAIN.ENGINE.gHelp[2]==0&&(MAIN.ENGINE.mapNum==0&&MAIN.ENGINE.quest_Num==1&&MAIN.ENGINE.questState==1))MAIN.ENGINE.set_gHelp(2, 15);
    	else if(MAIN.ENGINE.gHelp[5]==0){
    		// Help entry 5 is shown once any of the gates 4, 6, 8, 10 or 26 is registered; the
    		// gate numbers are one-based, so gate 4 is gate[3].
    		int [] telePortList={4,6,8,10,26};
			for(int i=0;i<5;i++){
				if(MAIN.ENGINE.gate[telePortList[i]-1]==1){
					MAIN.ENGINE.set_gHelp(5, 18);
					break;
				}
			}
    		
    	}
    	// Counting down here means the check for 7 in show_isPlay fires on a single frame.
    	MAIN.ENGINE.mapNameFrame--;
    }
    public void showMapName(){
    	MAIN.ENGINE.mapNameFrame--;
    }/**
     * 떨어진 아이템을 보여준다 (사라지기 직전에는 깜빡인다)
     */
	public void show_DItem(G_DItem[] item){
    	// Walks all 18 drop slots; a slot is live while delFrame is above 0. The item is skipped
    	// on even frames 2 to 12, so it flickers during its last 12 frames. Only slots 0 to 13
    	// count down here; slots 14 to 17 keep their delFrame. A slot reaching 0 is reset with
    	// reSetDitem. Item types are one-based, so type 1 draws cell 0.
    	for(int i=0;i<18;i++){
            if(item[i].delFrame>0){
                if(!(item[i].delFrame==2||item[i].delFrame==4||item[i].delFrame==6
                	||item[i].delFrame==8||item[i].delFrame==10||item[i].delFrame==12))
                    clipPaint(etcImg[3],33,item[i].posX+vi_X,item[i].posY+vi_Y,16,16,item[i].type-1);
                if(i<14)item[i].delFrame--;
                if(item[i].delFrame==0)item[i].reSetDitem();
            }
        }
    }
    /**
     * 레벨업효과 그려주자~
     */
    public void show_levelup(int HposX,int HposY){
    	// levelup_Frame runs from 6 down to 1 while drawing: 6 and 5 show cell 0, 4 and 3 cell 1,
    	// 2 and 1 cell 2; entry 0 is not reached because show_hero calls this only while the frame
    	// is above 0. At 0 the sheet slot is nulled, so loadlvup loads it afresh next time.
    	clipPaint(etcImg[13],33,HposX,HposY,30,40,new int[]{2,2,2,1,1,0,0}[MAIN.ENGINE.levelup_Frame]);
        MAIN.ENGINE.levelup_Frame--;
        if(MAIN.ENGINE.levelup_Frame==0)etcImg[13]=null;
    }
    /**
     * 낮밤을 보여준다
     * @param HposX
     * @param HposY
     */
    public void show_nightNday(int HposX,int HposY){
        // The mask interFaceImg[16] is drawn with its top-left 69 px left of and 74 px above the
        // hero's foot, and four half-black rectangles cover the screen left, right, above and
        // below it. E.g. hero at (160,120) with a 138 px mask: left strip 0 to 91, right strip
        // from 229, top strip 46 px high over the mask's columns.
        int Width=GameScreen.getScreenWidth() , Height=GameScreen.getScreenHeight();
        g.setAlpha(128);
        fillRectWithAlpha(0x80000000,0,0,HposX-69,Height);
        fillRectWithAlpha(0x80000000,HposX-69+interFaceImg[16].getWidth(),0,Width-(HposX-69+interFaceImg[16].getWidth()),Height);
        fillRectWithAlpha(0x80000000,HposX-69,0,interFaceImg[16].getWidth(),HposY-74);
        fillRectWithAlpha(0x80000000,HposX-69,HposY-74+interFaceImg[16].getHeight(),interFaceImg[16].getWidth(),Height-(HposY-74+interFaceImg[16].getHeight()));
        g.drawImage(interFaceImg[16],HposX-69,HposY-74,4);
        g.setAlpha(255);
    }
    /**
     * 원거리 공격을 보여준다
     */
    public void show_longAtk(){
        // The projectile is a centred 18 by 18 cell chosen by its direction.
        clipPaint(longAtkImg,3,MAIN.ENGINE.longAtk_X,MAIN.ENGINE.longAtk_Y,18,18,MAIN.ENGINE.longAtkDirection);
    }
    /**
     * 몬스터가 쐈따 원거리 공격!~
     */
    public void show_monLongAtk(G_Monster Mon){
    	clipPaint(monLongAktImg[Mon.monImgNum],3,Mon.longAtk_X,Mon.longAtk_Y,18,18,Mon.longAtkDirection);
    }     
    /**
     * 출현할 몬스터의 이미지를 불러온다
     */
    public void load_monsterImg(byte[] mon){
        // mon[0] and mon[1] are the two monster types on the map, used as indexes 0 to 30 into
        // three tables: arrMonImg gives the sheet number and monCw/monCh the cell size. E.g. type
        // 9 loads mon_7 with 30 by 34 cells. Each row of longMon pairs two types that fire
        // projectiles; a matching species gets monlong<row>_0 in its slot. The sizes written to
        // the engine reach show_Monster as cW and cH.
        final byte[] arrMonImg={0,1,2,3,4,5,6,0,5,7,4,8,9,7,15,10,
        		11,12,20,7,16,12,10,19,17,18,11,0,0,0,5};
        final byte[] monCw={28,33,28,36,28,28,28,28,28,30,28,33,27,30,36,39,
        		28,29,27,30,33,29,39,28,28,33,28,0,0,0,28};
        final byte[] monCh={28,28,40,39,29,38,37,28,38,34,29,34,45,34,38,36,
        		28,34,45,34,27,34,36,40,37,34,28,0,0,0,38};
        MAIN.ENGINE.mon_cW[0]=monCw[mon[0]];MAIN.ENGINE.mon_cW[1]=monCw[mon[1]];
        MAIN.ENGINE.mon_cH[0]=monCh[mon[0]];MAIN.ENGINE.mon_cH[1]=monCh[mon[1]];
        monImg[0]=Image.createImage("mon_"+arrMonImg[mon[0]]);
        monImg[1]=Image.createImage("mon_"+arrMonImg[mon[1]]);
        loadImg(monImg,2,3,"monDie_",0);
        final byte[][] longMon={{4,10},{6,24},{11,25},{12,18},{15,22}};
        for(int i=0;i<5;i++){
            if(mon[0]==longMon[i][0]||mon[0]==longMon[i][1]){
            	loadImg(monLongAktImg,0,1,"monlong"+i+"_",0);
            }else if(mon[1]==longMon[i][0]||mon[1]==longMon[i][1]){
            	loadImg(monLongAktImg,1,2,"monlong"+i+"_",0);
            }
        }
    }
    /**
     * Boss sheets replace the species slots: type 0 puts mon_13 into slot 0, mon13Effect_0 into
     * slot 1 and a skill effect into slot 3 (sEffect1_4 on map 23, otherwise sEffect2_2) with 39
     * by 42 cells; type 1 puts mon_14 with 60 by 60 cells and sEffect2_5 into slot 1. Only slot
     * 0's size is set, so only a boss drawn with monImgNum 0 gets the boss cell size.
     */
    public void load_bossImg(int type){
        if(type==0){
            if(MAIN.ENGINE.mapNum==23){monImg[3]=Image.createImage("sEffect1_4");
            }else monImg[3]=Image.createImage("sEffect2_2");
            monImg[0]=Image.createImage("mon_"+13);
            monImg[1]=Image.createImage("mon13Effect_0");
            loadImg(monImg,2,3,"monDie_",0);
            MAIN.ENGINE.mon_cW[0]=39;
            MAIN.ENGINE.mon_cH[0]=42;
        }else{
            monImg[0]=Image.createImage("mon_"+14);
            loadImg(monImg,1,2,"sEffect2_",5);
            loadImg(monImg,2,3,"monDie_",0);
            MAIN.ENGINE.mon_cW[0]=60;
            MAIN.ENGINE.mon_cH[0]=60;
        }
    }
    public void unload_monsterImg(){
        recyclingBmps(monImg);
    	recyclingBmps(monLongAktImg);
        for(int i=0;i<4;i++)monImg[i]=null;
        for(int i=0;i<2;i++)monLongAktImg[i]=null;
    }
    /**
     * 몬스터를 보여주자~(상태에 따른)
     * @param Mon 검사할 몬스터
     * @param num 출현된 몬스터 번호
     * @param cW
     * @param cH
     */
    public void show_Monster(G_Monster Mon,int num,byte[] cW,byte[] cH){
        if(Mon.unickMon){///버프
	        clipPaint(etcImg[9],33,Mon.monPos_X+vi_X,Mon.monPos_Y+vi_Y+4,33,13,MAIN.ENGINE.monBuffFrame);
	    }///장거리 공격
        if(Mon.isLongAtk)show_monLongAtk(Mon);///각 상태
        switch(Mon.mon_State){
        case 0:case 1:case 2:case 3:case 6:case 9://기본
            monShow(Mon,cW,cH,arr_monFrame,0);
            break;
        case 5://화상
            monShow(Mon,cW,cH,arr_monFrame,8);
            break;
        case 4://맹독
            monShow(Mon,cW,cH,arr_monFrame,4);
            break;
        case 7://얼음
            // Frozen monsters are drawn from the monDie_ sheet in slot 2 with 37 by 26 cells,
            // whatever their species.
            clipPaint(monImg[2],33,Mon.monPos_X+vi_X,Mon.monPos_Y+vi_Y,37,26,Mon.monImg_Frame);   
            break;
        case 8://화염방사
            // The body uses frameTable0, which has only frames 0 and 1, so it is drawn for those
            // frames only; from frame 1 the flame from slot 1 is drawn 21 px higher with cell
            // monImg_Frame - 1.
            byte[][] frameTable0 = new byte[][] {
            		{0,12},
            		{2,14},
            		{4,16},
            		{6,18} };
            if(Mon.monImg_Frame<2)monShow(Mon,cW,cH,frameTable0,0);//몬스터
            if(Mon.monImg_Frame>=1)
                clipPaint(monImg[1],3,Mon.monPos_X+vi_X,Mon.monPos_Y+vi_Y-21,28,34,Mon.monImg_Frame-1);
            break;
        case 10://석화
        case 12://장풍
        case 13://레이져
            byte[][] frameTable3 = new byte[][] {
            		{0,12,12,13,13,13,13,13,13,13},
            		{2,14,14,15,15,15,15,15,15,15},
            		{4,16,16,17,17,17,17,17,17,17},
            		{6,18,18,19,19,19,19,19,19,19} };
            // For state 12, rings of mRateSkill pillars spread with the frame: from frame 4 the
            // ones at 20 to 30 px, from 5 at 40 to 50, from 6 at 60 to 70, each lasting two
            // frames. Pillars above the monster are drawn before the body and those below and to
            // the sides after it. E.g. at frame 5 the first ring shows cell 1 and the second cell
            // 0.
            int frame=Mon.monImg_Frame;
            if(Mon.mon_State==12){
            	if(frame>3)mRateSkill(0,-30,frame-4);
            	if(frame>4)mRateSkill(0,-50,frame-5);
            	if(frame>5)mRateSkill(0,-70,frame-6);
            }
            monShow(Mon,cW,cH,frameTable3,0);
            if(Mon.mon_State==12){
            	if(Mon.monImg_Frame>3){
            		mRateSkill(0,20,frame-4);mRateSkill(30,0,frame-4);mRateSkill(-30,0,frame-4);
            	}
            	if(frame>4){
            		mRateSkill(0,40,frame-5);mRateSkill(50,0,frame-5);mRateSkill(-50,0,frame-5);
            	}
            	if(frame>5){
            		mRateSkill(0,60,frame-6);mRateSkill(70,0,frame-6);mRateSkill(-70,0,frame-6);
            	}
            }
            break;
        case 11://지옥소환
            byte[][] frameTable2 = new byte[][] {
            		{0,8,8,8,8,8,8,8,8,8},
            		{2,9,9,9,9,9,9,9,9,9},
            		{4,10,10,10,10,10,10,10,10,10},
            		{6,11,11,11,11,11,11,11,11,11} };
        	monShow(Mon,cW,cH,frameTable2,0);  
        	break;
    	}
        // For job 1's skill 6, every monster gets an effect over its head, cycling cells 0 to 2
        // for skill frames 3 to 5 and again for 6 to 8; after frame 8 monsters in state 0 or 1
        // with showskill6 set get the marker from etcImg[0].
        if(MAIN.ENGINE.H_job==1&&MAIN.ENGINE.hero_State==4&&MAIN.ENGINE.skill_State==6){
        	if(MAIN.ENGINE.skillFrame>2&&MAIN.ENGINE.skillFrame<6){
            	clipPaint(skillEffectImg[3],1,Mon.monPos_X,Mon.monPos_Y-cH[Mon.monImgNum]-28,37,54,MAIN.ENGINE.skillFrame-3);
            }else if(MAIN.ENGINE.skillFrame>5&&MAIN.ENGINE.skillFrame<9){
            	clipPaint(skillEffectImg[3],1,Mon.monPos_X,Mon.monPos_Y-cH[Mon.monImgNum]-28,37,54,MAIN.ENGINE.skillFrame-6);
            }
            if(Mon.mon_State==0||Mon.mon_State==1){
	            if(Mon.showskill6&&MAIN.ENGINE.skillFrame>8)g.drawImage(etcImg[0], Mon.monPos_X,Mon.monPos_Y-cH[Mon.monImgNum],33);
            }
        }
        // State 6 adds an icon from etcImg[11] above the head, cycling its three cells with
        // monStateFrame.
        if(Mon.mon_State==6)clipPaint(etcImg[11],33,Mon.monPos_X+vi_X,Mon.monPos_Y+vi_Y-cH[Mon.monImgNum]+5,20,10,Mon.monStateFrame%3);
        // Frozen monsters (state 7) skip show_monEffect, so their damage display and HP deduction
        // wait until they leave that state.
        if(Mon.mon_State!=7)show_monEffect(Mon,num,cH);
    }
    /**
     * Pillars are placed relative to MONSTER[0] and only frames 0 and 1 are drawn, so callers pass
     * ever larger frames to end a pillar.
     */
    public void mRateSkill(int posX,int posY,int frame){
    	if(frame<=1)clipPaint(monImg[3],33,MAIN.ENGINE.MONSTER[0].monPos_X+posX+vi_X,MAIN.ENGINE.MONSTER[0].monPos_Y+posY+vi_Y,34,84,frame);  
    }
    /**
     * Same two-frame pillar, centred on the hero's foot.
     */
    public void mRateSkill2(int frame){
    	if(frame<=1)clipPaint(monImg[3],33,MAIN.ENGINE.heroPos_X+vi_X,MAIN.ENGINE.heroPos_Y+vi_Y,34,84,frame);  
    }
    /**
     * The cell is arr[direction + num][monImg_Frame]; num offsets into the poisoned or burning
     * rows of arr_monFrame, e.g. direction 3 with num 4 reads row 7.
     */
    public void monShow(G_Monster Mon,byte[] cW,byte[] cH,byte[][] arr,int num){
    	clipPaint(monImg[Mon.monImgNum],33,Mon.monPos_X+vi_X,Mon.monPos_Y+vi_Y,cW[Mon.monImgNum],cH[Mon.monImgNum],arr[Mon.mon_direction+num][Mon.monImg_Frame]);
    }
    /**
     * Three-frame flame on the hero; the y shift {3, -25, -42} raises it 28 and then 17 px, e.g.
     * posY 20 gives y = hero + 23, -5 and -22.
     */
    public void mHellSkill(int posX,int posY,int frame){
    	if(frame<=2)clipPaint(monImg[1],33,MAIN.ENGINE.heroPos_X+posX+vi_X,MAIN.ENGINE.heroPos_Y+posY+vi_Y+new int[]{3,-25,-42}[frame],25,47,frame);  
    }///몬슨 스킬
    /**
     * Boss skills aimed at the hero, timed by MONSTER[0]'s frame: state 10 plays cells 0 to 2 for
     * frames 3 to 5 and restarts from frame 6, state 11 spreads staggered flames through
     * mHellSkill, state 13 starts a pillar at frames 4, 6 and 8.
     */
    public void mon_skill(G_Monster[] Mon){
    	int frame=Mon[0].monImg_Frame;
    	if(Mon[0].mon_State==10){
    		if((frame>=3)&&(frame<6))clipPaint(monImg[3],33,MAIN.ENGINE.heroPos_X+vi_X,MAIN.ENGINE.heroPos_Y+vi_Y,40,30,frame-3);
    		else if(frame>=6)clipPaint(monImg[3],33,MAIN.ENGINE.heroPos_X+vi_X,MAIN.ENGINE.heroPos_Y+vi_Y,40,30,frame-6);
    	}else if(Mon[0].mon_State==11){
    		if(frame>3)mHellSkill(0,20,frame-4);
    		if(frame>4){
    			mHellSkill(15,20,frame-5);mHellSkill(-15,20,frame-5);
    		}
    		if(frame>5){
    			mHellSkill(0,0,frame-6);mHellSkill(0,10,frame-6);
    		}
    		if(frame>6){
    			mHellSkill(10,20,frame-7);mHellSkill(-10,20,frame-7);mHellSkill(0,30,frame-7);
    		}
    	}
    	else if(Mon[0].mon_State==13){
    		if(frame>3)mRateSkill2(frame-4);
    		if(frame>5)mRateSkill2(frame-6);
    		if(frame>7)mRateSkill2(frame-8);
    	}
    }
    /**
     * Draws hero cell num at the hero's world position plus shake, bottom-centre anchored like
     * show_hero.
     */
    public void s_hero(int num){
    	clipPaint(heroImg,33,MAIN.ENGINE.heroPos_X+vi_X,MAIN.ENGINE.heroPos_Y+vi_Y,30,36,num);
    }

	// Draws the hero and the effects of the current skill (MAIN.ENGINE.skill_State).
	// Hdirec is the facing direction (0-3), sFrame the frame of the skill animation.
	public void show_skill(int Hdirec, int sFrame, int HposX, int HposY)
	{
		// A frame of -1 is drawn as frame 0. Every case reads its pose table as [Hdirec][sFrame],
		// so sFrame must stay below the row length of the current skill's table.
		if (sFrame == -1)
		{
			sFrame = 0;
		}
		switch (MAIN.ENGINE.skill_State)
		{
			case 0:
			{
				byte[][] arrSkill_0 = {
						{12, 13, 20, 21},
						{14, 15, 22, 23},
						{16, 17, 24, 25},
						{18, 19, 26, 27}};
				// Two strikes: frame 1 uses the first-swing offset row Hdirec of j0_BEPos and
				// effect cell Hdirec, frame 3 the second-swing row Hdirec + 4.
				s_hero(arrSkill_0[Hdirec][sFrame]);
				if (sFrame == 1)
				{
					h_bEffec(j0_BEPos[Hdirec][0], j0_BEPos[Hdirec][1], 33, 42, Hdirec);
				}
				else if (sFrame == 3)
				{
					h_bEffec(j0_BEPos[Hdirec + 4][0], j0_BEPos[Hdirec + 4][1], 33, 42, Hdirec + 4);
				}
				break;
			}
			case 1:
			{
				byte[][] arrSkill_1 = {
						{28, 28, 28, 20, 21},
						{29, 29, 29, 22, 23},
						{30, 30, 30, 16, 17},
						{31, 31, 31, 26, 27}};
				s_hero(arrSkill_1[Hdirec][sFrame]);
				// tmp picks the offset row for frame 4: direction 2 uses its first-swing row 2,
				// the others their second-swing row, e.g. direction 1 reads row 5.
				int[] tmp = {4, 4, 0, 4};
				if (sFrame == 4)
				{
					h_bEffec(j0_BEPos[tmp[Hdirec] + Hdirec][0], j0_BEPos[tmp[Hdirec] + Hdirec][1], 33, 42,
							Hdirec + tmp[Hdirec]);
				}
				break;
			}
			case 2:
			{
				byte[][] arrSkill_2 = {
						{12, 12, 12, 13, 13, 13},
						{22, 22, 22, 23, 23, 23},
						{16, 16, 16, 17, 17, 17},
						{18, 18, 18, 19, 19, 19}};
				// After frame 2 the projectile from slot 1 moves 20 px per frame; s_Effec
				// subtracts the offsets from the hero position, so for direction 0 at frame 4 it
				// is drawn 40 px above the hero.
				if (sFrame > 2)
				{
					int[][] tmp2_0 = {
							{0, (sFrame - 2) * 20},
							{0, -(sFrame - 1) * 20},
							{(sFrame - 2) * 20, 5},
							{-(sFrame - 2) * 20, 5}};
					s_Effec(1, 33, tmp2_0[Hdirec][0], tmp2_0[Hdirec][1], 38, 39, Hdirec);
				}
				s_hero(arrSkill_2[Hdirec][sFrame]);
				// The charge cell from slot 0 shows for frames 0 to 2 at a per-direction offset,
				// drawn over the body.
				if (sFrame < 3)
				{
					int[][] tmp2_1 = {{18, 52}, {24, 51}, {7, 40}, {27, 41}};
					s_Effec(0, 4, tmp2_1[Hdirec][0], tmp2_1[Hdirec][1], 36, 33, sFrame);
				}
				break;
			}
			case 3:
			{
				byte[][] arrSkill_3 = {
						{18, 22, 24, 20, 21, 21},
						{24, 20, 18, 22, 23, 23},
						{20, 18, 22, 17, 16, 16},
						{22, 24, 13, 18, 19, 19}};
				// effects drawn behind the hero
				if (sFrame > 3)
				{
					switch (Hdirec)
					{
						case 0:
							if (sFrame == 4)
							{
								s_Effec(3, 4, 24, 36, 40, 32, 0);
							}
							else
							{
								s_Effec(3, 4, -3, 31, 40, 32, 1);
							}
							break;
						case 2:
							if (sFrame == 5)
							{
								s_Effec(3, 4, 32, 28, 40, 32, 5);
							}
							break;
						default:
							break;
					}
				}
				s_hero(arrSkill_3[Hdirec][sFrame]);
				if (sFrame < 4)
				{
					// Frames 0 to 3 draw the sweep from slot 2 centred on the hero's foot; frames
					// 4 and 5 switch to the per-direction bursts from slot 3.
					s_Effec(2, 33, 0, 0, 60, 34, sFrame);
				}
				// effects drawn in front of the hero
				if (sFrame > 3)
				{
					switch (Hdirec)
					{
						case 1:
							if (sFrame == 4)
							{
								s_Effec(3, 4, 0, 45, 40, 32, 2);
							}
							else
							{
								s_Effec(3, 4, 19, 23, 40, 32, 3);
							}
							break;
						case 2:
							if (sFrame == 4)
							{
								s_Effec(3, 4, 33, 21, 40, 32, 4);
							}
							break;
						case 3:
							if (sFrame == 4)
							{
								s_Effec(3, 4, 5, 42, 40, 32, 6);
							}
							else
							{
								s_Effec(3, 4, 14, 33, 40, 32, 7);
							}
							break;
						default:
							break;
					}
				}
				break;
			}
			case 4:
			{
				byte[][] arrSkill_4 = {
						{20, 13, 20, 21, 24, 21, 18, 21, 20, 12, 21, 13, 28, 28, 28, 20, 21},
						{14, 15, 22, 21, 24, 15, 18, 21, 14, 15, 16, 15, 29, 29, 29, 22, 23},
						{16, 17, 25, 16, 24, 16, 21, 24, 17, 16, 25, 24, 30, 30, 30, 16, 17},
						{27, 26, 27, 26, 19, 13, 18, 19, 26, 27, 19, 26, 31, 31, 31, 18, 19}};
				byte[][] arrEffeImg_Num = {
						{0, 1, 2, 0, 10, 3, 2, 0, 2, 10, 3, 4},
						{0, 1, 7, 0, 10, 11, 9, 0, 6, 2, 11, 6},
						{4, 10, 5, 2, 6, 10, 4, 0, 6, 10, 4, 6},
						{7, 11, 8, 3, 1, 7, 3, 9, 3, 7, 9, 3}};
				byte[][] arrEffeImg_X = {
						{20, 15, 29, 19, 15, 11, 26, 17, 29, 16, 6, 25},
						{23, 16, 22, 20, 14, 10, 22, 21, 25, 22, 13, 25},
						{27, 23, 32, 22, 28, 15, 28, 20, 22, 15, 27, 23},
						{12, 12, 3, 10, 14, 18, 9, 22, 11, 15, 17, 11}};
				byte[][] arrEffeImg_Y = {
						{42, 36, 36, 42, 44, 45, 39, 41, 37, 46, 43, 33},
						{42, 32, 36, 41, 47, 35, 36, 42, 36, 35, 37, 30},
						{39, 45, 31, 44, 33, 53, 38, 47, 31, 53, 35, 33},
						{31, 40, 33, 49, 34, 33, 45, 28, 47, 37, 27, 48}};
				// Frames 0 to 11 draw one burst per frame from slot 4, with position and cell from
				// the three tables at [Hdirec][sFrame]; direction 0 draws them behind the body,
				// the others in front. Frames 12 and up add a translucent copy of the pose offset
				// by 10 px, and frame 16 adds a final burst.
				switch (Hdirec)
				{
					case 0:
						if (sFrame < 12)
						{
							s_Effec(4, 4, arrEffeImg_X[Hdirec][sFrame], arrEffeImg_Y[Hdirec][sFrame], 47, 40,
									arrEffeImg_Num[Hdirec][sFrame]);
						}
						else if (sFrame == 16)
						{
							s_Effec(4, 4, 14, 35, 47, 40, 7);
						}
						break;
					case 1:
					case 2:
					case 3:
						// translucent afterimage behind the hero
						if (sFrame >= 12)
						{
							g.setAlpha(120);
							if (Hdirec == 1)
							{
								clipPaint(heroImg, 33, HposX, HposY - 10, 30, 36, arrSkill_4[Hdirec][sFrame]);
							}
							else if (Hdirec == 2)
							{
								clipPaint(heroImg, 33, HposX + 10, HposY, 30, 36, arrSkill_4[Hdirec][sFrame]);
							}
							else if (Hdirec == 3)
							{
								clipPaint(heroImg, 33, HposX - 10, HposY, 30, 36, arrSkill_4[Hdirec][sFrame]);
							}
							g.setAlpha(255);
						}
						break;
					default:
						break;
				}
				s_hero(arrSkill_4[Hdirec][sFrame]);
				switch (Hdirec)
				{
					case 0:
						// translucent afterimage in front of the hero
						if (sFrame >= 12)
						{
							g.setAlpha(120);
							clipPaint(heroImg, 33, HposX, HposY + 10, 30, 36, arrSkill_4[Hdirec][sFrame]);
							g.setAlpha(255);
						}
						break;
					case 1:
					case 2:
					case 3:
						if (sFrame < 12)
						{
							s_Effec(4, 4, arrEffeImg_X[Hdirec][sFrame], arrEffeImg_Y[Hdirec][sFrame], 47, 40,
									arrEffeImg_Num[Hdirec][sFrame]);
						}
						else if (sFrame == 16)
						{
							if (Hdirec == 1)
							{
								s_Effec(4, 4, 22, 30, 47, 40, 9);
							}
							else if (Hdirec == 2)
							{
								s_Effec(4, 4, 32, 27, 47, 40, 6);
							}
							else if (Hdirec == 3)
							{
								s_Effec(4, 4, 15, 27, 47, 40, 9);
							}
						}
						break;
					default:
						break;
				}
				break;
			}
			case 5:
			{
				byte[][] arrSkill_5 = {
						{20, 20, 20, 21, 21},
						{22, 22, 22, 23, 23},
						{24, 24, 24, 25, 25},
						{26, 26, 26, 27, 27}};
				// s_job draws the cast effect for frames 0 to 2 around the pose taken from
				// arrSkill_5.
				s_job(sFrame, Hdirec, arrSkill_5[Hdirec][sFrame]);
				break;
			}
			case 6:
			{
				byte[][] arrSkill_7 = {
						{20, 20, 20, 12, 13, 28, 28, 28, 28, 28, 28},
						{22, 22, 22, 14, 15, 29, 29, 29, 29, 29, 29},
						{24, 24, 24, 16, 17, 30, 30, 30, 30, 30, 30},
						{26, 26, 26, 18, 19, 31, 31, 31, 31, 31, 31}};
				s_hero(arrSkill_7[Hdirec][sFrame]);
				// The slot 0 effect cycles cells 0 to 2 three times over frames 0 to 8, anchored
				// 18 px above the foot; frames 9 and 10 show the pose only.
				if (sFrame < 3)
				{
					s_Effec(0, 3, 0, 18, 59, 49, sFrame);
				}
				else if (sFrame < 6)
				{
					s_Effec(0, 3, 0, 18, 59, 49, sFrame - 3);
				}
				else if (sFrame < 9)
				{
					s_Effec(0, 3, 0, 18, 59, 49, sFrame - 6);
				}
				break;
			}
			case 7:
			{
				byte[][] arrSkill_6 = {
						{20, 20, 20, 20, 21, 20, 21},
						{22, 22, 22, 22, 23, 22, 23},
						{24, 24, 24, 24, 25, 24, 25},
						{26, 26, 26, 26, 27, 26, 27}};
				s_job(sFrame, Hdirec, arrSkill_6[Hdirec][sFrame]);
				break;
			}
			case 8:
			{
				byte[][] arrSkill_8 = {
						{20, 20, 20, 12, 13, 28, 28, 28, 28, 28, 28},
						{22, 22, 22, 14, 15, 29, 29, 29, 29, 29, 29},
						{24, 24, 24, 16, 17, 30, 30, 30, 30, 30, 30},
						{26, 26, 26, 18, 19, 31, 31, 31, 31, 31, 31}};
				// tmp8_0 maps frames 4 to 10 to cells 0, 1, 2, 0, 1, 2, 3; during those frames one
				// burst is drawn behind the body and three in front at the offsets in tmp8_1.
				int[] tmp8_0 = {0, 1, 2, 0, 1, 2, 3};
				int[][] tmp8_1 = {{39, 34}, {18, 18}, {-11, 34}};
				if (sFrame >= 4 && sFrame < 11)
				{
					s_Effec(4, 4, 18, 49, 40, 30, tmp8_0[sFrame - 4]);
				}
				s_hero(arrSkill_8[Hdirec][sFrame]);
				if (sFrame < 3)
				{
					s_Effec(0, 3, 0, 18, 59, 49, sFrame);
				}
				else if (sFrame >= 4 && sFrame < 11)
				{
					for (int i = 0; i < 3; i++)
					{
						s_Effec(4, 4, tmp8_1[i][0], tmp8_1[i][1], 40, 30, tmp8_0[sFrame - 4]);
					}
				}
				break;
			}
			case 9:
			{
				byte[][] arrSkill_9 = {
						{20, 20, 20, 20, 20, 20, 21, 21},
						{22, 22, 22, 22, 22, 22, 23, 23},
						{25, 25, 25, 25, 25, 25, 25, 25},
						{26, 26, 26, 26, 26, 26, 27, 27}};
				byte[] arrEffeImg_Num_9 = {0, 1, 2, 0, 1, 2};
				byte[][] arrEffeImg_X_9 = {
						{45, 34, 28, 30, 30, 30},
						{41, 36, 31, 17, 26, 30},
						{33, 38, 40, 20, 33, 40},
						{27, 24, 18, 33, 24, 17}};
				byte[][] arrEffeImg_Y_9 = {
						{57, 58, 61, 42, 48, 59},
						{48, 43, 40, 39, 38, 38},
						{58, 52, 47, 47, 47, 47},
						{61, 57, 51, 50, 50, 50}};
				// Six bursts from slot 0 over frames 0 to 5, with per-direction positions and
				// cells 0, 1, 2 repeating; direction 0 draws them behind the body, the others in
				// front.
				switch (Hdirec)
				{
					case 0:
						if (sFrame < 6)
						{
							s_Effec(0, 4, arrEffeImg_X_9[Hdirec][sFrame], arrEffeImg_Y_9[Hdirec][sFrame], 59, 49,
									arrEffeImg_Num_9[sFrame]);
						}
						break;
					default:
						break;
				}
				s_hero(arrSkill_9[Hdirec][sFrame]);
				switch (Hdirec)
				{
					case 1:
					case 2:
					case 3:
						if (sFrame < 6)
						{
							s_Effec(0, 4, arrEffeImg_X_9[Hdirec][sFrame], arrEffeImg_Y_9[Hdirec][sFrame], 59, 49,
									arrEffeImg_Num_9[sFrame]);
						}
						break;
					default:
						break;
				}
				break;
			}
			case 10:
			{
				byte[][] arrSkill_10 = {
						{12, 12, 12, 12, 31, 29, 30, 21},
						{14, 14, 14, 14, 30, 28, 31, 23},
						{16, 16, 16, 16, 28, 31, 29, 25},
						{18, 18, 18, 18, 29, 30, 28, 27}};
				// job2_s draws the cast effect on frames 0 to 3; from frame 4 slot 1 plays from
				// cell 0, anchored 4 px above the foot.
				s_hero(arrSkill_10[Hdirec][sFrame]);
				job2_s(sFrame, Hdirec);
				if (sFrame > 3)
				{
					s_Effec(1, 33, 0, 4, 22, 40, sFrame - 4);
				}
				break;
			}
			case 11:
			{
				byte[][] arrSkill_11 = {
						{12, 12, 12, 12, 20, 21, 21, 21, 21, 21},
						{14, 14, 14, 14, 22, 23, 23, 23, 23, 23},
						{16, 16, 16, 16, 24, 25, 25, 25, 25, 25},
						{18, 18, 18, 18, 26, 27, 27, 27, 27, 27}};
				// Pillars from rateSkill appear one after another from frame 4; each stays two
				// frames because rateSkill draws only frames 0 and 1. E.g. at frame 5 the first
				// pillar shows cell 1 and the next two cell 0. Direction 0 draws them behind the
				// body, the other directions after it.
				switch (Hdirec)
				{
					case 0:
						if (sFrame > 3)
						{
							rateSkill(15, 15, sFrame - 4);
						}
						if (sFrame > 4)
						{
							rateSkill(8, 25, sFrame - 5);
							rateSkill(-12, 20, sFrame - 5);
						}
						if (sFrame > 5)
						{
							rateSkill(13, 40, sFrame - 6);
						}
						if (sFrame > 6)
						{
							rateSkill(0, 55, sFrame - 7);
							rateSkill(-18, 38, sFrame - 47);
						}
						if (sFrame > 7)
						{
							rateSkill(10, 30, sFrame - 8);
							rateSkill(-8, 10, sFrame - 8);
						}
						break;
					default:
						break;
				}
				s_hero(arrSkill_11[Hdirec][sFrame]);
				job2_s(sFrame, Hdirec);
				switch (Hdirec)
				{
					case 1:
						if (sFrame > 3)
						{
							rateSkill(15, -15, sFrame - 4);
						}
						if (sFrame > 4)
						{
							rateSkill(8, -25, sFrame - 5);
							rateSkill(-12, -20, sFrame - 5);
						}
						if (sFrame > 5)
						{
							rateSkill(13, -40, sFrame - 6);
						}
						if (sFrame > 6)
						{
							rateSkill(0, -55, sFrame - 7);
							rateSkill(-18, -38, sFrame - 47);
						}
						if (sFrame > 7)
						{
							rateSkill(10, -30, sFrame - 8);
							rateSkill(-8, -10, sFrame - 8);
						}
						break;
					case 2:
						if (sFrame > 3)
						{
							rateSkill(20, 5, sFrame - 4);
						}
						if (sFrame > 4)
						{
							rateSkill(29, 12, sFrame - 5);
							rateSkill(38, -13, sFrame - 5);
						}
						if (sFrame > 5)
						{
							rateSkill(30, -15, sFrame - 6);
						}
						if (sFrame > 6)
						{
							rateSkill(48, -12, sFrame - 7);
							rateSkill(22, 5, sFrame - 7);
						}
						if (sFrame > 7)
						{
							rateSkill(65, 13, sFrame - 8);
							rateSkill(55, -10, sFrame - 8);
						}
						break;
					case 3:
						if (sFrame > 3)
						{
							rateSkill(-20, 5, sFrame - 4);
						}
						if (sFrame > 4)
						{
							rateSkill(-29, 12, sFrame - 5);
							rateSkill(-38, -13, sFrame - 5);
						}
						if (sFrame > 5)
						{
							rateSkill(-30, -15, sFrame - 6);
						}
						if (sFrame > 6)
						{
							rateSkill(-48, -12, sFrame - 7);
							rateSkill(-22, 5, sFrame - 7);
						}
						if (sFrame > 7)
						{
							rateSkill(-65, 13, sFrame - 8);
							rateSkill(-55, -10, sFrame - 8);
						}
						break;
					default:
						break;
				}
				break;
			}
			case 12:
			{
				byte[][] arrSkill_12 = {
						{12, 13, 28, 28, 28, 28, 28, 28, 28, 28, 28},
						{14, 15, 29, 29, 29, 29, 29, 29, 29, 29, 29},
						{16, 17, 30, 30, 30, 30, 30, 30, 30, 30, 30},
						{18, 19, 31, 31, 31, 31, 31, 31, 31, 31, 31}};
				s_hero(arrSkill_12[Hdirec][sFrame]);
				// From frame 2 two effects run: slot 0 cycles the cells in tmp12_0 at a
				// per-direction offset, and slot 3 cycles cells 0 to 2, each lifted by its entry
				// in tmp12_2 (13, 5 or 3 px).
				if (sFrame > 1 && sFrame <= 10)
				{
					int[] tmp12_0 = {0, 1, 2, 3, 0, 1, 2, 3, 3};
					int[][] tmp12_1 = {{29, 44}, {6, 38}, {29, 45}, {3, 45}};
					s_Effec(0, 4, tmp12_1[Hdirec][0], tmp12_1[Hdirec][1], 37, 37, tmp12_0[sFrame - 2]);
				}
				if (sFrame > 1)
				{
					byte[] arrEffeImg_Num_12 = {0, 1, 2, 0, 1, 2, 0, 1, 2};
					int[] tmp12_2 = {13, 5, 3};
					s_Effec(3, 33, 0, tmp12_2[arrEffeImg_Num_12[sFrame - 2]], 22, 35, arrEffeImg_Num_12[sFrame - 2]);
				}
				break;
			}
			case 13:
			{
				byte[][] arrSkill_13 = {
						{12, 12, 12, 12, 20, 21, 12, 13, 13, 13, 13, 13, 13, 13, 13, 13},
						{14, 14, 14, 14, 22, 23, 14, 15, 15, 15, 15, 15, 15, 15, 15, 15},
						{16, 16, 16, 16, 24, 25, 16, 17, 17, 17, 17, 17, 17, 17, 17, 17},
						{18, 18, 18, 18, 26, 27, 18, 19, 19, 19, 19, 19, 19, 19, 19, 19}};
				// From frame 6 the image in slot 4 is drawn with its top-left 28 px left of and 26
				// px above the foot; flames from hellSkill start at staggered frames around the
				// hero, some painted before the body and some after.
				if (sFrame > 5)
				{
					g.drawImage(skillEffectImg[4], HposX - 28, HposY - 26, 4);
				}
				if (sFrame > 9)
				{
					hellSkill(0, 25, sFrame - 10);
				}
				if (sFrame > 10)
				{
					hellSkill(30, 8, sFrame - 11);
				}
				if (sFrame > 12)
				{
					hellSkill(0, 25, sFrame - 13);
				}
				if (sFrame > 13)
				{
					hellSkill(30, 8, sFrame - 14);
				}
				s_hero(arrSkill_13[Hdirec][sFrame]);
				job2_s(sFrame, Hdirec);
				if (sFrame > 7)
				{
					hellSkill(30, 8, sFrame - 8);
					hellSkill(-29, 8, sFrame - 8);
				}
				if (sFrame > 8)
				{
					hellSkill(16, -21, sFrame - 9);
				}
				if (sFrame > 9)
				{
					hellSkill(-15, -21, sFrame - 10);
				}
				if (sFrame > 10)
				{
					hellSkill(-29, -8, sFrame - 11);
				}
				if (sFrame > 11)
				{
					hellSkill(16, -21, sFrame - 12);
				}
				if (sFrame > 12)
				{
					hellSkill(-15, -21, sFrame - 13);
				}
				if (sFrame > 13)
				{
					hellSkill(16, -21, sFrame - 14);
					hellSkill(-29, -8, sFrame - 14);
				}
				break;
			}
			case 14:
			{
				byte[][] arrSkill_14 = {
						{12, 12, 12, 12, 20, 21, 12, 13, 13, 13, 13, 13, 13, 13},
						{14, 14, 14, 14, 22, 23, 14, 15, 15, 15, 15, 15, 15, 15},
						{16, 16, 16, 16, 24, 25, 16, 17, 17, 17, 17, 17, 17, 17},
						{18, 18, 18, 18, 26, 27, 18, 19, 19, 19, 19, 19, 19, 19}};
				int[][] tmp14_1 = {{16, 21}, {16, 22}, {22, 19}, {10, 19}};
				// Meteors from meteoSkill land at staggered frames from 6 on at fixed offsets,
				// some painted behind the body and some in front; frames 8 to 11 also draw a cast
				// effect from slot 0 at a per-direction offset.
				if (sFrame > 5)
				{
					meteoSkill(65, 55, sFrame - 6);
				}
				if (sFrame > 6)
				{
					meteoSkill(53, 0, sFrame - 7);
					meteoSkill(-58, 75, sFrame - 7);
				}
				if (sFrame > 7)
				{
					meteoSkill(-24, 40, sFrame - 8);
					meteoSkill(130, 0, sFrame - 8);
					meteoSkill(-140, -80, sFrame - 6);
				}
				if (sFrame > 8)
				{
					meteoSkill(89, 110, sFrame - 9);
					meteoSkill(-55, 30, sFrame - 9);
					meteoSkill(160, -60, sFrame - 6);
				}
				if (sFrame > 9)
				{
					meteoSkill(-19, 80, sFrame - 10);
					meteoSkill(53, 76, sFrame - 10);
					meteoSkill(-75, -105, sFrame - 10);
					meteoSkill(-120, 80, sFrame - 6);
				}
				s_hero(arrSkill_14[Hdirec][sFrame]);
				job2_s(sFrame, Hdirec);
				if (sFrame > 7 && sFrame < 12)
				{
					s_Effec(0, 4, tmp14_1[Hdirec][0], tmp14_1[Hdirec][1], 37, 37, sFrame - 8);
				}
				if (sFrame > 5)
				{
					meteoSkill(-94, -115, sFrame - 6);
					meteoSkill(69, -98, sFrame - 6);
				}
				if (sFrame > 6)
				{
					meteoSkill(-42, -20, sFrame - 7);
					meteoSkill(35, -47, sFrame - 7);
				}
				if (sFrame > 7)
				{
					meteoSkill(-94, -28, sFrame - 8);
					meteoSkill(150, 70, sFrame - 8);
				}
				if (sFrame > 8)
				{
					meteoSkill(-92, -110, sFrame - 9);
					meteoSkill(75, -98, sFrame - 9);
					meteoSkill(-150, 80, sFrame - 9);
					meteoSkill(150, 100, sFrame - 6);
				}
				if (sFrame > 9)
				{
					meteoSkill(-42, -20, sFrame - 10);
					meteoSkill(30, 0, sFrame - 10);
					meteoSkill(-69, -95, sFrame - 10);
				}
				break;
			}
			default:
				break;
		}
	}
 	
// -------------------------------------------- 스킬 및 특수 효과 장면들 --------------------------------------------
 	
 	// 스킬 모션
 	public void s_Effec(int num, int type, int posX, int posY, int cW, int cH, int frame){ // (스킬 이미지번호, 페말, 히어로에게서 떨어진 x축, 히어로에게서 떨어진 y축, 너비, 높이, 프레임)
 		// Offsets are subtracted from the hero's world position, so positive posX and posY move
 		// the effect left and up. A null slot is logged instead of drawn, so a skill whose sheet
 		// is not loaded shows only the hero.
 		if(skillEffectImg[num] != null)
 			clipPaint(skillEffectImg[num], type, MAIN.ENGINE.heroPos_X - posX + vi_X, MAIN.ENGINE.heroPos_Y - posY + vi_Y, cW, cH, frame);
 		else
 			Log.e("TCA", "GamePaint.s_Effec : skillEffectImg["+num+"] is null!!!!");
 	}
 
 	
 	// 직업 스킬 장면
 	public void s_job(int sFrame, int Hdirec, int num){ // 스킬 장면의 frame, 캐릭 방향, 스킬 번호
 		// Direction 0 draws the cast effect before the hero so the body covers it; directions 1 to
 		// 3 draw it after. Only frames 0 to 2 have an effect.
 		if(sFrame < 3){
 			switch(Hdirec){
 			case 0: s_Effec(0, 4, 30, 61, 59, 49, sFrame); break;
 			}
 		}
 		s_hero(num);
 		if(sFrame < 3){
 			switch(Hdirec){
 			case 1: s_Effec(0, 4, 30, 34, 59, 49, sFrame); break;
 			case 2: s_Effec(0, 4, 41, 46, 59, 49, sFrame); break;
 			case 3: s_Effec(0, 4, 18, 49, 59, 49, sFrame); break;
 			}
 		}
 	}
 	
 	// 2차 직업 스킬장면
 	public void job2_s(int sFrame, int Hdirec){ // 스킬 장면의 frame, 캐릭 방향
 		// Frames 0 to 3 of the shared second-job cast effect, placed per direction from tmp.
 		int[][] tmp = {{22, 36}, {20, 50}, {3, 39}, {29, 48}}; // 4방향 x,y좌표
 		if(sFrame < 4)
 			s_Effec(0, 4, tmp[Hdirec][0], tmp[Hdirec][1], 37, 37, sFrame);
 	}
 	
 	// Bash(충격강타)
 	public void rateSkill(int posX, int posY, int frame){
 		// A pillar lives for two frames; callers pass frame counts that keep growing, and frames
 		// above 1 draw nothing.
 		if(frame <= 1)
 			s_Effec(2, 33, posX, posY, 34, 84, frame);
 	}
 	
 	// Hell Strike
 	public void hellSkill(int posX, int posY, int frame){
 		// moveCoordinate is subtracted from posY and s_Effec subtracts posY again, so the flame
 		// moves by +3, -25 and -42 px in screen y: with posY 25 it is drawn at hero - 22, hero -
 		// 50 and hero - 67.
 		if(frame <= 2){
 			final int[] moveCoordinate = {3, -25, -42};
 			s_Effec(5, 33, posX, posY - moveCoordinate[frame], 25, 47, frame);
 		}
 	}
 	
 	// Meteo Strike
 	public void meteoSkill(int posX, int posY, int frame){ // 몬스터 중앙 X좌표, 몬스터 중앙 Y좌표, frame
 	    // Frames 0 to 2 draw the falling meteor from slot 6, shifted by arr_f from the target
 	    // point, e.g. frame 1 is 42 px right of and 80 px above it; frames 2 to 5 draw explosion
 	    // cells 0 to 3 from slot 7, so frame 2 shows both.
 	    int[][] arr_f = {{-83, 119}, {-42, 80}, {7, 29}};
 		
 	    if(frame <= 5){
 	        if(frame > 1)
 	            s_Effec(7, 33, posX, posY, 46, 35, frame - 2);
 	        if(frame < 3)
 	            g.drawImage(skillEffectImg[6], MAIN.ENGINE.heroPos_X - posX + vi_X - arr_f[frame][0], MAIN.ENGINE.heroPos_Y - posY + vi_Y - arr_f[frame][1], 4);
 	    }
 	}
 	
 	// 스킬 장면 (공격)
 	public void show_skillAtk(int num){ // 스킬 번호
 		// Projectile sheet and square cell size by skill: skill 5 uses slot 1 at 27 px, skill 7
 		// slot 2 at 31 px, skill 9 slot 5 at 39 px; the cell is the projectile's direction.
 		byte imgNum = 0;
 		byte Size = 0;
 		switch(MAIN.ENGINE.skill_State){
 		case 5: imgNum = 1; Size = 27; break;
 		case 7: imgNum = 2; Size = 31; break;
 		case 9: imgNum = 5; Size = 39; break; // 에너지 스피어
 		}
 		clipPaint(skillEffectImg[imgNum], 3, MAIN.ENGINE.skillAtk_X[num], MAIN.ENGINE.skillAtk_Y[num], Size, Size, MAIN.ENGINE.skillAtkDirection);
 	}

 	// 에너지 스피어
 	public void showSkill_9_Effect(){
 		// Draws cell skillEffectFrame - 1, counts down and shakes the screen by the remaining
 		// count; at 0 the shake offset is cleared so the play field settles.
 		clipPaint(skillEffectImg[6], 3, MAIN.ENGINE.skilltemp_X, MAIN.ENGINE.skilltemp_Y, 70, 64, MAIN.ENGINE.skillEffectFrame-1); // 총알
 		MAIN.ENGINE.skillEffectFrame--;
 		MAIN.ENGINE.screenVib(MAIN.ENGINE.skillEffectFrame);
 		if(MAIN.ENGINE.skillEffectFrame == 0){
 			vi_X = 0;
 			vi_Y = 0;
 		}
 	}
 	
 	
// -------------------------------------------- 인터페이스 관련 --------------------------------------------
 	
	public void load_interFaceImg(){ // interface 그릴때 필요한 이미지들 로딩
		// 인터페이스
		loadImg(interFaceImg, 0, 6, "interface_", 0);
		// 딜레이 숫자
		loadImg(interFaceImg, 6, 7, "iNum_", 0);
		// Quick-slot icons fill interFaceImg[7] to [9].
		load_slotImg();
		// 1, 2 차 직종 이미지
		loadImg(interFaceImg, 10, 11, "skillIcon_", MAIN.ENGINE.H_job);
		// 쿼터뷰 지도 스킬 이미지
		loadImg(interFaceImg, 11, 12, "box_", 4);
		// 스킬 숫자 이미지
		loadImg(interFaceImg, 12, 13, "skillIcon_", 3);
		// 인터페이스 도트바
		loadImg(interFaceImg, 13, 14, "interface_", 6);
        // 낮과 밤을 나타내는 배경
        loadImg(interFaceImg, 15, 16, "interface_", 9);
	}
	
    /**
     * Old images are dropped first. Type 0 loads the day icon into slot 14; any other type loads
     * the night icon and, while nightNday is false, the darkness mask into slot 16 that
     * show_nightNday draws.
     */
    public void load_nightNdayImg(int type) { // 낮과 밤을 나타내는 이미지 로딩 함수
        if(interFaceImg[14] != null) // 이전 이미지 메모리에서 해제
            interFaceImg[14] = null;
        if(interFaceImg[16] != null) // 이전 이미지 메모리에서 해제
            interFaceImg[16] = null;
        if(type == 0)
            // 낮에 해당하는 이미지 로딩
            loadImg(interFaceImg, 14, 15, "interface_", 7);
        else { // 밤에 해당하는 이미지 로딩
            if(MAIN.ENGINE.nightNday == false)
                loadImg(interFaceImg, 16, 17, "nightNday_", 0);
            loadImg(interFaceImg, 14, 15, "interface_", 8);
        }
    }

	
 	/**
 	 * The three quick slots hold inventory indexes; a negative index or an inventory item number
 	 * of 0 leaves that icon null.
 	 */
 	public void load_slotImg(){
 		for(int i = 0; i < 3; i++)
 			interFaceImg[i+7] = null;
 		for(int i = 0; i < 3; i++){
 			if(MAIN.ENGINE.slot[i] >= 0){
 				if(MAIN.ENGINE.INVEN[MAIN.ENGINE.slot[i]].itemNum != 0){
 					interFaceImg[i+7] = Image.createImage("item_"+MAIN.ENGINE.INVEN[MAIN.ENGINE.slot[i]].itemNum);
 				}
 			}
 		}
 	}
 	
 	
 	public void unload_interFaceImg(){
 		recyclingBmps(interFaceImg);
 		for(int i = 0; i < 17; i++)
 			interFaceImg[i] = null;
 	}
 	
 	
 	/**
 	 * Colour follows the message text: green for the warp gate registration, red for the MP
 	 * shortage, white otherwise. The warp gate message is not toasted while getItem_Frame is 10.
 	 * In ISPLAY each call counts down once more, e.g. from 9 a call toasts and leaves 7.
 	 */
 	public void show_getItem(){ // 아이템 습득 메시지
 		if(MAIN.ENGINE.getItem_Frame > 0){
 			if(MAIN.ENGINE.message.equals("워프게이트 등록!"))
 				g.setColor(0xff33ff33);
 			else if(MAIN.ENGINE.message.equals("MP 부족!!"))
 				g.setColor(0xffff0000);
 			else
 				g.setColor(0xffffffff);
 			// 워프게이트 등록 메시지 돌입하자 마자
 			if(!MAIN.ENGINE.message.equals("워프게이트 등록!") || MAIN.ENGINE.getItem_Frame != 10){
				ToastMessage.toasting(MAIN.ENGINE.message);
		    	MAIN.ENGINE.getItem_Frame--;
			}
 			if(MAIN.getMainState() == MAINSTATE_ISPLAY) // 화면 상에서 처리할때는 두번 감소해야함
 				MAIN.ENGINE.getItem_Frame--;
 		}
 	}
 	
 	
 	public void show_questMessage(){
 		// The block is entered in ISPLAY with a pending main quest notice, or in any state with a
 		// pending sub-quest notice; inside, a pending main quest is toasted first. Each call
 		// lowers its counter by 10, so a counter of 30 toasts three times.
 		if((MAIN.getMainState() == MAINSTATE_ISPLAY && MAIN.ENGINE.questShow > 0) || MAIN.ENGINE.subQuestShow > 0){
 			Log.d("TCA", MAIN.getMainState() + " == 6 && "+ MAIN.ENGINE.questShow +" > 0 || "+ MAIN.ENGINE.subQuestShow +" > 0");
 			if(MAIN.ENGINE.questShow > 0){
 				ToastMessage.toasting(R.string.quest_complete);
 				MAIN.ENGINE.questShow -= 10;
 			}
 			else if(MAIN.ENGINE.subQuestShow > 0){
 				ToastMessage.toasting(R.string.subquest_complete);
 				MAIN.ENGINE.subQuestShow -= 10;
 			}
 		}
 	}
 	
 	
	public void show_slot(){

	}

	
	/**
	 * Bars appear for monster states 2 to 6. The bar width scales with HP: a 40 px bar at 30 of
	 * 120 HP is drawn 10 px wide, over the full background, left edge at the monster's X minus
	 * half the bar.
	 */
	public void show_monInterFace(G_Monster Mon){ // 몬스터 위에 체력바표시
	    if(Mon.mon_State == 4 || Mon.mon_State == 5 || Mon.mon_State == 2 || Mon.mon_State == 3 || Mon.mon_State == 6){
	        f_monHpSrcRect.left = 0;
	        f_monHpSrcRect.top = 0;
	        f_monHpSrcRect.right = f_monHp.getWidth();
	        f_monHpSrcRect.bottom = f_monHp.getHeight();

	        f_monHpDstRect.left = Mon.monPos_X - f_monHpSrcRect.right / 2;
	        f_monHpDstRect.top = Mon.monPos_Y;
	        f_monHpDstRect.right = f_monHpDstRect.left + (int) (f_monHp.getWidth() * Mon.current_Hp / (float) Mon.max_Hp);
	        f_monHpDstRect.bottom = f_monHpDstRect.top + f_monHp.getHeight();

	        g.drawImage(f_monHpBg, f_monHpDstRect.left, f_monHpDstRect.top, 4);
	        g.drawBitmap(f_monHp, f_monHpSrcRect, f_monHpDstRect);
		}
        // Only a monster flagged showMonInterFace is reported to the handler: its HP while above
        // 0, monsterDie when HP is 0 or less.
        if(Mon.showMonInterFace == true) {
            if(m_hpMpUiHandler != null){
                if(Mon.current_Hp > 0)
                    m_hpMpUiHandler.updateMonster(Mon);
                else
                    m_hpMpUiHandler.monsterDie();
            }
        }
	}
	
	
	/**
	 * Updates the hero HP/MP panel when a handler is set, then shows pending quest notices.
	 */
	public void show_interFace(){

        if(m_hpMpUiHandler != null){
            m_hpMpUiHandler.updateHero();
        }

		// 퀘스트 해결 관련
		show_questMessage();
	}

// -------------------------------------------- 스킬 및 도움말 관련 --------------------------------------------	
	public void show_gamehelp(){

	}
	
	public void show_gameOption(int type){

	}
	
	/**
	 * Yes/no dialog from Img[0] (box), Img[1] (titles, cell 6), Img[3] (arrows) and Img[4]
	 * (buttons). The highlight cell 4 sits left or right by cur[0] and is drawn before the two
	 * labels, so the labels lie on top of it.
	 */
	public void show_gameRate(){
		img_centerPos(Img[0]);
		g.drawImage(Img[0], x, y, 0); // 메인 배경

		clipPaint(Img[1], 4, x+59, y+6, 53, 14, 6); // 스킬 타이틀 (SKILL=6)
		draw_Txt(0xff5e2703, 0, x + 32, y + 45, 3);

		drawLine(0xffcfb888, x+25, y+142, x+139, y+142); // 분할선

		clipPaint(Img[3], 4, x+33, y+150, 5, 7, 0); // 왼쪽 스크롤 버튼
		clipPaint(Img[3], 4, x+129, y+150, 5, 7, 1); // 오른쪽 스크롤 버튼
		
		if(MAIN.ENGINE.cur[0] == 0)
			clipPaint(Img[4], 4, x+44, y+148, 36, 10, 4); // 선택
		else
			clipPaint(Img[4], 4, x+85, y+148, 36, 10, 4); // 선택

		clipPaint(Img[4], 4, x+52, y+149, 36, 10, 0); // 선택1
		clipPaint(Img[4], 4, x+92, y+149, 36, 10, 1); // 선택2
	}
	
	/**
	 * Same layout as show_gameRate, with title cell 7.
	 */
	public void show_gamequestion(){
		img_centerPos(Img[0]);
		g.drawImage(Img[0], x, y, 0); // 메인 배경

		clipPaint(Img[1], 4, x+57, y+6, 53, 14, 7); // 퀘스션 타이틀 (QUESTION=7)
		draw_Txt(0xff5e2703, 0, x + 32, y + 45, 3);
		
		drawLine(0xffcfb888, x+25, y+142, x+139, y+142); // 분할선

		clipPaint(Img[3], 4, x+33, y+150, 5, 7, 0); // 왼쪽 스크롤 버튼
		clipPaint(Img[3], 4, x+129, y+150, 5, 7, 1); // 오른쪽 스크롤 버튼
		
		if(MAIN.ENGINE.cur[0] == 0)
			clipPaint(Img[4], 4, x+44, y+148, 36, 10, 4); // 선택
		else
			clipPaint(Img[4], 4, x+85, y+148, 36, 10, 4); // 선택

		clipPaint(Img[4], 4, x+52, y+149, 36, 10, 0); // 선택1
		clipPaint(Img[4], 4, x+92, y+149, 36, 10, 1); // 선택2
	}

	
// -------------------------------------------- 게임 스테이터스창 --------------------------------------------
	public void load_gameStatusImg(){
		// Clears all 20 slots, then loads the shared window images into Img[0] to [8] and the
		// inventory icons.
		for(int i = 0; i < 20; i++)
			Img[i] = null;
		// Img 0~ 종류
		loadImg(Img, 0, 1, "box_", 1); // 메인 배경
		loadImg(Img, 1, 4, "statusMenu_", 0); // 메뉴 타이틀 이름들
		loadImg(Img, 4, 5, "tap_", 0); // 좌우버튼
		loadImg(Img, 5, 8, "info_", 0); // 선택버튼, 캘종류, 스테이터스 종류
		loadImg(Img, 8, 9, "Num_", 0); // 각 수치 수 들	

		loadInvenImg();
	}
	
	/**
	 * Only occupied inventory slots get an icon; empty slots keep their previous value, null after
	 * unload_gameStatusImg.
	 */
	public void loadInvenImg(){
		for(int i = 0; i < 28; i++){
			if(MAIN.ENGINE.INVEN[i].itemNum != 0)
				invenItemImg[i] = Image.createImage("item_"+MAIN.ENGINE.INVEN[i].itemNum);
		}
	}
	
	/**
	 * Loads the images of the tab in s_State[0]; other values load nothing.
	 */
	public void load_gameStatusStateImg(){
		switch(MAIN.ENGINE.s_State[0]){
		case 0:
			// s_Img 0~ 종류
			loadImg(s_Img, 0, 1, "heroCh_", MAIN.ENGINE.H_job); 
			loadImg(s_Img, 1, 6, "heroInfo_", 2);
			break;
		case 1:
			loadImg(s_Img, 0, 2, "heroInfo_", 0);
			loadImg(s_Img, 2, 3, "heroInfo_", 5);
			break;
		case 2:
			loadImg(s_Img, 0, 1, "box_", 2);
			loadImg(s_Img, 1, 9, "inven_", 0);
			loadImg(s_Img, 9, 10, "itemLevel_", 0);
			loadImg(s_Img, 10, 11, "box_", 4);
			break;
		case 3:
			loadImg(s_Img, 0, 1, "box_", 2);
			loadImg(s_Img, 1, 3, "inven_", 2);
			break;
		case 4:
			loadImg(s_Img, 0, 1, "box_", 2);
			loadImg(s_Img, 1, 2, "questTap_", 0);
		    break;
		}
	}
	
	/**
	 * Also releases the inventory icons, then calls the engine's set_dat.
	 */
	public void unload_gameStatusImg(){
		recyclingBmps(Img);
		recyclingBmps(s_Img);
		recyclingBmps(invenItemImg);
		
		for(int i = 0; i < 20; i++)
			Img[i] = null;
		for(int i = 0; i < 15; i++)
			s_Img[i] = null;
		for(int i = 0; i < 28; i++)
			invenItemImg[i] = null;
		
		MAIN.ENGINE.set_dat();
	}
	
	public void unload_gameStatusStateImg(){
		recyclingBmps(s_Img);
		for(int i = 0; i < 15; i++)
			s_Img[i] = null;
	}

	
	/**
	 * On tab 4 on maps 0 and 38 the play field is painted as the window's background.
	 */
	public void show_gameStatus(){
		// 스테이터스 창의 배경 색 처리
		if(MAIN.ENGINE.s_State[0] == 4 && (MAIN.ENGINE.mapNum == 0 || MAIN.ENGINE.mapNum == 38))
			show_play();
	}

	/**
	 * Each tab is 33 px wide: the ribbon and the clip window move by s_State[0] * 33, so the label
	 * strip drawn at x + 7 shows only the current tab's label. E.g. tab 2 clips from x + 66 to x +
	 * 99.
	 */
	public void show_bgGameStatus(){
		int Width = GameScreen.getScreenWidth();
		int Height = GameScreen.getScreenHeight();

		img_centerPos(Img[0]);
		g.drawImage(Img[0], x, y, 0); // 메인 배경

		clipPaint(Img[1], 4, x, y, 167, 16, 0); // 배경 타이틀 뼈대 
		clipPaint(Img[3], 4, x + (MAIN.ENGINE.s_State[0]*33), y, 82, 16, 0); // 리본

		g.setClip(x+(MAIN.ENGINE.s_State[0]*33), y+5, 33, 11);
		g.drawImage(Img[2], x+7, y+5, 0); // 글씨

		g.setClip(0, 0, Width, Height);

		drawLine(0xff67220f, x+5, y+20, x+160, y+20); // 분할선1

		drawLine(0xff67220f, x+5, y+144, x+160, y+144); // 분할선2
	}
	
	/**
	 * Reads x and y as left by show_bgGameStatus. showNumber type 0 right-aligns in a three-digit
	 * field, e.g. level 7 is drawn 12 px right of x + 84.
	 */
	public void show_gameStatusInfo(){ // 스테이터스 창 정보 출력 메시지
		g.drawImage(s_Img[0], x + 9, y + 25, 0); // 캐릭터 아이콘
		txt_bold(heroName[MAIN.ENGINE.H_job], 0xff67220f, x + 116, y + 25, 1);
		
		g.drawImage(s_Img[1], x + 73, y + 46, 0); // 레벨, 경험치, 돈 그림
		g.drawImage(s_Img[2], x + 73, y + 63, 0); // 체력, 마나 그림
		
		clipPaint(s_Img[3], 4, x + 9, y + 91, 47, 45, 0); // 공격버튼
		clipPaint(s_Img[3], 4, x + 97, y + 91, 47, 45, 1); // 방어버튼
		
		g.drawImage(s_Img[5], x + 88, y + 130, 0);
		
		clipPaint(s_Img[4], 4, x + 150, y + 47, 28, 7, 1);
		clipPaint(s_Img[4], 4, x + 150, y + 106, 28, 7, 1);
		clipPaint(s_Img[4], 4, x + 150, y + 119, 28, 7, 1);
		clipPaint(s_Img[4], 4, x + 134, y + 63, 28, 7, 2);
		clipPaint(s_Img[4], 4, x + 134, y + 76, 28, 7, 2);
		
        drawLine(0xffa3957a, x + 70, y + 54, x + 159, y + 54);
        drawLine(0xffa3957a, x + 70, y + 73, x + 159, y + 73);
        drawLine(0xff67220f, x + 5, y + 85, x + 159, y + 85);

		showNumber(Img[8], MAIN.ENGINE.H_Level, x + 84, y + 46, 6, 8, 7, 0);
		showNumber(Img[8], MAIN.ENGINE.H_Exp, x + 132, y + 46, 6, 8, 7, 0);
		g.drawString(MAIN.ENGINE.H_money+"", x + 130, y + 130, 1);
		
		showNumber(Img[8], MAIN.ENGINE.H_current_Hp, x + 114, y + 63, 6, 8, 7, 0);
		showNumber(Img[8], MAIN.ENGINE.H_current_Mp, x + 114, y + 76, 6, 8, 7, 0);
		showNumber(Img[8], MAIN.ENGINE.H_Max_Hp, x + 140, y + 63, 6, 8, 7, 0);
		showNumber(Img[8], MAIN.ENGINE.H_Max_Mp, x + 140, y + 76, 6, 8, 7, 0);
		
		
		showNumber(Img[8], MAIN.ENGINE.H_shortAtk, x + 63, y + 92, 6, 8, 7, 0);
		showNumber(Img[8], MAIN.ENGINE.H_longAtk, x + 63, y + 104, 6, 8, 7, 0);
		showNumber(Img[8], MAIN.ENGINE.H_skillAtk, x + 63, y + 116, 6, 8, 7, 0);
		showNumber(Img[8], MAIN.ENGINE.H_def, x + 63, y + 128, 6, 8, 7, 0);
		
		showNumber(Img[8], MAIN.ENGINE.H_atkRate, x + 138, y + 92, 6, 8, 7, 0);
		showNumber(Img[8], MAIN.ENGINE.H_evasion, x + 131, y + 105, 6, 8, 7, 0);
		showNumber(Img[8], MAIN.ENGINE.H_criRate, x + 131, y + 118, 6, 8, 7, 0);

		clipPaint(Img[5], 4, x + 11, y + 147, 36, 10, 2); // 선택버튼
	}
	
	/**
	 * Sub-state 2 draws the control view and its description box over it.
	 */
	public void show_gameStatusAbility(byte[] cur){
		switch(MAIN.ENGINE.s_State[1]){
		case 0: // 능력치 정보 출력
			show_abilityShow();
			break;
		case 1: // 능력치 정보 컨트롤
			show_abilityCtrl(cur);
			break;
		case 2: // 능력치 정보 설명
			show_abilityCtrl(cur);
			show_abilityInfo(23, 48, cur, 1);
			break;
		case 3: // 능력치 정보 질문
			show_abilityQuestion();
		}	
	}	
	
	public void show_bgAbility(){
		g.drawImage(s_Img[0], x + 19, y + 46, 0); // 캐릭터 아이콘
		txt_bold(heroName[MAIN.ENGINE.H_job], 0xff67220f, x + 116, y + 25, 1);
		
		showNumber(Img[8], MAIN.ENGINE.H_Str, x + 47, y + 46, 7, 8, 7, 0);
		showNumber(Img[8], MAIN.ENGINE.H_Dex, x + 47, y + 57, 7, 8, 7, 0);
		showNumber(Img[8], MAIN.ENGINE.H_Vit, x + 47, y + 68, 7, 8, 7, 0);
		showNumber(Img[8], MAIN.ENGINE.H_Wiz, x + 47, y + 79, 7, 8, 7, 0);
		showNumber(Img[8], MAIN.ENGINE.H_Int, x + 47, y + 90, 7, 8, 7, 0);
		
		clipPaint(s_Img[2], 4, x + 114, y + 56, 28, 7, 0); // 보유포인트
		showNumber(Img[8], MAIN.ENGINE.H_statusPoint, x + 118, y + 66, 7, 8, 7, 0);
		
		drawLine(0xffa3957a, x + 12, y + 54, x + 72, y + 54);
        drawLine(0xffa3957a, x + 12, y + 65, x + 72, y + 65);
        drawLine(0xffa3957a, x + 12, y + 76, x + 72, y + 76);
        drawLine(0xffa3957a, x + 12, y + 87, x + 72, y + 87);
        drawLine(0xffa3957a, x + 102, y + 76, x + 144, y + 76);

        drawLine(0xff67220f, x + 5, y + 105, x + 159, y + 105);
	}
	
	public void show_abilityShow(){
		show_bgAbility();		
		if(MAIN.ENGINE.H_statusPoint > 0){
			clipPaint(Img[5], 4, x + 119, y + 147, 36, 10, 3);
			draw_Txt(0xff5b3710, 0, x + 12, y + 112, 2); // 능력 특정치 증가 시켜주시겠습니까?, 네, 아니요
		}
		
		clipPaint(Img[5], 4, x + 11, y + 147, 36, 10, 2); // 선택버튼
	}
	
	public void show_abilityCtrl(byte[] cur){
	}
	
	public void show_abilityQuestion(){

	}

	public void show_gameStatusInven(){ // 인벤토리 창 정보들(재설정)
		switch(MAIN.ENGINE.s_State[1]){
		case 0:
			invenShow();
			break;
		case 1:
			invenCtrl();
			break;
		case 2:
			invenExplain(MAIN.ENGINE.INVEN, MAIN.ENGINE.fontHeight); // 인벤토리 설명
			break;
		case 3:
		case 4:
			show_gameStatusSetSlot_DelItem(MAIN.ENGINE.INVEN, MAIN.ENGINE.slot);
			break;
		case 5:
			show_gameStatusUpGrade();
		}
	}
	
	public void show_bgInven(){ // 인벤토리 배경
	}
	
	public void show_item(){ // 인벤토리 아이템 백그라운드
	}
	
	/**
	 * The cell index is posX + posY * columns, 4 columns in the inventory (type 0) and 3 in the
	 * shop; e.g. column 2 of row 3 is slot 14. In the inventory, worn items get a worn suffix and
	 * items numbered 100 and up their count from option[1]. A level badge moves the name from x +
	 * 11 to x + 24; the badge sheet is Img[14] in the trade screen and s_Img[9] elsewhere. Empty
	 * cells draw nothing.
	 */
	public void show_itemName(int type,G_Item[] temp,int imgNum,int posX,int posY,int pos_Y){
		int itemCur;
		if(type == 0)	itemCur = posX + posY*4;
		else			itemCur = posX + posY*3;
		
		if(temp[itemCur].itemNum != 0){
			String itmeName 	= temp[itemCur].name;

			if(type == 0){
				if(temp[itemCur].wear_equipment == 1)
					itmeName += "(착용)";
				if(temp[itemCur].itemNum >= 100)
					itmeName += "("+temp[itemCur].option[1]+"개)";
			}
			if(temp[itemCur].itemNum >= 100)
				g.setColor(0xff5b3710);
			else
				colorCheck(temp,itemCur);
			
			if(temp[itemCur].itemLevel > 0){
				if(MAIN.getMainState() == MAINSTATE_TRADE){
					clipPaint(Img[14], 4,x+8,y+pos_Y+1, 13,11, temp[itemCur].itemLevel-1);
				}else{
					clipPaint(s_Img[9], 4,x+8,y+pos_Y+1, 13,11, temp[itemCur].itemLevel-1);
				}
				g.drawString(itmeName,x+24,y+pos_Y, 0);
			}else{
				g.drawString(itmeName,x+11,y+pos_Y, 0);
			}
		}
	}
	/**
	 * The frame from s_Img[3] marks the equipment slot of the selected item's type when it is worn
	 * and the view is not the overview. eItem holds one-based inventory indexes per equipment
	 * slot, 0 meaning empty; e.g. eItem[2] = 5 draws invenItemImg[4].
	 */
	public void show_equipmentItem(G_Item[] inven,byte[] eItem){
		int itemCur = MAIN.ENGINE.inven_X + MAIN.ENGINE.inven_Y*4;
		if(inven[itemCur].wear_equipment == 1 && MAIN.ENGINE.s_State[1] != 0){
			if(inven[itemCur].itemType == 2)		g.drawImage(s_Img[3],x+28, y+27, 0);
			if(inven[itemCur].itemType == 5)		g.drawImage(s_Img[3],x+47, y+27, 0);
			if(inven[itemCur].itemType == 6)		g.drawImage(s_Img[3],x+47, y+46, 0);
			if(inven[itemCur].itemType == 0)		g.drawImage(s_Img[3],x+9 , y+65, 0);
			if(inven[itemCur].itemType == 3)		g.drawImage(s_Img[3],x+28, y+46, 0);
			if(inven[itemCur].itemType == 1)		g.drawImage(s_Img[3],x+47, y+65, 0);
			if(inven[itemCur].itemType == 4)		g.drawImage(s_Img[3],x+28, y+84, 0);
		}

		if(eItem[2] != 0)	g.drawImage(invenItemImg[eItem[2]-1],x+29, y+28, 0);
		if(eItem[5] != 0)	g.drawImage(invenItemImg[eItem[5]-1],x+48, y+28, 0);
		if(eItem[6] != 0)	g.drawImage(invenItemImg[eItem[6]-1],x+48, y+47, 0);
		if(eItem[0] != 0)	g.drawImage(invenItemImg[eItem[0]-1],x+10, y+66, 0);
		if(eItem[3] != 0)	g.drawImage(invenItemImg[eItem[3]-1],x+29, y+47, 0);
		if(eItem[1] != 0)	g.drawImage(invenItemImg[eItem[1]-1],x+48, y+66, 0);
		if(eItem[4] != 0)	g.drawImage(invenItemImg[eItem[4]-1],x+29, y+85, 0);
	}
	//*********************************************************
	//************************ 인벤 Draw **********************
	//*********************************************************
	public void invenShow(){
		show_bgInven();
		g.drawImage(s_Img[1],x+17, y+30, 0);
		show_item();
		show_equipmentItem(MAIN.ENGINE.INVEN,MAIN.ENGINE.equipmentItem);

		clipPaint(Img[5], 4,x+11, y+147, 36, 10, 2);
		clipPaint(Img[5], 4,x+119, y+147, 36, 10, 3);
	}
	/**
	 * The cursor frame moves 18 px per column and row from (x + 77, y + 26).
	 */
	public void invenCtrl(){
		show_bgInven();
		g.drawImage(s_Img[1],x+17, y+30, 0);

		g.drawImage(s_Img[3], x+77+MAIN.ENGINE.inven_PosX*18, y+26+MAIN.ENGINE.inven_PosY*18, 0);
		show_equipmentItem(MAIN.ENGINE.INVEN,MAIN.ENGINE.equipmentItem);
		show_item();
		show_itemName(0,MAIN.ENGINE.INVEN, 35, MAIN.ENGINE.inven_X, MAIN.ENGINE.inven_Y, 114);

		clipPaint(Img[5], 4,x+11, y+147, 36, 10, 2);
		clipPaint(Img[5], 4,x+119, y+147, 36, 10, 3);
	}
	public void invenExplain(G_Item[] inven,int fH){
	}
	/**
	 * Arrow buttons are hidden when tmp_num is 1, 2 or 5; the button cell follows cur[0].
	 */
	public void show_explainTap(){
		if(MAIN.ENGINE.tmp_num !=1 && MAIN.ENGINE.tmp_num !=2 && MAIN.ENGINE.tmp_num !=5){
			clipPaint(Img[4], 4,x+38, y+142,	5,   7, 0);
			clipPaint(Img[4], 4,x+90, y+142,	5,   7, 1);
		}
		clipPaint(Img[6], 4,x+50, y+140, 30, 10, MAIN.ENGINE.cur[0]);
	}
	/**
	 * Sub-state 3 shows the three quick slots labelled 1, 7 and * with a cursor moving 32 px per
	 * cur[2]; otherwise a two-button choice with the highlight left or right by cur[2]. The icon
	 * comes from invenItemImg at the selected index, so that slot must hold an item.
	 */
	public void show_gameStatusSetSlot_DelItem(G_Item[] inven,int[] slot){
		int itemCur = MAIN.ENGINE.inven_X + MAIN.ENGINE.inven_Y*4;
		img_centerPos(s_Img[0]);
		g.drawImage(s_Img[0],x,y, 0);
		
		g.drawImage(s_Img[3],	x+8,		y+11, 0);
		g.drawImage(invenItemImg[itemCur],	x+9,		y+12, 0);
		
		if(inven[itemCur].itemLevel > 0)
			clipPaint(s_Img[9], 4,x+8,y+31, 13,11, inven[itemCur].itemLevel-1);

		if(inven[itemCur].itemNum >= 100)
			g.setColor(0xff5b3710);
		else
			colorCheck(inven,itemCur);
		
		g.drawString(inven[itemCur].name,			x+32,		y+8, 0);
		draw_Txt(0xffe6e3d0,0,x+32,y+22,2);
		draw_Txt(0xffe6e3d0,1,x+10,y+55,2);
		
		drawLine(0xffa3957a, x+4,y+52, x+128,y+52);
		
		if(MAIN.ENGINE.s_State[1] == 3){
			clipPaint(Img[6], 4, x+50, y+140, 30, 10, 3);
			
			clipPaint(Img[4], 4,x+14, y+108,	5,   7, 0);
			clipPaint(Img[4], 4,x+113, y+108,	5,   7, 1);
			
			g.drawImage(s_Img[3],x+25, y+102, 0);
			g.drawImage(s_Img[3],x+57, y+102, 0);
			g.drawImage(s_Img[3],x+89, y+102, 0);

			if(slot[0] >= 0)			g.drawImage(interFaceImg[7],x+26, y+103, 0);
			if(slot[1] >= 0)			g.drawImage(interFaceImg[8],x+58, y+103, 0);
			if(slot[2] >= 0)			g.drawImage(interFaceImg[9],x+90, y+103, 0);
			g.setColor(0xffe6e3d0);
			g.drawString("1", x+31, y+122, 0);
			g.drawString("7", x+63, y+122, 0);
			g.drawString("*",   x+95, y+122, 0);

			g.drawImage(s_Img[4],x+25+MAIN.ENGINE.cur[2]*32, y+102, 0);
			
		}else{
			clipPaint(Img[4], 4,x+18, y+143, 5, 7, 0);
			clipPaint(Img[4], 4,x+114, y+143, 5, 7, 1);
			if(MAIN.ENGINE.cur[2] == 0)		clipPaint(Img[5], 4,x+29, y+141, 36, 10, 4);
			else							clipPaint(Img[5], 4,x+70, y+141, 36, 10, 4);
			clipPaint(Img[5], 4,x+37, y+142, 36, 10, 0);
			clipPaint(Img[5], 4,x+77, y+143, 36, 10, 1);
		}
	}
	
	
	
	public void show_gameStatusUpGrade(){
		show_bgInven();
		g.drawImage(s_Img[8],x+9, y+48, 0);
		show_item();
		show_itemName(0,MAIN.ENGINE.INVEN, 35, MAIN.ENGINE.inven_X, MAIN.ENGINE.inven_Y, 114);
		
		g.drawImage(s_Img[4], x+77+MAIN.ENGINE.inven_PosX*18, y+26+MAIN.ENGINE.inven_PosY*18, 0);

		clipPaint(Img[5], 4,x+11, y+147, 36, 10, 2);
		clipPaint(Img[5], 4,x+119, y+147, 36, 10, 3);
	}
	public void show_gameStatusSkill(){
		switch(MAIN.ENGINE.s_State[1]){
		case 0:
			showSkill();
			break;
		case 1:
			show_selSkill(MAIN.ENGINE.cur[0]);
			break;
		case 2:
			show_selSkillSlot(MAIN.ENGINE.cur[1]);
			break;

		default:
			break;
		}
	}
	/**
	 * Skill i (0 to 4) unlocks at level (i + 1) * 8, e.g. the third at 24; a locked skill is drawn
	 * red with its required level.
	 */
	public void showSkill(){
		g.drawImage(interFaceImg[12],x+14, y+27, 0);
    	g.drawString("디펜스",x+40,y+28,0);
		for(int i=0; i<5; i++){
			clipPaint(interFaceImg[10], 4,x+14,  i*19+(y+46), 16, 16, i);
			if(MAIN.ENGINE.H_Level >= (i+1)*8)
				g.setColor(0xff5b3710);
			else{
				g.setColor(0xff0000);
				g.drawString("Lv."+(i+1)*8, x+125, y+47+i*19, 0);
			}
			g.drawString(MAIN.ENGINE.tmp_str1[i], x+40, y+47+i*19, 0);

		}
		clipPaint(Img[5], 4,x+11, y+147, 36, 10, 2);
		clipPaint(Img[5], 4,x+119, y+147, 36, 10, 3);
	}
	/**
	 * cur 0 is the defence entry; cur k needs level k * 8, and only then is the confirm button
	 * drawn.
	 */
	public void show_selSkill(int cur){
		RoundRect(0,0xffa3957a,x+9, y+25+MAIN.ENGINE.cur[0]*19,	 37, 20, 5);
		RoundRect(0,0xffa3957a,x+40, y+25,	117,115, 5);
		
		g.drawImage(interFaceImg[12], x+14, y+27, 0);
		for(int i=0; i<5; i++)
			clipPaint(interFaceImg[10], 4,x+14,  i*19+(y+46), 16, 16, i);
		
		if(MAIN.ENGINE.H_Level >= cur*8){
			g.setColor(0xff5b3710);
			clipPaint(Img[5], 4,x+119, y+147, 36, 10, 3);
		}else
			g.setColor(0xff0000);

		if(cur > 0){
			g.drawString(MAIN.ENGINE.tmp_str1[cur-1],x+54,y+32,0);
			draw_Txt(0xff4b391f,1,x+54,y+54,2);
		}else{
			g.drawString("디펜스",x+54,y+32,0);
	    	g.drawString("전방 적의 공격을",x+54,y+54,0);
			g.drawString("방어한다.",x+54,y+54+MAIN.ENGINE.fontHeight+2,0);
		}
		clipPaint(Img[5], 4,x+11, y+147, 36, 10, 2);
	}
	/**
	 * Slots 3 to 5 hold skills: value 15 draws the icon used for defence, any other value cell
	 * value % 5 of the skill icons, e.g. 7 draws cell 2. The cursor moves 32 px per cur.
	 */
	public void show_selSkillSlot(int cur){
		img_centerPos(s_Img[0]);
		g.drawImage(s_Img[0],x,y, 0);
		g.drawImage(s_Img[1],x+8,y+11, 0);
		if(MAIN.ENGINE.cur[0] > 0){
			clipPaint(interFaceImg[10], 4,x+9,y+12, 16, 16, MAIN.ENGINE.cur[0]-1);
			g.setColor(0xff4b391f);
			g.drawString(MAIN.ENGINE.tmp_str1[MAIN.ENGINE.cur[0]-1],x+32,y+13,0);
		}else{
			g.drawImage(interFaceImg[12], x+9,y+12, 0);
			g.setColor(0xff4b391f);
			g.drawString("디펜스",x+32,y+13,0);
		}
		draw_Txt(0xffe6e3d0,1,x+10,y+55,2);
		clipPaint(Img[6], 4, x+50, y+140, 30, 10, 3);
		
		clipPaint(Img[4], 4,x+14, y+108,	5,   7, 0);
		clipPaint(Img[4], 4,x+113, y+108,	5,   7, 1);
		
		g.drawImage(s_Img[1],x+25, y+102, 0);
		g.drawImage(s_Img[1],x+57, y+102, 0);
		g.drawImage(s_Img[1],x+89, y+102, 0);
		
		for(int i=0; i<3; i++){
			if(MAIN.ENGINE.slot[i+3] == 15)
				g.drawImage(interFaceImg[12],x+26+i*32, y+103, 0);
			else
				clipPaint(interFaceImg[10], 4,x+26+i*32,y+103, 16, 16, MAIN.ENGINE.slot[i+3]%5);
		}
		g.setColor(0xffe6e3d0);
		g.drawString("3",x+31, y+122, 0);
		g.drawString("9",x+63, y+122, 0);
		g.drawString("#",  x+95, y+122, 0);

		g.drawImage(s_Img[2],x+25+cur*32, y+102, 0);
		g.setColor(0xffa3957a);
		g.drawLine(x+4,y+52, x+128,y+52);
	}
	public void show_gameStatusQuest(){
		switch(MAIN.ENGINE.s_State[1]){
		case 0:				questShow();						break;
		case 1:				questSelInfo(MAIN.ENGINE.cur[0]);	break;
		case 2:				questIng(MAIN.ENGINE.cur[0]);		break;

		default:
			break;
		}
	}
	public void questShow(){
		if((MAIN.ENGINE.quest_Num == 0 || MAIN.ENGINE.questState == 2 || MAIN.ENGINE.questState == 3) && MAIN.ENGINE.questState != 2){
			byte questState = MAIN.ENGINE.questState;
		}

		if(MAIN.ENGINE.subquest_Num != 0 && MAIN.ENGINE.subquestState != 2){
			byte subquestState = MAIN.ENGINE.subquestState;
		}
	}
	/**
	 * The highlight moves 62 px per quest row.
	 */
	public void questSelInfo(int cur){
		RoundRect(0,0xffa3957a,x+9,  y+24+cur*62, 33, 54, 5);
		
		clipPaint(s_Img[1], 4,x+14, y+43,	16, 16, 0);
		clipPaint(s_Img[1], 4,x+14, y+105,	16, 16, 1);
		RoundRect(0,0xffa3957a,x+37,  y+24, 119, 116, 5);
		g.setColor(0xffff00);
		
		g.drawString(MAIN.ENGINE.questName[cur],x+96, y+32, 1);

		if(cur == 0)			draw_Txt(0xff4b391f,0,x+49, y+50, 3);
		else					draw_Txt(0xff4b391f,1,x+49, y+50, 3);
		
		clipPaint(Img[5], 4,x+11, y+147, 36, 10, 2);
		clipPaint(Img[5], 4,x+119, y+147, 36, 10, 3);
	}
	public void questIng(int cur){

	}
	
	public void show_store(){
		
	}
	
	/**
	 * Builds the goods of shop npcNum 1 to 3 from row npcNum - 1 of sellItemList: row 0 five job
	 * items from tmp, row 1 a list extended by three items for job 0, row 2 a fixed list; 0 means
	 * an empty cell. From quest 13 past state 0, tmp and row 1 switch to later items. E.g. job 1
	 * early gets items 9 to 13 in row 0. Then the trade images, all 21 shop items and icons for
	 * occupied cells are loaded.
	 */
	public void load_tradeImg(G_Item[] inven){
		byte[][] sellItemList	= new byte[][]{
				new byte[21],
				new byte[]{31,32,33,37,38,39,43,44,45,0,0,0,0,0,0,0,0,0,0,0,0},
				new byte[]{100,101,0,102,103,0,104,105,106,107,108,109,110,120,121,0,0,0,0,0,0}
			};
			byte[][] tmp={{1,2,3,4,5},{9,10,11,12,13},{17,18,19,20,21}};
			if(MAIN.ENGINE.H_job == 0){
				sellItemList[1][9]  = 25;
				sellItemList[1][10] = 26;
				sellItemList[1][11] = 27;
			}

			if(MAIN.ENGINE.quest_Num > 13 ||(MAIN.ENGINE.quest_Num == 13 && MAIN.ENGINE.questState != 0)){
				tmp=new byte[][]{{3,4,5,6,8},{11,12,13,14,16},{19,20,21,22,24}};
				
				byte[] tmp2={34,35,36,40,41,42,46,47,48,28,29,30};
				int ei = 9;
				if(MAIN.ENGINE.H_job == 0)
					ei = 12;
				for(int i =0;i < ei;i++)
					sellItemList[1][i] = tmp2[i];
			}		
			for(int i=0; i<5; i++){
				sellItemList[0][i] = tmp[MAIN.ENGINE.H_job][i];
			}	
			
			
		for(int i=0; i<18; i++){
			Img[i] = null;
		}
		loadImg(Img,0,2,"box_",1);			loadImg(Img,2,3,"box_",4);					loadImg(Img,3,4,"statusMenu_",0);
		loadImg(Img,4,5,"statusMenu_",2);	loadImg(Img,5,6,"trade_",0);				loadImg(Img,7,14,"inven_",1);
		loadImg(Img,14,15,"itemLevel_",0);	loadImg(Img,15,16,"heroInfo_",6);			loadImg(Img,16,17,"tap_",0);		
		loadImg(Img,17,18,"info_",0);

		for(int i=0; i<21; i++){
			MAIN.ENGINE.createSItem(i,sellItemList[MAIN.ENGINE.npcNum-1][i]);
		}

		for(int i=0; i<28; i++){
			if(inven[i].itemNum != 0)		invenItemImg[i] = Image.createImage("item_"+inven[i].itemNum);
		}

		for(int i=0; i<21; i++){
			if(MAIN.ENGINE.SITEM[i].itemNum != 0){
				sellItemImg[i] = Image.createImage("item_"+MAIN.ENGINE.SITEM[i].itemNum);
			}
		}

	}
	
	/**
	 * Also forgets the 21 shop items, so load_tradeImg or load_mixImg must create them again
	 * before SITEM is read.
	 */
	public void unload_tradeImg(){
		recyclingBmps(Img);
		recyclingBmps(sellItemImg);
		recyclingBmps(invenItemImg);
		
		for(int i=0; i<20; i++){
			Img[i] = null;
		}		
		for(int i=0; i<21; i++){
			sellItemImg[i] = null;
		}
		for(int i=0; i<28; i++){
			invenItemImg[i] = null;
		}
		for(int i=0; i<21; i++){
			MAIN.ENGINE.SITEM[i] = null;
		}
	}
	
	public void show_trade(){
		// s_state[0] 의 값 0일때 show_play, null == 거래 선택
		// 1 구매화면, 2 판매화면, 3 구매설명, 4 판매설명, 5판매 가격확인
		switch(MAIN.ENGINE.s_State[0]){
			case 0:
				show_play();
				selTrade();
				break;
			case 1:
				buyCtrl();
				break;
			case 2:
				sellCtrl();
				break;
			case 3:
				buyCtrl();
				exBuyItem();
				break;
			case 4:
				sellCtrl();
				exSellItem();
				break;
			case 5:
				sellCtrl();
				sellItem();
				break;
		}
	}
	public void show_bgTrade(){
	}
	public void show_selItem(){
	}
	public void selTrade(){ 
		byte cur = MAIN.ENGINE.cur[0];
	}
	public void buyCtrl(){
	}
	
	public void sellCtrl(){
		int itemCur = MAIN.ENGINE.inven_X + MAIN.ENGINE.inven_Y*4;
		if(MAIN.ENGINE.INVEN[itemCur].itemNum != 0){
			int rate = 15;
			if(MAIN.ENGINE.INVEN[itemCur].itemType <7){
				for(int i=0; i<4; i++)
					if(MAIN.ENGINE.INVEN[itemCur].option[i+1] > 0)
						rate += 2;
				return;
			}
		}
	}
	/**
	 * Price times count above the player's money turns the colour red; items of type 7 and up use
	 * brown whatever the price.
	 */
	public void exBuyItem(){
		int itemCur = MAIN.ENGINE.sInven_X + MAIN.ENGINE.sInven_Y*3;
		explain(MAIN.ENGINE.SITEM,itemCur,sellItemImg,MAIN.ENGINE.fontHeight);
		
		if(MAIN.ENGINE.SITEM[itemCur].buyPrice*MAIN.ENGINE.sCount > MAIN.ENGINE.H_money){
			g.setColor(0xff0000);
		}else{
			g.setColor(0xffe6e3d0);
		}
		if(MAIN.ENGINE.SITEM[itemCur].itemType >= 7)
			g.setColor(0xff5b3710);
	}
	
	public void exSellItem(){
		int itemCur = MAIN.ENGINE.inven_X + MAIN.ENGINE.inven_Y*4;
		explain(MAIN.ENGINE.INVEN,itemCur,invenItemImg,MAIN.ENGINE.fontHeight);
	}

	public void sellItem()
	{

		int itemCur = MAIN.ENGINE.inven_X + MAIN.ENGINE.inven_Y * 4;

		img_centerPos(Img[1]);

		if(MAIN.ENGINE.INVEN[itemCur].itemLevel>0)
		{
			if(MAIN.ENGINE.INVEN[itemCur].itemNum >= 100 )
				g.setColor(0xff5b3710);
			else
			 	colorCheck(MAIN.ENGINE.INVEN, itemCur);
		}

		int rate = 15;
		if(MAIN.ENGINE.INVEN[itemCur].itemType<7)
		{
			for(int i = 0;i<4;i++)
			{
				if(MAIN.ENGINE.INVEN[itemCur].option[i+1]>0)
					rate += 2;
			}
		}
		
		byte itemType = MAIN.ENGINE.INVEN[itemCur].itemType;
		

	}

	public void explain(G_Item[] temp, int itemCur, Bitmap[] tempImg, int fH)
	{

	}

	/**
	 * The mixing shop sells items 111 to 115 in cells 0 to 4; the remaining 16 cells are created
	 * with item 0, and only the first five get icons.
	 */
	public void load_mixImg()
	{
		byte sellItemList[] = new byte[21];

		sellItemList[0] = 111;
		sellItemList[1] = 112;
		sellItemList[2] = 113;
		sellItemList[3] = 114;
		sellItemList[4] = 115;

		for(int i=0; i<12; i++)
			Img[i]=null;

		loadImg( Img, 0,  2, "box_", 1);
		loadImg( Img, 2,  3, "box_", 4);
		loadImg( Img, 3,  4, "statusMenu_", 0);
		loadImg( Img, 4,  5, "statusMenu_" , 2);
		loadImg( Img, 5,  6, "trade_" , 0);
		loadImg( Img, 6,  10, "inven_" , 1);
		loadImg( Img, 10,  11, "tap_" , 0);
		loadImg( Img, 11,  12, "info_" , 0);

		for(int i=0; i<21; i++)
			MAIN.ENGINE.createSItem(i,sellItemList[i]);

		for(int i=0; i< 5; i++)
		{
			if(MAIN.ENGINE.SITEM[i].itemNum !=0)
				sellItemImg[i] = Image.createImage("item_"+ MAIN.ENGINE.SITEM[i].itemNum);
		}

	}

	/**
	 * Loads the two ingredients of recipe cur[0] (0 to 4) into sellItemImg[5] and [6]; every
	 * recipe's first ingredient is item 135, e.g. recipe 2 loads item_135 and item_139.
	 */
	public void load_mixListImage()
	{
		int mixList[][] = { {135,137}, {135,138}, {135,139}, {135,140}, {135,141}};

		for(int i=0; i<2; i++)
			sellItemImg[i+5] =Image.createImage("item_"+mixList[MAIN.ENGINE.cur[0]][i]);
	}

	/**
	 * Like unload_tradeImg, also drops SITEM.
	 */
	public void unload_mixImg()
	{
		recyclingBmps(Img);
		recyclingBmps(sellItemImg);

		for(int i=0; i<20; i++)
			Img[i]=null;

		for(int i=0; i<21; i++)
			sellItemImg[i]=null;

		for(int i=0; i<21; i++)
			MAIN.ENGINE.SITEM[i]=null;
	}

	public void show_mix() {

		switch(MAIN.ENGINE.s_State[0])
		{
			case 0:
				show_play();
				show_selMix();
			break;
				
			case 1:
				show_selMix();
				show_explainMix();
			break;

		}
	}

	public void show_selMix()
	{

	}

	public void show_explainMix()
	{

	}


	public void show_talk(byte talkNpc, int strLine)
	{
		if (talkNpc!=0 && MAIN.ENGINE.mapNum!=23 && MAIN.ENGINE.mapNum!=29 )
		{
			byte mapNum = MAIN.ENGINE.mapNum;
		}

		for(int i=0;i<3;i++)
		{
		}
		
		// The engine's checkshow flag is cleared each time the talk window is drawn.
		MAIN.ENGINE.checkshow=false;

	}

	public void show_telePort()
	{
	}

	/**
	 * Places the window 70 px left of and 84 px above the screen centre.
	 */
	public void show_miniMap()
	{
		int Width = GameScreen.getScreenWidth();
		int Height = GameScreen.getScreenHeight();

		x = Width/2  - 70;
		y = Height/2 - 84;
	}

	/**
	 * Returns a completion score and draws the minimap centred on the given size. The score adds 1
	 * per registered gate of 38, 2 per quest before quest_Num (including it when questState is
	 * above 1) and 5 per sub-quest whose check is 2; e.g. 10 gates, quest 5 in state 0 and two
	 * sub-quests give 10 + 8 + 10 = 28. Each inner tile becomes a 2 by 2 point coloured by
	 * attribute: 1 and 2 brown, 10 to 14 yellow, 50 and up green, others not drawn.
	 */
	public int drawMinimap(Graphics _g, int _width, int _height)
	{
		int x, y;

		x = _width/2;
		y = _height/2;
		int gameRate = 0;

		for(int i=0;i<38;i++)
		{
			if(MAIN.ENGINE.gate[i] == 1)
				gameRate++;
		}

		if(MAIN.ENGINE.quest_Num != 0)
		{
			if( MAIN.ENGINE.questState > 1 )
				gameRate += MAIN.ENGINE.quest_Num * 2;
			else
				gameRate += (MAIN.ENGINE.quest_Num - 1) * 2;
		}

		for(int i=0;i<4;i++)
		{
			if(MAIN.ENGINE.subQuestCheck[i] ==2)
			gameRate += 5;
		}

		// Half the map's pixel width is subtracted from the centre: a 40-tile map draws 38 tiles
		// over 76 px starting at centre - 38.
		int posX = (x+4) - MAIN.ENGINE.mapMax_X-2;
		int posY = (y+6) - MAIN.ENGINE.mapMax_Y-2;

		for(y = 0;y < MAIN.ENGINE.mapMax_Y-2; y++)
		{
			for(x = 0;x < MAIN.ENGINE.mapMax_X-2; x++)
			{
				if(MAIN.ENGINE.mapAtbData[y+1][x+1] == 1 || MAIN.ENGINE.mapAtbData[y+1][x+1] == 2 )
					mapPoint(_g, 0xff663300 , x*2+posX , y*2+posY);
				else if(MAIN.ENGINE.mapAtbData[y+1][x+1] >= 10 && MAIN.ENGINE.mapAtbData[y+1][x+1]<=14 )
					mapPoint(_g, 0xffcc00 , x*2+posX , y*2+posY);
				else if(MAIN.ENGINE.mapAtbData[y+1][x+1] >= 50)
					mapPoint(_g, 0xff00ff33 , x*2+posX , y*2+posY);
			}
		}

		showMapHero(_g,_width/2,_height/2);

		return gameRate;
	}


	public void mapPoint(Graphics _g, int color, int posX, int posY)
	{
		_g.setColor( color );

			_g.fillRect(posX, posY, 2, 2);

		
	}

	public void showMapHero(Graphics _g, int _x, int _y)
	{
		// Only maps 30, 10 and below, and 38 and up show the hero on the minimap.
		if(MAIN.ENGINE.mapNum == 30 || MAIN.ENGINE.mapNum <=10 || MAIN.ENGINE.mapNum >=38 )
		{
			int posX = (_x+4) - MAIN.ENGINE.mapMax_X-2;
			int posY = (_y+6) - MAIN.ENGINE.mapMax_Y-2;
			// Hero pixels become tiles of 16, and tile t is drawn at (t-1)*2 as in drawMinimap.
			// Example: mapPlus_X 3 and pixel 40 give tile 5, drawn at posX+8.
			int heroX = MAIN.ENGINE.mapPlus_X + (MAIN.ENGINE.heroPos_X + MAIN.ENGINE.smPlus_X)/16;
			int heroY = MAIN.ENGINE.mapPlus_Y + (MAIN.ENGINE.heroPos_Y + MAIN.ENGINE.smPlus_Y)/16;


			_g.setColor( 0xff0000 );
			Log.d("TCA",posX+" + "+heroX*2+", "+posY+" + "+heroY*2);
			// The 4 by 4 square starts at the hero's tile point and overlaps the next tile.
			_g.fillRect((heroX-1)*2 + posX, (heroY-1)*2 + posY, 4, 4);
		}

	}

	/**
	 * Flips mapHeroFrame between 0 and 1 on the same maps that show the hero marker.
	 */
	public void showMapHero()
	{

		if(MAIN.ENGINE.mapNum == 30 || MAIN.ENGINE.mapNum <=10 || MAIN.ENGINE.mapNum >=38 )
		{
			mapHeroFrame++;

			if(mapHeroFrame == 2)
				mapHeroFrame = 0;
		}
	}



	public void mapPoint(int color, int posX, int posY)
	{
		g.setColor( color );

			g.fillRect(posX, posY, 2, 2);


	}

	public void show_gameMenu(byte cur)
	{
	}

	public void show_gameSave(byte cur[])
	{

	}

	public void show_selSlot(byte cur[])
	{
		if(MAIN.ENGINE.existSlot == false)
		{

			if(MAIN.getMainState() != MAINSTATE_ENDSAVE)
			{
			}
		}
	}

	public void show_questionSlot(byte cur[])
	{

	}

	public void show_complet(byte cur[])
	{



	}

	public void show_gameLoad(byte cur[])
	{


	}

	public void show_exitQuestion(int type)
	{

	}

	/**
	 * Clears to black, then draws the three images around the screen centre, Img[0] last so it is
	 * painted over the others where they meet.
	 */
	public void show_gameOver()
	{
		int Width = GameScreen.getScreenWidth();
		int Height = GameScreen.getScreenHeight();

		fillRect( 0xff000000,  0,  0,  Width, MAIN.getHeight() );

		g.drawImage(Img[2],Width/2,Height/2-25, 3);
		g.drawImage(Img[1],Width/2,Height/2+10, 3);	
		g.drawImage(Img[0],Width/2,Height/2-58+28, 3);

	}

	public void show_ending()
	{
		int Width = GameScreen.getScreenWidth();
		int Height = GameScreen.getScreenHeight();
	
	}

	public void show_endSave(byte cur[])
	{

	}


	public void load_messageImg()
	{

		loadImg(messageBox, 0, 1, "box_", 4);
	}

	public void unload_messageImg()
	{
		messageBox[0]=null;
	}

	/**
	 * Message states 12 and 13 paint the play field behind the message.
	 */
	public void show_gameStatusMessage()
	{

		if(MAIN.ENGINE.messageState == 12 || MAIN.ENGINE.messageState == 13)
		{

			show_play();

		}
	}

	/**
	 * Message states 3, 10 and 13 use green, the other listed ones red; unlisted states keep the
	 * current colour.
	 */
	public void set_messageColor()
	{
		switch(MAIN.ENGINE.messageState)
		{
		case 0:
		case 1:
		case 2:
		case 4:
		case 5:
		case 6:
		case 7:
		case 8:
		case 9:
		case 11:
		case 12:
			g.setColor(0xff0000);
			break;
		case 3:
		case 10:
		case 13:
			g.setColor(0xff33ff33);			// 녹색 글씨
			break;
		}
	}

	/**
	 * Sub-states of the backup flow; values outside 0 to 6 draw nothing.
	 */
	public void showDataBackup()
	{
		switch(MAIN.ENGINE.s_State[0])
		{
		case 0:
			show_datSave();
			break;

		case 1:
			show_info1();
			break;

		case 2:
			show_info2();
			break;

		case 3:
			show_net();
			break;

		case 4:
			show_ok();
			break;

		case 5:
			show_fail();
			break;

		case 6:
			show_info3();
			break;
		}
	}

	public void show_datSave()
	{
	}

	public void show_info1()
	{

	}

	public void show_info2()
	{

	}

	public void show_info3()
	{

	}
	public void show_net()
	{
	}

	public void show_ok()
	{

	}

	public void show_fail()
	{
	}

	/**
	 * Sub-states 1 and 6 share the failure screen, and 5 reuses the backup's success screen.
	 */
	public void showDataLoadup()
	{
		switch(MAIN.ENGINE.s_State[0])
		{
		case 0:
			show_chk();
			break;
		case 1:
			show_chkFail();
			break;
		case 2:
			show_chkSaveOk();
			break;
		case 3:
			show_chkSaveNo();
			break;
		case 4:
			show_savtNet();
			break;
		case 5:
			show_ok();
			break;
		case 6:
			show_chkFail();
			break;
		}
	}

	public void show_chk()
	{
	}

	public void show_chkFail()
	{
	}

	public void show_chkSaveOk()
	{

	}

	public void show_chkSaveNo()
	{

	}

	public void show_savtNet()
	{
	}

	/**
	 * Loads slots s_imgNum to e_imgNum - 1 from files fileName + n, counting n up from s_fileNum;
	 * e.g. (img, 3, 5, "buff_", 2) loads buff_2 and buff_3 into slots 3 and 4. An equal start and
	 * end loads nothing. Previous bitmaps in those slots are replaced without recycling.
	 */
	public void loadImg(Bitmap img[], int s_imgNum, int e_imgNum, String fileName, int s_fileNum)
	{


		for(int i=s_imgNum;i<e_imgNum;i++)
		{

			img[i]=Image.createImage(fileName+s_fileNum);
			s_fileNum++;
		}

	}
	public void fillRect(int color, int pX, int pY, int pW, int pH )
	{
		g.setColor( color );
		g.fillRect(pX, pY, pW, pH);
	}

	public void fillRectWithAlpha( int color, int pX,  int pY, int pW,  int pH)
	{

		g.setColorWithAlpha(color);
		g.fillRect(pX, pY, pW, pH);
	}

	/**
	 * Type 0 fills, any other type outlines; rL is used as both arc width and arc height.
	 */
	public void RoundRect(int type, int color, int pX, int pY, int pW, int pH, int rL )
	{
		g.setColor(color);

		if(type == 0)
			g.fillRoundRect(pX, pY, pW, pH, rL, rL);
		else
			g.drawRoundRect(pX, pY, pW, pH, rL, rL);
	}

	private void drawLine(int color, int pX, int pY, int pW, int pH )
	{
		g.setColor(color);

		g.drawLine(pX, pY, pW, pH);
	}

	/**
	 * Centres tempImg on the screen and leaves its top-left in x and y for the drawing that
	 * follows; e.g. a 166 by 162 image on 320 by 240 gives x 77, y 39.
	 */
	public void img_centerPos(Bitmap tempImg)
	{

		int Width = GameScreen.getScreenWidth();
		int Height = GameScreen.getScreenHeight();


		x=(Width-tempImg.getWidth())/2;
		y=(Height-tempImg.getHeight())/2;
	}

	public void txt_bold(String str, int color, int posX, int posY, int type)
	{
		g.setColor(color);

		g.drawString(str, posX, posY, type);
	}

	// int pX, int pY  ->  좌표값
	// H       ->  Line Height
	public void draw_Txt(int color, int type, int pX, int pY, int H)
	{
		// Type 0 draws tmp_str1 when present; every other case, including type 0 with tmp_str1
		// null, falls back to tmp_str2, and nothing is drawn when that is null too.
		if(type == 0 && MAIN.ENGINE.tmp_str1 != null)
		{
			MAIN.CTRL.TextDraw(g, color, MAIN.ENGINE.tmp_str1, pX, pY, MAIN.ENGINE.tmp_str1.length, H);
		}
		else
		{
			if(MAIN.ENGINE.tmp_str2 != null)
				MAIN.CTRL.TextDraw(g, color, MAIN.ENGINE.tmp_str2, pX, pY, MAIN.ENGINE.tmp_str2.length, H);
		}
	}

	/**
	 * Draws cell index of a sprite sheet cut into cW by cH cells numbered row by row. type is the
	 * anchor of posX/posY on the cell: 4 top-left, 33 bottom-centre, 1 top-centre, 8 top-right, 36
	 * bottom-left, 6 left-middle, 10 right-middle, 3 centre. It clips to the cell's screen
	 * rectangle, trimmed at the left and top screen edges, draws the whole sheet shifted so the
	 * cell lands in the clip, then restores a full-screen clip. A null image draws nothing.
	 */
	public void clipPaint(Bitmap img,int type, int posX, int posY, int cW, int cH, int index)
	{

		if(img != null)
		{
			int x;
			int tmpX,tmpY;
			int lX, lY, lW, lH;

			// The sheet must be at least cW wide; otherwise cells per row is 0 and index % x
			// throws ArithmeticException. E.g. a 90 px sheet with cW 30 has 3 per row, so index 4
			// sits at (30, cH) in the sheet.
			x = (img.getWidth()/cW);
			tmpX = (index % x)*cW;
			tmpY = (index / x)*cH;

			lX=0;lY=0;lW=cW;lH=cH;

			if(type == 4)
			{
				lX=posX;
				if(posX<0)
				{
					lW+=lX;
					lX=0;
				}
				lY=posY;
				if(posY<0)
				{
					lH+=lY;
					lY=0;
				}

				posX-=tmpX;
				posY-=tmpY;
			}
			else if(type == 33)
			{
				// Example: cW 30 and cH 36 at (100, 200) clip (85, 164, 30, 36) and draw cell 4 of
				// the 90 px sheet with the sheet at (55, 128).
				lX=posX-cW/2;

				if(lX<0)
				{
					lW+=lX;

					lX=0;
				}

				lY=posY-cH;
				if(lY<0)
				{
					lH+=lY;
					lY=0;
				}

				posX-=tmpX;
				posX-=cW/2;
				posY-=tmpY;
				posY-=cH;

			}
			else if(type == 1)
			{

				lX=posX-cW/2;
				if(lX<0)
				{
					lW+=lX;
					lX=0;
				}

				lY=posY;
				if(posY<0)
				{
					lH+=lY;
					lY=0;
				}

				posX-=tmpX;
				posX-=cW/2;
				posY-=tmpY;


			}
			else if(type == 8)
			{
				lX=posX-cW;
				if(lX<0)
				{
					lW+=lX;
					lX=0;
				}

				lY=posY;
				if(posY<0)
				{
					lH+=lY;
					lY=0;
				}

				posX-=tmpX;
				posX-=cW;
				posY-=tmpY;
			}
			else if(type == 36)
			{
				lX=posX;
				if(posX<0)
				{
					lW+=lX;
					lX=0;
				}

				lY=posY-cH;
				if(lY<0)
				{
					lH+=lY;
					lY=0;
				}

				posX-=tmpX;
				posY-=tmpY;
				posY-=cH;
			}
			else if(type == 6)
			{
				lX=posX;
				if(posX<0)
				{
					lW+=lX;
					lX=0;
				}

				lY=posY-cH/2;
				if(lY<0)
				{
					lH+=lY;
					lY=0;
				}

				posX-=tmpX;
				posY-=tmpY;
				posY-=cH/2;
			}
			else if(type == 10)
			{
				lX=posX-cW;
				if(lX<0)
				{
					lW+=lX;
					lX=0;
				}

				lY=posY-cH/2;
				if(lY<0)
				{
					lH+=lY;
					lY=0;
				}

				posX-=tmpX;
				posX-=cW;
				posY-=tmpY;
				posY-=cH/2;
			}
			else if(type == 3)
			{
				lX=posX-cW/2;
				if(lX<0)
				{
					lW+=lX;
					lX=0;
				}

				lY=posY-cH/2;
				if(lY<0)
				{
					lH+=lY;
					lY=0;
				}

				posX-=tmpX;
				posX-=cW/2;
				posY-=tmpY;
				posY-=cH/2;
			}

			int Width = GameScreen.getScreenWidth();
			int Height = GameScreen.getScreenHeight();

			// Drawing is skipped when the trimmed clip starts past the screen or its width or
			// height went negative after trimming.
			if(lX <= Width && lY <= Height && lW >= 0 && lH >= 0)
			{
				g.setClip(lX, lY, lW, lH);


				g.drawImage(img,posX,posY,4);


				g.setClip(0, 0, Width, Height);
			}
		}
	}

	/**
	 * Draws up to three digits from a digit sheet. Type 0 right-aligns in a field of three cells
	 * pulsX apart, e.g. 47 with pulsX 6 puts 4 at posX + 6 and 7 at posX + 12; any other type
	 * centres the number on posX using cW, e.g. 47 with cW 8 puts the digits at posX - 8 and posX.
	 */
	public void showNumber(Bitmap img, int num, int posX, int posY, int pulsX, int cW, int cY, int type)
	{


		if(type == 0)
		{
			if(num >= 100)
			{
				clipPaint(img, 4, posX     , posY, cW, cY, num/100);
				clipPaint(img, 4, posX+pulsX  , posY, cW, cY, (num/10)%10);
				clipPaint(img, 4, posX+pulsX*2, posY, cW, cY, num%10);
			}
			else if(num >= 10 && num < 100)
			{
				clipPaint(img, 4, posX+pulsX  , posY, cW, cY, (num/10));
				clipPaint(img, 4, posX+pulsX*2, posY, cW, cY, num%10);
			}
			else
				clipPaint(img, 4, posX+pulsX*2, posY, cW, cY, num);
		}
		else
		{
			if(num >= 100)
			{
				clipPaint(img, 4, posX - cW*3/2 , posY, cW, cY, (num/100));
				clipPaint(img, 4, posX - cW/2 , posY, cW, cY, (num/10)%10);
				clipPaint(img, 4, posX + cW/2 , posY, cW, cY, num%10);
			}
			else if(num >= 10 && num < 100)
			{
				clipPaint(img, 4, posX-cW, posY, cW, cY, (num/10));
				clipPaint(img, 4, posX , posY, cW, cY, num%10);
			}
			else
				clipPaint(img, 4, posX-cW/2, posY, cW, cY, num);
		}
	}

	/**
	 * Returns the filled width of a bar in whole percent steps: (current * 100) / total gives the
	 * percentage, which is multiplied and divided by 100 and then scaled; e.g. 50 of 200 with a 40
	 * px bar gives 25 % and 10 px. A total of 0 throws ArithmeticException.
	 */
	public int cheakBar(int totalNum, int currentNum , int barWidth)
	{
		int tempNum = (currentNum*100)/totalNum*100;

		return (tempNum/100)*barWidth/100;
	}

	/**
	 * Colour from the count of positive entries among option[0] to [4]: one brown, two green,
	 * three blue, four red, five gold; no options leaves the current colour.
	 */
	public void colorCheck(G_Item[] c_temp,int Num )
	{
		int temp =0;
		for(int i =0 ; i<5;i++)
		{
			if(c_temp[Num].option[i]>0)
				temp++;
		}

		switch (temp)
		{
			case 1:g.setColor(0xff5b3710);break;
			case 2:g.setColor(0xff00FF00);break;
			case 3:g.setColor(0xff0033FF);break;
	
			case 4:g.setColor(0xFF0000);break;
			case 5:g.setColor(0xffC78600);break;
			
		}
	}
}
