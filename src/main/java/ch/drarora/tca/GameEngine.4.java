package ch.drarora.tca;

import ch.android.api.cal.GameScreen;
import java.util.Random;

public class GameEngine implements GameState {
	private Random	random	= new Random();
	public int		GAMEX	= 0;
	public byte		mapNum	= 0;
	public int		mapMax_X, mapMax_Y;				//マップの大きさﾔﾃﾞｽ
	public int		mapPlus_X, mapPlus_Y;
	public byte		smPlus_X, smPlus_Y;				//小と表記
	public int		heroPos_X, heroPos_Y;
	public G_Monster[]			MONSTER;
	public byte					monCount;
	public byte[]				monster;
	public byte[]				mon_atbData;
	public byte[]				mon_cW;
	public int[][]				monTmp;
	public String[]				monName;

	public void createMonster() {
		for( int i = 0; i < monCount; i++ ) {
			MONSTER[i] = new G_Monster();
			// Maps 23, 29 and 37 skip random placement and the unique roll. Every monster there
			// uses template 0, starts in state 2 and takes row 1 of the table, so all of them
			// share one spot.
			if( mapNum != 23 && mapNum != 29 && mapNum != 37 ) {
				set_monster(i);
				if( i == 0 ) {
					set_unikMonster(mapNum);
				}

			} else {
				MONSTER[i].monster = monster[0];
				chMon(i, 0);
				MONSTER[i].mon_State = 2;
				if( mapNum == 23 ) {
					int[][] monPos = { { 224, 88 }, { 256, 160 }, { 288, 120 }, { 230, 88 } };
					MONSTER[i].monPos_X = monPos[1][0];
					MONSTER[i].monPos_Y = monPos[1][1];
				} else if( mapNum == 29 ) {
					int[][] monPos = { { 88, 16 }, { 120, 64 }, { 160, 16 }, { 110, -40 } };
					MONSTER[i].monPos_X = monPos[1][0];
					MONSTER[i].monPos_Y = monPos[1][1];
				} else {
					int[][] monPos = { { 88, 232 }, { 120, 256 }, { 160, 216 }, { 110, 232 } };
					MONSTER[i].monPos_X = monPos[1][0];
					MONSTER[i].monPos_Y = monPos[1][1];
				}
			}
		}
	}

	public void set_unikMonster(int mapNum) {
		// Only slot 0 can become unique, and on maps 32 to 35 it always does. Defense uses integer
		// math, so a defense of 15 becomes 270/10 = 27. Clearing attackType makes mon_visionCheck
		// always false for this monster.
		if( random(100) < 50 || (mapNum >= 32 && mapNum <= 35) ) {
			MONSTER[0].unickMon = true;
			MONSTER[0].max_Hp = MONSTER[0].max_Hp * 4;
			MONSTER[0].current_Hp = MONSTER[0].current_Hp * 4;
			MONSTER[0].attack = MONSTER[0].attack * 2;
			MONSTER[0].defense = MONSTER[0].defense * 18 / 10;
			MONSTER[0].moveSpeed = 0;
			MONSTER[0].attackType = false;
		}
	}

	public void set_monster(int num) {
		byte temp = (byte) random(2);
		MONSTER[num].monImgNum = temp;
		MONSTER[num].monster = monster[temp];
		// chMon runs after reSet, so the template stats are the last values written.
		MONSTER[num].reSet();
		chMon(num, temp);
		do {
			// Retries until set_monPos accepts a spot, so the map must have at least one free tile
			// outside the hero's screen area or this loop never ends. The tile index gets 3 added
			// and is scaled by 16 plus 8 to sit mid-tile: with a random result of 0 and mapPlus,
			// smPlus and GAMEX at 0, the X is 3*16+8 = 56.
			MONSTER[num].monPos_X = (random(mapMax_X - 6) + 3 - mapPlus_X) * 16 + 8 + smPlus_X + GAMEX;
			MONSTER[num].monPos_Y = (random(mapMax_Y - 6) + 3 - mapPlus_Y) * 16 + 8 + smPlus_Y;
		} while( !set_monPos(num, MONSTER[num].monPos_X, MONSTER[num].monPos_Y, 0) );
	}

