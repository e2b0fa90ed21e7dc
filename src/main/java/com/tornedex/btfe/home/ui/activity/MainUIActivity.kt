/*
 * Hosts the app's two main pages, a home feed and a products list, in a view pager under a bottom
 * navigation bar, and turns everything the user or a launched screen reports into MainUIAction
 * values pushed onto actionStream. Nav bar selections, the back button, banner taps, scan menu
 * fragment results and onActivityResult codes all become actions that carry the currently selected
 * tab where one applies. MainUIState values arrive in handleStateChanges, which switches pages,
 * starts scan, receipt and confirmation screens, shows dialogs and bottom sheets, or moves the
 * connected-accounts banner. States that start a screen while the activity is below STARTED are
 * parked in pendingState and handed back inside ViewResumed during onResume. selectedTab and the
 * two fragment references are shared between the pager adapter, the tab methods and the lifecycle
 * callbacks.
 */
package com.tornedex.btfe.home.ui.activity

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.Lifecycle
import com.tornedex.btfe.R as CoreR
import com.tornedex.btfe.extensions.requirecontext.clicksOf
import com.tornedex.btfe.extensions.requirecontext.dp
import com.tornedex.btfe.extensions.requirecontext.openUrl
import com.tornedex.btfe.extensions.throttleClicks
import com.tornedex.btfe.home.R
import com.tornedex.btfe.home.databinding.ActivityMainUiBinding
import com.tornedex.btfe.home.databinding.BannerBinding
import com.tornedex.btfe.home.di.HomeActivityComponent
import com.tornedex.btfe.home.navigation.MainNavigation
import com.tornedex.btfe.home.processor.MainUIAction
import com.tornedex.btfe.home.processor.MainUIState
import com.tornedex.btfe.home.ui.base.BaseActivity
import com.tornedex.btfe.home.ui.fragment.FeaturedFragment
import com.tornedex.btfe.home.ui.fragment.ProductsFragment
import com.tornedex.btfe.home.ui.view.BottomNavigationBar.NavigationItem
import com.tornedex.btfe.models.EarningsReport
import com.tornedex.btfe.models.ScanConfirmationErrorOption
import com.tornedex.btfe.models.SubmissionError
import com.tornedex.btfe.navigation.intent.ConfirmationNavigator
import com.tornedex.btfe.navigation.intent.MainUINavigator
import com.tornedex.btfe.navigation.intent.NextBestActionNavigator
import com.tornedex.btfe.navigation.intent.DigitalReceiptNavigation
import com.tornedex.btfe.navigation.intent.ScanSessionResults
import com.tornedex.btfe.navigation.intent.ScanWalkthroughNavigation
import com.tornedex.btfe.service.settings.ApplicationSettingsProvider
import com.tornedex.btfe.ui.common.BottomSheetFragment
import com.tornedex.btfe.ui.scan.ScanMenuBottomSheet
import com.tornedex.btfe.ui.scan.ScanMenuResult
import com.tornedex.btfe.utility.FeatureFlag
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.tbruyelle.rxpermissions3.RxPermissions
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.kotlin.addTo
import javax.inject.Inject

class MainUIActivity : BaseActivity<ActivityMainUiBinding, MainUIState>(), ProductsFragment.VisibilityListener, MainNavigation {

