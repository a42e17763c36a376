package ch.drarora.tca;

import android.graphics.Bitmap;
import ch.drarora.tca.wraper.Graphics;

/**
 * Draws the hero's skill animations. show_skill uses g, MAIN, heroImg, j0_BEPos and skillEffectImg
 * without null checks, so all of them must be set before the first call.
 */
public class GamePaint implements GameState
{
	private Graphics g;
	public MainClass MAIN = null;
	public Bitmap heroImg = null;
	/**
	 * Needs at least 8 rows of {x, y}. Skill 0 reads rows 0-3 on frame 1 and rows Hdirec + 4 on
	 * frame 3, and skill 1 reads rows 2, 4, 5 and 7.
	 */
	public byte[][] j0_BEPos;
	public Bitmap[] skillEffectImg;

	// Draws the hero and the effects of the current skill (MAIN.ENGINE.skill_State).
	// Hdirec is the facing direction (0-3), sFrame the frame of the skill animation.
	public void show_skill(int Hdirec, int sFrame, int HposX, int HposY)
	{
		// Clamping -1 to 0 makes it index the first column. Without it every frame table below
		// would throw ArrayIndexOutOfBoundsException.
		if (sFrame == -1)
		{
			sFrame = 0;
		}
		// Each table has one row per direction, so Hdirec must be 0-3, and sFrame must be below
		// the row length. Effects drawn before s_hero appear behind the hero, and effects drawn
		// after it appear in front. An unknown state draws nothing.
		switch (MAIN.ENGINE.skill_State)
		{
			case 0:
			{
				byte[][] arrSkill_0 = {
						{12, 13, 20, 21},
						{14, 15, 22, 23},
						{16, 17, 24, 25},
						{18, 19, 26, 27}};
				s_hero(arrSkill_0[Hdirec][sFrame]);
				if (sFrame == 1)
				{
					h_bEffec(j0_BEPos[Hdirec][0], j0_BEPos[Hdirec][1], 33, 42, Hdirec);
				}
				else if (sFrame == 3)
				{
					h_bEffec(j0_BEPos[Hdirec + 4][0], j0_BEPos[Hdirec + 4][1], 33, 42, Hdirec + 4);
				}
				break;
			}
			case 1:
			{
				byte[][] arrSkill_1 = {
						{28, 28, 28, 20, 21},
						{29, 29, 29, 22, 23},
						{30, 30, 30, 16, 17},
						{31, 31, 31, 26, 27}};
				s_hero(arrSkill_1[Hdirec][sFrame]);
				// Row offset into j0_BEPos. Directions 0, 1 and 3 use rows 4, 5 and 7, while
				// direction 2 uses row 2. For example, Hdirec 1 gives row 1 + 4 = 5.
				int[] tmp = {4, 4, 0, 4};
				if (sFrame == 4)
				{
					h_bEffec(j0_BEPos[tmp[Hdirec] + Hdirec][0], j0_BEPos[tmp[Hdirec] + Hdirec][1], 33, 42,
							Hdirec + tmp[Hdirec]);
				}
				break;
			}
			case 2:
			{
				byte[][] arrSkill_2 = {
						{12, 12, 12, 13, 13, 13},
						{22, 22, 22, 23, 23, 23},
						{16, 16, 16, 17, 17, 17},
						{18, 18, 18, 19, 19, 19}};
				if (sFrame > 2)
				{
					// The effect moves 20 px per frame. In direction 0, sFrame 3 gives y 20 and
					// sFrame 5 gives y 60. In direction 1, sFrame 3 gives y -(3 - 1) * 20 = -40.
					int[][] tmp2_0 = {
							{0, (sFrame - 2) * 20},
							{0, -(sFrame - 1) * 20},
							{(sFrame - 2) * 20, 5},
							{-(sFrame - 2) * 20, 5}};
					s_Effec(1, 33, tmp2_0[Hdirec][0], tmp2_0[Hdirec][1], 38, 39, Hdirec);
				}
				s_hero(arrSkill_2[Hdirec][sFrame]);
				if (sFrame < 3)
				{
					int[][] tmp2_1 = {{18, 52}, {24, 51}, {7, 40}, {27, 41}};
					s_Effec(0, 4, tmp2_1[Hdirec][0], tmp2_1[Hdirec][1], 36, 33, sFrame);
				}
				break;
			}
			case 3:
			{
				byte[][] arrSkill_3 = {
						{18, 22, 24, 20, 21, 21},
						{24, 20, 18, 22, 23, 23},
						{20, 18, 22, 17, 16, 16},
						{22, 24, 13, 18, 19, 19}};
				// effects drawn behind the hero
				if (sFrame > 3)
				{
					switch (Hdirec)
					{
						case 0:
							if (sFrame == 4)
							{
								s_Effec(3, 4, 24, 36, 40, 32, 0);
							}
							else
							{
								s_Effec(3, 4, -3, 31, 40, 32, 1);
							}
							break;
						case 2:
							if (sFrame == 5)
							{
								s_Effec(3, 4, 32, 28, 40, 32, 5);
							}
							break;
						default:
							break;
					}
				}
				s_hero(arrSkill_3[Hdirec][sFrame]);
				if (sFrame < 4)
				{
					s_Effec(2, 33, 0, 0, 60, 34, sFrame);
				}
				// effects drawn in front of the hero
				if (sFrame > 3)
				{
					switch (Hdirec)
					{
						case 1:
							if (sFrame == 4)
							{
								s_Effec(3, 4, 0, 45, 40, 32, 2);
							}
							else
							{
								s_Effec(3, 4, 19, 23, 40, 32, 3);
							}
							break;
						case 2:
							if (sFrame == 4)
							{
								s_Effec(3, 4, 33, 21, 40, 32, 4);
							}
							break;
						case 3:
							if (sFrame == 4)
							{
								s_Effec(3, 4, 5, 42, 40, 32, 6);
							}
							else
							{
								s_Effec(3, 4, 14, 33, 40, 32, 7);
							}
							break;
						default:
							break;
					}
				}
				break;
			}
			case 4:
			{
				byte[][] arrSkill_4 = {
						{20, 13, 20, 21, 24, 21, 18, 21, 20, 12, 21, 13, 28, 28, 28, 20, 21},
						{14, 15, 22, 21, 24, 15, 18, 21, 14, 15, 16, 15, 29, 29, 29, 22, 23},
						{16, 17, 25, 16, 24, 16, 21, 24, 17, 16, 25, 24, 30, 30, 30, 16, 17},
						{27, 26, 27, 26, 19, 13, 18, 19, 26, 27, 19, 26, 31, 31, 31, 18, 19}};
				// These three tables have 12 columns, covering sFrame 0-11 only. Frames 12-15 draw
				// no effect and frame 16 uses fixed values, so the hero table has 17 columns while
				// these have 12.
				byte[][] arrEffeImg_Num = {
						{0, 1, 2, 0, 10, 3, 2, 0, 2, 10, 3, 4},
						{0, 1, 7, 0, 10, 11, 9, 0, 6, 2, 11, 6},
						{4, 10, 5, 2, 6, 10, 4, 0, 6, 10, 4, 6},
						{7, 11, 8, 3, 1, 7, 3, 9, 3, 7, 9, 3}};
				byte[][] arrEffeImg_X = {
						{20, 15, 29, 19, 15, 11, 26, 17, 29, 16, 6, 25},
						{23, 16, 22, 20, 14, 10, 22, 21, 25, 22, 13, 25},
						{27, 23, 32, 22, 28, 15, 28, 20, 22, 15, 27, 23},
						{12, 12, 3, 10, 14, 18, 9, 22, 11, 15, 17, 11}};
				byte[][] arrEffeImg_Y = {
						{42, 36, 36, 42, 44, 45, 39, 41, 37, 46, 43, 33},
						{42, 32, 36, 41, 47, 35, 36, 42, 36, 35, 37, 30},
						{39, 45, 31, 44, 33, 53, 38, 47, 31, 53, 35, 33},
						{31, 40, 33, 49, 34, 33, 45, 28, 47, 37, 27, 48}};
				switch (Hdirec)
				{
					case 0:
						if (sFrame < 12)
						{
							s_Effec(4, 4, arrEffeImg_X[Hdirec][sFrame], arrEffeImg_Y[Hdirec][sFrame], 47, 40,
									arrEffeImg_Num[Hdirec][sFrame]);
						}
						else if (sFrame == 16)
						{
							s_Effec(4, 4, 14, 35, 47, 40, 7);
						}
						break;
					case 1:
					case 2:
					case 3:
						// translucent afterimage behind the hero
						if (sFrame >= 12)
						{
							// Alpha is restored to 255 right after the afterimage so the hero and
							// later draws stay opaque. The afterimage is shifted 10 px: up for
							// direction 1, right for 2, left for 3, and down for 0 (drawn in
							// front).
							g.setAlpha(120);
							if (Hdirec == 1)
							{
								clipPaint(heroImg, 33, HposX, HposY - 10, 30, 36, arrSkill_4[Hdirec][sFrame]);
							}
							else if (Hdirec == 2)
							{
								clipPaint(heroImg, 33, HposX + 10, HposY, 30, 36, arrSkill_4[Hdirec][sFrame]);
							}
							else if (Hdirec == 3)
							{
								clipPaint(heroImg, 33, HposX - 10, HposY, 30, 36, arrSkill_4[Hdirec][sFrame]);
							}
							g.setAlpha(255);
						}
						break;
					default:
						break;
				}
				s_hero(arrSkill_4[Hdirec][sFrame]);
				switch (Hdirec)
				{
					case 0:
						// translucent afterimage in front of the hero
						if (sFrame >= 12)
						{
							g.setAlpha(120);
							clipPaint(heroImg, 33, HposX, HposY + 10, 30, 36, arrSkill_4[Hdirec][sFrame]);
							g.setAlpha(255);
						}
						break;
					case 1:
					case 2:
					case 3:
						if (sFrame < 12)
						{
							s_Effec(4, 4, arrEffeImg_X[Hdirec][sFrame], arrEffeImg_Y[Hdirec][sFrame], 47, 40,
									arrEffeImg_Num[Hdirec][sFrame]);
						}
						else if (sFrame == 16)
						{
							if (Hdirec == 1)
							{
								s_Effec(4, 4, 22, 30, 47, 40, 9);
							}
							else if (Hdirec == 2)
							{
								s_Effec(4, 4, 32, 27, 47, 40, 6);
							}
							else if (Hdirec == 3)
							{
								s_Effec(4, 4, 15, 27, 47, 40, 9);
							}
						}
						break;
					default:
						break;
				}
				break;
			}
			case 5:
			{
				byte[][] arrSkill_5 = {
						{20, 20, 20, 21, 21},
						{22, 22, 22, 23, 23},
						{24, 24, 24, 25, 25},
						{26, 26, 26, 27, 27}};
				s_job(sFrame, Hdirec, arrSkill_5[Hdirec][sFrame]);
				break;
			}
			case 6:
			{
				byte[][] arrSkill_7 = {
						{20, 20, 20, 12, 13, 28, 28, 28, 28, 28, 28},
						{22, 22, 22, 14, 15, 29, 29, 29, 29, 29, 29},
						{24, 24, 24, 16, 17, 30, 30, 30, 30, 30, 30},
						{26, 26, 26, 18, 19, 31, 31, 31, 31, 31, 31}};
				s_hero(arrSkill_7[Hdirec][sFrame]);
				// The three-frame effect plays three times over sFrame 0-8, for example sFrame 7
				// -> frame 1. sFrame 9-10 draw no effect.
				if (sFrame < 3)
				{
					s_Effec(0, 3, 0, 18, 59, 49, sFrame);
				}
				else if (sFrame < 6)
				{
					s_Effec(0, 3, 0, 18, 59, 49, sFrame - 3);
				}
				else if (sFrame < 9)
				{
					s_Effec(0, 3, 0, 18, 59, 49, sFrame - 6);
				}
				break;
			}
			case 7:
			{
				byte[][] arrSkill_6 = {
						{20, 20, 20, 20, 21, 20, 21},
						{22, 22, 22, 22, 23, 22, 23},
						{24, 24, 24, 24, 25, 24, 25},
						{26, 26, 26, 26, 27, 26, 27}};
				s_job(sFrame, Hdirec, arrSkill_6[Hdirec][sFrame]);
				break;
			}
			case 8:
			{
				byte[][] arrSkill_8 = {
						{20, 20, 20, 12, 13, 28, 28, 28, 28, 28, 28},
						{22, 22, 22, 14, 15, 29, 29, 29, 29, 29, 29},
						{24, 24, 24, 16, 17, 30, 30, 30, 30, 30, 30},
						{26, 26, 26, 18, 19, 31, 31, 31, 31, 31, 31}};
				// Maps sFrame 4-10 to effect frames 0, 1, 2, 0, 1, 2, 3. sFrame 3 draws no effect.
				// The copy behind the hero and the three in front use the same frame.
				int[] tmp8_0 = {0, 1, 2, 0, 1, 2, 3};
				int[][] tmp8_1 = {{39, 34}, {18, 18}, {-11, 34}};
				if (sFrame >= 4 && sFrame < 11)
				{
					s_Effec(4, 4, 18, 49, 40, 30, tmp8_0[sFrame - 4]);
				}
				s_hero(arrSkill_8[Hdirec][sFrame]);
				if (sFrame < 3)
				{
					s_Effec(0, 3, 0, 18, 59, 49, sFrame);
				}
				else if (sFrame >= 4 && sFrame < 11)
				{
					for (int i = 0; i < 3; i++)
					{
						s_Effec(4, 4, tmp8_1[i][0], tmp8_1[i][1], 40, 30, tmp8_0[sFrame - 4]);
					}
				}
				break;
			}
			case 9:
			{
				byte[][] arrSkill_9 = {
						{20, 20, 20, 20, 20, 20, 21, 21},
						{22, 22, 22, 22, 22, 22, 23, 23},
						{25, 25, 25, 25, 25, 25, 25, 25},
						{26, 26, 26, 26, 26, 26, 27, 27}};
				// Shared by all directions and covers sFrame 0-5. Only the X/Y tables differ per
				// direction.
				byte[] arrEffeImg_Num_9 = {0, 1, 2, 0, 1, 2};
				byte[][] arrEffeImg_X_9 = {
						{45, 34, 28, 30, 30, 30},
						{41, 36, 31, 17, 26, 30},
						{33, 38, 40, 20, 33, 40},
						{27, 24, 18, 33, 24, 17}};
				byte[][] arrEffeImg_Y_9 = {
						{57, 58, 61, 42, 48, 59},
						{48, 43, 40, 39, 38, 38},
						{58, 52, 47, 47, 47, 47},
						{61, 57, 51, 50, 50, 50}};
				switch (Hdirec)
				{
					case 0:
						if (sFrame < 6)
						{
							s_Effec(0, 4, arrEffeImg_X_9[Hdirec][sFrame], arrEffeImg_Y_9[Hdirec][sFrame], 59, 49,
									arrEffeImg_Num_9[sFrame]);
						}
						break;
					default:
						break;
				}
				s_hero(arrSkill_9[Hdirec][sFrame]);
				switch (Hdirec)
				{
					case 1:
					case 2:
					case 3:
						if (sFrame < 6)
						{
							s_Effec(0, 4, arrEffeImg_X_9[Hdirec][sFrame], arrEffeImg_Y_9[Hdirec][sFrame], 59, 49,
									arrEffeImg_Num_9[sFrame]);
						}
						break;
					default:
						break;
				}
				break;
			}
			case 10:
			{
				byte[][] arrSkill_10 = {
						{12, 12, 12, 12, 31, 29, 30, 21},
						{14, 14, 14, 14, 30, 28, 31, 23},
						{16, 16, 16, 16, 28, 31, 29, 25},
						{18, 18, 18, 18, 29, 30, 28, 27}};
				s_hero(arrSkill_10[Hdirec][sFrame]);
				job2_s(sFrame, Hdirec);
				if (sFrame > 3)
				{
					s_Effec(1, 33, 0, 4, 22, 40, sFrame - 4);
				}
				break;
			}
			case 11:
			{
				byte[][] arrSkill_11 = {
						{12, 12, 12, 12, 20, 21, 21, 21, 21, 21},
						{14, 14, 14, 14, 22, 23, 23, 23, 23, 23},
						{16, 16, 16, 16, 24, 25, 25, 25, 25, 25},
						{18, 18, 18, 18, 26, 27, 27, 27, 27, 27}};
				// Each rateSkill starts one frame later than the previous group, and its last
				// argument counts frames since its own start. Direction 1 repeats direction 0 with
				// y negated and direction 3 repeats direction 2 with x negated, so edit them in
				// pairs.
				switch (Hdirec)
				{
					case 0:
						if (sFrame > 3)
						{
							rateSkill(15, 15, sFrame - 4);
						}
						if (sFrame > 4)
						{
							rateSkill(8, 25, sFrame - 5);
							rateSkill(-12, 20, sFrame - 5);
						}
						if (sFrame > 5)
						{
							rateSkill(13, 40, sFrame - 6);
						}
						if (sFrame > 6)
						{
							rateSkill(0, 55, sFrame - 7);
							rateSkill(-18, 38, sFrame - 47);
						}
						if (sFrame > 7)
						{
							rateSkill(10, 30, sFrame - 8);
							rateSkill(-8, 10, sFrame - 8);
						}
						break;
					default:
						break;
				}
				s_hero(arrSkill_11[Hdirec][sFrame]);
				job2_s(sFrame, Hdirec);
				switch (Hdirec)
				{
					case 1:
						if (sFrame > 3)
						{
							rateSkill(15, -15, sFrame - 4);
						}
						if (sFrame > 4)
						{
							rateSkill(8, -25, sFrame - 5);
							rateSkill(-12, -20, sFrame - 5);
						}
						if (sFrame > 5)
						{
							rateSkill(13, -40, sFrame - 6);
						}
						if (sFrame > 6)
						{
							rateSkill(0, -55, sFrame - 7);
							rateSkill(-18, -38, sFrame - 47);
						}
						if (sFrame > 7)
						{
							rateSkill(10, -30, sFrame - 8);
							rateSkill(-8, -10, sFrame - 8);
						}
						break;
					case 2:
						if (sFrame > 3)
						{
							rateSkill(20, 5, sFrame - 4);
						}
						if (sFrame > 4)
						{
							rateSkill(29, 12, sFrame - 5);
							rateSkill(38, -13, sFrame - 5);
						}
						if (sFrame > 5)
						{
							rateSkill(30, -15, sFrame - 6);
						}
						if (sFrame > 6)
						{
							rateSkill(48, -12, sFrame - 7);
							rateSkill(22, 5, sFrame - 7);
						}
						if (sFrame > 7)
						{
							rateSkill(65, 13, sFrame - 8);
							rateSkill(55, -10, sFrame - 8);
						}
						break;
					case 3:
						if (sFrame > 3)
						{
							rateSkill(-20, 5, sFrame - 4);
						}
						if (sFrame > 4)
						{
							rateSkill(-29, 12, sFrame - 5);
							rateSkill(-38, -13, sFrame - 5);
						}
						if (sFrame > 5)
						{
							rateSkill(-30, -15, sFrame - 6);
						}
						if (sFrame > 6)
						{
							rateSkill(-48, -12, sFrame - 7);
							rateSkill(-22, 5, sFrame - 7);
						}
						if (sFrame > 7)
						{
							rateSkill(-65, 13, sFrame - 8);
							rateSkill(-55, -10, sFrame - 8);
						}
						break;
					default:
						break;
				}
				break;
			}
			case 12:
			{
				byte[][] arrSkill_12 = {
						{12, 13, 28, 28, 28, 28, 28, 28, 28, 28, 28},
						{14, 15, 29, 29, 29, 29, 29, 29, 29, 29, 29},
						{16, 17, 30, 30, 30, 30, 30, 30, 30, 30, 30},
						{18, 19, 31, 31, 31, 31, 31, 31, 31, 31, 31}};
				s_hero(arrSkill_12[Hdirec][sFrame]);
				// tmp12_0 and arrEffeImg_Num_12 hold 9 entries, covering sFrame 2-10, which is the
				// last column of arrSkill_12.
				if (sFrame > 1 && sFrame <= 10)
				{
					int[] tmp12_0 = {0, 1, 2, 3, 0, 1, 2, 3, 3};
					int[][] tmp12_1 = {{29, 44}, {6, 38}, {29, 45}, {3, 45}};
					s_Effec(0, 4, tmp12_1[Hdirec][0], tmp12_1[Hdirec][1], 37, 37, tmp12_0[sFrame - 2]);
				}
				if (sFrame > 1)
				{
					byte[] arrEffeImg_Num_12 = {0, 1, 2, 0, 1, 2, 0, 1, 2};
					// y offset chosen by effect frame: frame 0 -> 13, 1 -> 5, 2 -> 3. For example,
					// sFrame 6 gives index 4, which is frame 1 and y 5.
					int[] tmp12_2 = {13, 5, 3};
					s_Effec(3, 33, 0, tmp12_2[arrEffeImg_Num_12[sFrame - 2]], 22, 35, arrEffeImg_Num_12[sFrame - 2]);
				}
				break;
			}
			case 13:
			{
				byte[][] arrSkill_13 = {
						{12, 12, 12, 12, 20, 21, 12, 13, 13, 13, 13, 13, 13, 13, 13, 13},
						{14, 14, 14, 14, 22, 23, 14, 15, 15, 15, 15, 15, 15, 15, 15, 15},
						{16, 16, 16, 16, 24, 25, 16, 17, 17, 17, 17, 17, 17, 17, 17, 17},
						{18, 18, 18, 18, 26, 27, 18, 19, 19, 19, 19, 19, 19, 19, 19, 19}};
				// From sFrame 6 on, a static image is drawn 28 px left and 26 px up from the hero
				// position, behind everything below. arrSkill_13 rows hold 16 frames, so sFrame
				// must be 0-15.
				if (sFrame > 5)
				{
					g.drawImage(skillEffectImg[4], HposX - 28, HposY - 26, 4);
				}
				if (sFrame > 9)
				{
					// Staggered like the meteors: each hellSkill call counts its own frames from
					// the frame it first appears.
					hellSkill(0, 25, sFrame - 10);
				}
				if (sFrame > 10)
				{
					hellSkill(30, 8, sFrame - 11);
				}
				if (sFrame > 12)
				{
					hellSkill(0, 25, sFrame - 13);
				}
				if (sFrame > 13)
				{
					hellSkill(30, 8, sFrame - 14);
				}
				s_hero(arrSkill_13[Hdirec][sFrame]);
				job2_s(sFrame, Hdirec);
				if (sFrame > 7)
				{
					hellSkill(30, 8, sFrame - 8);
					hellSkill(-29, 8, sFrame - 8);
				}
				if (sFrame > 8)
				{
					hellSkill(16, -21, sFrame - 9);
				}
				if (sFrame > 9)
				{
					hellSkill(-15, -21, sFrame - 9);
				}
				if (sFrame > 10)
				{
					hellSkill(-29, -8, sFrame - 11);
				}
				if (sFrame > 11)
				{
					hellSkill(16, -21, sFrame - 12);
				}
				if (sFrame > 12)
				{
					hellSkill(-15, -21, sFrame - 13);
				}
				if (sFrame > 13)
				{
					hellSkill(16, -21, sFrame - 14);
					hellSkill(-29, -8, sFrame - 14);
				}
				break;
			}
			case 14:
			{
				byte[][] arrSkill_14 = {
						{12, 12, 12, 12, 20, 21, 12, 13, 13, 13, 13, 13, 13, 13},
						{14, 14, 14, 14, 22, 23, 14, 15, 15, 15, 15, 15, 15, 15},
						{16, 16, 16, 16, 24, 25, 16, 17, 17, 17, 17, 17, 17, 17},
						{18, 18, 18, 18, 26, 27, 18, 19, 19, 19, 19, 19, 19, 19}};
				// arrSkill_14 rows hold 14 frames (sFrame 0-13). The s_Effec below plays effect
				// frames 0-3 on sFrame 8-11.
				int[][] tmp14_1 = {{16, 21}, {16, 22}, {22, 19}, {10, 19}};
				// Meteors drawn here lie behind the hero and those after s_hero lie in front. The
				// last argument is the frames elapsed since that meteor's start.
				if (sFrame > 5)
				{
					meteoSkill(65, 55, sFrame - 6);
				}
				if (sFrame > 6)
				{
					meteoSkill(53, 0, sFrame - 7);
					meteoSkill(-58, 75, sFrame - 7);
				}
				if (sFrame > 7)
				{
					meteoSkill(-24, 40, sFrame - 8);
					meteoSkill(130, 0, sFrame - 8);
					meteoSkill(-140, -80, sFrame - 6);
				}
				if (sFrame > 8)
				{
					meteoSkill(89, 110, sFrame - 9);
					meteoSkill(-55, 30, sFrame - 9);
					meteoSkill(160, -60, sFrame - 6);
				}
				if (sFrame > 9)
				{
					meteoSkill(-19, 80, sFrame - 10);
					meteoSkill(53, 76, sFrame - 10);
					meteoSkill(-75, -105, sFrame - 10);
					meteoSkill(-120, 80, sFrame - 6);
				}
				s_hero(arrSkill_14[Hdirec][sFrame]);
				job2_s(sFrame, Hdirec);
				if (sFrame > 7 && sFrame < 12)
				{
					s_Effec(0, 4, tmp14_1[Hdirec][0], tmp14_1[Hdirec][1], 37, 37, sFrame - 8);
				}
				if (sFrame > 5)
				{
					meteoSkill(-94, -115, sFrame - 6);
					meteoSkill(69, -98, sFrame - 6);
				}
				if (sFrame > 6)
				{
					meteoSkill(-42, -20, sFrame - 7);
					meteoSkill(35, -47, sFrame - 7);
				}
				if (sFrame > 7)
				{
					meteoSkill(-94, -28, sFrame - 8);
					meteoSkill(150, 70, sFrame - 8);
				}
				if (sFrame > 8)
				{
					meteoSkill(-92, -110, sFrame - 9);
					meteoSkill(75, -98, sFrame - 9);
					meteoSkill(-150, 80, sFrame - 9);
					meteoSkill(150, 100, sFrame - 6);
				}
				if (sFrame > 9)
				{
					meteoSkill(-42, -20, sFrame - 10);
					meteoSkill(30, 0, sFrame - 10);
					meteoSkill(-69, -95, sFrame - 10);
				}
				break;
			}
			default:
				break;
		}
	}
}