	public void chMon(int tNum, int pNum) {
		MONSTER[tNum].name = monName[pNum];
		MONSTER[tNum].level = (byte) monTmp[pNum][0];
		MONSTER[tNum].monType = (byte) monTmp[pNum][1];
		MONSTER[tNum].exp = monTmp[pNum][2];
		MONSTER[tNum].money = monTmp[pNum][3];
		MONSTER[tNum].max_Hp = MONSTER[tNum].current_Hp = monTmp[pNum][4];
		MONSTER[tNum].attack = monTmp[pNum][5];
		MONSTER[tNum].defense = monTmp[pNum][6];
		MONSTER[tNum].skillAttack = (byte) monTmp[pNum][7];
		MONSTER[tNum].evasion = (byte) monTmp[pNum][8];
		MONSTER[tNum].moveSpeed = (byte) monTmp[pNum][9];
		MONSTER[tNum].vision = (byte) monTmp[pNum][10];
		// A 0 in column 11 or 12 means true. Columns 0, 1 and 7 to 10 are narrowed to byte.
		if( monTmp[pNum][11] == 0 ) {
			MONSTER[tNum].attackType = true;
		} else {
			MONSTER[tNum].attackType = false;
		}
		if( monTmp[pNum][12] == 0 ) {
			MONSTER[tNum].longAtk = true;
		} else {
			MONSTER[tNum].longAtk = false;
		}
	}

	public boolean set_monPos(int Num, int posX, int posY, int type) {
		int plusNumX = 0;
		int plusNumY = 0;
		if( posY > 0 && posX > 0 ) {
			plusNumX = 1;
			plusNumY = 1;
		} else if( posY <= 0 && posX <= 0 ) {
			plusNumX = 0;
			plusNumY = 0;
		} else if( posY <= 0 && posX > 0 ) {
			plusNumX = 1;
			plusNumY = 0;
		} else if( posY > 0 && posX <= 0 ) {
			plusNumX = 0;
			plusNumY = 1;
		}
		// Tests the four corners 4 px from the centre. Any nonzero attribute rejects the spot.
		if( setAtb(posX - 4, posY - 4, plusNumX, plusNumY) != 0 || setAtb(posX + 4, posY - 4, plusNumX, plusNumY) != 0
				|| setAtb(posX - 4, posY + 4, plusNumX, plusNumY) != 0
				|| setAtb(posX + 4, posY + 4, plusNumX, plusNumY) != 0 ) {
			return false;
		}
		// Type 0 also rejects spots strictly inside half a screen of the hero and within 15 px of
		// another placed monster. Slots not filled yet are null and are skipped.
		if( type == 0 ) {
			if( posX > (heroPos_X - GameScreen.getWidth() / 2) && posX < (heroPos_X + GameScreen.getWidth() / 2) ) {
				if( posY > (heroPos_Y - GameScreen.getHeight() / 2) && posY < (heroPos_Y + GameScreen.getHeight() / 2) ) {
					return false;
				}
			}

			for( int i = 0; i < monCount; i++ ) {
				if( i != Num ) {
					if( MONSTER[i] != null ) {
						if( posX > (MONSTER[i].monPos_X - 15) && posX < (MONSTER[i].monPos_X + 15) ) {
							if( posY > (MONSTER[i].monPos_Y - 15) && posY < (MONSTER[i].monPos_Y + 15) ) {
								return false;
							}
						}
					}
				}
			}
		}

		return true;
	}

	public void set_mDirection(int num, byte diec) {
		MONSTER[num].mon_direction = diec;
	}

	public void mImgFrame(int num, int frame) {
		MONSTER[num].monImg_Frame++;
		// Wraps only on an exact match, so a frame already past the limit keeps counting up.
		if( MONSTER[num].monImg_Frame == frame ) {
			MONSTER[num].monImg_Frame = 0;
		}
	}

	public void random_Direction(int num) {
		MONSTER[num].mon_direction = (byte) random(4);
	}

	public void mon_Direction(int num, int mX, int mY) {
		// Directions are 0 up (Y falls), 1 down, 2 left, 3 right, matching mon_move.
		if( heroPos_X == mX ) {
			if( heroPos_Y < mY ) {
				set_mDirection(num, (byte) 0);
			} else {
				set_mDirection(num, (byte) 1);
			}

		} else if( heroPos_X < mX ) {
			set_mDirection(num, (byte) 2);
		} else {
			set_mDirection(num, (byte) 3);
		}
	}

