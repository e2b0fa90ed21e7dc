/*
 * Builds an AnnotatedString of fullText in which listed substrings become bold, colored links that
 * open their url through an ACTION_VIEW intent. Each ClickableSubstringLink is found by text
 * search, so the link's position comes from where its substring occurs in fullText, not from its
 * place in the list.
 */
package com.tornedex.btfe.utility

import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.font.FontWeight
import com.tornedex.btfe.R

@Composable
fun buildClickableAnnotatedString(
    fullText: String,
    clickableSubstringLinkList: List<ClickableSubstringLink>,
    color: Color = colorResource(id = R.color.text_interaction_blue)
): AnnotatedString {
    // The context is read during composition so the click lambdas below can start activities
    // later.
    val context = LocalContext.current
    val annotatedString = AnnotatedString.Builder()
    annotatedString.append(fullText)
    val spanStyle = SpanStyle(color = color, fontWeight = FontWeight.Bold)

    // Only the first occurrence of each substring is linked, and a substring missing from fullText
    // is skipped. For "Read the terms" and "terms", startIdx is 9 and endIdx 14.
    clickableSubstringLinkList.forEach { link ->
        val startIdx = fullText.indexOf(link.substring)
        if (startIdx != -1) {
            val endIdx = startIdx.plus(link.substring.length)
            annotatedString.addLink(
                LinkAnnotation.Clickable(tag = "URL",
                    styles = TextLinkStyles(style = spanStyle),
                    linkInteractionListener = {
                        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link.url)))
                    }),
                start = startIdx,
                end = endIdx
            )
        }
    }
    return annotatedString.toAnnotatedString()
}
