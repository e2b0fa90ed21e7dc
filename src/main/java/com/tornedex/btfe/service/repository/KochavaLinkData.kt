/*
 * Payload of a deep link: a required destination plus optional content, with empty or null
 * defaults. Its user is a var, so it can be filled in after creation.
 */
package com.tornedex.btfe.service.repository

import com.tornedex.btfe.models.ChallengeDTO
import com.tornedex.btfe.models.Promotion2
import com.tornedex.btfe.models.User
import com.tornedex.btfe.models.feed.FeedItem
import com.tornedex.btfe.service.deeplink.KochavaLinkDestination

data class KochavaLinkData(
    val destination: KochavaLinkDestination,
    val disclaimer: String? = null,
    val feedItem: FeedItem? = null,
    val monthlyChallenges: List<ChallengeDTO> = emptyList(),
    val promotion: Promotion2? = null,
    var user: User? = null
)
