package ch.drarora.tca;

import ch.android.api.cal.GameScreen;
import java.util.Random;

public class GameEngine implements GameState
{
	
	public MainClass MAIN = null;
	
	private Random random = new Random();
	// 시스템 데이터 //
	public byte H_Level = 1;
	public int H_shortAtk = 0;
	public int H_longAtk = 0;
	public int H_skillAtk = 0;
	public int H_current_Hp = 0;
	
	public byte bgSoundFrame = 0;
	
	public byte mapNum = 0;
	public byte smPlus_X;
	public byte smPlus_Y;
	public boolean nightNday;
	
	// 케릭터 데이터 //
	public byte hero_State;
	public byte hero_direction; // 0: 위쪽 1: 아래쪽 2: 좌쪽 3: 우쪽
	public byte hero_battleState;
	
	public byte[] equipmentItem;
	
	// 히어로 좌표 //
	public int heroPos_X;
	public int heroPos_Y;
	
	// 몬스터 //
	public byte targetMon;
	public G_Monster[] MONSTER;
	public byte monCount;
	public boolean critical;
	
	// 스킬 //
	public byte skill_State;
	public byte skillFrame;
	public boolean stunSkill;
	public boolean boombSkill;
	
	// 원거리 스킬 //
	public byte skillAtkDirection;
	public byte[] skillAtkFrame;
	public boolean skillAtk_1;
	public boolean skillAtk_2;
	
	public int[] skillAtk_X;
	public int[] skillAtk_Y;
	
	public byte effect_imgNum;
	
	public G_Item[] INVEN;
	
	public G_DItem[] ITEM;

