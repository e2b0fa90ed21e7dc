/*
 * Runs a school search screen where the user either types a query or searches by current location,
 * then returns the chosen school to the calling activity. Adapter touches, the clear button, the
 * search field and the location field become throttled Rx streams whose handlers push
 * LegacySchoolSearchEvent values into eventRelay(). The processor answers with
 * LegacySchoolSearchState values, which render turns into view changes, dialogs, settings screens
 * or a finished result. The shared searchMode field decides which event paging sends and whether
 * incoming results are shown. The activity finishes with RESULT_OK and a "selected_school" extra,
 * or with RESULT_CANCELED when the user goes up.
 */
package com.tornedex.btfe.changeschool.ui.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.location.Location
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.MenuItem
import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import app.common.core.model.LocationDialog
import app.common.core.model.school.School
import app.common.core.school.databinding.ActivityLegacySchoolSearchBinding
import app.common.core.school.di.ActivityComponent
import app.common.core.school.mvi.LegacySchoolSearchEvent
import app.common.core.school.mvi.LegacySchoolSearchState
import app.common.core.school.ui.adapter.SchoolAdapter
import app.common.core.school.ui.base.BaseMviActivity
import app.common.core.util.bind
import app.common.core.util.system.PermissionIntents
import app.common.core.util.system.StatusBarHelper
import app.common.core.view.mvi.PagingScrollListener
import com.tornedex.btfe.changeschool.R
import com.tornedex.btfe.changeschool.processor.LegacySchoolSearchProcessor
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.android.schedulers.AndroidSchedulers
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit

