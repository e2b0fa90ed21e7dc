/*
 * Shows the schools linked to the account and lets the user add, open or swipe-delete them. Taps,
 * swipes and lifecycle events become ManageSchoolsAction values pushed into actionStream.
 * Resulting ManageSchoolsState values come back through handleStateChanges, which sends each one
 * to a single UI handler: list updates, row resets, dialogs or navigation. Dialogs receive the
 * processor and the actions to fire on confirm or cancel. Delete actions carry a snapshot of the
 * adapter's current list taken when the dialog or click is created.
 */
package com.tornedex.btfe.account.ui.fragment

import android.app.Activity
import android.graphics.Canvas
import android.os.Build
import android.os.Bundle
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.tornedex.btfe.R as BtfeR
import com.tornedex.btfe.account.R
import com.tornedex.btfe.account.databinding.FragmentManageSchoolsBinding
import com.tornedex.btfe.account.databinding.ManageSchoolsSchoolBinding
import com.tornedex.btfe.account.di.AccountFragmentComponent
import com.tornedex.btfe.account.processor.ManageSchoolsAction
import com.tornedex.btfe.account.processor.ManageSchoolsProcessor
import com.tornedex.btfe.account.processor.ManageSchoolsState
import com.tornedex.btfe.account.ui.activity.ToolbarHost
import com.tornedex.btfe.account.ui.adapter.SchoolsAdapter
import com.tornedex.btfe.account.ui.adapter.SchoolsViewHolder
import com.tornedex.btfe.account.ui.adapter.ManageSchoolsItem
import com.tornedex.btfe.account.ui.adapter.decoration.PairDividerDecoration
import com.tornedex.btfe.account.ui.base.BaseFragment
import com.tornedex.btfe.account.ui.view.BtfeToolbar
import com.tornedex.btfe.extensions.applyClickSpan
import com.tornedex.btfe.extensions.throttleClicks
import com.tornedex.btfe.extensions.requirecontext.dismissAllDialogs
import com.tornedex.btfe.extensions.requirecontext.openUrl
import com.tornedex.btfe.extensions.requirecontext.setLightStatusBar
import com.tornedex.btfe.extensions.requirecontext.showConfirmationDialog
import com.tornedex.btfe.extensions.requirecontext.showEmailDialog
import com.tornedex.btfe.extensions.requirecontext.dpToPx
import com.tornedex.btfe.models.SubmissionError
import com.tornedex.btfe.navigation.intent.ChangeSchoolNavigator
import com.tornedex.btfe.ui.common.submitItems
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.kotlin.addTo
import kotlin.math.abs

/**
 * This screen allows users to manage the schools that have been associated with their
 * user account. It also links to information about the schools in need program.
 */
class ManageSchoolsFragment : BaseFragment<ManageSchoolsState, ManageSchoolsAction, ManageSchoolsProcessor, FragmentManageSchoolsBinding>() {

    companion object {
        /**
         * Creates a new instance of the fragment
         */
        fun newInstance(): ManageSchoolsFragment {
            return ManageSchoolsFragment()
        }
    }

    /**
     * A pending state for the next onResume; it is sent once with OnResumed and then cleared, so a
     * value set here is never delivered twice.
     */
    var resumeState: ManageSchoolsState? = null

    /**
     * Kept so the previous helper can be detached before attachSwipeToDelete builds a new one.
     */
    private var swipeTouchHelper: ItemTouchHelper? = null

    /**
     * Created with the fragment rather than the view, so it outlives the view; onDestroyView
     * unhooks it from the RecyclerView.
     */
    private val schoolsAdapter = SchoolsAdapter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.setLightStatusBar(false)
        (activity as? ToolbarHost)?.let { toolbarHost ->
            toolbarHost.setToolbarTitle(BtfeToolbar.Title.SingleTitle(getString(R.string.manage_schools_title)))
            toolbarHost.setToolbarColor(requireContext().getColor(R.color.account_toolbar_color))
            toolbarHost.setTitleColor(requireContext().getColor(R.color.account_manage_school_title_color))
            toolbarHost.setNavigationIcon(R.drawable.account_ic_back)
            toolbarHost.setCurveVisible(true)
        }
        // Both click streams are merged before throttling, so rapid taps on the add row and a
        // school row are throttled as one stream. SavedSchoolClick copies the adapter's list at
        // the moment of the click.
        Observable.mergeArray<ManageSchoolsAction>(
            schoolsAdapter.addSchoolClicks.map(AddSchoolClickMapper),
            schoolsAdapter.schoolClicks.map {
                ManageSchoolsAction.SavedSchoolClick(
                    currentList = schoolsAdapter.currentList,
                    currentSchoolClicked = it.isCurrentSchool,
                    school = it.school
                )
            }
        ).throttleClicks().subscribe(actionStream).addTo(subscriptions)

