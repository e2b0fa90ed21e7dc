/*
 * Renders an onboarding screen that asks for a first and last name, split into a scaffold shell
 * and a scrolling form. SplitProfileNameScreen reads everything from SplitProfileNameState and
 * hands each back tap, continue tap and field edit to the caller through its callbacks, keeping no
 * state of its own beyond scroll and top bar state. It passes the names and the loading flag down
 * to SplitProfileNameContent, which lays out an image, a header, a subheader and two text fields.
 * The isLoading flag affects both parts: it swaps the continue icon for a spinner and disables
 * both fields.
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
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.text.toUpperCase
import androidx.compose.ui.unit.dp

import com.tornedex.btfe.onboarding.R
import com.tornedex.btfe.onboarding.viewmodel.SplitProfileNameState
import com.tornedex.btfe.extensions.toTextResource
import com.tornedex.btfe.ui.common.compose.BtfeTypography2
import com.tornedex.btfe.ui.common.compose.plainText
import com.tornedex.btfe.ui.util.rememberVectorPainter

/**
 * Field values come only from state.firstName and state.lastName, so an edit appears only after
 * the caller passes it into a new state. Continue taps are forwarded only when state.isLoading is
 * false.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SplitProfileNameScreen(
    onBackClick: () -> Unit,
    onContinueButtonClick: () -> Unit,
    onFirstNameChange: (String) -> Unit,
    onLastNameChange: (String) -> Unit,
    state: SplitProfileNameState,
    modifier: Modifier = Modifier,
) {
    // A pinned behaviour keeps the bar in place while content scrolls, and the nestedScroll
    // modifier on the Scaffold feeds the content's scroll events into it. Since
    // scrolledContainerColor equals containerColor below, the bar keeps the same colour whether or
    // not content sits under it.
    val topAppBarScrollBehavior = TopAppBarDefaults.pinnedScrollBehavior(rememberTopAppBarState())
    // The background comes from this module's R, while the content colour and the azure and
    // ic_check resources further down come from the shared com.tornedex.btfe.R.
    val backgroundColor = colorResource(R.color.split_profile_background)
    val contentColor = colorResource(com.tornedex.btfe.R.color.text_dark_primary)

    // The form receives innerPadding so it starts below the top bar rather than underneath it.
    Scaffold(
        modifier = modifier
            .fillMaxSize()
            .nestedScroll(topAppBarScrollBehavior.nestedScrollConnection),
        topBar = {
            val colors = TopAppBarColors(
                containerColor = backgroundColor,
                scrolledContainerColor = backgroundColor,
                navigationIconContentColor = contentColor,
                titleContentColor = contentColor,
                actionIconContentColor = contentColor,
            )
            TopAppBar(
                colors = colors,
                title = {},
                navigationIcon = {
                    IconButton(onClick = onBackClick) {
                        // The auto-mirrored arrow flips to point right in right-to-left layouts.
                        Icon(
                            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                            contentDescription = null,
                        )
                    }
                },
                scrollBehavior = topAppBarScrollBehavior,
            )
        },
        floatingActionButton = {
            AnimatedVisibility(
                visible = state.showFab,
                enter = scaleIn(),
                exit = scaleOut(),
            ) {
                // imePadding lifts the button above the soft keyboard when it opens. The scaleIn
                // and scaleOut transitions run each time state.showFab changes.
                FloatingActionButton(
                    modifier = Modifier
                        .imePadding(),
                    shape = CircleShape,
                    containerColor = colorResource(com.tornedex.btfe.R.color.azure),
                    // Ignore taps while a request is already in progress.
                    onClick = { if (!state.isLoading) onContinueButtonClick() },
                ) {
                    // The spinner sits in the same button slot, so the button stays visible and
                    // keeps its size while a request runs.
                    if (state.isLoading) {
                        // At 24dp the spinner is larger than the 18dp check icon it replaces.
                        CircularProgressIndicator(
                            modifier = Modifier.size(24.dp),
                            color = MaterialTheme.colorScheme.outline,
                            strokeWidth = 2.5.dp,
                        )
                    } else {
                        Icon(
                            painter = rememberVectorPainter(com.tornedex.btfe.R.drawable.ic_check),
                            contentDescription = stringResource(id = R.string.split_profile_continue_button_content_desc),
                            modifier = Modifier.size(18.dp),
                            tint = colorResource(R.color.split_profile_fab_icon),
                        )
                    }
                }
            }
        },
    ) { innerPadding ->
        SplitProfileNameContent(
            firstName = state.firstName,
            lastName = state.lastName,
            isLoading = state.isLoading,
            onFirstNameChange = onFirstNameChange,
            onLastNameChange = onLastNameChange,
            modifier = Modifier
                .background(backgroundColor)
                .padding(innerPadding),
        )
    }
}

/**
 * Both fields get enabled = !isLoading, so neither can be edited while a request is running.
 */
