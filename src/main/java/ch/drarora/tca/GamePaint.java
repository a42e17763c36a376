package ch.drarora.tca;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.util.Log;

import ch.android.api.cal.GameScreen;
import ch.android.api.ui.HpMpUiHandler;
import ch.android.tca.world.R;
import ch.drarora.tca.wraper.Graphics;

public class GamePaint implements GameState
{
	public MainClass MAIN = null;
	public Bitmap[]     Img = new Bitmap[20];
	public Bitmap[]     s_Img = new Bitmap[15];
    public int x = 0;
    public int y = 0;

	public GamePaint(MainClass MAIN)
	{
		this.MAIN = MAIN;
		
		this.f_monHpBg = BitmapFactory.decodeResource(MAIN.getAppResources(), R.drawable.mon_hp_stick_bg);
		this.f_monHp = BitmapFactory.decodeResource(MAIN.getAppResources(), R.drawable.mon_hp_stick);
		this.f_monHpSrcRect = new Rect();
		this.f_monHpDstRect = new Rect();
		
		{
			// 16x16 matches the tile size used by the map loops, so this tile exactly covers one
			// out-of-bounds cell.
			int[] blacks = new int[16*16];
			for(int i=0; i<blacks.length; i++) {
				blacks[i] = 0xFF000000;
			}
			f_blackTile = Bitmap.createBitmap(blacks, 16, 16, Bitmap.Config.ARGB_8888);
		}
	}
    
    private HpMpUiHandler m_hpMpUiHandler = null;
	
    public void setHpMpUiHandler(HpMpUiHandler _handler)
    {
    	m_hpMpUiHandler = _handler;
    }
	
