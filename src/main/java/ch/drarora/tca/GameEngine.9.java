package ch.drarora.tca;

import ch.android.api.cal.GameScreen;
import ch.drarora.tca.wraper.Image;

public class GameEngine implements GameState
{
	public MainClass MAIN = null;
	public int fontHeight = 15;

	public byte[] s_State = new byte[2];
	public byte[] cur = new byte[3];
	public int tmp_num = 0;
	public int[] tmp_frame = new int[8];
	public String tmp_str = null;
	public String[] tmp_str1 = null;
	public String[] tmp_str2 = null;

	// 직업 (0~2)
	public byte H_job = 0;

	// 스테이터스관련 변수
	public int H_Str = 0;
	public int H_Dex = 0;
	public int H_Vit = 0;
	public int H_Wiz = 0;
	public int H_Int = 0;
	public int H_Max_Hp = 0;
	public int H_Max_Mp = 0;
	public int H_current_Hp = 0;
	public int H_current_Mp = 0;
	public int H_money = 0;
	public int H_statusPoint = 0;
	public int RankMoney = 0;

	// 히어로변수
	public byte hero_State;
	public int[] slot;
	public byte skill_State;
	public byte skillFrame;

	public G_Item[] INVEN;
	public byte inven_PosX;
	public byte inven_PosY;
	public byte inven_X;
	public byte inven_Y;
	public byte inven_scroll;
	public byte inven_scrollBar;

	public byte npcNum;
	public G_Item[] SITEM;
	public byte sell_scroll;
	public byte sell_scrollBar;
	public byte sInven_PosX;
	public byte sInven_PosY;
	public byte sInven_X;
	public byte sInven_Y;
	public byte sCount;

	public int[] gHelp;

	public boolean changeNpc;
	public boolean checkshow;
	public byte talkCh;
	public byte talkLine;
	public byte talkSinNum;
	public byte talkNum;
	public byte textNum;

	// 퀘스트
	public byte quest_Num;
	public byte questState;
	public int[] questRest;
	public byte subquest_Num;
	public byte subquestState;
	public int[] subQuestRest;
	public byte[] subQuestCheck;
	public String[] qCondition;
	public byte talkkind;
	public byte questShow;
	public byte messageState;

	public void item_optionApply(int itemCur)
	{
		if(INVEN[itemCur].itemType == 0)
		{
			plus_option(itemCur, 0, INVEN[itemCur].option);
		}
		else if(INVEN[itemCur].itemType > 0 && INVEN[itemCur].itemType < 5)
		{
			plus_option(itemCur, 1, INVEN[itemCur].option);
		}
	}

	public void item_optionCancel(int itemCur)
	{
		if(INVEN[itemCur].itemType == 0)
		{
			minus_option(itemCur, 0, INVEN[itemCur].option);
		}
		else if(INVEN[itemCur].itemType > 0 && INVEN[itemCur].itemType < 5)
		{
			minus_option(itemCur, 1, INVEN[itemCur].option);
		}
	}

	public void plus_option(int itemCur, int type, int[] op)
	{
		if(type == 0)
		{
			H_Str += op[2];
			H_Dex += op[2];
			H_Vit += op[2];
			H_Wiz += op[2];
			H_Int += op[2];

			// Each point of op[2] raises all five stats, and max HP/MP by a per-job amount indexed
			// by H_job (0..2). For example, job 1 with op[2] = 3 gives +12 HP and +12 MP, while
			// job 0 gives +15 HP and +9 MP.
			int[][] opArr = {{5, 3}, {4, 4}, {4, 5}};
			H_Max_Hp += op[2] * opArr[H_job][0];
			H_Max_Mp += op[2] * opArr[H_job][1];
		}
		else if(type == 1)
		{
			H_Max_Hp += op[3];
			H_Max_Mp += op[4];
		}
	}

