/*
 * Drives the report tabs of TabHostActivity in Robolectric against the local KDS server from
 * Ortam: ac stores a doctor and builds the activity, sec picks month and year and clicks, and
 * calistir then polls until the progress dialog closes, so assertions read a finished screen. The
 * Genel tests read the figure fields and the toast, and the Detay tests read the table that
 * Listele fills.
 */
package com.fennoZa.kds.performans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Looper;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The Genel tab's figures and the Detay tab's list, for November 2026 from the KDS stand-in. */
@RunWith(RobolectricTestRunner.class)
public class KdsRaporTest {
    private TabHostActivity activity;

    /**
     * The doctor must be stored before setup, which reads it; a password the server rejects makes
     * the request fail.
     */
    private void ac(String sifre) throws Exception {
        Ortam.hekimKaydet("11111111110", sifre, "123456");
        activity = Robolectric.buildActivity(TabHostActivity.class).setup().get();
    }

    /**
     * Month index 10 is the eleventh entry; the year is written as an offset from 2014, giving
     * index 12. The click only starts the work.
     */
    private void sec(int ay, int yil, int dugme) {
        ((Spinner) activity.findViewById(ay)).setSelection(10);
        ((Spinner) activity.findViewById(yil)).setSelection(2026 - 2014);
        activity.findViewById(dugme).performClick();
    }

    private void calistir(int ay, int yil, int dugme) throws InterruptedException {
        sec(ay, yil, dugme);
        // Polls up to 400 × 25 ms, about 10 s, idling the main looper so results reach the views;
        // a timeout fails only at the later assertions.
        Ortam.bekle(() -> !activity.progress.isShowing());
    }

