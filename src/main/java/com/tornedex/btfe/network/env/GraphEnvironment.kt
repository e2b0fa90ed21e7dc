/*
 * Groups a base URL with client credentials and a scope.
 */
package com.tornedex.btfe.network.env

data class GraphEnvironment(
    val baseUrl: String,
    val clientId: String,
    val clientSecret: String,
    val scope: String
) {
    companion object
}
