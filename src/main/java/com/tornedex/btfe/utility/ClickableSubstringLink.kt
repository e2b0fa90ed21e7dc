/*
 * Pairs a piece of displayed text with the url it opens.
 */
package com.tornedex.btfe.utility

data class ClickableSubstringLink(val substring: String, val url: String)
