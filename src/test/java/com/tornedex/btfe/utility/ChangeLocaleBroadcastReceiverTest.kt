/*
 * Signs in against the backend server, empties the dynamic shortcuts, then sends the
 * locale-changed broadcast and drains the main looper. Finally it compares the deep links of the
 * shortcuts that are present afterwards. The server runs once for the whole class.
 */
package com.tornedex.btfe.utility

import android.content.Intent
import android.os.Looper
import androidx.core.content.pm.ShortcutManagerCompat
import com.tornedex.btfe.testing.TestBackend
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A device language change pushes the signed-in app shortcuts (scan, product search, invite) again. */
@RunWith(RobolectricTestRunner::class)
class ChangeLocaleBroadcastReceiverTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startServer() {
            TestBackend.start()
        }

        @AfterClass @JvmStatic
        fun stopServer() = TestBackend.stop()
    }

    @Test
    fun aLocaleChangePushesTheSignedInShortcuts() {
        val app = RuntimeEnvironment.getApplication()
        TestBackend.signIn()
        // Any shortcut found afterwards must have been pushed by the broadcast, not left over from
        // signing in.
        ShortcutManagerCompat.removeAllDynamicShortcuts(app)

        app.sendBroadcast(Intent(Intent.ACTION_LOCALE_CHANGED))
        // The receiver runs on the main looper, so the looper must be drained before the shortcuts
        // are read.
        shadowOf(Looper.getMainLooper()).idle()

        // Sorting makes the check independent of the order the shortcuts are listed in. Shortcuts
        // whose intent has no data string are dropped.
        val links = ShortcutManagerCompat.getDynamicShortcuts(app).mapNotNull { it.intent.dataString }.sorted()
        assertEquals(listOf("btfe://invite-friend", "btfe://product-search", "btfe://scan"), links)
    }
}
