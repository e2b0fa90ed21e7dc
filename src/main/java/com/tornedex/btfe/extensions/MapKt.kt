/*
 * Builds new maps that drop every entry whose value, or transformed value, is null, keeping the
 * other keys.
 */
package com.tornedex.btfe.extensions

fun <K, V : Any> Map<K, V?>.nonNullValues(): Map<K, V> = mapNotNullValues { it.value }

fun <K, V, R : Any> Map<K, V>.mapNotNullValues(
    transform: (Map.Entry<K, V>) -> R?
): Map<K, R> {
    return mapNotNull { entry ->
        when (val newValue = transform(entry)) {
            null -> null
            else -> entry.key to newValue
        }
    }
        .toMap()
}
