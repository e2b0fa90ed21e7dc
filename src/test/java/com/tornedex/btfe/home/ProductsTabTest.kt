package com.tornedex.btfe.home

import android.Manifest
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.tornedex.btfe.home.ui.activity.MainUIActivity
import com.tornedex.btfe.home.ui.fragment.ProductCategoryFragment
import com.tornedex.btfe.navigation.intent.BarcodeScanNavigator
import com.tornedex.btfe.testing.TestBackend
import com.tornedex.btfe.ui.splash.SplashScreenActivity
import java.time.Duration
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowSystemClock
import org.robolectric.util.ReflectionHelpers

/**
 * The products tab of the main screen (Compose ProductsFragment), reached as a signed-in user
 * reaches it: the launcher splash routes to MainUIActivity and the bottom bar's products area
 * switches the pager. The categories, search data and barcode hand-off come from the stand-in
 * server's product categories. Compose is driven through its semantics tree (clicks, text input).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ProductsTabTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startServer() {
            TestBackend.start()
        }

        @AfterClass @JvmStatic
        fun stopServer() = TestBackend.stop()
    }

    private lateinit var main: MainUIActivity

    @Before
    fun renewComposeDispatchers() = TestBackend.renewComposeDispatchers()

    @After
    fun stopWindowDispatcher() = TestBackend.stopComposeDispatchers()

    private fun openProductsTab() {
        TestBackend.signIn()
        val app: Application = RuntimeEnvironment.getApplication()
        Robolectric.buildActivity(SplashScreenActivity::class.java).setup()
        val started = await("activity started by the splash") { shadowOf(app).nextStartedActivity }
        // The tab's tooltip popup asks for a frame on every frame: frames, paused, wait for await().
        main = Robolectric.buildActivity(MainUIActivity::class.java, started).setup().get()
        main.requireViewById<View>(R.id.bottom_nav_products_area).performClick()
        node("Cereal")
    }

    private fun View.composeRoots(): List<ViewRootForTest> = when {
        visibility != View.VISIBLE -> emptyList()
        this is ViewRootForTest -> listOf(this)
        this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).composeRoots() }
        else -> emptyList()
    }

    private fun SemanticsNode.label(): String =
        (config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()).joinToString("|")

    /**
     * Every window's nodes (Compose dialogs and popups have windows of their own), the newest first,
     * each window measured and laid out first, as Compose's own test rule does before it reads the tree.
     */
    @OptIn(ExperimentalComposeUiApi::class)
    private fun nodes(): List<SemanticsNode> =
        ReflectionHelpers.getField<List<View>>(WindowManagerGlobal.getInstance(), "mViews").reversed()
            .flatMap { it.composeRoots() }.onEach { it.measureAndLayoutForTest() }.flatMap { it.semanticsOwner.getAllSemanticsNodes(true) }

    /**
     * Moves the clock on by a frame and runs the main looper's tasks one at a time (the clock goes on
     * to each task's time) until [found] gives a value: bounded, as the screen's endless animations
     * never let the looper go idle.
     */
    private fun <T> await(what: String, found: () -> T?): T {
        val looper = shadowOf(Looper.getMainLooper())
        val deadline = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < deadline) {
            ShadowSystemClock.advanceBy(Duration.ofMillis(16))
            repeat(20) { looper.runOneTask() }
            found()?.let { return it }
            Thread.sleep(2)
        }
        throw AssertionError("no $what; on screen: " + nodes().map { it.label() }.filter { it.isNotEmpty() })
    }

    private fun node(text: String, clickable: Boolean = true): SemanticsNode = await("'$text'") {
        nodes().firstOrNull { n ->
            n.label().split("|").any { it.contains(text) } &&
                (!clickable || n.config.getOrNull(SemanticsActions.OnClick) != null)
        }
    }

    private fun SemanticsNode.click() {
        config[SemanticsActions.OnClick].action!!.invoke()
    }

    @Test
    fun theServersCategoriesShowAndACardOpensItsProducts() {
        openProductsTab()
        node("Snacks")
        node("Cereal").click()
        val category = await("category screen") {
            main.supportFragmentManager.fragments.filterIsInstance<ProductCategoryFragment>().firstOrNull()
        }
        node("Honey Oat Crunch 12oz", clickable = false)
        node("Cocoa Loops Family Size", clickable = false)

        node("Back").click()
        await("category closed") { category.takeIf { !it.isAdded } }
    }

    @Test
    fun searchShowsMatchingProductsAndCloseReturnsToTheCategories() {
        openProductsTab()
        val field = await("search field") { nodes().firstOrNull { it.config.getOrNull(SemanticsActions.SetText) != null } }
        field.config[SemanticsActions.RequestFocus].action!!.invoke()
        node("Back")
        nodes().first { it.config.getOrNull(SemanticsActions.SetText) != null }
            .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("oat"))
        node("Honey Oat Crunch 12oz", clickable = false)
        assertNull(nodes().firstOrNull { it.label().contains("Granola") })

        node("Back").click()
        node("Snacks")
        assertNull(nodes().firstOrNull { it.label().contains("Honey Oat Crunch") })
    }

    @Test
    fun scanBarcodeAsksForTheCameraThenHandsOffToTheScanner() {
        openProductsTab()
        // Without the camera permission the tab explains and offers the settings.
        node("Scan barcode").click()
        node("Camera access needed", clickable = false)
        node("Cancel").click()

        shadowOf(RuntimeEnvironment.getApplication() as Application).grantPermissions(Manifest.permission.CAMERA)
        node("Scan barcode").click()
        val contract = BarcodeScanNavigator.BarcodeScanResultContract()
        val expected = contract.createIntent(main, Unit)
        val scan = scannerStarted(expected)
        assertEquals(BarcodeScanNavigator.MissingEarningsArguments.ProductSearch,
            scan.intent.getParcelableExtra<BarcodeScanNavigator.MissingEarningsArguments>("activityData"))

        // The scanner's "scan another product" answer (102) opens it again.
        shadowOf(main).receiveResult(scan.intent, 102, null)
        scannerStarted(expected)
    }

    private fun scannerStarted(expected: Intent) = await("scanner started") {
        generateSequence { shadowOf(main).nextStartedActivityForResult }.firstOrNull { it.intent.component == expected.component }
    }
}
