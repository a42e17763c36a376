package ch.drarora.tca;

import java.util.Random;

public class GameEngine implements GameState {
	// ############################ 전역변수 선언부 #############################
	public MainClass MAIN = null;
	
	private Random random = new Random();
	
	// + + + + + + + +  + + + 캐릭 데이타 + + + + + + + + + + + + 
	public byte H_job = 0;
	public byte H_Level = 1;
	public byte H_state = 0;
	
	public byte H_Exp = 0;				// 1~100 퍼센트
	public int H_current_Exp = 0;		// 현재 경험치
	public int H_Str = 0;
	public int H_Dex = 0;
	public int H_Vit = 0;
	public int H_Wiz = 0;
	public int H_Int = 0;
	public int H_shortAtk = 0;
	public int H_longAtk = 0;			// 궁수용.
	public int H_skillAtk = 0;
	public int H_def = 0;
	public int H_atkRate = 0;
	public int H_evasion = 0;			// 회피율
	public int H_criRate = 0;			// 치명타
	public int H_Max_Hp = 0;
	public int H_Max_Mp = 0;
	public int H_current_Hp = 0;		// 현재 HP
	public int H_current_Mp = 0;
	public int H_statusPoint = 0;		// 포인트
	public byte bgSoundFrame = 0;
	
	
	
	public byte mapNum = 0;
	public byte smPlus_X;
	public byte smPlus_Y;
	
	public byte hero_State;				// 캐릭터의 상태 (3: 방어)
	public byte hero_direction;
	public byte hero_battleState;
	
	public int recoveryHp;				// Hp 리커버리
	public int recoveryMp;				// Mp 리커버리
	public byte hreo_buffState;		// 공격카드 시스템. 0: 없음 1: 손상딜 강화 2: 방어력 강화 3: 명중 강화 4: 치명타 강화 5: 회피 강화
	
	public byte[] equipmentItem;
	
	
	public int heroPos_X;
	public int heroPos_Y;
	public int Exp;					// 경험치 리차트
	public byte targetMon;			//몬스터가 클락됐다.
	public byte damageEffecFrame;
	
	public byte levelup_Frame;
	
	public byte BmotionCount;		// 기본공격 모션용 번호. 1:첫째. 2:둘재. 0:기본.
	/////////// ############### 몬스터 관련 변수  #################
	
	public G_Monster[] MONSTER;
	public byte monCount;			// 소환된 몬스터
	public byte[] monster;			// 게임상의 몬스터
	public byte[] mon_cH;			// 몬스터 정중선
	
	public boolean critical;
	
	public byte longAtkDirection;	// 원거리 공격 방향
	public boolean longAtk;			// 원거리 공격 유무
	
	public int[] spOp;			//0 아이스. 1:블린드 2:샌드 3:포이즌 4:컨퓨즈 5:스펠브레이커
	public byte skill_State;
	public byte skillEffectFrame;			//0  ~ 4
	public int skilltemp_X;			// 타임을 위한 좌표 변수.
	public int skilltemp_Y;
	public boolean stunSkill;		//true면 스턴스킬 걸림.
	public boolean boombSkill;
	public byte skillAtkDirection;	//스킬1 공격 방향 번호
	public boolean skillAtk_1;		// 스킬 유무
	public boolean skillAtk_2;
	
	public G_Item[] INVEN;
	
	public int[] gHelp;

