/*
 * The tests drive ChangeSchoolActivity under Robolectric and wait for asynchronous work by polling
 * with waitFor, which runs the main looper between checks. openSearch signs in and opens the
 * search screen, and it must run before search, googleMapOf and waitForRowsOnScreen can find their
 * views. Results are checked through the views, through private members of the GoogleMap instance
 * read by reflection, and by reading the user back from the app's own API service. The last test
 * skips the activity: it shows the change-school sheet in a bare host activity and reads the pick
 * from a fragment result.
 */
package com.tornedex.btfe.changeschool

import android.Manifest
import android.app.Activity
import android.content.Context
import android.graphics.PointF
import android.graphics.Rect
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.tornedex.btfe.changeschool.ui.activity.ChangeSchoolActivity
import com.tornedex.btfe.changeschool.ui.fragment.SchoolSearchFragment
import com.tornedex.btfe.changeschool.ui.map.SuspendingMapView
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.card.MaterialCardView
import com.tornedex.btfe.di.component.AppComponentHolder
import com.tornedex.btfe.models.ResourceItem
import com.tornedex.btfe.navigation.intent.ChangeSchoolNavigator
import com.tornedex.btfe.network.response.NetworkResponse
import com.tornedex.btfe.testing.ScreenDump
import com.tornedex.btfe.testing.TestBackend
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.time.Duration
import java.util.Locale

