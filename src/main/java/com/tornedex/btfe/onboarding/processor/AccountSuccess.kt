/*
 * Wraps a successful Facebook or Google login result in one sealed type, one subclass per
 * provider.
 */
package com.tornedex.btfe.onboarding.processor

import com.tornedex.btfe.service.social.FacebookLoginWrapper
import com.tornedex.btfe.service.social.GoogleLoginWrapper

sealed class AccountSuccess {
    data class Facebook(val result: FacebookLoginWrapper.FbLoginResult.Success): AccountSuccess()
    data class Google(val result: GoogleLoginWrapper.GoogleLoginResult.Success): AccountSuccess()
}
