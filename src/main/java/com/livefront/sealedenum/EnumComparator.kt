package com.livefront.sealedenum

internal fun <T : Enum<T>> createEnumComparator(
    values: Array<T>,
    enumClass: Class<*>
): c<T> = object : c<T> {
    override val enumClass: Class<*> = enumClass
    // Copied, so later writes to the array don't show here.
    override val values: List<T> = values.toList()
    private val nameMap by lazy(LazyThreadSafetyMode.PUBLICATION) {
        values
            .associateBy { it.name }
    }

    // Returns the declaration index, starting at 0.
    override fun e(obj: T): Int = obj.ordinal
}
