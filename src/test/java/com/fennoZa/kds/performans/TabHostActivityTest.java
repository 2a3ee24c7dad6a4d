/*
 * Checks TabHostActivity in Robolectric against the local KDS server. With no stored doctor it
 * forwards to YeniKullanici; with one it shows the name and four tabs, starts NotificationService
 * and posts a usage record naming the doctor. Other tests read the ACTION_VIEW intent of the
 * dashboard link, the about page, and the options menu, whose exit item is caught through a
 * SecurityManager.
 */
package com.fennoZa.kds.performans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.text.method.LinkMovementMethod;
import android.view.Menu;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.appcompat.view.menu.MenuBuilder;

import java.security.Permission;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Launch, the dashboard links, the about page and the options menu. */
@RunWith(RobolectricTestRunner.class)
public class TabHostActivityTest {

    @Before
    public void setUp() throws Exception {
        Ortam.sifirla();
    }

    private TabHostActivity ac() throws Exception {
        Ortam.hekimKaydet("11111111110", "sifre1", "123456");
        return Robolectric.buildActivity(TabHostActivity.class).setup().get();
    }

    @Test
    public void hekimYokkenYeniKullaniciAcilir() {
        TabHostActivity activity = Robolectric.buildActivity(TabHostActivity.class).setup().get();
        assertEquals(YeniKullanici.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void kayitliHekimleAcilis() throws Exception {
        TabHostActivity activity = ac();
        // Null means no redirect: with a stored doctor the activity stays open.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        assertEquals("DR. Ayşe Yılmaz", ((TextView) activity.findViewById(R.id.txtHekimAdSoyad)).getText().toString());
        TabHost tabHost = activity.findViewById(R.id.tabHost);
        String[][] sekmeler = {{"tab_genel", "Genel"}, {"tab_link", "Link"}, {"tab_detay", "Detay"}, {"tab_hakkinda", "Hakk."}};
        for (String[] sekme : sekmeler) {
            assertEquals(sekme[1], shadowOf(shadowOf(tabHost).getSpecByTag(sekme[0])).getIndicatorLabel());
        }
        // Robolectric keeps started services apart from started activities, so the null check
        // above does not use this one up.
        assertEquals(NotificationService.class.getName(), shadowOf(activity).getNextStartedService().getComponent().getClassName());

        List<String> kayitlar = Ortam.sunucu().logs;
        // The record can arrive after setup returns, so the test polls the live log list; records
        // from earlier tests stay in it, hence anyMatch.
        Ortam.bekle(() -> kayitlar.stream().anyMatch(k -> k.contains("\"HekimAdi\":\"Ayşe\"")));
        // Passing the list as the message prints every record when this check fails.
        assertTrue(kayitlar.toString(), kayitlar.stream().anyMatch(k -> k.contains("\"HekimAdi\":\"Ayşe\",\"HekimSoyadi\":\"Yılmaz\"")));
    }

    @Test
    public void panoBaglantisiTarayicidaAcilir() throws Exception {
        TabHostActivity activity = ac();
        ((ViewGroup) activity.findViewById(R.id.Linkler)).getChildAt(0).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://kds.sagliknet.saglik.gov.tr/analytics/saw.dll?Dashboard&NQUser=11111111110&NQPassword=sifre1"
                + "&portalPath=/shared/USS AHBS RAPORLARI/_portal/PERFORMANS&Page=Genel%20Performans", intent.getDataString());

        // a password with &, # and a space stays one value, and the page stays the page
        Veriler.setGirisSaglikNet("a&b c#1");
        ((ViewGroup) activity.findViewById(R.id.Linkler)).getChildAt(0).performClick();
        // getQueryParameter decodes the value, so these checks hold only if the link encodes &, #
        // and the space instead of pasting the password raw.
        Uri adres = shadowOf(activity).getNextStartedActivity().getData();
        assertEquals("a&b c#1", adres.getQueryParameter("NQPassword"));
        assertEquals("Genel Performans", adres.getQueryParameter("Page"));
    }

    @Test
    public void hakkindaSayfasiYuklenir() throws Exception {
        TabHostActivity activity = ac();
        assertEquals("https://vendor.example/about/", shadowOf((WebView) activity.findViewById(R.id.webViewHakkinda)).getLastLoadedUrl());
        // LinkMovementMethod is what makes links inside a TextView clickable.
        assertTrue(((TextView) activity.findViewById(R.id.textViewMolekulSite)).getMovementMethod() instanceof LinkMovementMethod);
    }

    @Test
    public void menu() throws Exception {
        TabHostActivity activity = ac();
        // A MenuBuilder lets the test inflate and query the menu without showing it.
        Menu menu = new MenuBuilder(activity);
        activity.onCreateOptionsMenu(menu);
        assertEquals("Yeni Üye", menu.findItem(R.id.YeniUye).getTitle().toString());
        // True means the activity handled the item.
        assertTrue(activity.onOptionsItemSelected(menu.findItem(R.id.YeniUye)));
        assertEquals(YeniKullanici.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        SecurityManager onceki = System.getSecurityManager();
        // With this manager, System.exit throws instead of ending the test JVM; the empty
        // checkPermission lets every other check pass, including the reset in finally.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            activity.onOptionsItemSelected(menu.findItem(R.id.Cikis));
            // Reached only if the item returned without calling System.exit.
            fail("Çıkış must end the app");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            // Restored whatever happens, so later tests run under the previous manager.
            System.setSecurityManager(onceki);
        }
    }
}