    private String metin(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void genelPerformansGosterilir() throws Exception {
        ac("sifre1");
        calistir(R.id.spinneray, R.id.spinneryil, R.id.buttonVeriGuncelle);
        assertEquals("Veriler Güncellendi.", ShadowToast.getTextOfLatestToast());
        assertEquals("1200", metin(R.id.textViewKKDeger));
        assertEquals("300", metin(R.id.textViewGHDeger));
        assertEquals("12", metin(R.id.textViewGebeSDeger));
        assertEquals("150", metin(R.id.textViewCocukSDeger));
        assertEquals("40", metin(R.id.textViewBebekSDeger));
        assertEquals("10 8 %80", metin(R.id.textViewBebekGereken) + " " + metin(R.id.textViewBebekYapilan) + " " + metin(R.id.textViewBebekDeger));
        assertEquals("20 20 %100", metin(R.id.textViewCocukGereken) + " " + metin(R.id.textViewCocukYapilan) + " " + metin(R.id.textViewCocukDeger));
        assertEquals("6 3 %50", metin(R.id.textViewGebeGereken) + " " + metin(R.id.textViewGebeYapilan) + " " + metin(R.id.textViewGebeTextDeger));
        // all eight vaccines: 24 required, 21 done
        assertEquals("24 21 %87", metin(R.id.textViewAsiGereken) + " " + metin(R.id.textViewAsiYapilan) + " " + metin(R.id.textViewAsiYuzde));
        // 21 of 24 is 87.5 percent yet shows as %87, so the percentages are cut off, not rounded.
        assertEquals("%86", metin(R.id.textViewGenelDeger));
    }

    @Test
    public void reddedilenGirisUlasilamiyorDer() throws Exception {
        ac("yanlis");
        calistir(R.id.spinneray, R.id.spinneryil, R.id.buttonVeriGuncelle);
        assertEquals("KDS Servislerine Ulaşılamıyor.", ShadowToast.getTextOfLatestToast());
        assertEquals("", metin(R.id.textViewKKDeger));
    }

    @Test
    public void yenidenKurulanEkranEskisineYazilmaz() throws Exception {
        Ortam.hekimKaydet("11111111110", "sifre1", "123456");
        ActivityController<TabHostActivity> ekran = Robolectric.buildActivity(TabHostActivity.class).setup();
        activity = ekran.get();
        // the report is read only once the screen has been rebuilt
        CountDownLatch okunsun = new CountDownLatch(1);
        // SERIAL_EXECUTOR runs tasks one at a time in order, so a report task queued by the click
        // waits until okunsun is counted down.
        AsyncTask.SERIAL_EXECUTOR.execute(() -> {
            try {
                okunsun.await();
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        });
        sec(R.id.spinneray, R.id.spinneryil, R.id.buttonVeriGuncelle);
        ProgressDialog pencere = activity.progress;
        // recreate builds a new activity, but the activity field still names the old one, so the
        // later checks read the old screen.
        ekran.recreate();
        // The old screen's dialog is gone once that screen is destroyed, before its report has
        // run.
        assertFalse(pencere.isShowing());
        okunsun.countDown();
        CountDownLatch bitti = new CountDownLatch(1);
        // Queued behind the report task, so once bitti opens that task's background work is done;
        // the 10 s bound keeps a stuck queue from hanging the test.
        AsyncTask.SERIAL_EXECUTOR.execute(bitti::countDown);
        assertTrue(bitti.await(10, TimeUnit.SECONDS));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", metin(R.id.textViewKKDeger));
        // Null means no toast was shown in this test: the late result reached neither a toast nor
        // the old screen.
        assertEquals(null, ShadowToast.getTextOfLatestToast());
    }

    private TableLayout listele(int tur) throws InterruptedException {
        ((Spinner) activity.findViewById(R.id.spinnerizlemler)).setSelection(tur);
        calistir(R.id.spinneray1, R.id.spinneryil1, R.id.buttonListele);
        return activity.findViewById(R.id.TLDinamik);
    }

    private static String hucre(TableLayout tablo, int satir, int sutun) {
        return ((TextView) ((TableRow) tablo.getChildAt(satir)).getChildAt(sutun)).getText().toString();
    }

    private static int renk(TableLayout tablo, int satir) {
        return ((ColorDrawable) ((TableRow) tablo.getChildAt(satir)).getChildAt(2).getBackground()).getColor();
    }

    @Test
    public void herTurKendiSatirlariniVerir() throws Exception {
        ac("sifre1");
        String[][] ilkSatirlar = {{"AYŞE YILMAZ", "Hepatit B(II)"}, {"ALİ DEMİR", "Bebek İzlem"},
                {"DENİZ ARSLAN", "Çocuk İzlem"}, {"FATMA KOÇ", "SAT:2026-05-02"}};
        for (int tur = 0; tur < 4; tur++) {
            TableLayout tablo = listele(tur);
            assertEquals(ilkSatirlar[tur][0], hucre(tablo, 0, 0));
            assertEquals(ilkSatirlar[tur][1], hucre(tablo, 1, 0));
        }
    }

    @Test
    public void hastalarGruplanirZamansizKirmiziYapilmayanGri() throws Exception {
        ac("sifre1");
        TableLayout tablo = listele(0);
        // two patients: a name row, then a row per vaccine; a blank row closes the table
        assertEquals(6, tablo.getChildCount());
        assertEquals("Hepatit B(II) 01.11.2026 10.11.2026 30.11.2026",
                hucre(tablo, 1, 0) + " " + hucre(tablo, 1, 1) + " " + hucre(tablo, 1, 2) + " " + hucre(tablo, 1, 3));
        // The status colour follows the date cells: row 1 has all three and stays white, row 2
        // checks only column 2 and is red, and row 4 has column 2 empty and is gray.
        assertEquals(Color.WHITE, renk(tablo, 1));
        assertEquals("BCG(I) 10.12.2026", hucre(tablo, 2, 0) + " " + hucre(tablo, 2, 2));
        assertEquals(Color.RED, renk(tablo, 2));
        assertEquals("MEHMET KAYA", hucre(tablo, 3, 0));
        assertEquals("KKK(I)", hucre(tablo, 4, 0));
        assertEquals("", hucre(tablo, 4, 2));
        assertEquals(Color.GRAY, renk(tablo, 4));
    }
}
