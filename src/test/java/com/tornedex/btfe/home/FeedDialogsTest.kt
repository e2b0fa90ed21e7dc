package com.tornedex.btfe.home

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.fragment.app.DialogFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.firebase.remoteconfig.RemoteConfigServer
import com.tornedex.btfe.di.component.AppComponentHolder
import com.tornedex.btfe.home.ui.activity.MainUIActivity
import com.tornedex.btfe.home.ui.fragment.AddSchoolDialogFragment
import com.tornedex.btfe.home.ui.fragment.AlreadyCoordinatorDialogFragment
import com.tornedex.btfe.home.ui.fragment.WelcomeDialogFragment
import com.tornedex.btfe.testing.ScreenDump
import com.tornedex.btfe.testing.TestBackend
import com.tornedex.btfe.ui.splash.SplashScreenActivity
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode

/**
 * The feed's own screens and dialogs, each reached from the start: the launcher splash (with a
 * deep link where the app takes one) opens MainUIActivity for a signed-in account against the
 * stand-in server, and the feed decides on its dialogs from the server's data and what this
 * install has already shown.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FeedDialogsTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startServer() {
            TestBackend.start()
        }

        @AfterClass @JvmStatic
        fun stopServer() = TestBackend.stop()
    }

    private val app: Application get() = RuntimeEnvironment.getApplication()
    private val api get() = (app as AppComponentHolder).appComponent.boxTopsApiService
    private var main: ActivityController<MainUIActivity>? = null

    /** Starts the launcher (with [link] as its data) and opens the main screen it routes to; the last one is closed first. */
    private fun start(link: String? = null): MainUIActivity {
        main?.pause()?.stop()?.destroy()
        val intent = Intent(app, SplashScreenActivity::class.java).apply { link?.let { data = Uri.parse(it) } }
        Robolectric.buildActivity(SplashScreenActivity::class.java, intent).setup()
        val started = waitFor("main screen") {
            shadowOf(app).nextStartedActivity?.takeIf { it.component?.className == MainUIActivity::class.java.name }
        }
        return Robolectric.buildActivity(MainUIActivity::class.java, started).setup().also { main = it }.get()
    }

    private inline fun <reified T : DialogFragment> MainUIActivity.dialog(): T = waitFor(T::class.java.simpleName) {
        supportFragmentManager.fragments.filterIsInstance<T>().firstOrNull { it.dialog?.isShowing == true }
    }

    private fun DialogFragment.texts(): List<String> = requireDialog().window!!.decorView.texts()

    @Test
    fun theFirstStartWelcomes() {
        TestBackend.signIn()
        val welcome = start().dialog<WelcomeDialogFragment>()
        assertTrue(welcome.isAdded)
    }

    @Test
    fun aCoordinatorFollowingARecruitmentLinkIsToldSo() {
        TestBackend.signIn()
        api.updateUsersCoordinatorSchool(TestBackend.SCHOOL_ID).blockingGet()
        val coordinator = start("btfe://coordinator/recruitment").dialog<AlreadyCoordinatorDialogFragment>()
        assertTrue(coordinator.texts().contains("Lincoln Elementary School"))
    }

    @Test
    fun aReferralToAnotherSchoolOffersToAddIt() {
        TestBackend.signIn()
        val addSchool = start("btfe://promotion/referafriend?school_id=1007").dialog<AddSchoolDialogFragment>()
        assertTrue(addSchool.texts().any { "Maple Grove Elementary" in it })
        addSchool.requireView().requireViewById<View>(com.tornedex.btfe.home.R.id.addSchool).performClick()
        waitFor("school switched") { main!!.get().window.decorView.withText("Maple Grove Elementary") }
    }

    /** The scan button's menu, then its paper-receipt choice. */
    @Test
    fun theConnectedAccountsBannerLeadsToConnectedAccounts() {
        RemoteConfigServer.publish(mapOf("connected_accounts_banner" to "true"))
        try {
            TestBackend.signIn()
            val screen = start()
            val banner = screen.requireViewById<View>(com.tornedex.btfe.home.R.id.connectedAccountsBottomSheetLayout)
            waitFor("banner shown") { BottomSheetBehavior.from(banner).takeIf { it.state == BottomSheetBehavior.STATE_EXPANDED } }
            ScreenDump.dump(screen)
            banner.requireViewById<View>(com.tornedex.btfe.home.R.id.container).performClick()
            val account = waitFor("account screen") { shadowOf(app).nextStartedActivity?.takeIf { it.component?.className?.endsWith("AccountActivity") == true } }
            assertTrue(account.extras != null)
        } finally {
            RemoteConfigServer.publish(emptyMap())
        }
    }
}