	// 스킬 진행 처리 //
	public void skillUpdate()
	{ 
		skillFrame++;
		
		int tmp = 0;
		
		switch( skill_State )
		{
			case 0 : // 빠른 일격 //
				
				if( skillFrame%2 == 1 )
				{
					if( !hero_battleCollision() )
					{
						soundplay( false, 2 );
						
						skill_dmg( H_shortAtk*11/10, targetMon );
						
						set_effImgNum( 15 );
					}
					else soundplay( false, 1 );
				}
			
				tmp = 4;
				
			break;
			case 1 :	// 연속 베기 //

				// 첫타에 기절 //
				if( skillFrame == 0 )
				{
					if( !hero_battleCollision() )
					{
						if( random(10) < 4 )
						{
							MONSTER[targetMon].mon_State = 6;
							MONSTER[targetMon].monImg_Frame = 0;
							MONSTER[targetMon].monStateFrame = (byte)(10 + random(10));
						}
					
						skill_dmg( H_shortAtk, targetMon );
			
						set_effImgNum( 18 );
					
						soundplay( false, 2 );
					}
				}
				else if( skillFrame == 3 ) // 두타에 마지막 타격 //
				{
					if( !hero_battleCollision() )
					{
						skill_dmg( H_shortAtk*15/10, targetMon );
		
						set_effImgNum( 15 );
					}
				}
				
				if( skillFrame == 3 ) soundplay( false, 6 );
				
				tmp = 5;
				
			break;
			case 2 :	// 무기 회전 //
				
				if( skillFrame == 5 )
				{
					int sX = 0;
					int eX = 0;
					
					int sY = 0;
					int eY = 0;
					
					// A direction outside 0 to 3 leaves the box at 0,0,0,0.
					switch( hero_direction )
					{
						case 0: // 위쪽 그림
							
							// For up the box is 32 wide and 80 tall, from x-16 to x+16 and y-88 to
							// y-8.
							sX = heroPos_X - 16;
							sY = heroPos_Y - 88;
				
							eX = sX + 32;
							eY = sY + 80;
						
						break;
						case 1: // 아래쪽 그림
						
							sX = heroPos_X - 16;
							sY = heroPos_Y;
				
							eX = sX + 32;
							eY = sY + 80;
						
						break;
						case 2: // 좌측 그림
						
							sX = heroPos_X - 88;
							sY = heroPos_Y - 16;
				
							eX = sX + 80;
							eY = sY + 32;
						
						break;
						case 3: // 우측 그림
						
							sX = heroPos_X + 8;
							sY = heroPos_Y - 16;
				
							eX = sX + 80;
							eY = sY + 32;
					
						break;
					}
						
					set_effImgNum( 16 );
						
					skillCollisionMonDamage( skill_State, sX, eX, sY, eY );
					
				}
				
				if( skillFrame == 3 ) soundplay( false, 6 );
				
				tmp = 6;
				
			break;
			case 3 :	// 용맹의 포효 //

				screenVib( skillFrame );
				
				if( skillFrame == 2 )
				{
					int sX = heroPos_X - 32;
					int sY = heroPos_Y - 16 - 8;
					int eX = heroPos_X + 32;
					int eY = heroPos_Y + 32;
						
					set_effImgNum( 17 );
						
					skillCollisionMonDamage( skill_State, sX, eX, sY, eY );
					
				}
				
				if( skillFrame == 4 ) // 마지막 포효타격 //
				{
					if( !hero_battleCollision() )
					{
						skill_dmg( (H_shortAtk*18/10), targetMon );
		
						set_effImgNum( 17 );
					}
				}
				
				if( skillFrame == 0 )
				{
					soundplay( false, 7 );
				}
				else if( skillFrame == 1 )
				{
					MAIN.CTRL.playVibrator( 5 );
				}
				
				tmp = 6;
				
			break;
			case 4 :	// 빠른 쾌검 //
			
				// Even frames 0 to 16 give nine hits; the hit on frame 16 uses double damage.
				if( skillFrame%2 == 0 )
				{
					if( !hero_battleCollision() )
					{
						if( skillFrame == 16 )
						{
							skill_dmg( H_shortAtk*2, targetMon );// 마지막 타격 추가데미지 //
						}
						else
						{
							skill_dmg( H_shortAtk, targetMon );
						}
						
						set_effImgNum( 17 );
						
						if( skillFrame < 11 ) soundplay( false, 2 );
					}
					else if( skillFrame < 11 ) soundplay( false, 1 );
					
					if( skillFrame == 16 ) soundplay( false, 6 );
					
				}
				
				// Frame 17 is the end frame, so the hero does not move on the frame the skill
				// finishes.
				if( skillFrame != 17 && hreo_moveCheck() ) mapMoveUpdate(); // 맵이동 함수 //
				
				tmp = 17;
				
			break;
			case 5 :	// 무영각 //
				
				if( skillFrame == 4 )
				{
					hero_battleState = 8;
					
					skillAtk_1 = true;
					// Direction is taken at launch, so turning later does not steer the
					// projectile.
					skillAtkDirection = hero_direction;
					
					set_skillAtkPos( 0 );
					
					if( random(100) < 35 ) stunSkill = true;
					
					effect_imgNum = 18;
				}
				
				if( skillFrame == 2 ) soundplay( false, 6 );
				
				tmp = 5;
				
			break;
			case 6 :
				
				// 일부 맵을 제외하고 레벨 차이에 따른 확률로 몬스터 상태를 초기화 //
				if( skillFrame == 8 && mapNum != 23 && mapNum != 31 && mapNum != 37 && mapNum != 29 && mapNum != 39 )
				{
					for( int i = 0; i < monCount; i++ )
					{
						MONSTER[i].showskill6 = false;
						
						if( MONSTER[i].level <= H_Level )
						{
							if( random(100) < 80 ) set_skill6( i );
						}
						else if( MONSTER[i].level - H_Level < 10 )
						{
							if( random(100) < 40 ) set_skill6( i );
						}
						else if( random(100) < 20 ) set_skill6( i );
					}
				}
				
				if( skillFrame == 4 ) soundplay( false, 9 );
				
				tmp = 11;
				
			break;
			case 7 : // 왕복검 //
			
				// Projectile 0 launches on frame 3 and projectile 1 on frame 5.
				if( skillFrame == 3 )
				{
					hero_battleState = 8;
					
					skillAtk_1 = true;
					skillAtkDirection = hero_direction;
					
					set_skillAtkPos( 0 );
							
					effect_imgNum = 17;
				}
				
				if( skillFrame == 5 )
				{
					hero_battleState = 8;
					
					skillAtk_2 = true;
					skillAtkDirection = hero_direction;
					
					set_skillAtkPos( 1 );
							
					effect_imgNum = 17;
				}
				
				if( skillFrame == 2 || skillFrame == 5 ) soundplay( false, 6 );
					
				tmp = 6;

			break;
			case 8 : // 난부의 광검 //

				if( skillFrame == 0 ) MAIN.CTRL.playVibrator( 8 );
				
				if( skillFrame > 3 ) screenVib( skillFrame - 4 );
				
				if( skillFrame == 6 || skillFrame == 10 )
				{
					set_effImgNum( 15 );
					
					int sX = heroPos_X - 48;
					int sY = heroPos_Y - 32 - 8;
					int eX = heroPos_X + 48;
					int eY = heroPos_Y + 48;
						
					skillCollisionMonDamage( skill_State, sX, eX, sY, eY );
					
				}
				
				if( skillFrame == 4 ) soundplay( false, 7 );
				
				tmp = 11;
				
			break;
			case 9 : // 마신의 일격 //

				if( skillFrame == 7 )
				{
					hero_battleState = 8;
					
					skillAtk_1 = true;
					skillAtkDirection = hero_direction;
					
					set_skillAtkPos( 0 );
					
					boombSkill = true;
					
				}
				
				if( skillFrame == 4 ) soundplay( false, 6 );
				
				tmp = 8;
				
			break;
			case 10 : // 초생달참 //

				if( skillFrame == 6 )
				{
					// Heals half of H_longAtk, e.g. 30 HP for 60, then reSet_heroHpMp runs.
					H_current_Hp += H_longAtk/2;

					reSet_heroHpMp();
					
				}
				
				if( skillFrame == 4 ) soundplay( false, 6 );
				
				tmp = 8;

			break;
			case 11 : // 회오리참 //
			
				if( skillFrame == 4 ) MAIN.CTRL.playVibrator( 7 );
				
				if( skillFrame == 6 || skillFrame == 8 )
				{
					int sX = 0;
					int eX = 0;
					
					int sY = 0;
					int eY = 0;
					
					switch( hero_direction )
					{
						case 0: // 위쪽 그림
							
							sX = heroPos_X - 32;
							sY = heroPos_Y - 88;
				
							eX = sX + 64;
							eY = sY + 80;

						break;
						case 1: // 아래쪽 그림
						
							sX = heroPos_X - 32;
							sY = heroPos_Y;
				
							eX = sX + 64;
							eY = sY + 80;


						break;
						case 2: // 좌측 그림
						
							sX = heroPos_X - 88;
							sY = heroPos_Y - 32;
				
							eX = sX + 80;
							eY = sY + 64;
							
						break;
						case 3: // 우측 그림
						
							sX = heroPos_X + 8;
							sY = heroPos_Y - 32;
				
							eX = sX + 80;
							eY = sY + 64;
					}
						
					set_effImgNum( 16 );
						
					skillCollisionMonDamage( skill_State, sX, eX, sY, eY );
					
				}
					
				if( skillFrame == 4 ) soundplay( false, 7 );
					
				tmp = 10;
					
			break;
			case 12 : // 혈폭검 //
			
				if( skillFrame < 10 )
				{
					if( skillFrame%2 == 1 )
					{
						if( !hero_battleCollision() )
						{
							int damage = skill_dmg( H_longAtk, targetMon );
							
							// The HP gain needs a positive hit on a monster not in state 7;
							// reSet_heroHpMp runs every frame of this skill.
							if( MONSTER[targetMon].mon_State != 7 &&  damage > 0 )
							{
								if( skillFrame == 3 ) H_current_Hp += (H_longAtk/8);
								else if( skillFrame == 6 ) H_current_Hp += (H_longAtk/6);
								else if( skillFrame == 9 ) H_current_Hp += (H_longAtk/4);
							}
							
							set_effImgNum( 15 );
							
							if( skillFrame == 3 || skillFrame == 7 ) soundplay( false, 8 );
							
						}
					}
				}
				
				reSet_heroHpMp();
				
				tmp = 11;

			break;
			case 13 : // 마신무예 //
			
				if( skillFrame == 5 ) MAIN.CTRL.playVibrator( 10 );
				
				if( skillFrame > 5 ) screenVib( skillFrame - 6 );
				
				if( skillFrame == 10 || skillFrame == 13 )
				{
					int sX = heroPos_X - 64;
					int sY = heroPos_Y - 48;
					int eX = heroPos_X + 64;
					int eY = heroPos_Y + 64;
						
					set_effImgNum( 17 );
						
					skillCollisionMonDamage( skill_State, sX, eX, sY, eY );
					
				}
				
				if( skillFrame == 7 || skillFrame == 11 ) soundplay( false, 9 );
				
				tmp = 16;
				
			break;
			case 14 : // 용맹의 격노 //

				if( skillFrame == 7 ) MAIN.CTRL.playVibrator( 10 );
				
				if( skillFrame > 5 ) screenVib( skillFrame - 6 );
				
				if( skillFrame == 10 )
				{
					int sX = 0;
					// The box covers the whole screen, so every monster with a stored position on
					// screen is hit.
					int eX = GameScreen.getWidth();
					int sY = 0;
					int eY = GameScreen.getHeight();
						
					set_effImgNum( 17 );
						
					skillCollisionMonDamage( skill_State, sX, eX, sY, eY );
					
				}
				
				if( skillFrame == 7 ) soundplay( false, 10 );
				
				tmp = 14;
				
			break;
			
		}
		
		// tmp is the last frame of each skill: that frame's actions run, then the skill ends here.
		// Case 0 with tmp 4 hits on frames 1 and 3 only.
		if( skillFrame == tmp )
		{
			// Setting -1 rather than 0 matters because skillUpdate increments first, so the next
			// skill's first call sees frame 0; the frame-0 checks in cases 1, 3 and 8 rely on
			// this.
			skillFrame = -1;
			hero_State = 0;
			
			// skill_State is left as it was; only its images are unloaded.
			bgSoundFrame = 20;
			
			MAIN.PAINT.unloadSImg( skill_State );
			
		}
		
	}
	
