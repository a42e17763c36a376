package ch.drarora.tca;

import ch.android.tca.world.R;
import ch.drarora.tca.wraper.StringLoader;
import ch.drarora.tca.wraper.ToastMessage;
import java.util.Random;

public class GameEngine implements GameState{

	
	public MainClass MAIN = null;

	private Random random =  new Random();
	
	// 캐릭 정보
	public byte H_job = 0;
	public byte H_state = 0;
	public int H_current_Hp = 0;
	public int H_current_Mp = 0;
	
	public int H_money = 0;
	public int RankMoney = 0;
	
	public byte loading_State = 0;
	public byte bgSoundFrame = 0;
	public byte mapNum = 0;
	
	public byte hero_State;
	public byte hreo_buffState;
	public byte buff_imgFrame;
	public int buff_Time;
	
	public int[] slot;
	
	public int heroPos_X;
	public int heroPos_Y;
	public byte heroImg_Frame;
	public byte damageEffecFrame;
	
	public G_Monster MONSTER[] = null;
	public int[] spOp;
	public G_Item[] INVEN = null;
	public G_DItem ITEM[] = null;
	
	public byte upGradeItemType;
	public byte getItem_Frame;
	public byte sCount;
	public int[] gHelp;
	
	public byte quest_Num;
	public int[] questRest;
	
	public byte subquest_Num;
	public byte subquestState;
	public int[] subQuestRest;
	public byte[] subQuestCheck;
	public byte talkkind;
	
	public byte questShow;
	public byte subQuestShow;
	
	public byte messageState;
	public String message;
	
	// ¹«ÀÛÀ§ º¸»ó
	public boolean questDropItem(int mon) {
		
		// Drops stop once a counter reaches the goal that checkQuestItem checks for, so these
		// limits must match it.
		if(MAIN.ENGINE.questState != 0)
			return false;
		
		if(quest_Num == 1 && questRest[0] < 5 && (mon == 0 || mon == 1))
			return true;
		else if(quest_Num == 3 && questRest[0] < 10 && mon == 3)
			return true;
		else if(quest_Num == 6 && questRest[0] < 5 && mon == 6)
			return true;
		else if(quest_Num == 9) {
			if(questRest[0] < 10 && mon == 11)
				return true;
			else if(questRest[1] < 10 && mon == 12)
				return true;
		}else if(quest_Num == 10 && questRest[0] < 10 && mon == 14)
			return true;
		else if(quest_Num == 12) {
			if(questRest[0] < 15 && (mon == 15 || mon == 16))
				return true;
			else if(questRest[1] < 10 && mon == 17)
				return true;
		}
		return false;
	}
	
	// ¼­ºêÄù½ºÆ® ¾ÆÀÌÅÛ
	public boolean subQuestStartItem(int mon, int arrItemNum) {
		
		// ¹«Á¶°Ç °­¸²
		if(mon == 4 && checkSub(1)) {
			ITEM[arrItemNum].num = 159;
			return true;
		}else if((mon == 10 || mon == 12) && checkSub(2)) {
			ITEM[arrItemNum].num = 160;
			return true;
		}
		else if((mon == 22 || mon == 26) && checkSub(4)) {
			ITEM[arrItemNum].num = 151;
			return true;
		}
		else if(subquest_Num == 2 && subquestState == 0 && subQuestRest[0] < 1 && mon == 13) {
			ITEM[arrItemNum].num = 154;
			return true;
		}
		return false;
	}
	
	// ¼­ºê Äù½ºÆ® Ã¼Å© ÇÔ¼ö
	public boolean checkSub(int num) {
		
		// sub 1 = °­¸²Áýº¹ º¸·á¾ÆÀÌÅÛ
		// sub 2 = °ðºê»çÁ¦¶§¹®¿¡ È¥¶õ
		// sub 4 = °Ç»èµµÀû
		
		if(subquest_Num == 0 && subquestState != 3 && subQuestCheck[num-1] == 0)
			return true;

		return false;
	}
	
