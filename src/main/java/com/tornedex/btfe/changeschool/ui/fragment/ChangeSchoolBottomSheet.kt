/*
 * Bottom sheet that lists the current school and the saved schools, which it reads from parcelable
 * arguments. It returns the tapped school to the caller as a fragment result and then dismisses
 * itself. The list is built by SchoolListBuilder and submitted to the adapter in onViewCreated.
 * Only the first click emission is used. A scroll listener lifts or lowers the header elevation
 * through an animated transition. onDestroyView detaches the adapter and the listener and disposes
 * the click subscription.
 */
package com.tornedex.btfe.changeschool.ui.fragment

import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.Keep
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.Transition
import androidx.transition.TransitionListenerAdapter
import androidx.transition.TransitionManager
import com.tornedex.btfe.R
import com.tornedex.btfe.changeschool.databinding.FragmentChangeSchoolBottomSheetBinding
import com.tornedex.btfe.changeschool.ui.adapter.ChangeSchoolBottomSheetAdapter
import com.tornedex.btfe.changeschool.ui.adapter.decoration.DrawableDividerDecoration
import com.tornedex.btfe.changeschool.ui.transformer.SchoolListBuilder
import com.tornedex.btfe.extensions.requirecontext.dpToPxFloat
import com.tornedex.btfe.models.ResourceItem
import com.tornedex.btfe.navigation.intent.ChangeSchoolBottomSheetArguments
import com.tornedex.btfe.ui.common.BaseBindingBottomSheetFragment
import com.tornedex.btfe.ui.common.submitItems
import com.tornedex.btfe.ui.transition.ElevationTransition
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import io.reactivex.rxjava3.disposables.Disposable

@Keep
class ChangeSchoolBottomSheet : BaseBindingBottomSheetFragment<FragmentChangeSchoolBottomSheetBinding>() {
    /**
     * Set by the transition listener so that scroll events during an elevation animation do not
     * start a second transition.
     */
    private var isHeaderAnimating = false
    private val adapter = ChangeSchoolBottomSheetAdapter()
    private var schoolSelectedDisposable: Disposable? = null

    /**
     * The getter builds a new transition, with its own listener, on every access.
     */
    private val elevationTransition: ElevationTransition
        get() = ElevationTransition().apply {
            addListener(object : TransitionListenerAdapter() {
                override fun onTransitionEnd(transition: Transition) {
                    isHeaderAnimating = false
                }

                override fun onTransitionStart(transition: Transition) {
                    isHeaderAnimating = true
                }
            })
        }

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            if (isHeaderAnimating) return

            // Returns true once the list has scrolled away from its top.
            val canScroll = viewBinding.changeSchoolList.canScrollVertically(-1)
            val elevation = requireContext().dpToPxFloat(HEADER_ELEVATION_DP)

            // The header switches only between exactly 0 and the converted 8 dp value; if its
            // elevation is anything else, neither branch changes it.
            if (canScroll && viewBinding.header.elevation == 0f) {
                TransitionManager.beginDelayedTransition(viewBinding.root, elevationTransition)
                viewBinding.header.elevation = elevation
            } else if (!canScroll && viewBinding.header.elevation == elevation) {
                TransitionManager.beginDelayedTransition(viewBinding.root, elevationTransition)
                viewBinding.header.elevation = 0f
            }
        }
    }

    /**
     * Resolved lazily on first use. It throws IllegalStateException when the arguments are missing
     * or hold no parcelable under KEY_ARGUMENTS. On API 33 and above it uses the typed
     * getParcelable overload.
     */
    private val args: ChangeSchoolBottomSheetArguments by lazy {
        arguments?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable(KEY_ARGUMENTS, ChangeSchoolBottomSheetArguments::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelable(KEY_ARGUMENTS)
            }
        } ?: error("Missing arguments. Did you use ChangeSchoolNavigation.createChangeSchoolBottomSheet?")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called in onCreate so the theme is set before onCreateDialog reads it.
        setStyle(STYLE_NORMAL, R.style.AppTheme_ActivityDialog_TransparentWindow)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext(), theme).apply {
            // The sheet opens fully expanded, skips the collapsed state and cannot be dragged.
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            behavior.skipCollapsed = true
            behavior.isDraggable = false
            dismissWithAnimation = true
        }
    }

    override fun onBindView(inflater: LayoutInflater, container: ViewGroup?): FragmentChangeSchoolBottomSheetBinding {
        return FragmentChangeSchoolBottomSheetBinding.inflate(inflater, container, false)
    }

    override fun onDestroyView() {
        // The adapter is a field that outlives the view, so the list's reference to it is cleared
        // here.
        viewBinding.changeSchoolList.adapter = null
        viewBinding.changeSchoolList.removeOnScrollListener(scrollListener)
        // Disposing stops a late click from calling setFragmentResult or dismiss after the view is
        // gone.
        schoolSelectedDisposable?.dispose()
        schoolSelectedDisposable = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tapping the empty area above the sheet closes it without a result.
        viewBinding.topSpace.setOnClickListener { dismiss() }
        viewBinding.changeSchoolList.adapter = adapter
        // If the drawable cannot be loaded, no divider decoration is added.
        ContextCompat.getDrawable(requireContext(), R.drawable.divider_drawable_thin)?.let { dividerDrawable ->
            viewBinding.changeSchoolList.addItemDecoration(DrawableDividerDecoration(dividerDrawable))
        }
        viewBinding.changeSchoolList.addOnScrollListener(scrollListener)

        // Each saved school is cast to ResourceItem; an element of another type throws
        // ClassCastException.
        val items = SchoolListBuilder().buildSchoolList(args.currentSchool, args.savedSchools.map { it as ResourceItem })
        adapter.submitItems(items)
        schoolSelectedDisposable = adapter.getClickObservable()
            .take(1) // only listen to one selection
            .subscribe { (school) ->
                val result = bundleOf("change.school.bottom.sheet.result" to school)
                setFragmentResult("change.school.bottom.sheet.request", result)
                dismiss()
            }
    }

    companion object {
        /**
         * Converted to pixels on every scroll event and compared against the header's current
         * elevation.
         */
        private const val HEADER_ELEVATION_DP = 8
        private const val KEY_ARGUMENTS = "change.school.bottom.sheet.arguments"
    }
}