	public void set_skillAtkPos( int num )
	{
		skillAtk_X[ num ] = heroPos_X;
	
		switch( skillAtkDirection )
		{
			case 0: // 위 //
							
				// Up and down use the same start height, 12 pixels above the hero.
				skillAtk_Y[ num ] = heroPos_Y - 16 + 4;
				
			break;
			case 1: // 아래 //
			
				skillAtk_Y[ num ] = heroPos_Y - 16 + 4;
	
			break;
			case 2: // 좌 //
			case 3: // 우 //
							
				skillAtk_Y[ num ] = heroPos_Y - 18;
			
		}
		
	}
	
	// 원거리 스킬좌표 충돌 //
	public boolean s_longChk( int num )
	{
		if( longChk( skillAtk_X[ num ], skillAtk_Y[ num ] ) == true )
		{
			if( num == 0 ) skillAtk_1 = false;
			else skillAtk_2 = false;
			
			// Either projectile ending clears stunSkill and boombSkill for both.
			stunSkill = boombSkill = false;
			
			return true;
		}
		
		return false;
		
	}
	
	public void set_skill6( int num )
	{
		MONSTER[ num ].waitCount = MONSTER[ num ].moveCount = -1;
		
		MONSTER[ num ].mon_State = 0;
		MONSTER[ num ].attackType = false;
		MONSTER[ num ].monImg_Frame = 0;
		
		MONSTER[ num ].showskill6 = true;
	}
		
