/*
 * True if the device supports an x86 or x86_64 ABI; the class is open, with DEVICE as its default
 * instance.
 */
package com.microblink.core.internal

import android.os.Build
import androidx.annotation.Keep

@Keep
public open class Processor {

    public open fun x86(): Boolean =
        Build.SUPPORTED_ABIS.let { abis ->
            return abis.contains("x86") || abis.contains("x86_64")
        }

    @Keep
    public companion object {

        @Keep
        @JvmField
        public val DEVICE: Processor = object : Processor() {}
    }
}
