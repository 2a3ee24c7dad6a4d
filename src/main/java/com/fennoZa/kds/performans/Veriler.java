/*
 * Holds app-wide values as public static fields, each with a static getter and setter, so one
 * class can store a value and any other can read it later without passing objects around. Nothing
 * is per-instance: every write replaces the single shared value for the whole process.
 * YeniKullanici writes the three Giris fields after a successful user insert. The remaining fields
 * are plain holders with no logic of their own. Fields start either as null or as an empty string,
 * so readers must handle both.
 */
package com.fennoZa.kds.performans;

import java.util.ArrayList;
import java.util.List;

public class Veriler {

    /**
     * Shared mutable list created once when the class loads; adding to the list returned by
     * getPerformanslist changes this same object.
     */
    public static List<dataPerf> performanslist = new ArrayList<>();
    /**
     * Left null until set. YeniKullanici.addUser sets GirisTcNo and GirisCkys only when the insert
     * returns a non-negative id, so reads before that return null.
     */
    public static String GirisTcNo;
    public static String GirisCkys;
    /**
     * Unlike the two fields above, this starts as an empty string, so a read before any set
     * returns an empty string rather than null.
     */
    public static String GirisSaglikNet = "";
    public static String GuncellemeZamani = "";
    public static String AsiYuzde = "";
    /**
     * AsiGereken, CSayisi, GSayisi, KKHastaSayisi1 and the three Gereken1 fields have no
     * initializer, so they read as null until set, while their neighbours start empty.
     */
    public static String AsiGereken;
    public static String AsiYapilan = "";
    public static String CSayisi;
    public static String BSayisi="";

    public static String GebeYuzde="";
    public static String GSayisi;
    public static String BIGereken1;
    public static String BIYapilan1 = "";

    public static String CIGereken1;
    public static String CIYapilan1 = "";
    public static String KKHastaSayisi1;
    public static String GHHastaSayisi1 = "";
    public static String GIGereken1;
    public static String GIYapilan1 = "";

    public static String BebekYuzde = "";
    public static String CocukYuzde = "";
    public static String GenelYuzde = "";
    public static String DonemYilAy  = "";

    /**
     * Reads ServisTuru even though it is declared further down. Static initializers run before any
     * static method can be called, so this returns an empty string, not null, before the first
     * set.
     */
    public static String getServisTuru() {
        return ServisTuru;
    }

    public static void setServisTuru(String servisTuru) {
        ServisTuru = servisTuru;
    }

    public static String ServisTuru = "";

    public static String getDonemYilAy() {
        return DonemYilAy;
    }

    public static void setDonemYilAy(String donemYilAy) {
        DonemYilAy = donemYilAy;
    }

    /**
     * Returns the live shared list itself, not a copy, so callers can change its contents
     * directly.
     */
    public static List<dataPerf> getPerformanslist() {
        return performanslist;
    }

    /**
     * Swaps the reference only. Code still holding the previous list keeps that old object and
     * will not see anything added to the new one.
     */
    public static void setPerformanslist(List<dataPerf> performanslist) {
        Veriler.performanslist = performanslist;
    }



    public static String getGirisTcNo() {
        return GirisTcNo;
    }

    public static void setGirisTcNo(String girisTcNo) {
        GirisTcNo = girisTcNo;
    }

    public static String getGirisCkys() {
        return GirisCkys;
    }

    public static void setGirisCkys(String girisCkys) {
        GirisCkys = girisCkys;
    }

    public static String getGirisSaglikNet() {
        return GirisSaglikNet;
    }

    public static void setGirisSaglikNet(String girisSaglikNet) {
        GirisSaglikNet = girisSaglikNet;
    }

    public static String getGuncellemeZamani() {
        return GuncellemeZamani;
    }

    public static void setGuncellemeZamani(String guncellemeZamani) {
        GuncellemeZamani = guncellemeZamani;
    }

    public static String getAsiYuzde() {
        return AsiYuzde;
    }

    public static void setAsiYuzde(String asiYuzde) {
        AsiYuzde = asiYuzde;
    }

    public static String getAsiGereken() {
        return AsiGereken;
    }

    public static void setAsiGereken(String asiGereken) {
        AsiGereken = asiGereken;
    }

    public static String getAsiYapilan() {
        return AsiYapilan;
    }

    public static void setAsiYapilan(String asiYapilan) {
        AsiYapilan = asiYapilan;
    }

    public static String getGebeYuzde() {
        return GebeYuzde;
    }

    public static void setGebeYuzde(String gebeYuzde) {
        GebeYuzde = gebeYuzde;
    }

    public static String getBebekYuzde() {
        return BebekYuzde;
    }

    public static void setBebekYuzde(String bebekYuzde) {
        BebekYuzde = bebekYuzde;
    }

    public static String getCocukYuzde() {
        return CocukYuzde;
    }

    public static void setCocukYuzde(String cocukYuzde) {
        CocukYuzde = cocukYuzde;
    }

    public static String getGenelYuzde() {
        return GenelYuzde;
    }

    public static void setGenelYuzde(String genelYuzde) {
        GenelYuzde = genelYuzde;
    }

    public static String getKKHastaSayisi1() {
        return KKHastaSayisi1;
    }

    /**
     * The parameter shadows the field, hence the class-qualified assignment; the setters below
     * follow the same pattern.
     */
    public static void setKKHastaSayisi1(String KKHastaSayisi1) {
        Veriler.KKHastaSayisi1 = KKHastaSayisi1;
    }

    public static String getGHHastaSayisi1() {
        return GHHastaSayisi1;
    }

    public static void setGHHastaSayisi1(String GHHastaSayisi1) {
        Veriler.GHHastaSayisi1 = GHHastaSayisi1;
    }

    public static String getCSayisi() {
        return CSayisi;
    }

    public static void setCSayisi(String CSayisi) {
        Veriler.CSayisi = CSayisi;
    }

    public static String getBSayisi() {
        return BSayisi;
    }

    public static void setBSayisi(String BSayisi) {
        Veriler.BSayisi = BSayisi;
    }

    public static String getGSayisi() {
        return GSayisi;
    }

    public static void setGSayisi(String GSayisi) {
        Veriler.GSayisi = GSayisi;
    }

    public static String getGIGereken1() {
        return GIGereken1;
    }

    public static void setGIGereken1(String GIGereken1) {
        Veriler.GIGereken1 = GIGereken1;
    }

    public static String getGIYapilan1() {
        return GIYapilan1;
    }

    public static void setGIYapilan1(String GIYapilan1) {
        Veriler.GIYapilan1 = GIYapilan1;
    }

    public static String getBIGereken1() {
        return BIGereken1;
    }

    public static void setBIGereken1(String BIGereken1) {
        Veriler.BIGereken1 = BIGereken1;
    }

    public static String getBIYapilan1() {
        return BIYapilan1;
    }

    public static void setBIYapilan1(String BIYapilan1) {
        Veriler.BIYapilan1 = BIYapilan1;
    }

    public static String getCIGereken1() {
        return CIGereken1;
    }

    public static void setCIGereken1(String CIGereken1) {
        Veriler.CIGereken1 = CIGereken1;
    }

    public static String getCIYapilan1() {
        return CIYapilan1;
    }

    public static void setCIYapilan1(String CIYapilan1) {
        Veriler.CIYapilan1 = CIYapilan1;
    }
}
