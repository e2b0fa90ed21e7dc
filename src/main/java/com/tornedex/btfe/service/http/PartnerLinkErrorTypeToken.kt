/*
 * Holds the ErrorResponse.PartnerLinkError type so Gson can deserialize partner-link error bodies.
 */
package com.tornedex.btfe.service.http

import com.tornedex.btfe.network.response.ErrorResponse
import com.google.gson.reflect.TypeToken

class PartnerLinkErrorTypeToken : TypeToken<ErrorResponse.PartnerLinkError>()
