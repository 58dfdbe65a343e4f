/*
 * Checks that an install-referrer broadcast reaches a receiver registered for that action, which
 * stores the "referrer" extra in the "partytrack" preferences. It also checks that nothing is
 * stored when the extra is absent. Delivery depends on the manifest declaring that receiver, so
 * these tests fail if the registration is dropped.
 */
package com.belnovio.playwith.LGDCC.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PartyTrackBroadcastReceiverTest {

    private SharedPreferences broadcast(Intent intent) {
        Context context = RuntimeEnvironment.getApplication();
        context.sendBroadcast(intent);
        // The broadcast is delivered on the main looper, so idling it runs onReceive before the
        // preferences are read.
        shadowOf(Looper.getMainLooper()).idle();
        return context.getSharedPreferences("partytrack", Context.MODE_PRIVATE);
    }

    @Test
    public void installReferrerIsKept() {
        Intent intent = new Intent("com.android.vending.INSTALL_REFERRER").putExtra("referrer", "utm_source=test");
        assertEquals("utm_source=test", broadcast(intent).getString("referrer", null));
    }

    @Test
    public void broadcastWithoutReferrerStoresNothing() {
        assertTrue(broadcast(new Intent("com.android.vending.INSTALL_REFERRER")).getAll().isEmpty());
    }
}
