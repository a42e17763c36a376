package ch.android.tca.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the game's database file. The tables are created by SaveDataTable, OptionDataTable and
 * IapTable themselves, so there is nothing to create or upgrade here.
 */
class DatabaseHelper extends SQLiteOpenHelper {

	public DatabaseHelper(Context context_, String name_, int version_) {
		super(context_, name_, null, version_);
	}

	@Override
	public void onCreate(SQLiteDatabase db_) {
	}

	@Override
	public void onUpgrade(SQLiteDatabase db_, int oldVersion_, int newVersion_) {
	}
}
