/*
 * Holds one winning draw: its game id, date, type and a list of values, all writable through Java
 * serialization. Each value added through addValor is stored as a two-element list holding the
 * value and then its type, and print logs these pairs only while D is true.
 */
package com.pelnelio.droid21;

import android.util.Log;

import java.io.Serializable;
import java.util.ArrayList;

public class CombinacionGanadora implements Serializable{

	private int idJuego;
	private String fecha;
	private String tipo;
	private ArrayList valores;
	private final static String TAG = "CombinacionGanadora";
	private boolean D = false;
	private boolean P = false;
	
	
	public CombinacionGanadora() {
		valores= new ArrayList();
	}
	public int getidJuego() {
		return this.idJuego;
	}
	public String getTipo() {
		return this.tipo;
	}
	public ArrayList getValores() {
		return this.valores;
	}
	public String getFecha(){
		return this.fecha;
	}
	public void setIdJuego(int i){
		this.idJuego=i;
		return ;
	}
	public void setTipo(String t){
		this.tipo=t;
		return ;
	}
	/**
	 * Replaces the whole list, so after this call the entries are whatever the caller passed, not
	 * necessarily pairs from addValor.
	 */
	public void setValor(ArrayList v){
		this.valores=v;
		return ;

	}
	// Each entry is a pair [valor, tipo]
	public void addValor(String v,String tipo){
		
		ArrayList al=new ArrayList();
		al.add(v);
		al.add(tipo);
		this.valores.add(al);
		return ;

	}
	public void setFecha(String f){
		this.fecha=f;
		return ;
	}
	public void print(){
		
		if(D)Log.d(TAG, "idJuego:"+idJuego);
		if(D)Log.d(TAG, "fecha:"+fecha);
	
		for(int i=0;i<valores.size();i++)
			if(D)Log.d(TAG, "Valor:"+((ArrayList)valores.get(i)).get(0)+"|tipo:"+((ArrayList)valores.get(i)).get(1));
		
		return ;
	}
	
}
