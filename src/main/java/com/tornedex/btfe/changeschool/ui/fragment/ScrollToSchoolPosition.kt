/*
 * A callable that smooth-scrolls the fragment's result list to the position held in a ShowSchools
 * state, and does nothing when that state asks for no scroll.
 */
package com.tornedex.btfe.changeschool.ui.fragment

import com.tornedex.btfe.changeschool.processor.SchoolSearchState

class ScrollToSchoolPosition(
    private val schools: SchoolSearchState.ShowSchools,
    private val fragment: SchoolSearchFragment,
) : () -> Unit {
    override fun invoke() = scrollIfNeeded()

    private fun scrollIfNeeded() {
        // The state is captured when this object is built, so a later call still scrolls to that
        // state's position even if newer states have arrived.
        when (val scrollOptions = schools.scrollOptions) {
            SchoolSearchState.ShowSchools.ScrollOptions.NoScroll -> return
            is SchoolSearchState.ShowSchools.ScrollOptions.ScrollToPosition -> {
                fragment.viewBinding.resultsRecyclerView.smoothScrollToPosition(scrollOptions.position)
            }
        }
    }
}
