/*
 * Manages one SQLite table of bets through SQLiteOpenHelper. Each public operation opens the
 * database, runs a single insert, query, update or delete, and closes it in a finally block.
 * Exceptions are caught and only logged when D is true, so a failure shows up as a default result:
 * null, an empty list or 0. Bets are written through Apuesta's getters, so for most games the
 * stored lists are already sorted and end with "|".
 */
package com.pelnelio.droid21.sql;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class DatabaseHandler extends SQLiteOpenHelper {

	private static final int DATABASE_VERSION = 1;

	// Database Name
	private static final String DATABASE_NAME = "apuestasManager";

	// Bets table name
	private static final String TABLE_APUESTAS = "apuestas";

	// Bets Table Columns names
	private static final String KEY_ID = "id";
	private static final String KEY_JUEGO = "idjuego";
	private static final String KEY_VALORES = "valores";
	private static final String KEY_REINTEGROS = "reintegros";
	private static final String KEY_NOMBRE = "nombre";
	
	private static final String TAG = "DatabaseHandler";
	
	/**
	 * Debug switch for every Log.d call here; while it is false, caught exceptions leave no trace.
	 */
	private boolean D = false;
	
	public DatabaseHandler(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	// Creating Tables
	@Override
	public void onCreate(SQLiteDatabase db) {
		// Column order here (id, idjuego, nombre, valores, reintegros) is what the index-based
		// cursor reads rely on, including the SELECT * in getAllApuestas.
		String CREATE_APUESTAS_TABLE = "CREATE TABLE " + TABLE_APUESTAS + "(" + KEY_ID + " INTEGER PRIMARY KEY," + KEY_JUEGO + " INTEGER ," 
				+ KEY_NOMBRE + " TEXT," + KEY_VALORES + " TEXT,"	+ KEY_REINTEGROS + " TEXT" + ")";
		db.execSQL(CREATE_APUESTAS_TABLE);
	}

	// Upgrading database
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Drop older table if existed
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_APUESTAS);
		// Create tables again
		onCreate(db);
	}

	// Adding new bet; falls back to an update if the insert fails
	public void addApuesta(Apuesta apuesta) {
		SQLiteDatabase db = null;
		
		try{
			db =this.getWritableDatabase();
			ContentValues values = new ContentValues();
			// The id is not put, so SQLite picks a new INTEGER PRIMARY KEY value for the row.
			values.put(KEY_JUEGO, apuesta.getIDJuego());
			values.put(KEY_NOMBRE, apuesta.getNombre());
			values.put(KEY_VALORES, apuesta.getValores());
			values.put(KEY_REINTEGROS, apuesta.getReintegros());

			long res = -1;
			// Inserting Row
			res = db.insert(TABLE_APUESTAS, null, values);
			if(D) Log.d(TAG, "resultado addApuesta::" + res);
			
			// insert returns -1 on failure. The fallback update matches on apuesta.getID(), so it
			// changes nothing for a bet whose id was never set.
			if(res == -1){
				// The update keys on apuesta.getID(), so it only changes a row whose id matches.
				if (updateApuesta(apuesta) > 0) {
					if(D) Log.d(TAG, "Fila modificada");
				} else {
					if(D) Log.d(TAG, "Fila NO modificada");
				}
			}else{
				if(D) Log.d(TAG, "FILA INSERTADA");
			}
		}catch ( Exception ex ){
			if(D) Log.d(TAG, "Excepcion::" + ex.toString());
		}finally{
			db.close();	
		}
	}

	// Getting single bet
	Apuesta getApuesta(int id) {
		
		SQLiteDatabase db = null;
		Apuesta apuesta = null; 
		Cursor cursor = null;
		
		try{
			db =this.getReadableDatabase();

			cursor = db.query(TABLE_APUESTAS, new String[] { KEY_ID,
					KEY_JUEGO, KEY_NOMBRE, KEY_VALORES,KEY_REINTEGROS }, KEY_ID + "=?",
					new String[] { String.valueOf(id) }, null, null, null, null);
			// When no row matches, moveToFirst returns false and getString throws; the catch then
			// leaves apuesta null.
			if (cursor != null)
				cursor.moveToFirst();

			apuesta = new Apuesta(Integer.parseInt(cursor.getString(0)),
					Integer.parseInt(cursor.getString(1)), cursor.getString(2), cursor.getString(3),cursor.getString(4));
		}catch ( Exception ex ){
			if(D) Log.d(TAG, "Excepcion::" + ex.toString());
		}finally{
			if (cursor != null)
				cursor.close();
			db.close();	
		}
		
		return apuesta;
	}

	public Apuesta getApuestaByName(String name, String key) {
		
		SQLiteDatabase db = null;
		Apuesta apuesta = null; 
		Cursor cursor = null;
		
		try{
			db =this.getReadableDatabase();

			// A row is returned only if both the name and the id match; key is the id as text.
			cursor = db.query(TABLE_APUESTAS, new String[] { KEY_ID,KEY_JUEGO, KEY_NOMBRE, KEY_VALORES,KEY_REINTEGROS }, 
					KEY_NOMBRE + "=? AND " + KEY_ID + " = ?",new String[] { name,key }, null, null, null, null);

			if (cursor != null)
				cursor.moveToFirst();

			apuesta = new Apuesta(Integer.parseInt(cursor.getString(0)),
					Integer.parseInt(cursor.getString(1)), cursor.getString(2), cursor.getString(3),cursor.getString(4));
		}catch ( Exception ex ){
			if(D) Log.d(TAG, "Excepcion::" + ex.toString());
		}finally{
			if (cursor != null)
				cursor.close();
			db.close();	
		}
		
		return apuesta;
	}


	// Getting all bets
	public List<Apuesta> getAllApuestas() {
		List<Apuesta> apuestaList = new ArrayList<Apuesta>();
		// Select All Query
		String selectQuery = "SELECT  * FROM " + TABLE_APUESTAS + " ORDER BY "+KEY_JUEGO; 
		
		SQLiteDatabase db = null;
		
		try{
			db =this.getWritableDatabase();
	
			Cursor cursor = db.rawQuery(selectQuery, null);
			
			// looping through all rows and adding to list
			if (cursor.moveToFirst()) {
				do {
					Apuesta apuesta = new Apuesta();
					// Reading the numeric columns as strings and parsing them gives the same ints
					// as getInt for the values this class stores.
					apuesta.setID(Integer.parseInt(cursor.getString(0)));
					apuesta.setIDJuego(Integer.parseInt(cursor.getString(1)));
					apuesta.setNombre(cursor.getString(2));
					apuesta.setValores(cursor.getString(3));
					apuesta.setReintegros(cursor.getString(4));
					// Adding bet to list
					apuestaList.add(apuesta);
				} while (cursor.moveToNext());
			}
			cursor.close();
		}catch ( Exception ex ){
			if(D) Log.d(TAG, "Excepcion::" + ex.toString());
		}finally{
			db.close();	
		}
		return apuestaList;
	}

	// Updating single bet
	public int updateApuesta(Apuesta apuesta) {
		// Stays 0 if no row has the bet's id or if the update throws.
		int res = 0;
		SQLiteDatabase db = null;
		
		try{
			db =this.getWritableDatabase();

			ContentValues values = new ContentValues();
			// The game id is not updated; only the name and the two number lists change.
			values.put(KEY_NOMBRE, apuesta.getNombre());
			values.put(KEY_VALORES, apuesta.getValores());
			values.put(KEY_REINTEGROS, apuesta.getReintegros());
			// updating row
			res = db.update(TABLE_APUESTAS, values, KEY_ID + " = ?",
					new String[] { String.valueOf(apuesta.getID()) });
		}catch ( Exception ex ){
			if(D) Log.d(TAG, "Excepcion::" + ex.toString());
		}finally{
			db.close();	
		}
		
		return res;
		
	}

	// Deleting single bet
	public void deleteApuesta(Apuesta apuesta) {
		
		SQLiteDatabase db = null;
		
		try{
			db =this.getWritableDatabase();
			db.delete(TABLE_APUESTAS, KEY_ID + " = ?",new String[] { String.valueOf(apuesta.getID()) });
		}catch ( Exception ex ){
			if(D) Log.d(TAG, "Excepcion::" + ex.toString());
		}finally{
			db.close();	
		}
	}

	public void deleteApuestaByNombre(String nombre) {
		
		SQLiteDatabase db = null;
		
		try{
			db =this.getWritableDatabase();
			// Removes every row with this name, whatever its id or game.
			db.delete(TABLE_APUESTAS, KEY_NOMBRE + " = ?",new String[] { nombre });
			db.close();
		}catch ( Exception ex ){
			if(D) Log.d(TAG, "Excepcion::" + ex.toString());
		}finally{
			db.close();	
		}
		
	}

	// Getting bets count
	public int getApuestasCount() {
		int res = 0;
		// Counts rows by fetching all of them and reading the cursor size.
		String countQuery = "SELECT  * FROM " + TABLE_APUESTAS;
		
		SQLiteDatabase db = null;
		
		try{
			db =this.getReadableDatabase();
	
			Cursor cursor = db.rawQuery(countQuery, null);
			// return count
			res = cursor.getCount();
			cursor.close();
		}catch ( Exception ex ){
			if(D) Log.d(TAG, "Excepcion::" + ex.toString());
		}finally{
			db.close();	
		}
		return res;
	}
	
	public int deleteApuestaByNombreAndKey(String nombre_, String key_) {
		int res = 0;
		SQLiteDatabase db = null;
		
		try{
			db =this.getWritableDatabase();
			// Returns the number of rows deleted, so 0 means no row matched both the name and the
			// id.
			res = db.delete(TABLE_APUESTAS, KEY_NOMBRE+ " = ? AND " + KEY_ID +" = ?",new String[] { nombre_,key_ });
			db.close();
		}catch ( Exception ex ){
			if(D) Log.d(TAG, "Excepcion::" + ex.toString());
		}finally{
			db.close();	
		}
		return res;
	}

	public int deleteApuestas() {
		SQLiteDatabase db = null;
		int res = 0;
		try{
			db =this.getWritableDatabase();
			// A null where clause deletes every row, and the return value is the number removed.
			res = db.delete(TABLE_APUESTAS, null, null);
			db.close();
		}catch ( Exception ex ){
			if(D) Log.d(TAG, "Excepcion::" + ex.toString());
		}finally{
			db.close();	
		}
		
		return res ;
	}
	
}
