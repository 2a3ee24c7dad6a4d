/*
 * Checks the YeniKullanici form in Robolectric. The agreement checkbox enables Giris, and the
 * first submit inserts the doctor row, fills Veriler and opens TabHostActivity. A later submit
 * from the prefilled form updates that row instead of adding another. giris sets only the name,
 * ticks the box and clicks, so the other fields must already hold values.
 */
package com.fennoZa.kds.performans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.text.method.LinkMovementMethod;
import android.view.Menu;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.view.menu.MenuBuilder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Register, then edit, the doctor. */
@RunWith(RobolectricTestRunner.class)
public class YeniKullaniciTest {

    @Before
    public void setUp() throws Exception {
        Ortam.sifirla();
    }

    private static void giris(YeniKullanici activity, String ad) {
        ((EditText) activity.findViewById(R.id.editTextAd)).setText(ad);
        // Each click flips the box, so giris assumes it starts unticked, as a fresh form does;
        // otherwise this click would untick it and disable Giris.
        activity.findViewById(R.id.checkBox).performClick();
        activity.findViewById(R.id.buttonGiris).performClick();
    }

    @Test
    public void ilkGirisEklerSonrakiGunceller() {
        YeniKullanici ilk = Robolectric.buildActivity(YeniKullanici.class).setup().get();
        ((EditText) ilk.findViewById(R.id.editTextTcNo)).setText("11111111110");
        ((EditText) ilk.findViewById(R.id.editTextSoyad)).setText("Yılmaz");
        ((EditText) ilk.findViewById(R.id.editTextCksyKodu)).setText("123456");
        ((EditText) ilk.findViewById(R.id.editTextSaglikNetSifresi)).setText("sifre1");
        giris(ilk, "Ayşe");
        // The toast and the Veriler values confirm the insert path, which is taken when no row
        // exists yet.
        assertEquals("Kullanıcı kaydı oluşturuldu.", ShadowToast.getTextOfLatestToast());
        assertEquals("11111111110", Veriler.getGirisTcNo());
        assertEquals("sifre1", Veriler.getGirisSaglikNet());
        assertEquals("123456", Veriler.getGirisCkys());
        assertEquals(TabHostActivity.class.getName(), shadowOf(ilk).getNextStartedActivity().getComponent().getClassName());

        // Menu Yeni Üye opens the form again, filled from the stored row
        YeniKullanici ikinci = Robolectric.buildActivity(YeniKullanici.class).setup().get();
        // A new form fills its fields from the stored row at setup, the password included.
        assertEquals("Ayşe", ((EditText) ikinci.findViewById(R.id.editTextAd)).getText().toString());
        assertEquals("sifre1", ((EditText) ikinci.findViewById(R.id.editTextSaglikNetSifresi)).getText().toString());
        giris(ikinci, "Ayşegül");

        // One row with the new name and the same Tcno shows that the second submit updated the row
        // rather than inserting one.
        Cursor c = new MolekulDatabaseAdapter(ikinci).getHelper().getReadableDatabase().rawQuery("SELECT Ad, Tcno FROM doktorKullanici", null);
        assertEquals(1, c.getCount());
        c.moveToFirst();
        assertEquals("Ayşegül", c.getString(0));
        assertEquals("11111111110", c.getString(1));
        c.close();
    }

    @Test
    public void sozlesmeGirisiAcarVeKapatir() {
        YeniKullanici activity = Robolectric.buildActivity(YeniKullanici.class).setup().get();
        Button giris = activity.findViewById(R.id.buttonGiris);
        CheckBox kutu = activity.findViewById(R.id.checkBox);
        // Giris starts disabled, and each checkbox click flips it.
        assertFalse(giris.isEnabled());
        kutu.performClick();
        assertTrue(giris.isEnabled());
        kutu.performClick();
        assertFalse(giris.isEnabled());
        assertTrue(((TextView) activity.findViewById(R.id.textViewKullaniciSozlesmesi)).getMovementMethod() instanceof LinkMovementMethod);

        Menu menu = new MenuBuilder(activity);
        activity.onCreateOptionsMenu(menu);
        // action_settings reports handled but starts no activity.
        assertTrue(activity.onOptionsItemSelected(menu.findItem(R.id.action_settings)));
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }
}
