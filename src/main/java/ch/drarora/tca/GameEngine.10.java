package ch.drarora.tca;

import android.graphics.Paint;
import android.graphics.Rect;
import ch.drarora.tca.wraper.ToastMessage;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Random;

public class GameEngine implements GameState{
		
	public MainClass MAIN = null;
	public int fontHeight = 15;																			
	private Random random = new Random();
	private final int CAPTION_WIDTH;
	private final Paint CAPTION_PAINT;
	
	public byte[] s_State			= new byte[2];	// [0] = state
	public byte[] cur				= new byte[3];	// [0] = select num
	
	public long tmp_long			= 0;
	public int[] tmp_frame			= new int[8];
	
	public String tmp_str	= null;
	public String[] tmp_str1	= null;	// Quest text
	public String[] tmp_str2	= null;	// Sub quest text
			
	public byte H_job 		= 0; 					// Job
	public byte H_Level 	= 1; 					// Level
	public int H_money 		= 0;					// Money
	public int H_statusPoint= 0;					// Unused status points
	public int RankMoney = 0;
	public int GAME_NUM = 0;
	
	public byte mapNum				= 0;

	public boolean nightNday; //Day, night
	
	// Chat
	public byte npcNum;
	public int[] gHelp;
	public byte talkSinNum;
	public byte textNum;
	
	// Quest
	public byte[] gate;
	
	public byte quest_Num;
	public byte questState;
	public boolean questPlus;
	public boolean questComplet;
	public byte exclamationNpc;
	public int[] questRest;
	
	// Sub quest
	public byte subquest_Num;
	public byte subquestState;
	public boolean subquestPlus;
	public boolean subquestComplet;
	public byte tempSubQ_Num;		// Ordinal number for a sub quest that has been triggered
	public int[] subQuestRest;
	
	// Sub quest totals
	public byte[] subQuestCheck;
	
	public String[] questName;
	
	public byte talkkind;	// 0=quest 1=sub quest
	
	// Item
	public G_Item[] INVEN;
	
