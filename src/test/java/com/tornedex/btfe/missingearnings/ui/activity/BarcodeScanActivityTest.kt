package com.tornedex.btfe.missingearnings.ui.activity

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.tornedex.btfe.home.waitFor
import com.tornedex.btfe.missingearnings.R
import com.tornedex.btfe.navigation.intent.BarcodeScanNavigator
import com.tornedex.btfe.testing.ScreenDump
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
import org.robolectric.annotation.GraphicsMode

/**
 * Product search: the barcode scanner as the products tab opens it (BarcodeScanResultContract's
 * intent). The camera and the recognizer are a device and native code (stand-ins), so the test
 * opens the scanner and leaves it by its cancel button.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BarcodeScanActivityTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startServer() {
            TestBackend.start()
        }

        @AfterClass @JvmStatic
        fun stopServer() = TestBackend.stop()
    }

    @Test
    @Suppress("UNCHECKED_CAST")
    fun productSearchOpensTheScannerAndCancelCloses() {
        TestBackend.signIn()
        val intent = BarcodeScanNavigator.BarcodeScanResultContract().createIntent(RuntimeEnvironment.getApplication(), Unit)
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        val activity = Robolectric.buildActivity(type, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        ScreenDump.dump(activity, "BarcodeScan")

        activity.requireViewById<View>(R.id.cancelButton).performClick()
        // The click reaches the processor on another thread; the scanner closes when its answer comes back.
        waitFor("the scanner closing") { activity.takeIf { it.isFinishing } }
        // Cancel is no product found: the contract reads anything but 102 as false.
        assertEquals(false, BarcodeScanNavigator.BarcodeScanResultContract().parseResult(shadowOf(activity).resultCode, null))
    }
}