	public void minus_option(int itemCur, int type, int[] op)
	{
		if(type == 0)
		{
			H_Str -= op[2];
			H_Dex -= op[2];
			H_Vit -= op[2];
			H_Wiz -= op[2];
			H_Int -= op[2];

			// This table must stay identical to the one in plus_option, and H_job must not change
			// between apply and cancel, or cancelling will not undo what was added.
			int[][] opArr = {{5, 3}, {4, 4}, {4, 5}};
			H_Max_Hp -= op[2] * opArr[H_job][0];
			H_Max_Mp -= op[2] * opArr[H_job][1];
		}
		else if(type == 1)
		{
			H_Max_Hp -= op[3];
			H_Max_Mp -= op[4];
		}
	}

	public void reSet_heroHpMp()
	{
		// Max HP and MP are capped at 999, and current values are clamped to the new maximum. Call
		// this after adding or removing options.
		if(H_Max_Hp > 999)
		{
			H_Max_Hp = 999;
		}
		if(H_Max_Mp > 999)
		{
			H_Max_Mp = 999;
		}
		if(H_Max_Hp < H_current_Hp)
		{
			H_current_Hp = H_Max_Hp;
		}
		if(H_Max_Mp < H_current_Mp)
		{
			H_current_Mp = H_Max_Mp;
		}
	}

	public void delItemCheck(int itemNum)
	{
		if(itemNum == 155 || itemNum == 154 || itemNum == 166 || itemNum == 153)
		{
			subQuestRest[0] = 0;
			subquestState = 0;
			talkkind = 0;
		}
		else if(itemNum == 159 || itemNum == 160)
		{
			if(itemNum == 159)
			{
				subQuestCheck[0] = 0;
			}
			else if(itemNum == 160)
			{
				subQuestCheck[1] = 0;
			}
			subquestState = 0;
			talkkind = 0;
		}
		switch(quest_Num)
		{
			case 1:
				qItemdel(130, itemNum, 0);
				break;
			case 3:
				qItemdel(150, itemNum, 0);
				break;
			case 5:
				qItemdel(158, itemNum, 0);
				break;
			case 6:
				qItemdel(161, itemNum, 0);
				break;
			case 9:
				qItemdel(156, itemNum, 0);
				qItemdel(157, itemNum, 1);
				break;
			case 10:
				qItemdel(162, itemNum, 0);
				break;
			case 12:
				qItemdel(132, itemNum, 0);
				qItemdel(133, itemNum, 1);
				break;
			case 13:
				// Dropping item 167 during quest 13 sends the quest back to 12 with state 3.
				if(itemNum == 167)
				{
					quest_Num = 12;
					questState = 3;
				}
				break;
			case 15:
				qItemdel(168, itemNum, 0);
				break;
			case 20:
				qItemdel(152, itemNum, 0);
				break;
		}
		// Quest NPCs are refreshed after every removal, even when nothing matched.
		set_questNpc();
	}

	public void selItemCheck(int itemCur, int count)
	{
		switch(quest_Num)
		{
			case 1:
				gItemsell(130, itemCur, count, 0);
				break;
			case 3:
				gItemsell(150, itemCur, count, 0);
				break;
			case 5:
				gItemsell(158, itemCur, count, 0);
				break;
			case 6:
				gItemsell(161, itemCur, count, 0);
				break;
			case 9:
				gItemsell(156, itemCur, count, 0);
				gItemsell(157, itemCur, count, 1);
				break;
			case 10:
				gItemsell(162, itemCur, count, 0);
				break;
			case 12:
				gItemsell(132, itemCur, count, 0);
				gItemsell(133, itemCur, count, 1);
				break;
			case 13:
				if(INVEN[itemCur].itemNum == 167)
				{
					quest_Num = 12;
					questState = 3;
				}
				break;
			case 15:
				gItemsell(168, itemCur, count, 0);
				break;
			case 20:
				gItemsell(152, itemCur, count, 0);
				break;
		}
		set_questNpc();
	}

