/*
 * A welcome dialog fragment that closes when either its container or its button is tapped, and
 * reports every dismissal through dismissEvents. Its style is applied in onCreate, before the
 * dialog exists.
 */
package com.tornedex.btfe.home.ui.fragment

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.tornedex.btfe.home.R
import com.tornedex.btfe.home.databinding.WelcomeDialogBinding
import com.tornedex.btfe.ui.common.BaseViewBindingFragment
import io.reactivex.rxjava3.core.Observable

class WelcomeDialogFragment : BaseViewBindingFragment<WelcomeDialogBinding>() {

  /**
   * A relay that receives a Unit each time the dialog is dismissed.
   */
  private val dismissSignal = com.jakewharton.rxrelay3.PublishRelay.create<Unit>()

  /**
   * A read-only view of the relay, so subscribers cannot emit. Nothing is replayed, so subscribe
   * before the dialog closes.
   */
  val dismissEvents: Observable<Unit> = dismissSignal.hide()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setStyle(STYLE_NORMAL, R.style.WelcomeDialog)
  }

  /**
   * onDismiss runs for taps on the container or button, since both call dismiss, so subscribers
   * are notified in each case.
   */
  override fun onDismiss(dialog: DialogInterface) {
    super.onDismiss(dialog)
    dismissSignal.accept(Unit)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    viewBinding.container.setOnClickListener(::onDismissButtonClicked)
    viewBinding.letsGoButton.setOnClickListener(::onCloseButtonClicked)
  }

  private fun onDismissButtonClicked(view: View) {
    dismiss()
  }

  private fun onCloseButtonClicked(view: View) {
    dismiss()
  }

  override fun onBindView(
    inflater: LayoutInflater,
    container: ViewGroup?
  ): WelcomeDialogBinding {
    return WelcomeDialogBinding.inflate(inflater, container, false)
  }

  companion object {
    fun newInstance() = WelcomeDialogFragment()
  }
}
