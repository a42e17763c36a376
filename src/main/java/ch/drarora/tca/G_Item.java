/*
 * Describes one item from its number alone. The constructor derives a category from number ranges,
 * fills the base option value and shop price from a fixed table, and loads name and explanation
 * text through StringLoader. getAddtionalInfo turns an item's nonzero option slots into labelled
 * text lines, raising slot 0 by a per-level bonus that itemLvPlus compounds from itemLevel. All
 * fields are public and nothing links them after construction, so changing itemNum later does not
 * update itemType, price or text.
 */
package ch.drarora.tca;

import ch.drarora.tca.wraper.StringLoader;

public class G_Item {
	
	public int itemNum = 0;
	public byte itemType = 0;
	public byte wear_equipment = 0;
	public byte itemLevel = 0;
	public String name = null;
	public String explain = null;
	public int buyPrice = 0;
	/**
	 * Five slots, but the constructor only fills option[0]; slots 1..4 stay 0 unless other code
	 * sets them, and getAddtionalInfo skips zero slots.
	 */
	public int[] option = new int[5];

	public G_Item(int Num) {

		// itemType below follows from the number range; e.g. 30 passes < 31 and gets type 1, 50
		// gets type 5, 53 gets type 6 and 150 gets type 10.
		itemNum = Num;

		// the item category follows from the range of the item number
		if (itemNum < 25)
			itemType = 0;
		else if (itemNum < 31)
			itemType = 1;
		else if (itemNum < 37)
			itemType = 2;
		else if (itemNum < 43)
			itemType = 3;
		else if (itemNum < 49)
			itemType = 4;
		else if (itemNum < 52)
			itemType = 5;
		else if (itemNum < 100)
			itemType = 6;
		else if (itemNum < 110)
			itemType = 7;
		else if (itemNum < 120)
			itemType = 8;
		else if (itemNum < 130)
			itemType = 9;
		else
			itemType = 10;

		// Numbers with no case (0, 55..99, 116..119, 122..129, 131, 134, 136, 142 and up) keep
		// option[0] and buyPrice at 0. Cases 106, 110..115 and 120 and above set a price only, so
		// their option[0] stays 0.
		switch (itemNum) {
			case 1:
				option[0] = 7;
				buyPrice = 300;
				break;
			case 2:
				option[0] = 19;
				buyPrice = 790;
				break;
			case 3:
				option[0] = 29;
				buyPrice = 3000;
				break;
			case 4:
				option[0] = 40;
				buyPrice = 8580;
				break;
			case 5:
				option[0] = 60;
				buyPrice = 20000;
				break;
			case 6:
				option[0] = 90;
				buyPrice = 26670;
				break;
			case 7:
				option[0] = 110;
				buyPrice = 0;
				break;
			case 8:
				option[0] = 120;
				buyPrice = 33335;
				break;
			case 9:
				option[0] = 7;
				buyPrice = 300;
				break;
			case 10:
				option[0] = 21;
				buyPrice = 790;
				break;
			case 11:
				option[0] = 33;
				buyPrice = 3000;
				break;
			case 12:
				option[0] = 46;
				buyPrice = 8580;
				break;
			case 13:
				option[0] = 60;
				buyPrice = 20000;
				break;
			case 14:
				option[0] = 80;
				buyPrice = 26670;
				break;
			case 15:
				option[0] = 98;
				buyPrice = 0;
				break;
			case 16:
				option[0] = 105;
				buyPrice = 33335;
				break;
			case 17:
				option[0] = 7;
				buyPrice = 300;
				break;
			case 18:
				option[0] = 20;
				buyPrice = 790;
				break;
			case 19:
				option[0] = 31;
				buyPrice = 3000;
				break;
			case 20:
				option[0] = 43;
				buyPrice = 8580;
				break;
			case 21:
				option[0] = 57;
				buyPrice = 20000;
				break;
			case 22:
				option[0] = 75;
				buyPrice = 26670;
				break;
			case 23:
				option[0] = 92;
				buyPrice = 0;
				break;
			case 24:
				option[0] = 98;
				buyPrice = 33335;
				break;
			case 25:
				option[0] = 2;
				buyPrice = 250;
				break;
			case 26:
				option[0] = 5;
				buyPrice = 3000;
				break;
			case 27:
				option[0] = 8;
				buyPrice = 7500;
				break;
			case 28:
				option[0] = 12;
				buyPrice = 12000;
				break;
			case 29:
				option[0] = 16;
				buyPrice = 18000;
				break;
			case 30:
				option[0] = 20;
				buyPrice = 23004;
				break;
			case 31:
				option[0] = 2;
				buyPrice = 250;
				break;
			case 32:
				option[0] = 6;
				buyPrice = 3000;
				break;
			case 33:
				option[0] = 10;
				buyPrice = 7500;
				break;
			case 34:
				option[0] = 14;
				buyPrice = 13000;
				break;
			case 35:
				option[0] = 18;
				buyPrice = 19000;
				break;
			case 36:
				option[0] = 23;
				buyPrice = 24000;
				break;
			case 37:
				option[0] = 3;
				buyPrice = 268;
				break;
			case 38:
				option[0] = 8;
				buyPrice = 3334;
				break;
			case 39:
				option[0] = 13;
				buyPrice = 8000;
				break;
			case 40:
				option[0] = 18;
				buyPrice = 13334;
				break;
			case 41:
				option[0] = 23;
				buyPrice = 20000;
				break;
			case 42:
				option[0] = 28;
				buyPrice = 26667;
				break;
			case 43:
				option[0] = 2;
				buyPrice = 200;
				break;
			case 44:
				option[0] = 5;
				buyPrice = 2700;
				break;
			case 45:
				option[0] = 8;
				buyPrice = 7000;
				break;
			case 46:
				option[0] = 12;
				buyPrice = 11500;
				break;
			case 47:
				option[0] = 16;
				buyPrice = 17000;
				break;
			case 48:
				option[0] = 20;
				buyPrice = 22000;
				break;
			case 49:
				option[0] = 1;
				buyPrice = 20000;
				break;
			case 50:
				option[0] = 2;
				buyPrice = 20000;
				break;
			case 51:
				option[0] = 3;
				buyPrice = 20000;
				break;
			case 52:
				option[0] = 1;
				buyPrice = 20000;
				break;
			case 53:
				option[0] = 2;
				buyPrice = 20000;
				break;
			case 54:
				option[0] = 3;
				buyPrice = 20000;
				break;
			case 100:
				option[0] = 50;
				buyPrice = 50;
				break;
			case 101:
				option[0] = 50;
				buyPrice = 100;
				break;
			case 102:
				option[0] = 120;
				buyPrice = 200;
				break;
			case 103:
				option[0] = 120;
				buyPrice = 400;
				break;
			case 104:
				option[0] = 300;
				buyPrice = 800;
				break;
			case 105:
				option[0] = 250;
				buyPrice = 1500;
				break;
			case 106:
				buyPrice = 80;
				break;
			case 107:
				option[0] = 40;
				buyPrice = 250;
				break;
			case 108:
				option[0] = 100;
				buyPrice = 800;
				break;
			case 109:
				option[0] = 230;
				buyPrice = 2800;
				break;
			case 110:
				buyPrice = 250;
				break;
			case 111:
				buyPrice = 3000;
				break;
			case 112:
				buyPrice = 3000;
				break;
			case 113:
				buyPrice = 3000;
				break;
			case 114:
				buyPrice = 3000;
				break;
			case 115:
				buyPrice = 3000;
				break;
			case 120:
				buyPrice = 12000;
				break;
			case 121:
				buyPrice = 7000;
				break;
			case 130:
				buyPrice = 500;
				break;
			case 132:
				buyPrice = 500;
				break;
			case 133:
				buyPrice = 500;
				break;
			case 135:
				buyPrice = 500;
				break;
			case 137:
				buyPrice = 700;
				break;
			case 138:
				buyPrice = 700;
				break;
			case 139:
				buyPrice = 700;
				break;
			case 140:
				buyPrice = 700;
				break;
			case 141:
				buyPrice = 700;
				break;
			default:
				break;
		}
		// For itemNum 0 or below, the text lookup is skipped and name and explain stay null.
		if (itemNum > 0) {
			name = StringLoader.getItemName(itemNum);
			explain = StringLoader.getItemExplain(itemNum);
		}

	}