	public byte messageState;
	public String message;

	
	/**
	 * Picks the text file by talkkind. Values it does not list (2, or above 20) keep the previous
	 * tmp_str. After loading, the scan sets talkSinNum and the quest flags from the markers.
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

		// If "#NN" is not found, fstr stays 0 and the scan runs from the start of the text.
		int fstr = 0;
		String temStr = "";
		// Markers are always two digits, so sin 5 is searched as "#05".
		if(sinNum<10) temStr = "#0"+sinNum;
		else temStr = "#"+sinNum;
	
		for(int i=0; i<tmp_str.length(); i++)
		{
			if(tmp_str.substring(i, (i+3)).equals(temStr))
			{		
				fstr = i;
				break;
			}
		}
		
		for(int j=fstr; j<tmp_str.length(); j++)
		{
			// The starting marker is counted too, and so is every later '#' up to the '*'
			// terminator.
			if(tmp_str.charAt(j)=='#')			++talkSinNum;
			else if(tmp_str.charAt(j)=='$')		
			{
				// Any talkkind other than 0 sets the sub quest flags, including the generic texts.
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
	
	public void load_talkText(byte tNum)
	{
		if(tNum<10) tmp_str1 = captionStrings(CAPTION_PAINT, MAIN.CTRL.checkString(tmp_str, "#0"+tNum));
		else tmp_str1 = captionStrings(CAPTION_PAINT, MAIN.CTRL.checkString(tmp_str, "#"+tNum));
	}

	// Splits the text into lines that fit into CAPTION_WIDTH
	private String[] captionStrings(Paint _paint, String _txt)
	{
		// Tabs become spaces and runs of spaces collapse to one, so width checks see single gaps.
		_txt = _txt.replace("\t", " ").replaceAll("[ ]+", " ");
		ArrayList<String> captions = new ArrayList<String>();
		int startIndex, endIndex = -1;
		while (endIndex < _txt.length()-2)
		{
			if (endIndex > 0)
				startIndex = endIndex;
			else
				startIndex = 0;
			// Leading blanks are skipped only on continuation lines. A line that starts at index 0
			// keeps them.
			while (startIndex > 0 && startIndex < _txt.length()-2 && (_txt.charAt(startIndex) == ' ' || _txt.charAt(startIndex) == '\n'))
			{
				startIndex++;
				System.out.println(""+_txt.length()+"/"+startIndex);
			}
			endIndex = getEndIndex(_paint, _txt, startIndex);
			// An empty caption keeps the line count when the end falls before the start.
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
			// Every non-empty caption ends in exactly one newline.
			if (str.length() > 0 && str.charAt(str.length()-1) != '\n')
				str += "\n";
			captions.add(str);
		}
		return captions.toArray(new String[0]);
	}

	// Returns where the line starting at _startIndex has to end
	private int getEndIndex(Paint _paint, String _txt, int _startIndex)
	{
		int endIndex = _startIndex;
		while (endIndex < _txt.length() && _txt.charAt(endIndex) != '\n')
			endIndex++;
		Rect bounds = new Rect();
		_paint.getTextBounds(_txt, _startIndex, endIndex, bounds);
		// If the whole segment up to the next newline fits, the line breaks at that newline.
		if (bounds.right-bounds.left < CAPTION_WIDTH)
			return endIndex;
			
		// Drops characters until the text is narrower than CAPTION_WIDTH. endIndex is then one
		// past the last char that fits.
		while (bounds.right-bounds.left >= CAPTION_WIDTH)
		{
			endIndex--;
			_paint.getTextBounds(_txt, _startIndex, endIndex, bounds);
		}
		char endCh = _txt.charAt(endIndex);
		// Only ASCII letters count as word characters. Other text may break mid-word. Example:
		// "hello world" with "hello wo" fitting gives endIndex 8 ('r'). It backs up to the space
		// at 5, then returns 6, so the line is "hello ".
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

	public void set_telePortText()
	{
		tmp_str1 = new String[5];
		// Must match the list in checkgate. Each entry drops its last character.
		int[] telePortList = {4, 6, 8, 10, 26};
		for(int i=0; i<5; i++)
		{
			if(telePortList[i]<10) tmp_str1[i] = MAIN.CTRL.checkString(tmp_str, "#0"+telePortList[i]);
			else tmp_str1[i] = MAIN.CTRL.checkString(tmp_str, "#"+telePortList[i]);
			tmp_str1[i] = tmp_str1[i].substring(0, tmp_str1[i].length()-1);
		}
	}
	
	public void checkgate()
	{
		// Maps 0 and 39 are never recorded. gate is indexed by mapNum-1.
		if(mapNum==0		||	mapNum==39) return;
		
		int[] telePortList = { 4, 6, 8, 10, 26 };
		
		for(int i=0; i<5; i++)
		{
			// This runs before gate is set below, so the warp toast shows only on the first visit.
			if(mapNum==telePortList[i] && gate[telePortList[i]-1]==0) ToastMessage.reserveWarpText();  	// First visit to a teleport map
		}

		gate[mapNum-1] = 1;
		
		// Entering map 8 with no sub quest active triggers sub quest 3 (subQuestCheck[2]) once.
		if(mapNum==8 && subquest_Num==0 && subquestState!=3 && subQuestCheck[2]==0)
		{
			subQuestCheck[2] = 1;
			subquestState = 3;
			talkkind = 1;
		}
	}
	
	public int checkNightNday()
	{
		// Calendar.HOUR is 0..11, with 0 meaning twelve o'clock. type 1 covers the 10, 11 and 12
		// o'clock hours, morning and evening.
		int tmp = Calendar.getInstance().get(Calendar.HOUR);
		int type = 0;
		nightNday = true;
		
		if(tmp>9 || tmp==0) type = 1;
		else type      = 0;
		
		// During type 1, maps 11..17 and 31..36 clear nightNday.
		if (type==1 && (mapNum>10 && mapNum<18 || mapNum>30 && mapNum<37))
		{
			nightNday=false;
		}
		
		return type;
	}
	
	public boolean isNight() {
		// Also resets nightNday as a side effect of checkNightNday.
		return checkNightNday() != 0;
	}

	public void gameSaveUpdate()
	{
		// State 21 counts 10 frames and then returns to state 20. State 33 counts 20 frames and
		// then replaces the whole engine with a fresh one.
		if((MAIN.getMainState()==21 && s_State[0]==2) || (MAIN.getMainState()==33 && s_State[0]==3)) tmp_frame[0]++;
		if((MAIN.getMainState()==21 && tmp_frame[0]==10) || (MAIN.getMainState()==33 && tmp_frame[0]==20))
		{
			if(MAIN.getMainState()==21)
			{
				MAIN.setMainState((byte)20);
				cur[0]=1;
			}
			else if(MAIN.getMainState()==33)
			{
				soundstop();
				MAIN.ENGINE = null;
				System.gc();
				MAIN.ENGINE = new GameEngine(MAIN);
				MAIN.setMainState((byte)2);
			}
		}
	}
	
	public void gameOverUpdate()
	{
		if(tmp_frame[0]<16) tmp_frame[0]++;
	}
	
	public void endingUpdate()
	{
		// tmp_frame[1] starts at 0, so the first call already scrolls. After that it scrolls
		// fontHeight+8 every 10 frames.
		if(tmp_frame[1]%10==0)
		{
			tmp_frame[0] += (fontHeight+8);
			tmp_frame[1] = 0;
		}
		tmp_frame[1]++;
		
		if(tmp_long>0 && tmp_long<(MAIN.PAINT.Img[0].getHeight()+20))
		{
			soundstop();
			MAIN.setMainState((byte)33);
			if(GAME_NUM==0)
				tmp_str1 = setText(tmp_str, 10, 96);
			else
				tmp_str1 = setText(tmp_str, 12, 96);
		}
	}

	public void set_questText(int questNum){
		if(questNum != 0) {
			String questTemp = loadText("quest");
			String temp = null;
			if (questNum<10)
				temp = MAIN.CTRL.checkString(questTemp, new StringBuilder("#0").append(questNum).toString());
			else
				temp = MAIN.CTRL.checkString(questTemp, new StringBuilder("#").append(questNum).toString());
			questName[0] = temp.substring(0, temp.length()-1);
			// Descriptions sit at number+30 (31 and up), so no zero padding is needed.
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
		// -1 means no NPC shows the exclamation mark.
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
			// Uses the first sub quest marked triggered (1), but only while subquestState is 3.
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
		// Triggered sub quest k starts at sin (k-1)*20+1, e.g. k=3 gives 41.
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
		
		// A 0 means no level requirement.
		int[] conLv  = new int[]{5, 8, 13, 17, 20, 22, 25, 26, 28, 30,						//Q1~Q10
								 0, 0, 0, 0, 33, 36, 38, 41, 0, 0};							//Q11~Q20
		
		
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
			// With a sub quest active, any state other than 0/1 falls back to 0.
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
				// This only ever sets talkkind to 1 and never clears it.
				if(subQuestCheck[i]==1) talkkind = 1;
			}
		}				
	}
	
	public boolean set_quesrRest(){
		
		switch(quest_Num){
			//인벤토리에 있는 퀘스트 아이템 개수를 questRest에 담아줌
		case 1:
			// All 28 slots are scanned, so the last matching slot wins. option[1] holds the count.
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
			// Adds one item 167 on every call while quest 13 is active.
			plusItem(167, 1, 0);
			break;
		default: break;
		}
		return true;
	}

	//퀘스트 클리어시 변화하는 값 설정
	public void questComplet(){
			// Quest 13 only removes an item and pays money, so it skips the free-slot check.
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
			
			// questRest needs at least 4 entries.
			for(int i=0; i<4; i++) questRest[i] = 0;	//퀘스트 클리어한 것은 questRest[0~3]를 모두 0으로 만들어줌
			
			questComplet  = false;		//퀘스트 클리어하고 나면 다시 false값 해줌
			questState = 5;				//퀘스트 완료시 questState = 5로
			set_questState();
			messageState = 13;	//questComplet 메시지 띄우기
			// Only H_money is capped. RankMoney is not.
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
		// The loop stops at the first empty slot. It fails only when slots 0..27 are all occupied.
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
				// 2 marks the sub quest finished, and 1 marks it triggered.
				subQuestCheck[0] = 2; //교황의 부탁(끝)
				break;
			case 2:		
				minusItem(154, 1);
				plusItem(49, 0, 0);//산적 두목의 옷
				subQuestCheck[1] = 2; //알칸네 산적단(끝)
				break;
			case 3:
				minusItem(166, 1);
				// H_job selects the reward per job and must be 0..2.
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
		// messageUpdate counts from here and calls reSet_messageState at frame 10.
		tmp_frame[0] = 0;
		String tmp = loadText("gameTxt_4");
		
		// Unlike the talk markers, message numbers are not zero padded.
		message = MAIN.CTRL.checkString(tmp, new StringBuilder("#").append(num).toString());
		message = message.substring(0, message.length()-1);
	}
	
	public void messageUpdate(){
		tmp_frame[0]++;
		if(tmp_frame[0]==10) reSet_messageState();
	}
}
