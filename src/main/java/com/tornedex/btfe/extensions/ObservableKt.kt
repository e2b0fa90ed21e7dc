package com.tornedex.btfe.extensions

import io.reactivex.rxjava3.core.Observable

fun <T : Any> Observable<T>.throttleClicks(intervalMillis: Long = 300): Observable<T> {
    var lastClickTime = 0L
    return filter {
        val now = System.currentTimeMillis()
        // Comparison is strict. With 300 ms, events at 0, 200 and 350 ms let through the first and
        // last.
        if (now - lastClickTime > intervalMillis) {
            lastClickTime = now
            true
        } else {
            false
        }
    }
}

/**
 * Reuse a Rx chain for several mappings
 * @param [mapping] The mappers to get to the end case
 * @return [Observable] merging the results of all mappings
 */
fun <T : Any> Observable<T>.fanOut(
    vararg mapping: (Observable<T>) -> Observable<T>
): Observable<T> {
    // Sharing makes every mapping reuse one upstream subscription instead of subscribing
    // separately.
    val shared = share()
    return shared.compose { upstream ->
        Observable.merge(mapping.map {
            it(upstream)
        })
    }
}
