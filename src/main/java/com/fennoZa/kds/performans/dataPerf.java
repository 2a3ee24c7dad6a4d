/*
 * Plain value holder for one element of Veriler.performanslist: an Ad, an Islem and three Tarih
 * strings, all set by the constructor and changeable through setters.
 */
package com.fennoZa.kds.performans;

public class dataPerf {

    String Ad;
    String Islem;

    public String getAd() {
        return Ad;
    }

    public void setAd(String ad) {
        Ad = ad;
    }

    public String getIslem() {
        return Islem;
    }

    public void setIslem(String islem) {
        Islem = islem;
    }

    public String getIlkYapGerTarih() {
        return IlkYapGerTarih;
    }

    public void setIlkYapGerTarih(String ilkYapGerTarih) {
        IlkYapGerTarih = ilkYapGerTarih;
    }

    public String getSonYapGerTarih() {
        return SonYapGerTarih;
    }

    public void setSonYapGerTarih(String sonYapGerTarih) {
        SonYapGerTarih = sonYapGerTarih;
    }

    public String getYapTarih() {
        return YapTarih;
    }

    public void setYapTarih(String yapTarih) {
        YapTarih = yapTarih;
    }

    /**
     * These fields are package-private, so classes in this package can read or write them without
     * going through the accessors.
     */
    String IlkYapGerTarih;
    String SonYapGerTarih;
    String YapTarih;



    /**
     * Stores the arguments exactly as given, with no checks, so null or empty strings pass
     * straight through.
     */
    public dataPerf(String ad, String islem, String ilkYapGerTarih, String sonYapGerTarih, String yapTarih) {
        this.Ad = ad;
        this.Islem = islem;
        this.IlkYapGerTarih =ilkYapGerTarih;
        this.SonYapGerTarih = sonYapGerTarih;
        this.YapTarih  = yapTarih;
    }
}