	/**
	 * Advances one monster projectile by 32 pixels per call. The projectile ends when longChk is
	 * true, when terrain blocks it, on a hit, or after 7 frames.
	 */
	public void monLongAtkUpdate(int num) {
		// 몬스터 원거리 대미지 처리를 위한 메소드.
		int sX = 0;
		int eX = 0;
		int sY = 0;
		int eY = 0;
		byte longAtb_1 = 0;		// 원거리 자표 1
		byte longAtb_2 = 0;		// 원거리 자표 2
		
		int monX = MONSTER[num].longAtk_X;
		int monY = MONSTER[num].longAtk_Y;
		
		switch (MONSTER[num].longAtkDirection) {
		case 0:
			// 위 공격
			MONSTER[num].longAtk_Y -= 32;
			monY = MONSTER[num].longAtk_Y;
			if (longChk(MONSTER[num].longAtk_X, MONSTER[num].longAtk_Y)) {
				MONSTER[num].isLongAtk = false;
				return;
			}
			// A vertical shot tests a box 16 wide and 48 long. A horizontal shot tests a box 32
			// long and 16 high, centred on the monster's mid-height.
			sX = monX - 8;
			eX = monX + 8;
			sY = monY;
			eY = monY + 48;
			
			longAtb_1 = setAtb(smPlus_X + monX, smPlus_Y + monY, 1, 1);
			longAtb_2 = setAtb(smPlus_X + monX, monY + 16 + smPlus_Y, 1, 1);
			break;
		case 1:
			// 아래 공격
			MONSTER[num].longAtk_Y += 32;
			monY = MONSTER[num].longAtk_Y;
			if (longChk(MONSTER[num].longAtk_X, MONSTER[num].longAtk_Y)) {
				MONSTER[num].isLongAtk = false;
				return;
			}
			sX = monX - 8;
			eX = monX + 8;
			sY = monY - 48;
			eY = monY;
			longAtb_1 = setAtb(smPlus_X + monX, smPlus_Y + monY, 1, 1);
			longAtb_2 = setAtb(smPlus_X + monX, monY - 16 + smPlus_Y, 1, 1);
			break;
		case 2:
			// 좌측 공격
			MONSTER[num].longAtk_X -= 32;
			monX = MONSTER[num].longAtk_X;
			if (longChk(MONSTER[num].longAtk_X, MONSTER[num].longAtk_Y)) {
				MONSTER[num].isLongAtk = false;
				return;
			}
			sX = monX;
			eX = monX + 32;
			sY = monY - 8 + mon_cH[MONSTER[num].monImgNum] / 2;
			eY = monY + 8 + mon_cH[MONSTER[num].monImgNum] / 2;
			longAtb_1 = setAtb(smPlus_X + monX, (mon_cH[MONSTER[num].monImgNum] / 2) + monY + smPlus_Y, 1, 1);
			longAtb_2 = setAtb(monX + 16 + smPlus_X, (mon_cH[MONSTER[num].monImgNum] / 2) + monY + smPlus_Y, 1, 1);
			break;
		case 3:
			// 우측 공격
			MONSTER[num].longAtk_X += 32;
			monX = MONSTER[num].longAtk_X;
			if (longChk(MONSTER[num].longAtk_X, MONSTER[num].longAtk_Y)) {
				MONSTER[num].isLongAtk = false;
				return;
			}
			sX = monX - 32;
			eX = monX;
			sY = monY - 8 + mon_cH[MONSTER[num].monImgNum] / 2;
			eY = monY + 8 + mon_cH[MONSTER[num].monImgNum] / 2;
			longAtb_1 = setAtb(smPlus_X + monX, (mon_cH[MONSTER[num].monImgNum] / 2) + monY + smPlus_Y, 1, 1);
			longAtb_2 = setAtb(monX - 16 + smPlus_X, (mon_cH[MONSTER[num].monImgNum] / 2) + monY + smPlus_Y, 1, 1);
			break;
		}
		if (longAtkAtbCheck(longAtb_1, longAtb_2) == false) {
			MONSTER[num].isLongAtk = false;
		}
		monLongAtkCollisionCheck(sX, eX, sY, eY, num);
		MONSTER[num].longAtkFrame++;
		if (MONSTER[num].longAtkFrame == 7) {
			MONSTER[num].longAtkFrame = 0;
			MONSTER[num].isLongAtk = false;
		}
	}
	
	/**
	 * Returns false when either sample point has attribute 1 or 2.
	 */
	public boolean longAtkAtbCheck(byte atb_1, byte atb_2) {
		// 원거리 캐릭터 위해 충돌 검사. 성공: true 실패: false
		if (atb_1 == 1 || atb_1 == 2) {
			return false;
		}
		if (atb_2 == 1 || atb_2 == 2) {
			return false;
		}
		return true;
	}
	
