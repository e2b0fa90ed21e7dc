/*
 * Holds composable lambdas for the split profile zip code screen, mirroring the summary version:
 * an empty slot, a resource-based back icon, and a preview of SplitProfileZipCodeScreen. Each
 * lambda is an object property, so one instance is shared by all callers.
 */
package com.tornedex.btfe.onboarding.ui.compose

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import com.tornedex.btfe.R
import com.tornedex.btfe.onboarding.viewmodel.SplitProfileZipCodeState
import com.tornedex.btfe.ui.common.compose.DialogState

/**
 * The preview passes four no-op callbacks and a state whose first two values are null, with a
 * Hidden dialog, empty strings, false flags and an empty TextFieldValue.
 */
internal object SplitProfileZipCodeContentSingletons {
  /** Slot content that renders nothing. */
  val emptyContent: @Composable () -> Unit = {}

  /** Back navigation icon. */
  val backIcon: @Composable () -> Unit = {
    Icon(
      painterResource(R.drawable.ic_back),
      stringResource(R.string.back_button),
    )
  }

  /** Zip code content filled with empty sample data. */
  val previewContent: @Composable () -> Unit = {
    SplitProfileZipCodeScreen(
      {},
      {},
      {},
      {},
      SplitProfileZipCodeState(
        null,
        null,
        DialogState.Hidden,
        "",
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
