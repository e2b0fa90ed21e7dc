package com.tornedex.btfe.home.transformer

import com.tornedex.btfe.models.ProductCategory
import com.tornedex.btfe.utility.AppEnvironment
import java.text.Normalizer

class ProductSearchTransformer(private val btfeEnvironments: AppEnvironment) {

    /**
     * A token of a string which contains the token's value and original index in the string.
     * Tokens are made uniform by removing everything besides letters, digits and '&', and are not
     * matched case sensitively
     */
    class SearchToken private constructor(
        val sequence: CharSequence,
        val index: Int
    ) {

        /**
         * Case-insensitive; the range starts at this token's index and spans the query length,
         * e.g. a token at index 6 matched by "rio" gives 6..8.
         */
        fun matchRange(other: SearchToken) = if (!sequence.contains(other.sequence, true)) {
            null
        } else {
            index until (index + other.sequence.length)
        }

        companion object SearchTokenFactory {
            /**
             * Returns null when nothing survives filtering, e.g. "--", so punctuation-only words
             * produce no token.
             */
            fun create(charSequence: CharSequence, index: Int): SearchToken? {
                //keep only letters, digits and '&'
                val stringBuilder = StringBuilder()
                for (i in charSequence.indices) {
                    val char = charSequence[i]
                    if (char.isLetter() || char.isDigit() || char == '&') {
                        stringBuilder.append(char)
                    }
                }
                return if (stringBuilder.isNotEmpty()) {
                    SearchToken(stringBuilder, index)
                } else null
            }
        }
    }


    data class ProductSearchResult(
        val id: String,
        val category: String,
        val highlightedRanges: List<IntRange>,
        val productName: String,
        val score: Double
    )

    private val unsupportedCharsPattern = "[^\\p{L}\\p{N}\\p{P}\\p{Z}]".toRegex()
    private val diacriticPattern = "\\p{Mn}+".toRegex()
    private val whitespacePattern = "\\s".toRegex()

    /**
     * Stays null until setProductData, and search throws until then.
     */
    private var productCategories: List<ProductCategory>? = null
    private val searchCache = mutableMapOf<String, List<SearchToken>>()


    fun setProductData(productCategories: List<ProductCategory>) {

        val excludedCategories = btfeEnvironments.getExcludedSearchProductCategories()
        //filter out excluded product categories before caching
        this.productCategories =
            productCategories.filterNot { excludedCategories.contains(it.id) }
    }

    fun search(searchString: String): List<ProductSearchResult> {

        // Returns before the state check, so an empty query never throws.
        if (searchString.isEmpty()) {
            return emptyList()
        }

        val categories = productCategories
            ?: throw IllegalStateException("ProductSearchTransformer must call setProductData() set before calling search")

        val searchResults = mutableListOf<ProductSearchResult>()

        categories.forEach { category ->
            val categorySearchResults = category.products.mapNotNull { item ->
                val (ranges, score) = scoreMatch(searchString, item.name)
                if (ranges.isNotEmpty()) {
                    ProductSearchResult(
                        id = item.id,
                        category = category.name,
                        highlightedRanges = ranges,
                        productName = item.name,
                        score = score
                    )
                } else null
            }
            searchResults.addAll(categorySearchResults)
        }

        // Equal scores fall back to case-sensitive name order.
        return searchResults.sortedWith { a, b ->
            if (a.score == b.score) {
                //scores are equal, sort alphabetically
                a.productName.compareTo(b.productName)
            } else {
                //inverse of a.score.compareTo(b.score) to sort descending
                b.score.compareTo(a.score)
            }
        }
    }

    /**
     * Score search terms in comparison to a product name. If a search token is contained in a token of the product name
     * then the search matches. A search score is generated (max of 1.0) as the product of the match fraction and the precision fraction.
     * The match fraction is the share of search tokens that match a product name token, the precision fraction is the share
     * of characters in the product name that are covered by a match range.
     *
     * The search is case insensitive and automatically ignores diacritics via unicode decomposition
     */
    private fun scoreMatch(
        inputString: String,
        productName: String
    ): Pair<List<IntRange>, Double> {
        // User input is not cached, though a lookup still reuses tokens cached for an identical
        // product name.
        val searchTokens = tokenize(inputString, false)
        val dictionary = tokenize(productName, true)

        val tokenMatches = searchTokens.map { searchToken -> dictionary.mapNotNull { it.matchRange(searchToken) } }
        //collect the match ranges of all search tokens
        val matchingRanges = tokenMatches.flatten().toMutableList()

        //extend match ranges that contain a hyphen by one character
        val hyphenIndices = "-".toRegex().findAll(productName).map { it.range.first }.toList()
        // E.g. a range 0..4 that covers a hyphen at 3 becomes 0..5.
        hyphenIndices.forEach { hyphenIndex ->
            for (range in matchingRanges) {
                if (hyphenIndex >= range.first && hyphenIndex <= range.last) {
                    matchingRanges[matchingRanges.indexOf(range)] = range.first..(range.last + 1)
                }
            }
        }

        // E.g. 1 of 2 search tokens matching gives 0.5. Input with no tokens gives NaN here but
        // also no ranges, so the result is dropped.
        val matchFraction = tokenMatches.filter { it.isNotEmpty() }.size.toDouble().div(searchTokens.size)

        //take unique indexes
        val indexMatches = productName.indices.count { index ->
            matchingRanges.any { range -> index in range }
        }.toDouble().div(productName.length)

        // E.g. match fraction 0.5 and 5 of 10 name characters covered gives a score of 0.25.
        return Pair(matchingRanges, matchFraction * indexMatches)
    }

    /**
     * Convert a phrase into an ordered list of searchable [SearchToken]s
     */
    private fun tokenize(
        phrase: String,
        shouldCache: Boolean
    ): List<SearchToken> {
        val normalizedPhrase = normalize(phrase)
        //get existing tokens if they've already been created
        searchCache[normalizedPhrase]?.let { tokens ->
            return tokens
        }

        // indexOf takes the first occurrence, so in "oat oat" both tokens get index 0. Empty
        // pieces from repeated spaces are dropped by create.
        val searchTokens = normalizedPhrase.split(whitespacePattern).mapNotNull { token ->
            //get index of the token in the phrase
            val resIndex = normalizedPhrase.indexOf(token)

            SearchToken.create(token, resIndex)
        }

        //only cache if this is a dictionary term
        if (shouldCache) {
            searchCache[normalizedPhrase] = searchTokens
        }

        return searchTokens
    }

    /**
     * Keeps letters, numbers, punctuation and separators; tabs and other control characters are
     * removed. NFD then splits "é" into "e" plus a mark, which is stripped.
     */
    private fun normalize(inputString: String): String {
        var string = inputString
        // remove non-letter and non-digit unicode characters
        string = string.replace(unsupportedCharsPattern, "")
        // decompose the string into combining diacritics where applicable
        val norm = Normalizer.normalize(string, Normalizer.Form.NFD)
        // remove the diacritics
        return diacriticPattern.replace(norm, "")
    }
}
