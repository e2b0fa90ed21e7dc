package com.tornedex.btfe.service.settings

import com.google.gson.annotations.SerializedName

/**
 * Represents the relevant information for OneTrust implementation on the the consumer onboarding and
 * Settings consent management screens.
 *
 * @property mainTextTitle title for the consent management UI
 * @property mainTextBody Body for the consent management UI.
 * @property consentTechnologies List of consent technologies to allow for opt in or out of different types of use of data.
 */
data class OneTrustData(
    @SerializedName("MainText")
    val mainTextTitle: String,
    @SerializedName("MainInfoText")
    val mainTextBody: String,
    @SerializedName("Groups")
    private val consentTechnologies: List<ConsentTechnology>
) {
    /**
     * Indices assume the Groups list always arrives in this order. A list with fewer than four
     * entries makes the matching getter throw IndexOutOfBoundsException. A missing Groups key
     * leaves the list null after Gson parsing, so every getter throws.
     */
    companion object {
        private const val ANALYTICS_INDEX = 1
        private const val FUNCTIONAL_INDEX = 2
        private const val TARGETING_INDEX = 3
        private const val STRICTLY_NECESSARY_INDEX = 0
    }

    /**
     * @return Consent technology to handle reporting if desired.
     */
    val analyticsTechnology: ConsentTechnology
        get() = consentTechnologies[ANALYTICS_INDEX]

    /**
     * @return Consent technology to handle user experience if desired.
     */
    val functionalTechnology: ConsentTechnology
        get() = consentTechnologies[FUNCTIONAL_INDEX]

    /**
     * @return Consent technology for information critical to functionality.
     */
    val strictlyNecessaryTechnology: ConsentTechnology
        get() = consentTechnologies[STRICTLY_NECESSARY_INDEX]

    /**
     * @return Consent technology to handle promotions if desired.
     */
    val targetingTechnology: ConsentTechnology
        get() = consentTechnologies[TARGETING_INDEX]
}