	// 원거리 스킬 충돌 처리 //
	public void skillAtkUpdate( int num )
	{
		int sX = 0;
		int eX = 0;
		int sY = 0;
		int eY = 0;
		
		// Both stay 0 if skillAtkDirection is outside 0 to 3, and then skillAtkAtbCheck does not
		// stop the projectile.
		byte longAtb_1 = 0;
		byte longAtb_2 = 0;
		
		// 스킬의 방향에 따라 좌표가 변한다. //
		switch( skillAtkDirection )
		{
			
			case 0: // 위 //
			
				// The projectile moves 32 pixels per call; the hit box covers the stretch it just
				// crossed.
				skillAtk_Y[ num ] -= 32;

				if( !s_longChk( num ) )
				{
					sX = skillAtk_X[ num ] - 8   ;
					eX = skillAtk_X[ num ] + 8	 ;
					sY = skillAtk_Y[ num ]		 ;
					eY = skillAtk_Y[ num ] + 48 ;
					
					// Two map points are sampled, the tip and 16 pixels behind it, shifted by
					// smPlus_X and smPlus_Y.
					longAtb_1 = setAtb( skillAtk_X[ num ] + smPlus_X, skillAtk_Y[ num ] + smPlus_Y, 1, 1 );
					longAtb_2 = setAtb( skillAtk_X[ num ] + smPlus_X, skillAtk_Y[ num ] + 16 + smPlus_Y, 1, 1 );
				}
				else return;
				
				break;
				
			case 1: // 아래 //
			
				skillAtk_Y[ num ] += 32;
				
				if( !s_longChk( num ) )
				{
					sX = skillAtk_X[ num ] - 8   ;
					eX = skillAtk_X[ num ] + 8   ;
					sY = skillAtk_Y[ num ] - 32 ;
					eY = skillAtk_Y[ num ]   		;
					
					longAtb_1 = setAtb( skillAtk_X[ num ] + smPlus_X, skillAtk_Y[ num ] + smPlus_Y, 1, 1 );				
					longAtb_2 = setAtb( skillAtk_X[ num ] + smPlus_X, skillAtk_Y[ num ] - 16 + smPlus_Y, 1, 1 );
				}
				else return;
				
				break;
				
			case 2: // 좌 //
			
				skillAtk_X[ num ] -= 32;
				
				if( !s_longChk( num ) )
				{
					sX = skillAtk_X[ num ]				;
					eX = skillAtk_X[ num ] + 32		;
					sY = skillAtk_Y[ num ] - 8 + 18	;
					eY = skillAtk_Y[ num ] + 8 + 18;
					
					longAtb_1 = setAtb( skillAtk_X[ num ] + smPlus_X, skillAtk_Y[ num ] + 18 + smPlus_Y, 1, 1 );
					longAtb_2 = setAtb( skillAtk_X[ num ] + 16 + smPlus_X, skillAtk_Y[ num ] + 18 + smPlus_Y, 1, 1 );
				}
				else return;
				
				break;
				
			case 3: // 우 //
						
				skillAtk_X[ num ] += 32;
				
				if( !s_longChk( num ) )
				{
					sX = skillAtk_X[ num ] - 32		;
					eX = skillAtk_X[ num ]  			;
					sY = skillAtk_Y[ num ] - 8 + 18 ;
					eY = skillAtk_Y[ num ] + 8 + 18 ;
					
					longAtb_1 = setAtb( skillAtk_X[ num ] + smPlus_X, skillAtk_Y[ num ] + 18 + smPlus_Y, 1, 1 );
					longAtb_2 = setAtb( skillAtk_X[ num ] - 16 + smPlus_X, skillAtk_Y[ num ] + 18 + smPlus_Y, 1, 1 );
				}
				else return;
			
				break;
		}
		
		skillAtkAtbCheck( longAtb_1, longAtb_2, num );
		
		// The projectile slot is passed 1-based here: 1 or 2.
		longAtkCollisionCheck( sX, eX, sY, eY, (num + 1) );
		
		skillAtkFrame[ num ]++;
		
		// A projectile lives at most 7 steps, 224 pixels, unless a wall or s_longChk stops it
		// earlier.
		if( skillAtkFrame[ num ] == 7 )
		{
			skillAtkFrame[ num ] = 0;
			
			if( num == 0 ) 
			{
				skillAtk_1 = false;
				stunSkill = boombSkill = false;
			}
			
			if( num == 1 ) 
			{
				skillAtk_2 = false; 
				stunSkill = boombSkill = false;
			}
			
		}
		
	}
	