	public void longAtkCollisionCheck(int sX, int eX, int sY, int eY, int type) {
		// 몬스터 충돌 체크 메소드. 타입 0: 기본공격 1: 스킬1 2: 스킬2
		for (int i = 0; i < monCount; i++) {
			int tmp = i;
			// When either direction is 0 (up), the monsters are scanned from the last one back.
			// Only the first monster hit is handled, because of the break below.
			if (longAtkDirection == 0 || skillAtkDirection == 0) {
				tmp = monCount - tmp - 1;
			}	// 상하 공격에 대한 예외 ㅜㅜㅜㅜ
				
			int tempPos_Y;
			// For a downward shot, the monster is tested at half its height above monPos_Y instead
			// of at monPos_Y.
			if ((longAtkDirection == 1 && type == 0) || (skillAtkDirection == 1 && type != 0)) {
				tempPos_Y = MONSTER[tmp].monPos_Y - mon_cH[MONSTER[tmp].monImgNum] / 2;
			}
			else {
				tempPos_Y = MONSTER[tmp].monPos_Y;
			}
			if (sX <= MONSTER[tmp].monPos_X && eX >= MONSTER[tmp].monPos_X &&
			sY <= tempPos_Y && eY >= tempPos_Y && MONSTER[tmp].mon_State != 7) {
				
				for (int j = 0; j < monCount; j++) {
					MONSTER[j].showMonInterFace = false;
				}
				
				MONSTER[tmp].showMonInterFace = true;
				targetMon = (byte)tmp;
				
				int damage;
				if (boombSkill) {
					skilltemp_X = MONSTER[targetMon].monPos_X;
					skilltemp_Y = MONSTER[targetMon].monPos_Y - mon_cH[MONSTER[targetMon].monImgNum] / 2;
					// The blast covers 96 by 96 pixels around the target's mid-height.
					int tsX = skilltemp_X - 48;		// 폭발 영역.
					int tsY = skilltemp_Y - 48;
					int teX = skilltemp_X + 48;
					int teY = skilltemp_Y + 48;
					set_effImgNum(16);
					skillEffectFrame = 3;
					skillCollisionMonDamage((byte)9, tsX, teX, tsY, teY);
					
					soundplay(false, 8);
					MAIN.CTRL.playVibrator(3);
				}
				else {
					// 기본 스킬 공격 시.
					damage = set_heroDamage();
					if (H_job == 1 && damage != 0) {
						soundplay(false, 14);
					}
					setMdmg(damage);
				}
				
				if (stunSkill) {
					MONSTER[targetMon].mon_State = 6;			// 몬스터 기절
					MONSTER[targetMon].monImg_Frame = 0;
					MONSTER[targetMon].monStateFrame = (byte) (random(10) + 10);
				}
				
				if (type == 0) {
					longAtk = false;
				}
				else if (type == 1) {
					skillAtk_1 = false;
					stunSkill = false;
					boombSkill = false;
				}
				else if (type == 2) {
					skillAtk_2 = false;
					stunSkill = false;
					boombSkill = false;
				}
				break;
			}	// 충돌 if 문
		}
	}
	
	public void monLongAtkCollisionCheck(int sX, int eX, int sY, int eY, int num) {
		// 히어로 충돌 체크 메소드
		if (sX <= heroPos_X && eX >= heroPos_X && sY <= heroPos_Y && eY >= heroPos_Y) {
			// The projectile is used up on any hit, whether or not it is guarded.
			MONSTER[num].isLongAtk = false;
			if (hero_State != 3) {
				set_monDamage(num);
			}
			else {
				// A guard (state 3) blocks a shot only when the hero faces against the shot's
				// direction. A failed guard drops the hero out of state 3.
				if (guard_Judge(hero_direction, MONSTER[num].longAtkDirection, num)) {
					soundplay(false, 11);
				}
				else {
					set_monDamage(num);
					hero_State = 0;
				}
			}
		}
	}
	
	
	public void hero_expUpdate(int num) {
		// At level 80 with 99 percent, further experience is ignored.
		if (H_Level == 80 && H_Exp == 99) {
			return;		// 레벨 만렙 예외.
		}
		boolean isLevelUp = false;
		H_current_Exp += MONSTER[num].exp;
		if (H_current_Exp >= Exp && H_Level < 81) {
			H_Level++;
			isLevelUp = true;
			if (H_Level > 80) {
				H_current_Exp -= MONSTER[num].exp;
				return;
			}
			// Subtract the old threshold before set_exp replaces Exp. Only one level is gained per
			// call. At level 1 (Exp 10), holding 8 and gaining 5 gives level 2 with 3 carried
			// over. Exp becomes 12, so H_Exp = 3 / 12 * 100 = 25.
			H_current_Exp -= Exp;
			set_exp();
			levelup_Frame = 6;
			MAIN.PAINT.loadlvup();
			// 여기서 직업에 따라 Hp 계산.
			switch (H_job) {
			case 0:
				H_Max_Hp += 5;
				H_Max_Mp += 3;
				break;
			case 1:
				H_Max_Hp += 4;
				H_Max_Mp += 4;
				break;
			case 2:
				H_Max_Hp += 3;
				H_Max_Mp += 5;
				break;
			}
			H_statusPoint += 3;
			// A level-up fully restores HP and MP.
			H_current_Hp = H_Max_Hp;
			H_current_Mp = H_Max_Mp;
			reSet_heroHpMp();
		}
		float tempNum = ((float)H_current_Exp / (float)Exp) * 100f;
		H_Exp = (byte) tempNum;
		
		// 게임설명용. 대강.
		if (gHelp[6] == 0 && H_Level == 2) {
			set_gHelp(6, 19);
		}
		else if (gHelp[7] == 0 && H_Level == 8) {
			set_gHelp(7, 20);
		}
		
		if (isLevelUp) {
			QuickSave();
		}
	}
	
