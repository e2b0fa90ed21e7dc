package com.tornedex.btfe.account.ui.compose

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

/**
 * Shows the bonus code with a dash after its fifth and tenth characters, as the view model's
 * formatCode sends it ("ABCDEFGHIJKL" shows as "ABCDE-FGHIJ-KL"); the field's text keeps no dashes.
 */
class RedeemCodeVisualTransformation : VisualTransformation {

    override fun filter(text: AnnotatedString): TransformedText {
        val formatted = buildString {
            text.text.forEachIndexed { index, char ->
                append(char)
                if (index == 4 || index == 9) append('-')
            }
        }
        val length = text.text.length
        val offsetMapping = object : OffsetMapping {
            override fun originalToTransformed(offset: Int): Int =
                offset + (if (offset >= 5) 1 else 0) + (if (offset >= 10) 1 else 0)

            override fun transformedToOriginal(offset: Int): Int =
                (offset - (if (offset > 5) 1 else 0) - (if (offset > 11) 1 else 0)).coerceAtMost(length)
        }
        return TransformedText(AnnotatedString(formatted), offsetMapping)
    }
}