	/**
	 * Must cover the same quests and monsters as questDropItem. Any other quest leaves the number
	 * at 0.
	 */
	public void set_dropItem_quest(byte arrItemNum, int mon) {
		
		int itemNum = 0;
		
		switch (quest_Num) {
		case 1:
			itemNum = 130;
			break;
		case 3:
			itemNum = 150;
			break;
		case 6:
			itemNum = 161;
			break;
		case 9:
			if(mon == 11)
				itemNum = 156;
			else if(mon == 12)
				itemNum = 157;
			break;
		case 10:
			itemNum = 162;
			break;
		case 12:
			if(mon == 15 || mon == 16)
				itemNum = 132;
			else if(mon == 17)
				itemNum = 133;
			break;

		default:
			break;
		}
		ITEM[arrItemNum].num = itemNum;
	}
	
	public void set_dropItem_1(byte arrItemNum, int monNum) {

		// With spOp[3]==1 the drop gains 10% by integer division; for example 95 becomes 95+9=104.
		ITEM[arrItemNum].num = MONSTER[monNum].money - random(MONSTER[monNum].level);
		if(spOp[3] == 1)
			ITEM[arrItemNum].num = ITEM[arrItemNum].num + ((ITEM[arrItemNum].num*10)/100);
	}
	
	public void set_dropItem_2(byte arrItemNum, int monNum) {
		
		// Going by the 00~99 band comments: 50% potions, 15% 130/132/133, 12% 110, 13% 135, 7%
		// 137..141, 2% 111..115, 1% 120 or 121.
		int tempNum = random(100);
		int itemNum = 0;
		int lv = MONSTER[monNum].level;
		
		// 00~49 Æ÷¼Ç
		if(tempNum < 50) {
			// Out of 10 rolls: 1 gives 107-109, 6 give HP potions, 1 gives 106 and 2 give MP
			// potions. Levels up to 13 and up to 45 choose the tier.
			tempNum = random(10);
			// Áö´«,Á¢µÎ
			if(tempNum < 1) {
				if(lv <= 13)
					itemNum = 107;
				else if(lv <= 45)
					itemNum = 108;
				else
					itemNum = 109;
			// Ã¼·ÂÆ÷¼Ç
			}else if(tempNum < 7) {
				if(lv <= 13)
					itemNum = 100;
				else if(lv <= 45)
					itemNum = 102;
				else
					itemNum = 104;
			// ÇÁ¸®¸ä
			}else if(tempNum == 7) {
				itemNum = 106;
			// MpÆ÷¼Ç
			}else {
				if(lv <= 13)
					itemNum = 101;
				else if(lv <= 45)
					itemNum = 103;
				else
					itemNum = 105;
			}
		// 50~64 ¼¼¹Ì
		}else if(tempNum < 65) {
			// Á×Àº³ªºñ,·°½º
			if(MONSTER[monNum].monType < 2)
				itemNum = 130;
			// º¸½ºÃ¶·Î¹æÆÐ
			else if(MONSTER[monNum].monType == 2)
				itemNum = 132; 
			// ½ºÄÌ·¹Åæ
			else
				itemNum = 133;
		// 65~76 È¸»ì±Ç
		}else if(tempNum < 77) {
			itemNum = 110;
		// 77~89 µî±ÞÁÙ¾î´Â ¹°¾à
		}else if(tempNum < 90) {
			itemNum = 135;
		// 90~96 ¿ø¼Ò¹°¾à
		}else if(tempNum < 97){
			itemNum = 137 + random(5);
		// 97~98 ÀüÁ÷±Ç
		}else if(tempNum < 99) {
			itemNum = 111 + random(5);
		// 99 µÎ·ç¸¶¸® ¾ÆÀÌ,Á¦ÀÛ¼­
		}else if(tempNum==99){
			if(random(10) < 3)
				itemNum = 120;
			else
				itemNum = 121;
		}
		
		ITEM[arrItemNum].num = itemNum;
	}
	
