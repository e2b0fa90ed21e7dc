/*
 * Builds the onboarding screen where the user can type a referral code, skip the step or continue.
 * SplitProfileReferralScreen sets up a Scaffold with a top bar holding back and skip actions and a
 * round check button, and hands the body to SplitProfileReferralContent. Data flows one way: the
 * screen only reads referralCode and isLoading from SplitProfileReferralState, and every edit or
 * tap goes back up through the callbacks, so the caller owns the code text and the loading flag.
 * While isLoading is true, skip and continue taps are dropped and the check button shows a
 * spinner.
 */
package com.tornedex.btfe.onboarding.ui.compose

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
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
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
import androidx.compose.ui.text.intl.LocaleList
import androidx.compose.ui.text.toUpperCase
import androidx.compose.ui.unit.dp

import com.tornedex.btfe.onboarding.R
import com.tornedex.btfe.onboarding.viewmodel.SplitProfileReferralState
import com.tornedex.btfe.extensions.toTextResource
import com.tornedex.btfe.ui.common.compose.BtfeTypography2
import com.tornedex.btfe.ui.common.compose.plainText
import com.tornedex.btfe.ui.util.rememberVectorPainter

/**
 * Stateless apart from the top bar's remembered scroll state. The caller must rebuild it with a
 * new SplitProfileReferralState to show edits or loading changes.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
@Suppress("LongMethod")
internal fun SplitProfileReferralScreen(
    onBackClick: () -> Unit,
    onContinueButtonClick: () -> Unit,
    onReferralCodeChange: (String) -> Unit,
    onSkipButtonClick: () -> Unit,
    state: SplitProfileReferralState,
    modifier: Modifier = Modifier,
) {
    // The pinned behavior keeps the bar in place, and the nestedScroll connection on the Scaffold
    // lets it see body scrolling. Because scrolledContainerColor below equals containerColor, the
    // bar keeps the same colour when content scrolls under it.
    val scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior(rememberTopAppBarState())
    // Two R classes are used: this module's for screen-specific resources and com.tornedex.btfe.R
    // for shared colours and drawables.
    val backgroundColor = colorResource(id = R.color.split_profile_background)
    val textColor = colorResource(id = com.tornedex.btfe.R.color.text_dark_primary)
    // The body applies background before padding(innerPadding), so the colour also fills the area
    // behind the bar and button insets, not only the padded content.
    Scaffold(
        modifier = modifier
            .fillMaxSize()
            .nestedScroll(scrollBehavior.nestedScrollConnection),
        topBar = {
            TopAppBar(
                title = {},
                navigationIcon = {
                    IconButton(onClick = onBackClick) {
                        Icon(
                            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                            contentDescription = stringResource(id = R.string.get_started_screen_back_button_content_desc),
                        )
                    }
                },
                actions = {
                    TextButton(
                        onClick = {
                            // Ignore taps while a request is in progress
                            if (!state.isLoading) {
                                // Only this lambda's click is guarded. The back button above
                                // always fires onBackClick, even while loading.
                                onSkipButtonClick()
                            }
                        },
                        modifier = Modifier.padding(end = 8.dp),
                    ) {
                        Text(
                            text = stringResource(id = R.string.split_profile_skip_button),
                            color = colorResource(id = R.color.split_profile_skip_button),
                            style = BtfeTypography2.typography.footnoteCenterAlignedBold,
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
            FloatingActionButton(
                onClick = {
                    if (!state.isLoading) {
                        // Same guard as skip: the button stays clickable, but a tap while loading
                        // is ignored, so a second continue request cannot start before the first
                        // ends.
                        onContinueButtonClick()
                    }
                },
                modifier = Modifier.imePadding(),
                containerColor = colorResource(id = com.tornedex.btfe.R.color.azure),
                shape = CircleShape,
            ) {
                // The spinner replaces the check icon inside the same button, which tells the user
                // why taps are ignored.
                if (state.isLoading) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(24.dp),
                        color = MaterialTheme.colorScheme.onPrimary,
                        strokeWidth = 2.5.dp,
                    )
                } else {
                    // The icon has a content description and the spinner does not, so screen
                    // readers name the button only when it is not loading.
                    Icon(
                        painter = rememberVectorPainter(com.tornedex.btfe.R.drawable.ic_check),
                        contentDescription = stringResource(id = R.string.split_profile_continue_button_content_desc),
                        modifier = Modifier.size(18.dp),
                        tint = colorResource(id = R.color.split_profile_fab_icon),
                    )
                }
            }
        },
    ) { innerPadding ->
        SplitProfileReferralContent(
            referralCode = state.referralCode,
            onReferralChange = onReferralCodeChange,
            modifier = Modifier
                .background(backgroundColor)
                .padding(innerPadding),
        )
    }
}

/**
 * Public and stateless: the field shows referralCode as given and reports each edit through
 * onReferralChange. If the caller does not pass the new value back in, the typed text does not
 * appear.
 */
@Composable
fun SplitProfileReferralContent(
    referralCode: String,
    onReferralChange: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The current locale list is read so the header is uppercased by the user's language rules;
    // for example, Turkish maps i to a dotted capital I.
    val localeList = LocaleList.current
    // imePadding comes before verticalScroll, so the scroll viewport shrinks above the keyboard
    // and the text field can be scrolled into view instead of sitting under it.
    Column(
        modifier = modifier
            .fillMaxSize()
            .imePadding()
            .padding(horizontal = 16.dp)
            .verticalScroll(state = rememberScrollState()),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Spacer(modifier = Modifier.height(16.dp))

        // A null contentDescription marks the image as decorative, so screen readers skip it. Fit
        // scales it to the full width and keeps its aspect ratio.
        Image(
            painter = painterResource(id = R.drawable.ic_referral),
            contentDescription = null,
            modifier = Modifier.fillMaxWidth(),
            contentScale = ContentScale.Fit,
            alignment = Alignment.Center,
        )

        Spacer(modifier = Modifier.height(32.dp))

        // The header is uppercased at runtime, so the string resource can stay in normal case for
        // each translation.
        plainText(
            text = stringResource(id = R.string.split_profile_referral_header).toUpperCase(localeList),
            modifier = Modifier.fillMaxWidth(),
            style = BtfeTypography2.typography.brandonTitle3CenterAlignedBold,
            color = MaterialTheme.colorScheme.onBackground,
        )

        Spacer(modifier = Modifier.height(24.dp))

        // The subheader is not fillMaxWidth. The column's CenterHorizontally alignment centres it,
        // and it gets an extra 8dp side inset beyond the column's 16dp.
        plainText(
            text = stringResource(id = R.string.split_profile_referral_subheader),
            modifier = Modifier.padding(horizontal = 8.dp),
            style = BtfeTypography2.typography.calloutCenterAlignedRegular,
            color = MaterialTheme.colorScheme.onBackground,
        )

        Spacer(modifier = Modifier.height(24.dp))

        // The label string also serves as the field's accessibility text.
        SplitProfileTextField(
            modifier = Modifier.fillMaxWidth(),
            label = R.string.split_profile_referral.toTextResource(),
            value = referralCode,
            onValueChange = onReferralChange,
        )

        // The trailing space stays inside the scroll area, so when the column is scrolled to its
        // end, the field sits 32dp above the bottom edge.
        Spacer(modifier = Modifier.height(32.dp))
    }
}
