/*
 * A bottom sheet fragment that tells the user which school they already coordinate and offers a
 * button to visit the coordinator dashboard. newInstance puts the school name into the arguments
 * bundle, and a lazy property reads it back on first use in onViewCreated. Tapping the button logs
 * the tap, publishes a VisitCoordinatorDashboardClicked result under
 * ALREADY_COORDINATOR_REQUEST_KEY through the fragment result API, and then dismisses the sheet.
 */
package com.tornedex.btfe.home.ui.fragment

import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import com.tornedex.btfe.home.databinding.AlreadyCoordinatorDialogBinding
import com.tornedex.btfe.ui.common.BaseBindingBottomSheetFragment
import timber.log.Timber

class AlreadyCoordinatorDialogFragment :
  BaseBindingBottomSheetFragment<AlreadyCoordinatorDialogBinding>() {

  /**
   * Reads the arguments once, on first access. It picks the typed getParcelable on API 33 and
   * later and the deprecated overload below that.
   */
  private val argumentsLazy: AlreadyCoordinatorDialogArguments by lazy {
    val dialogArgs = arguments?.let { bundle ->
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        bundle.getParcelable(
          ALREADY_COORDINATOR_ARGUMENTS_KEY,
          AlreadyCoordinatorDialogArguments::class.java
        )
      } else {
        @Suppress("DEPRECATION")
        bundle.getParcelable<AlreadyCoordinatorDialogArguments>(ALREADY_COORDINATOR_ARGUMENTS_KEY)
      }
    }
    // Throws IllegalStateException if the arguments or the key are missing, for example when the
    // fragment was created without newInstance.
    checkNotNull(dialogArgs) {
      "Missing arguments. Did you use AlreadyCoordinatorDialogFragment.newInstance?"
    }
  }

  private val coordinatorArguments: AlreadyCoordinatorDialogArguments
    get() = argumentsLazy

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    // Supplies the custom dialog that starts expanded and closes on back press.
    return AlreadyCoordinatorBottomSheetDialog(requireContext(), theme)
  }

  override fun onDestroyView() {
    super.onDestroyView()
    dialog?.setOnKeyListener(null)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // The school name is shown as passed in, with no formatting.
    viewBinding.school.text = coordinatorArguments.coordinatorSchoolName
    viewBinding.visitDashboard.setOnClickListener(::onVisitDashboardClicked)
  }

  private fun onVisitDashboardClicked(view: View) {
    Timber.d("Visit Coordinator Dashboard Clicked")
    sendResult(AlreadyCoordinatorDialogResult.VisitCoordinatorDashboardClicked)
  }

  /**
   * Sets the result bundle, keyed by ALREADY_COORDINATOR_RESULT_KEY, before dismissing. The
   * parent's listener for the request key receives it.
   */
  fun sendResult(result: AlreadyCoordinatorDialogResult) {
    setFragmentResult(ALREADY_COORDINATOR_REQUEST_KEY, bundleOf(ALREADY_COORDINATOR_RESULT_KEY to result))
    dismiss()
  }

  override fun onBindView(
    inflater: LayoutInflater,
    container: ViewGroup?
  ): AlreadyCoordinatorDialogBinding {
    // Uses the fragment's layoutInflater instead of the inflater parameter and does not attach the
    // view to the container.
    return AlreadyCoordinatorDialogBinding.inflate(layoutInflater, container, false)
  }

  companion object {
    const val ALREADY_COORDINATOR_ARGUMENTS_KEY = "already_coordinator_arguments"
    const val ALREADY_COORDINATOR_REQUEST_KEY = "AlreadyCoordinatorRequest"
    const val ALREADY_COORDINATOR_RESULT_KEY = "AlreadyCoordinatorResult"

    /**
     * The factory that fills the bundle the lazy reader expects.
     */
    fun newInstance(coordinatorSchoolName: String): AlreadyCoordinatorDialogFragment {
      return AlreadyCoordinatorDialogFragment().apply {
        arguments = bundleOf(
          ALREADY_COORDINATOR_ARGUMENTS_KEY to AlreadyCoordinatorDialogArguments(coordinatorSchoolName)
        )
      }
    }
  }
}
