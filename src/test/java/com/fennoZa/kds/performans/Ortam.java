/*
 * Shared by the test classes: sunucu starts one local KDS server and points the kds.adres
 * properties at it. sifirla clears the static fields that MolekulDatabaseAdapter and Degiskenler
 * keep between tests, hekimKaydet stores one doctor row after that reset, and bekle polls a
 * condition while running main-looper tasks. The server is never stopped, so every test in the
 * process shares its users and its logs.
 */
package com.fennoZa.kds.performans;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

import kdsstub.KdsStandIn;

import org.robolectric.RuntimeEnvironment;

/** What the tests share: the KDS stand-in, a stored doctor, and waiting for the app's work. */
final class Ortam {
    private static KdsStandIn sunucu;

    /** Started once, before the app reads its addresses. */
    static synchronized KdsStandIn sunucu() throws Exception {
        if (sunucu == null) {
            sunucu = KdsStandIn.start(0);
            System.setProperty("kds.adres", sunucu.address());
            System.setProperty("kds.log.adres", sunucu.address());
        }
        return sunucu;
    }

    /** A new process starts with these empty; the tests share one. */
    static void sifirla() throws Exception {
        sunucu();
        MolekulDatabaseAdapter.ids = "0";
        MolekulDatabaseAdapter.TCNO = MolekulDatabaseAdapter.AD1 = MolekulDatabaseAdapter.SOYAD1 = "";
        MolekulDatabaseAdapter.CKYS1 = MolekulDatabaseAdapter.SAGLIKNET1 = "";
        MolekulDatabaseAdapter.YeniGelenVeri = true;
        Degiskenler.setHekimad("");
        Degiskenler.setHekimsoyad("");
    }

    static void hekimKaydet(String tcno, String sifre, String ckys) throws Exception {
        sifirla();
        new MolekulDatabaseAdapter(RuntimeEnvironment.getApplication()).insertData(tcno, "Ayşe", "Yılmaz", ckys, sifre);
    }

    static void bekle(BooleanSupplier kosul) throws InterruptedException {
        // At most 400 rounds of 25 ms; it returns quietly when the time runs out.
        for (int i = 0; i < 400 && !kosul.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