	public void screenVib( int frame )
	{
		MAIN.PAINT.vi_X = 0;
		MAIN.PAINT.vi_Y = 0;
		
		// Offsets are reset first, so frames 8 and above leave the screen still.
		switch( frame )
		{
			case 0: case 4: MAIN.PAINT.vi_X -= 5; break;
			case 1: case 5: MAIN.PAINT.vi_X += 5; break;
			case 2: case 6: MAIN.PAINT.vi_Y -= 5; break;
			case 3: case 7: MAIN.PAINT.vi_Y += 5; break;
		}
		
	}
	
	public void skillAtkAtbCheck( byte atb_1, byte atb_2, int num )
	{
			
		// An attribute of 1 or 2 at either sampled point ends the projectile.
		if( atb_1 == 1 || atb_1 == 2 || atb_2 == 1 || atb_2 == 2 )
		{
			if( num == 0 )
			{
				skillAtk_1 = false;
				stunSkill = boombSkill = false;
			}
			else if( num == 1 )
			{
				skillAtk_2 = false;
				stunSkill = boombSkill = false;
			}
			
		}
		
	}
	
	// 스킬 데미지 처리 //
	private int skill_dmg( int dmg, int tar )
	{
		int damage = 0;
		critical = false;
		int gap = MONSTER[tar].level - H_Level;

		if( gap <= 0 ) gap = 0;
		else if( tar == 27 || tar == 28 || tar == 29 ) gap = 0;
		
		// The level gap only counts when the monster is higher and its slot is not 27 to 29, which
		// are slot indexes, not types. With H_skillAtk 10, dmg 55, defense 20, gap 3 and random(3)
		// 1: 65 - 22 = 43.
		damage = (H_skillAtk + dmg) - ( MONSTER[tar].defense + gap - random(3) );
		
		// The short-circuit keeps the inventory lookup to monster type 28. equipmentItem[0] is a
		// 1-based inventory slot, so it must be at least 1 then, or INVEN[-1] throws.
		if( MONSTER[tar].monster == 28 && (INVEN[ equipmentItem[0] - 1 ].itemNum == 7 
																					 || INVEN[ equipmentItem[0] - 1 ].itemNum == 15 
																					 || INVEN[ equipmentItem[0] - 1 ].itemNum == 23) )
		{
			damage += damage/2;
		}
		
		if( damage > 999 ) damage = 999;
		
		// Negative damage and state 7 still show 1 on screen, but the raw value is returned, so
		// callers can see zero or less.
		if( damage > 0 && MONSTER[tar].mon_State != 7 ) MONSTER[tar].Dmg = damage;
		else MONSTER[tar].Dmg = 1;

		MONSTER[tar].dmgFrame = 2;
		
		return damage;
		
	}
	
