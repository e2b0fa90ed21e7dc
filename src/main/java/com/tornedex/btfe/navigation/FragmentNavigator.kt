/*
 * Wraps a FragmentManager so callers can swap, stack and pop fragments in one container view and
 * show or dismiss dialogs. addFragment records each new screen on the back stack. replaceFragment
 * first clears the whole stack with popToBottom and then swaps without recording an entry, so back
 * navigation cannot go past it. replaceWithoutPop swaps without touching the stack. Optional
 * Animations supply resource ids for a transaction, and the companion object holds preset sets.
 */
package com.tornedex.btfe.navigation

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentResultListener
import androidx.lifecycle.LifecycleOwner
import com.tornedex.btfe.R

/**
 * Runs fragment transactions and back stack operations on a single container view.
 */
class FragmentNavigator(
        private val fragmentManager: FragmentManager,
        private val containerId: Int
) {

    /**
     * Resource ids passed in this order to setCustomAnimations. popEnter and popExit play when the
     * transaction is popped, and 0 means no animation for that slot, as in slideUpFadeOut and
     * slideBackOnly.
     */
    data class Animations(
            val enter: Int,
            val exit: Int,
            val popEnter: Int,
            val popExit: Int
    )

    val backStackSize: Int get() = fragmentManager.backStackEntryCount

    fun setFragmentResultListener(
            requestKey: String,
            lifecycleOwner: LifecycleOwner,
            listener: FragmentResultListener
    ) {
        fragmentManager.setFragmentResultListener(
                requestKey,
                lifecycleOwner,
                listener
        )
    }

    fun addFragment(fragment: Fragment, tag: String?, animations: Animations? = null) {
        fragmentManager.beginTransaction().run {
            animations?.let {
                setCustomAnimations(
                        it.enter,
                        it.exit,
                        it.popEnter,
                        it.popExit
                )
            }
            // The entry is named by tag, so popBackStackByTag can later return to it; a null tag
            // still records an unnamed entry.
            addToBackStack(tag)
            replace(containerId, fragment, tag)
            // Unlike the other swap methods, commit throws if it is called after the host has
            // saved its state.
            commit()
        }
    }

    fun replaceFragment(fragment: Fragment, tag: String?, animations: Animations? = null) {
        // The pop is queued before the replace and runs first, so the new fragment is shown with
        // an empty back stack beneath it.
        popToBottom()
        fragmentManager.beginTransaction().run {
            animations?.let {
                setCustomAnimations(
                        it.enter,
                        it.exit,
                        it.popEnter,
                        it.popExit
                )
            }
            replace(containerId, fragment, tag)
            // Lets the swap go through after the host has saved its state, at the cost of the
            // change possibly being lost on restore.
            commitAllowingStateLoss()
        }
    }

    fun replaceWithoutPop(fragment: Fragment, tag: String?, animations: Animations?) {
        fragmentManager.beginTransaction().run {
            animations?.let {
                setCustomAnimations(
                        it.enter,
                        it.exit,
                        it.popEnter,
                        it.popExit
                )
            }
            replace(containerId, fragment, tag)
            commitAllowingStateLoss()
        }
    }

    /** Pops the top entry of the back stack (nothing when it is empty). */
    fun popBackStack() = fragmentManager.popBackStack()

    fun navigateBack() = popBackStack()

    fun popToBottom() {
        if (hasBackStack()) {
            // Popping inclusively from the first entry's id removes every entry, returning the
            // container to its state before any addFragment.
            val stackEntry: FragmentManager.BackStackEntry = fragmentManager.getBackStackEntryAt(0)
            fragmentManager.popBackStack(
                    stackEntry.id,
                    FragmentManager.POP_BACK_STACK_INCLUSIVE
            )
        }
    }

    /**
     * With inclusive false, the entries above the named one are popped and that entry stays; with
     * inclusive true, the named entry is popped as well.
     */
    fun popBackStackByTag(tag: String, inclusive: Boolean = false) {
        fragmentManager.popBackStack(
                tag,
                if (inclusive) FragmentManager.POP_BACK_STACK_INCLUSIVE else 0
        )
    }

    fun hasFragmentWithTag(tag: String): Boolean {
        return fragmentManager.findFragmentByTag(tag) != null
    }

    fun hasDialogFragment(): Boolean {
        // Checks only fragments held directly by this manager, so dialogs shown through a child
        // fragment manager are not counted.
        return fragmentManager.fragments.any { it is DialogFragment }
    }

    fun executePendingTransactions() {
        fragmentManager.executePendingTransactions()
    }

    fun showDialog(dialogFragment: DialogFragment, tag: String?) {
        dialogFragment.show(fragmentManager, tag)
    }

    /**
     * Does nothing and returns null when no fragment has the tag or the fragment is not a
     * DialogFragment.
     */
    fun dismissDialog(tag: String) = (fragmentManager.findFragmentByTag(tag) as? DialogFragment)?.dismiss()

    fun hasBackStack(): Boolean {
        return fragmentManager.backStackEntryCount > 0
    }

    val containerFragment: Fragment?
        get() = fragmentManager.findFragmentById(containerId)

    companion object {
        val slideHorizontal = Animations(
                R.anim.slide_in_from_right,
                R.anim.slide_out_to_left,
                R.anim.slide_in_from_left,
                R.anim.slide_out_to_right
        )
        val slideVertical = Animations(
                R.anim.slide_in_from_bottom,
                R.anim.slide_out_to_bottom,
                R.anim.slide_in_from_bottom,
                R.anim.slide_out_to_bottom
        )
        val slideVerticalNoOp = Animations(
                R.anim.slide_in_from_bottom,
                R.anim.do_nothing_shared_interpolator,
                R.anim.do_nothing_shared_interpolator,
                R.anim.slide_out_to_bottom
        )
        val slideUpFadeOut = Animations(
                R.anim.slide_in_from_bottom,
                R.anim.fade_out,
                0,
                R.anim.slide_out_to_bottom
        )
        val slideBackOnly = Animations(
                0,
                0,
                R.anim.slide_in_from_left,
                R.anim.slide_out_to_right
        )
        val fade = Animations(
                R.anim.fade_in,
                R.anim.fade_out,
                R.anim.fade_in,
                R.anim.fade_out
        )
    }
}
