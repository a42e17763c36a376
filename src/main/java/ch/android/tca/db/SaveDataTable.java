/*
 * Keeps byte-array save data in a table of integer slot ids and blob payloads. Fixed accessors
 * cover slots 0 to 3 and the indexed pair reaches any id; all of them share one upsert write and
 * one lookup read. Unlike the option table, a read of an absent slot returns null and writes
 * nothing, so callers must treat null as an empty slot.
 */
package ch.android.tca.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

class SaveDataTable {

    public static final String KEY_ID = "_id";
    public static final String KEY_DATA = "data";

    private static final String DATABASE_TABLE_NAME = "sava_data";
    private static final String CREATE_TABLE =
        "CREATE TABLE IF NOT EXISTS " + DATABASE_TABLE_NAME +
        "(_id " + DBAdapter.TYPE_INT + ", " + KEY_DATA + " " + DBAdapter.TYPE_BLOB + ")";

    private final SQLiteDatabase m_db;

    public SaveDataTable( SQLiteDatabase db_ ) {
		m_db = db_;
	    m_db.execSQL( CREATE_TABLE );
	    init( );
	}
	
    private void init( )
    {
        printTable();
    }

    /**
     * Removes every slot at once; afterwards each getter returns null until that slot is saved
     * again.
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
        	byte[] data = c.getBlob(1);
        	Log.d("DB", id + "\t" + data);
        }

        c.close();
    }
    
    /**
     * Only the first matching row is read; null signals an empty slot rather than an error.
     */
    private byte[] getValue( int _index ) {
        Cursor c = m_db.query(DATABASE_TABLE_NAME, new String[]{KEY_DATA}, KEY_ID + " = '" + _index + "'", null, null, null, null);
        byte[] result;
        
        if (c.moveToFirst()) {
        	result = c.getBlob(0);	
        	c.close();
        	return result;
       } else {
            c.close();
            return null;
        }
    }
  
    /**
     * Upserts the slot: the update changes an existing row, and only when none matched is the id
     * put into the values and a new row inserted. Saving slot 2 twice therefore leaves one row
     * holding the second array. Insert returns -1 on failure, which is reported as false.
     */
    private boolean setValue( int _index, byte[] _data ) {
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
    
    public boolean setFirstSaveData( byte[] _data ) {
    	return setValue( 0, _data );        
    }
    
    public boolean setSecondSaveData( byte[] _data ) {
    	return setValue( 1, _data );
    }
    
    public boolean setThirdSaveData( byte[] _data ) {
    	return setValue( 2, _data );
    }
    
    public byte[] getFirstSaveData( ) {
       return getValue( 0 );
    }
    
    public byte[] getSecondSaveData( ) {
    	return getValue( 1 );
    }
    
    public byte[] getThirdSaveData( ) {
    	return getValue( 2 );
    }
    
    public boolean setFourthSaveData( byte[] _data ) {
    	return setValue( 3, _data );
    }
    
    public byte[] getFourthSaveData( ) {
    	return getValue( 3 );
    }
    
    /**
     * The index is not range-checked, so any integer becomes its own slot.
     */
    public boolean setSaveData( int _index, byte[] _data ) {
    	return setValue( _index, _data );
    }
 
    public byte[] getSaveData( int _index ) {
    	return getValue( _index );
    }
}