	private void gItemsell(int num, int cur, int count, int rNum)
	{
		// 퀘스트 번호별 조건값
		int[][] con = {
			{5, 0, 0},
			{20, 5, 0},
			{10, 0, 0},
			{20, 15, 0},
			{1, 0, 0},
			{5, 25, 0},
			{30, 30, 0},
			{35, 35, 0},
			{10, 10, 0},
			{10, 0, 0},
			{1, 0, 0},
			{15, 10, 0},
			{1, 0, 0},
			{1, 0, 0},
			{1, 0, 0},
			{40, 20, 0},
			{40, 0, 0},
			{30, 30, 0},
			{30, 30, 30},
			{1, 0, 0},
			{1, 0, 0}
		};
		// con is indexed by quest_Num - 1, so quest_Num must be 1..21. The remaining count is only
		// rewritten while questState is 0 or 1, and questState then returns to 0.
		if(INVEN[cur].itemNum == num && questRest[0] <= con[quest_Num - 1][rNum])
		{
			if(questState == 0 || questState == 1)
			{
				questRest[rNum] = count;
				questState = 0;
			}
		}
	}

	private void qItemdel(int num, int itemNum, int rNum)
	{
		if(itemNum == num && (questState == 0 || questState == 1))
		{
			questRest[rNum] = 0;
			questState = 0;
		}
	}

	public void set_help()
	{
		tmp_str1 = setText(tmp_str, s_State[0], GameScreen.getScreenWidth());
		tmp_str2 = setText(tmp_str, s_State[0] + 20, GameScreen.getScreenWidth());
		if(s_State[0] == 0)
		{
			for(int i = 0; i < tmp_str2.length - 1; i++)
			{
				tmp_str2[i] = tmp_str2[i].replace('}', '/');
				tmp_str2[i] = tmp_str2[i].replace('{', '*');
				tmp_str2[i] = tmp_str2[i].replace('>', '#');
			}
		}
		cur[0] = 0;
		tmp_frame[0] = 0;
		tmp_num = 0;
		int tmpN = 0;
		while(true)
		{
			// Counts how many lines of fontHeight + 2 fit in 80 pixels. With fontHeight 15 the
			// sums are 17, 34, 51, 68, then 85 stops, so tmp_num = 4. fontHeight must stay below
			// 78, or tmp_num stays 0 and the division below throws.
			tmpN += fontHeight + 2;
			if(tmpN >= 80)
			{
				break;
			}
			tmp_num++;
		}
		// Page count rounds up over all lines but the last. For example, 9 lines with 4 per page
		// gives 2 pages plus 1, so 3.
		tmp_frame[0] = (tmp_str2.length - 1) / tmp_num;
		if((tmp_str2.length - 1) % tmp_num > 0)
		{
			tmp_frame[0]++;
		}
	}

	public void set_invenPos()
	{
		inven_PosX = 0;
		inven_PosY = 0;
		inven_X = 0;
		inven_Y = 0;
		inven_scroll = 0;
		inven_scrollBar = 0;
		tmp_num = 0;
	}

	public void set_itemExplainText(int itemCur, G_Item[] temp)
	{
		tmp_str1 = MAIN.CTRL.setArrText(temp[itemCur].explain, 92);
	}

	public void set_skillNameText()
	{
		tmp_str1 = new String[5];
		for(int i = 0; i < 5; i++)
		{
			if(H_job == 0)
			{
				// Job 0 reads keys "#05".."#09", job 1 reads "#10".."#14", and job 2 reads
				// "#15".."#19".
				tmp_str1[i] = MAIN.CTRL.checkString(tmp_str, "#0" + (i + 5));
			}
			else if(H_job == 1)
			{
				tmp_str1[i] = MAIN.CTRL.checkString(tmp_str, "#" + (i + 10));
			}
			else
			{
				tmp_str1[i] = MAIN.CTRL.checkString(tmp_str, "#" + (i + 15));
			}
			tmp_str1[i] = tmp_str1[i].substring(0, tmp_str1[i].length() - 1);
		}
	}

	public void set_qCondition()
	{
		String str = loadText("questShow");
		// Condition keys start at (quest_Num - 1) * 4 and are padded to two digits. For example,
		// quest 2 reads "#04" and "#05". qCondition needs room for 3 entries, the largest restnum
		// value.
		int tmpNum = ((quest_Num * 4) - 4);
		int[] restnum = {1, 2, 1, 2, 1, 2, 2, 2, 2, 1, 1, 2, 1, 1, 1, 2, 1, 2, 3, 1, 1};
		for(int i = 0; i < restnum[quest_Num - 1]; i++)
		{
			if(tmpNum < 10)
			{
				qCondition[i] = MAIN.CTRL.checkString(str, "#0" + (tmpNum + i));
			}
			else
			{
				qCondition[i] = MAIN.CTRL.checkString(str, "#" + (tmpNum + i));
			}
			qCondition[i] = qCondition[i].substring(0, qCondition[i].length() - 3);
		}
	}

