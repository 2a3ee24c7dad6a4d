/*
 * Holds two process-wide static strings, hekimad and hekimsoyad, which the constructor and the
 * static setters overwrite; DbtoScr in MolekulDatabaseAdapter fills them from the first stored
 * row.
 */
package com.fennoZa.kds.performans;

public class Degiskenler {
	
	public static String hekimad="";
	public static String hekimsoyad="";
	
	public Degiskenler(String ad,String soyad) {
		hekimad=ad;
		hekimsoyad=soyad;
	   
	}

	public static String getHekimad() {
		return hekimad;
	}

	public static void setHekimad(String hekimad) {
		Degiskenler.hekimad = hekimad;
	}

	public static String getHekimsoyad() {
		return hekimsoyad;
	}

	public static void setHekimsoyad(String hekimsoyad) {
		Degiskenler.hekimsoyad = hekimsoyad;
	}
	

}