@Composable
fun SplitProfileNameContent(
    firstName: String,
    lastName: String,
    isLoading: Boolean,
    onFirstNameChange: (String) -> Unit,
    onLastNameChange: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Locale.current is used so uppercasing follows the device language's case rules instead of a
    // fixed one.
    val locale = Locale.current
    // imePadding comes before verticalScroll, so the scroll area shrinks above the keyboard and
    // the last field can still be scrolled into view.
    Column(
        modifier = modifier
            .fillMaxSize()
            .imePadding()
            .padding(horizontal = 16.dp)
            .verticalScroll(rememberScrollState()),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Spacer(modifier = Modifier.height(16.dp))
        // FillWidth scales the image to the column width and keeps its aspect ratio, so its height
        // follows the screen width.
        Image(
            painter = painterResource(id = R.drawable.ic_complete_profile),
            contentDescription = null,
            modifier = Modifier.fillMaxWidth(),
            contentScale = ContentScale.FillWidth,
        )
        Spacer(modifier = Modifier.height(32.dp))
        // The header string is uppercased here at draw time, so the resource itself can stay in
        // normal case.
        plainText(
            text = stringResource(id = R.string.split_profile_name_header).toUpperCase(locale),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 8.dp),
            color = MaterialTheme.colorScheme.onSurface,
            style = BtfeTypography2.typography.headlineCenterAlignedBold,
        )
        Spacer(modifier = Modifier.height(24.dp))
        plainText(
            text = stringResource(id = R.string.split_profile_name_subheader),
            modifier = Modifier.padding(horizontal = 8.dp),
            color = MaterialTheme.colorScheme.onSurface,
            style = BtfeTypography2.typography.bodyLeftAligned,
        )
        Spacer(modifier = Modifier.height(24.dp))
        // ImeAction.Next on the first name field offers a Next key so the user can move on to the
        // last name field.
        SplitProfileTextField(
            modifier = Modifier.fillMaxWidth(),
            onValueChange = onFirstNameChange,
            value = firstName,
            keyboardType = KeyboardType.Text,
            capitalization = KeyboardCapitalization.Words,
            enabled = !isLoading,
            imeAction = ImeAction.Next,
            label = R.string.split_profile_first_name.toTextResource(),
        )
        Spacer(modifier = Modifier.height(16.dp))
        // No imeAction is passed here, so this field uses whatever default SplitProfileTextField
        // has.
        SplitProfileTextField(
            value = lastName,
            modifier = Modifier.fillMaxWidth(),
            onValueChange = onLastNameChange,
            keyboardType = KeyboardType.Text,
            capitalization = KeyboardCapitalization.Words,
            enabled = !isLoading,
            label = R.string.split_profile_last_name.toTextResource(),
        )
        // The trailing spacer leaves room below the last field when the column is scrolled to its
        // end.
        Spacer(modifier = Modifier.height(32.dp))
    }
}
