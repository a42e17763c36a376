package ch.drarora.tca;

import ch.android.api.cal.GameScreen;

import java.util.Random;

public class GameEngine implements GameState{
  public MainClass MAIN = null;            // 메인 클래스를 가리키는 변수
  private Random random = new Random();    // 랜덤 함수 변수 
  public String tmp_str = null;            // 임시 string 변수
 
  // 게임 계산
  public byte H_state = 0;                          // 주인공 상태변수
  public int GAME_NUM = 0;                          // 게임 타입
  public byte mapNum = 0;                           // 현재 맵번호
  public byte smPlus_X;                             // 스크롤 x 보정값
  public byte smPlus_Y;                             // 스크롤 y 보정값
  public boolean nightNday;                         // 주간/야간 여부 (false면 야간)
  
  // 주인공 및 공통 데이터
  public byte hero_State;                           // 주인공 상태
  public byte hero_direction;                       // 주인공 방향
  public int heroPos_X;                         // 주인공 x좌표
  public int heroPos_Y;                         // 주인공 y좌표
  public int heroMove_X;                        // 주인공 x축 이동값
  public int heroMove_Y;                        // 주인공 y축 이동값
  public byte[] atbData;                            // 지형속성 추출 변수값 저장(2개)

  // 몬스터 데이터
  public G_Monster[] MONSTER;                       // 생성되어진 몬스터클래스를 담는 배열(몬스터 수만큼)
  public G_Monster monTemp;                         // 몬스터 배열 재배치시 임시 객체
  public byte monCount;                             // 출현하는 몬스터수
  public byte[] monster;                            // 출현하는 몬스터번호
  public byte[] mon_cW;                             // 몬스터 충돌 넓이
  public int[][] monTmp;                        // 실제 게임에 적용될 몬스터 능력치
  public String[] monName;                          // 몬스터 이름 담는 스트링 변수
  public byte monBuffFrame;                         // 몬스터 버프 프레임 (0~2 순환)

  // 기타 데이터 
  public G_Item[] INVEN;                            // 아이템들을 올려놓을 배열
  public byte[] gate;                               // 진행률
  public byte quest_Num;                            // 퀘스트진행 번호
  public byte questState;                           // 퀘스트상태 변수값
	                                            

  
/********************************* 주인공에 사용 함수들 **********************************/  	
	
	public boolean turnMove(){
		byte atb1;
		byte atb2;
		// No turn is attempted while hero_State is 4 or 5 or H_state is 3. Any direction outside 0
		// to 3 also falls through to false.
		if(hero_State != 4 && hero_State != 5 
		   && H_state != 3){
			// Probe offsets derive from this, e.g. pulsSize*5 is 20 and pulsSize*3 is 12 pixels
			// from heroPos.
			int pulsSize = 4;
			switch(hero_direction){
				case 0: // 위
					// Both branches together cover every case. The first probes cells 16 pixels
					// further out when the hero sits on a 16-pixel boundary (heroMove_X a multiple
					// of 16, or zero with no scroll offset). The other probes the nearer cells.
					if((heroMove_X == 0 && smPlus_X == 0) ||
						(heroMove_X != 0 && heroMove_X% 16 == 0)){
						
						atb1 = setAtb(heroPos_X-16-pulsSize + smPlus_X,
						          heroPos_Y-pulsSize*5 + smPlus_Y,1,1);
						atb2 = setAtb(heroPos_X-8-pulsSize*3 + smPlus_X,
						          heroPos_Y-pulsSize*3 + smPlus_Y,1,1);
						// The left-hand turn (direction 2) is tried before the right-hand one
						// (direction 3), so it wins when both pass. Only a true turnSet ends the
						// method early.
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
		boolean jem = true;
		int[] check = new int[3];
		
		// Scans the first 28 INVEN slots, so INVEN must hold at least 28 non-null items. Item
		// numbers 163, 164 and 165 set check[0], check[1] and check[2].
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
			// When gate[25] is 1, any non-zero type returns true whatever num is. Otherwise the
			// result is true only if num is 0 to 2 and that gem is held. An out-of-range num gives
			// false.
			if(gate[25] != 1){
				jem = true;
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
		// atbData needs at least two slots. A direction outside 0 to 3 leaves it unchanged from
		// the previous call.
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
		// The monster box is 16 narrower than mon_cW and centered on monPos_X. For mon_cW 32 it
		// starts at monPos_X-8 and is 16 wide. Monsters in state 7 are ignored.
		for(int i = 0; i < monCount; i++){
			// 대상 충돌부위 x, y, w, h
				tX = MONSTER[i].monPos_X-(mon_cW[MONSTER[i].monImgNum]/2)+8;
				tY = MONSTER[i].monPos_Y-8;
				tW = mon_cW[MONSTER[i].monImgNum]-16;
				tH = 8;
			if(MONSTER[i].mon_State != 7){
				if(checkCollision(sX, sY, sW, sH, tX, tY, tW, tH)){
				}else{
					// Any single live monster for which checkCollision reports false blocks the
					// move. True is returned only if none does.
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
			// setMon.dat holds 3 bytes per map: the monster count and then two monster ids. The
			// monster array must already have at least two slots.
			temp[i] = moveFile[(mapNum*3) + i];
		}
		monCount = temp[0];
		monster[0] = temp[1];
		monster[1] = temp[2];
		
		// On maps 1 and 11, quest 8 in state 0 replaces the file's ids with 12 and 13.
		if((mapNum == 1 || mapNum == 11) &&
			 quest_Num == 8 && questState == 0){
			monster[0] = 12;
			monster[1] = 13;
		}
		
		// Entries start as null and must be filled before monsterUpDate or hero_moveCollision
		// reads them.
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
		
		// monster.dat is read as 403 four-byte ints (1612 bytes), 13 stats per monster. So
		// monster[j]*13+12 must stay below 403, which allows monster ids 0 to 30.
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
				// The name key is zero-padded to two digits, e.g. id 7 looks up "#07" and id 12
				// looks up "#12". The last character of the found text is then cut off.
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
			// Both adjustments can apply and they compound on the already raised value. A stat of
			// 100 becomes 150 on GAME_NUM 1, then 180 at night.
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
					// Stat index 7 is never changed. The j == 7 pass adjusts index 8 instead, so
					// the touched indices are 2 to 6 and 8. Integer division truncates, so with
					// num 5 a stat of 4 stays 4.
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
		// A monster is only updated while it is within half a screen plus 32 pixels of the screen
		// on each side. With width 240, x may range from -152 to 392.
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
								MONSTER[i].waitCount = -1;
								MONSTER[i].moveNum = (byte)random(8);
							}
							
							// 주인공이 가까이 있을시 추적 모드
							if(mon_visionCheck(i, monX, monY)){
								// This runs after the wait-to-move switch in the same step, so
								// spotting the hero overrides that switch.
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
								// Being blocked restarts the count. Pursuit (state 2) resumes only
								// after 8 consecutive unblocked moves.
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
					// Resetting to -1 means the next increment gives 0. A step therefore runs once
					// every moveSpeed+1 on-screen frames. waitCount and moveCount use the same -1
					// restart.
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
						// Frame 2 gives the drop, experience and quest update once. Frame 3
						// respawns the slot. Both advance only while the monster stays in the
						// on-screen range.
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
					// Monsters flagged unickMon keep their state while off screen. All others are
					// respawned.
					set_monster(i);
				}				
			}
			// This advances once per monster processed, not once per call. Its cycle speed
			// therefore depends on monCount.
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
}