	public void set_sqCondition()
	{
		String str = loadText("subQuestShow");
		int tmpNum = ((subquest_Num * 4) - 4);
		int[] restnum = {1, 1, 1, 1};
		for(int i = 0; i < restnum[subquest_Num - 1]; i++)
		{
			if(tmpNum < 10)
			{
				qCondition[i] = MAIN.CTRL.checkString(str, "#0" + (tmpNum + i));
			}
			else
			{
				qCondition[i] = MAIN.CTRL.checkString(str, "#" + (tmpNum + i));
			}
			qCondition[i] = qCondition[i].substring(0, qCondition[i].length() - 3);
		}
	}

	public void set_statusAbility()
	{
		// Snapshots stats so reSet_statusAbility can restore them. The index order must match in
		// both methods.
		tmp_frame[0] = H_Str;
		tmp_frame[1] = H_Dex;
		tmp_frame[2] = H_Vit;
		tmp_frame[3] = H_Wiz;
		tmp_frame[4] = H_Int;
		tmp_frame[5] = H_statusPoint;
		tmp_frame[6] = H_Max_Hp;
		tmp_frame[7] = H_Max_Mp;
	}

	public void reSet_statusAbility()
	{
		H_Str = tmp_frame[0];
		H_Dex = tmp_frame[1];
		H_Vit = tmp_frame[2];
		H_Wiz = tmp_frame[3];
		H_Int = tmp_frame[4];
		H_statusPoint = tmp_frame[5];
		H_Max_Hp = tmp_frame[6];
		H_Max_Mp = tmp_frame[7];
	}

	public void set_explainState()
	{
		int itemCur = inven_X + inven_Y * 4;
		int iNum = INVEN[itemCur].itemNum;
		int iType = INVEN[itemCur].itemType;
		// Types below 7 are equipment. An unequipped piece picks its state from job-specific
		// number ranges.
		if(iType < 7)
		{
			if(INVEN[itemCur].wear_equipment == 0)
			{
				switch(H_job)
				{
					case 0:
						if(iNum >= 9 && iNum < 25)
						{
							tmp_num = 1;
							cur[0] = 4;
						}
						else
						{
							tmp_num = 0;
							cur[0] = 0;
						}
						break;
					case 1:
						if((iNum >= 1 && iNum < 9) || (iNum >= 17 && iNum < 31))
						{
							tmp_num = 1;
							cur[0] = 4;
						}
						else
						{
							tmp_num = 0;
							cur[0] = 0;
						}
						break;
					case 2:
						if((iNum >= 1 && iNum < 17) || (iNum >= 25 && iNum < 31))
						{
							tmp_num = 1;
							cur[0] = 4;
						}
						else
						{
							tmp_num = 0;
							cur[0] = 0;
						}
						break;
				}
			}
			else
			{
				tmp_num = 2;
				cur[0] = 1;
			}
		}
		else if(iType >= 7 && iType < 9)
		{
			tmp_num = 3;
			cur[0] = 2;
		}
		else if(iType == 9)
		{
			tmp_num = 4;
			cur[0] = 2;
		}
		else
		{
			tmp_num = 1;
			cur[0] = 4;
		}
	}

	public void set_trade()
	{
		s_State[0] = 0;
		cur[0] = 0;
		tmp_num = 99;
		tmp_str = loadText("gameTxt_3");
	}

	public void set_sInvenPos()
	{
		sell_scroll = 0;
		sell_scrollBar = 0;
		sInven_PosX = 0;
		sInven_PosY = 0;
		sInven_X = 0;
		sInven_Y = 0;
	}

	public void createSItem(int sNum, int tNum)
	{
		G_Item tempItem = new G_Item(tNum);
		SITEM[sNum] = tempItem;
	}

