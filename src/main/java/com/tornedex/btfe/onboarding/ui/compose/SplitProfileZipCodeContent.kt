/*
 * Renders the onboarding step that asks for a ZIP code. It is a Scaffold with a back button, a
 * submit FAB and an error dialog around a scrollable column with an illustration, two header texts
 * and a numeric text field. All data comes in through a SplitProfileZipCodeState and goes out
 * through the callback lambdas, and nothing here holds state beyond scroll positions. Edits go up
 * as TextFieldValue through onZipCodeChange and come back as state.zipCode, so the field shows
 * only what the caller stores. state.isLoading gates the back button and the FAB action, and it
 * swaps the FAB icon for a spinner.
 */
package com.tornedex.btfe.onboarding.ui.compose

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarColors
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.text.toUpperCase
import androidx.compose.ui.unit.dp

import com.tornedex.btfe.extensions.toTextResource
import com.tornedex.btfe.onboarding.R
import com.tornedex.btfe.onboarding.viewmodel.SplitProfileZipCodeState
import com.tornedex.btfe.ui.common.compose.BasicDialog
import com.tornedex.btfe.ui.common.compose.plainText
import com.tornedex.btfe.ui.common.compose.BtfeTypography2
import com.tornedex.btfe.ui.util.rememberVectorPainter

import com.tornedex.btfe.R.color as appColor
import com.tornedex.btfe.R.drawable as appDrawable

/**
 * Stateless screen entry point. The caller owns the SplitProfileZipCodeState and must pass back a
 * new state after each callback for the UI to change.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun SplitProfileZipCodeScreen(
    onBackClick: () -> Unit,
    onDialogDismiss: () -> Unit,
    onSubmitButtonClick: () -> Unit,
    onZipCodeChange: (TextFieldValue) -> Unit,
    state: SplitProfileZipCodeState,
    modifier: Modifier = Modifier,
) {
    // The pinned behavior keeps the bar in place while content scrolls. Its nestedScrollConnection
    // is attached to the Scaffold below, and scrolledContainerColor equals containerColor, so the
    // bar color does not change on scroll.
    val scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior(rememberTopAppBarState())
    // One background color is shared by the top bar and the content column so the two read as a
    // single surface.
    val backgroundColor = colorResource(R.color.split_profile_background)
    val contentColor = colorResource(appColor.text_dark_primary)
    Scaffold(
        modifier = modifier
            .fillMaxSize()
            .nestedScroll(scrollBehavior.nestedScrollConnection),
        topBar = {
            TopAppBar(
                title = {},
                navigationIcon = {
                    // Back navigation is disabled while a submission is in progress
                    IconButton(
                        onClick = onBackClick,
                        enabled = !state.isLoading) {
                            // With a null contentDescription, accessibility services get no label
                            // for this icon.
                            Icon(
                                imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                                contentDescription = null)
                    }
                },
                colors = TopAppBarColors(
                    containerColor = backgroundColor,
                    scrolledContainerColor = backgroundColor,
                    navigationIconContentColor = contentColor,
                    titleContentColor = contentColor,
                    actionIconContentColor = contentColor),
                scrollBehavior = scrollBehavior)
        },
        floatingActionButton = {
            AnimatedVisibility(
                visible = state.showFab,
                enter = scaleIn(),
                exit = scaleOut()) {
                    // While showFab keeps it visible, the button is never disabled during loading.
                    // The guard in onClick is what blocks repeat submits, and the spinner shows
                    // inside the same button.
                    FloatingActionButton(
                        // Ignore taps while a submission is already in progress
                        onClick = { if (!state.isLoading) onSubmitButtonClick() },
                        modifier = Modifier.imePadding(),
                        shape = CircleShape,
                        containerColor = colorResource(appColor.azure)) {
                            // Loading replaces the 18dp check icon with a 24dp spinner in the same
                            // slot, so the FAB keeps its size and position.
                            if (state.isLoading) {
                                CircularProgressIndicator(
                                    modifier = Modifier.size(24.dp),
                                    color = MaterialTheme.colorScheme.onPrimary,
                                    strokeWidth = 2.5.dp)
                            } else {
                                Icon(
                                    painter = rememberVectorPainter(appDrawable.ic_check),
                                    contentDescription = stringResource(R.string.split_profile_continue_button_content_desc),
                                    modifier = Modifier.size(18.dp),
                                    tint = colorResource(R.color.split_profile_fab_icon))
                            }
                    }
            }
        }) { innerPadding ->
            SplitProfileZipCodeContent(
                zipCode = state.zipCode,
                onZipCodeChange = onZipCodeChange,
                modifier = Modifier
                    .background(backgroundColor)
                    .padding(innerPadding))
            // Called on every recomposition with the current errorDialogState. Dismissal is
            // reported through onDialogDismiss, so the caller has to update the state for the
            // dialog to change.
            BasicDialog(state.errorDialogState, onDialogDismiss)
    }
}

/**
 * Renders zipCode exactly as given and forwards each edit to onZipCodeChange. The caller's
 * modifier comes first in the chain, so its background and inner padding apply outside the fill,
 * IME padding and scroll added here.
 */
@Composable
internal fun SplitProfileZipCodeContent(
    zipCode: TextFieldValue,
    onZipCodeChange: (TextFieldValue) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Read during composition so the header is uppercased with the current locale's case rules.
    val locale = Locale.current
    // imePadding sits before verticalScroll, so the scrollable area shrinks when the keyboard
    // opens and the field can be scrolled above it. The horizontal padding also sits outside the
    // scroll, so it stays fixed while content moves.
    Column(
        modifier
            .fillMaxSize()
            .imePadding()
            .padding(horizontal = 16.dp)
            .verticalScroll(rememberScrollState()),
        horizontalAlignment = Alignment.CenterHorizontally) {
            Spacer(modifier = Modifier.height(16.dp))
            // FillWidth scales the drawable to the 100dp box width. The image is decorative, so it
            // has no content description.
            Image(
                painter = painterResource(R.drawable.ic_zip_code),
                modifier = Modifier.size(100.dp),
                contentDescription = null,
                contentScale = ContentScale.FillWidth)
            Spacer(modifier = Modifier.height(32.dp))
            // The header string is uppercased at runtime with the locale read above, not stored in
            // capitals.
            plainText(
                text = stringResource(R.string.split_profile_zip_code_header).toUpperCase(locale),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 8.dp),
                color = MaterialTheme.colorScheme.onBackground,
                style = BtfeTypography2.typography.brandonTitle3CenterAlignedBold)
            Spacer(modifier = Modifier.height(24.dp))
            plainText(
                text = stringResource(R.string.split_profile_zip_code_subheader),
                modifier = Modifier.padding(horizontal = 8.dp),
                color = MaterialTheme.colorScheme.onBackground,
                style = BtfeTypography2.typography.calloutCenterAlignedRegular)
            Spacer(modifier = Modifier.height(24.dp))
                // Label and placeholder use the same string resource. Number only requests a
                // numeric keyboard, and this function passes each edit to onZipCodeChange without
                // filtering.
                SplitProfileTextField(
                    value = zipCode,
                    onValueChange = onZipCodeChange,
                    modifier = Modifier
                        .fillMaxWidth(),
                    keyboardType = KeyboardType.Number,
                    label = R.string.split_profile_zip_code.toTextResource(),
                    placeholder = R.string.split_profile_zip_code.toTextResource())
            // The trailing spacer leaves 32dp at the end of the scroll so the field does not sit
            // flush with the bottom edge.
            Spacer(modifier = Modifier.height(32.dp))
    }
}