    /**
     * Each state maps to exactly one UI effect; data-class states are matched with is, singleton
     * states by equality, and none of the branches return a value.
     */
    override fun handleStateChanges(state: MainUIState) {
        when (state) {
            is MainUIState.ShowScanScreen -> requestCameraAndScan(state)

            is MainUIState.ShowDigitalReceiptsScreen -> {
                // Starting an activity before STARTED is deferred: the state is kept and replayed
                // through ViewResumed in onResume instead of being lost.
                if (!lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                    pendingState = state
                    return
                }
                val intent = FragmentContainerActivity.createIntent(
                    this@MainUIActivity,
                    FragmentContainerActivity.FragmentDisplay.DigitalReceiptsRetailers(state.attemptID)
                )
                // The result comes back through onActivityResult with REQUEST_CODE_RECEIPT_UPLOAD,
                // and only RESULT_CODE_RECEIPT_UPLOAD_SUCCESS (3) produces an action.
                startActivityForResult(intent, REQUEST_CODE_RECEIPT_UPLOAD)
                // Called straight after the launch so the animation applies to that transition:
                // the new screen slides up while this one fades.
                overridePendingTransition(CoreR.anim.slide_in_from_bottom, CoreR.anim.fade_out)
            }

            is MainUIState.ShowScanConfirmation -> launchScanConfirmation(state)
            is MainUIState.ShowScanConfirmationError -> showScanConfirmationError(state)
            is MainUIState.ShowScanWalkthrough -> launchScanWalkthrough(state)

            is MainUIState.ShowHomeScreen -> showHomeScreen()
            is MainUIState.ShowProductsScreen -> showProductsScreen(state.categoryId)
            is MainUIState.ShowNextBestActionConfirmation -> launchNextBestAction(state)
            is MainUIState.ShowScanInfoDialog -> showDialog(state.errorBinding, processor, MainUIAction.OkButtonTouchedOnErrorDialog)
            is MainUIState.DismissErrorDialog -> dismissDialog()

            MainUIState.ShowScanMenuBottomSheet -> showScanMenuBottomSheet()

            MainUIState.ShowMissedEarningsSurvey -> openMissedEarningsSurvey()

            MainUIState.ShowConnectedAccountsAnnouncementBanner -> expandConnectedAccountsBanner()
            MainUIState.DismissConnectedAccountsAnnouncementBanner -> hideConnectedAccountsBanner()
            MainUIState.NavigateToAccountModuleConnectedAccounts -> showConnectedAccounts()
            MainUIState.ShowReceiptUploadSuccessModal -> showReceiptUploadSuccess()
            MainUIState.NavigateToSystemSettings -> openAppSettings(MainUIAction.OkButtonTouchedOnErrorDialog)
        }
    }

    /**
     * Single slot for a deferred state; a second deferred state before the next onResume replaces
     * the first, and onResume clears it after sending it.
     */
    private var pendingState: MainUIState? = null
    private val coordinatorLayoutId = R.id.coordinatorLayout
    /**
     * Points BaseActivity at the coordinator layout as this screen's container.
     */
    override val containerId: Int get() = coordinatorLayoutId

    private lateinit var contentView: ViewGroup

    @Inject
    lateinit var appSettingsProvider: ApplicationSettingsProvider

    @Inject
    lateinit var rxPermissions: RxPermissions

