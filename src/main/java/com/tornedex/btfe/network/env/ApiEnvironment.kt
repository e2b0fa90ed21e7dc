package com.tornedex.btfe.network.env

/**
 * The ServerEnvironment of the app and user APIs, as the Retrofit factory names it.
 */
fun interface ApiEnvironment : ServerEnvironment
