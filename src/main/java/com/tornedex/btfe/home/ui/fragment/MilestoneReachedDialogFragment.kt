/*
 * Shows a celebration dialog for a reached school goal, with the goal amount, supporter count and
 * receipt count. newInstance packs these values into one Parcelable bundle entry, and args reads
 * them back lazily. onCreate sets the dialog style and loads a sound clip. onViewCreated fills in
 * the texts, starts confetti once the particle view has been laid out, and plays the sound.
 * onDestroy releases the player, and tapping anywhere on the root dismisses the dialog.
 */
package com.tornedex.btfe.home.ui.fragment

import android.media.MediaPlayer
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.tornedex.btfe.home.R
import com.tornedex.btfe.home.databinding.MilestoneReachedDialogBinding
import com.tornedex.btfe.models.EarningsAnimation
import com.tornedex.btfe.ui.common.BaseViewBindingFragment
import com.tornedex.btfe.ui.confetti.ConfettiDrawer2
import kotlinx.parcelize.Parcelize
import java.math.BigDecimal
import java.text.NumberFormat
import java.util.Locale

class MilestoneReachedDialogFragment : BaseViewBindingFragment<MilestoneReachedDialogBinding>() {

    /**
     * Lazy, so viewBinding is first touched inside the layout callback, after the view exists.
     */
    private val confettiController: ConfettiDrawer2 by lazy { ConfettiDrawer2(viewBinding.reachedReceiptParticleView) }
    /**
     * Set in onCreate and cleared in onDestroy, and it stays null if MediaPlayer.create fails, so
     * every use goes through a safe call.
     */
    private var mediaPlayer: MediaPlayer? = null

    /**
     * Throws IllegalStateException on first read if there is no bundle or no entry under the key,
     * which is what happens when the fragment is built without newInstance.
     */
    val args: MilestoneReachedArguments by lazy {
        arguments?.let {
            // API 33 adds the typed getParcelable overload, and older levels fall back to the
            // untyped one.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable(MILESTONE_REACHED_KEY_ARGS, MilestoneReachedArguments::class.java)
            } else {
                it.getParcelable(MILESTONE_REACHED_KEY_ARGS)
            }
        } ?: error("Missing arguments. Did you use MilestoneReachedDialogFragment.newInstance?")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.MilestoneReachedDialog)
        // The player is created once per fragment instance, not per view, so it outlives view
        // recreation until onDestroy.
        mediaPlayer = MediaPlayer.create(context, R.raw.tralalalala_goal_met)
    }

    override fun onDestroy() {
        // Clearing the field after release means a later safe call skips the player instead of
        // touching a released one.
        mediaPlayer?.release()
        mediaPlayer = null
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val schoolName = args.schoolName
        val goal: BigDecimal = args.goal
        val supporters = args.schoolYearSupporters
        val receiptCount = args.schoolYearReceiptCount
        // Currency with no cents, so a goal of 2500 shows as "$2,500" whatever the device locale.
        val currencyFormat = NumberFormat.getCurrencyInstance(Locale.US).apply {
            maximumFractionDigits = 0
        }
        // Grouping separators only, so 12345 supporters shows as "12,345".
        val numberFormat = NumberFormat.getInstance(Locale.US)

        viewBinding.apply {
            reachedGoalDesc.text =
                getString(R.string.milestone_reached_dialog_helped_reach_goal, schoolName, currencyFormat.format(goal))
            reachedSupporters.text = numberFormat.format(supporters)
            reachedReceipt.text = numberFormat.format(receiptCount)

            rootContainer.setOnClickListener {
                dialog?.dismiss()
            }
        }

        viewBinding.reachedReceiptParticleView.apply {
            addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    view: View?,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // The listener removes itself first so the confetti starts once, on the first
                    // layout pass when the view has a real size, and later layouts do not restart
                    // it.
                    this@apply.removeOnLayoutChangeListener(this)
                    confettiController.start(viewBinding.reachedReceiptParticleView.particlesFor(EarningsAnimation.BONUS_CONFETTI).toMutableList())
                }
            })
        }
        // The sound starts at once and does not wait for the confetti's layout callback.
        mediaPlayer?.start()
    }

    override fun onBindView(inflater: LayoutInflater, container: ViewGroup?): MilestoneReachedDialogBinding =
        MilestoneReachedDialogBinding.inflate(inflater, container, false)

    @Parcelize
    data class MilestoneReachedArguments(
        val schoolName: String,
        val goal: BigDecimal,
        val schoolYearSupporters: Int,
        val schoolYearReceiptCount: Int
    ) : Parcelable

    companion object {
        private const val MILESTONE_REACHED_KEY_ARGS = "milestone_reached_key_args"

        fun newInstance(
            schoolName: String,
            goal: BigDecimal,
            schoolYearSupporters: Int,
            schoolYearReceiptCount: Int
        ): MilestoneReachedDialogFragment = MilestoneReachedDialogFragment().apply {
            // Stored under the same key that args reads.
            arguments = Bundle().apply {
                putParcelable(
                    MILESTONE_REACHED_KEY_ARGS,
                    MilestoneReachedArguments(schoolName, goal, schoolYearSupporters, schoolYearReceiptCount)
                )
            }
        }
    }
}
