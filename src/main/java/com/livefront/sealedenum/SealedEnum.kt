package com.livefront.sealedenum

/**
 * The values of a sealed class (or enum) in declaration order, with the index of each. Values
 * compare by that index.
 */
public interface SealedEnum<T> : Comparator<T> {
    public val values: List<T>

    public fun ordinalOf(obj: T): Int

    override fun compare(first: T, second: T): Int = ordinalOf(first).compareTo(ordinalOf(second))
}

/**
 * A [SealedEnum] that also names the enum class its values are from.
 */
public interface SealedEnumWithEnumProvider<T, E : Enum<E>> : SealedEnum<T> {
    public val enumClass: Class<E>
}