	private void set_effImgNum( int num )
	{
		effect_imgNum = (byte)num;
		
	}
	
	public void skillCollisionMonDamage( byte state, int sX, int eX, int sY, int eY )
	{ 
		
		int monPos_X;
		int monPos_Y;
		
		// Flags are cleared for every monster first so that only monsters inside this box show
		// their interface.
		for( int i = 0; i < monCount; i++ ) MONSTER[i].showMonInterFace = false;
		
		for( int i = 0; i < monCount; i++ )
		{
			monPos_X = MONSTER[i].monPos_X;
			monPos_Y = MONSTER[i].monPos_Y - 8;
			
			// Bounds are inclusive, and only the monster's stored position is tested.
			if( sX <= MONSTER[i].monPos_X && eX >= MONSTER[i].monPos_X && sY <= MONSTER[i].monPos_Y && eY >= MONSTER[i].monPos_Y )
			{
				MONSTER[i].showMonInterFace = true;
				
				// targetMon ends up as the last monster hit in the box, not the first.
				targetMon = (byte)i;
				
				skill_dmg( set_skillDamage( state ), targetMon );
			}
				
		}

	}
	
	public int set_skillDamage( byte state )
	{
		// States without a case deal 0 extra damage; skill_dmg still adds H_skillAtk.
		int tempDamage = 0;

		switch( state )
		{
	    case 2:
				tempDamage = H_shortAtk*2;
			break;
	    case 3:
				tempDamage = H_shortAtk*15/10;
			break;
	    case 8:
				tempDamage = H_longAtk*18/10;
			break;
	    case 9:
				tempDamage = H_longAtk*25/10;
			break;
	    case 11:
				tempDamage = H_longAtk;
			break;
	    case 13:
				tempDamage = H_longAtk*15/10;
			break;
	    case 14:
				tempDamage = H_longAtk*22/10;
			break;
		}
		
		return tempDamage;
		
	}
	
