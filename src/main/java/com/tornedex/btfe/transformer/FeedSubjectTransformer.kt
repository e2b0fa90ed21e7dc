/*
 * Converts three feed source models into the app's FeedItem display types, with one method per
 * source. Each method switches on the subtype of its input and copies fields one to one into the
 * matching FeedItem variant. Only toSettingsFeedItem reads outside state: it fetches the
 * bonus-expiry feature setting from the injected settings provider and uses it to rewrite the
 * expiry fields of featured bonuses. The class holds no mutable state, so its methods can be
 * called in any order.
 */
package com.tornedex.btfe.transformer

import com.tornedex.btfe.models.ExpiryStatus
import com.tornedex.btfe.models.feed.FeedBonus as FeedBonusEntity
import com.tornedex.btfe.models.feed.FeedItem
import com.tornedex.btfe.models.feed.FeaturedFeedItem as FeedItemEntity
import com.tornedex.btfe.models.feed.MarketingFeedItem as FeedItemEntity2
import com.tornedex.btfe.service.settings.ApplicationSettingsProvider
import com.tornedex.btfe.transformer.ExpiryTimeKt.resolveExpiry
import com.tornedex.btfe.utility.FeatureFlag

/**
 * The settings provider is used only by toSettingsFeedItem, and the other two mappers are plain
 * copies.
 */
class FeedSubjectTransformer(private val settingsProvider: ApplicationSettingsProvider) {
    /**
     * Maps FeaturedFeedItem, imported as FeedItemEntity. The when has no else branch, so as an
     * expression it must cover every subtype, and adding a subtype to the source type requires a
     * new branch here. The source field retailerIcon becomes retailerIconUrl in both bonus
     * branches.
     */
    fun toFeedItem(subject: FeedItemEntity): FeedItem {
        return when (subject) {
            is FeedItemEntity.FeaturedBonus -> {
                FeedItem.FeaturedBonus(
                    id = subject.id,
                    action = subject.action,
                    title = subject.title,
                    detail = subject.detail,
                    longDescription = subject.longDescription,
                    imageUrl = subject.imageUrl,
                    isExpiring = subject.isExpiring,
                    expirationDate = subject.expirationDate,
                    finePrint = subject.finePrint,
                    retailerIconUrl = subject.retailerIcon,
                    retailerName = subject.retailerName,
                    products = subject.products
                )
            }
            is FeedItemEntity.FeedMessage -> {
                // Messages carry a banner and have no retailer, expiry or product fields.
                FeedItem.FeedMessage(
                    id = subject.id,
                    action = subject.action,
                    imageUrl = subject.imageUrl,
                    title = subject.title,
                    detail = subject.detail,
                    longDescription = subject.longDescription,
                    banner = subject.banner,
                    finePrint = subject.finePrint
                )
            }
            is FeedItemEntity.PersonalizedBonus -> {
                FeedItem.PersonalizedBonus(
                    id = subject.id,
                    action = subject.action,
                    title = subject.title,
                    detail = subject.detail,
                    longDescription = subject.longDescription,
                    imageUrl = subject.imageUrl,
                    isExpiring = subject.isExpiring,
                    expirationDate = subject.expirationDate,
                    finePrint = subject.finePrint,
                    retailerIconUrl = subject.retailerIcon,
                    retailerName = subject.retailerName,
                    products = subject.products
                )
            }
        }
    }

    /**
     * Maps MarketingFeedItem, whose only handled subtype is FeedMessage, so the result is always a
     * FeedItem.FeedMessage.
     */
    fun toLegacyFeedItem(subject: FeedItemEntity2): FeedItem {
        return when (subject) {
            is FeedItemEntity2.FeedMessage -> {
                FeedItem.FeedMessage(
                    id = subject.id,
                    action = subject.action,
                    imageUrl = subject.imageUrl,
                    title = subject.title,
                    detail = subject.detail,
                    longDescription = subject.longDescription,
                    banner = subject.banner,
                    finePrint = subject.finePrint
                )
            }
        }
    }

    fun toSettingsFeedItem(subject: FeedBonusEntity): FeedItem {
        // The setting is read once per call, before branching. The cast throws ClassCastException
        // if the provider returns anything other than an ExpiryStatus for this flag, even when the
        // subject is a personalized bonus that never uses the value.
        val expiresFromSettings =
            settingsProvider.getSettingForFeatureFlag(FeatureFlag.BonusOffersExpiration) as ExpiryStatus

        // For example, a featured bonus with isExpiring false shows as expiring for every status
        // except DEFAULT. A null expirationDate stays null, because resolveExpiry is only called
        // on a non-null date.
        return when (subject) {
            is FeedBonusEntity.FeaturedBonus -> {
                // A non-default expiry setting forces featured bonuses to show as expiring
                FeedItem.FeaturedBonus(
                    id = subject.id,
                    action = subject.action,
                    title = subject.title,
                    detail = subject.detail,
                    longDescription = subject.longDescription,
                    imageUrl = subject.imageUrl,
                    isExpiring = subject.isExpiring || expiresFromSettings != ExpiryStatus.DEFAULT,
                    expirationDate = subject.expirationDate?.let { resolveExpiry(it, expiresFromSettings) },
                    finePrint = subject.finePrint,
                    retailerIconUrl = subject.retailerIconUrl,
                    retailerName = subject.retailerName,
                    products = subject.products
                )
            }
            is FeedBonusEntity.PersonalizedBonus -> {
                // Personalized bonuses copy isExpiring and expirationDate unchanged, so the expiry
                // setting has no effect on them.
                FeedItem.PersonalizedBonus(
                    id = subject.id,
                    action = subject.action,
                    title = subject.title,
                    detail = subject.detail,
                    longDescription = subject.longDescription,
                    imageUrl = subject.imageUrl,
                    isExpiring = subject.isExpiring,
                    expirationDate = subject.expirationDate,
                    finePrint = subject.finePrint,
                    retailerIconUrl = subject.retailerIconUrl,
                    retailerName = subject.retailerName,
                    products = subject.products
                )
            }
        }
    }
}
