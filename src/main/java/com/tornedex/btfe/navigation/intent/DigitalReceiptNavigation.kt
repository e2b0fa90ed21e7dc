/*
 * Builds class-name navigation targets for the digital receipt and scan flows: a retailers
 * fragment that carries an attempt id in its arguments, and a scan activity intent that carries
 * launch arguments.
 */
package com.tornedex.btfe.navigation.intent

import android.content.Intent
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory

object DigitalReceiptNavigation {

    /**
     * Creates the fragment by name through this factory, then attaches the attempt id. The name is
     * resolved with the factory class's own class loader.
     */
    fun FragmentFactory.newRetailersFragment(attemptId: String): Fragment =
        instantiate(
            javaClass.classLoader!!,
            "com.tornedex.btfe.scan.ui.fragment.DigitalReceiptRetailersFragment"
        ).apply {
            arguments = bundleOf("digital_receipts_attempt_id_key" to attemptId)
        }

    fun createScanIntent(scanSessionId: String): Intent =
        Intent().apply {
            setClassName("com.tornedex.btfe", "com.tornedex.btfe.scan.ui.activity.ScanActivity")
            putExtra("scan_nav_key_args", ScanLaunchArguments(scanSessionId))
        }
}