        // Setup RecyclerView
        viewBinding.manageSchoolsRecyclerView.adapter = schoolsAdapter

        viewBinding.manageSchoolsRecyclerView.itemAnimator = AccountItemAnimator()
        setupLearnAboutSchoolsLink()
        addDividers()
        attachSwipeToDelete()

        // Sent last, after the adapter, link, dividers and swipe helper exist, so any state it
        // produces finds the view ready.
        actionStream.accept(ManageSchoolsAction.OnViewCreated)
    }

    /**
     * Sends the pending resume state with the resumed action and then clears it
     */
    override fun onResume() {
        super.onResume()
        // Sent on every resume, with a null resumeState when nothing was set.
        actionStream.accept(ManageSchoolsAction.OnResumed(resumeState))
        resumeState = null
    }

    override fun resolveDependencies(fc: AccountFragmentComponent) {
        fc.inject(this)
    }

    override fun onBindView(inflater: LayoutInflater, container: ViewGroup?): FragmentManageSchoolsBinding =
        FragmentManageSchoolsBinding.inflate(inflater, container, false)

    override fun handleStateChanges(state: ManageSchoolsState) {
        when (state) {
            is ManageSchoolsState.UpdateAdapterList -> updateAdapterList(state)
            is ManageSchoolsState.ResetRow -> onResetRow(state)
            ManageSchoolsState.NavigateToSchoolsInNeedFaq -> navigateToSchoolsInNeedFaq()
            is ManageSchoolsState.NavigateToAddSchool -> navigateToAddSchool()
            ManageSchoolsState.PopStack -> popBackStack()
            is ManageSchoolsState.OnError -> showError(state)
            is ManageSchoolsState.NavigatedToWebBrowser -> openWebBrowser(state)
            ManageSchoolsState.NavigateToAccountScreen -> navigateToAccount()
            is ManageSchoolsState.ShowDeleteConfirmationDialog -> showDeleteConfirmationDialog(state)
            ManageSchoolsState.DismissDialog -> dismissDialog()
            is ManageSchoolsState.ScheduledEmailsError -> showScheduledEmailsError(state)
        }
    }

    fun navigateToAccount() {
        // Pops back only when a fragment with this tag is on the stack; otherwise the call does
        // nothing.
        val hasBackStackEntry = navigationManager.hasFragmentWithTag("CoordinatorAccountFragment")
        if (hasBackStackEntry) {
            navigationManager.popBackStackByTag("CoordinatorAccountFragment")
        }
    }

    fun openWebBrowser(state: ManageSchoolsState.NavigatedToWebBrowser) {
        openUrl(state.webUrl)
        // Any open dialog is closed after the browser is launched.
        dismissDialog()
    }

    fun popBackStack() {
        navigationManager.navigateBack()
    }

    fun onResetRow(state: ManageSchoolsState.ResetRow) {
        // Building a fresh swipe helper discards the old helper's record of the swiped row, and
        // the adapter then refreshes that position so the row is drawn at rest again, for example
        // after a delete is cancelled.
        attachSwipeToDelete()
        schoolsAdapter.refreshItem(state.position)
    }

    fun addDividers() {
        val dividerDrawable = ContextCompat.getDrawable(requireContext(), BtfeR.drawable.divider_drawable_thin)
        val leftPadDrawable = ContextCompat.getDrawable(requireContext(), BtfeR.drawable.divider_drawable_left_pad_thin)

        // If either drawable fails to load, the list is shown without dividers.
        if (dividerDrawable != null && leftPadDrawable != null) {
            viewBinding.manageSchoolsRecyclerView.addItemDecoration(
                PairDividerDecoration(dividerDrawable, leftPadDrawable)
            )
        }
    }

    fun setupLearnAboutSchoolsLink() {
        val spannableText = SpannableString(getString(R.string.manage_schools_learn_about_schools))
        // Only the "schools in need" substring becomes clickable; tapping it sends
        // SchoolsInNeedClick instead of opening a URL directly.
        spannableText.applyClickSpan(
            context = requireContext(),
            source = getString(R.string.manage_schools_learn_about_schools_in_need),
            color = requireContext().getColor(BtfeR.color.text_interaction_blue)
        ) {
            actionStream.accept(ManageSchoolsAction.SchoolsInNeedClick)
        }

        // LinkMovementMethod is required for the click span to receive touch events; without it
        // the text is coloured but taps do nothing.
        viewBinding.manageSchoolsLearnAboutTextView.movementMethod = LinkMovementMethod.getInstance()
        viewBinding.manageSchoolsLearnAboutTextView.setText(
            spannableText, TextView.BufferType.SPANNABLE
        )
    }

    fun navigateToSchoolsInNeedFaq() {
        openUrl(getString(R.string.manage_schools_school_in_need_faq_url))
    }

    fun navigateToAddSchool() {
        startActivity(
            ChangeSchoolNavigator.createChangeSchoolIntent(),
        )
        // The check is strictly greater than TIRAMISU (API 33), so API 34 and above use
        // overrideActivityTransition, and 33 and below fall back to the deprecated
        // overridePendingTransition.
        @Suppress("DEPRECATION")
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
            activity?.overrideActivityTransition(
                Activity.OVERRIDE_TRANSITION_OPEN,
                BtfeR.anim.slide_in_from_bottom,
                BtfeR.anim.do_nothing
            )
        } else {
            activity?.overridePendingTransition(
                BtfeR.anim.slide_in_from_bottom,
                BtfeR.anim.do_nothing
            )
        }
    }

    fun updateAdapterList(state: ManageSchoolsState.UpdateAdapterList) {
        schoolsAdapter.submitItems(state.newAdapterList)
    }

    fun showError(state: ManageSchoolsState.OnError) {
        // With no retry action there is a single OK button, and dismissing sends DialogDismissed.
        // With a retry action the buttons become Try again and Cancel, and no dismiss action is
        // set.
        var primaryTextRes = R.string.ok_button
        var secondaryTextRes: Int? = null
        var dismissed: ManageSchoolsAction.DialogDismissed? = ManageSchoolsAction.DialogDismissed

        if (state.retryAction != null) {
            primaryTextRes = R.string.try_again
            dismissed = null
            secondaryTextRes = R.string.cancel_button
        }

        showConfirmationDialog(
            processor = processor,
            action = state.retryAction,
            binding = state.binding,
            okRes = primaryTextRes,
            cancelRes = secondaryTextRes,
            dismissAction = dismissed
        )
    }

    fun showDeleteConfirmationDialog(state: ManageSchoolsState.ShowDeleteConfirmationDialog) {
        // Only coordinators get a body message; for everyone else the null becomes an empty
        // string, so the dialog shows just the title with the school name.
        val bodyString = when(state.isUserCoordinator) {
            true -> getString(R.string.manage_schools_delete_message_coordinator)
            else -> null
        }.orEmpty()

        showConfirmationDialog(
            processor = processor,
            action = ManageSchoolsAction.DeleteConfirmationClick(
                schoolsAdapter.currentList,
                state.isUserCoordinator,
                state.school
            ),
            binding = SubmissionError.CustomError(
                title = getString(R.string.manage_schools_delete_message, state.school.name),
                message = bodyString
            ),
            okRes = R.string.delete,
            cancelRes = R.string.cancel_button,
            cancelAction = ManageSchoolsAction.DeleteConfirmationCancel(
                school = state.school,
                currentList = schoolsAdapter.currentList
            ),
            cancelTextColor = BtfeR.color.text_dark_secondary_2,
        )
    }

    /**
     * Confirming sends CheckScheduledEmails. Cancelling restores the row using the list carried in
     * the state, not the adapter's current list.
     */
    fun showScheduledEmailsError(state: ManageSchoolsState.ScheduledEmailsError) {
        showEmailDialog(
            processor = processor,
            action = ManageSchoolsAction.CheckScheduledEmails,
            binding = SubmissionError.CustomError(
                title = getString(R.string.coordinator_account_unread_emails_error_title),
                message = getString(R.string.coordinator_account_unread_emails_error_message)
            ),
            okRes = R.string.coordinator_account_review_emails_button,
            cancelRes = R.string.cancel_button,
            cancelAction = ManageSchoolsAction.DeleteConfirmationCancel(
                school = state.school,
                currentList = state.currentList
            ),
            cancelTextColor = BtfeR.color.text_dark_secondary_2,
        )
    }

    @Suppress("MagicNumber")
    private fun attachSwipeToDelete() {
        // Detaching first keeps two helpers from handling swipes on the same RecyclerView at once.
        swipeTouchHelper?.attachToRecyclerView(null)

        swipeTouchHelper = ItemTouchHelper(object: ItemTouchHelper.Callback() {

            // No drag directions are allowed, and swiping toward START is allowed only for
            // swipeable rows; any other row returns 0, so it cannot be moved at all.
            override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
                var deleteFlag = 0

                if (isSwipeable(viewHolder)) {
                    deleteFlag = makeMovementFlags(0, ItemTouchHelper.START)
                }

                return deleteFlag
            }

            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                // The position and swipeability are checked again because the row may have been
                // rebound or removed during the swipe; NO_POSITION is negative.
                if (direction == ItemTouchHelper.START &&
                    viewHolder.bindingAdapterPosition >= 0 &&
                    isSwipeable(viewHolder)
                ) {
                    val schoolItem = schoolsAdapter.getItem(viewHolder.bindingAdapterPosition)
                    // Nothing is removed from the adapter here. The row stays in place until a
                    // later state updates the list or resets the row.
                    if (schoolItem is ManageSchoolsItem.SchoolItem) {
                        actionStream.accept(
                            ManageSchoolsAction.SchoolRowSwiped(
                                isUserCoordinator = schoolItem.isUserCoordinator,
                                schoolToDelete = schoolItem.school
                            )
                        )
                    }
                }
            }

            override fun onMove(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder,
                target: RecyclerView.ViewHolder
            ): Boolean {
                // Always false; drag is never enabled in getMovementFlags, so no reordering
                // happens.
                return false
            }

            override fun onChildDraw(
                c: Canvas,
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder,
                dX: Float,
                dY: Float,
                actionState: Int,
                isCurrentlyActive: Boolean
            ) {
                // super is not called, so the default translation of the whole item is skipped.
                // Only schoolRoot slides, while the delete label fades in behind it. For example,
                // dX of -25dp gives alpha 0.5, and -100dp is capped at 1. Rows that are not
                // swipeable are left untouched.
                if (isSwipeable(viewHolder)) {
                    val schoolViewHolder = viewHolder as SchoolsViewHolder.SchoolItemViewHolder
                    val context = requireContext()
                    // Fade in the delete label over the first 50dp of the swipe
                    val swipeAlpha = abs(dX / context.dpToPx(50)).coerceAtMost(1f)
                    (schoolViewHolder.binding as ManageSchoolsSchoolBinding).schoolDeleteText.alpha = swipeAlpha
                    (schoolViewHolder.binding as ManageSchoolsSchoolBinding).schoolRoot.translationX = dX
                }
            }

            // Returns false for a row pending removal (negative position), for the current school
            // and for any item that is not a SchoolItem, such as the add-school row.
            fun isSwipeable(viewHolder: RecyclerView.ViewHolder): Boolean {
                if (viewHolder.bindingAdapterPosition < 0) {
                    return false
                } else {
                    val addItem = schoolsAdapter.getItem(viewHolder.bindingAdapterPosition)
                    return if (addItem is ManageSchoolsItem.SchoolItem) {
                        !addItem.isCurrentSchool
                    } else {
                        false
                    }
                }
            }
        })

        // Attaches the new helper to the list so its swipe handling takes effect.
        swipeTouchHelper?.attachToRecyclerView(viewBinding.manageSchoolsRecyclerView)
    }

    private fun dismissDialog() {
        dismissAllDialogs()
    }

    override fun onDestroyView() {
        // The adapter is cleared before the view goes away, because the adapter lives as long as
        // the fragment and the RecyclerView does not.
        viewBinding.manageSchoolsRecyclerView.adapter = null
        super.onDestroyView()
    }

    /**
     * Maps add school clicks to [ManageSchoolsAction.AddASchoolClick]
     */
    object AddSchoolClickMapper : Function<Unit, ManageSchoolsAction.AddASchoolClick> {
        /**
         * Each Unit click becomes the same AddASchoolClick singleton, so the mapper is declared as
         * an object instead of a lambda.
         */
        override fun apply(it: Unit): ManageSchoolsAction.AddASchoolClick =
            ManageSchoolsAction.AddASchoolClick
    }
}