	public void buyItemCount(int itemCur)
	{
		tmp_num = 99;
		// The limit is 99 minus the first matching stack already held. The amount resets to 1.
		for(int i = 0; i < 28; i++)
		{
			if(SITEM[itemCur].itemNum == INVEN[i].itemNum)
			{
				tmp_num -= INVEN[i].option[1];
				break;
			}
		}
		sCount = 1;
	}

	public boolean buyItem()
	{
		// The shop grid has 3 columns, while the inventory grid has 4 columns over 28 slots.
		int itemCur = sInven_X + sInven_Y * 3;
		int invemNum = 0;
		if(H_money >= (SITEM[itemCur].buyPrice * sCount))
		{
			// Stackable items (type 7 and up) first merge into an existing stack of the same
			// number, without needing a free slot.
			if(SITEM[itemCur].itemType >= 7)
			{
				//비장비구입
				for(int i = 0; i < 28; i++)
				{
					if(SITEM[itemCur].itemNum == INVEN[i].itemNum)
					{
						INVEN[i].option[1] += sCount;
						H_money -= (SITEM[itemCur].buyPrice * sCount);
						return true;
					}
				}
			}
			// Finds the first empty slot (itemNum 0). messageState 5 means all 28 slots are
			// filled.
			for(int i = 0; i < 28; i++)
			{
				if(INVEN[i].itemNum == 0)
				{
					invemNum = i;
					break;
				}
				else if(i == 27)
				{
					messageState = 5;
					return false;
				}
			}
			H_money -= (SITEM[itemCur].buyPrice * sCount);
			if(SITEM[itemCur].itemType >= 7)
			{
				createItem(invemNum, SITEM[itemCur].itemNum, sCount, 0, 0, 0);
			}
			else
			{
				createItem(invemNum, SITEM[itemCur].itemNum, 0, 0, 0, 0);
			}
			MAIN.PAINT.invenItemImg[invemNum] = Image.createImage("/image/item_" + INVEN[invemNum].itemNum + ".png");
			messageState = 0;
			return true;
		}
		else
		{
			// messageState 4 means there is not enough money for sCount units.
			messageState = 4;
			return false;
		}
	}

	/**
	 * Equipment, or a sale of the whole stack, removes the item. Otherwise only the stack count in
	 * option[1] drops.
	 */
	public void sellItem()
	{
		int itemCur = inven_X + inven_Y * 4;
		if(INVEN[itemCur].itemType < 7 || sCount >= INVEN[itemCur].option[1])
		{
			// The rate starts at 15 percent and adds 2 for each nonzero entry in option[1..4]. For
			// example, buyPrice 200 with two such entries gives rate 19, so 38 per unit. The
			// division truncates before multiplying by sCount.
			int rate = 15;
			for(int i = 0; i < 4; i++)
			{
				if(INVEN[itemCur].option[i + 1] > 0)
				{
					rate += 2;
				}
			}
			H_money += (((INVEN[itemCur].buyPrice * rate) / 100) * sCount);
			// Money is capped at 9,999,999. RankMoney below has no cap.
			if(H_money > 9999999)
			{
				H_money = 9999999;
			}
			RankMoney += (((INVEN[itemCur].buyPrice * rate) / 100) * sCount);
			// Must run before createItem clears the slot, since it reads the item number.
			delItemCheck(INVEN[itemCur].itemNum);
			createItem(itemCur, 0, 0, 0, 0, 0);
			// Quick slots pointing at the cleared index are emptied before item_sort moves items
			// around.
			for(int i = 0; i < 3; i++)
			{
				if(slot[i] == itemCur)
				{
					slot[i] = -1;
				}
			}
			item_sort(itemCur);
		}
		else
		{
			H_money += ((INVEN[itemCur].buyPrice * 15 / 100) * sCount);
			if(H_money > 9999999)
			{
				H_money = 9999999;
			}
			RankMoney += ((INVEN[itemCur].buyPrice * 15 / 100) * sCount);
			INVEN[itemCur].option[1] -= sCount;
			selItemCheck(itemCur, INVEN[itemCur].option[1]);
		}
	}

