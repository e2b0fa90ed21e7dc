/*
 * Each SplashAction goes to a handler that ends by passing a SplashState to output().c. The full
 * load waits on the settings load and ensureAnonymousId. It then takes the first state from the
 * version check, the unauthenticated prize and the deeplink, in that order. A deeplink goes from
 * kochavaLinks to a Destination, gets enriched by deeplinkSingle and is routed by
 * resolveDestination. Subscriptions run on the io scheduler and join the shared
 * CompositeDisposable.
 */
package com.tornedex.btfe.processor

import android.content.Context
import app.common.core.model.PrizeStatus
import app.common.core.model.User
import app.common.core.model.feed.FeedItem
import app.common.core.network.request.PrizeRequest
import app.common.core.network.response.ApiError
import app.common.core.network.response.ApiResponse
import app.common.core.rx.Schedulers
import app.common.core.service.airship.AirshipService
import app.common.core.service.analytics.ProgramSource
import app.common.core.service.deeplink.Destination
import app.common.core.service.deeplink.KochavaLinks
import app.common.core.service.platform.PlatformService
import app.common.core.service.repository.DeeplinkRequest
import app.common.core.service.repository.RepositoryService
import app.common.core.service.rest.RestService
import app.common.core.service.settings.AppSettings
import app.common.core.service.settings.AppVersion
import app.common.core.splash.SplashAction
import app.common.core.splash.SplashState
import app.common.core.storage.preferences.UserPreferences
import com.tornedex.btfe.ui.unlockbrighterfutures.unauthenticated.ContainerActivity
import com.google.android.gms.instantapps.PackageManagerCompat
import f.r.h_2
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.MaybeOnSubscribe
import io.reactivex.MaybeSource
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Function
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import java.util.concurrent.Callable

/**
 * Loads required data for the splash screen and transforms deeplink destinations into intents.
 */
