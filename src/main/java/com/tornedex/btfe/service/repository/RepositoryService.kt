/*
 * Contract for session storage: tokens, the current user, the sign-up form and a pending deep
 * link, with observables for user, school-added and form changes.
 */
package com.tornedex.btfe.service.repository

import com.tornedex.btfe.models.User

import io.reactivex.rxjava3.core.Observable

interface RepositoryService {
    var authorizationToken: String?
    var refreshToken: String?
    var appToken: String?
    var hashedDeviceId: String?
    var currentUser: User?
    var pendingDeeplinkData: KochavaLinkData?

    val currentUserObservable: Observable<User>

    fun startService()
    fun clearUserRelatedData()
    fun getSchoolAddedObservable(): Observable<Unit>
    var signUpForm: SignUpForm
    fun getSignUpFormObservable(): Observable<SignUpForm>
    fun isLoggedIn(): Boolean
    /**
     * Hands back the pending link and clears it, so each link is handled once.
     */
    fun consumePendingDeeplink(): KochavaLinkData?
}
