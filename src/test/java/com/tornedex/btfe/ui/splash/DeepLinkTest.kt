/*
 * Checks the scan deep link in two steps: first how the manifest resolves the VIEW intent, then
 * how the splash routes a signed-in user. After setup, a polling loop idles the main looper and
 * reads the next started activity. It stops when an activity appears or when 15 seconds have
 * passed. The intent it finds is then checked for its target and its navigation arguments.
 */
package com.tornedex.btfe.ui.splash

import android.content.Intent
import android.net.Uri
import android.os.Looper
import com.tornedex.btfe.navigation.intent.MainUINavigator
import com.tornedex.btfe.testing.TestBackend
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.URI

/**
 * A btfe:// link opened as Android opens it: the VIEW intent resolves through the manifest to the deep-link
 * entry, which routes a signed-in user to the link's screen.
 */
@RunWith(RobolectricTestRunner::class)
class DeepLinkTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startServer() {
            TestBackend.start()
        }

        @AfterClass @JvmStatic
        fun stopServer() = TestBackend.stop()
    }

    @Test
    fun aScanLinkOpensTheMainScreenOnScan() {
        val app = RuntimeEnvironment.getApplication()
        TestBackend.signIn()
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("btfe://scan")).setPackage(app.packageName)
        // resolveActivity returns null when nothing matches, and the !! turns that into a test
        // failure.
        val entry = app.packageManager.resolveActivity(link, 0)!!.activityInfo.name
        assertEquals(SplashScreenActivity::class.java.name, entry)

        Robolectric.buildActivity(SplashScreenActivity::class.java, link).setup()
        var started: Intent? = null
        // At 50 ms of sleep per empty pass, the 15-second deadline allows about 300 checks.
        val deadline = System.currentTimeMillis() + 15_000
        while (started == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            started = shadowOf(app).nextStartedActivity
            if (started == null) Thread.sleep(50)
        }
        assertEquals("com.tornedex.btfe.home.ui.activity.MainUIActivity", started?.component?.className)
        // The arguments travel as a Parcelable extra under the key main_ui_key_args.
        val arguments = started!!.getParcelableExtra("main_ui_key_args", MainUINavigator.MainUIArguments::class.java)
        // destinationUri is a java.net.URI, so it is compared with a URI built from the same
        // string.
        assertEquals(URI("btfe://scan"), arguments?.destinationUri)
    }
}
