/*
 * Builds the home screen's top bar, which switches between a Products look (title text, collapsing
 * bar) and a Search look (no title, back button) depending on toolbarState. The caller owns all
 * state: searchInput and toolbarState are only read, and every user action goes back out through a
 * callback, so the caller must feed the new input and destination back in for the bar to change.
 * One remembered FocusRequester is shared by the search field and the Search-state effect, which
 * pulls focus into the field. A tinted curve image below the bar extends its color downward.
 */
package com.tornedex.btfe.home.ui.compose

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Alignment.Companion.CenterVertically
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.tornedex.btfe.R
import com.tornedex.btfe.home.R as HomeR
import com.tornedex.btfe.ui.common.compose.BtfeTypography2

/**
 * searchEnabled is not used for layout here; it is passed straight to the text field as its
 * requestFocus flag, and scrollBehavior only takes effect while the destination is Products.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun ProductSearchToolbar(
    searchInput: String,
    toolbarState: HomeDestination,
    searchEnabled: Boolean,
    scrollBehavior: TopAppBarScrollBehavior,
    onBackClick: () -> Unit,
    onSearchClick: () -> Unit,
    onScanBarcodeClick: () -> Unit,
    onSearchInputChange: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    val focusManager = LocalFocusManager.current
    // remember keeps the same requester across recompositions, so the one attached to the text
    // field is the one the launched effect calls; creating a fresh one each time could leave the
    // effect holding a requester the field no longer uses.
    val focusRequester = remember { FocusRequester() }

    // Both colors are read once and reused so the bar background, the app bar container (scrolled
    // or not) and the curve tint all match.
    val toolbarColor = colorResource(R.color.app_bar_color)
    val alwaysWhiteColor = colorResource(R.color.always_white)

    // The caller's modifier applies only to this outer column, which stacks the colored bar above
    // the curve image.
    Column(
        verticalArrangement = Arrangement.Center,
        modifier = modifier.fillMaxWidth(),
    ) {
        // Everything inside this column shares the toolbar background, so the spacers and title
        // area read as one colored block.
        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .fillMaxWidth()
                .background(toolbarColor),
        ) {
            Spacer(modifier = Modifier.size(8.dp))

            if (toolbarState is HomeDestination.Search) {
                // Keyed on Unit, this runs once each time the Search branch enters composition, so
                // the search field holds the focus while searching. (Focusing it on Products would
                // open the search at once, and closing the search could never return to Products.)
                LaunchedEffect(Unit) { focusRequester.requestFocus() }
            }

            // The title area animates when the destination changes: Products shows the title text,
            // while Search and any other destination render nothing, so the title animates away on
            // entering search.
            AnimatedContent(
                targetState = toolbarState,
                label = "ProductsTitle",
            ) { destination ->
                if (destination == HomeDestination.Products) {
                    Text(
                        text = stringResource(HomeR.string.products),
                        style = BtfeTypography2.typography.brandonTitle3CenterAlignedBold,
                        overflow = TextOverflow.Ellipsis,
                        softWrap = false,
                        maxLines = 1,
                        color = alwaysWhiteColor,
                        modifier =
                            Modifier.padding(
                                horizontal = 16.dp,
                                vertical = 8.dp,
                            ),
                    )
                } else if (destination == HomeDestination.Search) {
                    // The search state shows no title
                }
            }

            Spacer(modifier = Modifier.size(8.dp))

            // Container and scrolled container colors are both toolbarColor, so scrolling never
            // changes the bar's color. The scroll behavior is attached only for Products, which
            // means the bar collapses with the content there and stays fixed while searching.
            TopAppBar(
                colors =
                    TopAppBarDefaults.mediumTopAppBarColors(
                        containerColor = toolbarColor,
                        scrolledContainerColor = toolbarColor,
                        navigationIconContentColor = alwaysWhiteColor,
                        titleContentColor = alwaysWhiteColor,
                        actionIconContentColor = alwaysWhiteColor,
                    ),
                title = {
                    Row(
                        modifier =
                            Modifier
                                .padding(end = 8.dp)
                                .wrapContentSize(),
                        verticalAlignment = CenterVertically,
                        horizontalArrangement = Arrangement.Start,
                    ) {
                        // The search field sits in the title slot for every destination, so it is
                        // visible on Products too. Gaining focus calls onSearchClick, which is how
                        // the caller learns to switch to Search.
                        ProductSearchTextField(
                            value = searchInput,
                            onGainFocus = onSearchClick,
                            onInputChange = onSearchInputChange,
                            onScanBarcodeClick = onScanBarcodeClick,
                            focusRequester = focusRequester,
                            requestFocus = searchEnabled,
                            modifier = Modifier.fillMaxWidth(),
                        )
                    }
                },
                scrollBehavior = if (toolbarState is HomeDestination.Products) scrollBehavior else null,
                navigationIcon = {
                    AnimatedContent(
                        targetState = toolbarState,
                        label = "BackButton",
                    ) { destination ->
                        if (destination == HomeDestination.Products) {
                            // On Products no back button is shown; this 8dp spacer keeps the
                            // search field off the leading edge instead.
                            Spacer(modifier = Modifier.width(8.dp))
                        } else if (destination == HomeDestination.Search) {
                            // Back first tells the caller via onBackClick, then clears focus so
                            // the search field does not stay focused once the bar returns to
                            // Products.
                            IconButton(
                                onClick = {
                                    onBackClick()
                                    focusManager.clearFocus()
                                },
                            ) {
                                Icon(
                                    painter = painterResource(R.drawable.ic_back),
                                    contentDescription = stringResource(R.string.back_button),
                                    tint = alwaysWhiteColor,
                                )
                            }
                        } else {
                            // no-op
                        }
                    }
                },
            )

            Spacer(modifier = Modifier.size(8.dp))
        }

        val painter = painterResource(R.drawable.products_curve)

        // The curve is drawn full width and 8dp tall, cropped to fit and tinted with toolbarColor,
        // so it looks like a rounded continuation of the bar's bottom edge.
        Image(
            painter = painter,
            contentDescription = null,
            contentScale = ContentScale.Crop,
            alignment = Alignment.Center,
            modifier =
                Modifier
                    .fillMaxWidth()
                    .size(8.dp),
            colorFilter =
                ColorFilter.Companion.tint(
                    toolbarColor,
                ),
        )
    }
}