/**
 * Change school as Manage Schools opens it (ChangeSchoolNavigator's intent): landing page, school
 * search against the stand-in server (by text, ZIP, current location and map area, the map being
 * the maps stand-in and the device's location Robolectric's LocationManager behind the location
 * stand-in), and the chosen school saved to the signed-in user.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
// A phone-sized screen: the map keeps room for its markers above the results.
@Config(qualifiers = "w360dp-h740dp")
class ChangeSchoolFlowTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startServer() {
            TestBackend.start()
        }

        @AfterClass @JvmStatic
        fun stopServer() = TestBackend.stop()
    }

    /**
     * The condition is checked first, so one that already holds returns without idling. Otherwise
     * each round runs the main looper's due tasks and sleeps 20 ms so work on other threads can
     * post back. The test fails once 15 s have passed.
     */
    private fun waitFor(what: String, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 15_000
        while (!condition()) {
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < deadline)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /**
     * Signs in before the activity is built, opens the landing page, dumps it, then taps the
     * school-search button and returns once the search field exists.
     */
    private fun openSearch(): ChangeSchoolActivity {
        TestBackend.signIn()
        val intent = ChangeSchoolNavigator.createChangeSchoolIntent()
        // setup() takes the activity through create, start, resume and visible before the landing
        // page is awaited.
        val activity = Robolectric.buildActivity(ChangeSchoolActivity::class.java, intent).setup().get()
        waitFor("the landing page") { activity.findViewById<View>(R.id.findASchoolButton) != null }
        // Its two buttons name the two searches.
        assertNotEquals(activity.findViewById<TextView>(R.id.findASchoolButton)!!.text, activity.findViewById<TextView>(R.id.findATitleOneSchoolButton)!!.text)
        ScreenDump.dump(activity, "ChangeSchoolLanding")
        activity.findViewById<View>(R.id.findASchoolButton)!!.performClick()
        waitFor("the school search") { activity.findViewById<View>(R.id.searchTextField) != null }
        return activity
    }

    /**
     * The search is fired by calling onEditorAction with the search action, as the keyboard's
     * search key would. The wait requires at least one row, so a query matching no school times
     * out instead of returning an empty list.
     */
    private fun search(activity: Activity, query: String): RecyclerView {
        val field = activity.findViewById<EditText>(R.id.searchTextField)!!
        field.setText(query)
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        val results = activity.findViewById<RecyclerView>(R.id.resultsRecyclerView)!!
        waitFor("results for $query") { (results.adapter?.itemCount ?: 0) > 0 }
        return results
    }

    /**
     * getMapAsync delivers the map to a callback that may run later on the main looper; the local
     * var catches it while waitFor idles the looper.
     */
    private fun googleMapOf(activity: Activity): GoogleMap {
        var map: GoogleMap? = null
        activity.findViewById<SuspendingMapView>(R.id.map)!!.getMapAsync { map = it }
        waitFor("the map") { map != null }
        return map!!
    }

    /**
     * Synthesises a drag from the view's centre: DOWN, four MOVEs each a further quarter of the
     * offset at 16 ms spacing, then UP at the full offset at +80 ms. For example, dx = -90 moves x
     * by -22.5, -45, -67.5 and -90.
     */
    private fun drag(view: View, dx: Float, dy: Float) {
        val start = SystemClock.uptimeMillis()
        val x = view.width / 2f
        val y = view.height / 2f
        view.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, x, y, 0))
        for (step in 1..4) {
            view.dispatchTouchEvent(MotionEvent.obtain(start, start + step * 16, MotionEvent.ACTION_MOVE, x + dx * step / 4, y + dy * step / 4, 0))
        }
        view.dispatchTouchEvent(MotionEvent.obtain(start, start + 80, MotionEvent.ACTION_UP, x + dx, y + dy, 0))
    }

    /**
     * Waits until adapter positions 0 and 1 both have bound views that are shown and whose visible
     * global rectangle is as tall as the view, so neither row is clipped. A list with fewer than
     * two rows never passes.
     */
    private fun waitForRowsOnScreen(results: RecyclerView) {
        // Null when the position has no view holder yet; the `== true` below turns that into
        // false.
        fun row(position: Int) = results.findViewHolderForAdapterPosition(position)?.itemView
        waitFor("the rows on screen") {
            (0..1).all { row(it)?.let { row -> row.isShown && Rect().let { seen -> row.getGlobalVisibleRect(seen) && seen.height() == row.height } } == true }
        }
    }

    @Test
    fun searchByNameAndSaveTheSchoolToTheUser() {
        val activity = openSearch()
        // Lincoln Elementary (the user's school) and Washington Middle School are in Minneapolis.
        val results = search(activity, "Minneapolis")
        // The count must be exact, not merely non-empty.
        assertEquals(2, results.adapter!!.itemCount)
        // Both rows are on screen in full, and each school has its marker on the map.
        waitForRowsOnScreen(results)
        // A nullable cast, so a missing row yields null while a row that is not a card throws; the
        // card type gives access to isChecked.
        fun row(position: Int) = results.findViewHolderForAdapterPosition(position)?.itemView as MaterialCardView?
        val map = googleMapOf(activity)
        // Reads the map's private "markers" list by reflection and waits for its size to match the
        // two results.
        waitFor("a marker per school") { (GoogleMap::class.java.getDeclaredField("markers").apply { isAccessible = true }.get(map) as List<*>).size == 2 }

        // The screen drops taps that come within 300 ms of the previous one (the search).
        Thread.sleep(350)
        // Taps the second row.
        row(1)!!.performClick()
        waitFor("the second school picked") { row(1)?.isChecked == true }
        // The picked school shows on the map, between the search box and the results.
        val toScreen = GoogleMap::class.java.getDeclaredMethod("toScreen", LatLng::class.java).apply { isAccessible = true }
        // The band between the search container's bottom and the results sheet's top, across the
        // map's width, is where the point must fall.
        val shown = Rect(0, activity.findViewById<View>(R.id.searchContainer)!!.bottom, activity.findViewById<View>(R.id.map)!!.width, activity.findViewById<View>(R.id.resultsSheet)!!.top)
        // Polled, since the camera may still be moving to the pick; the point's coordinates are
        // truncated to Int before the containment check.
        waitFor("the picked school on the map") { (toScreen.invoke(map, LatLng(44.948, -93.29)) as PointF).let { shown.contains(it.x.toInt(), it.y.toInt()) } }
        ScreenDump.dump(activity, "SchoolSearchResults")
        // The select tap must also come more than 300 ms after the row tap.
        Thread.sleep(350)
        activity.findViewById<View>(R.id.selectSchoolButton)!!.performClick()
        // The activity finishes itself after saving; the result code is then read from its shadow.
        waitFor("the screen to finish") { activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)

        // This is the same API service instance the app uses. blockingGet waits on the call, and
        // the cast to Success throws if the response is anything else.
        val api = (RuntimeEnvironment.getApplication() as AppComponentHolder).appComponent.boxTopsApiService
        val user = (api.getUser().blockingGet() as NetworkResponse.Success).body
        // The user's current school must now be the one picked.
        assertEquals(1002, user.currentSchool.id)
    }

    @Test
    fun searchByCurrentLocationListsTheSchoolsAtTheDevicesPostalCode() {
        val app = RuntimeEnvironment.getApplication()
        // Both location permissions are granted on the application before the screen asks for
        // them.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
        val locationManager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(locationManager).setLocationEnabled(true)
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        // The fix gets current wall-clock and elapsed-realtime stamps, so its age measures near
        // zero on both clocks.
        val device = Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 41.921
            longitude = -87.651
            time = System.currentTimeMillis()
            elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
        }
        // Simulated before the screen opens, so it is already the provider's latest location when
        // the search asks.
        shadowOf(locationManager).simulateLocation(device)
        val activity = openSearch()
        // The device's geocoder (the host's) knows the postal code there.
        val fragment = (activity as AppCompatActivity).supportFragmentManager.fragments.filterIsInstance<SchoolSearchFragment>().single()
        // Walks private fields (the processor's locationService, then its geocoder) to reach the
        // Geocoder instance the screen uses.
        val locationService = fragment.processor.javaClass.getDeclaredField("locationService").apply { isAccessible = true }.get(fragment.processor)
        val geocoder = locationService.javaClass.getDeclaredField("geocoder").apply { isAccessible = true }.get(locationService) as Geocoder
        // The geocoder's shadow now answers reverse lookups with one Address carrying only a
        // postal code.
        shadowOf(geocoder).setFromLocation(listOf(Address(Locale.US).apply { postalCode = "60614" }))

        activity.findViewById<View>(R.id.currentLocationButton)!!.performClick()
        val results = activity.findViewById<RecyclerView>(R.id.resultsRecyclerView)!!
        // Polls because the location lookup and search complete asynchronously after the tap.
        waitFor("the schools near the device") { (results.adapter?.itemCount ?: 0) > 0 }
        assertEquals(2, results.adapter!!.itemCount)
        // The search field shows the current-location label rather than the postal code.
        assertEquals(activity.getString(R.string.school_search_current_location), activity.findViewById<EditText>(R.id.searchTextField)!!.text.toString())
        // The camera centres on the device.
        val map = googleMapOf(activity)
        // Latitude is polled within 0.01 degrees while the camera moves; longitude is then
        // asserted once with the same tolerance.
        waitFor("the camera on the device") { Math.abs(map.cameraPosition.target.latitude - device.latitude) < 0.01 }
        assertEquals(device.longitude, map.cameraPosition.target.longitude, 0.01)
    }

    @Test
    fun searchByZipThenByTheMapAreaAfterDraggingTheMap() {
        val activity = openSearch()
        // Maple Grove Elementary alone has the ZIP code.
        assertEquals(1, search(activity, "80202").adapter!!.itemCount)
        val mapView = activity.findViewById<SuspendingMapView>(R.id.map)!!
        val map = googleMapOf(activity)
        // Polls until the camera's zoom is above 0 before dragging.
        waitFor("the camera on the school") { map.cameraPosition.zoom > 0f }

        // Dragging the map is a user's camera move, which offers to search the area.
        Thread.sleep(350)
        // A horizontal drag of a quarter of the map's width to the left.
        drag(mapView, -mapView.width / 4f, 0f)
        val searchArea = activity.findViewById<View>(R.id.searchAreaButton)!!
        // Requires the button to be both shown and clickable before tapping it.
        waitFor("the search-area button") { searchArea.isShown && searchArea.isClickable }

        Thread.sleep(350)
        searchArea.performClick()
        val results = activity.findViewById<RecyclerView>(R.id.resultsRecyclerView)!!
        // Within 50 miles of the map's centre: both Denver schools, each row on screen in full.
        waitFor("the schools around the map's centre") { (results.adapter?.itemCount ?: 0) == 2 }
        assertEquals(activity.getString(R.string.school_search_map_area), activity.findViewById<EditText>(R.id.searchTextField)!!.text.toString())
        // Advances the looper clock by 2 s so tasks posted in that window run before the rows'
        // visibility is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        waitForRowsOnScreen(results)

        // The second school picked is the one saved.
        Thread.sleep(350)
        // The card itself is kept, so isChecked is read from the same view that was tapped.
        val second = results.findViewHolderForAdapterPosition(1)!!.itemView as MaterialCardView
        second.performClick()
        waitFor("the second school picked") { second.isChecked }
        ScreenDump.dump(activity, "SchoolSearchAreaResults")
        Thread.sleep(350)
        // The select button must be shown at the moment it is tapped.
        activity.findViewById<View>(R.id.selectSchoolButton)!!.apply { assertTrue(isShown) }.performClick()
        waitFor("the screen to finish") { activity.isFinishing }
        val api = (RuntimeEnvironment.getApplication() as AppComponentHolder).appComponent.boxTopsApiService
        // The user's current school must now be the second school of the area search.
        assertEquals(1008, (api.getUser().blockingGet() as NetworkResponse.Success).body.currentSchool.id)
    }

    @Test
    fun bottomSheetReturnsThePickedSavedSchool() {
        val api = (RuntimeEnvironment.getApplication() as AppComponentHolder).appComponent.boxTopsApiService
        // Both schools come from the API service, so the sheet receives the same objects the app
        // would fetch.
        val current = (api.getSchool("1001").blockingGet() as NetworkResponse.Success).body
        val saved = (api.getSchool("1003").blockingGet() as NetworkResponse.Success).body
        // A bare AppCompatActivity with no content serves only as the fragment manager and
        // lifecycle owner for the sheet.
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        var picked: ResourceItem? = null
        // The listener is tied to the host's lifecycle and keyed by the sheet's request key; the
        // ResourceItem is read from the result Bundle.
        host.supportFragmentManager.setFragmentResultListener("change.school.bottom.sheet.request", host) { _, result ->
            @Suppress("DEPRECATION")
            picked = result.getParcelable("change.school.bottom.sheet.result")
        }
        // createChangeSchoolSheet is a FragmentFactory extension scoped to ChangeSchoolNavigator,
        // so with() brings it into reach.
        val sheet = with(ChangeSchoolNavigator) {
            host.supportFragmentManager.fragmentFactory.createChangeSchoolSheet(current, listOf(saved))
        }
        sheet.show(host.supportFragmentManager, "change_school_sheet")
        // show() commits the fragment asynchronously, so the view stays null until the looper
        // runs.
        waitFor("the sheet") { sheet.view != null }
        val list = sheet.requireView().findViewById<RecyclerView>(R.id.changeSchoolList)!!
        // The current school, the saved school, then the instruction row.
        waitFor("the school rows") { list.findViewHolderForAdapterPosition(1) != null }
        assertEquals(3, list.adapter!!.itemCount)

        // Position 1 is the saved school; tapping it should deliver the fragment result.
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        waitFor("the picked school") { picked != null }
        // The picked item must carry the saved school's id.
        assertEquals(1003, picked!!.id)
    }
}
