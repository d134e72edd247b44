/*
 * Holds one bet row: its row id, game id, name, and two pipe-separated number lists. The getters
 * for those lists return the stored text unchanged for game ids 9–13, 17 and 18. For any other
 * game they parse each token as an int, sort the numbers ascending and rejoin them, each followed
 * by "|". For example, "12|3|7" becomes "3|7|12|". A token that is not an integer makes these
 * getters throw NumberFormatException.
 */
package com.pelnelio.droid21.sql;

import java.util.Arrays;
import java.util.StringTokenizer;

public class Apuesta  {
	int _id;
	int _idJuego;
	String _nombre;
	String _valores;
	String _reintegros;
	
	public Apuesta() {
		super();
	}
	
	public Apuesta(int id,int idJuego, String nombre,String valores,String reintegros){
		this._id = id;
		this._idJuego = idJuego;
		this._nombre = nombre;
		this._valores = valores;
		this._reintegros = reintegros;
	}
	
	/**
	 * Leaves _id at its default of 0. The insert in DatabaseHandler does not write the id column,
	 * so SQLite assigns the row id.
	 */
	public Apuesta(int idJuego, String nombre,String valores,String reintegros){
		this._idJuego = idJuego;
		this._nombre = nombre;
		this._valores = valores;
		this._reintegros = reintegros;
	}
	
	public int getID(){
		return this._id;
	}
	
	public int getIDJuego(){
		return this._idJuego;
	}
	
	public void setID(int id){
		this._id = id;
	}
	public void setIDJuego(int id){
		this._idJuego = id;
	}
	public String getNombre(){
		return this._nombre;
	}
	
	public void setNombre(String nombre){
		this._nombre = nombre;
	}
	
	// For most games the numbers are returned sorted; these games keep their original order
	public String getValores(){
		StringBuffer cadenaFinal = new StringBuffer();
		// The tokenizer is built before the game check, so a null _valores throws
		// NullPointerException even for games whose text is returned unchanged.
		StringTokenizer stap = new StringTokenizer(this._valores.trim(), "|");
		
		if(this._idJuego == 9 || this._idJuego == 10 || this._idJuego == 11 ||
			this._idJuego == 12 || this._idJuego == 13 || this._idJuego == 17
			 || this._idJuego == 18){
			return this._valores;
		}else{
			int numeros[] = null;
			int numeroToken = 0;

			numeros = new int[stap.countTokens()];
			while (stap.hasMoreTokens()) {
				numeros[numeroToken] = Integer.parseInt(stap.nextToken().trim());
				numeroToken++;
			}
			// Sorting on int values orders "10" after "9", which plain string sorting would not.
			Arrays.sort(numeros);

			for (int index = 0; index < numeros.length; index++) {
				// Every number gets a trailing separator, so the result always ends with "|"
				// unless the list is empty.
				cadenaFinal.append(numeros[index]).append("|");
			}

			return cadenaFinal.toString();
		}
		
	}
	
	public void setValores(String valores){
		this._valores = valores;
	}
	
	
	public String getReintegros(){
		StringBuffer cadenaFinal = new StringBuffer();
		// Same parse, sort and join as getValores, with the same game-id exceptions.
		StringTokenizer stap = new StringTokenizer(this._reintegros.trim(), "|");
		
		
		if(this._idJuego == 9 || this._idJuego == 10 || this._idJuego == 11 ||
			this._idJuego == 12 || this._idJuego == 13 || 
			this._idJuego == 17  || this._idJuego == 18){
			return this._reintegros;
		}else{
			int numeros[] = null;
			int numeroToken = 0;

			numeros = new int[stap.countTokens()];
			while (stap.hasMoreTokens()) {
				numeros[numeroToken] = Integer.parseInt(stap.nextToken().trim());
				numeroToken++;
			}
			Arrays.sort(numeros);

			for (int index = 0; index < numeros.length; index++) {
				cadenaFinal.append(numeros[index]).append("|");
			}

			return cadenaFinal.toString();
		}
	}
	
	public void setReintegros(String reintegros){
		this._reintegros = reintegros;
	}
}
