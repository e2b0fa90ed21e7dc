/*
 * A bottom sheet fragment that asks the user to add a referred school and sends the choice back
 * through the fragment result API. newInstance stores the school in the arguments bundle, and a
 * lazy property reads it back on first use. onViewCreated shows the school's name and wires the
 * button. A click sends an AddSchoolDialogResult under ADD_SCHOOL_REQUEST_KEY and then dismisses
 * the sheet.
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
import com.tornedex.btfe.home.R
import com.tornedex.btfe.home.databinding.AddSchoolDialogBinding
import com.tornedex.btfe.models.ResourceItem
import com.tornedex.btfe.ui.common.BaseBindingBottomSheetFragment

class AddSchoolDialogFragment :
  BaseBindingBottomSheetFragment<AddSchoolDialogBinding>() {

  /**
   * Reads the arguments once, on first access. It uses the typed getParcelable on API 33 and later
   * and the deprecated overload on older releases.
   */
  private val argumentsLazy: AddSchoolDialogArguments by lazy {
    val dialogArgs = arguments?.let { bundle ->
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        bundle.getParcelable(ADD_SCHOOL_ARGUMENTS_KEY, AddSchoolDialogArguments::class.java)
      } else {
        @Suppress("DEPRECATION")
        bundle.getParcelable<AddSchoolDialogArguments>(ADD_SCHOOL_ARGUMENTS_KEY)
      }
    }
    // Throws IllegalStateException when the bundle is absent or lacks the key, as happens when the
    // fragment is built with its bare constructor instead of newInstance.
    checkNotNull(dialogArgs) {
      "Missing arguments. Did you use AddSchoolDialogFragment.newInstance?"
    }
  }

  private val dialogArguments: AddSchoolDialogArguments
    get() = argumentsLazy

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    // Returns the custom dialog, so the sheet opens expanded and a back press dismisses it.
    return AddSchoolBottomSheetDialog(requireContext(), theme)
  }

  override fun onDestroyView() {
    super.onDestroyView()
    dialog?.setOnKeyListener(null)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // The string resource takes the school's name as its format argument.
    viewBinding.message.text =
      resources.getString(R.string.add_school_message, dialogArguments.referredSchool.name)
    viewBinding.addSchool.setOnClickListener(::onSubmitClicked)
  }

  private fun onSubmitClicked(view: View) {
    sendResult(AddSchoolDialogResult(dialogArguments.referredSchool))
  }

  /**
   * The listener registered for ADD_SCHOOL_REQUEST_KEY receives a bundle with the result under
   * ADD_SCHOOL_RESULT_KEY. The result is set before the sheet closes.
   */
  fun sendResult(result: AddSchoolDialogResult) {
    setFragmentResult(ADD_SCHOOL_REQUEST_KEY, bundleOf(ADD_SCHOOL_RESULT_KEY to result))
    dismiss()
  }

  override fun onBindView(
    inflater: LayoutInflater,
    container: ViewGroup?,
  ): AddSchoolDialogBinding {
    // Inflates with the fragment's own layoutInflater, not the inflater parameter, and does not
    // attach the view to the container.
    return AddSchoolDialogBinding.inflate(layoutInflater, container, false)
  }

  companion object {
    const val ADD_SCHOOL_ARGUMENTS_KEY = "add_school_arguments"
    const val ADD_SCHOOL_REQUEST_KEY = "AddSchoolRequest"
    const val ADD_SCHOOL_RESULT_KEY = "AddSchoolResult"

    /**
     * This is the only shown path that fills the arguments bundle, which the lazy reader needs.
     */
    fun newInstance(referredSchool: ResourceItem.School): AddSchoolDialogFragment {
      return AddSchoolDialogFragment().apply {
        arguments = bundleOf(
          ADD_SCHOOL_ARGUMENTS_KEY to AddSchoolDialogArguments(referredSchool)
        )
      }
    }
  }
}
