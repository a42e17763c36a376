package ch.drarora.tca;

import android.graphics.Bitmap;

import ch.android.api.cal.GameScreen;
import ch.drarora.tca.wraper.Graphics;
import ch.drarora.tca.wraper.Image;

public class GamePaint implements GameState {
    public MainClass MAIN=null;
    private Graphics g;
    public int vi_X=0;
    public int vi_Y=0;

    public Bitmap heroImg=null,longAtkImg=null;
    public Bitmap[] etcImg;
    public Bitmap[] skillEffectImg;
    public Bitmap[] monImg;
    public Bitmap[] monLongAktImg;
    public byte[][] arr_monFrame;
    public Bitmap[] interFaceImg;
    private int dm;
   
    
	/**
     * 몬스터이펙트를 보여준다
     */
    public void show_monEffect(G_Monster Mon,int num,byte[] cH){
    	if(Mon.dmgFrame>-1){
            // dm is a field, so the damage latched when dmgFrame is 2 is what the following frames
            // keep showing, even after Dmg is cleared at frame 0.
            if(Mon.dmgFrame==2)dm=Mon.Dmg;
            int tempY=Mon.monPos_Y-cH[Mon.monImgNum];
            if(dm>0){
            	if(Mon.dmgFrame>0)clipPaint(etcImg[MAIN.ENGINE.effect_imgNum],3,Mon.monPos_X,tempY+cH[Mon.monImgNum]/3,25,25,Mon.dmgFrame-1);
    			if(MAIN.ENGINE.critical)g.drawImage(etcImg[19], Mon.monPos_X, tempY-28+Mon.dmgFrame*7,1);
    			// The number climbs 7 px per frame as dmgFrame falls: at tempY+2 for dmgFrame 3
    			// and at tempY-12 for dmgFrame 1.
    			showNumber(etcImg[2],dm, Mon.monPos_X, Mon.dmgFrame*7+(tempY-19), 0, 8,9, 1);
            }else{
            	if(Mon.dmgFrame==1)g.drawImage(etcImg[20], Mon.monPos_X, tempY-3,1);
            	else g.drawImage(etcImg[20], Mon.monPos_X, tempY-10,1);
            }
            MAIN.ENGINE.MONSTER[num].dmgFrame--;
            // This check sees the decrement above only when Mon is the same object as
            // MONSTER[num]. Damage is subtracted from HP once, at frame 0, and the critical flag
            // is cleared one frame later, at -1.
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
    	// Only the first matching rule fires per call. mapNameFrame is decremented whatever
    	// matched.
    	if(MAIN.ENGINE.mapNum==23)MAIN.ENGINE.set_talkState(5);
    	else if(MAIN.ENGINE.mapNum==29)MAIN.ENGINE.set_talkState(7);
		else if(MAIN.ENGINE.mapNum==37)MAIN.ENGINE.set_talkState(9);
		else if(MAIN.ENGINE.mapNum==38&&MAIN.ENGINE.quest_Num==13&&MAIN.ENGINE.questState==0){
			MAIN.ENGINE.npcNum=2;MAIN.ENGINE.questRest[0]=1;
			MAIN.ENGINE.hero_State=0;unloadMImg(0);MAIN.ENGINE.talkkind=0;
			MAIN.setMainState((byte)17);
		}
    	else if(!MAIN.ENGINE.nightNday&&(MAIN.ENGINE.mapNum==11||MAIN.ENGINE.mapNum==12
    			||MAIN.ENGINE.mapNum==13||MAIN.ENGINE.mapNum==15||MAIN.ENGINE.mapNum==31
    			||MAIN.ENGINE.mapNum==36))MAIN.ENGINE.set_talkState(11);
    	
    	else if(MAIN.ENGINE.gHelp[0]==0)MAIN.ENGINE.set_gHelp(0, 13);
    	else if(MAIN.ENGINE.gHelp[2]==0&&(MAIN.ENGINE.mapNum==0&&MAIN.ENGINE.quest_Num==1&&MAIN.ENGINE.questState==1))MAIN.ENGINE.set_gHelp(2, 15);
    	else if(MAIN.ENGINE.gHelp[5]==0){
    		int [] telePortList={4,6,8,10,26};
			for(int i=0;i<5;i++){
				// gate is indexed by map number minus one.
				if(MAIN.ENGINE.gate[telePortList[i]-1]==1){
					MAIN.ENGINE.set_gHelp(5, 18);
					break;
				}
			}
    		
    	}
    	MAIN.ENGINE.mapNameFrame--;
    }
    public void showMapName(){
    	MAIN.ENGINE.mapNameFrame--;
    }/**
     * 떨어진 아이템을 보여준다 (사라지기 직전에는 깜빡인다)
     */
	public void show_DItem(G_DItem[] item){
    	for(int i=0;i<18;i++){
            if(item[i].delFrame>0){
                // Skipping the even frames from 2 to 12 makes an item blink during its last 12
                // frames before removal.
                if(!(item[i].delFrame==2||item[i].delFrame==4||item[i].delFrame==6
                	||item[i].delFrame==8||item[i].delFrame==10||item[i].delFrame==12))
                    clipPaint(etcImg[3],33,item[i].posX+vi_X,item[i].posY+vi_Y,16,16,item[i].type-1);
                // Only slots 0 to 13 count down; slots 14 to 17 keep their delFrame until
                // something else changes it. The loop assumes at least 18 slots.
                if(i<14)item[i].delFrame--;
                if(item[i].delFrame==0)item[i].reSetDitem();
            }
        }
    }
    /**
     * 레벨업효과 그려주자~
     */
    public void show_levelup(int HposX,int HposY){
    	// levelup_Frame indexes a 7-entry table and must be 1 to 6 here. Frames 6 and 5 show cell
    	// 0, 4 and 3 show cell 1, 2 and 1 show cell 2. At 0 the image is dropped, so this must not
    	// run again.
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
        int Width=GameScreen.getScreenWidth() , Height=GameScreen.getScreenHeight();
        // The four rectangles cover everything outside interFaceImg[16] drawn at (HposX-69,
        // HposY-74), which leaves a lit window around the hero. Alpha is set back to 255 so later
        // drawing is opaque.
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
        // These tables are indexed by monster id, 0 to 30. Ids 27 to 29 have zero cell sizes.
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
        // Each pair of ids shares long-attack set i. The first monster's match goes to slot 0,
        // otherwise a match on the second goes to slot 1.
        final byte[][] longMon={{4,10},{6,24},{11,25},{12,18},{15,22}};
        for(int i=0;i<5;i++){
            if(mon[0]==longMon[i][0]||mon[0]==longMon[i][1]){
            	loadImg(monLongAktImg,0,1,"monlong"+i+"_",0);
            }else if(mon[1]==longMon[i][0]||mon[1]==longMon[i][1]){
            	loadImg(monLongAktImg,1,2,"monlong"+i+"_",0);
            }
        }
    }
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
        // Bitmaps are recycled before their references are cleared. The loops assume monImg has at
        // least 4 slots and monLongAktImg at least 2.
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
            clipPaint(monImg[2],33,Mon.monPos_X+vi_X,Mon.monPos_Y+vi_Y,37,26,Mon.monImg_Frame);   
            break;
        case 8://화염방사
            byte[][] frameTable0 = new byte[][] {
            		{0,12},
            		{2,14},
            		{4,16},
            		{6,18} };
            // At frame 1 the monster and the first flame cell overlap. From frame 2 only the flame
            // is drawn, using frame-1.
            if(Mon.monImg_Frame<2)monShow(Mon,cW,cH,frameTable0,0);//몬스터
            if(Mon.monImg_Frame>=1)
                clipPaint(monImg[1],3,Mon.monPos_X+vi_X,Mon.monPos_Y+vi_Y-21,28,34,Mon.monImg_Frame-1);
            break;
        case 10://석화
        case 12://장풍
        case 13://레이져
            // Rows are directions. Columns past the third repeat the last pose while the skill
            // plays.
            byte[][] frameTable3 = new byte[][] {
            		{0,12,12,13,13,13,13,13,13,13},
            		{2,14,14,15,15,15,15,15,15,15},
            		{4,16,16,17,17,17,17,17,17,17},
            		{6,18,18,19,19,19,19,19,19,19} };
            int frame=Mon.monImg_Frame;
            // Upward waves are drawn before the monster so it covers them. Side and lower waves
            // are drawn after it. Each ring starts one frame later.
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
        if(MAIN.ENGINE.H_job==1&&MAIN.ENGINE.hero_State==4&&MAIN.ENGINE.skill_State==6){
        	// Frames 3 to 5 and 6 to 8 play the same three cells twice.
        	if(MAIN.ENGINE.skillFrame>2&&MAIN.ENGINE.skillFrame<6){
            	clipPaint(skillEffectImg[3],1,Mon.monPos_X,Mon.monPos_Y-cH[Mon.monImgNum]-28,37,54,MAIN.ENGINE.skillFrame-3);
            }else if(MAIN.ENGINE.skillFrame>5&&MAIN.ENGINE.skillFrame<9){
            	clipPaint(skillEffectImg[3],1,Mon.monPos_X,Mon.monPos_Y-cH[Mon.monImgNum]-28,37,54,MAIN.ENGINE.skillFrame-6);
            }
            if(Mon.mon_State==0||Mon.mon_State==1){
	            if(Mon.showskill6&&MAIN.ENGINE.skillFrame>8)g.drawImage(etcImg[0], Mon.monPos_X,Mon.monPos_Y-cH[Mon.monImgNum],33);
            }
        }
        if(Mon.mon_State==6)clipPaint(etcImg[11],33,Mon.monPos_X+vi_X,Mon.monPos_Y+vi_Y-cH[Mon.monImgNum]+5,20,10,Mon.monStateFrame%3);
        // Frozen monsters (state 7) skip this, so their dmgFrame does not count down and pending
        // damage is not applied while they stay frozen.
        if(Mon.mon_State!=7)show_monEffect(Mon,num,cH);
    }
    public void mRateSkill(int posX,int posY,int frame){
    	// This is always drawn at MONSTER[0]'s position, not at the monster being shown, and only
    	// for frames 0 and 1.
    	if(frame<=1)clipPaint(monImg[3],33,MAIN.ENGINE.MONSTER[0].monPos_X+posX+vi_X,MAIN.ENGINE.MONSTER[0].monPos_Y+posY+vi_Y,34,84,frame);  
    }
    public void mRateSkill2(int frame){
    	if(frame<=1)clipPaint(monImg[3],33,MAIN.ENGINE.heroPos_X+vi_X,MAIN.ENGINE.heroPos_Y+vi_Y,34,84,frame);  
    }
    /**
     * num selects a block of four direction rows in the frame table: 0 for normal, 4 for poison, 8
     * for burn.
     */
    public void monShow(G_Monster Mon,byte[] cW,byte[] cH,byte[][] arr,int num){
    	clipPaint(monImg[Mon.monImgNum],33,Mon.monPos_X+vi_X,Mon.monPos_Y+vi_Y,cW[Mon.monImgNum],cH[Mon.monImgNum],arr[Mon.mon_direction+num][Mon.monImg_Frame]);
    }
    public void mHellSkill(int posX,int posY,int frame){
    	// The y offset per frame raises each cell so the column grows upward. Frames above 2 draw
    	// nothing.
    	if(frame<=2)clipPaint(monImg[1],33,MAIN.ENGINE.heroPos_X+posX+vi_X,MAIN.ENGINE.heroPos_Y+posY+vi_Y+new int[]{3,-25,-42}[frame],25,47,frame);  
    }///몬슨 스킬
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
    		// Three strikes start at frames 4, 6 and 8. Each lasts two frames.
    		if(frame>3)mRateSkill2(frame-4);
    		if(frame>5)mRateSkill2(frame-6);
    		if(frame>7)mRateSkill2(frame-8);
    	}
    }
    public void s_hero(int num){
    	clipPaint(heroImg,33,MAIN.ENGINE.heroPos_X+vi_X,MAIN.ENGINE.heroPos_Y+vi_Y,30,36,num);
    }

}
