/*
 * Validation and formatting helpers for user-entered strings. They check email, ZIP and password
 * rules, mask digits into date and ZIP+4 shapes, and redact email-like tokens. They also convert
 * Markdown to HTML and then strip the body and paragraph tags from the result.
 */
package com.tornedex.btfe.extensions

import androidx.core.util.PatternsCompat
import org.intellij.markdown.flavours.gfm.GFMFlavourDescriptor
import org.intellij.markdown.html.HtmlGenerator
import org.intellij.markdown.parser.MarkdownParser
import timber.log.Timber

/**
 * A looser pattern than the one used for validation; only redactEmails uses it.
 */
private val emailPattern = "\\S+@\\S+\\.\\S+".toRegex()

/**
 * Matches exactly five digits, optionally followed by a dash and four digits. "12345-6789"
 * matches, but "123456789" does not.
 */
private val zipPattern = "^[0-9]{5}(-[0-9]{4})?$".toRegex()

fun String?.isValidEmail(): Boolean {
    if (this.isNullOrEmpty()) {
        return false
    }
    return PatternsCompat.EMAIL_ADDRESS.matcher(this).matches()
}

fun String?.isValidZip() = this != null && this.matches(zipPattern)

fun isItin(zip: String?): Boolean {
    if (zip == null || !zip.isValidZip()) {
        return false
    }

    try {
        // The regex has already guaranteed that the first three characters are digits. For
        // example, "90210" gives 902, which is in range, while "96201" gives 962, which is not.
        val threeDigits = zip.substring(0, 3).toInt()
        return threeDigits in 900..961
    } catch (e: NumberFormatException) {
        Timber.e(e)
    }

    return false
}

fun String.formatDate(): String {
    // Keeps up to eight digits and inserts "/" before the third and fifth digits. "12252023"
    // becomes "12/25/2023", and a partial "123" becomes "12/3".
    val digits = replace("\\D".toRegex(), "").take(8)
    return buildString {
        for (index in digits.indices) {
            if (index == 2 || index == 4) {
                append('/')
            }
            append(digits[index])
        }
    }
}

fun String.formatZipPlus4(): String {
    // Keeps up to nine digits and inserts "-" before the sixth. "123456789" becomes "12345-6789";
    // "1234" stays unchanged.
    val digits = replace("\\D".toRegex(), "").take(9)
    return buildString {
        for (index in digits.indices) {
            if (index == 5) {
                append('-')
            }
            append(digits[index])
        }
    }
}

fun String.isValidPassword(): Boolean {
    return hasNoSpaces() &&
        hasLetterAndDigit() &&
        hasValidLength()
}

/**
 * Counts characters from 6 to 20, inclusive at both ends.
 */
fun String.hasValidLength() = length in 6..20

fun String.hasLetterAndDigit(): Boolean {
    // Each regex is compiled on every call. Only ASCII letters and the digits 0-9 count.
    val hasLetter = "(?=.*[A-Za-z])".toRegex().containsMatchIn(this)
    val hasDigit = "(?=.*[0-9])".toRegex().containsMatchIn(this)

    return hasLetter && hasDigit
}

/**
 * Only the space character is rejected; tabs and other whitespace pass.
 */
fun String.hasNoSpaces() = !contains(' ')

/**
 * Quotes are removed from the whole string first. Each remaining run of non-whitespace containing
 * "@" and a later "." is then replaced, including punctuation attached to it, such as a trailing
 * comma.
 */
fun String.redactEmails() = replace("\"", "").let {
    emailPattern.replace(it, "<REDACTED_EMAIL>")
}

/**
 * Returns null for null, empty or whitespace-only input.
 */
fun String?.nullIfBlank() = takeIf { !it.isNullOrBlank() }

fun String.markdownToHtml(): String {
    val flavour = GFMFlavourDescriptor()
    val parsedTree = MarkdownParser(flavour).buildMarkdownTreeFromString(this)
    // Every paragraph tag is removed, not only an outer one, so separate paragraphs lose their tag
    // boundaries.
    return HtmlGenerator(this, parsedTree, flavour).generateHtml()
        .stripBodyTags()
        .stripParagraphTags()
}

fun String.stripBraces() = replace("{", "").replace("}", "")

fun String.stripBodyTags() = replace("<body>", "").replace("</body>", "")

fun String.stripParagraphTags() = replace("<p>", "").replace("</p>", "")

