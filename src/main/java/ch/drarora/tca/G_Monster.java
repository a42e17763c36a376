/*
 * Mutable state of one monster: stats such as hit points, attack, defense and rewards, behaviour
 * flags, animation and timing counters, pending damage and map position. Other code reads and
 * writes the public fields directly.
 */
package ch.drarora.tca;

public class G_Monster {

	public byte mon_State = 0;
	public byte mon_direction = 0;
	public byte monster = 0;
	public byte monImgNum = 0;
	public String name = null;
	public byte level = 0;
	public byte monType = 0;
	public int max_Hp = 0;
	public int current_Hp = 0;
	public int exp = 0;
	public int money = 0;
	public int attack = 0;
	public byte skillAttack = 0;
	public int defense = 0;
	public byte evasion = 0;
	public byte moveSpeed = 0;
	public byte vision = 0;

	public boolean attackType = false;
	public boolean longAtk = false;
	public boolean unickMon = false;
	public boolean showskill6 = false;
	public boolean showMonInterFace = false;

	public byte longAtkDirection = 0;
	public byte longAtkFrame = 0;

	public boolean isLongAtk = false;
	public int longAtk_X = 0;
	public int longAtk_Y = 0;

	/**
	 * Starts at -1, like waitCount, moveCount and dmgFrame, and reSet restores -1 rather than 0.
	 */
	public byte action_Frame = -1;
	public byte monImg_Frame = 0;

	public byte monStateFrame = 0;

	public byte waitCount = -1;
	public byte waitNum = 0;
	public byte moveCount = -1;
	public byte moveNum = 0;

	public int Dmg = 0;
	public byte dmgFrame = -1;

	public int monPos_X = 0;
	public int monPos_Y = 0;

	/**
	 * Restores only the per-appearance state. Name, level, hit points, attack, defense, exp, money
	 * and the other stats are left as they are, as are isLongAtk, longAtk_X, longAtk_Y,
	 * longAtkDirection, longAtkFrame and monStateFrame.
	 */
	public void reSet() {
		mon_State = 0;
		mon_direction = 0;
		vision = 0;
		unickMon = false;
		showMonInterFace = false;
		longAtk = false;
		showskill6 = false;
		waitCount = -1;
		waitNum = 0;
		moveCount = -1;
		moveNum = 0;
		action_Frame = -1;
		monImg_Frame = 0;
		Dmg = 0;
		dmgFrame = -1;
		monPos_X = 0;
		monPos_Y = 0;
	}
}
