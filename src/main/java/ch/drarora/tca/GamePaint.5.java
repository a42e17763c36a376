package ch.drarora.tca;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.util.Log;

import ch.android.api.cal.GameScreen;
import ch.android.api.ui.HpMpUiHandler;
import ch.android.tca.world.R;
import ch.drarora.tca.wraper.Graphics;
import ch.drarora.tca.wraper.Image;
import ch.drarora.tca.wraper.ToastMessage;

/**
 * Draws the play screen, skill effects, interface and status windows into the shared Graphics. Img
 * holds 20 entries and s_Img 15, and the clear loops below rely on those sizes.
 */
public class GamePaint implements GameState
{
 	public MainClass MAIN = null;
 	public Bitmap[] Img = new Bitmap[20]; // 기본 이미지 로딩을 위한 이미지
	public Bitmap[] s_Img = new Bitmap[15]; // 스테이터스 창에서 쓰일 이미지
 	private Graphics g;
 	public int x = 0;
 	public int y = 0;
 	public Bitmap[] skillEffectImg;
 	public Bitmap[] interFaceImg;
 	public Bitmap[] invenItemImg;
 	private HpMpUiHandler m_hpMpUiHandler;
 	private final Bitmap f_monHpBg;
 	private final Bitmap f_monHp;
 	private final Rect f_monHpSrcRect;
 	private final Rect f_monHpDstRect;
 	
 	public int vi_X = 0;
 	public int vi_Y = 0;
 	
// -------------------------------------------- 스킬 및 특수 효과 장면들 --------------------------------------------
 	
 	// 스킬 모션
 	public void s_Effec(int num, int type, int posX, int posY, int cW, int cH, int frame){ // (스킬 이미지번호, 페말, 히어로에게서 떨어진 x축, 히어로에게서 떨어진 y축, 너비, 높이, 프레임)
 		// The screen position is the hero position minus the offset, plus the vibration offsets
 		// vi_X/vi_Y. A missing image is logged and skipped so drawing carries on.
 		if(skillEffectImg[num] != null)
 			clipPaint(skillEffectImg[num], type, MAIN.ENGINE.heroPos_X - posX + vi_X, MAIN.ENGINE.heroPos_Y - posY + vi_Y, cW, cH, frame);
 		else
 			Log.e("TCA", "GamePaint.s_Effec : skillEffectImg["+num+"] is null!!!!");
 	}
 
 	
 	// 직업 스킬 장면
 	public void s_job(int sFrame, int Hdirec, int num){ // 스킬 장면의 frame, 캐릭 방향, 스킬 번호
 		// Direction 0 draws the effect before the hero so it sits behind. Directions 1 to 3 draw
 		// it after, on top. Only frames 0 to 2 draw anything.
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
 		// Indexed by Hdirec, so it must be 0 to 3. Any other value throws
 		// ArrayIndexOutOfBoundsException.
 		int[][] tmp = {{22, 36}, {20, 50}, {3, 39}, {29, 48}}; // 4방향 x,y좌표
 		if(sFrame < 4)
 			s_Effec(0, 4, tmp[Hdirec][0], tmp[Hdirec][1], 37, 37, sFrame);
 	}
 	
 	// Bash(충격강타)
 	public void rateSkill(int posX, int posY, int frame){
 		if(frame <= 1)
 			s_Effec(2, 33, posX, posY, 34, 84, frame);
 	}
 	
 	// Hell Strike
 	public void hellSkill(int posX, int posY, int frame){
 		if(frame <= 2){
 			// Indexed by frame, which the guard keeps to 0 to 2. s_Effec subtracts posY, so frame
 			// 1 (-25) draws 25 px higher and frame 2 draws 42 px higher.
 			final int[] moveCoordinate = {3, -25, -42};
 			s_Effec(5, 33, posX, posY - moveCoordinate[frame], 25, 47, frame);
 		}
 	}
 	
 	// Meteo Strike
 	public void meteoSkill(int posX, int posY, int frame){ // 몬스터 중앙 X좌표, 몬스터 중앙 Y좌표, frame
 	    int[][] arr_f = {{-83, 119}, {-42, 80}, {7, 29}};
 		
 	    // Frames 0 to 2 draw the falling image and frames 2 to 5 draw impact frames 0 to 3, so
 	    // frame 2 shows both. arr_f is only read while frame < 3.
 	    if(frame <= 5){
 	        if(frame > 1)
 	            s_Effec(7, 33, posX, posY, 46, 35, frame - 2);
 	        if(frame < 3)
 	            g.drawImage(skillEffectImg[6], MAIN.ENGINE.heroPos_X - posX + vi_X - arr_f[frame][0], MAIN.ENGINE.heroPos_Y - posY + vi_Y - arr_f[frame][1], 4);
 	    }
 	}
 	
