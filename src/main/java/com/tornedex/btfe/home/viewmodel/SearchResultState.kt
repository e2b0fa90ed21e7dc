/*
 * Idle, Loading and NoResults are payload-free singletons. Only Results carries data: the list of
 * ProductSearchTransformer.ProductSearchResult items to show.
 */
package com.tornedex.btfe.home.viewmodel

import com.tornedex.btfe.home.transformer.ProductSearchTransformer

/**
 * What the products search shows below its field.
 */
sealed class SearchResultState {
    data object Idle : SearchResultState()

    data object Loading : SearchResultState()

    data object NoResults : SearchResultState()

    data class Results(val results: List<ProductSearchTransformer.ProductSearchResult>) : SearchResultState()
}
