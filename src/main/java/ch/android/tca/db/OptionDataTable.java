/*
 * Stores four integer settings in the option_data table, one row per id from 0 to 3; the public
 * first-to-fourth accessors fix which id each setting uses. Writes upsert the row, and reads never
 * report an absent value because they fill gaps through the same write path. The table is created
 * if absent when the object is constructed, and its contents are then logged.
 */
package ch.android.tca.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

class OptionDataTable {

    public static final String KEY_ID = "_id";
    public static final String KEY_DATA = "data";

    private static final String DATABASE_TABLE_NAME = "option_data";
    private static final String CREATE_TABLE =
        "CREATE TABLE IF NOT EXISTS " + DATABASE_TABLE_NAME +
        "(_id " + DBAdapter.TYPE_INT + ", " + KEY_DATA + " " + DBAdapter.TYPE_INT + ")";

	/**
	 * These ids match the ones the accessors below use, from BGM at 0 through ANTIALIASING at 3.
	 */
	public static final int BGM = 0;
	public static final int SOUND_EFFECT = 1;
	public static final int VIBRATOR = 2;
	public static final int ANTIALIASING = 3;
	
    private final SQLiteDatabase m_db;

    public OptionDataTable( SQLiteDatabase db_ ) {
        m_db = db_;
	    m_db.execSQL( CREATE_TABLE );
	    init( );
	}

	
    private void init( )
    {
        printTable();
    }

    /**
     * Deletes every row; the next read of each option then recreates that option with 1.
     */
    public void allClear(){
    	m_db.delete(DATABASE_TABLE_NAME, null, null);
    }
    
    public void printTable()
    {
        Cursor c = m_db.query(DATABASE_TABLE_NAME, null, null, null, null, null, null);
        Log.d("DB", "Check Table");
		Log.d("DB", "id\tdata");
        for(int i = 0; i<c.getCount(); i++){	
        	c.moveToPosition(i);
        	int id = c.getInt(0);
        	int data = c.getInt(1);
        	Log.d("DB", id + "\t" + data);
        }

        c.close();
    }
    
    // a missing option row is created with the default value 1
    private int getValue( int _index ) {
        Cursor c = m_db.query(DATABASE_TABLE_NAME, new String[]{KEY_DATA}, KEY_ID + " = '" + _index + "'", null, null, null, null);
        int result;
        
        if (c.moveToFirst()) {
        	result = c.getInt(0);	
        	c.close();
        	return result;
       } else {
            c.close();
            // Goes through setValue, so the default row is written with the same upsert logic as
            // an explicit set.
            setValue(_index, 1);
            return 1;
        }
    }
  
    /**
     * An update is tried first; only when it matches no row is the id added and a row inserted.
     * Example: setThirdOptionData(0) on an empty table updates nothing and inserts id 2 with data
     * 0.
     */
    private boolean setValue( int _index, int _data ) {
        ContentValues cv = new ContentValues();
        cv.put(KEY_DATA, _data);
        
        if( m_db.update( DATABASE_TABLE_NAME, cv, KEY_ID + " = '" + _index + "'", null ) > 0 ) {
            Log.i("DB", "SAVE : UPDATE : " + _index + ", " + _data);
            return true;
        }else {
            cv.put(KEY_ID, _index);
            if( m_db.insert( DATABASE_TABLE_NAME, null, cv ) > -1 ) {
                Log.i("DB", "SAVE : INSERT : " + _index + ", " + _data);
                return true;
            }else {
                Log.e("DB","save failed. " + _index + ", " + _index);
                return false;
            }
        }
    }
    
    public boolean setFirstOptionData( int _data ) {
    	return setValue( 0, _data );        
    }
    
    public boolean setSecondOptionData( int _data ) {
    	return setValue( 1, _data );
    }
    
    public boolean setThirdOptionData( int _data ) {
    	return setValue( 2, _data );
    }
    
    public boolean setFourthOptionData( int _data ) {
    	return setValue( 3, _data );
    }
    
    public int getFirstOptionData( ) {
       return getValue( 0 );
    }
    
    public int getSecondOptionData( ) {
    	return getValue( 1 );
    }
    
    public int getThirdOptionData( ) {
    	return getValue( 2 );
    }
    
    public int getFourthOptionData( ) {
    	return getValue( 3 );
    }
    
}
