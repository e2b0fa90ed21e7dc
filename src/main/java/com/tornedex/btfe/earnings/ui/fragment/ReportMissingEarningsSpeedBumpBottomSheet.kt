/*
 * Bottom sheet that prompts about reporting missing earnings for one receipt of a connected
 * account. Its Parcelable arguments, written by newInstance, carry the account name, receipt id,
 * analytics ids and retailer. On view creation the sheet sends OnViewCreated, and the report
 * button sends ReportMissingEarningsTouched through actionStream. On LoadingFullReceipt the button
 * is swapped for a spinner. On FullReceiptLoaded the sheet posts a
 * ReportMissingEarningsSpeedBumpResult under a fixed request key and dismisses itself, while the
 * legal text offers tappable links to the privacy and terms URLs.
 */
package com.tornedex.btfe.earnings.ui.fragment

import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import com.tornedex.btfe.earnings.R
import com.tornedex.btfe.earnings.databinding.ReportMissingEarningsSpeedBumpBottomSheetBinding
import com.tornedex.btfe.earnings.di.ReportMissedEarningsComponent
import com.tornedex.btfe.earnings.processor.ReportMissedEarningsSpeedBumpAction
import com.tornedex.btfe.earnings.processor.ReportMissedEarningsSpeedBumpProcessor
import com.tornedex.btfe.earnings.processor.ReportMissedEarningsSpeedBumpState
import com.tornedex.btfe.earnings.ui.base.InjectedBottomSheetFragment
import com.tornedex.btfe.extensions.applyClickSpan
import com.tornedex.btfe.extensions.requirecontext.openUrl
import com.tornedex.btfe.models.Retailer
import com.tornedex.btfe.models.Retailer2
import com.tornedex.btfe.service.analytics.ReportMissingEarningsAnalyticsIds
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.progressindicator.CircularProgressIndicatorSpec
import com.google.android.material.progressindicator.IndeterminateDrawable

