package com.tornedex.btfe.home

import android.Manifest
import android.app.Application
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.fragment.app.DialogFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.firebase.remoteconfig.RemoteConfigServer
import com.microblink.core.Product
import com.microblink.core.Retailer
import com.microblink.core.ScanResults
import com.microblink.core.StringType
import com.tornedex.btfe.blinkbase.extensions.toReceipt
import com.tornedex.btfe.di.component.AppComponentHolder
import com.tornedex.btfe.home.ui.activity.MainUIActivity
import com.tornedex.btfe.home.ui.activity.MonthlyChallengesDetailsActivity
import com.tornedex.btfe.home.ui.fragment.AddSchoolDialogFragment
import com.tornedex.btfe.home.ui.fragment.AlreadyCoordinatorDialogFragment
import com.tornedex.btfe.home.ui.fragment.ChallengeAnnouncementDialogFragment
import com.tornedex.btfe.home.ui.fragment.MilestoneReachedDialogFragment
import com.tornedex.btfe.home.ui.fragment.ReceiptBottomSheetFragment
import com.tornedex.btfe.home.ui.fragment.WelcomeDialogFragment
import com.tornedex.btfe.navigation.intent.ScanSessionResults
import com.tornedex.btfe.network.request.UpdateProfileRequest
import com.tornedex.btfe.network.request.UploadReceiptRequest
import com.tornedex.btfe.network.response.NetworkResponse
import com.tornedex.btfe.scan.ui.activity.ScanActivity
import com.tornedex.btfe.scan.ui.activity.ScanWalkthroughActivity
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
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import java.time.LocalDate
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter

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

    /** Animations off, as on a test device: the announcement's progress indicator and the milestone's confetti never let the looper idle. */
    private fun animationsOff() = Settings.Global.putFloat(app.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 0f)

    /** The Compose nodes under [view], merged as accessibility sees them. */
    private fun composeNodes(view: View): List<SemanticsNode> = when (view) {
        is RootForTest -> view.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
        is ViewGroup -> (0 until view.childCount).flatMap { composeNodes(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun SemanticsNode.texts(): List<String> = config.getOrNull(SemanticsProperties.Text).orEmpty().map(AnnotatedString::text)

    /** Makes the account's current school [schoolId], through the app's own profile update. */
    private fun moveTo(schoolId: Int) {
        val school = (api.getSchool(schoolId.toString()).blockingGet() as NetworkResponse.Success).body
        api.updateAccount(UpdateProfileRequest.ofSchool(school)).blockingGet()
    }

    @Test
    fun theMonthlyChallengeCardJoinsAndOpensTheChallengeDetails() {
        TestBackend.signIn()
        val screen = start()
        val root = screen.window.decorView
        var card: View? = waitFor("join card") { root.withText("Scan 3 receipts this month") }
        while (!card!!.hasOnClickListeners()) card = card.parent as View
        card.performClick()
        var joined: View? = waitFor("joined challenge card") { root.withText("Receipt streak") }
        Thread.sleep(350) // the feed's taps share one 300 ms throttle
        while (!joined!!.hasOnClickListeners()) joined = joined.parent as View
        joined.performClick()

        val details = waitFor("challenge details") {
            shadowOf(app).nextStartedActivity?.takeIf { it.component?.className == MonthlyChallengesDetailsActivity::class.java.name }
        }
        val detail = Robolectric.buildActivity(MonthlyChallengesDetailsActivity::class.java, details).setup().get()
        waitFor("challenge description") { detail.window.decorView.withText("Scan three receipts before the month ends.") }
        ScreenDump.dump(detail)
    }

    @Test
    fun aCoordinatorFollowingARecruitmentLinkIsToldSo() {
        TestBackend.signIn()
        api.updateUsersCoordinatorSchool(TestBackend.SCHOOL_ID).blockingGet()
        val coordinator = start("btfe://coordinator/recruitment").dialog<AlreadyCoordinatorDialogFragment>()
        assertTrue(coordinator.texts().contains("Lincoln Elementary School"))
        ScreenDump.dump(coordinator.requireDialog(), "AlreadyCoordinatorDialog")
    }

    @Test
    fun aReferralToAnotherSchoolOffersToAddIt() {
        TestBackend.signIn()
        val addSchool = start("btfe://promotion/referafriend?school_id=1007").dialog<AddSchoolDialogFragment>()
        assertTrue(addSchool.texts().any { "Maple Grove Elementary" in it })
        ScreenDump.dump(addSchool.requireDialog(), "AddSchoolDialog")
        addSchool.requireView().requireViewById<View>(com.tornedex.btfe.home.R.id.addSchool).performClick()
        waitFor("school switched") { main!!.get().window.decorView.withText("Maple Grove Elementary") }
    }

    /** The scan button's menu, then its paper-receipt choice. */
    private fun MainUIActivity.scanPaperReceipt() {
        Thread.sleep(350) // the bottom bar's taps share one 300 ms throttle
        requireViewById<View>(com.tornedex.btfe.home.R.id.scanButton).performClick()
        val menu = waitFor("scan menu") {
            supportFragmentManager.findFragmentByTag("ScanMenuBottomSheet")?.takeIf { it.isResumed }
        }
        menu.requireView().requireViewById<View>(com.tornedex.btfe.R.id.scanMenuPaperReceiptButton).performClick()
    }

    private fun nextStarted(className: String): Intent = waitFor(className) {
        shadowOf(app).nextStartedActivity?.takeIf { it.component?.className == className }
    }

    @Test
    fun theScanButtonWalksThroughFirstThenAsksForTheCamera() {
        TestBackend.signIn()
        val screen = start()
        screen.scanPaperReceipt()
        val walkthroughIntent = nextStarted(ScanWalkthroughActivity::class.java.name)
        // The walkthrough's skip marks the scan screen as visited.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        Robolectric.buildActivity(ScanWalkthroughActivity::class.java, walkthroughIntent).setup().get()
            .requireViewById<View>(com.tornedex.btfe.R.id.skip_text).performClick()
        nextStarted(ScanActivity::class.java.name)

        // Without the camera the scan can't start: the app points to the system settings.
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA)
        screen.scanPaperReceipt()
        val title = app.getString(com.tornedex.btfe.R.string.enable_camera_notification_title)
        waitFor("camera refusal") { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.withText(title) }
        ScreenDump.dump(ShadowDialog.getLatestDialog(), "CameraRefusal")

        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        screen.scanPaperReceipt()
        val scan = nextStarted(ScanActivity::class.java.name)

        // The scan screen hands back what the server made of each receipt (its recognizer stays behind the licence
        // check): an undated one opens the confirmation, a credited one the next-best-action one.
        fun handBack(request: Intent, id: String, daysOld: Long?) {
            val scanned = ScanResults.newBuilder().blinkReceiptId(id).retailerId(Retailer.UNKNOWN)
                .receiptDate(daysOld?.let { StringType(LocalDate.now(ZoneOffset.UTC).minusDays(it).format(DateTimeFormatter.ofPattern("MM/dd/yyyy"))) })
                .products(listOf(Product.newBuilder().upc("016000275287").productName("Honey Oat Crunch 12oz").build()))
                .build()
            val upload = UploadReceiptRequest("Android", "15", "robolectric", "robolectric", "1", null, null, scanned.toReceipt())
            val report = (api.uploadReceipt(upload).blockingGet() as NetworkResponse.Success).body
            shadowOf(screen).receiveResult(request, 1, Intent().putExtra("scanSessionResults", ScanSessionResults(report, null, "scan-$id")))
        }
        handBack(scan, "blink-home-undated", null)
        val confirmation = nextStarted("com.tornedex.btfe.confirmation.ui.activity.ConfirmationActivity")
        // The undated one's "scan again" opens the scan screen with FLAG_ACTIVITY_FORWARD_RESULT: Android hands that
        // scan's result to the main screen under the confirmation's request (Robolectric forwards none).
        handBack(confirmation, "blink-home-scan", 0)
        nextStarted("com.tornedex.btfe.confirmation.ui.activity.NextBestActionActivity")
    }

    /** The second start announces the month's challenge (the first one welcomes); its button joins it. */
    @Test
    fun theNextStartAnnouncesTheMonthlyChallengeAndItsButtonJoins() {
        TestBackend.signIn()
        animationsOff()
        start().dialog<WelcomeDialogFragment>()
        val announcement = start().dialog<ChallengeAnnouncementDialogFragment>()
        val window = announcement.requireDialog().window!!.decorView
        assertTrue(composeNodes(window).flatMap { it.texts() }.contains("New: Receipt streak"))
        val join = waitFor("join button") { composeNodes(window).firstOrNull { SemanticsActions.OnClick in it.config && "Join Receipt streak" in it.texts() } }
        // Its label draws in a colour of its own on the dialog's background.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        val png = ScreenDump.dump(announcement.requireDialog(), "ChallengeAnnouncementDialog").readBytes()
        val picture = BitmapFactory.decodeByteArray(png, 0, png.size)
        val label = join.boundsInWindow
        val background = app.getColor(com.tornedex.btfe.home.R.color.monthly_challenges_announcement_background)
        assertTrue((label.left.toInt() until label.right.toInt()).any { x ->
            (label.top.toInt() until label.bottom.toInt()).any { y -> picture.getPixel(x, y) != background }
        })
        join.config[SemanticsActions.OnClick].action!!.invoke()
        waitFor("challenge joined") { (api.getMonthlyChallenges().blockingGet() as NetworkResponse.Success).body.first { it.payload.id == 1 }.payload.joined }
    }

    /** A school at its goal gets the milestone dialog once the start's other dialogs have had their turn; a new school year its sheet, whose button opens the scan menu. */
    @Test
    fun aSchoolAtItsGoalCelebratesAndANewSchoolYearAsksForAScan() {
        TestBackend.signIn()
        moveTo(1007)
        animationsOff()
        start().dialog<WelcomeDialogFragment>()
        start().dialog<ChallengeAnnouncementDialogFragment>()
        val milestone = start().dialog<MilestoneReachedDialogFragment>()
        assertTrue(milestone.texts().contains("You helped Maple Grove Elementary reach its $250 goal!"))
        assertTrue(milestone.texts().contains("40"))
        ScreenDump.dump(milestone.requireDialog(), "MilestoneReachedDialog")

        moveTo(1008)
        val screen = start()
        val sheet = screen.dialog<ReceiptBottomSheetFragment>()
        assertTrue(sheet.texts().contains(app.getString(com.tornedex.btfe.home.R.string.new_school_year_dialog_title)))
        sheet.requireView().requireViewById<View>(com.tornedex.btfe.home.R.id.newSchoolYearScanButton).performClick()
        waitFor("scan menu") { screen.supportFragmentManager.findFragmentByTag("ScanMenuBottomSheet")?.takeIf { it.isResumed } }
    }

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
