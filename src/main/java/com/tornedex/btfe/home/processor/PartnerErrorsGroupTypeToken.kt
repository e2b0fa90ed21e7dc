package com.tornedex.btfe.home.processor

import com.tornedex.btfe.models.PartnerErrorsGroup
import com.google.gson.reflect.TypeToken

/**
 * TypeToken subclass that captures the [PartnerErrorsGroup] type for Gson deserialization
 */
class PartnerErrorsGroupTypeToken : TypeToken<PartnerErrorsGroup>()
