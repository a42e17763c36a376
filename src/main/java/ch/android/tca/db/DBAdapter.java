/*
 * Wraps the app's local SQLite storage: one process-wide instance opens the database, creates
 * save-slot, option and purchase tables on the same connection, and forwards each public call to
 * one of them. getInstance(Context) must run once before the no-argument getInstance, which
 * otherwise logs an error and returns null. Purchase flags are read and written together with a
 * key that is derived once at construction from the device's phone line number, so every flag
 * access through this instance uses the same key.
 */
package ch.android.tca.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.telephony.TelephonyManager;
import android.util.Log;

import ch.android.api.crypto.KeyEncrypt;

public final class DBAdapter {
	private static final String DATABASE_NAME = "soundone.db";
	
	/**
	 * Results of the purchase lookups: 1 means stored as purchased, 0 means stored but not
	 * purchased, and -1 means there is no readable row.
	 */
	public static final int IAP_PURCHASED = 1;
	public static final int IAP_NOT_PURCHASED = 0;
	public static final int IAP_NOT_INITIALIZED = -1;
	
	
	/**
	 * SQL column type names that the table classes concatenate into their CREATE TABLE statements.
	 */
	public static final String TYPE_VCHAR = "varchar";
	public static final String TYPE_CHAR = "character";
	public static final String TYPE_INT = "integer";
	public static final String TYPE_BLOB = "blob";
	
	private static SQLiteDatabase m_db = null;
    private static DBAdapter m_dbAdapter = null;
	private SaveDataTable f_saveDataTable;
	private OptionDataTable f_optionDataTable;
    private final IapTable f_iapTable;
	private final String f_encryptedKey;
	
    
    /**
     * Synchronized so that concurrent first calls still build only one instance; later calls
     * ignore the context and return the existing adapter.
     */
    public static synchronized DBAdapter getInstance( Context context_ ) {
    	if ( m_dbAdapter == null ){
    		m_dbAdapter = new DBAdapter( context_ );
    	}
		return m_dbAdapter;
	}
    
    public static synchronized DBAdapter getInstance() {
    	if ( m_dbAdapter == null ){
    		Log.e("DB", "DBAdapter is not initalized!!!!");
    	}
		return m_dbAdapter;
	}

    private DBAdapter(Context context_){
    	// All three tables below share this one writable connection, which is also kept in the
    	// static field.
    	DatabaseHelper dbHelper = new DatabaseHelper(context_, DATABASE_NAME, 1);
        m_db = dbHelper.getWritableDatabase();
        f_saveDataTable = new SaveDataTable( m_db );
        f_optionDataTable = new OptionDataTable( m_db );
        f_iapTable = new IapTable(m_db);
        
        TelephonyManager phoneMgr = (TelephonyManager)context_.getSystemService(Context.TELEPHONY_SERVICE);
        // Computed once; each purchase read and write passes this same value to the purchase
        // table.
        f_encryptedKey = KeyEncrypt.encrypt(phoneMgr.getLine1Number());
        Log.i("DB", "DBAdapter is constructed...");
    }
   
    public void saveDataTableAllClear(){
    	f_saveDataTable.allClear();
    }

    public void printSavaDataTable(){
    	f_saveDataTable.printTable();
    }
   
    public void setFirstSaveData(byte[] _bytes){
    	f_saveDataTable.setFirstSaveData(_bytes);
    }

    public void setSecondSaveData(byte[] _bytes){
    	f_saveDataTable.setSecondSaveData(_bytes);
    }
    
    public void setThirdSaveData(byte[] _bytes){
    	f_saveDataTable.setThirdSaveData(_bytes);
    }

    public byte[] getFirstSaveData( ){
    	return f_saveDataTable.getFirstSaveData();
    }
    
    public byte[] getSecondSaveData( ){
    	return f_saveDataTable.getSecondSaveData();
    }
    
    public byte[] getThirdSaveData( ){
    	return f_saveDataTable.getThirdSaveData();
    }
    
    public void setFourthSaveData(byte[] _bytes){
    	f_saveDataTable.setFourthSaveData(_bytes);
    }    
    
    public byte[] getFourthSaveData( ){
    	return f_saveDataTable.getFourthSaveData();
    }
    
    /**
     * Unlike the fixed first-to-fourth accessors, these two reach any slot index.
     */
    public void setSaveDataAt(int _index, byte[] _bytes){
    	f_saveDataTable.setSaveData(_index, _bytes);
    }
    public byte[] getSaveDataAt(int _index){
    	return f_saveDataTable.getSaveData(_index);
    }
    
    public void setBgmOptionData( int _data ) {
    	f_optionDataTable.setFirstOptionData(_data);
    }
    
    public int getBgmOptionData( ) {
    	return f_optionDataTable.getFirstOptionData();
    }
    
    public void setSoundEffectOptionData( int _data ) {
    	f_optionDataTable.setSecondOptionData(_data);
    }
    
    public int getSoundEffectOptionData( ) {
    	return f_optionDataTable.getSecondOptionData();
    }
    
    public void setVibratorOptionData( int _data ) {
    	f_optionDataTable.setThirdOptionData(_data);
    }
    
    public int getVibratorOptionData( ) {
    	return f_optionDataTable.getThirdOptionData();
    }
    
    public void setAntialiasingOptionData( int _data ) {
    	f_optionDataTable.setFourthOptionData(_data);
    }
    
    public int getAntialiasingOptionData( ) {
    	return f_optionDataTable.getFourthOptionData();
    }
    
    public boolean setAdMode(boolean _isNoAdMode) {
    	return f_iapTable.setAdMode(f_encryptedKey, _isNoAdMode);
       
    }
    
    public boolean setDungeonOpen(boolean _isOpen) {
    	return f_iapTable.setDungeonOpen(f_encryptedKey, _isOpen);
    }
    
    public int isPurchasedAdRemoveItem() {
    	return f_iapTable.isNoAdMode(this.f_encryptedKey);
    }
    
    public int isPurchasedNextItem() {
    	return f_iapTable.isDungeonOpen(this.f_encryptedKey);
    }
    
    /**
     * Index 0 maps to the ad-removal flag and index 1 to the dungeon flag; any other index writes
     * nothing and returns false.
     */
    public boolean setIapValue(int _index, boolean _isPurchased) {
    	boolean result = false;
    	
    	switch (_index) {
    	case 0:
    		result = f_iapTable.setAdMode(this.f_encryptedKey, _isPurchased);
    		break;
    		
    	case 1:
    		result = f_iapTable.setDungeonOpen(this.f_encryptedKey, _isPurchased);
    		break;
    		
    	default:
    		break;
    	}
    	
    	return result;
    }
}