class LegacySchoolSearchActivity :
    BaseMviActivity<LegacySchoolSearchState, LegacySchoolSearchEvent, LegacySchoolSearchProcessor, ActivityLegacySchoolSearchBinding>(),
    PagingScrollListener.Callback {

    /**
     * Handed to the scroll listener through getSelectedPosition; being a val, it stays -1.
     */
    private val selectedPosition = -1
    val adapter = SchoolAdapter()
    /**
     * The listener holds this activity only through a WeakReference and calls back into loadMore,
     * getSchoolCount and getSelectedPosition.
     */
    val scrollListener = PagingScrollListener(WeakReference(this))
    /**
     * Set to LOCATION by showLocationResult and back to TEXT by switchToTextSearch; loadMore and
     * showSearchResults branch on it.
     */
    var searchMode = SearchMode.TEXT

    enum class SearchMode {
        TEXT, LOCATION
    }

    override fun inflateViewBinding(): ActivityLegacySchoolSearchBinding =
        ActivityLegacySchoolSearchBinding.inflate(layoutInflater)

    override fun inject(component: ActivityComponent) = component.inject(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarHelper.setLightStatusBar(this, true)
        window.statusBarColor = Color.WHITE
        setSupportActionBar(viewBinding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(2131165390)

        // throttleFirst lets through only the first touch in each one-second window, so a double
        // tap sends one SearchByLocation event; the same pattern guards the help and school
        // touches below.
        adapter.currentLocationTouches()
            .throttleFirst(1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { eventRelay().accept(LegacySchoolSearchEvent.SearchByLocation) }
            .bind(lifecycleProvider())

        adapter.helpTouches()
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe { eventRelay().accept(LegacySchoolSearchEvent.SchoolHelpButtonTouched) }
            .bind(lifecycleProvider())

        adapter.schoolTouches()
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe { eventRelay().accept(LegacySchoolSearchEvent.SchoolSelected(it)) }
            .bind(lifecycleProvider())

        // Applied only on API level 28 exactly; every other version skips this call.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.P) {
            viewBinding.searchResults.forceHasOverlappingRendering(false)
        }
        viewBinding.searchResults.adapter = adapter
        viewBinding.searchResults.addOnScrollListener(scrollListener)

        // Clearing the field goes through the search field's own stream, so onSearchTextChanged
        // resets the list rather than this handler doing it.
        viewBinding.clearButton.clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { viewBinding.searchTextField.setText(null) }
            .bind(lifecycleProvider())

        // skipInitialValue drops the value emitted at subscription, so onSearchTextChanged runs
        // only after the field changes, not once on creation.
        g.f.a.g.a.a(viewBinding.searchTextField)
            .skipInitialValue()
            .E0(1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { onSearchTextChanged() }
            .bind(lifecycleProvider())

        // Tapping the location label leaves location mode and reopens the text field with the
        // keyboard.
        viewBinding.currentLocationField.clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { switchToTextSearch() }
            .bind(lifecycleProvider())

        // Sets the adapter's starting loading flag before any state has been rendered.
        resetAdapter()
    }

    /**
     * An exhaustive when, so a new LegacySchoolSearchState subtype must get a branch here or this
     * stops compiling.
     */
    override fun render(state: LegacySchoolSearchState) = when (state) {
        is LegacySchoolSearchState.Results -> showSearchResults(state.schools)
        is LegacySchoolSearchState.LocationResult -> showLocationResult(state.location, state.label)
        LegacySchoolSearchState.NoPermission -> showNoPermission()
        is LegacySchoolSearchState.LocationLoading -> showLocationLoadingDialog()
        LegacySchoolSearchState.LocationDenied -> showLocationDenied()
        LegacySchoolSearchState.OpenAppSettings -> openAppSettings()
        LegacySchoolSearchState.OpenLocationSettings -> openLocationSettings()
        is LegacySchoolSearchState.Error -> showError()
        is LegacySchoolSearchState.SchoolPicked -> returnSelectedSchool(state.school)
        LegacySchoolSearchState.LocationPrompt -> showLocationPrompt()
    }

    /**
     * Keeps the text field visible behind the progress dialog; cancelling the dialog sends
     * LocationLoadingCancelled.
     */
    fun showLocationLoadingDialog() {
        adapter.setLoading(false)
        viewBinding.searchTextField.visibility = View.VISIBLE
        viewBinding.locationSearchGroup.visibility = View.GONE
        showDialog(
            LocationDialog.Progress,
            dialogHost(),
            LegacySchoolSearchEvent.LocationLoadingCancelled
        )
    }

    /**
     * The positive button sends NoPermissionSettings, which the processor can answer with
     * OpenAppSettings.
     */
    fun showNoPermission() {
        hideLoading()
        showResultsList()
        viewBinding.searchTextField.visibility = View.VISIBLE
        viewBinding.locationSearchGroup.visibility = View.GONE
        adapter.setLoading(true)
        showDialog(
            LocationDialog.Message(
                getString(R.string.school_search_no_perm_title),
                getString(R.string.school_search_no_perm_message)
            ),
            dialogHost(),
            LegacySchoolSearchEvent.NoPermissionSettings,
            R.string.school_search_no_perm_settings_button,
            R.string.cancel_button
        )
    }

    fun showLocationDenied() {
        hideLoading()
        adapter.setLoading(true)
        showResultsList()
        viewBinding.searchTextField.visibility = View.VISIBLE
        viewBinding.locationSearchGroup.visibility = View.GONE
        showDialog(
            LocationDialog.Message(
                getString(R.string.school_search_location_denied_title),
                getString(R.string.school_search_location_denied_message)
            ),
            dialogHost(),
            LegacySchoolSearchEvent.LocationDeniedButton,
            R.string.school_search_location_denied_button,
            R.string.cancel_button
        )
    }

    /**
     * Closes any open dialog before finishing, then hands the school back under the
     * "selected_school" key.
     */
    fun returnSelectedSchool(school: School) {
        hideDialog()
        val data = Intent().putExtra("selected_school", school)
        setResult(Activity.RESULT_OK, data)
        finish()
    }

    /**
     * The spinner and the scroll listener's loading flag are cleared before the early return, so
     * stale results never leave the screen stuck in loading.
     */
    fun showSearchResults(schools: List<School>) {
        scrollListener.setLoading(false)
        hideLoading()
        // Drops results that arrive after the text field was emptied, for example a response to
        // "oak" landing after the user cleared the field.
        if (searchMode == SearchMode.TEXT &&
            viewBinding.searchTextField.text.isNullOrEmpty()) {
            return
        }
        adapter.setSchools(schools)
        // A list of exactly one school sets the single-result flag; zero or two and more clear it.
        adapter.setSingleResult(schools.size == 1)
        adapter.setLoading(false)
        if (schools.isEmpty()) {
            showEmptyState()
        } else {
            showResultsList()
        }
    }

    /**
     * Clears the location label and resets the field with setText(null), which also fires the
     * field's stream and so runs onSearchTextChanged's empty branch.
     */
    fun switchToTextSearch() {
        viewBinding.currentLocationField.text = null
        viewBinding.locationSearchGroup.isGone = true
        showResultsList()
        adapter.setLoading(true)
        viewBinding.searchTextField.run {
            isVisible = true
            setText(null)
            requestFocus()
            showKeyboard(this)
        }
        adapter.setLocationMode(false)
        searchMode = SearchMode.TEXT
    }

    /**
     * An empty query resets the list locally and sends no event; any non-empty query shows the
     * spinner and asks for the first page.
     */
    fun onSearchTextChanged() {
        val query = viewBinding.searchTextField.text
        if (query.isNullOrEmpty()) {
            adapter.setSchools(emptyList())
            adapter.setLoading(true)
            adapter.setSingleResult(false)
            setClearButtonEnabled(false)
            hideLoading()
            showResultsList()
        } else {
            setClearButtonEnabled(true)
            showLoading()
            adapter.setLoading(false)
            // A new query always starts at page 0; later pages come from loadMore.
            eventRelay().accept(
                LegacySchoolSearchEvent.SearchText(
                    page = 0,
                    query = viewBinding.searchTextField.text.toString()
                )
            )
        }
    }

    fun openAppSettings() = startActivity(PermissionIntents.appSettingsIntent(this))

    /**
     * Opens the system location source settings screen, used when the processor emits
     * OpenLocationSettings.
     */
    fun openLocationSettings() {
        val intent = Intent()
        intent.action = Settings.ACTION_LOCATION_SOURCE_SETTINGS
        startActivity(intent)
    }

    fun setClearButtonEnabled(enabled: Boolean) {
        // Disabling fades the button to alpha 0 over 300 ms and stops clicks; enabling fades it
        // back to 1.
        val alpha = if (enabled) 1.0f else 0.0f
        viewBinding.clearButton.isEnabled = enabled
        viewBinding.clearButton.animate().alpha(alpha).setDuration(300L).start()
    }

    /**
     * isInvisible keeps the hidden views' layout space, so the list does not jump when it
     * reappears.
     */
    fun showLoading() {
        viewBinding.loadingSpinner.isVisible = true
        viewBinding.emptyContent.isInvisible = true
        viewBinding.searchResults.isInvisible = true
    }

    /**
     * Hides the text field entirely and shows the location group while the spinner stays visible.
     */
    fun showLocationPrompt() {
        showLoading()
        hideDialog()
        adapter.setLoading(false)
        viewBinding.searchTextField.isGone = true
        setClearButtonEnabled(false)
        viewBinding.locationSearchGroup.isVisible = true
    }

    fun showEmptyState() {
        viewBinding.emptyContent.isVisible = true
        viewBinding.searchResults.isInvisible = true
    }

    fun showResultsList() {
        viewBinding.emptyContent.isInvisible = true
        viewBinding.searchResults.isVisible = true
    }

    /**
     * Only switches mode and passes the location to the adapter; the schools themselves arrive
     * later through a Results state.
     */
    fun showLocationResult(location: Location, label: String) {
        viewBinding.locationSearchGroup.isVisible = true
        searchMode = SearchMode.LOCATION
        viewBinding.currentLocationField.text = label
        adapter.setLocationMode(true)
        adapter.setLocation(location)
    }

    /**
     * In TEXT mode the page is sent with the current text, e.g. page 2 and "oak" gives
     * SearchText(page = 2, query = "oak"); in LOCATION mode the page number is not sent.
     */
    override fun loadMore(page: Int) {
        when (searchMode) {
            SearchMode.TEXT -> eventRelay().accept(
                LegacySchoolSearchEvent.SearchText(
                    page = page,
                    query = viewBinding.searchTextField.text.toString()
                )
            )
            SearchMode.LOCATION -> eventRelay().accept(
                LegacySchoolSearchEvent.SearchByLocation
            )
        }
    }

    /**
     * Lets the scroll listener compare the loaded count against the list position when deciding to
     * page.
     */
    override fun getSchoolCount(): Int {
        return adapter.schools().size
    }

    override fun getSelectedPosition(): Int {
        return selectedPosition
    }

    fun resetAdapter() {
        adapter.setLoading(true)
    }

    fun hideLoading() {
        viewBinding.loadingSpinner.isInvisible = true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        super.onOptionsItemSelected(item)
        // Only the up button cancels; every item still returns true after the superclass has
        // handled it.
        if (item.itemId == android.R.id.home) {
            closeWithCancel()
        }
        return true
    }

    /**
     * Closes any open dialog, then finishes with RESULT_CANCELED and no data.
     */
    fun closeWithCancel() {
        hideDialog()
        setResult(Activity.RESULT_CANCELED)
        finish()
    }
}
