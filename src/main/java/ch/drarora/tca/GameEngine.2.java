package ch.drarora.tca;

import ch.android.api.cal.GameScreen;

import java.util.Random;

public class GameEngine implements GameState {
    public MainClass MAIN = null;
	private Random random = new Random();

    public byte H_job = 0;//직업
    public byte H_state = 0;//상태 이상
    public int H_Max_Hp = 0;
    public int H_Max_Mp = 0;
    public int H_current_Hp = 0;
    public int H_current_Mp = 0;

	public int GAMEX = 0;
	public byte loading_State = 0;
	public byte bgSoundFrame = 0;
	public byte mapNum = 0;
    public int mapMax_X,mapMax_Y;			// 맵 최대 사이즈 X,Y
    public int mapPlus_X,mapPlus_Y;		// 맵 증가 X,Y
    public byte smPlus_X;
    public byte smPlus_Y;
	public byte hero_State;							//주인공 상태
	public byte hero_direction;						//주인공 방향
	public byte hTmp_direction;
	public byte hero_battleState;					// 공격 이미지 설정
	public int recoveryFrame;						//Hp 리젠
	public int recoveryHp;							//Hp 리젠량
	public int recoveryMp;							//Mp 리젠량
	public boolean chargeAtk;						//차지 공격
	public byte hreo_buffState;						//공증조증 상태
    public byte buff_imgFrame;
    public int buff_Time;
	public int stateFrame;							//상태계산
	public byte stateImgFrame;
	public int heroPos_X, heroPos_Y;				//주인공 최종 좌표
	public int heroMove_X, heroMove_Y;				//주인공 이동 좌표
	public int lcdPlus;								//LCD 확대
    public byte heroImg_Frame;
	public byte atbData[];							//맵 위치 판단

	public byte targetMon;
	public byte turnCount;
	public byte BmotionCount;
	public long Btime;
	public boolean Bkey;

    public G_Monster [] MONSTER;         //몬스터
    public byte monCount;

	public byte longAtkFrame;							//장거리 공격
	public boolean longAtk;
	public int longAtk_X,longAtk_Y;

	public int [] spOp;
	public byte effect_imgNum;
	public G_DItem [] ITEM;
	public byte [] gate;
	
	public byte quest_Num;
	public byte questState;
	public int [] questRest;
	public byte subquest_Num;
	public int [] subQuestRest;
    private boolean m_isNextOpen;

    /**
     * Registers sound clips by slot number. tmp holds each job's clip count plus one, so H_job
     * must be 0..2. Job 0 loads j0_1..j0_2 into slots 6-7, job 1 loads four clips into 6-9, and
     * job 2 loads five into 6-10. Slot 14 is filled only for job 1.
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
     * Moves one 8-pixel step (2 << 2) in hero_direction: 0 up, 1 down, 2 left, 3 right. The map
     * scrolls only while the hero is back at the centre offset and the view is not at the map
     * edge; otherwise the hero moves on screen. While scrolling, all 18 item slots, the live
     * monsters and any projectile shift the opposite way so they keep their map positions.
     */
    public void mapMoveUpdate() {
        switch (hero_direction) {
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
                // Two 8-pixel steps make one 16-pixel tile. At -16 the tile scroll moves and the
                // remainder resets, so smPlus stays within -8..8.
                if((smPlus_Y -= (2 << 2))==-16){
                    mapPlus_Y--;
                    smPlus_Y = 0;
                }
            } else {
                if (heroPos_Y > 0) {
                    heroMove_Y -= (2 << 2);
                }
            }
                break;
            // The scroll limit keeps the screen's tile rows plus 2 inside mapMax_Y.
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
     * Loads the map for a transfer code. atdData is a character code; minus 48 ('0') gives the
     * record in mapMove_1.dat, 6 bytes each: map number, scroll X/Y and hero offset X/Y as stored
     * for the original screen size, then direction. Example: 'E' (69) reads bytes 126..131.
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
            temp[i] = moveFile[((atdData - 48) * 6) + i];
        }
        mapNum = Byte.valueOf(String.valueOf(temp[0]));

        int pmx = temp[1],pmy = temp[2],phx = temp[3],phy = temp[4];
        int npw = GameScreen.getOriginalWidth() / 16, nph = GameScreen.getOriginalHeight() / 16
                ,ncw = GameScreen.getWidth() / 16,nch = GameScreen.getHeight()/ 16;
        int cmx,cmy,chx,chy;
        byte[] mapFile = MAIN.CTRL.ReadMapFile("map_"+mapNum+".dat");
        // Bytes 2 and 3 of the map file hold width and height in tiles, and 2 is taken off each.
        int mapW =(int) mapFile[2]-2;
        int mapH =(int) mapFile[3]-2;
        int value;