	public void pursuit_Direction(int num, int mX, int mY) {

		switch (MONSTER[num].mon_direction) {
			case 0:
			case 1:
				// Keeps the current axis while the hero is not level with the monster and the path
				// is clear. Otherwise it switches to the other axis.
				if( heroPos_Y != mY && mon_CollisionCheck(num, mX, mY) ) {
					if( heroPos_Y > mY ) {
						set_mDirection(num, (byte) 1);
					} else if( heroPos_Y < mY ) {
						set_mDirection(num, (byte) 0);
					}

				} else {
					if( heroPos_X > mX ) {
						set_mDirection(num, (byte) 3);
					} else if( heroPos_X < mX ) {
						set_mDirection(num, (byte) 2);
					}
				}
				break;
			case 2:
			case 3:
				if( heroPos_X != mX && mon_CollisionCheck(num, mX, mY) ) {
					if( heroPos_X > mX ) {
						set_mDirection(num, (byte) 3);
					} else if( heroPos_X < mX ) {
						set_mDirection(num, (byte) 2);
					}
				} else {
					if( heroPos_Y > mY ) {
						set_mDirection(num, (byte) 1);
					} else if( heroPos_Y < mY ) {
						set_mDirection(num, (byte) 0);
					}
				}
				break;
			default:
				break;
		}
	}

	public void re_Pursuit_Direction(int num, int mX, int mY) {
		// At moveCount 0 the monster sidesteps onto the other axis. At 7 it turns back toward the
		// hero along the new direction's cross axis.
		if( MONSTER[num].moveCount == 0 ) {
			switch (MONSTER[num].mon_direction) {
				case 0:
				case 1:
					set_mDirection(num, (byte) (random(2) + 2));					
					break;
				case 2:
				case 3:
					set_mDirection(num, (byte) (random(2)));					
					break;
				default:
					break;
			}
		}
		if( MONSTER[num].moveCount == 7 ) {
			switch (MONSTER[num].mon_direction) {
				case 0:
				case 1:
					if( heroPos_X > mX ) {
						set_mDirection(num, (byte) 3);
					} else if( heroPos_X < mX ) {
						set_mDirection(num, (byte) 2);
					}
					break;
				case 2:
				case 3:
					if( heroPos_Y > mY ) {
						set_mDirection(num, (byte) 1);
					} else if( heroPos_Y < mY ) {
						set_mDirection(num, (byte) 0);
					}
					break;
				default:
					break;
			}
		}
	}

	public boolean mon_CollisionCheck(int num, int mX, int mY) {
		// Checks run in order: terrain, then the hero (target 0), then the other monsters (target
		// 1). The first failure ends the check.
		if( !mon_setAttribute(num, mX, mY) ) {
			return false;
		} else if( !mon_moveCollision(num, 0, mX, mY) ) {
			return false;
		} else if( !mon_moveCollision(num, 1, mX, mY) ) {
			return false;
		} else {
			return true;
		}
	}