	/** Returns the explanation text without its last character */
	public String getExplain() {

		String copyed = "";

		// The bound length - 1 stops one short of the end, so an explain of length 0 or 1 yields
		// "".
		for (int i = 0; i < explain.length() - 1; i++) {
			copyed += explain.charAt(i);

		}

		return copyed;

	}

	/**
	 * Builds the option text for an item. Each nonzero slot i becomes one line "label value\n",
	 * where the label index is showOptionArr[row][i], with row 0 for itemType 0 and row 1 for
	 * types 1..4. Other types produce no option lines. Slot 0 shows its base value plus the level
	 * bonus. One extra label is then appended, without a trailing newline, for items 151, 159 and
	 * 160 or for items 7, 15 and 23.
	 */
	public static String getAddtionalInfo(G_Item _item) {

		// option label indices: row 0 for itemType 0, row 1 for itemType 1..4
		byte showOptionArr[][] = {{0, 2, 4, 7, 8}, {1, 3, 9, 5, 6}};

		// Labels 0..9 are fetched anew on every call; 10 and 11 are fetched only for the special
		// item numbers below.
		String option[] = {StringLoader.getItemOption(0),
				StringLoader.getItemOption(1),
				StringLoader.getItemOption(2),
				StringLoader.getItemOption(3),
				StringLoader.getItemOption(4),
				StringLoader.getItemOption(5),
				StringLoader.getItemOption(6),
				StringLoader.getItemOption(7),
				StringLoader.getItemOption(8),
				StringLoader.getItemOption(9)
		};
		String result = "";

		for (int i = 0; i < 5; i++) {
			if (_item.option[i] != 0) {
				if (_item.itemType == 0) {
					if (i == 0) {
						// Example: item 4 (type 0, option[0] 40) at level 2 gets bonus 3 + 3 = 6
						// and shows label 0 with value 46.
						result += option[showOptionArr[0][i]] + " " + (_item.option[i] + itemLvPlus(_item.option[i], _item.itemLevel)) + "\n";
					} else {
						result += option[showOptionArr[0][i]] + " " + _item.option[i] + "\n";
					}
				} else if (_item.itemType > 0 && _item.itemType < 5) {
					if (i == 0) {
						// Example: item 30 (type 1, option[0] 20) at level 3 gets steps 2, 2, 2
						// and shows label 1 with value 26.
						result += option[showOptionArr[1][i]] + " " + (_item.option[i] + itemLvPlus(_item.option[i], _item.itemLevel)) + "\n";
					} else {
						result += option[showOptionArr[1][i]] + " " + _item.option[i] + "\n";
					}
				}
			}
		}

		// Items 7, 15 and 23 are the ones with buyPrice 0 in the constructor table.
		if (_item.itemNum == 159 || _item.itemNum == 160 || _item.itemNum == 151) {
			result += StringLoader.getItemOption(10);
		} else if (_item.itemNum == 7 || _item.itemNum == 15 || _item.itemNum == 23) {
			result += StringLoader.getItemOption(11);
		}


		return result;

	}

	/** Bonus added to the base option value for each item level */
	private static int itemLvPlus(int num, int lv) {

		int re = 0;

		// The bonus compounds because each level's step is taken from the value already raised by
		// earlier levels. Example: num 60, lv 2 gives step 4 (num 64), then 64/20 + 1 = 4, so the
		// result is 8. A level of 0 or below returns 0.
		for (int i = 0; i < lv; i++) {
			int sum = (num / 20) + 1;
			re += sum;
			num += sum;
		}

		return re;

	}

}
