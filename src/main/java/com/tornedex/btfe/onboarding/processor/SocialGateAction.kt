/*
 * Defines the closed set of inputs a social sign-in gate screen can emit: screen resume, button
 * clicks, activity results and a finished sign-up. Because the class is sealed, a `when` over it
 * must cover every case, so adding an action forces its handlers to be updated.
 */
package com.tornedex.btfe.onboarding.processor

import android.content.Intent
import androidx.fragment.app.Fragment
import com.tornedex.btfe.onboarding.ui.view.GateSheetView

sealed class SocialGateAction {
    data class ViewResumed(val gateSheet: GateSheetView.GateSheetArguments?) : SocialGateAction()
    data object ChangeSchoolButtonClick : SocialGateAction()
    /**
     * Carries the fragment whose click started the flow.
     */
    data class ContinueWithFacebookClick(val callbackFragment: Fragment) : SocialGateAction()
    data class ContinueWithGoogleClick(val callbackFragment: Fragment) : SocialGateAction()
    data object EmailClick : SocialGateAction()
    data class LetsGoButtonClick(val promotionName: String?) : SocialGateAction()
    data object OkOnErrorDialogClick : SocialGateAction()
    /**
     * Mirrors Android's activity-result callback, so `data` may be null when no result Intent
     * returns.
     */
    data class ActivityResult(val requestCode: Int, val resultCode: Int, val data: Intent?) : SocialGateAction()
    data object PrivacyPolicyClick : SocialGateAction()
    data class OpenUrlClick(val url: String) : SocialGateAction()
    data object AppPreviewClick : SocialGateAction()
    data class SignUp(val accountSuccess: AccountSuccess) : SocialGateAction()
}
