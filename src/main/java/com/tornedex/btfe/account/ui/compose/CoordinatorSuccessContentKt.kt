/*
 * Renders a vertically scrolling confirmation column: a tappable image thumbnail with a label pill
 * over its corner, an uppercased heading, a subheading, a sentence with the school name in bold,
 * and action buttons. CoordinatorSuccessContent reads only two fields of the state, schoolName and
 * showCoordinatorMigrationExperience, and reports taps through its two callbacks. The thumbnail
 * and the watch-video button both call onWelcomeVideoClick. The private VideoThumbnailPill draws
 * the pill. Colors, strings and the image all come from resources, and the only state held here is
 * the scroll position.
 */
package com.tornedex.btfe.account.ui.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.intl.LocaleList
import androidx.compose.ui.text.toUpperCase
import androidx.compose.ui.unit.dp

import com.tornedex.btfe.account.R
import com.tornedex.btfe.account.viewmodel.CoordinatorSuccessState
import com.tornedex.btfe.extensions.asDisplayText
import com.tornedex.btfe.ui.common.compose.BtfeButton
import com.tornedex.btfe.ui.common.compose.annotatedText
import com.tornedex.btfe.ui.common.compose.resourceText
import com.tornedex.btfe.ui.common.compose.BtfeTypography2

@Composable
fun CoordinatorSuccessContent(
    state: CoordinatorSuccessState,
    onExploreDashboardClick: () -> Unit,
    onWelcomeVideoClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The heading is uppercased with the locale of the current composition, so letters are
    // converted by that locale's case rules rather than by a fixed one.
    val locale = LocaleList.current
    // The caller's modifier comes first so it wraps everything. The background is set before the
    // padding so the color also fills the 16 dp side gutters. Because verticalScroll is applied
    // last, content taller than the screen scrolls instead of being clipped.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(colorResource(id = R.color.coordinator_success_background))
            .padding(horizontal = 16.dp)
            .wrapContentHeight()
            .verticalScroll(rememberScrollState()),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top,
    ) {
        Spacer(modifier = Modifier.height(16.dp))
        // A Box lets the pill overlay the image. Since the clickable sits on the Box, a tap on the
        // pill also triggers onWelcomeVideoClick.
        Box(
            modifier = Modifier
                .clickable { onWelcomeVideoClick() }
        ) {
            // The null contentDescription keeps accessibility services from announcing the image.
            // Crop scales the image to fill the full-width bounds and cuts off any overflow
            // instead of letterboxing.
            Image(
                painter = painterResource(id = R.drawable.image_coordinator_welcome_thumbnail),
                contentDescription = null,
                modifier = Modifier.fillMaxWidth(),
                contentScale = ContentScale.Crop
            )
            // The pill aligns to the bottom-end corner. The 8 dp padding is applied outside the
            // pill's background, so it acts as an inset from the image edges.
            VideoThumbnailPill(
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .padding(8.dp)
            )
        }

        Spacer(modifier = Modifier.height(24.dp))

        // The text is uppercased as a plain String before it is wrapped for resourceText.
        resourceText(
            text = stringResource(id = R.string.coordinator_success_thanks_for_becoming).toUpperCase(locale).asDisplayText(),
            modifier = Modifier.padding(horizontal = 16.dp),
            color = colorResource(id = R.color.coordinator_success_text),
            style = BtfeTypography2.typography.title3CenterAlignedBold
        )

        Spacer(modifier = Modifier.height(8.dp))

        resourceText(
            text = stringResource(id = R.string.coordinator_success_thanks_for_signing_up).asDisplayText(),
            modifier = Modifier.padding(horizontal = 16.dp),
            color = colorResource(id = R.color.coordinator_success_text),
            style = BtfeTypography2.typography.subheadlineCenterAlignedRegular
        )

        Spacer(modifier = Modifier.height(16.dp))

        annotatedText(
            text = buildAnnotatedString {
                val fullString = stringResource(
                    id = R.string.coordinator_success_access_resources_format,
                    state.schoolName
                )
                // indexOf locates the first place schoolName appears in the formatted sentence.
                // For example, with the sentence "Welcome, Elm" and the name "Elm", the index is 9
                // and the bold span covers 9 to 12. An empty name gives the span 0 to 0, so
                // nothing is bolded.
                val leagueNameIndex = fullString.indexOf(state.schoolName)
                // The sentence is appended before addStyle, so the style's offsets refer to text
                // that is already in the builder.
                append(fullString)
                // Bold the school name inside the formatted sentence
                addStyle(
                    style = SpanStyle(fontWeight = BtfeTypography2.typography.headlineLeftAlignedBold.fontWeight),
                    start = leagueNameIndex,
                    end = leagueNameIndex + state.schoolName.length
                )
            },
            modifier = Modifier.padding(horizontal = 16.dp),
            color = colorResource(id = R.color.coordinator_success_text),
            style = BtfeTypography2.typography.bodyLeftAligned
        )

        Spacer(modifier = Modifier.height(32.dp))

        // This button is the second way to reach the welcome video, alongside the thumbnail.
        BtfeButton(
            label = stringResource(id = R.string.coordinator_success_watch_welcome_video),
            onClick = onWelcomeVideoClick,
            modifier = Modifier.fillMaxWidth()
        )

        // When the migration flag is set, the dashboard button is left out and a 32 dp spacer
        // takes its place at the bottom.
        if (!state.showCoordinatorMigrationExperience) {
            Button(
                onClick = onExploreDashboardClick,
                modifier = Modifier.fillMaxWidth(),
                content = CoordinatorSuccessComposables.lambda1Content
            )
        } else {
            Spacer(modifier = Modifier.height(32.dp))
        }
    }
}

/**
 * The caller's modifier is applied before the background and the rounded shape. Any alignment or
 * padding it carries therefore sits outside the colored pill.
 */
@Composable
private fun VideoThumbnailPill(modifier: Modifier = Modifier) {
    Box(
        modifier = modifier
            .background(
                color = colorResource(id = R.color.coordinator_success_pill_background),
                shape = RoundedCornerShape(18.dp)
            )
            .wrapContentHeight()
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp)
        ) {
            // A 9 by 10 dp box filled with TriangleShape in the label color, placed just before
            // the text.
            Box(
                modifier = Modifier
                    .size(width = 9.dp, height = 10.dp)
                    .background(
                        color = colorResource(id = R.color.coordinator_success_pill_text),
                        shape = TriangleShape
                    )
            )
            // The 4 dp start padding separates the label from the shape on its left.
            resourceText(
                text = stringResource(id = R.string.coordinator_success_video).asDisplayText(),
                modifier = Modifier.padding(start = 4.dp),
                color = colorResource(id = R.color.coordinator_success_pill_text),
                style = BtfeTypography2.typography.caption1LeftAlignedBold
            )
        }
    }
}