	public void itemMix()
	{
		// Mixing needs at least one empty slot. messageState 8 means none was found.
		for(int i = 0; i < 28; i++)
		{
			if(INVEN[i].itemNum != 0)
			{
				if(i == 27)
				{
					messageState = 8;
					return;
				}
			}
			else break;
		}
		// Uses ingredient 135 plus 137 + cur[0], and produces SITEM[cur[0]]. Both ingredients are
		// taken sCount times.
		if(searchItem(135) && searchItem(cur[0] + 137))
		{
			minusItem(135, sCount);
			minusItem(cur[0] + 137, sCount);
			plusItem(SITEM[cur[0]].itemNum, sCount, 0);
			messageState = 10;
		}
		else
		{
			messageState = 9;
		}
	}

	public void set_talk()
	{
		checkshow = true;
		// Any special talk kind above 2 always talks to NPC 0.
		if(talkkind > 2)
		{
			npcNum = 0;
		}
		if(talkkind == 0)
		{
			set_quest();
			load_talkFile(npcNum, quest_Num, textNum);
		}
		else if(talkkind == 1)
		{
			set_subquest();
			load_talkFile(npcNum, subquest_Num, textNum);
		}
		else
		{
			if(talkkind == 3)
			{
				textNum = 1;
				talkCh = 0;
				MAIN.PAINT.set_bossGate(33, 33, 17, 18, 0);
				// The counter is only raised the first time, so repeating this talk does not count
				// again.
				if(questRest[0] == 0)
				{
					questRest[0]++;
					questShow = 10;
				}
			}
			else if(talkkind == 4)
			{
				textNum = 2;
				talkCh = 0;
			}
			else if(talkkind == 5)
			{
				// The text index depends on job. For example, job 2 gives 30 here, and 60 for
				// talkkind 13.
				textNum = (byte)((H_job * 10) + 10);
			}
			else if(talkkind == 6)
			{
				textNum = (byte)((H_job * 10) + 15);
			}
			else if(talkkind == 7 || talkkind == 9)
			{
				textNum = (byte)(H_job * 20);
			}
			else if(talkkind == 8 || talkkind == 10)
			{
				textNum = (byte)((H_job * 20) + 10);
			}
			else if(talkkind == 11)
			{
				textNum = 3;
				talkCh = 0;
			}
			else if(talkkind == 12)
			{
				textNum = 4;
				talkCh = 0;
			}
			else if(talkkind == 13)
			{
				textNum = (byte)(H_job * 30);
				talkCh = 0;
			}
			else if(talkkind == 14)
			{
				textNum = (byte)((H_job * 30) + 5);
				talkCh = 1;
			}
			else if(talkkind == 15)
			{
				textNum = 8;
				talkCh = 1;
			}
			else if(talkkind == 16)
			{
				textNum = 9;
				talkCh = 1;
			}
			else if(talkkind == 17)
			{
				textNum = 10;
				talkCh = 1;
			}
			else if(talkkind == 18)
			{
				textNum = 11;
				talkCh = 1;
			}
			else if(talkkind == 19)
			{
				textNum = 12;
				talkCh = 1;
			}
			else if(talkkind == 20)
			{
				textNum = 13;
				talkCh = 1;
			}
			load_talkFile(npcNum, quest_Num, textNum);
			// Resets to the main-quest talk, so the next conversation follows quest_Num.
			talkkind = 0;
		}
		load_talkText(textNum);
	}

	public void set_talkState(int num)
	{
		// Sound, hero action and any running skill are stopped before the talk screen, state 17,
		// opens.
		soundstop();
		hero_State = 0;
		skill_State = -1;
		skillFrame = -1;
		talkkind = (byte)num;
		MAIN.PAINT.unloadMImg(1);
		MAIN.setMainState((byte)17);
	}

	public void set_gHelp(int arrNum, int state)
	{
		gHelp[arrNum] = 1;
		// The help NPC number is derived from job: 15, 16 or 17.
		npcNum = (byte)(MAIN.ENGINE.H_job + 15);
		set_talkState(state);
	}

	public void reSet_talk()
	{
		changeNpc = false;
		checkshow = false;
		talkCh = 1;
		talkLine = 0;
		talkSinNum = 0;
		talkNum = 0;
		textNum = 0;
	}

}
