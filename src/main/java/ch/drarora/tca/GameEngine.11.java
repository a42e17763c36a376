package ch.drarora.tca;
import android.graphics.Paint;
import ch.android.api.cal.HeroCoordinate;
import ch.android.api.ui.HpMpUiHandler;
import java.util.Calendar;
import java.util.Random;

/**
 * Holds the hero, map, quest and message state, and reads and writes the 300-int save layout
 * shared by saveFile and set_LoadGame.
 */
public class GameEngine implements GameState
{
	private HpMpUiHandler m_hpMpUiHandler;
	public MainClass MAIN = null;
	private Random random = new Random();
	
	//--------------------------------------------------------------------
	//enginVars
	//--------------------------------------------------------------------
	public byte[] s_State = new byte[2];//게임 진행 상태 변수, [0]=show, [1]=prepare
	public byte[] cur = new byte[3];//커서용 변수, [0]=메인메뉴(db), [1]=상태창(db), [2]=사건창
	public long tmp_long = 0;
	public int tmp_num = 0;
	public int []tmp_frame = new int[8];
	public String tmp_str = null;//동적 String 변수
	public String sTmp_str = null;//동적 String 변수
	public String []tmp_str1 = null;//동적 String 변수
	public String []tmp_str2 = null;//샾 설명
	public byte H_job = 0;//히어로 직업
	public byte H_Level = 1;//플레이어의 레밸
	public byte H_state = 0;//독.마비.기절 등등의 상태값
	public byte H_Exp = 0;//현재 경험치 비율(%)
	public int H_current_Exp = 0;//플레이어의 현재 경험치
	
	public int H_Str = 0;//물리력(힘)
	public int H_Dex = 0; //물리회피력,물리방어력,명중력(민첩)
	public int H_Vit = 0; //최대hp,물리회복력(활력)
	public int H_Wiz = 0; //최대mp,mp회복력(지혜)
	public int H_Int = 0; //스킬데미지,마법공격력(지능)
	
	public int H_Max_Hp = 0; //최대HP
	public int H_Max_Mp = 0; //최대MP
	public int H_current_Hp = 0;//현재 HP
	public int H_current_Mp = 0;//현재 MP
	
	public int H_money = 0;//플레이어의 돈
	public int H_statusPoint =0;//플레이어의 스테이터스 포인트 
	public int RankMoney = 0;	//랭킹 돈
	public int RankNum = 0;		//랭킹 점수
	
	public int GAME_NUM = 0; //게임 진행도
	
	public int GAMEX = 0;
	
	//--------------------------------------------------------------------
	//mapsetVars
	//--------------------------------------------------------------------
	public byte mapNum = 0;//(mapNum%10, mapNum/10)//실제 맵좌표값
	public byte[][] mapAtbData;//맵속성
	public int mapPlus_X;//맵위치 x
	public int mapPlus_Y;//맵위치 y
	
	public byte hero_direction;//히어로 방향(1=down, 3=left, 5=right, 7=up)
	
	public int [] slot;
	
//-----------------------------------------------------------------
//Movevars
//-----------------------------------------------------------------
	public int heroMove_X;//히어로 이동x좌표
	public int heroMove_Y;//히어로 이동y좌표
	
	public int Exp;
	public G_Item[] INVEN;

	public int[] gHelp;
	public byte[] gate;
	
	//--------------------------------------------------------------------
	//questVars
	//--------------------------------------------------------------------
	public boolean existSlot;//슬루에 저장데이터가 있는지 체크
	public byte quest_Num;//퀘스트 넘버
	public byte questState;//퀘스트 진행상태
	public boolean questPlus;//치트를 사용하거나 특정퀘스트아이템을 사용할경우
	public boolean questComplet;//퀘스트 럴리어후 그 커스트가 다 종료된것인지 체크하는 변수
	public byte exclamationNpc;//처음 맵로딩시 느낌표 아니다!를 띄우기 위해 사용되는 변수
	public int[] questRest;
	
	public byte subquest_Num;
	public byte subquestState;//서브퀘스트 진행상태
	public byte subexclamationNpc;
	public byte tempSubQ_Num;//임시로 푸는 서브하나 채크해두는 놈
	public int[] subQuestRest;
	
