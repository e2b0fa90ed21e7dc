/*
 * Shows a full-screen page with a top app bar and a WebView that loads videoUrl. The bar's scroll
 * behavior is attached to the Scaffold through nestedScroll, so nested scroll events reaching the
 * Scaffold can hide and reveal it. The WebView is created once by AndroidView, and the page is
 * loaded again from its update block.
 */
package com.tornedex.btfe.ui.common.compose

import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarColors
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.viewinterop.AndroidView
import com.tornedex.btfe.R

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun YouTubeWebView(
    toolbarTitle: String,
    videoUrl: String,
    onBackClick: () -> Unit,
    modifier: Modifier = Modifier,
    containerColor: Color = colorResource(id = R.color.background_tertiary),
    titleColor: Color = colorResource(id = R.color.text_dark_primary)
) {
    // The context is read during composition because the factory lambda creates the WebView
    // outside a composable scope.
    val context = LocalContext.current

    // With enterAlways, the bar collapses when content scrolls down and comes back on any upward
    // scroll. rememberTopAppBarState keeps its offset across recompositions.
    val scrollBehavior = TopAppBarDefaults.enterAlwaysScrollBehavior(rememberTopAppBarState())

    // containerColor is used for both the normal and scrolled states, so the bar keeps one colour
    // while it collapses. The innerPadding applied to the WebView keeps the page below the bar.
    Scaffold(
        modifier = modifier
            .fillMaxSize()
            .nestedScroll(scrollBehavior.nestedScrollConnection),
        topBar = {
            TopAppBar(
                title = {
                    Text(
                        text = toolbarTitle,
                        color = titleColor,
                        maxLines = 1,
                        softWrap = false,
                        overflow = TextOverflow.Ellipsis,
                        style = LocalBtfeTypography.current.headlineLeftAlignedBold
                    )
                },
                navigationIcon = {
                    IconButton(onClick = onBackClick, content = YouTubeWebViewLambdas.backIcon)
                },
                colors = TopAppBarColors(
                    containerColor = containerColor,
                    scrolledContainerColor = containerColor,
                    navigationIconContentColor = titleColor,
                    titleContentColor = titleColor,
                    actionIconContentColor = titleColor
                ),
                scrollBehavior = scrollBehavior
            )
        }
    ) { innerPadding ->
        AndroidView(
            factory = {
                WebView(context).apply {
                    // A plain WebViewClient keeps link navigation inside this WebView instead of
                    // handing URLs to another app.
                    webViewClient = WebViewClient()
                    // JavaScript is turned on for the loaded page, since embedded video players
                    // generally depend on scripts to run.
                    settings.javaScriptEnabled = true
                    // The update block below also calls loadUrl. It runs after creation and again
                    // when videoUrl changes, so a new URL reloads the same WebView rather than
                    // creating a new one.
                    loadUrl(videoUrl)
                }
            },
            modifier = Modifier.fillMaxSize().padding(innerPadding),
            update = { webView ->
                webView.loadUrl(videoUrl)
            }
        )
    }
}
