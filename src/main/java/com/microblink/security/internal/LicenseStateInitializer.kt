/*
 * Registers a LicenseStateFactory with LicenseStateManager during androidx.startup and returns the
 * manager's License. LoggingInitializer is declared as a dependency so it runs before this
 * initializer.
 */
package com.microblink.security.internal

import android.content.Context
import androidx.annotation.Keep
import androidx.startup.Initializer
import com.microblink.logcat.LogcatManager
import com.microblink.logcat.internal.LoggingInitializer
import com.microblink.security.License
import com.microblink.security.LicenseStateManager

/**
 * Initializes the license state. The [License] is later retrieved from
 * the [LicenseStateManager].
 */
@Keep
class LicenseStateInitializer : Initializer<License> {

    override fun create(context: Context): License {
        // globally provide license state
        runCatching {
            LicenseStateManager.initialize(LicenseStateFactory(LogcatManager.event()))
        }.onFailure {
            LogcatManager.event().exception { it }
        }
        // An initialize failure is only logged, and license() runs outside runCatching, so any
        // error it raises reaches the startup caller.
        return LicenseStateManager.license()
    }

    override fun dependencies(): List<Class<out Initializer<*>>> {
        return listOf(LoggingInitializer::class.java)
    }
}
