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
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBarColors
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.intl.LocaleList
import androidx.compose.ui.text.toUpperCase
import androidx.compose.ui.unit.dp

import com.tornedex.btfe.R as BtfeR
import com.tornedex.btfe.extensions.toTextResource
import com.tornedex.btfe.onboarding.R
import com.tornedex.btfe.onboarding.viewmodel.SplitProfileEmailState
import com.tornedex.btfe.ui.common.compose.BtfeTypography2
import com.tornedex.btfe.ui.common.compose.plainText
import com.tornedex.btfe.ui.util.rememberVectorPainter

/**
 * This represents the model-less ui state composable Email screen. Here only the prop
 * [SplitProfileEmailState] is passed as a model and only lambda functions are passed for state
 * changes i.e [onBackClick], [onContinueButtonClick] and [onEmailChange].
 *
 * @param state A state object containing information necessary to render this screen.
 * @param onBackClick Will be invoked after the user clicks on the back button.
 * @param onContinueButtonClick The callback that will be invoked when the FAB for navigation to the
 * next screen is taped.
 * @param onEmailChange Called when the text for the email is being input.
 *
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SplitProfileEmailScreen(
    onBackClick: () -> Unit,
    onContinueButtonClick: () -> Unit,
    onEmailChange: (String) -> Unit,
    state: SplitProfileEmailState,
    modifier: Modifier = Modifier,
) {
    // A pinned behaviour keeps the bar in place while content scrolls. It must be wired both to
    // the bar and to the Scaffold's nestedScroll below, or scroll events never reach it.
    val scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior(rememberTopAppBarState())
    // Both colours are resolved once so the bar and the content background use the same value.
    // Because the container and scrolled container colours are equal, the bar does not change
    // colour on scroll.
    val backgroundColor = colorResource(R.color.split_profile_background)
    val textColor = colorResource(BtfeR.color.text_dark_primary)
    Scaffold(
        modifier = modifier
            .fillMaxSize()
            .nestedScroll(scrollBehavior.nestedScrollConnection),
        topBar = {
            CenterAlignedTopAppBar(
                title = {},
                navigationIcon = {
                    IconButton(onClick = onBackClick) {
                        // An explicit tint overrides the bar's navigationIconContentColor, so this
                        // icon is always white and ignores textColor.
                        Icon(
                            imageVector = Icons.Filled.ArrowBack,
                            contentDescription = stringResource(R.string.split_profile_back_button_content_desc),
                            tint = Color.White,
                        )
                    }
                },
                colors = TopAppBarColors(
                    containerColor = backgroundColor,
                    scrolledContainerColor = backgroundColor,
                    navigationIconContentColor = textColor,
                    titleContentColor = textColor,
                    actionIconContentColor = textColor,
                ),
                scrollBehavior = scrollBehavior,
            )
        },
        floatingActionButton = {
            AnimatedVisibility(
                visible = state.showFab,
                enter = scaleIn(),
                exit = scaleOut(),
            ) {
                // imePadding lifts the FAB above the soft keyboard, so it stays reachable while
                // the email field has focus.
                FloatingActionButton(
                    onClick = {
                        if (!state.isLoading) {
                            // Taps are ignored while a request is loading, so repeated taps cannot
                            // start a second continue call. The button stays visible and only
                            // swaps its icon.
                            onContinueButtonClick()
                        }
                    },
                    containerColor = colorResource(id = BtfeR.color.azure),
                    shape = CircleShape,
                    modifier = Modifier.imePadding(),
                ) {
                    // The spinner replaces the check icon while loading. Its colour comes from the
                    // theme's onPrimary rather than the FAB icon colour resource.
                    if (state.isLoading) {
                        CircularProgressIndicator(
                            modifier = Modifier.size(24.dp),
                            color = MaterialTheme.colorScheme.onPrimary,
                            strokeWidth = 2.5.dp,
                        )
                    } else {
                        Icon(
                            painter = rememberVectorPainter(BtfeR.drawable.ic_check),
                            contentDescription = stringResource(id = R.string.split_profile_continue_button_content_desc),
                            modifier = Modifier.size(18.dp),
                            tint = colorResource(id = R.color.split_profile_fab_icon),
                        )
                    }
                }
            }
        },

        ) { innerPadding ->
        SplitProfileEmailContent(
            email = state.email,
            onContinueButtonClick = onContinueButtonClick,
            onEmailChange = onEmailChange,
            showFab = state.showFab,
            modifier = Modifier
                .background(backgroundColor)
                .padding(innerPadding),
        )
    }
}

/**
 * This represents the Email edit fields and their onclick fuctionality.
 *
 * @param email The string that holds user entered email.
 * @param onContinueButtonClick The callback that will be invoked when the FAB for navigation to the
 * next screen is taped.
 * @param onEmailChange Called when the text for the email is being input.
 * @param showFab Whether the continue action may be triggered from the keyboard.
 * @param modifier Modifiers for the parent of this content composable.
 *
 */
@Composable
fun SplitProfileEmailContent(
    email: String,
    onContinueButtonClick: () -> Unit,
    onEmailChange: (String) -> Unit,
    showFab: Boolean,
    modifier: Modifier = Modifier,
) {
    // imePadding comes before verticalScroll so the scroll viewport shrinks above the keyboard and
    // the field can still be scrolled into view. Horizontal padding is also applied outside the
    // scroll, so it does not scroll away.
    Column(
        modifier = modifier
            .fillMaxSize()
            .imePadding()
            .padding(horizontal = 16.dp)
            .verticalScroll(rememberScrollState()),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Header Section with Email icon
        Spacer(modifier = Modifier.height(16.dp))

        // A null description marks the image as decorative, so accessibility services skip it.
        Image(
            painter = painterResource(id = R.drawable.ic_check_email),
            contentDescription = null,
            modifier = Modifier
                .size(100.dp),
            contentScale = ContentScale.Fit,
        )
        Spacer(modifier = Modifier.height(32.dp))

        // Upper-casing uses the current locale list because case mapping differs between
        // languages, for example where dotted and dotless i are distinct letters.
        plainText(
            text = stringResource(id = R.string.split_profile_email_header).toUpperCase(LocaleList.current),
            color = MaterialTheme.colorScheme.onSurface,
            style = BtfeTypography2.typography.brandonTitle3CenterAlignedBold,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 8.dp),
        )
        Spacer(modifier = Modifier.height(24.dp))
        plainText(
            text = stringResource(id = R.string.split_profile_email_subheader),
            style = BtfeTypography2.typography.calloutCenterAlignedRegular,
            color = MaterialTheme.colorScheme.onSurface,
            modifier = Modifier.padding(horizontal = 8.dp),
        )

        // Content Section with the email field
        Spacer(modifier = Modifier.height(24.dp))
        // The label and the placeholder use the same string resource.
        SplitProfileTextField(
            value = email,
            onValueChange = onEmailChange,
            label = R.string.split_profile_email.toTextResource(),
            placeholder = R.string.split_profile_email.toTextResource(),
            keyboardType = KeyboardType.Email,
            keyboardActions = KeyboardActions(
                onNext = {
                    if (showFab) {
                        // The keyboard's Next action continues only when the FAB is shown. Without
                        // this check the keyboard could submit in a state where the button is
                        // hidden.
                        onContinueButtonClick()
                    }
                },
            ),
            modifier = Modifier.fillMaxWidth(),
        )
        // The trailing gap keeps the field off the bottom edge when the column is scrolled to its
        // end.
        Spacer(modifier =Modifier.height(32.dp))
    }
}
