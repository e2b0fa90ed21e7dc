/*
 * Drives the earnings activities under Robolectric with native graphics. Each test signs in on the
 * TestBackend server and seeds data through the app's own API service, such as receipt uploads and
 * account updates. It then opens an activity from an intent, as the system would, and clicks
 * through fragments found by tag. Views fill in asynchronously, so every lookup goes through
 * waitFor, which idles the main looper and polls for up to ten seconds. List rows are read by
 * binding a fresh view holder for each adapter position. Clicks are spaced past the screens' 300
 * ms throttle.
 */
package com.tornedex.btfe.earnings

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.text.Spanned
import android.text.style.TextAppearanceSpan
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import androidx.core.graphics.drawable.toBitmap
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.tornedex.btfe.di.component.AppComponentHolder
import com.tornedex.btfe.earnings.ui.view.ChartBar
import com.tornedex.btfe.earnings.ui.view.MyEarningsChartMonthly
import com.tornedex.btfe.navigation.intent.EarningsNavigator
import com.tornedex.btfe.navigation.intent.ReportMissingEarningsFeatureArguments
import com.tornedex.btfe.network.request.UpdateProfileRequest
import com.tornedex.btfe.network.request.UploadReceiptRequest
import com.tornedex.btfe.network.response.NetworkResponse
import com.tornedex.btfe.testing.ScreenDump
import com.tornedex.btfe.testing.TestBackend
import com.tornedex.btfe.ui.givecredit.GiveCreditContainerActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.YearMonth
import java.time.format.DateTimeFormatter
import java.time.format.TextStyle
import java.util.Locale

