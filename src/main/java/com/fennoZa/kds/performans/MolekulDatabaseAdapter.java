/*
 * Stores a user record and a list of dated entries in a local SQLite database through a nested
 * SQLiteOpenHelper. insertData relies on DbtoScr having run first: DbtoScr reads the user table,
 * caches the first row in static fields and sets YeniGelenVeri. insertData then uses that flag to
 * choose between inserting a new row and updating the cached row by its _id. insertNotifyTableData
 * and kayitVarmi add entries to the second table and look them up by their Tarih value. All state
 * shared between calls lives in static fields, so every adapter instance sees the same values.
 */
package com.fennoZa.kds.performans;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class MolekulDatabaseAdapter {
	MolekulHelper helper;
	  /**
	   * Holds the _id of the first user row as read by DbtoScr; it stays "0" until then, and an
	   * update with it matches no row because AUTOINCREMENT ids start at 1.
	   */
	  public static String ids="0";
	  public static String TCNO = "";
	  public static String AD1 = "";
	  public static String SOYAD1="";
	  public static String CKYS1="";
	  public static String SAGLIKNET1="";
	  /**
	   * Stays true until DbtoScr finds at least one user row; insertData reads it to pick insert
	   * or update.
	   */
	  public static boolean YeniGelenVeri=true;
	  
	  
	 
	  
	public MolekulDatabaseAdapter(Context context)
	{
		helper = new MolekulHelper(context);
		
	}
	public MolekulHelper getHelper() {
        return helper;
    }
	
	
	public long insertData(String tcno, String ad,String soyad,String ckyskodu,String saglikNetSifresi)
	{
		SQLiteDatabase db = helper.getWritableDatabase();
		ContentValues contentValues = new ContentValues();
		contentValues.put(MolekulHelper.TC_NO, tcno);
		contentValues.put(MolekulHelper.AD, ad);
		contentValues.put(MolekulHelper.SOYAD, soyad);
		contentValues.put(MolekulHelper.CKYS_KODU, ckyskodu);
		contentValues.put(MolekulHelper.SAGLIKNET_SIFRESI, saglikNetSifresi);
		
		// Holds the new row id (or -1 if the insert fails) in insert mode, but the count of
		// updated rows in update mode, so the returned value means different things per branch.
		long id;
		if(YeniGelenVeri)
		{
			id = db.insert(MolekulHelper.TABLE_NAME, null , contentValues);
		}
		else
		{
			// Rewrites all five columns of only the row whose _id equals the cached ids; for
			// example, ids "3" updates row 3.
			String whereClause = "_id=?";
			String[] whereArgs = new String[] { ids };
			id = db.update(MolekulHelper.TABLE_NAME, contentValues, whereClause, whereArgs);
		}
		
		
		return id;
	}
	
	public long insertNotifyTableData(String bulunanzamanlar,String tarih)
	{
		SQLiteDatabase db = helper.getWritableDatabase();
		ContentValues contentValues = new ContentValues();
		contentValues.put(MolekulHelper.DURUM, bulunanzamanlar);
		contentValues.put(MolekulHelper.TARIH, tarih);
		
		// Returns the new row id, or -1 if SQLite rejects the insert.
		return db.insert(MolekulHelper.NOTIFICATION_TABLE_NAME, null , contentValues);
	}
	
	static class MolekulHelper extends SQLiteOpenHelper
	{
		private static final String DB_NAME = "Mobilmolekul5.db";
		/**
		 * Raising this number makes onUpgrade drop both tables on existing installs, which
		 * discards every stored row.
		 */
		private static final int DATABASE_VERSION = 20;
		private static final String NOTIFICATION_TABLE_NAME = "NotificationtTable";
		private static final String NID = "_id";
		private static final String DURUM = "Durum";
		private static final String TARIH = "Tarih";
		
		private static final String TABLE_NAME = "doktorKullanici";
		private static final String UID = "_id";
		private static final String TC_NO = "Tcno";
		private static final String AD = "Ad";
		private static final String SOYAD = "Soyad";
		private static final String CKYS_KODU = "CkysKodu";
		private static final String SAGLIKNET_SIFRESI = "SaglikNetSifresi";
		

		
		
		private static final String CREATE_TABLE_NOTIFICATION = "CREATE TABLE "+NOTIFICATION_TABLE_NAME+" ("+NID+" INTEGER PRIMARY KEY AUTOINCREMENT, "+DURUM+" VARCHAR(255), "+TARIH+" VARCHAR(255) ) ";
		private static final String CREATE_TABLE = "CREATE TABLE "+TABLE_NAME+ " ("+UID+" INTEGER PRIMARY KEY AUTOINCREMENT, "+TC_NO+" VARCHAR(255), "+AD+" VARCHAR(255), "+SOYAD+" VARCHAR(255), "+CKYS_KODU+" VARCHAR(255), "+SAGLIKNET_SIFRESI+" VARCHAR(255)) ";
		
		private static final String DROP_TABLE ="DROP TABLE "+" IF "+" EXISTS "+TABLE_NAME;
		
		
		private static final String DROP_TABLE_NotificationtTable ="DROP TABLE "+" IF "+" EXISTS "+NOTIFICATION_TABLE_NAME;
		private Context context;
		public MolekulHelper(Context context) {
			super(context, DB_NAME, null, DATABASE_VERSION);
			this.context=context;
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			
			// Each table is created in its own try, so a failure on the first still lets the
			// second be attempted; errors are ignored.
			try {
				db.execSQL(CREATE_TABLE);
			} catch (SQLException e) {
			
			}
			
			
			try {
				db.execSQL(CREATE_TABLE_NOTIFICATION);
			} catch (SQLException e) {
			
			}
		

		}

		

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			try {
				db.execSQL(DROP_TABLE);
			} catch (SQLException e) {
				
			}
			
			
			try {
				db.execSQL(DROP_TABLE_NotificationtTable);
			} catch (SQLException e) {
				
			}
			
			// Recreates both tables, now empty, after the drops.
			onCreate(db);

		}
		
		public void DbtoScr()
		  {
			 
			  
			  // Any exception, including one from opening the database, is caught and ignored, so
			  // fields set before the failure keep their new values and the rest keep their old
			  // ones.
			  try{
			  SQLiteDatabase db=getWritableDatabase();
			  
				Cursor c=db.rawQuery("SELECT * FROM "+TABLE_NAME,null);
				
				
				// Any row at all switches insertData to update mode; zero rows keeps insert mode.
				if(c.getCount()>0)
				{
					YeniGelenVeri=false;
				}
				else
				{
					YeniGelenVeri=true;
				}
				// Only the first row is read, with columns by position in CREATE_TABLE order: _id,
				// Tcno, Ad, Soyad, CkysKodu, SaglikNetSifresi.
				if(c.moveToFirst())
				  {
				    ids=c.getString(0);
				    TCNO=c.getString(1);
				    AD1=c.getString(2);
				    SOYAD1=c.getString(3);
				    CKYS1=c.getString(4);
				    SAGLIKNET1=c.getString(5);
				    
				    // Copies the cached names into the static fields of Degiskenler.
				    Degiskenler.setHekimad(AD1);
				    Degiskenler.setHekimsoyad(SOYAD1);
				    
				  }
				c.close();
			  }
			  catch(Exception ex)
			  {
				  
			  }
			 
		  }
		
		public boolean kayitVarmi(String Tarih)
		{
			SQLiteDatabase db = getWritableDatabase();
			// Matches rows whose Tarih equals the argument exactly as a string, passed as a bound
			// parameter.
			Cursor c = db.query(NOTIFICATION_TABLE_NAME,new String[] {"*"},TARIH+"=?",new String[] { Tarih },null,null,null);
			
			boolean result;
			if (c.getCount() > 0) //c.getCount() if 0 return false
				result = true; 
			else
				result = false;
			c.close();
			// True when at least one entry already exists for that Tarih.
			return result;
		}

	}
}
