/*
 * Calls NotificationService's LogOnService directly in Robolectric against the local KDS server
 * and reads the posted notifications from the shadow NotificationManager. setUp resets the shared
 * state and sets the static credentials before each test. yilay then picks the report month, so
 * one month gives a gap notification and the other gives none.
 */
package com.fennoZa.kds.performans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The monthly gap notification, from logon and the general report of the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class NotificationServiceTest {
    private NotificationService service;

    @Before
    public void setUp() throws Exception {
        Ortam.sifirla();
        service = Robolectric.buildService(NotificationService.class).create().get();
        // These are static fields, so they outlive a single test; setUp sets them again each time.
        NotificationService.username = "11111111110";
        NotificationService.password = "sifre1";
        NotificationService.birimkodu = "123456";
    }

    private List<Notification> bildirimler() {
        return shadowOf((NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    @Test
    public void eksikVarsaBildirir() {
        // yilay is sent as the month filter; this month has gaps in the server's data, while the
        // one in the next test has none.
        NotificationService.yilay = "202611";
        // LogOnService runs on the test thread, so the notification is already posted when it
        // returns.
        assertTrue(service.LogOnService() != null);
        assertEquals(1, bildirimler().size());
        Notification bildirim = bildirimler().get(0);
        assertEquals("Performans Eksiğiniz Var!", bildirim.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("3 tane Aşı, 2 tane Bebek İzlem, 3 tane Gebe İzlem,  performans eksiğiniz bulunmaktadır.",
                bildirim.extras.getString(Notification.EXTRA_TEXT));
        assertTrue(NotificationService.situation);
    }

    @Test
    public void eksikYoksaBildirmez() {
        NotificationService.yilay = "202610";
        assertTrue(service.LogOnService() != null);
        assertEquals(0, bildirimler().size());
    }
}
