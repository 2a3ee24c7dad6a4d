/*
 * Prints the local KDS server's address, then launches TabHostActivity in Robolectric. It also
 * prints either the activity the launch forwarded to or the doctor name shown on the screen
 * itself. Without a stored doctor, the launch forwards to YeniKullanici, as TabHostActivityTest
 * also checks.
 */
package com.fennoZa.kds.performans;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The start (README): the KDS stand-in on this machine, then the launcher in Robolectric. */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() throws Exception {
        System.out.println("KDS stand-in: " + Ortam.sunucu().address());
        TabHostActivity activity = Robolectric.buildActivity(TabHostActivity.class).setup().get();
        Intent sonraki = shadowOf(activity).getNextStartedActivity();
        System.out.println("Screen: " + (sonraki != null ? sonraki.getComponent().getClassName()
                : "TabHostActivity, " + ((TextView) activity.findViewById(R.id.txtHekimAdSoyad)).getText()));
    }
}
