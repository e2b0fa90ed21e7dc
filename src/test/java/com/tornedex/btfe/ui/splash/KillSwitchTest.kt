package com.tornedex.btfe.ui.splash

import android.content.Intent
import android.os.Looper
import androidx.fragment.app.Fragment
import com.google.firebase.remoteconfig.RemoteConfigServer
import com.tornedex.btfe.R
import com.tornedex.btfe.testing.TestBackend
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Remote Config's minimum supported version above the app's stops the start at the splash with the hard kill-switch
 * sheet, whose button sends the user to the store; the app goes no further.
 */
@RunWith(RobolectricTestRunner::class)
class KillSwitchTest {
    companion object {
        private const val STORE_URL = "https://play.google.com/store/apps/details?id=com.tornedex.btfe"

        @BeforeClass @JvmStatic
        fun startServer() {
            TestBackend.start()
        }

        @AfterClass @JvmStatic
        fun stopServer() = TestBackend.stop()
    }

    @After
    fun unpublish() = RemoteConfigServer.publish(emptyMap())

    @Test
    fun anUnsupportedVersionShowsTheHardKillSwitch() {
        RemoteConfigServer.publish(
            mapOf(
                "android_min_supported_version" to "5.0.0",
                "android_min_recommended_version" to "5.0.0",
                "android_play_store_url" to STORE_URL,
            ),
        )
        val app = RuntimeEnvironment.getApplication()
        val splash = Robolectric.buildActivity(SplashScreenActivity::class.java).setup().get()
        var sheet: Fragment? = null
        val deadline = System.currentTimeMillis() + 15_000
        while (sheet == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            sheet = splash.supportFragmentManager.findFragmentByTag("kill_sheet")
            if (sheet == null) Thread.sleep(50)
        }
        sheet as KillSwitchDialog
        assertNull(shadowOf(app).nextStartedActivity)

        sheet.requireView().findViewById<android.view.View>(R.id.primaryButton)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val store: Intent? = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store?.action)
        assertEquals(STORE_URL, store?.dataString)
    }
}
