/*
 * Holds the ErrorResponse.Login type so Gson can deserialize login error bodies.
 */
package com.tornedex.btfe.service.http

import com.tornedex.btfe.network.response.ErrorResponse
import com.google.gson.reflect.TypeToken

class LoginErrorTypeToken : TypeToken<ErrorResponse.Login>()
