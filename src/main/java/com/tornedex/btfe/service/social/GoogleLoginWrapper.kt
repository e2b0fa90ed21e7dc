/*
 * Exposes Google sign-in as a one-shot RxJava Maybe built on a shared relay. onActivityResult maps
 * each forwarded result to one of three outcomes: Success with the ID token and profile fields,
 * Error when the sign-in task fails, or NoResult. clearUser signs out through the same client.
 */
package com.tornedex.btfe.service.social

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.common.api.ApiException
import com.jakewharton.rxrelay3.PublishRelay
import io.reactivex.rxjava3.core.Maybe
import timber.log.Timber

/**
 * The sign-in activity is started for result by [attemptLogin]; the result forwarded to
 * [onActivityResult] is posted onto [internalResultRelay]
 */
class GoogleLoginWrapper(
    private val googleSignInClient: GoogleSignInClient
) {
    /**
     * Emits a [GoogleLoginResult] when it becomes available
     */
    private val internalResultRelay = PublishRelay.create<GoogleLoginResult>()

    /**
     * The returned Maybe completes with the first result published after subscription, whichever
     * branch of onActivityResult produced it.
     */
    fun attemptLogin(fragment: Fragment): Maybe<GoogleLoginResult> {
        fragment.startActivityForResult(
            googleSignInClient.signInIntent,
            GOOGLE_SIGN_IN_REQUEST_CODE
        )
        return internalResultRelay.firstElement()
    }

    fun clearUser() {
        googleSignInClient.signOut()
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Any other request code, or a cancelled result, publishes NoResult, so a pending Maybe
        // still completes. For example, code 100 with RESULT_OK is parsed, while code 100 with
        // RESULT_CANCELED gives NoResult.
        if (requestCode == GOOGLE_SIGN_IN_REQUEST_CODE && resultCode != Activity.RESULT_CANCELED) {
            try {
                val task = GoogleSignIn.getSignedInAccountFromIntent(data)

                // getResult throws ApiException when sign-in failed, and the catch below turns
                // that into Error.
                val account = task.getResult(ApiException::class.java)!!
                internalResultRelay.accept(
                    GoogleLoginResult.Success(
                        account.idToken!!,
                        account.email,
                        account.givenName,
                        account.familyName
                    )
                )
            } catch (e: ApiException) {
                Timber.e(e)
                internalResultRelay.accept(GoogleLoginResult.Error)
            }
        } else {
            internalResultRelay.accept(GoogleLoginResult.NoResult)
        }
    }

    sealed class GoogleLoginResult {
        data class Success(
            val googleIdToken: String,
            val email: String?,
            val firstName: String?,
            val lastName: String?
        ) : GoogleLoginResult()

        data object NoResult : GoogleLoginResult()

        data object Error : GoogleLoginResult()
    }

    companion object {
        /**
         * The value 100 is how onActivityResult recognises the sign-in result, so any other
         * request from the same fragment that uses 100 would be read as sign-in.
         */
        const val GOOGLE_SIGN_IN_REQUEST_CODE = 100
    }
}