    /**
     * Read lazily from the launching intent under "main_ui_key_args", using the typed
     * getParcelableExtra overload on API 33+; if the intent or the extra is absent, the first
     * access throws IllegalStateException.
     */
    val intentArgs: MainUINavigator.MainUIArguments by lazy {
        intent?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelableExtra("main_ui_key_args", MainUINavigator.MainUIArguments::class.java)
            } else @Suppress("DEPRECATION") {
                it.getParcelableExtra<MainUINavigator.MainUIArguments>("main_ui_key_args")
            }
        } ?: error("Missing arguments. Did you use getIntent?")
    }

    /**
     * Registered as a field initializer because registerForActivityResult has to be called before
     * the activity reaches STARTED; the callback ignores the result code and only tells the
     * featured fragment, if one exists, that the confirmation closed.
     */
    private val nextBestActionLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        featuredFragment?.handleReturnedFromNbaConfirmation()
    }

    @SuppressLint("CheckResult")
    private fun requestCameraAndScan(screen: MainUIState.ShowScanScreen) {

        // Same deferral as the receipt screen, since the permission request and the scanner launch
        // both need a started activity.
        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            pendingState = screen
            return
        }

        // The permission answer is observed on the main thread because the consumer starts an
        // activity or shows a dialog, and the subscription joins subscriptions with the other
        // streams.
        rxPermissions.request(Manifest.permission.CAMERA)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ScanCameraPermissionConsumer(screen)).addTo(subscriptions)
    }

    /**
     * Inner class so it can reach the activity's startActivityForResult, showDialog and processor
     * while keeping the scan session id of the state that triggered it.
     */
    private inner class ScanCameraPermissionConsumer(
        private val screen: MainUIState.ShowScanScreen
    ) : Consumer<Boolean> {
        override fun accept(cameraPermissionGranted: Boolean) {
            if (cameraPermissionGranted) {
                // REQUEST_CODE_SCAN (1003) routes the scanner's result to handleScanSessionResult.
                startActivityForResult(DigitalReceiptNavigation.createScanIntent(screen.scanSessionId), REQUEST_CODE_SCAN)
            } else {
                // Denied permission builds a custom error from the camera notification title and
                // message strings.
                val error = SubmissionError.CustomError(getString(CoreR.string.enable_camera_notification_title), getString(CoreR.string.enable_camera_notification_message))
                // The dialog offers the go-to-settings and cancel labels together with the
                // SystemSettingsDialogOkTouched and OkButtonTouchedOnErrorDialog actions.
                this@MainUIActivity.showDialog(
                    error, processor,
                    MainUIAction.SystemSettingsDialogOkTouched,
                    CoreR.string.notification_permission_bottom_sheet_go_to_settings,
                    CoreR.string.cancel_button,
                    MainUIAction.OkButtonTouchedOnErrorDialog,
                    CoreR.color.text_dark_secondary_2
                )
            }
        }
    }

    private fun launchScanWalkthrough(state: MainUIState.ShowScanWalkthrough) {
        // The walkthrough shares REQUEST_CODE_SCAN with the scanner, so its result is handled
        // exactly like a scan session result.
        val intent = ScanWalkthroughNavigation.createWalkthroughIntent(state.scanSessionId)
        startActivityForResult(intent, REQUEST_CODE_SCAN)
    }

    private fun launchScanConfirmation(state: MainUIState.ShowScanConfirmation) {
        val launchIntent = ConfirmationNavigator.createConfirmationIntent(
            state.scanSessionId,
            state.report, state.code
        )
        // The result goes to handleScanActivityResult, which reacts only to result codes 1 and 2.
        startActivityForResult(launchIntent, REQUEST_CODE_SCAN_CONFIRMATION)
    }

    private fun showScanConfirmationError(state: MainUIState.ShowScanConfirmationError) {
        // Deferred while below STARTED, like the other screen launches.
        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            pendingState = state
            return
        }

        openNoEarningsFound(
            report = state.report,
            scanSessionId = state.scanSessionId,
            showSurveyOption = state.showSurveyOption
        )
    }

    /**
     * The banner binding is bound here to the first child of the bottom sheet layout so it is
     * ready before setupConnectedAccountsBanner runs in onCreate.
     */
    override fun inflateViewBinding(): ActivityMainUiBinding =
        ActivityMainUiBinding.inflate(layoutInflater).also {
            connectedAccountsBannerBottomSheetBinding =
                BannerBinding.bind(it.connectedAccountsBottomSheetLayout.getChildAt(0))
        }

    override fun setupComponent(ac: HomeActivityComponent) {
        ac.injectMainUI(this)
    }

    /**
     * Tab the user is on; showHomeScreen, showProductsScreen and onResume keep it current, and
     * every tab or scan action carries it.
     */
    private var selectedTab: MainUIAction.Tab = MainUIAction.Tab.HOME_TAB
    /**
     * Both fragment references are set by MainPagerAdapter.getItem, the featured one may instead
     * be restored by tag in onCreate, and onDestroy clears both.
     */
    private var featuredFragment: FeaturedFragment? = null
    private var productsFragment: ProductsFragment? = null
    private lateinit var connectedAccountsBannerBottomSheetBehavior: BottomSheetBehavior<View>
    private lateinit var connectedAccountsBannerBottomSheetBinding: BannerBinding

    @SuppressLint("CheckResult")
    private fun setupConnectedAccountsBanner() {
        // Not draggable, so the banner only opens and closes through expandConnectedAccountsBanner
        // and hideConnectedAccountsBanner.
        connectedAccountsBannerBottomSheetBehavior =
            BottomSheetBehavior.from(viewBinding.connectedAccountsBottomSheetLayout)
        connectedAccountsBannerBottomSheetBehavior.isDraggable = false

        // Close-icon and body taps become separate actions, are merged, pass through
        // throttleClicks and are pushed onto actionStream.
        Observable.mergeArray(
            connectedAccountsBannerBottomSheetBinding.closeIcon.clicksOf { MainUIAction.ConnectedAccountsAnnouncementBannerCloseTouched },
            connectedAccountsBannerBottomSheetBinding.container.clicksOf { MainUIAction.ConnectedAccountsAnnouncementBannerTouched }
        )
            .throttleClicks()
            .subscribe(actionStream)
            .addTo(subscriptions)
    }

    private fun expandConnectedAccountsBanner() {
        connectedAccountsBannerBottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    private fun hideConnectedAccountsBanner() {
        connectedAccountsBannerBottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
    }

    private fun showConnectedAccounts() {
        featuredFragment?.navigateToAccountDefault()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps the window's android.R.id.content view group.
        contentView = window.decorView.findViewById<View>(android.R.id.content) as ViewGroup

        // Large font scales need a taller bottom navigation bar
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            // On API 34+ with a font scale of 2.0 or more, the bar's constraints are cloned and
            // its height is set to 94dp; at 1.3 the layout is left unchanged.
            if (resources.configuration.fontScale >= 2f) {
                ConstraintSet().apply {
                    clone(viewBinding.rootLayout)
                    constrainHeight(R.id.bottomNavBar, dp(94))
                    applyTo(viewBinding.rootLayout)
                }
            }
        }

        // Each nav bar selection becomes a tab action that carries selectedTab as it was before
        // the tap, so the action records which tab the user left.
        viewBinding.bottomNavBar.selectionObservable.map { it.mapSelection() }.throttleClicks().subscribe(actionStream).addTo(subscriptions)

        // Intent arguments are used only on a fresh launch; after recreation they are null, so
        // neither the fragments nor ViewCreated re-apply the intent's destination.
        val args = if (savedInstanceState == null) intentArgs else null
        // Registered before the pager is built so a scan menu result delivered during restoration
        // still reaches a listener.
        registerScanMenuListener()

        // FragmentPagerAdapter reuses fragments already in the manager after recreation and then
        // skips getItem, which is why featuredFragment is looked up by tag just below.
        viewBinding.fragmentViewPager.adapter = MainPagerAdapter(supportFragmentManager, args)

        val fragmentTag = savedInstanceState?.getString(FEATURED_FRAGMENT_TAG_KEY)
        if (featuredFragment == null && fragmentTag != null) {
            // The tag was saved by onSaveInstanceState from the manager's first fragment.
            featuredFragment = supportFragmentManager.findFragmentByTag(fragmentTag) as FeaturedFragment
        }

        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {

                // On the products tab, back returns to home by sending HomeTabButtonTouched and
                // selecting Home in the bar; on any other tab it finishes the activity.
                override fun handleOnBackPressed() {

                    val currentTab = selectedTab

                    if (currentTab == MainUIAction.Tab.PRODUCTS_TAB) {
                        actionStream.accept(MainUIAction.HomeTabButtonTouched(currentTab))
                        viewBinding.bottomNavBar.setSelectedItem(NavigationItem.Home)
                    } else {
                        finish()
                    }
                }
            })
        // The banner streams are connected and ViewCreated is sent last, after every subscription
        // and listener above is in place.
        setupConnectedAccountsBanner()
        actionStream.accept(MainUIAction.ViewCreated(args))
    }

    protected override fun onDestroy() {
        super.onDestroy()
        // Detaching the adapter and dropping both fragment references keeps the destroyed activity
        // from holding its pages.
        viewBinding.fragmentViewPager.adapter = null
        productsFragment = null
        featuredFragment = null
    }

    override fun onResume() {
        super.onResume()

        // Pager position decides the tab: 0 is home, 1 is products, and anything else throws
        // because the adapter has exactly two pages.
        val selected = when (viewBinding.fragmentViewPager.currentItem) {
            0 -> NavigationItem.Home.also { selectedTab = MainUIAction.Tab.HOME_TAB }
            1 -> NavigationItem.Products.also { selectedTab = MainUIAction.Tab.PRODUCTS_TAB }
            else -> throw IllegalStateException("Only home or products fragments supported")
        }

        viewBinding.bottomNavBar.setSelectedItem(selected)
        // A deferred state rides along with ViewResumed; for example, a receipt state that arrived
        // while stopped is sent here as ViewResumed(HOME_TAB, ShowDigitalReceiptsScreen) and the
        // slot is then cleared.
        actionStream.accept(MainUIAction.ViewResumed(selectedTab, pendingState))
        pendingState = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saves the tag of the manager's first fragment so onCreate can find the featured fragment
        // again after recreation.
        val tag = supportFragmentManager.fragments[0].tag
        outState.putString(FEATURED_FRAGMENT_TAG_KEY, tag)
    }

    /**
     * Jumps to page 0 without a scroll animation and sets the feed status bar colour.
     */
    override fun showHomeScreen() {
        selectedTab = MainUIAction.Tab.HOME_TAB
        window.statusBarColor = getColor(R.color.feed_status_bar)
        viewBinding.fragmentViewPager.setCurrentItem(0, false)
        viewBinding.bottomNavBar.setSelectedItem(NavigationItem.Home)
    }

    /**
     * Jumps to page 1 without a scroll animation and sets the products status bar colour.
     */
    override fun showProductsScreen(categoryId: String?) {
        selectedTab = MainUIAction.Tab.PRODUCTS_TAB
        window.statusBarColor = getColor(R.color.feed_products_toolbar)
        viewBinding.fragmentViewPager.setCurrentItem(1, false)
        viewBinding.bottomNavBar.setSelectedItem(NavigationItem.Products)
        // A category is forwarded only when one is given and the products fragment exists.
        categoryId?.let { productsFragment?.onCategoryClick(it) }
    }

    /**
     * Scan requests from a fragment are sent with the current tab, the same as a tap on the bar's
     * scan item.
     */
    override fun onScanButtonClicked() = actionStream.accept(MainUIAction.ScanTabButtonTouched(selectedTab))

    /**
     * Maps a bar item to its tab action, with the tab the user is leaving.
     */
    private fun NavigationItem.mapSelection(): MainUIAction =
            when (this) {
                NavigationItem.Home -> MainUIAction.HomeTabButtonTouched(selectedTab)
                NavigationItem.Scan -> MainUIAction.ScanTabButtonTouched(selectedTab)
                NavigationItem.Products -> MainUIAction.ProductsTabButtonTouched(selectedTab)
            }

    /**
     * The search screen hides the bar and removes the pager's bottom padding; otherwise the bar is
     * shown and 66dp of padding keeps page content above it.
     */
    override fun onProductsVisibilityChanged(isSearchScreen: Boolean) {
        if (isSearchScreen) {
            viewBinding.bottomNavBar.visibility = View.GONE
            viewBinding.fragmentViewPager.setPadding(0, 0, 0, 0)
        } else {
            viewBinding.bottomNavBar.visibility = View.VISIBLE
            viewBinding.fragmentViewPager.setPadding(
                0,
                0,
                0,
                dp(66)
            )
        }
    }

    private fun openNoEarningsFound(report: EarningsReport?, scanSessionId: String, showSurveyOption: Boolean) {
        // Launches the no-earnings screen with a report that may be null, the session id and
        // whether to offer the survey.
        startActivity(NoEarningsFoundActivity.createIntent(this, report, scanSessionId, showSurveyOption))
        // overrideActivityTransition only customises this activity's own transitions, so the
        // launch of the new screen uses overridePendingTransition on all versions.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
            @Suppress("DEPRECATION")
            overridePendingTransition(CoreR.anim.fade_in, CoreR.anim.fade_out)
        } else {
            @Suppress("DEPRECATION")
            overridePendingTransition(CoreR.anim.fade_in, CoreR.anim.fade_out)
        }
    }

    private fun openMissedEarningsSurvey() {
        // Opens the fixed survey address through the openUrl extension.
        this.openUrl("https://forms.example/to/missed-earnings")
    }

    private fun launchNextBestAction(state: MainUIState.ShowNextBestActionConfirmation) {
        val launchIntent = NextBestActionNavigator.createNextBestActionIntent(state.report, state.scanSessionId)
        // Launched through nextBestActionLauncher, so its result reaches that callback rather than
        // onActivityResult.
        nextBestActionLauncher.launch(launchIntent)
    }

    private fun registerScanMenuListener() {
        // Tied to this activity's lifecycle; a bundle without a ScanMenuResult is ignored,
        // otherwise the result is forwarded as OnScanMenuResult.
        supportFragmentManager.setFragmentResultListener("ScanMenuRequest", this) { _, bundle ->
            bundle.getParcelable<ScanMenuResult>("ScanMenuResult")?.let { result ->
                actionStream.accept(MainUIAction.OnScanMenuResult(result))
            }
        }
    }

    private fun showScanMenuBottomSheet() {
        // Deferred while below STARTED; the singleton state itself is stored for replay in
        // onResume.
        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            pendingState = MainUIState.ShowScanMenuBottomSheet
            return
        }
        ScanMenuBottomSheet.newInstance().show(supportFragmentManager, "ScanMenuBottomSheet")
    }

    private fun showReceiptUploadSuccess() {
        // Nothing is shown once the activity is finishing.
        if (isFinishing) {
            return
        }
        val sheet = BottomSheetFragment.newInstance(
            BottomSheetFragment.DialogContent(
                title = getString(R.string.digital_receipt_success_title),
                message = getString(R.string.digital_receipt_success_desc),
                imageResId = R.drawable.digital_receipts_confirmation
            )
        )
        // Shown as a bottom sheet tagged "ReceiptUploadSuccess" with the receipt success title,
        // description and image.
        sheet.show(supportFragmentManager, "ReceiptUploadSuccess")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request codes pick the handler: 1001 confirmation, 1002 and 1003 scan session, 1005
        // offer details, 1006 receipt upload; other codes are ignored.
        when (requestCode) {
            REQUEST_CODE_SCAN_CONFIRMATION ->
                handleScanActivityResult(resultCode, data)
            REQUEST_CODE_SCAN_RESULT ->
                handleScanSessionResult(resultCode, data)
            REQUEST_CODE_SCAN -> handleScanSessionResult(resultCode, data)
            REQUEST_CODE_OFFER_DETAILS -> handleOfferDetailsResult(data)
            REQUEST_CODE_RECEIPT_UPLOAD -> handleReceiptUploadResult(resultCode)
        }
    }

    private fun handleScanActivityResult(resultCode: Int, data: Intent?) {
        // Result code 1 carries scan results and reuses the scan session handler, 2 reports a
        // successful scan, and any other code does nothing.
        when (resultCode) {
            RESULT_CODE_SCAN_RESULTS -> handleScanSessionResult(resultCode, data)
            RESULT_CODE_SUCCESSFUL_SCAN ->
                actionStream.accept(MainUIAction.SuccessfulScan)
        }
    }

    private fun handleReceiptUploadResult(resultCode: Int) {
        if (resultCode == RESULT_CODE_RECEIPT_UPLOAD_SUCCESS) {
            actionStream.accept(MainUIAction.OnReceiptUploadSuccess)
        }
    }

    /**
     * No data means no action; otherwise the result is read under "offer_details_result" and
     * forwarded only if present.
     */
    private fun handleOfferDetailsResult(data: Intent?) {
        if (data == null) return
        val result = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            data.getParcelableExtra(
                "offer_details_result",
                OfferDetailsActivityResult::class.java
            )
        } else @Suppress("DEPRECATION") {
            data.getParcelableExtra<OfferDetailsActivityResult>("offer_details_result")
        }
        if (result != null) {
            actionStream.accept(MainUIAction.ReturnedFromOfferDetailsActivity(result))
        }
    }

    private fun handleScanSessionResult(resultCode: Int, data: Intent?) {
        // Result code 3 reports an upload success, 1 carries scan results, and other codes are
        // ignored.
        when (resultCode) {
            RESULT_CODE_RECEIPT_UPLOAD_SUCCESS -> actionStream.accept(MainUIAction.OnReceiptUploadSuccess)
            RESULT_CODE_SCAN_RESULTS -> {

                // With the DEFAULT option the returned results are forwarded unchanged.
                if (appSettingsProvider.getSettingForFeatureFlag<ScanConfirmationErrorOption>(FeatureFlag.ScanConfirmationError) == ScanConfirmationErrorOption.DEFAULT) {

                    val intentResults = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        data?.getParcelableExtra("scanSessionResults", ScanSessionResults::class.java)
                    } else @Suppress("DEPRECATION") {
                        data?.getParcelableExtra<ScanSessionResults>("scanSessionResults")
                    }
                    if (intentResults != null) {
                        actionStream.accept(MainUIAction.ScanResultsObtained(intentResults))
                    }
                    return
                }
                val intentResults = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    data?.getParcelableExtra("scanSessionResults", ScanSessionResults::class.java)
                } else @Suppress("DEPRECATION") {
                    data?.getParcelableExtra<ScanSessionResults>("scanSessionResults")
                }
                // Missing results produce no action.
                if (intentResults != null) {
                    // Apply the configured receipt confirmation status to the returned report
                    val receiptConfirmationStatus = appSettingsProvider.getSettingForFeatureFlag<ScanConfirmationErrorOption>(FeatureFlag.ScanConfirmationError).receiptConfirmationStatus
                    // For example, when the option's status is non-null, the forwarded results
                    // keep everything but their earnings report, whose confirmationStatus is
                    // replaced by that status.
                    val updatedResults = intentResults.copy(earningsReport = receiptConfirmationStatus?.let {
                        intentResults.earningsReport?.copy(
                            confirmationStatus = it
                        )
                    })

                    actionStream.accept(MainUIAction.ScanResultsObtained(updatedResults))
                }
            }
        }
    }

    /**
     * Inner so getItem can store the created fragments on the activity; with
     * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page reaches RESUMED.
     */
    inner class MainPagerAdapter(
        fm: FragmentManager,
        private val args: MainUINavigator.MainUIArguments?
    ) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        override fun getCount(): Int = 2

        override fun getItem(position: Int): Fragment =
                when (position) {
                    // Each argument is passed nullable, so a restored activity with null args
                    // hands the fragments nulls.
                    0 -> FeaturedFragment.newInstance(args?.destinationUri, args?.feedItem, args?.isFromRegistration, args?.shouldNavigateToMonthlyChallengesDetail)
                            .also { featuredFragment = it }
                    1 -> ProductsFragment.newInstance(args?.destinationUri).also { productsFragment = it }
                    else -> throw IllegalStateException("Only the home and products fragments supported")
                }
    }

    /**
     * Request codes are sent with startActivityForResult and matched in onActivityResult; result
     * codes are values the launched screens return.
     */
    companion object {
        private const val FEATURED_FRAGMENT_TAG_KEY = "featuredFragmentTagKey"

        private const val REQUEST_CODE_SCAN_CONFIRMATION = 1001
        private const val REQUEST_CODE_SCAN_RESULT = 1002
        private const val REQUEST_CODE_SCAN = 1003
        private const val REQUEST_CODE_OFFER_DETAILS = 1005
        private const val REQUEST_CODE_RECEIPT_UPLOAD = 1006

        private const val RESULT_CODE_SCAN_RESULTS = 1
        private const val RESULT_CODE_SUCCESSFUL_SCAN = 2
        private const val RESULT_CODE_RECEIPT_UPLOAD_SUCCESS = 3
    }
}