	public boolean mon_setAttribute(int num, int mX, int mY) {
		int pulsSize = 4;
		int plusNumX = 0;
		int plusNumY = 0;

		switch (MONSTER[num].mon_direction) {
			case 0: {
				if( mY - pulsSize * 5 + smPlus_Y > 0 && smPlus_X + mX > 0 ) {
					plusNumX = 1;
					plusNumY = 1;
				} else if( mY - pulsSize * 5 + smPlus_Y <= 0 && smPlus_X + mX <= 0 ) {
					plusNumX = 0;
					plusNumY = 0;
				} else if( mY - pulsSize * 5 + smPlus_Y <= 0 && smPlus_X + mX > 0 ) {
					plusNumX = 1;
					plusNumY = 0;
				} else if( mY - pulsSize * 5 + smPlus_Y > 0 && smPlus_X + mX <= 0 ) {
					plusNumX = 0;
					plusNumY = 1;
				}
				mon_atbData[0] = setAtb(mX + pulsSize + smPlus_X, mY - pulsSize * 4 + smPlus_Y, plusNumX, plusNumY);
				mon_atbData[1] = setAtb(mX - pulsSize + smPlus_X, mY - pulsSize * 4 + smPlus_Y, plusNumX, plusNumY);
			}
				break;
			case 1: {
				if( mY + pulsSize + smPlus_Y > 0 && smPlus_X + mX > 0 ) {
					plusNumX = 1;
					plusNumY = 1;
				} else if( mY + pulsSize + smPlus_Y <= 0 && smPlus_X + mX <= 0 ) {
					plusNumX = 0;
					plusNumY = 0;
				} else if( mY + pulsSize + smPlus_Y <= 0 && smPlus_X + mX > 0 ) {
					plusNumX = 1;
					plusNumY = 0;
				} else if( mY + pulsSize + smPlus_Y > 0 && smPlus_X + mX <= 0 ) {
					plusNumX = 0;
					plusNumY = 1;
				}
				mon_atbData[0] = setAtb(mX + pulsSize + smPlus_X, mY + pulsSize + smPlus_Y + 1, plusNumX, plusNumY);
				mon_atbData[1] = setAtb(mX - pulsSize + smPlus_X, mY + pulsSize + smPlus_Y + 1, plusNumX, plusNumY);
			}
				break;
			case 2: {
				if( smPlus_Y + mY > 0 && mX - pulsSize * 3 + smPlus_X > 0 ) {
					plusNumX = 1;
					plusNumY = 1;
				} else if( smPlus_Y + mY <= 0 && mX - pulsSize * 3 + smPlus_X <= 0 ) {
					plusNumX = 0;
					plusNumY = 0;
				} else if( smPlus_Y + mY <= 0 && mX - pulsSize * 3 + smPlus_X > 0 ) {
					plusNumX = 1;
					plusNumY = 0;
				} else if( smPlus_Y + mY > 0 && mX - pulsSize * 3 + smPlus_X <= 0 ) {
					plusNumX = 0;
					plusNumY = 1;
				}
				mon_atbData[0] = setAtb(mX - pulsSize * 3 + smPlus_X, mY - pulsSize * 3 + smPlus_Y, plusNumX, plusNumY);
				mon_atbData[1] = setAtb(mX - pulsSize * 3 + smPlus_X, mY - pulsSize + smPlus_Y, plusNumX, plusNumY);
			}
				break;
			case 3: {
				if( smPlus_Y + mY > 0 && mX + pulsSize * 3 + smPlus_X > 0 ) {
					plusNumX = 1;
					plusNumY = 1;
				} else if( smPlus_Y + mY <= 0 && mX + pulsSize * 3 + smPlus_X <= 0 ) {
					plusNumX = 0;
					plusNumY = 0;
				} else if( smPlus_Y + mY <= 0 && mX + pulsSize * 3 + smPlus_X > 0 ) {
					plusNumX = 1;
					plusNumY = 0;
				} else if( smPlus_Y + mY > 0 && mX + pulsSize * 3 + smPlus_X <= 0 ) {
					plusNumX = 0;
					plusNumY = 1;
				}
				mon_atbData[0] = setAtb(mX + pulsSize * 2 + smPlus_X + 1, mY - pulsSize * 3 + smPlus_Y, plusNumX, plusNumY);
				mon_atbData[1] = setAtb(mX + pulsSize * 2 + smPlus_X + 1, mY - pulsSize + smPlus_Y, plusNumX, plusNumY);
			}
				break;
			default:
				break;
		}
		// Only values 0 and 3 let the monster move. Any other value at either probe point blocks
		// it. For a direction outside 0..3 the array keeps the values from the previous call.
		if( mon_atbData[0] == 0 && mon_atbData[1] == 0 ) {
			return true;
		} else if( mon_atbData[0] == 3 && mon_atbData[1] == 3 ) { // 中の値が同じ(この場合良い落とし穴)動く
			return true;
		} else if( mon_atbData[0] == 0 && mon_atbData[1] == 3 ) { // 上と下が違う値。一つは落とし穴。
			return true;
		} else if( mon_atbData[0] == 3 && mon_atbData[1] == 0 ) {
			return true;
		} else // それじゃないときは動かない
			return false;
	}

	public boolean mon_moveCollision(int num, int target, int mX, int mY) {
		int sX = 0, sY = 0, sW = 0, sH = 0, tX = 0, tY = 0, tW = 0, tH = 0;
		int imgNum = MONSTER[num].monImgNum;
		switch (MONSTER[num].mon_direction) {
			case 0:
				// The probe is a strip 8 px deep on the facing side. A false from checkCollision
				// blocks the move.
				sX = mX - mon_cW[imgNum] / 2 + 8;
				sY = mY - 16;
				sW = mon_cW[imgNum] - 16;
				sH = 8;
				break;
			case 1:
				sX = mX - mon_cW[imgNum] / 2 + 8;
				sY = mY;
				sW = mon_cW[imgNum] - 16;
				sH = 8;
				break;
			case 2:
				sX = mX - mon_cW[imgNum] / 2;
				sY = mY - 8;
				sW = 8;
				sH = 8;
				break;
			case 3:
				sX = mX + mon_cW[imgNum] / 2 - 8;
				sY = mY - 8;
				sW = 8;
				sH = 8;
				break;
			default:
				sH = 8;
				break;
		}
		if( target != 0 ) {
			for( int i = 0; i < monCount; i++ ) {
				if( i != num ) {
					tX = MONSTER[i].monPos_X - mon_cW[MONSTER[i].monImgNum] / 2 + 8;
					tY = MONSTER[i].monPos_Y - 8;
					tW = mon_cW[MONSTER[i].monImgNum] - 16;
					tH = 8;
					// Monsters in state 7 no longer block movement.
					if( MONSTER[i].mon_State != 7 ) {
						if( !checkCollision(sX, sY, sW, sH, tX, tY, tW, tH) ) {
							return false;
						}
					}
				}
			}

		} else {
			// The hero box is 14 px wide, starting 7 px left of heroPos_X.
			tX = heroPos_X - 15 + 8;
			tY = heroPos_Y - 8;
			tW = 14;
			tH = 8;
			if( !checkCollision(sX, sY, sW, sH, tX, tY, tW, tH) ) {
				return false;
			}
		}
		return true;
	}

