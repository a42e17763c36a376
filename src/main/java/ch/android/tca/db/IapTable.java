/*
 * Keeps purchase flags in the iap_data table, one row per item id, and stores an encrypted marker
 * instead of a plain boolean. Writes encrypt one of two markers with the caller's key and upsert
 * the row. Reads decrypt with the same key and turn the outcome into DBAdapter's purchased,
 * not-purchased or not-initialized codes. Row 0 holds the ad-removal flag and row 1 holds the
 * dungeon flag.
 */
package ch.android.tca.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import ch.android.api.crypto.SimpleCrypto;

class IapTable {

    public static final String KEY_ID = "_id";
    public static final String KEY_DATA = "data";

    private static final String DATABASE_TABLE_NAME = "iap_data";
    private static final String CREATE_TABLE =
        "CREATE TABLE IF NOT EXISTS " + DATABASE_TABLE_NAME +
        "(_id " + DBAdapter.TYPE_INT + ", " + KEY_DATA + " " + DBAdapter.TYPE_VCHAR + ")";
    
    /**
     * These plain-text markers are encrypted before storage; a read counts as purchased only when
     * the decrypted text equals AUTH_OK, ignoring case.
     */
    private static final String AUTH_OK = "AUTH_OK";
    private static final String AUTH_NO = "AUTH_NO";
    
    private final SQLiteDatabase m_db;

    public IapTable(SQLiteDatabase db_) {
        m_db = db_;
        m_db.execSQL( CREATE_TABLE );
        init( );
    }
    
    private void init( ) {
        printTable();
    }

    public void printTable() {
        Cursor c = m_db.query(DATABASE_TABLE_NAME, null, null, null, null, null, null);
        Log.d("DB", "IAP Table");
		Log.d("DB", "id\tdata");
        for(int i = 0; i<c.getCount(); i++){ 
        	c.moveToPosition(i);
        	int id = c.getInt(0);
        	String data = c.getString(1);
        	Log.d("DB", id + "\t" + data);
        }

        c.close();
    }
    
    /**
     * There are three outcomes: no row gives IAP_NOT_INITIALIZED, a decryption exception also
     * gives IAP_NOT_INITIALIZED, and any other decrypted text, including AUTH_NO, gives
     * IAP_NOT_PURCHASED.
     */
    private int getValue( int _index, final String _key ) {
        Cursor c = m_db.query(DATABASE_TABLE_NAME, new String[]{KEY_DATA}, KEY_ID + " = '" + _index + "'", null, null, null, null);
        String reuslt = "";
        
        if (c.moveToFirst()) {
        	try {
        		reuslt = SimpleCrypto.decrypt(_key, c.getString(0));
        	} catch (Exception e) {
        		e.printStackTrace();
        		return DBAdapter.IAP_NOT_INITIALIZED;
        	}
        	
        	c.close();
        	if (reuslt.equalsIgnoreCase(AUTH_OK))
        		return DBAdapter.IAP_PURCHASED;
        	else
        		return DBAdapter.IAP_NOT_PURCHASED;
        	
       } else {
            c.close();
            return DBAdapter.IAP_NOT_INITIALIZED;
        }
    }
  
    /**
     * Tries an update first and inserts only when no row matched, so each id keeps a single row.
     * For example, the first setDungeonOpen updates zero rows and inserts id 1, and later calls
     * update that row. An encryption exception returns false before the database is touched.
     */
    private boolean setValue( int _index, boolean isPurchased, final String _key ) {
        ContentValues cv = new ContentValues();
        String data = null;
        
        try {
        	if (isPurchased)
        		data = SimpleCrypto.encrypt(_key, AUTH_OK);
        	else
        		data = SimpleCrypto.encrypt(_key, AUTH_NO);
        } catch (Exception e) {
        	e.printStackTrace();
        	return false;
        }
    	
        cv.put(KEY_DATA, data);
        if( m_db.update( DATABASE_TABLE_NAME, cv, KEY_ID + " = '" + _index + "'", null ) > 0 ) {
            Log.i("DB", "SAVE : UPDATE : " + _index + ", " + isPurchased);
            return true;
        }else {
            cv.put(KEY_ID, _index);
            if( m_db.insert( DATABASE_TABLE_NAME, null, cv ) > -1 ) {
                Log.i("DB", "SAVE : INSERT : " + _index + ", " + isPurchased);
                return true;
            }else {
                Log.e("DB","save failed. " + _index + ", " + _index);
                return false;
            }
        }
    }
    
    public boolean setAdMode( final String _key, boolean _isNoAdMode ) {
    	return setValue( 0, _isNoAdMode, _key);
    }
    
    public boolean setDungeonOpen( final String _key, boolean _isOpen ) {
        return setValue( 1, _isOpen, _key);
    }
    
    public int isNoAdMode( final String _key ) {
       return getValue( 0, _key );
    }
    
    public int isDungeonOpen( final String _key ) {
    	return getValue( 1, _key );
    }
}
