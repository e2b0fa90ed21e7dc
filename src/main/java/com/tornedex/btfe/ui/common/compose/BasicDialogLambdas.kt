package com.tornedex.btfe.ui.common.compose

import androidx.compose.foundation.layout.k1
import androidx.compose.runtime.internal.c
import androidx.compose.runtime.l
import androidx.compose.ui.graphics.s1
import com.tornedex.btfe.R
import com.tornedex.btfe.extensions.asDisplayText

/**
 * Shared composable bodies for the basic dialogs, built once when this object is first used.
 * lambda1 to lambda3 draw the same OK label, so a change to one usually belongs in all three.
 */
object BasicDialogLambdas {
    @JvmField
    var lambda1: Function3<k1, l, Int, Any?> = c.b(
        604582854, false,
        { _: k1, composer: l, changed: Int ->
            if ((changed and 0x51) == 16 && composer.h()) {
                composer.I()
            } else {
                // o.Q and o.P both sit behind o.H(), so a start is never written without its
                // matching end. Keep them paired if the body grows.
                if (androidx.compose.runtime.o.H()) {
                    androidx.compose.runtime.o.Q(
                        604582854, changed, -1,
                        "com.tornedex.btfe.ui.common.compose.ComposableSingletons\$BasicDialogKt.lambda-1.<anonymous> (BasicDialog.kt:46)"
                    )
                }
                // The label text and its color are both resources, so wording and color are
                // changed there rather than here.
                BtfeText(
                    androidx.compose.ui.res.h.a(R.string.ok_button, composer, 0).asDisplayText(),
                    null,
                    s1.h(androidx.compose.ui.res.b.a(R.color.text_interaction_blue, composer, 0)),
                    0L, null, 0L, 0, 0,
                    BtfeTypography.typography.j(),
                    composer, 100663296, 250
                )
                if (androidx.compose.runtime.o.H()) {
                    androidx.compose.runtime.o.P()
                }
            }
        }
    )

    /**
     * Same body as lambda1. The key number given to c.b is repeated in the o.Q call below, and the
     * two must stay equal.
     */
    @JvmField
    var lambda2: Function3<k1, l, Int, Any?> = c.b(
        -1782813266, false,
        { _: k1, composer: l, changed: Int ->
            if ((changed and 0x51) == 16 && composer.h()) {
                composer.I()
            } else {
                if (androidx.compose.runtime.o.H()) {
                    androidx.compose.runtime.o.Q(
                        -1782813266, changed, -1,
                        "com.tornedex.btfe.ui.common.compose.ComposableSingletons\$BasicDialogKt.lambda-2.<anonymous> (BasicDialog.kt:95)"
                    )
                }
                BtfeText(
                    androidx.compose.ui.res.h.a(R.string.ok_button, composer, 0).asDisplayText(),
                    null,
                    s1.h(androidx.compose.ui.res.b.a(R.color.text_interaction_blue, composer, 0)),
                    0L, null, 0L, 0, 0,
                    BtfeTypography.typography.j(),
                    composer, 100663296, 250
                )
                if (androidx.compose.runtime.o.H()) {
                    androidx.compose.runtime.o.P()
                }
            }
        }
    )

    @JvmField
    var lambda3: Function3<k1, l, Int, Any?> = c.b(
        -225834743, false,
        { _: k1, composer: l, changed: Int ->
            if ((changed and 0x51) == 16 && composer.h()) {
                composer.I()
            } else {
                if (androidx.compose.runtime.o.H()) {
                    androidx.compose.runtime.o.Q(
                        -225834743, changed, -1,
                        "com.tornedex.btfe.ui.common.compose.ComposableSingletons\$BasicDialogKt.lambda-3.<anonymous> (BasicDialog.kt:140)"
                    )
                }
                BtfeText(
                    androidx.compose.ui.res.h.a(R.string.ok_button, composer, 0).asDisplayText(),
                    null,
                    s1.h(androidx.compose.ui.res.b.a(R.color.text_interaction_blue, composer, 0)),
                    0L, null, 0L, 0, 0,
                    BtfeTypography.typography.j(),
                    composer, 100663296, 250
                )
                if (androidx.compose.runtime.o.H()) {
                    androidx.compose.runtime.o.P()
                }
            }
        }
    )

    /**
     * Takes no k1 argument, so its skip test uses mask 0xb with value 2 instead of 0x51 with 16.
     */
    @JvmField
    var lambda4: Function2<l, Int, Any?> = c.b(
        146540467, false,
        { composer: l, changed: Int ->
            if ((changed and 0xb) == 2 && composer.h()) {
                composer.I()
            } else {
                if (androidx.compose.runtime.o.H()) {
                    androidx.compose.runtime.o.Q(
                        146540467, changed, -1,
                        "com.tornedex.btfe.ui.common.compose.ComposableSingletons\$BasicDialogKt.lambda-4.<anonymous> (BasicDialog.kt:163)"
                    )
                }
                // Uses fixed English text instead of resource strings. The empty lambda means
                // VisibilityDialog's callback does nothing here.
                VisibilityDialog(
                    DialogState.Shown(
                        "An error has occurred.",
                        "Something went wrong. Please try again."
                    ),
                    {},
                    null,
                    composer, 48, 4
                )
                if (androidx.compose.runtime.o.H()) {
                    androidx.compose.runtime.o.P()
                }
            }
        }
    )
}