	public byte[] subQuestCheck;//달성한 서브 퀘스트 체크해두는 놈이야....
	
	public byte talkkind;//현재 npc와 얘기 그 메시지 종류를 챙기려고 사용!
	
	
	/********************************************************************/
	//messenrVars
	/********************************************************************/
	public byte messageState;
	private final Paint CAPTION_PAINT;
	
	public void reSet_messageState()
	{
		switch(messageState)
		{
			case 0:
			case 1:
			case 2:
				MAIN.setMainStateWithoutUpdate((byte) 13);
				s_State[0] = 2;
				s_State[1] = 5;
			break;
			
			case 3:
				MAIN.setMainStateWithoutUpdate((byte) 13);
				s_State[0] = 2;
				s_State[1] = 1;
			break;
			
			case 4:
			case 5:
			case 7:
				MAIN.setMainStateWithoutUpdate((byte) 15);
				s_State[0] = 3;
			break;
			
			case 6:
			case 14:
				MAIN.setMainStateWithoutUpdate((byte) 15);
				s_State[0] = 5;
			break;
			
			case 8:
			case 9:
			case 11:
				MAIN.setMainStateWithoutUpdate((byte) 16);
				s_State[0] = 1;
			break;
			
			case 10:
				MAIN.setMainStateWithoutUpdate((byte) 16);
				s_State[0] = 0;
			break;
			
			case 12:
			case 13:
				// The message image set is loaded before the main state changes to 6.
				MAIN.PAINT.loadMImg();
				MAIN.setMainStateWithoutUpdate((byte) 6);
				
					// Only message 13 during quest 9 goes to state 13 instead. It wraps entry 4 of
					// tmp_str at width 132.
					if(quest_Num == 9 && messageState == 13)
					{
						MAIN.PAINT.unloadMImg(1);
						MAIN.ENGINE.s_State[0] = 1;
						MAIN.setMainState((byte) 13);
						MAIN.ENGINE.s_State[0] = 1;
						tmp_str1 = MAIN.ENGINE.setText(MAIN.ENGINE.tmp_str, 4, 132);
					}
					else
					{
					// Guarded so set_gHelp(3, 16) runs only while gHelp[3] is still zero and
					// questState is 2.
					if(gHelp[3] == 0 && questState == 2)
						{
							set_gHelp(3, 16);
						}
					}
				break;
			}
	
		// These resets run for every messageState, including values no case matches. The switch
		// must read messageState before it is cleared here.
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
		// Acts only when s_State[0] is 3. bkUpFrm cycles 0..29. NetState 1 moves to 4, -1 moves to
		// 5, and any other value keeps waiting.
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
	
	private void dataLoadUpUpdate()
	{
		// From 0, NetState 1, 2 and -1 lead to 3, 2 and 1. From 4, NetState 1 and -1 lead to 5 and
		// 6.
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
		// Ids below 10 are zero-padded, so 7 looks up "#07" and 12 looks up "#12".
		if(num1 < 10)
		{
			temp = MAIN.CTRL.checkString(mpaNametemp, "#0"+num1);
		}
		else
		{
			temp = MAIN.CTRL.checkString(mpaNametemp, "#"+num1);
		}
		
		// Drops the entry's last character. The found entry must not be empty, or substring
		// throws.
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
			// temp[9] picks the name prefix, temp[6] indexes heroName and temp[7] is the level.
			if(temp[9] == 0)
				tmp_str1[0] = heroName[temp[6]]+" LV."+temp[7];
			else
				tmp_str1[0] = ("영웅 " +heroName[temp[6]]+" LV."+temp[7]);
			
			tmp_str1[1] = set_mapName(temp[5]);
			tmp_str1[2] = "SCORE. "+temp[8];
			// Shown as year/month/day hour:minute without padding, so 5 minutes shows as "5".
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
  * Same "#NN" lookup as setText, but the text is split with captionStrings and CAPTION_PAINT.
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
		// Stops the current sound first. The two-argument overload does not.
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
	
  public int random(int num)
  {
	// The unsigned shift clears the sign bit, so the value is 0..2^31-1 and the result is
	// 0..num-1. num must not be zero, or % throws ArithmeticException.
	return ((random.nextInt())>>>1) % num;
  }//random Method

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
	 	// Tests the left edge, the right edge and the 1/3 and 2/3 points of the source against the
	 	// target span, per axis. With sourX=0 and sourWidth=30 the points are 0, 10, 20 and 30.
	 	// Edges are inclusive, so touching counts as overlap.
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
	
	private byte setAtb(int posX, int posY, int pX, int pY)
   {
   	  // Tiles are 16 pixels. X is shifted by GAMEX before dividing: posX=40 with GAMEX=8 gives
   	  // column mapPlus_X+2+pX. An index outside mapAtbData throws.
   	  return mapAtbData[mapPlus_Y + posY/16 + pY][mapPlus_X + (posX-GAMEX)/16 + pX];
   }
  /*********************************************************************************************/
  
  public void set_NewGame()
  {
  	GAME_NUM = RankNum =  0;// 시작 값은 0
  	mapNum = 0;//첫 맵의 번이 0이다.
  	H_Level = 1;
  	H_state = 0;
  	// HP and MP are refilled from H_Max_Hp and H_Max_Mp as they stand, so those must already be
  	// set.
  	H_current_Hp = H_Max_Hp;
  	H_current_Mp = H_Max_Mp;
  	
  	quest_Num = 0;
	questState = 0;
	// Both exclamation markers start at -1, not 0.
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
          	  // createItem must run before this, since it fills the INVEN entries that are
          	  // equipped here.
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
  	  // Equipped for every job, so INVEN[0] must already exist even when H_job matches no case.
  	  INVEN[0].wear_equipment = 1;
  	  for(int i=0;i<8;i++)
  	  {
  		gHelp[i] = 0;
  	  }
  	  
  	  // The handler is optional. It is notified last so it sees the final hero values.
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
 		// set_exp() is called after H_Level is restored and before this line, which reads Exp. The
 		// save keeps only a percentage, so H_Exp=40 with Exp=250 gives 100, and division
 		// truncates.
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
 		
 		// Slot values pass through a byte cast, so anything outside -128..127 wraps.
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
 			// Each item takes 7 ints from index 50: itemNum, wear flag, level, then four option
 			// values at +3..+6. Item 2 uses 64..70, and item 27 ends at 245.
 			createItem(i, loadFile[(i*7) + 50] ,loadFile[(i*7) + 53], loadFile[(i*7) + 54], loadFile[(i*7) + 55], loadFile[(i*7) + 56]);
 			INVEN[i].itemNum = loadFile[(i*7) + 50];
 			INVEN[i].wear_equipment = (byte)loadFile[(i*7) + 50 + 1];	
 			INVEN[i].itemLevel = (byte)loadFile[(i*7) + 50 + 2];	
 		}
 		

 		for(int i=0; i<5; i++)
 	    {
 	    	// Only 5 entries are saved and loaded (247..251), even though set_NewGame clears the
 	    	// whole array.
 	    	subQuestCheck[i] = (byte)loadFile[i + 247];
 	    }
 		
 		for(int i=0;i<8;i++)
 		{
 			gHelp[i] = loadFile[i + 290];
 		}
 		
 		// Gates use 252..289 and gHelp uses 290..297. These must stay clear of the inventory block
 		// and of each other in saveFile.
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
	
	
	public void saveFile(int _index)
	{
		Calendar time = Calendar.getInstance();
		// 300 ints are packed as 4 bytes each at offset i*4, which is 1200 bytes in all.
		int[] saveFile = new int[300];
		
		//--------------------------------------------------------------------
		//time
		//--------------------------------------------------------------------
		saveFile[0] = time.get(Calendar.YEAR);
		// Calendar.MONTH counts from 0, so 1 is added.
		saveFile[1] = time.get(Calendar.MONTH) + 1;
		saveFile[2] = time.get(Calendar.DAY_OF_MONTH);
		// HOUR is the 12-hour field (0..11), and AM/PM is not stored.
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
	
	public void gameNum_set()
	{
		
		// Keeps level, stats, money, inventory and gHelp. It resets only position, quest progress
		// and gates, and starts at mapPlus_X 5 rather than 0.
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
