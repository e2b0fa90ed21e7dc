/*
 * Wraps a plain enum's values array as a SealedEnumWithEnumProvider, taking ordinals straight from
 * the enum constants.
 */
package com.livefront.sealedenum

public fun <T : Enum<T>> createSealedEnumFromEnumArray(
    values: Array<T>,
    enumClass: Class<T>
): SealedEnumWithEnumProvider<T, T> = object : SealedEnumWithEnumProvider<T, T> {
    override val enumClass: Class<T> = enumClass
    override val values: List<T> = values.toList()
    // With PUBLICATION, racing threads may each build the map, but only one result is kept.
    private val nameMap by lazy(LazyThreadSafetyMode.PUBLICATION) {
        values
            .associateBy { it.name }
    }

    override fun ordinalOf(obj: T): Int = obj.ordinal
}
