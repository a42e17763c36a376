/*
 * Looks up string resources through Resources stored by initialize, which must run first. Item
 * strings are found by a built name such as item_name_3 and come back null when missing or when
 * not initialized, while direct id and intro lookups call Resources with no such check.
 */
package ch.drarora.tca.wraper;

import android.content.Context;
import android.content.res.Resources;
import android.util.Log;

import ch.android.tca.world.R;

public class StringLoader {

	private static Resources res;

	public static void initialize(final Context _context) {
		res = _context.getResources();
	}

	public static String getString(final int _id) {
		return res.getString(_id);
	}

	public static String getItemName(final int _num) {
		return getItemString(new StringBuilder().append("item_name_")
				.append(_num).toString());
	}

	public static String getItemExplain(final int _num) {
		return getItemString(new StringBuilder().append("item_explain_")
				.append(_num).toString());
	}

	public static String getItemOption(final int _num) {
		return getItemString(new StringBuilder().append("item_option_")
				.append(_num).toString());
	}

	private static String getItemString(final String _name) {
		String s = null;

		if (res != null) {
			final int id = res.getIdentifier(_name, "string",
					"ch.android.tca.world");

			// getIdentifier returns 0 for an unknown name, which is logged and leaves the result
			// null.
			if (id != 0) {
				s = res.getString(id);
			} else {
				Log.e("TCA", new StringBuilder()
						.append("ItemStringLoader.getItemString : name : ")
						.append(_name).toString());
			}
		} else {
			Log.e("TCA", "ItemStringLoader is not initialized!!!");
		}

		return s;
	}

	public static String getIntroString(final int _job) {
		String s;

		// Job 0 and 1 pick their own intro; any other value, including negatives, gets intro_2.
		switch (_job) {
		case 0:
			s = res.getString(R.string.intro_0);
			break;

		case 1:
			s = res.getString(R.string.intro_1);
			break;

		default:
			s = res.getString(R.string.intro_2);
			break;
		}

		return s;
	}

}
