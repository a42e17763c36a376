package ch.drarora.tca;

import android.graphics.Bitmap;
import ch.drarora.tca.wraper.Graphics;
import ch.drarora.tca.wraper.Image;

public class GamePaint implements GameState{

	private Graphics g;
	
	public MainClass MAIN			= null;
	
	public Bitmap[] Img			= new Bitmap[20];
	public Bitmap[] s_Img		= new Bitmap[15];
	
	public int x					= 0;
	public int y					= 0;

	public Bitmap[] interFaceImg;
	
	public Bitmap[] invenItemImg;
	public Bitmap[] sellItemImg;
	
	public void show_itemName(int type,G_Item[] temp,int imgNum,int posX,int posY,int pos_Y){
		int itemCur;
		// Inventory grids are 4 columns wide and shop grids 3, so cell (1,2) is index 9 for type 0
		// and 7 otherwise.
		if(type == 0)	itemCur = posX + posY*4;
		else			itemCur = posX + posY*3;
		
		if(temp[itemCur].itemNum != 0){
			String itmeName 	= temp[itemCur].name;

			if(type == 0){
				if(temp[itemCur].wear_equipment == 1)
					itmeName += "(착용)";
				// Items numbered 100 or more are shown as stacks, with option[1] as the count.
				if(temp[itemCur].itemNum >= 100)
					itmeName += "("+temp[itemCur].option[1]+"개)";
			}
			if(temp[itemCur].itemNum >= 100)
				g.setColor(0xff5b3710);
			else
				colorCheck(temp,itemCur);
			
			// A level badge uses frame itemLevel-1, so level 1 shows frame 0, and the name moves
			// right to make room for it.
			if(temp[itemCur].itemLevel > 0){
				if(MAIN.getMainState() == 15){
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
	public void show_equipmentItem(G_Item[] inven,byte[] eItem){
		int itemCur = MAIN.ENGINE.inven_X + MAIN.ENGINE.inven_Y*4;
		// The highlight frame sits one pixel up and left of each equipped icon below; an item's
		// itemType matches the eItem index of its slot.
		if(inven[itemCur].wear_equipment == 1 && MAIN.ENGINE.s_State[1] != 0){
			if(inven[itemCur].itemType == 2)		g.drawImage(s_Img[3],x+28, y+27, 0);
			if(inven[itemCur].itemType == 5)		g.drawImage(s_Img[3],x+47, y+27, 0);
			if(inven[itemCur].itemType == 6)		g.drawImage(s_Img[3],x+47, y+46, 0);
			if(inven[itemCur].itemType == 0)		g.drawImage(s_Img[3],x+9 , y+65, 0);
			if(inven[itemCur].itemType == 3)		g.drawImage(s_Img[3],x+28, y+46, 0);
			if(inven[itemCur].itemType == 1)		g.drawImage(s_Img[3],x+47, y+65, 0);
			if(inven[itemCur].itemType == 4)		g.drawImage(s_Img[3],x+28, y+84, 0);
		}

		// eItem values are 1-based image indices; 0 marks an empty slot.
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
	public void invenCtrl(){
		show_bgInven();
		g.drawImage(s_Img[1],x+17, y+30, 0);

		// The cursor is drawn before the equipment and items, so the icons are painted over it.
		g.drawImage(s_Img[3], x+77+MAIN.ENGINE.inven_PosX*18, y+26+MAIN.ENGINE.inven_PosY*18, 0);
		show_equipmentItem(MAIN.ENGINE.INVEN,MAIN.ENGINE.equipmentItem);
		show_item();
		show_itemName(0,MAIN.ENGINE.INVEN, 35, MAIN.ENGINE.inven_X, MAIN.ENGINE.inven_Y, 114);

		clipPaint(Img[5], 4,x+11, y+147, 36, 10, 2);
		clipPaint(Img[5], 4,x+119, y+147, 36, 10, 3);
	}
	public void invenExplain(G_Item[] inven,int fH){
	}
	public void show_explainTap(){
		// The side arrows are hidden when tmp_num is 1, 2 or 5.
		if(MAIN.ENGINE.tmp_num !=1 && MAIN.ENGINE.tmp_num !=2 && MAIN.ENGINE.tmp_num !=5){
			clipPaint(Img[4], 4,x+38, y+142,	5,   7, 0);
			clipPaint(Img[4], 4,x+90, y+142,	5,   7, 1);
		}
		clipPaint(Img[6], 4,x+50, y+140, 30, 10, MAIN.ENGINE.cur[0]);
	}
	public void show_gameStatusSetSlot_DelItem(G_Item[] inven,int[] slot){
		int itemCur = MAIN.ENGINE.inven_X + MAIN.ENGINE.inven_Y*4;
		img_centerPos(s_Img[0]);
		g.drawImage(s_Img[0],x,y, 0);
		
		g.drawImage(s_Img[3],	x+8,		y+11, 0);
		// Here the icon is looked up by inventory cell, not by item number.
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

			// A negative slot value means nothing is assigned, so only the empty frame is shown.
			if(slot[0] >= 0)			g.drawImage(interFaceImg[7],x+26, y+103, 0);
			if(slot[1] >= 0)			g.drawImage(interFaceImg[8],x+58, y+103, 0);
			if(slot[2] >= 0)			g.drawImage(interFaceImg[9],x+90, y+103, 0);
			g.setColor(0xffe6e3d0);
			g.drawString("1", x+31, y+122, 0);
			g.drawString("7", x+63, y+122, 0);
			g.drawString("*",   x+95, y+122, 0);

			// Slots are 32 pixels apart, so cursor 2 lands at x+89.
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
	public void showSkill(){
		g.drawImage(interFaceImg[12],x+14, y+27, 0);
    	g.drawString("디펜스",x+40,y+28,0);
		for(int i=0; i<5; i++){
			clipPaint(interFaceImg[10], 4,x+14,  i*19+(y+46), 16, 16, i);
			// Skill i unlocks at level (i+1)*8: the first at 8 and the fifth at 40. Locked ones
			// are tinted and show their level requirement.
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
	public void show_selSkill(int cur){
		// Row 0 is defense and rows 1 to 5 are the skills, so the highlight moves 19 pixels per
		// row.
		RoundRect(0,0xffa3957a,x+9, y+25+MAIN.ENGINE.cur[0]*19,	 37, 20, 5);
		RoundRect(0,0xffa3957a,x+40, y+25,	117,115, 5);
		
		g.drawImage(interFaceImg[12], x+14, y+27, 0);
		for(int i=0; i<5; i++)
			clipPaint(interFaceImg[10], 4,x+14,  i*19+(y+46), 16, 16, i);
		
		// A skill needs level cur*8, so defense (cur 0) is always available and cur 3 needs level
		// 24.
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
			// A slot value of 15 shows the defense icon; any other value picks the skill frame
			// slot%5.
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
	
	public void load_tradeImg(G_Item[] inven){
		// Rows are picked by npcNum-1 further down, so npcNum must be 1 to 3; a 0 entry creates an
		// empty shop slot.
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

			// The second list applies once quest 13 is under way (questState not 0) or any later
			// quest is reached.
			if(MAIN.ENGINE.quest_Num > 13 ||(MAIN.ENGINE.quest_Num == 13 && MAIN.ENGINE.questState != 0)){
				tmp=new byte[][]{{3,4,5,6,8},{11,12,13,14,16},{19,20,21,22,24}};
				
				byte[] tmp2={34,35,36,40,41,42,46,47,48,28,29,30};
				int ei = 9;
				// Job 0 also copies the last three tmp2 entries (28, 29, 30) into slots 9 to 11,
				// replacing the job-0 extras set above.
				if(MAIN.ENGINE.H_job == 0)
					ei = 12;
				for(int i =0;i < ei;i++)
					sellItemList[1][i] = tmp2[i];
			}		
			for(int i=0; i<5; i++){
				// Row 0 takes its first five entries from the row of tmp chosen by H_job, so H_job
				// must be 0 to 2.
				sellItemList[0][i] = tmp[MAIN.ENGINE.H_job][i];
			}	
			
			
		// Only slots 0 to 17 are cleared and reloaded here; Img[18] and Img[19] keep whatever they
		// held.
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

		// invenItemImg is indexed by inventory cell (0 to 27); empty cells are not assigned here.
		for(int i=0; i<28; i++){
			if(inven[i].itemNum != 0)		invenItemImg[i] = Image.createImage("item_"+inven[i].itemNum);
		}

		for(int i=0; i<21; i++){
			if(MAIN.ENGINE.SITEM[i].itemNum != 0){
				sellItemImg[i] = Image.createImage("item_"+MAIN.ENGINE.SITEM[i].itemNum);
			}
		}

	}
	
	public void unload_tradeImg(){
		// Bitmaps are recycled before the references are dropped.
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
		// SITEM entries are nulled, so nothing may read SITEM after this until load_tradeImg
		// recreates them through createSItem.
		for(int i=0; i<21; i++){
			MAIN.ENGINE.SITEM[i] = null;
		}
	}
	
	public void show_trade(){
		// s_state[0] 의 값 0일때 show_play, null == 거래 선택
		// 1 구매화면, 2 판매화면, 3 구매설명, 4 판매설명, 5판매 가격확인
		switch(MAIN.ENGINE.s_State[0]){
			// States 3 to 5 draw the buy or sell screen first and then the overlay on top of it.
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
			// The rate starts at 15 and adds 2 for each positive value among option[1] to
			// option[4], so two options give 19 and at most it reaches 23; only itemType below 7
			// counts.
			int rate = 15;
			if(MAIN.ENGINE.INVEN[itemCur].itemType <7){
				for(int i=0; i<4; i++)
					if(MAIN.ENGINE.INVEN[itemCur].option[i+1] > 0)
						rate += 2;
				return;
			}
		}
	}
	public void exBuyItem(){
		int itemCur = MAIN.ENGINE.sInven_X + MAIN.ENGINE.sInven_Y*3;
		explain(MAIN.ENGINE.SITEM,itemCur,sellItemImg,MAIN.ENGINE.fontHeight);
		
		// The total is price times sCount; it turns red when that total is more than H_money.
		if(MAIN.ENGINE.SITEM[itemCur].buyPrice*MAIN.ENGINE.sCount > MAIN.ENGINE.H_money){
			g.setColor(0xff0000);
		}else{
			g.setColor(0xffe6e3d0);
		}
		// Items with itemType 7 or higher always use the brown colour, whatever they cost.
		if(MAIN.ENGINE.SITEM[itemCur].itemType >= 7)
			g.setColor(0xff5b3710);
	}
	
	public void exSellItem(){
		int itemCur = MAIN.ENGINE.inven_X + MAIN.ENGINE.inven_Y*4;
		explain(MAIN.ENGINE.INVEN,itemCur,invenItemImg,MAIN.ENGINE.fontHeight);
	}
}