        // value is how many tiles the current screen would run past the right edge from the stored
        // scroll. If it does, the scroll is pulled back so the view ends at the edge. If the
        // stored view ended exactly at the edge on the original screen, the scroll moves so the
        // current view ends there too. Example: mapW 40, pmx 30, npw 10, ncw 8 gives value -2 and
        // cmx 32.
        value = (pmx+ncw)-mapW;
        if(value<=0){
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

        // A map smaller than the screen would give a negative scroll, so the stored value is kept
        // then.
        if(cmx<0){
            cmx=pmx;
        }
        if(cmy<0){
            cmy=pmy;
        }

        // Shifts the hero offset by the change in centre tile so he stays on the same map tile.
        // Example: npw 15, pmx 10, ncw 20, cmx 8 gives (7+10)-(10+8) = -1, so chx = phx - 16.
        chx = phx+((npw / 2+pmx)-(ncw / 2+cmx))*16;
        chy = phy+((nph / 2+pmy)-(nch / 2+cmy))*16;

        // These entry codes replace the horizontal offset with fixed values.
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
        checkgate();
    }

    /**
     * Places one or two hidden items in slots 14 and up, at positions from H_Item.dat. Each map
     * from 1 to 27 has 10 bytes there (five tile X/Y pairs), starting at (mapNum-1)*10.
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
                ra = random(2);    ra++;
                for(int i=0; i < ra; i++){
                    int ttmp = random(5);
                    // A repeated position is bumped to the next one, wrapping 5 to 0, so two items
                    // never share a spot.
                    if(before_num != -1 && before_num ==ttmp){  ttmp++; if(ttmp==5) { ttmp = 0;}  }
                    ITEM[i+14].num = HItemNum();
                    ITEM[i+14].type = 5;
                    ITEM[i+14].posX = ((temp[ttmp][0]-mapPlus_X)*16)-8+GAMEX;
                    ITEM[i+14].posY = ((temp[ttmp][1]-mapPlus_Y)*16);
                    // The item stays for 130 ticks.
                    ITEM[i+14].delFrame = 130;
                    before_num = ttmp;
                }

        }
    }

    /**
     * Picks an item number by cumulative thresholds, so op1..op5 must be ascending.
     * 20,50,70,75,100 split the roll into bands 0-19, 20-49, 50-69, 70-74 and 75-99. A roll at or
     * above op5 gives 110.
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
     * A mapNum without a case gives 0.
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
					itemNum = seHItem(20,40,60,70,80,111,104,105,120,121);
					break;
            }
        }else {
            // Chooses among 170-172. A nonzero spOp flag switches its case to a different item.
            switch (random(3)) {
                case 0:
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
     * Sets quest items in fixed slots 16 and 17 once their conditions hold. Positions are in map
     * tiles.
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
     * Converts tile coordinates to screen pixels relative to the current scroll. Example: tile 18
     * with mapPlus_X 10 gives 8*16-8 = 120, plus GAMEX.
     */
    private void qItem(int iNum, int num, int posX, int poxY) {
        ITEM[num].num = iNum;
        ITEM[num].type = 2;
        ITEM[num].posX = ((posX - mapPlus_X) * 16)-8+GAMEX;
        ITEM[num].posY = ((poxY - mapPlus_Y) * 16);
        ITEM[num].delFrame = 130;
    }

