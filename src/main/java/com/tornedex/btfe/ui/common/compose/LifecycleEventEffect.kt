package com.tornedex.btfe.ui.common.compose

import androidx.compose.runtime.k0
import androidx.compose.runtime.k2
import androidx.compose.runtime.l
import androidx.compose.runtime.l0
import androidx.compose.runtime.m3
import androidx.compose.runtime.o0
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt

// Forwards lifecycle events of the current lifecycle owner to onEvent while in composition.
fun LifecycleEventEffect(
    onEvent: Function2<androidx.lifecycle.r, androidx.lifecycle.k.a, Unit>,
    composer: l,
    changed: Int
) {
    val restartComposer = composer.g(1302090906)
    val dirty = if ((changed and 0xe) == 0) {
        (if (restartComposer.B(onEvent)) 4 else 2) or changed
    } else {
        changed
    }
    if ((dirty and 0xb) == 2 && restartComposer.h()) {
        restartComposer.I()
    } else {
        if (androidx.compose.runtime.o.H()) {
            androidx.compose.runtime.o.Q(
                1302090906, dirty, -1,
                "com.tornedex.btfe.ui.common.compose.LifecycleEventEffect (LifecycleEventEffect.kt:16)"
            )
        }
        // The observer reads currentOnEvent.value at each event, so it always invokes whatever
        // callback that holder has at that moment.
        val currentOnEvent = m3.n(onEvent, restartComposer, dirty and 0xe)
        val lifecycleOwner =
            m3.n(restartComposer.m(AndroidCompositionLocals_androidKt.getLocalLifecycleOwner()), restartComposer, 8)
        val owner = lifecycleOwner.value
        restartComposer.S(1508018268)
        // The stored effect is rebuilt only when either holder differs from the last pass or
        // nothing is stored yet. Otherwise the cached one is reused.
        val invalid = restartComposer.R(lifecycleOwner) or restartComposer.R(currentOnEvent)
        var effect = restartComposer.z()
        if (invalid || effect == l.a.a()) {
            // Each run adds one observer and returns a LifecycleObserverDisposable holding that
            // same observer and lifecycle, so disposing removes only what this run added.
            effect = { _: l0 ->
                val lifecycle = (lifecycleOwner.value as androidx.lifecycle.r).lifecycle
                val observer = androidx.lifecycle.o { source, event ->
                    currentOnEvent.value.invoke(source, event)
                }
                lifecycle.a(observer)
                LifecycleObserverDisposable(lifecycle, observer)
            }
            restartComposer.q(effect)
        }
        @Suppress("UNCHECKED_CAST")
        val onDispose = effect as Function1<l0, k0>
        restartComposer.M()
        o0.c(owner, onDispose, restartComposer, 8)
        if (androidx.compose.runtime.o.H()) {
            androidx.compose.runtime.o.P()
        }
    }
    // Reruns with the same onEvent and with bit 0 of changed set.
    restartComposer.j()?.a { nextComposer: l, _: Int ->
        LifecycleEventEffect(onEvent, nextComposer, k2.a(changed or 1))
    }
}