/**
 * The earnings screens, opened by the intents EarningsNavigator builds for the app's screens, against
 * the stand-in server with a signed-in account.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EarningsScreensTest {
    companion object {
        /**
         * Lives in the companion with JvmStatic because JUnit needs a static method for
         * BeforeClass and AfterClass.
         */
        @BeforeClass @JvmStatic
        fun startServer() {
            // One server for the whole class; tests rely on its seed schools and groups.
            TestBackend.start()
        }

        @AfterClass @JvmStatic
        fun stopServer() = TestBackend.stop()
    }

    /**
     * A getter, so each use reads the component the current Application holds.
     */
    private val api get() = (RuntimeEnvironment.getApplication() as AppComponentHolder).appComponent.boxTopsApiService

    /**
     * Builds the upload from JSON. When merchant or creditTo is null, the elvis yields an empty
     * string and the field is left out entirely. The receipt date is today in UTC as MM/dd/yyyy.
     * The nanoTime id keeps repeated uploads distinct. One product carries productNumber and a
     * quantity of 2; the other has only a upc.
     */
    private fun uploadReceipt(merchant: String? = null, creditTo: String? = null) {
        val today = LocalDate.now(ZoneOffset.UTC).format(DateTimeFormatter.ofPattern("MM/dd/yyyy"))
        val request = Gson().fromJson("""{"platform":"Android","platformVersion":"15","deviceManufacturer":"robolectric",
            "deviceModel":"robolectric","appVersion":"1",${creditTo?.let { "\"attributionSelection\":\"$it\"," } ?: ""}"receipt":{"retailerId":7,"blinkReceiptId":"blink-${System.nanoTime()}",
            "receiptDate":{"value":"$today","confidence":1},${merchant?.let { "\"merchantName\":{\"value\":\"$it\"}," } ?: ""}"products":[
            {"productNumber":{"value":"016000275287"},"quantity":{"value":2},"productName":"Honey Oat"},
            {"upc":"999","productName":"Milk"}]}}""", UploadReceiptRequest::class.java)
        // The cast throws ClassCastException when the call fails, so the test stops at the upload.
        api.uploadReceipt(request).blockingGet() as NetworkResponse.Success
    }

    /** Starts the activity the intent names, as the system would. */
    @Suppress("UNCHECKED_CAST")
    private fun open(intent: Intent): FragmentActivity {
        // component!! throws for an implicit intent; the class named there must be a
        // FragmentActivity, or the later cast fails.
        val type = Class.forName(intent.component!!.className) as Class<FragmentActivity>
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    private fun <T> waitFor(what: String, found: () -> T?): T {
        // The ten-second deadline is wall-clock time, not the looper's, so network threads get
        // real time to answer.
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline) {
            // Each round first runs what is posted to the main thread, then checks.
            shadowOf(Looper.getMainLooper()).idle()
            found()?.let { return it }
            // The short sleep lets background threads make progress between checks.
            Thread.sleep(20)
        }
        // On timeout the message names what was awaited.
        throw AssertionError("no $what")
    }

    /**
     * Depth-first search for an exact text match that returns the first hit. Any view not VISIBLE
     * is skipped together with its whole subtree.
     */
    private fun View.withText(text: String): View? = when {
        visibility != View.VISIBLE -> null
        this is TextView && this.text.toString() == text -> this
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).withText(text) }
        else -> null
    }

    /** The list's rows, bound as the list binds them. */
    @Suppress("UNCHECKED_CAST")
    private fun rows(list: RecyclerView): List<View> {
        // Without an adapter the list has no rows, which lets callers keep waiting.
        val adapter = list.adapter as? RecyclerView.Adapter<RecyclerView.ViewHolder> ?: return emptyList()
        // Makes a new holder for every position and binds it, so off-screen rows are included.
        // These views are never attached or laid out, and a held row does not follow later
        // changes; clicks on them run the listeners the adapter bound.
        return (0 until adapter.itemCount).map { position ->
            adapter.onCreateViewHolder(list, adapter.getItemViewType(position)).also { adapter.onBindViewHolder(it, position) }.itemView
        }
    }

    private fun rowWith(activity: Activity, text: String): View =
        waitFor("row '$text'") {
            // Returns the whole bound row that contains the text, from the first visible list that
            // has one.
            lists(activity.window.decorView).firstNotNullOfOrNull { list -> rows(list).firstOrNull { it.withText(text) != null } }
        }

    /**
     * Collects only visible RecyclerViews; a hidden parent hides every list below it.
     */
    private fun lists(view: View): List<RecyclerView> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is RecyclerView -> listOf(view)
        view is ViewGroup -> (0 until view.childCount).flatMap { lists(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Unlike withText and lists, this ignores visibility, so hidden texts are included.
     */
    private fun allTexts(view: View): List<String> = when {
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { allTexts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Pre-order list of the view and all its descendants.
     */
    private fun allViews(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { allViews(group.getChildAt(it)) } } ?: emptyList())

    private inline fun <reified T : View> viewsOf(view: View): List<T> = allViews(view).filterIsInstance<T>()

    /**
     * Returns the fragment's root view once it is attached to the window, not merely created.
     */
    private fun shown(activity: FragmentActivity, tag: String) =
        waitFor(tag) { activity.supportFragmentManager.findFragmentByTag(tag)?.view?.takeIf { it.isAttachedToWindow } }

    /**
     * All texts of all bound rows of every visible list under the fragment.
     */
    private fun listTexts(fragmentView: View): List<String> = lists(fragmentView).flatMap { rows(it) }.flatMap { allTexts(it) }

    @Test
    fun myEarningsOpensTheReceiptDetailAndGiveCredit() {
        TestBackend.signIn()
        // No merchant and no credit choice, so this is a plain receipt credited to nobody yet.
        uploadReceipt()
        val activity = open(EarningsNavigator.createMyEarningsIntent(null))
        shown(activity, "MyEarningsFragment")
        // The history chart's page has its height and shows this month's receipt on the month's bar.
        val chart = waitFor("the history chart") {
            // Picks a chart page that is shown, laid out (height > 0) and has a highlighted bar,
            // skipping pages not yet measured or loaded.
            viewsOf<MyEarningsChartMonthly>(activity.window.decorView)
                .firstOrNull { it.isShown && it.height > 0 && viewsOf<ChartBar>(it).any { bar -> bar.highlighted } }
        }
        val thisMonth = activity.requireViewById<TextView>(com.tornedex.btfe.earnings.R.id.second_text).text.toString()
        // A nonzero total proves the upload counted toward this month.
        assertTrue(thisMonth, thisMonth != "\$0.00")
        // single throws unless exactly one bar is highlighted.
        val bar = viewsOf<ChartBar>(chart).single { it.highlighted }
        assertEquals(thisMonth, bar.dollarAmount)
        // This month holds all of the school year's earnings so far: its bar fills its height.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val barHeight = bar.requireViewById<View>(com.tornedex.btfe.earnings.R.id.progressContainer).height
        assertTrue(barHeight > 0)
        // Equal heights of progress and container mean the bar is filled to the top.
        assertEquals(barHeight, bar.requireViewById<View>(com.tornedex.btfe.earnings.R.id.progress).height)
        // The month's total stands on top of its bar.
        val count = chart.requireViewById<View>(com.tornedex.btfe.earnings.R.id.count)
        // Horizontal centres must agree within 2 px.
        assertEquals(bar.left + bar.width / 2f, count.left + count.width / 2f, 2f)
        // The total's bottom edge meets the bar's top within 2 px.
        assertEquals(bar.top.toFloat(), count.bottom.toFloat(), 2f)
        ScreenDump.dump(activity, "MyEarnings")
        // The uploaded receipt's row, found by its amount.
        rowWith(activity, "\$0.20").performClick()

        // The detail lists the receipt's report as EarningsItemMapper builds it.
        val detail = shown(activity, "EarningsDetailFragment")
        // Keeps the matching text view from a bound row; it is clicked later, after the report
        // flow is checked.
        val giveCredit = waitFor("report rows") {
            lists(detail).flatMap { rows(it) }.firstNotNullOfOrNull { it.withText("Give credit") }
        }
        val texts = listTexts(detail)
        assertTrue(texts.toString(), texts.containsAll(listOf("Scanned products", "Honey Oat Crunch 12oz", "Qty 2", "Report missing earnings")))
        ScreenDump.dump(activity, "EarningsDetail")

        // The report flow gets the receipt's uncredited lines, which the user can report.
        rowWith(activity, "Report missing earnings").performClick()
        // nextStartedActivityForResult removes the entry it returns, so each start is read once.
        val report = waitFor("the report flow") { shadowOf(activity).nextStartedActivityForResult }
        @Suppress("DEPRECATION")
        val reported = report.intent.getParcelableExtra<ReportMissingEarningsFeatureArguments>("feature_key_args")!!.report
        // Only the upc-only line comes back as uncredited; the line with a product number is not
        // reported.
        assertEquals(listOf("Milk"), reported.uncreditedLineItems.map { it.name })
        // Sleeps past the 300 ms click throttle, since the next tap would otherwise be dropped.
        afterClickThrottle()

        giveCredit.performClick()
        val credit = shown(activity, "GiveCreditFragment")
        // The group list counts as loaded once a known seed group's name appears.
        waitFor("the school's groups") { listTexts(credit).takeIf { "Ms. Rivera" in it } }

        // Choose a group, open the note and write more than its 50 characters, then submit.
        rowWith(activity, "Mr. Chen").performClick()
        // The note switch turns enabled only after a group is chosen, so this waits for that.
        waitFor("the note enabled") { noteRow(activity).takeIf { it.requireViewById<View>(com.tornedex.btfe.earnings.R.id.addNoteSwitch).isEnabled } }
        afterClickThrottle()
        // Rows from rows() are fresh copies, so noteRow is looked up again for every read of its
        // state.
        noteRow(activity).requireViewById<View>(com.tornedex.btfe.earnings.R.id.clickableRoot).performClick()
        val note = waitFor("the note open") { noteRow(activity).takeIf { it.requireViewById<CompoundButton>(com.tornedex.btfe.earnings.R.id.addNoteSwitch).isChecked } }
        val field = note.requireViewById<EditText>(com.tornedex.btfe.earnings.R.id.noteField)
        field.setText("For the class trip to the science museum in the spring!")
        // The 55-character sentence is cut to its first 50 characters, ending in "sp".
        assertEquals("For the class trip to the science museum in the sp", field.text.toString())
        // The counter reads the kept length over the 50-character limit.
        assertEquals("50/50", note.requireViewById<TextView>(com.tornedex.btfe.earnings.R.id.noteCharacterCount).text.toString())
        afterClickThrottle()
        // The fab submits the chosen group together with the note.
        credit.requireViewById<View>(com.tornedex.btfe.earnings.R.id.giveCreditFab).performClick()

        // The server takes the credit; the detail shows the group and the note.
        waitFor("the credit in the detail") {
            // The detail is looked up again after the submit, and the truncated note text is
            // reused as the expected row text.
            listTexts(shown(activity, "EarningsDetailFragment")).takeIf { it.containsAll(listOf("Mr. Chen", field.text.toString())) }
        }
    }

    /** The screens take one click in 300 ms (throttleClicks). */
    private fun afterClickThrottle() = Thread.sleep(350)

    private fun noteRow(activity: Activity): View = rowWith(activity, activity.getString(com.tornedex.btfe.earnings.R.string.give_credit_add_a_note))

    @Test
    fun linkedAccountReceiptAsksBeforeReportingMissingEarnings() {
        TestBackend.signIn()
        // Links an account before the upload; the cast asserts that the server accepted it.
        api.submitOAuthAuthorization("code-1", "12", "refresh").blockingGet() as NetworkResponse.Success
        // The merchant name is what the prompt must repeat.
        uploadReceipt(merchant = "Walmart")
        val activity = open(EarningsNavigator.createMyEarningsIntent(null))
        shown(activity, "MyEarningsFragment")
        rowWith(activity, "\$0.20").performClick()
        shown(activity, "EarningsDetailFragment")
        // Waits for the row marking the receipt as coming from the linked account.
        rowWith(activity, "Linked account")
        rowWith(activity, "Report missing earnings").performClick()

        // The speed bump names the linked account; going on loads the full receipt and opens the report flow.
        val sheet = shown(activity, "success_bottom_sheet")
        // The bottom sheet's prompt must contain the merchant name given at upload.
        val prompt = sheet.requireViewById<TextView>(com.tornedex.btfe.earnings.R.id.prompt).text.toString()
        assertTrue(prompt, "Walmart" in prompt)
        sheet.requireViewById<View>(com.tornedex.btfe.earnings.R.id.reportMissingEarningsButton).performClick()
        val started = waitFor("the report flow") { shadowOf(activity).nextStartedActivityForResult }
        assertEquals("com.tornedex.btfe.missingearnings.ui.activity.ReportMissingEarningsActivity", started.intent.component!!.className)
        @Suppress("DEPRECATION")
        val args = started.intent.getParcelableExtra<ReportMissingEarningsFeatureArguments>("feature_key_args")!!
        // The arguments carry that the report began from a connected account.
        assertTrue(args.fromConnectedAccount)

        // When the full receipt cannot load, the app offers support instead; the support page gets no session token.
        afterClickThrottle()
        // A second attempt, after the throttle, to reach the failing path.
        rowWith(activity, "Report missing earnings").performClick()
        val again = shown(activity, "success_bottom_sheet")
        // Stopping the server makes loading the full receipt fail; finally restarts it for later
        // tests and for the AfterClass stop.
        TestBackend.stop()
        try {
            afterClickThrottle()
            again.requireViewById<View>(com.tornedex.btfe.earnings.R.id.reportMissingEarningsButton).performClick()
            val contactSupport = waitFor("the contact support dialog") {
                // The latest dialog's okButton is the contact-support choice offered on that
                // failure.
                ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<View>(com.tornedex.btfe.R.id.okButton)
            }
            contactSupport.performClick()
            // The support page opens as an ACTION_VIEW intent.
            val browser = waitFor("the support page") { shadowOf(activity).nextStartedActivity?.takeIf { it.action == Intent.ACTION_VIEW } }
            val refreshToken = (RuntimeEnvironment.getApplication() as AppComponentHolder).appComponent.repositoryService.refreshToken!!
            // The refresh token the repository holds must not appear anywhere in the page's URL.
            assertFalse(browser.dataString, browser.dataString!!.contains(refreshToken))
        } finally {
            TestBackend.start()
        }
    }

    /** What the shown row of group [name] draws for its check box. */
    private fun checkBox(activity: Activity, name: String): Bitmap? {
        // Finds the group's text among visible views, steps to its parent row, then to the check
        // box; null when no such text is shown.
        val box = (activity.window.decorView.withText(name)?.parent as? View)?.requireViewById<View>(com.tornedex.btfe.earnings.R.id.creditOptionCheckBox)
        // Null until the box has been laid out with a width; otherwise draws it into an ARGB_8888
        // bitmap for pixel comparison.
        return box?.takeIf { it.width > 0 }?.let { Bitmap.createBitmap(it.width, it.height, Bitmap.Config.ARGB_8888).apply { it.draw(Canvas(this)) } }
    }

    @Test
    fun giveCreditContainerSavesTheScanCredit() {
        TestBackend.signIn()
        // As the scan confirmation sheet opens it, with the scan's choice so far (Mr. Chen).
        val activity = open(GiveCreditContainerActivity.createIntentWithArgs(null, "t-1001-2", RuntimeEnvironment.getApplication()))
        // The container's credit screen, reached by its fragment tag.
        val credit = shown(activity, "GiveCreditFragment")
        // The chosen row's box draws unlike the others'.
        val chosen = waitFor("the groups drawn") { checkBox(activity, "Mr. Chen") }
        // Before any tap, the chosen box's pixels differ from an unchosen one.
        assertFalse(chosen.sameAs(checkBox(activity, "Ms. Rivera")!!))
        ScreenDump.dump(activity, "GiveCredit")
        rowWith(activity, "Ms. Rivera").performClick()
        waitFor("the group chosen") {
            // Re-binds the row until its check box reports selected.
            rowWith(activity, "Ms. Rivera").takeIf { it.requireViewById<View>(com.tornedex.btfe.earnings.R.id.creditOptionCheckBox).isSelected }
        }
        // Two seconds on the looper clock so the boxes redraw before they are compared.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // The box of the newly tapped group now draws as the chosen one did.
        assertTrue(chosen.sameAs(checkBox(activity, "Ms. Rivera")!!))
        // The box of the previously chosen group no longer matches the chosen drawing.
        assertFalse(chosen.sameAs(checkBox(activity, "Mr. Chen")!!))
        ScreenDump.dump(activity, "GiveCreditChosen")
        afterClickThrottle()
        credit.requireViewById<View>(com.tornedex.btfe.earnings.R.id.giveCreditFab).performClick()
        // Saving finishes the container activity.
        waitFor("the screen closed") { activity.takeIf { it.isFinishing } }
        val user = (RuntimeEnvironment.getApplication() as AppComponentHolder).appComponent.repositoryService.currentUser!!
        // The saved choice shows up on the repository's current user.
        assertEquals("Ms. Rivera", user.currentSchoolAttributionSelection?.displayName)
    }

    @Test
    fun leaderboardOpensPastLeaderboards() {
        TestBackend.signIn()
        // Credits this month's upload to a group, so that group appears on the board.
        uploadReceipt(creditTo = "t-1001-2")
        val activity = open(EarningsNavigator.createLeaderboardIntent())
        val board = shown(activity, "LeaderboardFragment")
        // This month's credit ranks its group; the rows take the screen's width.
        rowWith(activity, "Mr. Chen")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        ScreenDump.dump(activity, "Leaderboard")
        // The list spans the fragment's full width.
        assertEquals(board.width, board.requireViewById<View>(com.tornedex.btfe.earnings.R.id.leaderboardRecyclerView).width)

        // The board's month (the server's, in the app's zone) reads from its first to its last day, as in the
        // archive, and the bar shows how much of it has gone by.
        val month = YearMonth.now(ZoneOffset.UTC)
        val dates = DateTimeFormatter.ofPattern("MMM d, yyyy", Locale.US)
        fun bounds(month: YearMonth) = "${dates.format(month.atDay(1))} – ${dates.format(month.atEndOfMonth())}"
        assertEquals(bounds(month), board.requireViewById<TextView>(com.tornedex.btfe.earnings.R.id.leaderboardStartEndDates).text.toString())
        val start = month.atDay(1).atStartOfDay(ZoneId.of("America/Chicago"))
        // Fraction of the month gone: seconds from the month's start in America/Chicago to now,
        // over the month's length in seconds. Halfway through the month gives 0.5.
        val gone = Duration.between(start.toInstant(), Instant.now()).seconds.toDouble() / Duration.between(start, start.plusMonths(1)).seconds
        val progress = board.requireViewById<ProgressBar>(com.tornedex.btfe.earnings.R.id.leaderboardProgressBar).progress
        // Clamped to 0..1, because near a month boundary the UTC month and the Chicago start can
        // disagree. A 50% expectation accepts 48.5 to 51.5.
        assertTrue("$progress% for $gone", Math.abs(progress - 100 * gone.coerceIn(0.0, 1.0)) <= 1.5)

        board.requireViewById<View>(com.tornedex.btfe.earnings.R.id.leaderboard_archive_btn).performClick()
        shown(activity, "ArchivedLeaderboardsFragment")
        // Last month's full English name, as the archive row titles it.
        val lastMonth = YearMonth.now(ZoneOffset.UTC).minusMonths(1).month.getDisplayName(TextStyle.FULL, Locale.US)
        // The archive row for last month shows that month's first-to-last-day bounds.
        assertNotNull(rowWith(activity, "$lastMonth leaderboard").withText(bounds(month.minusMonths(1))))
        rowWith(activity, "$lastMonth leaderboard").performClick()
        val past = shown(activity, "PastLeaderboardDetailFragment")
        // Waits until the past board lists both groups with their amounts.
        waitFor("last month's ranking") { listTexts(past).takeIf { it.containsAll(listOf("Mr. Chen", "\$14.20", "Ms. Rivera", "\$9.60")) } }
    }

    @Test
    fun schoolEarningsOpensMoments() {
        val user = TestBackend.signIn()
        uploadReceipt()
        // The intent is built from the signed-in user's current school.
        val activity = open(EarningsNavigator.createSchoolEarningsIntent(user.currentSchool))
        val school = shown(activity, "SchoolEarningsFragment")
        val seeAll = rowWith(activity, "See all")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        ScreenDump.dump(activity, "SchoolEarnings")
        // The header's school name and fund (its bold part too) read on its purple bar.
        val bar = school.requireViewById<View>(R.id.collapsingToolbarLayout).background.toBitmap(8, 8).getPixel(4, 4)
        for (text in listOf(R.id.title, R.id.subtitle).map { school.requireViewById<TextView>(it) }) {
            // orEmpty covers plain, unstyled text, which has no spans.
            val spans = (text.text as? Spanned)?.getSpans(0, text.length(), TextAppearanceSpan::class.java).orEmpty()
            // The base colour plus every colour set by a TextAppearanceSpan, which covers the bold
            // part.
            val colors = listOf(text.currentTextColor) + spans.mapNotNull { it.textColor?.defaultColor }
            // Each of those colours must reach a contrast ratio of at least 3.0 against the bar.
            assertTrue(text.isShown && text.text.isNotEmpty() && colors.all { ColorUtils.calculateContrast(it, bar) >= 3.0 })
        }
        seeAll.performClick()
        val moments = shown(activity, "MomentsFragment")
        // Moments load once "See all" is tapped; one known entry marks them as loaded.
        waitFor("this month's moments") { listTexts(moments).takeIf { "Pat L.: Receipt" in it } }
        ScreenDump.dump(activity, "Moments")
    }

    @Test
    fun schoolEarningsOfASchoolWithNoGoalShowItsProgress() {
        TestBackend.signIn()
        // The user moves to Birch Creek Elementary (seed): $45.00 this school year and a goal of $0.
        val school = (api.getSchool("1009").blockingGet() as NetworkResponse.Success).body
        // Moves the account to that school through the app's own profile update.
        val user = (api.updateAccount(UpdateProfileRequest.ofSchool(school)).blockingGet() as NetworkResponse.Success).body
        (RuntimeEnvironment.getApplication() as AppComponentHolder).appComponent.repositoryService.currentUser = user
        // The intent takes the updated user's current school.
        val activity = open(EarningsNavigator.createSchoolEarningsIntent(user.currentSchool))
        shown(activity, "SchoolEarningsFragment")
        val card = waitFor("the goal card") {
            // Reads the lists' attached, laid-out children rather than freshly bound rows, so the
            // card is the one actually drawn.
            lists(activity.window.decorView).flatMap { list -> (0 until list.childCount).map { list.getChildAt(it) } }
                .firstOrNull { it.withText("Goal: \$0") != null }
        }
        // The card draws its progress: the count-up ends at the school's earnings.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // Two looper seconds let the count-up reach its end value before the text is read.
        ScreenDump.dump(activity, "SchoolEarningsNoGoal")
        // The count-up ends at the school's total, not at the $0 goal.
        assertEquals("\$45.00", card.requireViewById<TextView>(R.id.progress).text.toString())
    }
}