class SplashScreenProcessor(
  private val repositoryService: RepositoryService,
  private val appSettingsProvider: AppSettings,
  private val preferences: UserPreferences,
  private val schedulers: Schedulers,
  private val airshipService: AirshipService,
  private val platformService: PlatformService,
  private val kochavaLinks: KochavaLinks,
  private val restService: RestService,
  private val packageManagerCompat: PackageManagerCompat,
  lifecycle: h_2,
  subscriptions: CompositeDisposable
) : BaseProcessor<SplashState, SplashAction>(lifecycle, subscriptions) {

  /**
   * Each action type goes to one handler. Launch resolves only the deeplink, while Load runs the
   * settings, version and prize steps first.
   */
  override fun handleAction(action: SplashAction) {
    when (action) {
      is SplashAction.Load -> startSplashLoad(action)
      is SplashAction.Navigate -> handleNavigate(action)
      is SplashAction.Launch -> loadSplash(action)
      is SplashAction.Gate -> handleGateCheck(action)
      is SplashAction.Result -> handleSplashResult(action)
    }
  }

  /**
   * DeeplinkDestinationMapper fetches extra data for the resolved Destination and picks the final
   * state. An error in either step fails the returned Single.
   */
  fun fetchKochavaDeeplink(context: Context, link: String): Single<SplashState> {
    return kochavaLinks.resolve(link).flatMap(DeeplinkDestinationMapper(context))
  }

  fun loadSplash(action: SplashAction.Launch) {
    // Emits the loading state first, then the state resolved from the deeplink.
    val launch = Observable.r<SplashState>(
        Observable.just(SplashState.Loading),
        fetchKochavaDeeplink(action.context, action.link).toObservable()
    )
    // Each emitted state goes to SplashLoadConsumer. Any error replaces the result with
    // SplashState.Done, so the screen is never left without a state.
    val disposable = launch.subscribeOn(schedulers.io())
        .subscribeBy(
            onError = { e ->
              q.a.a.f(e, "Error during splash screen load, defaulting to gate.")
              output().c(SplashState.Done)
            },
            onNext = SplashLoadConsumer(output())
        )
    disposable.addTo(subscriptions())
  }

  /**
   * showGate true yields ShowGate, and false yields Loading.
   */
  fun handleGateCheck(gate: SplashAction.Gate) {
    if (gate.showGate) {
      output().c(SplashState.ShowGate)
    } else {
      output().c(SplashState.Loading)
    }
  }

  /**
   * A null state is ignored, so nothing is emitted.
   */
  fun handleSplashResult(result: SplashAction.Result) {
    if (result.state != null) {
      output().c(result.state)
    }
  }

  fun handleNavigate(navigate: SplashAction.Navigate) {
    output().c(SplashState.Navigate(navigate.intent))
  }

  /**
   * The deeplink step is a Single, so even when the version and prize steps are both empty,
   * onSuccess fires once unless an error occurs.
   */
  fun startSplashLoad(load: SplashAction.Load) {
    // After settings and the anonymous ID are ready, the first source that yields a state wins:
    // version check, then unauthenticated prize, then the deeplink.
    val splashLoad = Completable.l(
        appSettingsProvider.load()
            .toCompletable()
            .i { airshipService.initialize() },
        ensureAnonymousId()
    )
        .andThen(versionCheck())
        .switchIfEmpty(fetchUnauthenticatedPrize(load.context))
        .switchIfEmpty(fetchKochavaDeeplink(load.context, load.link))
    // An error that reaches the subscriber ends in SplashState.Done. Sources include the settings
    // load, ensureAnonymousId and kochavaLinks.resolve.
    val disposable = splashLoad.subscribeOn(schedulers.io())
        .subscribeBy(
            onError = { e ->
              q.a.a.f(e, "Error during splash screen load, defaulting to gate.")
              output().c(SplashState.Done)
            },
            onSuccess = SplashFailureConsumer(output())
        )
    disposable.addTo(subscriptions())
  }

  /**
   * Maybe.create reads the settings only at subscription, and andThen delays that until the
   * settings load completes. Reading them when versionCheck() is called would come before that
   * load.
   */
  fun versionCheck(): Maybe<SplashState> {
    return Maybe.create(
        MaybeOnSubscribe<SplashState> { emitter ->
          val forceVersion = appSettingsProvider.forceUpdateVersion()
          val softVersion = appSettingsProvider.softUpdateVersion()
          val updateUrl = appSettingsProvider.updateUrl()
          val currentVersion = AppVersion.parse(platformService.platformInfo().version())
          // If any of the three settings or the parsed version is null, the check completes empty
          // and the prize step runs.
          if (forceVersion != null && softVersion != null && updateUrl != null && currentVersion != null) {
            when {
              // The forced check comes first. With force 2.1, soft 2.3 and current 2.0, the result
              // is Landing, not Detail.
              currentVersion < forceVersion -> {
                emitter.onSuccess(SplashState.Redirect.Landing(updateUrl))
              }
              // With current 2.2 and soft 2.3, the result is Detail. A current version of 2.3 or
              // higher completes empty.
              currentVersion < softVersion -> {
                emitter.onSuccess(SplashState.Redirect.Detail(updateUrl))
              }
              else -> emitter.onComplete()
            }
          } else {
            emitter.onComplete()
          }
        })
  }

  /**
   * Deferred so the checks and preference reads run at subscription, after ensureAnonymousId may
   * have stored the ID read below.
   */
  fun fetchUnauthenticatedPrize(context: Context): Maybe<SplashState> {
    return Maybe.defer(
        Callable<MaybeSource<out SplashState>> {
          // Instant apps and logged-in users skip the prize flow, which leaves the decision to the
          // deeplink step.
          if (packageManagerCompat.isInstantApp || repositoryService.isLoggedIn()) {
            return@Callable Maybe.empty()
          }

          val anonymousId = preferences.anonymousId()
          val prizeToken = preferences.prizeToken()
          val cachedPrize = preferences.cachedPrize()

          // A stored token marks the prize claimed even when a missing anonymous ID blocks the
          // request.
          if (prizeToken != null) preferences.setPrizeClaimed(true)

          when {
            prizeToken != null && anonymousId != null -> {
              repositoryService.analytics().trackProgram(ProgramSource.UnlockBrighterFutures)
              // Whatever the response, the result is a Launch of ContainerActivity. The launches
              // differ only in the error passed.
              return@Callable restService.requestPrize(PrizeRequest(prizeToken, anonymousId, true))
                  .map { response ->
                    preferences.setPrizeResponse(null)
                    // For a Success this stays null, so the intent carries no error.
                    var errorType: ContainerActivity.SplashScreenError? = null
                    when (response) {
                      is ApiResponse.Error -> {
                        // A Detailed error with a body becomes CustomError. Any other error
                        // becomes DefaultError.
                        errorType = (response.error as? ApiError.Detailed)?.body
                            ?.let { body -> ContainerActivity.SplashScreenError.CustomError(body) }
                            ?: ContainerActivity.SplashScreenError.DefaultError
                      }
                      is ApiResponse.Success -> {
                        // The response is stored as the prize error only when its status is not
                        // NONE.
                        if (response.data.status != PrizeStatus.NONE) {
                          preferences.setPrizeError(response.data)
                        }
                      }
                      else -> errorType = ContainerActivity.SplashScreenError.DefaultError
                    }
                    SplashState.Launch(ContainerActivity.launcher.createIntent(context, errorType))
                  }
                  .onErrorReturn { e ->
                    q.a.a.f(e, "Failed to request UBF Prize while unauthenticated.")
                    // A thrown error, unlike an Error response, launches with no error argument.
                    SplashState.Launch(ContainerActivity.launcher.createIntent(context))
                  }
                  .toMaybe()
            }
            // A cached prize alone launches without a network call. With neither a token nor a
            // cached prize, the result is empty and the deeplink decides.
            cachedPrize != null -> {
              repositoryService.analytics().trackProgram(ProgramSource.UnlockBrighterFutures)
              return@Callable Maybe.just(SplashState.Launch(ContainerActivity.launcher.createIntent(context)))
            }
            else -> return@Callable Maybe.empty()
          }
        }
    )
  }

  /**
   * The order matters: instant app beats login state, and an unseen gate beats the resolved
   * destination.
   */
  private fun resolveDestination(context: Context, request: DeeplinkRequest): SplashState {
    val isLoggedIn = repositoryService.isLoggedIn()
    val gateSeen = preferences.isGateSeen()
    return when {
      packageManagerCompat.isInstantApp -> SplashState.Launch(ContainerActivity.launcher.createIntent(context))
      // A logged-in user who hasn't seen the gate gets a Link with a null url instead of the real
      // destination.
      isLoggedIn && !gateSeen -> SplashState.Launch(Destination.Link(null).toIntent(request))
      isLoggedIn -> SplashState.Launch(request.destination.toIntent(request))
      else -> {
        // For a logged-out user, the tracking source is recorded before either branch.
        repositoryService.analytics().trackProgram(request.destination.trackingSource())
        if (request.destination is Destination.Unlock) {
          SplashState.Launch(ContainerActivity.launcher.createIntent(context))
        } else {
          // The request is stored and the splash ends with Done instead of launching.
          repositoryService.recordDeeplink(request)
          SplashState.Done
        }
      }
    }
  }

  /**
   * This check runs when ensureAnonymousId() is called, not at subscription, so it sees the state
   * from when startSplashLoad builds the chain.
   */
  fun ensureAnonymousId(): Completable {
    return if (!repositoryService.isLoggedIn() && preferences.anonymousId() == null) {
      restService.fetchAnonymousId()
          .flatMapCompletable { response ->
            if (response is ApiResponse.Success) {
              preferences.setAnonymousId(response.data)
            } else {
              q.a.a.d("Failed to retrieve anonymous ID")
            }
            // The step completes even without a Success, so a missing ID never stops the splash. A
            // thrown error from fetchAnonymousId still fails it.
            Completable.complete()
          }
    } else {
      Completable.complete()
    }
  }

  /**
   * Each branch turns fetch errors into an empty DeeplinkData, so routing still happens with null
   * fields. A Link without a url skips the network.
   */
  private fun deeplinkSingle(destination: Destination): Single<DeeplinkData> {
    return when (destination) {
      is Destination.Link -> {
        destination.url?.let { url ->
          restService.fetchDeeplink(url)
              .map(FeaturedItemMapper)
              .onErrorReturn(EmptyDeeplinkOnError)
        } ?: Single.just(DeeplinkData())
      }
      is Destination.Home -> {
        restService.fetchHome()
            .map(UserDeeplinkMapper)
            .onErrorReturn(EmptyDeeplinkOnErrorFallback)
      }
      is Destination.Content -> {
        restService.fetchContent(destination.id)
            .map(ContentDeeplinkMapper)
            .onErrorReturn(ContentDeeplinkErrorFallback)
      }
      else -> Single.just(DeeplinkData())
    }
  }

  // Holds the user, featured feed item and disclaimer resolved before the final destination is
  // looked up.
  data class DeeplinkData(
    val user: User? = null,
    val featuredFeedItem: FeedItem? = null,
    val disclaimer: String? = null
  )

  /**
   * An inner class so it can call the processor's deeplinkSingle and resolveDestination. It serves
   * as the flatMap step after kochavaLinks.resolve.
   */
  inner class DeeplinkDestinationMapper(private val context: Context)
      : Function<Destination, SingleSource<out SplashState>> {

    override fun apply(destination: Destination): SingleSource<out SplashState> {
      return deeplinkSingle(destination).map(DeeplinkRouter(destination))
    }

    /**
     * Keeps the destination so it can be combined with the fetched data into one DeeplinkRequest.
     */
    inner class DeeplinkRouter(private val destination: Destination)
        : Function<DeeplinkData, SplashState> {

      override fun apply(it: DeeplinkData): SplashState {
        val request = DeeplinkRequest(
            destination = destination,
            featuredFeedItem = it.featuredFeedItem,
            userResponse = it.user,
            disclaimer = it.disclaimer
        )
        return resolveDestination(context, request)
      }
    }
  }
}