	public byte set_dropItem_3(byte arrItemNum, int monNum,int lv) {
		
		int tempNum = random(100);
		int itemNum = 0;
		byte[] option = new byte[4];
		int i;
		
		// ¸ó½ºÅÍÀÇ »ùµåÀÎ°æ¿ì, 10%È®·ü·Î ¾ÆÀÌÅÛ
		// ¿É¼Ç 0, ¾ÆÀÌÅÛ½ºÅÈ 1, ¸Æ½ºÄ¡ 2, µð¹öÇÁ 3
		if(tempNum < 10 || MONSTER[monNum].unickMon) {
			for (i = 0; i < 4; i++) {
				tempNum = random(100);
				if(tempNum < 10) 
					option[i] = 3;
				else if(tempNum < 30) 
					option[i] = 2;
				else if(tempNum < 60) 
					option[i] = 1;
				else 
					option[i]=0;
			}
		}
		tempNum = random(5);
		
		// 0,4 = ÀüÃ¼ , 1 = ÅõÁã¿Ï°Ê , 2 = ¹ï±ÛÀÌ±ê , 3 = ÇÊ·É½ºÇÇ¾É
		
		switch (tempNum) {
		// Cases 0 and 4 share this branch, so class-specific gear comes up 2 times in 5.
		case 0:
		case 4:
			if(H_job == 0) {
				tempNum = random(2);
				// ÇÁ¸® »ùµå
				if(tempNum == 0) {
					// Per-class multipliers scale options 0, 2 and 3; option[1] is never scaled.
					option[0] *= 4;
					option[2] *= 2;
					option[3] *= 2;
					itemNum = cItem1(lv , new int[]{1,2,3,4,5,6,8});
				// È­¹ý »ö½º
				}else {
					option[0] *= 2;
					option[2] *= 5;
					option[3] *= 5;
					itemNum = cItem2(lv , new int[]{25,26,27,28,29,30});
				}
			}else if(H_job == 1) {
				option[0] *= 4;
				option[2] *= 2;
				option[3] *= 2;
				itemNum = cItem1(lv , new int[]{9,10,11,12,13,14,16});
			}
			else {
				option[0] *= 4;
				option[2] *= 2;
				option[3] *= 2;
				itemNum = cItem1(lv , new int[]{17,18,19,20,21,22,24});
			}
			break;
		case 1:
			option[0] *= 2;
			option[2] *= 5;
			option[3] *= 5;
			itemNum = cItem2(lv , new int[]{31,32,33,34,35,36});
			break;
		case 2:
			option[0] *= 2;
			option[2] *= 5;
			option[3] *= 5;
			itemNum = cItem2(lv , new int[]{37,38,39,40,41,42});
			break;
		case 3:
			option[0] *= 2;
			option[2] *= 5;
			option[3] *= 5;
			itemNum = cItem2(lv , new int[]{43,44,45,46,47,48});
			break;

		default:
			break;
		}
		// rare drop of items 49~54 without options, likelier from unique monsters
		if(MONSTER[monNum].unickMon)
			tempNum = random(50);
		else
			tempNum = random(300);
		// This matches one value only, so 1 in 50 for unique monsters and 1 in 300 otherwise. It
		// overrides the item picked above and clears its options.
		if(tempNum==1) {
			option[0] = 0;
			option[1] = 0;
			option[2] = 0;
			option[3] = 0;
			itemNum = 49+random(6);
		}
		// Returns 3 normally, or 2 when the sub-quest item 153 replaces the drop.
		byte Itype = 3;
		// °Ç»èµµÀû
		if(mapNum == 34 && subquest_Num == 4 && subquestState == 0 && subQuestRest[0] < 1) {
			if(MONSTER[monNum].monster == 23 && MONSTER[monNum].unickMon) {
				option[0] = 1;
				option[1] = 0;
				option[2] = 0;
				option[3] = 0;
				itemNum = 153;
				Itype = 2;
			}
		}
		ITEM[arrItemNum].num = itemNum;
		for (i = 0; i < 4; i++) 
			ITEM[arrItemNum].option[i] = option[i];
		return Itype;
	}
	/**
	 * Needs 7 entries, one per level band ending at 5, 13, 22, 28, 35, 48 and 59. Above 59 it
	 * returns 0.
	 */
	public int cItem1(int lv,int[] arr) {
		
		int itemNum = 0;
		
		if(lv <= 5)
			itemNum = arr[0];
		else if(lv <= 13)
			itemNum = arr[1];
		else if(lv <= 22)
			itemNum = arr[2];
		else if(lv <= 28)
			itemNum = arr[3];
		else if(lv <= 35)
			itemNum = arr[4];
		else if(lv <= 48)
			itemNum = arr[5];
		else if(lv <= 59)
			itemNum = arr[6];
		return itemNum;
	}
	/**
	 * Needs 6 entries. Level 8 gives arr[1] 20% of the time, and levels 24..28 give arr[3] 30% of
	 * the time. Above 59 it returns 0.
	 */
	public int cItem2(int lv,int[] arr) {
		
		int itemNum = 0;
		
		if(lv < 8)
			itemNum = arr[0];
		else if(lv == 8) {
			if(random(10) < 2)
				itemNum = arr[1];
			else
				itemNum = arr[0];
		}else if(lv <= 19)
			itemNum = arr[1];
		else if(lv <= 23)
			itemNum = arr[2];
		else if(lv <= 28) {
			if(random(10) < 3)
				itemNum = arr[3];
			else
				itemNum = arr[2];
		}else if(lv <= 35)
			itemNum = arr[3];
		else if(lv <= 48)
			itemNum = arr[4];
		else if(lv <= 59)
			itemNum = arr[5];
		return itemNum;
	}