	public void mon_move(int num) {
		switch (MONSTER[num].mon_direction) {
			case 0:
				MONSTER[num].monPos_Y = MONSTER[num].monPos_Y - 4;
				break;
			case 1:
				MONSTER[num].monPos_Y = MONSTER[num].monPos_Y + 4;
				break;
			case 2:
				MONSTER[num].monPos_X = MONSTER[num].monPos_X - 4;
				break;
			case 3:
				MONSTER[num].monPos_X = MONSTER[num].monPos_X + 4;
				break;
			default:
				break;
		}
	}

	public boolean mon_visionCheck(int num, int mX, int mY) {
		boolean z;

		if( !MONSTER[num].attackType ) {
			z = false;
		} else {
			// Vision is counted in 16 px tiles and the box is square and inclusive. A vision of 3
			// reaches 48 px on each side.
			int vision = MONSTER[num].vision * 16;
			if( heroPos_X <= mX + vision && heroPos_X >= mX - vision ) {
				if( heroPos_Y <= mY + vision && heroPos_Y >= mY - vision ) {
					z = true;
				} else {
					z = false;
				}
			} else {
				z = false;
			}
		}
		return z;
	}

	public boolean mon_battleJudge(int num, int mX, int mY) {
		return heroPos_X == mX || heroPos_Y == mY;

	}

	public boolean longAtkcheckAtb(int num) {
		boolean returnVal = false;
		int temp_X = MONSTER[num].monPos_X;
		int temp_Y = MONSTER[num].monPos_Y;
		byte tempAtb;
		// The probe steps 8 px per pass along the facing. It returns false when it meets attribute
		// 1 or 2, and true once the hero is on the tested side.
		do {
			tempAtb = setAtb(smPlus_X + temp_X, smPlus_Y + temp_Y, 1, 1);
			if( tempAtb == 1 || tempAtb == 2 ) {
				returnVal = false;
				break;
			} else {
				switch (MONSTER[num].mon_direction) {
					case 0:
						if( heroPos_Y > temp_Y ) {
							returnVal = true;
						}
						temp_Y = temp_Y - 8;
						break;
					case 1:
						if( heroPos_Y < temp_Y ) {
							returnVal = true;
						}
						temp_Y = temp_Y + 8;
						break;
					case 2:
						if( heroPos_X > temp_X ) {
							returnVal = true;
						}
						temp_X = temp_X - 8;
						break;
					case 3:
						if( heroPos_X < temp_X ) {
							returnVal = true;
						}
						temp_X = temp_X + 8;
						break;
					default:
						break;
				}
			}
		} while( !returnVal );

		return returnVal;
	}

	public boolean longMonChkScreen(int num, int mX, int mY) {
		// The left, right and top edges keep a 16 px margin. The bottom edge has none.
		if( mX > 16 && mX < GameScreen.getWidth() - 16 ) {
			if( mY > 16 && mY < GameScreen.getHeight() ) {
				return true;
			}
		}
		return false;
	}

	public void mon_HpCheck(int num) {
		// A hit in state 0 or 1 only switches to state 2. The death check is in the else branch,
		// so it waits for a later call.
		if( MONSTER[num].Dmg > 0 && (MONSTER[num].mon_State == 0 || MONSTER[num].mon_State == 1) ) {	// ﾀﾞﾒｰｼﾞを受けた場合
			MONSTER[num].mon_State = 2;
		} else if( MONSTER[num].current_Hp <= 0 ) {
			// Fixed-position maps play a death animation from frame 0. Elsewhere the monster goes
			// to state 7 with frame -1, so the next mImgFrame call yields 0.
			if( mapNum != 23 && mapNum != 29 && mapNum != 37 ) {
				MONSTER[num].mon_State = 7;
				MONSTER[num].monImg_Frame = -1;
			} else {
				MONSTER[num].mon_State = 9; //死ぬアニメ
				MONSTER[num].monImg_Frame = 0;
			}
		}
	}
}