 	// 스킬 장면 (공격)
 	public void show_skillAtk(int num){ // 스킬 번호
 		// If skill_State is not 5, 7 or 9, image 0 is drawn with a size of 0.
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
 		// The frame is drawn before the counter drops, so an entry value of 3 draws frame 2. The
 		// counter must be above 0 on entry.
 		clipPaint(skillEffectImg[6], 3, MAIN.ENGINE.skilltemp_X, MAIN.ENGINE.skilltemp_Y, 70, 64, MAIN.ENGINE.skillEffectFrame-1); // 총알
 		MAIN.ENGINE.skillEffectFrame--;
 		MAIN.ENGINE.screenVib(MAIN.ENGINE.skillEffectFrame);
 		// Once the effect ends, the vibration offsets go back to 0 so later drawing is no longer
 		// shifted.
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
	
    public void load_nightNdayImg(int type) { // 낮과 밤을 나타내는 이미지 로딩 함수
        // This only drops the references and does not recycle the bitmaps.
        if(interFaceImg[14] != null) // 이전 이미지 메모리에서 해제
            interFaceImg[14] = null;
        if(interFaceImg[16] != null) // 이전 이미지 메모리에서 해제
            interFaceImg[16] = null;
        // For type 0 both slots were cleared above and only 14 is reloaded, so slot 16 stays null
        // during the day.
        if(type == 0)
            // 낮에 해당하는 이미지 로딩
            loadImg(interFaceImg, 14, 15, "interface_", 7);
        else { // 밤에 해당하는 이미지 로딩
            // The night overlay in slot 16 loads only while nightNday is false.
            if(MAIN.ENGINE.nightNday == false)
                loadImg(interFaceImg, 16, 17, "nightNday_", 0);
            loadImg(interFaceImg, 14, 15, "interface_", 8);
        }
    }

	
 	public void load_slotImg(){
 		// Slots 7 to 9 are cleared first so an emptied quick slot ends up null instead of keeping
 		// its old icon.
 		for(int i = 0; i < 3; i++)
 			interFaceImg[i+7] = null;
 		for(int i = 0; i < 3; i++){
 			// A negative slot value or an itemNum of 0 means nothing is assigned, and the entry
 			// stays null.
 			if(MAIN.ENGINE.slot[i] >= 0){
 				if(MAIN.ENGINE.INVEN[MAIN.ENGINE.slot[i]].itemNum != 0){
 					interFaceImg[i+7] = Image.createImage("item_"+MAIN.ENGINE.INVEN[MAIN.ENGINE.slot[i]].itemNum);
 				}
 			}
 		}
 	}
 	
 	
 	public void unload_interFaceImg(){
 		recyclingBmps(interFaceImg);
 		// Clears 17 entries, so interFaceImg must hold at least 17.
 		for(int i = 0; i < 17; i++)
 			interFaceImg[i] = null;
 	}
 	
 	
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
 			// In state 6 the counter drops twice per call, so a count of 10 runs out in 5 calls.
 			if(MAIN.getMainState() == 6) // 화면 상에서 처리할때는 두번 감소해야함
 				MAIN.ENGINE.getItem_Frame--;
 		}
 	}
 	
 	
 	public void show_questMessage(){
 		// Outside state 6 the block runs only when subQuestShow is positive, yet a pending
 		// questShow is still served first.
 		if((MAIN.getMainState() == 6 && MAIN.ENGINE.questShow > 0) || MAIN.ENGINE.subQuestShow > 0){
 			Log.d("TCA", MAIN.getMainState() + " == 6 && "+ MAIN.ENGINE.questShow +" > 0 || "+ MAIN.ENGINE.subQuestShow +" > 0");
 			if(MAIN.ENGINE.questShow > 0){
 				ToastMessage.toasting(R.string.quest_complete);
 				// It steps down by 10 per call, so the toast repeats until it reaches 0 or below.
 				// A value of 30 takes 3 calls.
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

	
	public void show_monInterFace(G_Monster Mon){ // 몬스터 위에 체력바표시
	    // The bar is drawn only for mon_State 2 to 6.
	    if(Mon.mon_State == 4 || Mon.mon_State == 5 || Mon.mon_State == 2 || Mon.mon_State == 3 || Mon.mon_State == 6){
	        f_monHpSrcRect.left = 0;
	        f_monHpSrcRect.top = 0;
	        f_monHpSrcRect.right = f_monHp.getWidth();
	        f_monHpSrcRect.bottom = f_monHp.getHeight();

	        // The bar is centred horizontally on monPos_X, with its top at monPos_Y.
	        f_monHpDstRect.left = Mon.monPos_X - f_monHpSrcRect.right / 2;
	        f_monHpDstRect.top = Mon.monPos_Y;
	        // The width follows the HP ratio. A 40 px bar at 30/120 HP gives 10 px. The float
	        // division keeps small ratios from truncating to 0, and max_Hp must be positive.
	        f_monHpDstRect.right = f_monHpDstRect.left + (int) (f_monHp.getWidth() * Mon.current_Hp / (float) Mon.max_Hp);
	        f_monHpDstRect.bottom = f_monHpDstRect.top + f_monHp.getHeight();

	        g.drawImage(f_monHpBg, f_monHpDstRect.left, f_monHpDstRect.top, 4);
	        g.drawBitmap(f_monHp, f_monHpSrcRect, f_monHpDstRect);
		}
        // This runs whatever mon_State is. At 0 HP the handler gets monsterDie instead of an
        // update.
        if(Mon.showMonInterFace == true) {
            if(m_hpMpUiHandler != null){
                if(Mon.current_Hp > 0)
                    m_hpMpUiHandler.updateMonster(Mon);
                else
                    m_hpMpUiHandler.monsterDie();
            }
        }
	}
	
	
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
	
	public void show_gameRate(){
		img_centerPos(Img[0]);
		g.drawImage(Img[0], x, y, 0); // 메인 배경

		clipPaint(Img[1], 4, x+59, y+6, 53, 14, 6); // 스킬 타이틀 (SKILL=6)
		draw_Txt(0xff5e2703, 0, x + 32, y + 45, 3);

		drawLine(0xffcfb888, x+25, y+142, x+139, y+142); // 분할선

		clipPaint(Img[3], 4, x+33, y+150, 5, 7, 0); // 왼쪽 스크롤 버튼
		clipPaint(Img[3], 4, x+129, y+150, 5, 7, 1); // 오른쪽 스크롤 버튼
		
		// cur[0] picks which of the two choices gets the highlight.
		if(MAIN.ENGINE.cur[0] == 0)
			clipPaint(Img[4], 4, x+44, y+148, 36, 10, 4); // 선택
		else
			clipPaint(Img[4], 4, x+85, y+148, 36, 10, 4); // 선택

		clipPaint(Img[4], 4, x+52, y+149, 36, 10, 0); // 선택1
		clipPaint(Img[4], 4, x+92, y+149, 36, 10, 1); // 선택2
	}
	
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
		// The old references are cleared first so slots not reloaded below do not keep stale
		// images.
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
	
	public void loadInvenImg(){
		// Covers the 28 inventory slots. Empty slots leave their entry as it was, so the array has
		// to be cleared beforehand, which unload_gameStatusImg does.
		for(int i = 0; i < 28; i++){
			if(MAIN.ENGINE.INVEN[i].itemNum != 0)
				invenItemImg[i] = Image.createImage("item_"+MAIN.ENGINE.INVEN[i].itemNum);
		}
	}
	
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

	
	public void show_gameStatus(){
		// 스테이터스 창의 배경 색 처리
		if(MAIN.ENGINE.s_State[0] == 4 && (MAIN.ENGINE.mapNum == 0 || MAIN.ENGINE.mapNum == 38))
			show_play();
	}

	public void show_bgGameStatus(){
		int Width = GameScreen.getScreenWidth();
		int Height = GameScreen.getScreenHeight();

		img_centerPos(Img[0]);
		g.drawImage(Img[0], x, y, 0); // 메인 배경

		clipPaint(Img[1], 4, x, y, 167, 16, 0); // 배경 타이틀 뼈대 
		// Each tab is 33 px wide. Tab 2 puts the ribbon at x+66.
		clipPaint(Img[3], 4, x + (MAIN.ENGINE.s_State[0]*33), y, 82, 16, 0); // 리본

		// The clip shows only the current tab's 33x11 slice of the label strip.
		g.setClip(x+(MAIN.ENGINE.s_State[0]*33), y+5, 33, 11);
		g.drawImage(Img[2], x+7, y+5, 0); // 글씨

		// The full-screen clip must be restored before the lines are drawn, or they would be cut
		// to the tab slice.
		g.setClip(0, 0, Width, Height);

		drawLine(0xff67220f, x+5, y+20, x+160, y+20); // 분할선1

		drawLine(0xff67220f, x+5, y+144, x+160, y+144); // 분할선2
	}
	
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
	
	public void show_gameStatusAbility(byte[] cur){
		switch(MAIN.ENGINE.s_State[1]){
		case 0: // 능력치 정보 출력
			show_abilityShow();
			break;
		case 1: // 능력치 정보 컨트롤
			show_abilityCtrl(cur);
			break;
		case 2: // 능력치 정보 설명
			// The description is drawn over the control view, so the control view goes first.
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
		// The increase prompt and its button appear only while points remain to spend.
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
		// States 3 and 4 share one view, which is told apart inside using INVEN and slot.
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
}