	public void set_exp() {
		int[] expArr = {10, 12, 20, 30, 40, 65, 80, 140, 190, 240, 
				320, 400, 480, 600, 800, 1000, 1300, 1750, 2200, 2600,
				3000, 3400, 3800, 4300, 4800, 5200, 5800, 6500, 7200, 8000,
				10000, 12000, 14000, 16000, 18000, 20000, 23000, 26000, 29000, 33000, 
				36000, 39000, 42000, 45000, 48000, 52000, 56000, 60000, 64000, 68000,
				73000, 78000, 83000, 89000, 95000, 105000, 120000, 150000, 200000, 250000,
				300000, 350000, 400000, 460000, 520000, 580000, 640000, 710000, 780000, 850000,
				920000, 990000, 1070000, 1150000, 1240000, 1300000, 1380000, 1460000, 1550000, 1650000,
				2650000};
		// The table is indexed by H_Level - 1, and its 81 entries cover levels 1 to 81.
		Exp = expArr[H_Level - 1];
	}
	
	public void hroe_wearEquipment() {
		// 옷장비 메소드
		try{
			for (int i = 0; i < 7; i++) {
				equipmentItem[i] = 0;
			}
			
			for (byte i = 0; i < 28; i++) {
				if (INVEN[i].wear_equipment == 1) {
					// A slot holds the inventory index plus 1, and 0 means empty. When two worn
					// items share an itemType, the later one wins.
					equipmentItem[INVEN[i].itemType] = (byte) (i + 1);
					}
				}
		}catch(NullPointerException e)
		{
			e.printStackTrace();
		}
	}
	
	public int setAtk(int type, int num) {
		// num: 기본 대미지 계산값

		int tmpWdmg = INVEN[equipmentItem[0] - 1].option[0] + 
				itemLvPlus(INVEN[equipmentItem[0] - 1].option[0], 
						INVEN[equipmentItem[0] - 1].itemLevel) +
						INVEN[equipmentItem[0] - 1].option[1];
		return num + tmpWdmg;
	}
	
	public int itemLvPlus(int num, int lv) {
		// 아이템 강화공식
		int re = 0;
		for (int i = 0; i < lv; i++) {
			// Each upgrade level adds num / 20 + 1, and this builds on the value already raised.
			// With num 40 and lv 2, the steps are 3 (num becomes 43) and then 3 again, for a total
			// of 6.
			int sum = (num / 20) + 1;
			re = re + sum;
			num = num + sum;
		}
		return re;
	}
	
