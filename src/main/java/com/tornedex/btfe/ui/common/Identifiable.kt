package com.tornedex.btfe.ui.common

interface Identifiable {
    /**
     * Implementers expose one string identifier through this single property.
     */
    val id: String
}
