/*
 * Holds session state: tokens stored in UserPreferences and copied into the interceptors, a cached
 * current user, a sign-up form and a one-shot pending deep link. Changes to the user and the form
 * are pushed through BehaviorRelays, which are exposed read-only with hide(), so each subscriber
 * gets the latest value when it subscribes.
 */
package com.tornedex.btfe.service.repository

import com.tornedex.btfe.models.User
import com.tornedex.btfe.network.env.AuthTokenInterceptor
import com.tornedex.btfe.network.env.DeviceIdInterceptor
import com.tornedex.btfe.ui.common.UserPreferences
import com.jakewharton.rxrelay3.BehaviorRelay

import io.reactivex.rxjava3.core.Observable

class DefaultRepositoryService(
    val preferences: UserPreferences,
    val appTokenInterceptor: AuthTokenInterceptor,
    val userTokenInterceptor: AuthTokenInterceptor,
    val deviceIdInterceptor: DeviceIdInterceptor
) : RepositoryService {

    private val currentUserRelay: BehaviorRelay<User> = BehaviorRelay.create()
    private val signUpFormRelay = BehaviorRelay.createDefault(SignUpForm())

    private val schoolAddedRelay = BehaviorRelay.create<Unit>()
    private var _currentUser: User? = null

    override var pendingDeeplinkData: KochavaLinkData? = null

    override var signUpForm = SignUpForm()
        set(value) {
            field = value
            signUpFormRelay.accept(value)
        }

    /**
     * Copies the stored tokens into the interceptors at construction, since the getters read
     * preferences, so requests carry them before any setter runs.
     */
    init {
        userTokenInterceptor.token = authorizationToken
        appTokenInterceptor.token = appToken
    }

    /**
     * The user relay starts empty, so this replays a user persisted from an earlier session; it
     * emits nothing when none is stored.
     */
    override fun startService() {
        currentUser?.let {
            currentUserRelay.accept(it)
        }
    }

    override fun clearUserRelatedData() {
        authorizationToken = null
        refreshToken = null
        // This setter only pushes non-null users, so the relay keeps its last user after this
        // call.
        currentUser = null
        signUpForm = SignUpForm()
    }

    /**
     * Returns the link once and clears it, so a second call gets null until a new link is set.
     */
    override fun consumePendingDeeplink(): KochavaLinkData? {
        val result = pendingDeeplinkData ?: return null
        pendingDeeplinkData = null
        return result
    }

    override var authorizationToken: String?
        get() = preferences.authToken
        set(value) {
            userTokenInterceptor.token = value
            preferences.authToken = value
        }

    override var refreshToken: String?
        get() = preferences.refreshToken
        set(value) {
            preferences.refreshToken = value
        }

    override var appToken: String?
        get() = preferences.appToken
        set(value) {
            appTokenInterceptor.token = value
            preferences.appToken = value
        }

    override var hashedDeviceId: String?
        get() = deviceIdInterceptor.deviceId
        set(value) {
            deviceIdInterceptor.deviceId = value
        }

    override var currentUser: User?
        get() {
            // The cache fills lazily on first read; while preferences hold no user, each read asks
            // preferences again.
            if (_currentUser == null) {
                _currentUser = preferences.currentUser
            }
            return _currentUser
        }
        set(value) {
            // Compare against the cached user only, without loading it from preferences
            _currentUser?.let { currentUser ->
                value?.let { newValue ->
                    if (currentUser.savedSchools.size < newValue.savedSchools.size) {
                        // For example, going from 2 to 3 saved schools emits one Unit; removing a
                        // school emits nothing.
                        schoolAddedRelay.accept(Unit)
                    }

                    val didUserChangeSchool =
                        currentUser.currentSchool.id != newValue.currentSchool.id
                    // True only when the attribution selection goes from set to null.
                    val hasUserCreditBeenCleared =
                        currentUser.currentSchoolAttributionSelection != null && newValue.currentSchoolAttributionSelection == null

                    // Overwritten on every change between two non-null users: it becomes true only
                    // if the school id stays the same and the credit was cleared, so switching
                    // schools yields false.
                    preferences.isHasUserCreditBeenCleared =
                        didUserChangeSchool.not() && hasUserCreditBeenCleared
                }
            }

            // The cache and preferences are updated before emitting, so subscribers that read
            // currentUser see the new value.
            _currentUser = value
            preferences.currentUser = value

            value?.let {
                currentUserRelay.accept(it)
            }
        }

    override val currentUserObservable: Observable<User>
        get() = currentUserRelay.hide()

    override fun getSchoolAddedObservable(): Observable<Unit> {
        return schoolAddedRelay.hide()
    }

    override fun getSignUpFormObservable(): Observable<SignUpForm> {
        return signUpFormRelay.hide()
    }

    override fun isLoggedIn(): Boolean {
        return authorizationToken != null
    }
}