	public void set_heroAtkDef() {
		// 공격, 방어 계산.
		switch (H_job) {
		case 0: // 워리어
			if (equipmentItem[0] != 0) {
				H_shortAtk = setAtk(0, H_Str);
				H_longAtk = 0;
			}
			else {
				H_shortAtk = 0;
				H_longAtk = 0;
			}
			H_def = H_Str / 8;
			H_atkRate = ((H_Dex * 150) / 100) + 100;
			H_evasion = H_Dex / 4;
			H_criRate = H_Dex / 5;
			H_skillAtk = H_Int * 2;
			recoveryHp = (H_Vit / 5) + 3;
			recoveryMp = (H_Wiz / 5) + 2;
			H_def += H_Vit / 8;
			break;
		case 1:	// 시프
			if (equipmentItem[0] != 0) {
				H_shortAtk = setAtk(1, H_Str);
				H_longAtk = setAtk(0, H_Dex);
			}
			else {
				H_shortAtk = 0;
				H_longAtk = 0;
			}
			H_def = H_Str / 8;
			H_atkRate = ((H_Dex * 150) / 100) + 100;
			H_evasion = H_Dex / 3;
			H_criRate = H_Dex / 3;
			H_skillAtk = H_Int * 2;
			recoveryHp = (H_Vit / 5) + 2;
			recoveryMp = (H_Wiz / 5) + 2;
			H_def += H_Vit / 3;
			break;
		case 2: 	// 소서
			if (equipmentItem[0] != 0) {
				H_shortAtk = setAtk(1, H_Str);
				H_longAtk = setAtk(0, (H_Int * 15) / 10);
			}
			else {
				H_shortAtk = 0;
				H_longAtk = 0;
			}
			H_def = H_Str / 8;
			H_atkRate = (H_Dex * 2) + 100;
			H_evasion = H_Dex / 4;
			H_criRate = H_Dex / 3;
			H_skillAtk = H_Int;
			recoveryHp = (H_Vit / 5) + 2;
			recoveryMp = (H_Wiz / 5) + 3;
			H_def += H_Vit / 3;
			break;
		}
		
		if (equipmentItem[0] != 0) {
			H_atkRate += INVEN[equipmentItem[0] - 1].option[3]; 
		}	// 무기 명중치 계산
		if (equipmentItem[0] != 0) {
			H_criRate += INVEN[equipmentItem[0] - 1].option[4]; 
		}
		// 회피율과 방어율 계산
		for (int i = 1; i < 5; i++) {
			if (equipmentItem[i] != 0) {
				H_def += INVEN[equipmentItem[i] - 1].option[0] 
					+ INVEN[equipmentItem[i] - 1].option[1]	
					+ itemLvPlus(INVEN[equipmentItem[i] - 1].option[0], INVEN[equipmentItem[i] - 1].itemLevel);
				 H_evasion += INVEN[equipmentItem[i] - 1].option[2];
			}
		}
		
		
		// 스킬 옵션 체크
		for (int i = 0; i < 6; i++) {
			// Cleared first, so that removing an accessory also removes its resist.
			spOp[i] = 0;
		}
		
		if (equipmentItem[5] != 0) {
			switch (INVEN[equipmentItem[5] - 1].option[0]) { // 0 아이스. 1:블린드 2:샌드 3:포이즌 4:컨퓨즈 5:스펠브레이커
			case 1:
				spOp[0] = 1;
				break;
			case 2:
				spOp[1] = 1;
				break;
			case 3:
				spOp[2] = 1;
				break;
			}
		}
		if (equipmentItem[6] != 0) {
			switch (INVEN[equipmentItem[6] - 1].option[0]) { // 0 아이스. 1:블린드 2:샌드 3:포이즌 4:컨퓨즈 5:스펠브레이커
			case 1:
				spOp[3] = 1;
				break;
			case 2:
				spOp[4] = 1;
				break;
			case 3:
				spOp[5] = 1;
				break;
			}
		}
		
		// 히어로 버프처리 시 스텟
		if (hreo_buffState == 1) {
			H_shortAtk += H_shortAtk / 2;
			H_longAtk += H_longAtk / 2;
		}
		else if (hreo_buffState == 2) {
			H_def += H_def / 2;
		}
		else if (hreo_buffState == 3) {
			H_atkRate += 25;
		}
		else if (hreo_buffState == 4) {
			H_criRate += 30;
		}
		else if (hreo_buffState == 5) {
			H_evasion += 25;
		}
		
		// 모든 스텟 예외처리
		if(H_shortAtk > 999) {
			H_shortAtk = 999;
		}
		if(H_longAtk > 999) {
			H_longAtk = 999;
		}
		if (H_def > 999) {
			H_def = 999;
		}
		if (H_criRate > 99) {
			H_criRate = 99;
		}
		if (H_evasion > 99) {
			H_evasion = 99;
		}
		if (H_Max_Hp > 999) {
			H_Max_Hp = 999;
		}
		if (H_Max_Mp > 999) {
			H_Max_Mp = 999;
		}
	}
	