    /**
     * One tick for the hero. hero_State: 0 idle, 1 walking, 2 attacking, 4 skill, 5 charge attack,
     * 6 a sequence ending in main state 126.
     */
    public void heroUpdate() {
        switch (hero_State){
            case 0: heroImg_Frame=-1;
                break;
            case 1:
                // A turn tile redirects the hero for turnCount ticks, and the saved direction
                // returns when it reaches 0.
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
            // heroImg_Frame -1 marks the first tick of an attack.
            case 2: if (heroImg_Frame == -1) {
                byte tmp = hero_direction;
                // Tries the current direction, then the next three index values, wrapping 4..6 to
                // 0..2. The first with h_chkBCol false is taken; if none, the direction stays.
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
                // Read at BmotionCount, which must be 0..2.
                byte [][] atkMotion = { {4,8,4},{4,4,8} };
                switch (H_job) {
                    case 0:
                        hero_battleState= atkMotion[0][BmotionCount];
                        break;
                    default:
                    	// Ranged jobs use battle state 8 for a shot. Only one projectile may be in
                    	// flight, so otherwise the attack is dropped and the hero goes idle.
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
                // An attack runs frames -1..2. Btime and Bkey record its end; after a ranged shot
                // Bkey stays false.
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
            case 4: skillUpdate(); break;
            case 5: if (hreo_moveCheck()) { mapMoveUpdate();}
                heroImg_Frame++;
                chargeChk();
                if(heroImg_Frame == 4){ chargeAtk = false; heroImg_Frame=-1;hero_State=0; }
                break;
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
                    MAIN.setMainState((byte) 126);
                    lodingUpdate();
                }
                break;
        }
        heroPos_X = (GameScreen.getWidth() / 2) + heroMove_X + lcdPlus;
        heroPos_Y = (GameScreen.getHeight() / 2) + 20 + heroMove_Y;

        if(hreo_buffState!=0){
            buff_imgFrame++;
            buff_Time++;
            if(buff_imgFrame==3) {buff_imgFrame = 0 ;}
            // A buff lasts 1000 ticks, after which etcImg 4..8 are released.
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
            // Durations for H_state 1..3, read at H_state-1, so H_state must stay in 1..3.
            int [] setArr = {180,20,100};
            stateImgFrame++;
            if(stateImgFrame==3) { stateImgFrame=0; }
            stateFrame++;
            if(H_state==1){//독 상태면 체력 감소
                // Poison costs 2 HP every 5 ticks and ends early below 3 HP, so it cannot take HP
                // from 3 or more down to 0.
                if(stateFrame % 5 == 0){
                    H_current_Hp -= 2;
                }
            }
            if(stateFrame>=setArr[H_state-1] || (H_state==1&&H_current_Hp<3)){
                // If state 3 ends while walking, the direction is reversed.
                if(hero_State==1&&H_state==3){ StateDirect(); }
                stateFrame=0; H_state=0;
            }
        }

        // The counter runs 0..238. HP is regained at 0, 60, 120 and 180, and MP at 0, 40, ..., 200
        // of each 239-tick cycle.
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

        // The death check runs after regeneration, so a regeneration tick can lift the hero back
        // above 0 HP first.
        if (H_current_Hp <= 0) {
            soundstop();
            bgSoundFrame=20;
            MAIN.setMainState((byte) 31);
        }
        collisionItem();
    }

    /**
     * Reverses the direction: 0 and 1 swap, and 2 and 3 swap.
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
     * Resolves the charge hit on frame 3 only. Maps 39 and 31 play sound 12 with no damage, and a
     * target in mon_State 7 is not hit.
     */
    public void chargeChk(){
    	if(chargeAtk){
            if(heroImg_Frame==3&&(mapNum==39||mapNum==31)){
                soundplay(false,12);
            }else if(heroImg_Frame==3&&MONSTER[targetMon].mon_State!=7){
                if (!hero_battleCollision() ) {
                    hero_battleState= 4;
                    int damage = set_heroDamage();
                    // Sound 12 is the atk_0 clip and 2 is shortatk_ok, as set in set_isplaySound.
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
     * Decides whether the hero may step. atbData[0] wins over atbData[1], and attributes 0 and 3
     * are skipped there. 1 and 2 are turn tiles, 10..14 block, 8 starts talk 3, and 50 or more is
     * a map transfer.
     */
    public boolean hreo_moveCheck() {
        hero_setAttribute();

        int atb=0;
        if(atbData[0]!=0&&atbData[0]!=3){
            atb = atbData[0];
        }else{
            if (atbData[1]!=0&&atbData[1]!=3) {
                atb = atbData[1];
            }
        }
        if (atb == 1 || atb == 2) {
            if(!turnMove()){ return false;   }
        } else if (atb != 0) {
            if (atb >= 10 && atb <= 14) {
                return false;
            }
            if (atb >= 50) {//50 이상은 맵 이동
                if (atb == 102) {
                    // Transfer 102 needs jemCheck(0, 0) or gate[25] set, and then uses up one each
                    // of items 163..165.
                    if(jemCheck(0, 0)||gate[25]!=0){
                        for(int i=0;i<3;i++){
                            minusItem(i+163,1);
                        }
                    }else{
                    	set_talkState(4);
                    	return false;
                    }
                } else if (atb == 122) {
                    // Blocked while quest_Num is below 13 or equals 21.
                    if(quest_Num<13||(quest_Num==21&&quest_Num!=0)){
                        set_talkState(12);
                        return false;
                    }
                } else {
                	if(atb==120&&questState!=0){
                		return false;
                	}
                	if(atb==125&&!m_isNextOpen){
                        showIapDialog();
                		return false;
                	}
                }

                // A transfer starts loading and returns false, so the hero doesn't move this tick.
                loading_State =2;
                MAIN.setMainState((byte) 126);
                lodingUpdate();
                return false;
            }
            if (atb == 8) {
                set_talkState(3);
                return false;
            }
        }
        return hero_moveCollision();
    }

    /**
     * Applies a turn only when both tiles are 0 or 3, and saves the current direction to restore
     * after count ticks.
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

}
