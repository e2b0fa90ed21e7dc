/*
 * Renders the monthly challenge announcement card from one ChallengeAnnouncementState and reports
 * the user's choice back through the callbacks. The state's flags pick the texts, the banner
 * badge, the "new" pill and the action button. The confetti popup and its one-shot callback run
 * only while showConfetti is set. The single button calls one of two callbacks depending on
 * completion, and it is disabled while a join is in progress.
 */
package com.tornedex.btfe.home.ui.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.capitalize
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.tornedex.btfe.extensions.asDisplayText
import com.tornedex.btfe.home.R
import com.tornedex.btfe.home.viewmodel.ChallengeAnnouncementState
import com.tornedex.btfe.ui.common.compose.resourceText
import com.tornedex.btfe.ui.common.compose.BtfeTypography2
import com.tornedex.btfe.ui.common.compose.applyLayoutUnless

/**
 * The opt-in is required because the Glide Compose image used for the banner is an experimental
 * API.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
internal fun ChallengeAnnouncementContent(
    state: ChallengeAnnouncementState,
    onConfettiShown: () -> Unit,
    onJoinButtonClick: () -> Unit,
    onVisitMyEarningsClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The current Compose locale is read here so that the title's first letter is capitalized by
    // the rules of the user's language.
    val locale = Locale.current
    // The image URL follows the system theme. If the chosen URL is null, the whole banner block is
    // left out, including its badge and the spacer after it.
    val bannerUrl = if (isSystemInDarkTheme()) {
        state.darkImageUrl
    } else {
        state.lightImageUrl
    }
    if (state.showConfetti) {
        // The Unit key makes the effect run once when this branch enters composition. It does not
        // run again on recomposition. If showConfetti turns false and later true again, the branch
        // re-enters composition and the callback fires again.
        LaunchedEffect(Unit) {
            onConfettiShown()
        }
        // Non-interactive overlay that plays the confetti over the content
        Popup(
            onDismissRequest = {},
            properties = PopupProperties(
                focusable = false,
                dismissOnBackPress = false,
                dismissOnClickOutside = false,
                excludeFromSystemGesture = true
            ),
            content = { Confetti() }
        )
    }
    // Vertical scrolling keeps the lower text and the button reachable when the content is taller
    // than the space the caller gives.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .verticalScroll(rememberScrollState())
            .background(colorResource(R.color.monthly_challenges_announcement_background))
    ) {
        Spacer(modifier = Modifier.height(32.dp))
        // The lambda parameter shadows the outer bannerUrl, and inside it the value is non-null.
        bannerUrl?.let { bannerUrl ->
            Box(
                contentAlignment = Alignment.Center,
                modifier = Modifier.size(146.dp)
            ) {
                com.bumptech.glide.integration.compose.GlideImage(
                    model = bannerUrl,
                    contentDescription = null,
                    modifier = Modifier.matchParentSize()
                )
                // The check-mark badge has the same size as the banner and is drawn over it, so a
                // completed challenge shows a marked banner. Without a banner URL, no badge
                // appears either.
                if (state.isChallengeComplete) {
                    Image(
                        painter = painterResource(id = R.drawable.badge_check_mark),
                        contentDescription = null,
                        modifier = Modifier.matchParentSize()
                    )
                }
            }
            Spacer(modifier = Modifier.height(32.dp))
        }
        resourceText(
            text = stringResource(
                when {
                    // The order of the checks matters: isInitialAnnouncement wins over
                    // isChallengeComplete. For example, with both flags true the title and body
                    // are the initial ones, while the pill, the reminder and the button still
                    // follow the completed branch.
                    state.isInitialAnnouncement -> R.string.monthly_challenges_announcement_initial_title_format
                    // challengeTitle is passed as a format argument for all three titles,
                    // including the complete title, whose resource name has no format suffix.
                    state.isChallengeComplete -> R.string.monthly_challenges_announcement_complete_title
                    else -> R.string.monthly_challenges_announcement_monthly_title_format
                },
                state.challengeTitle
            ).capitalize(locale).asDisplayText(),
            modifier = Modifier.padding(horizontal = 56.dp),
            color = colorResource(R.color.monthly_challenges_announcement_title),
            style = BtfeTypography2.typography.title3CenterAlignedBold
        )
        Spacer(modifier = Modifier.height(8.dp))
        // The "new" pill appears for both the initial and the monthly announcement, and disappears
        // once the challenge is complete.
        if (!state.isChallengeComplete) {
            Box(
                modifier = Modifier.background(
                    color = colorResource(R.color.monthly_challenges_announcement_new_pill),
                    shape = RoundedCornerShape(12.dp)
                )
            ) {
                resourceText(
                    text = stringResource(R.string.monthly_challenges_announcement_new).asDisplayText(),
                    modifier = Modifier.padding(horizontal = 8.dp, vertical = 2.dp),
                    color = colorResource(R.color.monthly_challenges_announcement_new_text),
                    style = BtfeTypography2.typography.caption2CenterAlignedBold
                )
            }
            Spacer(modifier = Modifier.height(16.dp))
        }
        resourceText(
            text = stringResource(
                when {
                    // The body text is chosen with the same precedence as the title, so the two
                    // always describe the same case.
                    state.isInitialAnnouncement -> R.string.monthly_challenges_announcement_initial_body
                    state.isChallengeComplete -> R.string.monthly_challenges_announcement_complete_body
                    else -> R.string.monthly_challenges_announcement_monthly_body
                },
                state.challengeTitle
            ).asDisplayText(),
            modifier = Modifier.padding(horizontal = 56.dp),
            color = colorResource(R.color.monthly_challenges_announcement_body),
            style = BtfeTypography2.typography.bodyLeftAligned
        )
        // The reminder to join before scanning only makes sense while the challenge is not yet
        // complete, so it is shown only then.
        if (!state.isChallengeComplete) {
            Spacer(modifier = Modifier.height(16.dp))
            resourceText(
                text = stringResource(R.string.monthly_challenges_announcement_join_before_scanning).asDisplayText(),
                modifier = Modifier.padding(horizontal = 56.dp),
                color = colorResource(R.color.monthly_challenges_announcement_body),
                style = BtfeTypography2.typography.bodyLeftAligned
            )
        }
        Spacer(modifier = Modifier.height(32.dp))
        Divider(
            thickness = 0.5.dp,
            color = colorResource(com.tornedex.btfe.R.color.divider_gray)
        )
        // The lambda reads isChallengeComplete from the state captured in this composition. A
        // completed challenge sends the user to earnings, and any other case starts a join.
        val onClick = {
            if (state.isChallengeComplete) {
                onVisitMyEarningsClick()
            } else {
                onJoinButtonClick()
            }
        }
        TextButton(
            onClick = onClick,
            enabled = !state.isJoinProcessing,
            shape = RectangleShape,
            colors = ButtonDefaults.textButtonColors(contentColor = colorResource(R.color.monthly_challenges_announcement_join_text)),
            modifier = Modifier.fillMaxWidth()
        ) {
            // The label is hidden while loading and the progress indicator takes its place
            Box(
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = stringResource(
                        id = if (state.isChallengeComplete) {
                            // The button label follows completion only, not isInitialAnnouncement.
                            // The join label is formatted with challengeTitle.
                            R.string.monthly_challenges_announcement_complete_button_title
                        } else {
                            R.string.monthly_challenges_announcement_join_button_format
                        },
                        state.challengeTitle
                    ),
                    modifier = Modifier
                        .applyLayoutUnless(!state.isJoinProcessing)
                        .padding(horizontal = 32.dp, vertical = 18.dp),
                    style = BtfeTypography2.typography.footnoteCenterAlignedBold
                )
                // The indicator's color matches the button text color, so the loading state looks
                // like the label it replaces.
                CircularProgressIndicator(
                    modifier = Modifier
                        .size(32.dp)
                        .applyLayoutUnless(state.isJoinProcessing),
                    color = colorResource(R.color.monthly_challenges_announcement_join_text),
                    strokeWidth = 2.5.dp
                )
            }
        }
    }
}
