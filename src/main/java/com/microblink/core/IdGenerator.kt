package com.microblink.core

import java.util.UUID

/**
 * Makes random unique ids.
 */
class IdGenerator {
    fun id(): String = UUID.randomUUID().toString()
}
