/*
 * Holds composable lambdas for the split profile summary screen: an empty slot, a back icon built
 * from app drawable and string resources, and a preview of summaryScreen. Because they are
 * properties of an object, each lambda is created once and the same instance is reused wherever it
 * is passed.
 */
package com.tornedex.btfe.onboarding.ui.compose

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import com.tornedex.btfe.R
import com.tornedex.btfe.onboarding.viewmodel.FormField2
import com.tornedex.btfe.onboarding.viewmodel.SplitProfileSummaryState
import com.tornedex.btfe.onboarding.viewmodel.SummaryFormFieldState
import com.tornedex.btfe.ui.common.compose.DialogState

/**
 * The preview passes nine no-op callbacks and a state in which each of the six mapped form fields
 * carries the message "Error", so all of them render in their error layout at once. Other text
 * values are empty, the dialog is Hidden, and both flags are false.
 */
internal object SplitProfileSummaryContentSingletons {
  /** Slot content that renders nothing. */
  val emptyContent: @Composable () -> Unit = {}

  /** Back navigation icon. */
  val backIcon: @Composable () -> Unit = {
    Icon(
      painterResource(R.drawable.ic_back),
      stringResource(R.string.back_button),
    )
  }

  /** Summary content filled with sample data, every field showing an error. */
  val previewContent: @Composable () -> Unit = {
    summaryScreen(
      {},
      {},
      {},
      {},
      {},
      {},
      {},
      {},
      {},
      SplitProfileSummaryState(
        TextFieldValue(),
        "",
        DialogState.Hidden,
        "",
        mapOf(
          FormField2.FIRST_NAME to SummaryFormFieldState("Error"),
          FormField2.LAST_NAME to SummaryFormFieldState("Error"),
          FormField2.BIRTHDATE to SummaryFormFieldState("Error"),
          FormField2.EMAIL to SummaryFormFieldState("Error"),
          FormField2.REFERRAL_CODE to SummaryFormFieldState("Error"),
          FormField2.ZIP_CODE to SummaryFormFieldState("Error"),
        ),
        false,
        "",
        "",
        false,
        TextFieldValue(),
      ),
      Modifier,
    )
  }
}