	public int set_heroDamage() {
		// 히어로의 기본공격 계산.
		int damage = 0;
		critical = false;
		int gap = MONSTER[targetMon].level - H_Level;
		// Only a monster of higher level adds its level gap to its defense. Targets 27 to 29 are
		// exempt from this.
		if (gap <= 0) {
			gap = 0;
		}
		else {
			if (targetMon == 27 || targetMon == 28 || targetMon == 29) {
				gap = 0;
			}
		}
		
		if (random(100) < (H_atkRate - MONSTER[targetMon].evasion)) {
			int atk = H_shortAtk;
			if (BmotionCount == 1) {
				// Combo motions 1 and 2 add 10% and 20% to the short attack.
				atk += H_shortAtk / 10;
			}
			else if (BmotionCount == 2) {
				atk += H_shortAtk / 5;
			}
			
			damage = atk - (MONSTER[targetMon].defense + gap) - random(3);
			// Jobs 1 and 2 in battle state 8 use the long attack in place of the short one.
			if ((H_job == 1 || H_job == 2) && hero_battleState == 8) {
				damage = H_longAtk - (MONSTER[targetMon].defense + gap) - random(3);
			}
			// Hero state 5 always gives 1.5 times damage but does not set critical.
			if (hero_State == 5) {
				damage += damage / 2;
			}
			else if (random(100) < H_criRate) {
				damage += damage / 2;
				critical = true;
			}
		}
		// 예외처리
		if (MONSTER[targetMon].monster == 28 && equipmentItem[0] != 0
		&& (INVEN[(equipmentItem[0] - 1)].itemNum == 7 || INVEN[equipmentItem[0] - 1].itemNum == 15 || INVEN[equipmentItem[0] - 1].itemNum == 23)) {
			damage += damage / 2;
		}
		if (damage > 999) {
			damage = 999;
		}
		return damage;
	}
	
	public void set_monDamage(int num) {
		// 몬스터 기본공격 계산.
		if (random(100) > H_evasion) {
			int def = H_def;
			// A warrior keeps 80% of defense on maps 24 to 29 and 31 to 37.
			if (H_job == 0 && ((mapNum > 23 && mapNum < 30) || (mapNum > 30 && mapNum < 38)))
			{
				def = (def * 8) / 10;
			}
			if ((MONSTER[num].attack - def) > 0) {
				H_current_Hp -= (MONSTER[num].attack - def);
			}
			else {
				// Every hit that lands takes at least 1 HP.
				H_current_Hp -= 1;
			}
			
			if (H_state == 0) {
				if (MONSTER[num].skillAttack != 0) {
					// The chance of a debuff is 5, 3 and 5 percent for skillAttack 1, 2 and 3, so
					// skillAttack must stay within 1..3. A debuff lands only while the hero has no
					// state already.
					if (random(100) < new int[]{5, 3, 5}[MONSTER[num].skillAttack - 1]) {
						// 히어로에게 디버프 상태 지정
						switch (MONSTER[num].skillAttack) {
						case 1:
							// The resist slots cross over: skillAttack 1 is blocked by spOp[0], 2
							// by spOp[2] and 3 by spOp[1].
							if (spOp[0] == 0) {
								H_state = MONSTER[num].skillAttack;
							} 
							break;
						case 2:
							if (spOp[2] == 0) {
								H_state = MONSTER[num].skillAttack;
							} 
							break;
						case 3:
							if (spOp[1] == 0) {
								H_state = MONSTER[num].skillAttack;
							} 
							break;
						}
						
						if (H_state == 3) {
							StateDirect();
						}
						
					}
				}
			}	
			damageEffecFrame = 1;
		}
	}
	
	public boolean guard_Judge(byte sd, byte td, int num) {
		// 방어 시 함수
		if ((sd == 0 && td == 1) 
		|| (sd == 1 && td == 0) 
		|| (sd == 2 && td == 3)
		|| (sd == 3 && td == 2)) {
			return true;
		}	
		
		return false;
	}
	
	public boolean set_skill(byte state) {
		// 스킬버튼 눌렀을 때 소비되는 MP.
		int[] skillMp = {5, 15, 20, 30, 40, 5, 20, 20, 30, 35, 10, 30, 45, 80, 120};
		
		// A negative state shows the same MP message as a lack of MP.
		if (state >= 0) {
			if (H_current_Mp >= skillMp[state]) {
					stunSkill = false;
					boombSkill = false;
				if (spOp[5] == 0) {
					H_current_Mp -= skillMp[state];
				}
				else {
					// With spOp[5] set, the cost drops by 20%, rounded down. A cost of 15 becomes
					// 12, and a cost of 5 becomes 4.
					H_current_Mp -= skillMp[state] - ((skillMp[state] * 20) / 100);
				}
				bgSoundFrame = 100;
				MAIN.PAINT.loadSImg(skill_State);
				return true;
			}
			else {
				setGetItem("MP 부족!!");
			}
		}
		else {
			setGetItem("MP 부족!!");
		}
		return false;
	}
	
	
}
