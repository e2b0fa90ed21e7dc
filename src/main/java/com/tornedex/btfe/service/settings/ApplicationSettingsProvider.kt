/*
 * Declares what a settings source offers: an initialize step, a remote config fetch as a
 * Completable, typed settings, raw lookup by key, and per-feature-flag values with a stream of
 * their changes.
 */
package com.tornedex.btfe.service.settings

import com.tornedex.btfe.utility.FeatureFlag
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable

interface ApplicationSettingsProvider {

  fun initialize()

  fun loadRemoteConfig(): Completable

  val surveySettings: SurveySettings
  val connectedAccountsPartnerErrors: String?
  val minSupportedVersion: SemanticVersion?
  val minRecommendedVersion: SemanticVersion?
  val technicalDifficultiesSettings: TechnicalDifficultiesSettings
  val feedbackComponentSettings: FeedbackComponentSettings
  val playStoreUrl: String?
  fun get(key: String): ApplicationSettingValue?
  fun <T : Any> getSettingForFeatureFlag(flag: FeatureFlag): T
  /**
   * The out projection lets an implementation emit a stream of any subtype of T.
   */
  fun <T : Any> getSettingChangesForFeatureFlag(flag: FeatureFlag): Observable<out T>
}