	public void collisionItem() {
		
		for (int i = 0; i < 18; i++) {
			
			if(ITEM[i].delFrame > 0) {
				// Pickup box: the hero's X must be within 8 of the item's X, and the hero's Y
				// minus 8 must lie between posY-16 and posY.
				if(ITEM[i].posX - 8 <= heroPos_X 
						&& ITEM[i].posX + 8 >= heroPos_X 
						&& ITEM[i].posY - 16 <= heroPos_Y - 8 
						&& ITEM[i].posY >= heroPos_Y - 8){
					
					if(ITEM[i].type == 1){
						H_money += ITEM[i].num;
						// Only H_money is capped; RankMoney keeps growing.
						if(H_money > 9999999)
							H_money = 9999999;
						
						RankMoney += ITEM[i].num;
						
						setGetItem(ITEM[i].num + " " + StringLoader.getString(R.string.micel) 
								+ " " + StringLoader.getString(R.string.get_txt));
						soundplay(false, 13);
						ITEM[i].reSetDitem();
						
					}else if(ITEM[i].type == 2 || ITEM[i].type == 5) {
						// Numbers above 169 change H_state at once and never enter the inventory.
						// Every non-money branch returns, so each call picks up at most one such
						// drop, while money drops are all collected.
						if(ITEM[i].num > 169) {
							
							if(ITEM[i].num == 170)
								H_state = 1;
							
							else if(ITEM[i].num == 171) {
								H_state = 2;
								hero_State = 0;
							}else if(ITEM[i].num == 172) {
								H_state = 3;
								StateDirect();
							}
							damageEffecFrame = 1;
							ITEM[i].reSetDitem();
							return;
							
						}else {

							// The scan stops at the first empty slot, so a matching stack after a
							// gap would be missed. It relies on item_sort keeping the inventory
							// packed to the front.
							for (int j = 0; j < 28; j++) 
							{
								if(INVEN[j].itemNum == ITEM[i].num) {
									
									// option[1] holds the stack count, capped at 99. A full stack
									// leaves the drop on the ground.
									if(INVEN[j].option[1] < 99) {
										
										INVEN[j].option[1] += 1;
										
										setGetItem(INVEN[j].name + " " + StringLoader.getString(R.string.get_txt));
										checkQuestItem(ITEM[i].num);
										soundplay(false, 13);
										ITEM[i].reSetDitem();
										if(INVEN[j].itemType == 7) MAIN.updateSlots();
										
										return;
									}else {
										setGetItem(StringLoader.getString(R.string.exceeded_limits));
										return;
									}
								}else if(INVEN[j].itemNum == 0){
									createItem(j, ITEM[i].num, 1, 0, 0, 0);
									
									setGetItem(INVEN[j].name + " " + StringLoader.getString(R.string.get_txt));
									checkQuestItem(ITEM[i].num);
									soundplay(false, 13);
									ITEM[i].reSetDitem();
									
									return;
								}else {
											
									if(j == 27) {
										setGetItem(StringLoader.getString(R.string.message_inven_full));
										return;
									}					
								}
							}
						}
					// Àåºñ
					}else if(ITEM[i].type == 3 || ITEM[i].type == 4) {
						for (int t = 0; t < 28; t++) 
						{
							if(INVEN[t].itemNum == 0){
								createItem(t, ITEM[i].num, ITEM[i].option[0], ITEM[i].option[1], ITEM[i].option[2], ITEM[i].option[3]);
								setGetItem(INVEN[t].name + " " + StringLoader.getString(R.string.get_txt));
								soundplay(false, 13);
								ITEM[i].reSetDitem();
								return;
							}else {
								if(t == 27) {
									setGetItem(StringLoader.getString(R.string.message_inven_full));
									return;
								}					
							}
						}
					}
				}
			}
		}
	}
	/**
	 * Sets getItem_Frame and also shows a toast.
	 */
	public void setGetItem(String mes) {
		
		message = null;
		message = mes;
		
		getItem_Frame = 1;
		ToastMessage.toasting(mes);
	}
	public void checkQuestItem(int num) {
		
		switch (quest_Num) 
		{
		case 1://	130		5/5
			if(num == 130 && questRest[0] < 5) {
				questRest[0]++;
				if(questRest[0] == 5)
					questShow = 10;
			}
			break;
		case 3://	150		10/10
			if(num == 150 && questRest[0] < 10) {
				questRest[0]++;
				if(questRest[0] == 10)
					questShow = 10;
			}
			break;
		case 5://	158		1/1
			if(num == 158 && questRest[0] < 1) {
				questRest[0]++;
				if(questRest[0] == 1)
					questShow = 10;
			}
			break;				
		case 6://	161		5/5	25/25
			if(num == 161 && questRest[0] < 5) {
				questRest[0]++;
				// Quest 6 also needs questRest[1]==25, which this method never raises.
				if(questRest[0] == 5 && questRest[1] == 25)
					questShow = 10;
			}
			break;
		case 9://	156		10/10 	157 10/10
			if(num == 156 && questRest[0] < 10) {
				questRest[0]++;
				if(questRest[0] == 10 && questRest[1] == 10)
					questShow = 10;
			}
			if(num == 157 && questRest[1] < 10) {
				questRest[1]++;
				if(questRest[0] == 10 && questRest[1] == 10)
					questShow = 10;
			}
			break;
		case 10://	162		10/10
			if(num == 162 && questRest[0] < 10) {
				questRest[0]++;
				if(questRest[0] == 10)
					questShow = 10;
			}
			break;				
		case 12://	132		15/15	133		10/10
			if(num == 132 && questRest[0] < 15) {
				questRest[0]++;
				if(questRest[0] == 15 && questRest[1] == 10)
					questShow = 10;
			}
			if(num == 133 && questRest[1] < 10) {
				questRest[1]++;
				if(questRest[0] == 15 && questRest[1] == 10)
					questShow = 10;
			}
			break;
		case 20://	152		1/1
			if(num == 152 && questRest[0] < 1) {
				questRest[0]++;
				if(questRest[0] == 1)
					questShow = 10;
			}
			break;				

		default:
			break;
		}
		
		// Indexed by subquest_Num-1, so an active sub-quest must be 1..4.
		int[] arrSub =  new int[]{155,154,166,153};
		if(subquest_Num > 0 && num == arrSub[subquest_Num-1]) {
			subQuestRest[0]++;
			subQuestShow = 10;
		}
		
		// Picking up one of these starts its sub-quest and blocks checkSub from dropping it again.
		if(num == 159 || num == 160 || num == 151) {
			if(num == 159)
				subQuestCheck[0] = 1;
			if(num == 160)
				subQuestCheck[1] = 1;
			if(num == 151)
				subQuestCheck[3] = 1;
			subquestState = 3;
			talkkind = 1;
			if(gHelp[4] == 0)
				set_gHelp(4, 17);
		}
	}
	public void useItem(int sNum) {
		
		if(INVEN[sNum].itemType == 7) {
			
			bgSoundFrame = 20;
			soundplay(false, 4);
			
			switch (INVEN[sNum].itemNum) {
			case 100:
			case 102:
			case 104:
				H_current_Hp += INVEN[sNum].option[0];
				// spOp[4] adds 20%; an option[0] of 50 restores 60 in total. No cap is applied
				// here, and reSet_heroHpMp runs afterwards.
				if(spOp[4] == 1)
	        		H_current_Hp += (INVEN[sNum].option[0]*20)/100;
				break;
			case 101:
			case 103:
			case 105:
				H_current_Mp += INVEN[sNum].option[0];
				if(spOp[4] == 1)
	        		H_current_Mp += (INVEN[sNum].option[0]*20)/100;
				break;
				
			case 106:
				H_state = 0;
				break;
				
			case 107:
			case 108:
			case 109:
				H_current_Hp += INVEN[sNum].option[0];
				if(spOp[4] == 1)
	        		H_current_Hp += (INVEN[sNum].option[0]*20)/100;
				H_current_Mp += INVEN[sNum].option[0];
				if(spOp[4] == 1)
	        		H_current_Mp += (INVEN[sNum].option[0]*20)/100;
				break;
			default:
				break;
			}
			setItemCount(sNum);
			reSet_heroHpMp();
		}else if(INVEN[sNum].itemType == 8) {
			// Item 110 keeps the current sound running. It switches to the state 6 screen through
			// loading_State 3.
			if(INVEN[sNum].itemNum != 110) {
				bgSoundFrame = 20;
				soundstop();
				soundplay(false, 3);
			}
			switch (INVEN[sNum].itemNum) {
			case 110:
				MAIN.ENGINE.bgSoundFrame = 20;
				MAIN.PAINT.unload_gameStatusImg();
				MAIN.PAINT.loadTelImg();
				MAIN.setMainStateWithoutUpdate((byte)6);
				hero_State = 6; 
				heroImg_Frame = -1;
				
				loading_State = 3;
				break;
			case 111:
			case 112:
			case 113:
			case 114:
			case 115:
				// Items 111..115 give buff states 1..5 and restart the buff timer.
				hreo_buffState = (byte) (INVEN[sNum].itemNum - 110);
				buff_Time = 0;
				buff_imgFrame = 0;
				set_heroAtkDef();
				MAIN.PAINT.loadbuffImg(hreo_buffState);
				break;
			default:
				break;
			}
			setItemCount(sNum);
		}
	}
	public void setItemCount(int sNum) {
		
		// At 0 the slot is cleared, any quick slot pointing at it gets -1, and the items behind it
		// shift forward.
		INVEN[sNum].option[1] -= 1;
		if(INVEN[sNum].option[1] == 0) {
			createItem(sNum, 0, 0, 0, 0, 0);
			for(int i=0; i<3; i++) {
				if(slot[i] == sNum) {
					slot[i] = -1;
				}
			}
			item_sort(sNum);
		}
	}
	public void item_sort(int sNum){
		
		// Shifts slots sNum+1..27 left by one and moves quick-slot indices and inventory images
		// with them. Slot 27 is then emptied.
		for (int i = sNum; i < 27; i++) 
		{
			for(int j=0; j<3; j++) {
				if(slot[j] == i+1) {
					slot[j] -= 1;
				}
			}
			
			INVEN[i] = INVEN[i+1];
			
			if(MAIN.PAINT.invenItemImg != null)
				MAIN.PAINT.invenItemImg[i] = MAIN.PAINT.invenItemImg[i + 1];
		}
		createItem(27, 0, 0, 0, 0, 0);
		if(MAIN.PAINT.invenItemImg != null)  MAIN.PAINT.invenItemImg[27] = null;
		
		hroe_wearEquipment();
	}
	public boolean searchItem(int iNum) {
		
		for (int i = 0; i < 28; i++) 
		{
			if(INVEN[i].itemNum == iNum) {
				// Only the first stack of iNum is compared with sCount.
				if(INVEN[i].option[1] >= sCount)
					return true;
				else
					break;
			}

		}
		return false;
	}
	public void minusItem(int iNum , int count) {
		for (int i = 0; i < 28; i++) 
		{
			if(INVEN[i].itemNum == iNum) {
				INVEN[i].option[1] -= count;
				if(INVEN[i].option[1] == 0) {
					createItem(i, 0, 0, 0, 0, 0);
					item_sort(i);
				}
			}
		}
	}
	public void plusItem(int iNum , int count , int count2) {
		for (int i = 0; i < 28; i++) 
		{
			// only items above 99 are stacked onto an existing slot
			if(iNum > 99 && INVEN[i].itemNum == iNum) {
				INVEN[i].option[1] += count;
				if(INVEN[i].option[1] > 99)
					INVEN[i].option[1] = 99;
				break;
			}
			if(i == 27) {
				for (int j = 0; j < 28; j++) 
				{
					if(INVEN[j].itemNum == 0){
						createItem(j, iNum, count, count2, 0, 0);
						break;
					}
				}
			}	
		}
	}
	public void item_upGrade(int sNum) {
		// Á¦ÀÛ¼­2.. ÀüÃ¼
		if(upGradeItemType == 0) {
			if(INVEN[sNum].itemType != 0)
				messageState = 0;
			// ÃÖ´ë6·¹º§
			else if(INVEN[sNum].itemLevel != 5) {
				messageState = 3;
				INVEN[sNum].itemLevel += 1;
				//¼º°øÇß¾î
				for (int i = 0; i < 28; i++) {
					if(INVEN[i].itemNum == 120) {
						setItemCount(i);
						break;
					}
				}
			}
			// ÃÖ´ëÄ¡µµ¿¡´Þ
			else
				messageState = 2;
		// ±×¿ÜÀåºñ 
		}else {
			if(INVEN[sNum].itemType < 1 || INVEN[sNum].itemType > 4)
				messageState = 1;
			// ÃÖ´ë6·¹º§
			else if(INVEN[sNum].itemLevel != 5) {
				messageState = 3;
				INVEN[sNum].itemLevel += 1;
				//¼º°øÇß¾î
				for (int i = 0; i < 28; i++) {
					if(INVEN[i].itemNum == 121) {
						setItemCount(i);
						break;
					}
				}
			}
			// ÃÖ´ëÄ¡µµ¿¡´Þ
			else
				messageState = 2;
		}
		set_heroAtkDef();
	}
}