	public void load_GameImg()
	{
		switch(MAIN.getMainState())
		{
		case 0 :
			loadImg(Img,0,3,"lo_",0);
		break;
		case 1 :
			loadImg(Img,0,4,"title_",0);
		break;
		case 2 :
			loadImg(Img,0,1,"title_",0);
			loadImg(Img,1,2,"box_",0);
			loadImg(Img,2,5,"menu_",0);
			loadImg(Img,5,6,"menu_",5);
		break;
		case 3 :
			loadImg(Img,0,1,"box_",0);
			loadImg(Img,1,2,"menu_",5);
			loadImg(Img,2,5,"heroCh_",0);
			loadImg(Img,5,6,"tap_",0);
			loadImg(Img,6,7,"info_",0);
			loadImg(Img,7,8,"info_",2);
			loadImg(Img,9,11,"heroInfo_",0);
			loadImg(Img,11,12,"heroInfo_",5);
			loadImg(Img,12,13,"Num_",0);
		break;	
		case 4 :
			loadImg(Img,0,1,"intro_",0);
			loadImg(Img,1,2,"info_",3);
			loadImg(Img,2,3,"ending_",MAIN.ENGINE.H_job+1);
		break;
		case 5 :
			loadImg(Img,0,3,"loading_",0);
		break;
		case 7 :
		case 9 :
		case 10 :
		case 11 :
		case 21 :
		case 24 :
		case 33 :
			loadImg(Img,0,1,"box_",0);
			loadImg(Img,1,2,"menu_",5);	
			loadImg(Img,2,3,"slot_",0);
			loadImg(Img,3,4,"tap_",0);
			loadImg(Img,4,5,"info_",0);	
			loadImg(Img,5,6,"tap_",1);
			loadImg(Img,6,7,"iNum_",0);	
		break;
		case 8 :
		case 22 :
			loadImg(Img,0,1,"box_",0);
			loadImg(Img,1,4,"option_",0);
			loadImg(Img,4,5,"tap_",0);
			loadImg(Img,5,6,"info_",0);	
			loadImg(Img,6,7,"menu_",5);
		break;
		case 13 :
			load_gameStatusImg();
			load_gameStatusStateImg();
		break;
		case 14 :
			loadImg(Img,0,1,"box_",3);
			loadImg(Img,1,2,"npcCh_",MAIN.ENGINE.npcNum);
			loadImg(Img,2,4,"store_",0);
			loadImg(Img,4,5,"tap_",0);
		break;
		case 15 :
			load_tradeImg(MAIN.ENGINE.INVEN);
		break;
		case 16 :
			load_mixImg();
		break;
		case 17 :
			Log.d("TCA", "load talk imgs...");
			loadImg(Img,0,1,"box_",3);
			loadImg(Img,1,2,"heroCh_",MAIN.ENGINE.H_job);
			MAIN.setNpcNumerForCaptionView((int) MAIN.ENGINE.npcNum);

			// On maps 23, 29 and 37 slot 2 gets no portrait for npcNum below 15.
			if( MAIN.ENGINE.npcNum < 15 && MAIN.ENGINE.mapNum != 23 && MAIN.ENGINE.mapNum != 29 && MAIN.ENGINE.mapNum != 37){
				loadImg(Img,2,3,"npcCh_",MAIN.ENGINE.npcNum);
				Log.d("TCA", "npcCh_"+MAIN.ENGINE.npcNum);
			}
			
			else if( MAIN.ENGINE.npcNum >= 15){
				int tmN = 0;
				// npcNum 15 and 16 show hero portraits 1 and 2; any higher number falls back to
				// portrait 0.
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
		case 18 :
			loadImg(Img,0,1,"heroInfo_",5);
			loadImg(Img,1,2,"mapBar_",0);
		break;
		case 19 :
			loadImg(Img,0,1,"box_",1);
			loadImg(Img,1,2,"statusMenu_",0);
			loadImg(Img,2,3,"statusMenu_",2);
			loadImg(Img,3,4,"trade_",0);
			loadImg(Img,4,5,"info_",0);
		break;
		case 20 :
			loadImg(Img,0,1,"box_",0);
			loadImg(Img,1,2,"menu_",0);
			loadImg(Img,2,5,"menu_",3);
		break;
		case 23 :
			loadImg(Img,0,1,"box_",0);
			loadImg(Img,1,2,"tap_",0);
			loadImg(Img,2,3,"info_",0);	
			loadImg(Img,3,4,"menu_",5);		
		break;
		case 31 :
			loadImg(Img,0,1,"gameover_",0);
			// Job portraits are offset by one because index 0 of this prefix is loaded separately
			// into slot 0; e.g. H_job 2 loads gameover_3.
			loadImg(Img,1,2,"gameover_",MAIN.ENGINE.H_job+1);
			loadImg(Img,2,3,"gameover_",4);
		break;
		case 32 :
			loadImg(Img,0,1,"ending_",0);
			loadImg(Img,1,2,"ending_",MAIN.ENGINE.H_job+1);
		break;
		case 34 :
		case 35 :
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
	 * Switches on the current state, so it must run while getMainState still returns the state
	 * whose images were loaded; state 6 loads and frees nothing here.
	 */
	public void unload_GameImg()
	{
		switch(MAIN.getMainState())
		{
		case 0 :
		case 1 :
		case 2 :
		case 3 :
		case 4 :
		case 5 :
		case 7 :
		case 8 :
		case 9 :
		case 10 :
		case 11 :
		case 14 :
		case 17 :
		case 19 :
		case 20 :
		case 21 :
		case 22 :
		case 23 :
		case 24 :
		case 31 :
		case 32 :
		case 33 :
		case 34 :
		case 35 :
			// All 20 slots are cleared afterwards so the next state's loads start from an empty
			// array.
			recyclingBmps(Img);
				for(int i = 0 ; i < 20 ; i++)
					Img[i] = null;
		break;
		
		case 13 :
			unload_gameStatusImg();
			unload_gameStatusStateImg();
		break;
		case 15 :
			unload_tradeImg();
		break;
		case 16 :
			unload_mixImg();
		break;
		default :
		break;
		}
	}
	
	public void unload_isPlayImg()
    {
		unload_playMapImg();
		unload_heroImg();
		unload_effectImg();
		unload_monsterImg();
		unload_interFaceImg();
		// Play sounds are released together with the play images.
		MAIN.ENGINE.unload_isPlaySound();
	}
	
	/**
	 * Rows 0..3 hold four frames and the later rows three, so a frame index must stay within its
	 * own row's length.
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
	
	public Bitmap[] mapImg = new Bitmap[60];
	public Bitmap[] obImg = new Bitmap[6];
	public byte[][] j0_BEPos = new byte[][]{{6,-50},{-15,-41},{-22,-35},{-7,-44}, {-17,-47},{-9,-44}, {-16,-48},{-7,-43} };
	public byte[][] j1_BEPos = new byte[][]{{-17,-33},{-18,-29},{-16,-33},{-19,-28}, {-13,-43},{-11,-44}, {-14,-41},{-10,-42} };
	public byte[][] j2_BEPos = new byte[][]{{1,-45},{-11,-37},{-13,-36},{0,-37}, {1,-35},{-15,-30}, {-14,-32},{-2,-30} };
	public int vi_X = 0;
	public int vi_Y = 0;
	public Bitmap heroImg = null;
	public Bitmap effectImg = null;
	public Bitmap longAtkImg = null;
	public Bitmap[] etcImg = new Bitmap[21];
	public Bitmap[] skillEffectImg = new Bitmap[9]; 
	private int dm = 0;
	public Bitmap[] monImg = new Bitmap[4];
	public Bitmap[] monLongAktImg = new Bitmap[2];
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
	
	public Bitmap[] interFaceImg = new Bitmap[17];
	public Bitmap[] invenItemImg = new Bitmap[28];
	public Bitmap[] sellItemImg = new Bitmap[21];
	public int mapHeroFrame = 0;
	public Bitmap[] messageBox = new Bitmap[1];
		

	
    public void show_play() 
    {
    	// The hero is shifted by the same vi_X/vi_Y offset as the tiles, so both move together.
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
    	
    	for(y = 0; y < mapHeight / 16 + 2; y++)
    	{
			for(x = 0; x < mapWidth / 16 + 2; x++)
			{
				// Columns start at x-1 so one spare tile covers each edge while smPlus_X scrolls;
				// e.g. mapWidth 240 gives 240/16+2 = 17 columns, the first at sx = -16 - smPlus_X.
				sx = (x - 1) * 16 - smPlus_X + vi_X + MAIN.ENGINE.GAMEX;
				sy = (y - 1) * 16 - smPlus_Y + vi_Y;
				// This is read before the bounds test, so mapImgData must hold rows up to
				// mapPlus_Y + mapHeight/16 + 1 and matching columns.
				temp2 = MAIN.ENGINE.mapImgData[y + mapPlus_Y][x + mapPlus_X];
				
				// tiles outside the map bounds are drawn black
				if(MAIN.ENGINE.mapMax_X - 3 >= x && MAIN.ENGINE.mapMax_Y - 3 >= y)
					g.drawImage(mapImg[temp2], sx, sy, 4);
				else
					g.drawImage(f_blackTile, sx, sy, 4);
			}
    	}
		
		g.setClip(0, 0, Width, Height);
    	
		
    	if(MAIN.ENGINE.hero_State == 4)
    	{
    		// During these skill frames the ground tiles are blanked after drawing, while items,
    		// objects, hero and monsters still draw on top.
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
    	
    	for(y = 0; y < mapHeight / 16 + 2; y++)
    	{
    		for(x = 0; x < mapWidth / 16 + 2; x++)
    		{
    			// Cells with attribute 2 or 10..14 hold objects; each one closes a depth band of
    			// screen rows, and everything whose Y falls in (temp, sy] is drawn before the
    			// object.
    			if(atb[y + mapPlus_Y][x + mapPlus_X] == 2 || (atb[y + mapPlus_Y][x + mapPlus_X] >= 10 && atb[y + mapPlus_Y][x + mapPlus_X] < 15))
    			{
    				// sx is the tile's horizontal centre and sy its bottom edge, so objects are
    				// sorted and anchored by their foot.
    				sx = (x - 1) * 16 + 8 - smPlus_X + vi_X + MAIN.ENGINE.GAMEX;
    				sy = (y - 1) * 16 + 16 - smPlus_Y + vi_Y;
    				// Scanning resumes at cMon, so monsters are expected in ascending monPos_Y
    				// order; a lower-indexed monster further down than one already drawn is never
    				// reached.
    				for(i = cMon; i < Mcount; i++)
    				{
    					if(compareMon(temp, sy, HposY, Mon[i], i, 0))
    					{
    						cMon = i;
    					}
    				}
    				
        			// The hero is drawn once, in the band containing HposY, between monsters
        			// behind and in front of him.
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
    	
    	if(MAIN.ENGINE.skillEffectFrame > 0)
    		showSkill_9_Effect();
    	
    	if(MAIN.ENGINE.nightNday == false)
    		show_nightNday(HposX,HposY);
		
    	show_interFace();
    	
    	for(i = 0; i < Mcount; i++)
    	{
    		show_monInterFace(Mon[i]);
    	}
    		
    	if(MAIN.ENGINE.mapNameFrame == 7)
    		set_talkIsplay();
    	
       	if(MAIN.ENGINE.mapNameFrame >= 0 && MAIN.getMainState() == 6)
       		showMapName();
    }
    
    private final Bitmap f_monHpBg;
    private final Bitmap f_monHp;
    private final Rect f_monHpSrcRect;
    private final Rect f_monHpDstRect;
    
    public final Bitmap f_blackTile;
    
    private Graphics g;
    
    /**
     * Mode 0 draws monsters whose reference point (monPos_Y - 8) lies above the hero, before him;
     * mode 1 draws the rest after him. E.g. HposY 100, monPos_Y 105: 100 > 97, so it is drawn in
     * mode 0.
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
	
    public void gameShow(Graphics graphics)
    {
    	// Kept so the show_ helpers draw on the current frame's target.
    	this.g = graphics;
		switch(MAIN.getMainState())
		{
		case 0 :
			show_logo();
		break;
		case 1 :
			show_title();
		break;
		case 2 :
			show_mainMenu(MAIN.ENGINE.cur[0]);
		break;
		case 3 :
			show_setHero(MAIN.ENGINE.cur);
		break;
		case 4 :
			show_intro();
		break;
		case 5 :
			show_loading();
		break;
		case 6 :
			show_play();
		break;
		case 7 :
			 show_gameLoad(MAIN.ENGINE.cur);	
		break;
		case 8 :
			show_gameOption(0);
		break;
		case 9 :
		case 24 :
			show_gamehelp();
		break;
		case 10 :
			show_gameRate();
		break;
		case 11 :
			show_gamequestion();
		break;
		case 13 :
			show_interFace();
			show_gameStatus();
		break;
		case 14 :
			show_play();
			show_store();
		break;
		case 15 :
			show_interFace();
			show_trade();
		break;
		case 16 :
			show_mix();
		break;
		case 17 :
			show_play();
			show_talk(MAIN.ENGINE.talkCh, MAIN.ENGINE.talkLine);
		break;
		case 18 :
			showMapHero();	
		break;
		case 19 :
			show_telePort();
		break;
		case 20 :
			show_gameMenu(MAIN.ENGINE.cur[0]);
		break;
		case 21 :
			show_gameSave(MAIN.ENGINE.cur);
		break;
		case 22 :
			show_gameOption(1);
		break;
		case 23 :
    		show_exitQuestion(1);
		break;
		case 30 :
			show_gameStatusMessage();	
		break;
		case 31 :
			show_gameOver();	
		break;
		case 32 :
			show_ending();	
		break;
		case 33 :
			show_endSave(MAIN.ENGINE.cur);
		break;	
		case 34 :
			showDataBackup();	
		break;
		case 35 :
			showDataLoadup();	
		break;
		default :
		break;
		}
		// Cleared after every frame, whatever the state.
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
}