	public void createItem( int sNum, int tNum, int Op_1, int Op_2, int Op_3, int Op_4 )
	{
		G_Item tempItem = new G_Item( tNum );
		INVEN[ sNum ] = tempItem;
		// Options 1 to 4 are set here; option 0 is left as G_Item's constructor sets it.
		INVEN[ sNum ].option[1] = Op_1;
		INVEN[ sNum ].option[2] = Op_2;
		INVEN[ sNum ].option[3] = Op_3;
		INVEN[ sNum ].option[4] = Op_4;
		
	}
	
	public void drop_item( int monNum )
	{
		byte item = searchEItem();
		
		// 20 is the no-free-slot result from searchEItem, so no drop happens.
		if( item == 20 ) return;
		
		byte type = 0;
		
		if( MONSTER[monNum].unickMon ) type = 3;
		else type = set_dropItemType();
		
		if( type == 0 ) 
		{
			// Type 0 gives a 2 in 3 chance of trying a quest drop and a 1 in 3 chance of a
			// sub-quest start item; either may drop nothing.
			if( random(3) != 2 )
			{
				if( questDropItem( MONSTER[monNum].monster ) ) set_dropItem_quest( item, MONSTER[monNum].monster );
				else return;
			}
			else if( subQuestStartItem( MONSTER[monNum].monster, item ) == false ) return;
		}
		else if( type == 1 ) set_dropItem_1( item, monNum ); 
		else if( type == 2 ) set_dropItem_2( item, monNum );
		else if( type == 3 ) type = set_dropItem_3( item, monNum, MONSTER[monNum].level );
		
		setDitem( item, type );
		
		ITEM[item].posX = MONSTER[monNum].monPos_X;
		ITEM[item].posY = MONSTER[monNum].monPos_Y;

		ITEM[item].delFrame = 130;
		
	}
	
	private void setDitem( int num, byte type )
	{
		// Type 0 is stored as item type 2.
		if( type == 0 ) ITEM[num].type = 2; 
		else if( type == 1 || type == 2 ) ITEM[num].type = type; 
		else
		{
			// Type 3 becomes item type 3 below item number 25 and type 4 from 25 up.
			if( ITEM[num].num < 25 ) ITEM[num].type = 3; 
			else ITEM[num].type = 4; 
		}
		
	}
	
	public byte searchEItem()
	{
		// Only slots 0 to 13 are searched; type 0 marks a free slot.
		for( byte i = 0; i < 14; i++ )
		{
			if( ITEM[i].type == 0 ) return i;
		}
	
		return 20;
		
	}
	
	public byte set_dropItemType()
	{
		int tempNum = random( 100 );
		
		// When nightNday is true: 50% type 1, 10% type 2, 3% type 3, 37% type 0. Otherwise the
		// split is 50, 20, 6 and 24.
		if( nightNday )
		{
			
			if( tempNum < 50  ) return 1;			// M
			else if( tempNum >= 50 && tempNum < 60	) return 2;	// R
			else if( tempNum >= 60 && tempNum < 63	) return 3;  // U
			else															return 0;
				
		} 			
		else
		{
			if( tempNum < 50	) return 1;			// M
			else if( tempNum >= 50 && tempNum < 70 ) return 2;	// R
			else if( tempNum >= 70 && tempNum < 76 ) return 3;  // U
			else return 0;
			
		}
		
	}
	
}
