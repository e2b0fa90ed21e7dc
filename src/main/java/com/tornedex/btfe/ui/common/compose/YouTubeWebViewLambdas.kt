package com.tornedex.btfe.ui.common.compose

import androidx.compose.material3.c0
import androidx.compose.runtime.internal.c
import androidx.compose.runtime.l
import com.tornedex.btfe.R

/**
 * Holds the back icon body, built once when the object is first used and reused wherever it is
 * passed.
 */
object YouTubeWebViewLambdas {
    @JvmField
    var lambda1: Function2<l, Int, Any?> = c.b(
        100381314, false,
        { composer: l, changed: Int ->
            if ((changed and 0xb) == 2 && composer.h()) {
                composer.I()
            } else {
                if (androidx.compose.runtime.o.H()) {
                    androidx.compose.runtime.o.Q(
                        100381314, changed, -1,
                        "com.tornedex.btfe.ui.common.compose.ComposableSingletons\$YouTubeWebViewKt.lambda-1.<anonymous> (YouTubeWebView.kt:58)"
                    )
                }
                // The drawable and its text both come from resources, so the back label is
                // translated along with the rest of the app's strings.
                c0.a(
                    androidx.compose.ui.res.e.c(R.drawable.ic_back, composer, 0),
                    androidx.compose.ui.res.h.a(R.string.back_button, composer, 0),
                    null,
                    0L,
                    composer, 8, 12
                )
                if (androidx.compose.runtime.o.H()) {
                    androidx.compose.runtime.o.P()
                }
            }
        }
    )
}
