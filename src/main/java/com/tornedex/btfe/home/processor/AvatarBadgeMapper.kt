/*
 * Maps a message count to an avatar badge update that uses the message indicator resource.
 */
package com.tornedex.btfe.home.processor

import com.tornedex.btfe.home.R

import io.reactivex.rxjava3.functions.Function

internal object AvatarBadgeMapper : Function<Int, FeaturedState.UpdateAvatarBadge> {
    /**
     * The badge shows only for a positive count; zero and negative counts hide it.
     */
    override fun apply(count: Int) =
        FeaturedState.UpdateAvatarBadge(
            R.raw.profile_message_indicator,
            count > 0
        )
}
