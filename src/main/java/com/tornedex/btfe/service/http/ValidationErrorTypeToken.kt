/*
 * Holds the ErrorResponse.Validation type so Gson can deserialize validation error bodies.
 */
package com.tornedex.btfe.service.http

import com.tornedex.btfe.network.response.ErrorResponse
import com.google.gson.reflect.TypeToken

class ValidationErrorTypeToken : TypeToken<ErrorResponse.Validation>()
