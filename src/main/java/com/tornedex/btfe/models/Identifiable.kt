package com.tornedex.btfe.models

/**
 * Implementers supply both an int position and a String id.
 */
interface Identifiable {

    val position: Int

    val id: String

}
