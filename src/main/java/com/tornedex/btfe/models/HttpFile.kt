/*
 * Pairs an OkHttp request body with a file name as one value.
 */
package com.tornedex.btfe.models

import okhttp3.RequestBody

data class HttpFile(
    val fileName: String,
    val requestBody: RequestBody
)
