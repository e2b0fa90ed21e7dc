package com.tornedex.btfe.home.navigation

/**
 * The main screen's tabs, as its pages (FeaturedFragment) switch them: MainUIActivity implements it.
 */
interface MainNavigation {
    fun showHomeScreen()

    fun showProductsScreen(categoryId: String?)

    fun onScanButtonClicked()
}