class ReportMissingEarningsSpeedBumpBottomSheet :
        InjectedBottomSheetFragment<
                ReportMissedEarningsSpeedBumpState,
                ReportMissedEarningsSpeedBumpAction,
                ReportMissedEarningsSpeedBumpProcessor,
                ReportMissingEarningsSpeedBumpBottomSheetBinding>() {

    /**
     * Hands this sheet to the component so its dependencies get injected.
     */
    override fun resolveBottomSheetDependencies(fc: ReportMissedEarningsComponent) {
        fc.inject(this@ReportMissingEarningsSpeedBumpBottomSheet)
    }

    /**
     * Lazy, so the bundle is parsed once, on first access. Access throws IllegalStateException if
     * the arguments are missing or lack this key, which must match the key newInstance writes.
     */
    val speedBumpArguments: ReportMissingEarningsSpeedBumpArguments by lazy {
        checkNotNull(
                arguments?.let {
                    // API 33 added the typed getParcelable(key, Class) overload; earlier releases
                    // only have the untyped one.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        it.getParcelable(
                                "ReportMissingEarningsSpeedBumpBottomSheet.arguments",
                                ReportMissingEarningsSpeedBumpArguments::class.java
                        )
                    } else {
                        it.getParcelable<ReportMissingEarningsSpeedBumpArguments>(
                                "ReportMissingEarningsSpeedBumpBottomSheet.arguments"
                        )
                    }
                }
        ) { "Missing arguments. Did you use ReportMissingEarningsSpeedBumpBottomSheet.getInstance?" }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // DialogFragment.setStyle only takes effect before the dialog is created, which is why it
        // is called in onCreate; onCreateDialog then passes the resulting theme on.
        setStyle(
                STYLE_NORMAL,
                com.tornedex.btfe.R.style.AppTheme_ActivityDialog_TransparentWindow
        )
    }

    /**
     * Opens fully expanded and skips the collapsed state, so dragging down dismisses the sheet
     * instead of stopping at peek height; dismissWithAnimation makes dismiss() slide the sheet
     * away.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
            BottomSheetDialog(requireContext(), theme).apply {
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
                behavior.skipCollapsed = true
                dismissWithAnimation = true
            }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Fills the account name into the prompt's format string.
        viewBinding.prompt.text =
                getString(
                        R.string.report_missing_earnings_prompt,
                        speedBumpArguments.connectedAccountName
                )

        viewBinding.reportMissingEarningsButton.setOnClickListener(::onReportClicked)

        // Two click spans share the interaction-blue color: one for the privacy-policy text, which
        // opens the privacy URL, and one for the terms-of-use text, which opens the terms URL.
        val legalMessage = SpannableString(getString(R.string.report_missing_earnings_legal_prompt))
        legalMessage.applyClickSpan(
                requireContext(),
                getString(R.string.report_missing_earnings_privacy_policy),
                requireContext().getColor(com.tornedex.btfe.R.color.text_interaction_blue),
                clickAction = {
                    openUrl(resources.getString(com.tornedex.btfe.R.string.common_privacy_url))
                }
        )
        legalMessage.applyClickSpan(
                requireContext(),
                getString(R.string.report_missing_earnings_terms_of_use),
                requireContext().getColor(com.tornedex.btfe.R.color.text_interaction_blue),
                clickAction = {
                    openUrl(resources.getString(com.tornedex.btfe.R.string.common_terms_url))
                }
        )
        // LinkMovementMethod routes taps on the text to its clickable spans; setting the text as
        // SPANNABLE keeps those spans.
        viewBinding.legalText.movementMethod = LinkMovementMethod.getInstance()
        viewBinding.legalText.setText(legalMessage, TextView.BufferType.SPANNABLE)

        // The Retailer from the arguments is rebuilt as a Retailer2 from its id, name, logoUrl and
        // activeBonusOfferCount before going into the action.
        actionStream.accept(
                ReportMissedEarningsSpeedBumpAction.OnViewCreated(
                        speedBumpArguments.connectedAccountName,
                        speedBumpArguments.retailer.let { Retailer2(it.id, it.name, it.logoUrl, it.activeBonusOfferCount) }
                )
        )
    }

    override fun onBindView(
            inflater: LayoutInflater,
            container: ViewGroup?
    ): ReportMissingEarningsSpeedBumpBottomSheetBinding =
            ReportMissingEarningsSpeedBumpBottomSheetBinding.inflate(
                    layoutInflater,
                    container,
                    false
            )

    /**
     * LoadingFullReceipt shows the spinner; FullReceiptLoaded hands back the result and closes the
     * sheet.
     */
    override fun handleStateChanges(state: ReportMissedEarningsSpeedBumpState) {
        when (state) {
            ReportMissedEarningsSpeedBumpState.LoadingFullReceipt -> showLoading()
            is ReportMissedEarningsSpeedBumpState.FullReceiptLoaded -> returnResult(state)
        }
    }

    /**
     * Passed as a function reference to the button's click listener, which is why it takes a View
     * it does not use.
     */
    private fun onReportClicked(view: View) {
        actionStream.accept(
                ReportMissedEarningsSpeedBumpAction.ReportMissingEarningsTouched(
                        speedBumpArguments.connectedAccountName,
                        speedBumpArguments.receiptId
                )
        )
    }

    /**
     * Builds an indeterminate circular drawable with an azure track and a white indicator for the
     * loading button. The report button becomes INVISIBLE rather than GONE, so its space stays
     * reserved and the layout does not shift.
     */
    fun showLoading() {
        val context = requireContext()
        val spec = CircularProgressIndicatorSpec(context, null)
        val drawable =
                IndeterminateDrawable.createCircularDrawable(
                        context,
                        spec
                )

        spec.trackColor = requireContext().getColor(com.tornedex.btfe.R.color.azure)
        spec.indicatorColors =
                intArrayOf(requireContext().getColor(com.tornedex.btfe.R.color.always_white))
        viewBinding.loadingButton.icon = drawable
        viewBinding.loadingButton.visibility = View.VISIBLE
        viewBinding.reportMissingEarningsButton.visibility = View.INVISIBLE
    }

    /**
     * setFragmentResult posts to the parent fragment manager; a listener there must register the
     * same request key and read the result key. The report comes from the state, and
     * missedEarningsIds comes from the arguments.
     */
    fun returnResult(state: ReportMissedEarningsSpeedBumpState.FullReceiptLoaded) {
        setFragmentResult(
                "ReportMissingEarningsSpeedBumpBottomSheet.request",
                bundleOf(
                        "ReportMissingEarningsSpeedBumpBottomSheet.result" to
                                ReportMissingEarningsSpeedBumpResult(
                                        report = state.report,
                                        missedEarningsIds = speedBumpArguments.missedEarningsIds
                                )
                )
        )
        dismiss()
    }

    /**
     * Hand-written Parcelable: writeToParcel and CREATOR must agree on field order, which is two
     * strings followed by two parcelables.
     */
    class ReportMissingEarningsSpeedBumpArguments(
            val connectedAccountName: String,
            val receiptId: String,
            val missedEarningsIds: ReportMissingEarningsAnalyticsIds,
            val retailer: Retailer
    ) : Parcelable {
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(connectedAccountName)
            out.writeString(receiptId)
            out.writeParcelable(missedEarningsIds, flags)
            out.writeParcelable(retailer, flags)
        }

        override fun describeContents(): Int = 0

        /**
         * Value equality over all four fields, consistent with hashCode.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ReportMissingEarningsSpeedBumpArguments) return false

            if (connectedAccountName != other.connectedAccountName) return false
            if (receiptId != other.receiptId) return false
            if (missedEarningsIds != other.missedEarningsIds) return false
            if (retailer != other.retailer) return false

            return true
        }

        /**
         * Combines the four field hashes in constructor order with the usual 31 multiplier.
         */
        override fun hashCode(): Int {
            var result = connectedAccountName.hashCode()
            result = 31 * result + receiptId.hashCode()
            result = 31 * result + missedEarningsIds.hashCode()
            result = 31 * result + retailer.hashCode()
            return result
        }

        override fun toString(): String =
                "ReportMissingEarningsSpeedBumpArguments(" +
                        "connectedAccountName=$connectedAccountName, " +
                        "receiptId=$receiptId, " +
                        "missedEarningsIds=$missedEarningsIds, " +
                        "retailer=$retailer)"

        companion object {
            @JvmField
            val CREATOR =
                    object : Parcelable.Creator<ReportMissingEarningsSpeedBumpArguments> {
                        // Reads back in exactly the order writeToParcel wrote. Each !! throws
                        // NullPointerException if a field came back null, and nested parcelables
                        // are loaded with this class's loader.
                        override fun createFromParcel(parcel: Parcel): ReportMissingEarningsSpeedBumpArguments {
                            return ReportMissingEarningsSpeedBumpArguments(
                                    connectedAccountName = parcel.readString()!!,
                                    receiptId = parcel.readString()!!,
                                    missedEarningsIds =
                                            parcel.readParcelable<ReportMissingEarningsAnalyticsIds>(
                                                    ReportMissingEarningsSpeedBumpArguments::class.java.classLoader
                                            )!!,
                                    retailer =
                                            parcel.readParcelable<Retailer>(
                                                    ReportMissingEarningsSpeedBumpArguments::class.java.classLoader
                                            )!!
                            )
                        }

                        override fun newArray(
                                size: Int
                        ): Array<ReportMissingEarningsSpeedBumpArguments?> = arrayOfNulls(size)
                    }
        }
    }

    companion object {
        /**
         * Wraps the four values in the Parcelable arguments under the key that speedBumpArguments
         * reads back.
         */
        fun newInstance(
                connectedAccountName: String,
                receiptId: String,
                missedEarningsIds: ReportMissingEarningsAnalyticsIds,
                retailer: Retailer
        ) =
                ReportMissingEarningsSpeedBumpBottomSheet().apply {
                    arguments =
                            bundleOf(
                                    "ReportMissingEarningsSpeedBumpBottomSheet.arguments" to
                                            ReportMissingEarningsSpeedBumpArguments(
                                                    connectedAccountName = connectedAccountName,
                                                    receiptId = receiptId,
                                                    missedEarningsIds = missedEarningsIds,
                                                    retailer = retailer
                                            )
                            )
                }
    }
}
