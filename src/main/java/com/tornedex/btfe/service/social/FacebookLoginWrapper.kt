/*
 * Wraps Facebook SDK login so callers receive results as RxJava streams. The constructor registers
 * one callback with the login manager; that callback turns cancel, error and success into
 * FbLoginResult values on a shared relay. attemptLogin starts the login and returns the relay's
 * next emission. retrieveProfileInformation then turns an access token into a name and email
 * through a blocking Graph request run on the IO scheduler.
 */
package com.tornedex.btfe.service.social

import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.Fragment
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.gson.GsonBuilder
import com.google.gson.annotations.SerializedName
import com.jakewharton.rxrelay3.PublishRelay
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.parcelize.Parcelize
import timber.log.Timber

class FacebookLoginWrapper(
    private val loginManager: LoginManager,
    private val callbackManager: CallbackManager
) {
    /**
     * Emits a [FbLoginResult] when it becomes available
     */
    private val internalResultRelay = PublishRelay.create<FbLoginResult>()

    /**
     * A PublishRelay does not replay, so a result reaches only subscribers that are present when
     * the callback fires.
     */
    init {
        loginManager.registerCallback(callbackManager, object : FacebookCallback<LoginResult> {
            override fun onCancel() {
                internalResultRelay.accept(FbLoginResult.Cancel)
            }

            override fun onError(exception: FacebookException) {
                Timber.e(exception)
                internalResultRelay.accept(FbLoginResult.Error)
            }

            override fun onSuccess(loginResult: LoginResult) {
                internalResultRelay.accept(FbLoginResult.Success(loginResult.accessToken))
            }
        })
    }

    /**
     * The login flow starts at once, and the returned Maybe emits only the first result pushed
     * after subscription and then completes.
     */
    fun attemptLogin(fragment: Fragment): Maybe<FbLoginResult> {
        loginManager.logInWithReadPermissions(fragment, callbackManager, listOf("email"))
        return internalResultRelay.firstElement()
    }

    fun clearUser() {
        loginManager.logOut()
    }

    /**
     * executeAndWait blocks the calling thread, which is why the request is wrapped in
     * fromCallable and subscribed on the IO scheduler. Only the first_name, last_name and email
     * fields are requested.
     */
    fun retrieveProfileInformation(accessToken: AccessToken): Single<FacebookSignUpData> {
        return Single.fromCallable {
            val request: GraphRequest = GraphRequest.newMeRequest(accessToken, null)
            val parameters = Bundle()
            parameters.putString("fields", "first_name,last_name,email")
            request.parameters = parameters
            request.executeAndWait()
        }.map {
            // Gson maps the JSON keys onto FacebookSignUpData through the SerializedName
            // annotations; an absent email leaves that field null.
            GsonBuilder().create().fromJson(
                it.jsonObject.toString(),
                FacebookSignUpData::class.java
            )
        }.subscribeOn(Schedulers.io())
    }

    @Parcelize
    data class FacebookSignUpData(
        @SerializedName("first_name")
        val firstName: String,
        @SerializedName("last_name")
        val lastName: String,
        @SerializedName("email")
        val email: String?
    ) : Parcelable

    /**
     * Error carries no detail; the exception itself is only logged in onError.
     */
    sealed class FbLoginResult {
        data class Success(val fbAccessToken: AccessToken) : FbLoginResult()
        data object Cancel : FbLoginResult()
        data object Error : FbLoginResult()
    }
}
