/*
 * Saves and restores the state of each direct child's view hierarchy in one shared SparseArray
 * keyed by view ID, so only views with IDs keep their state.
 */
package com.tornedex.btfe.extensions.requirecontext

import android.os.Parcelable
import android.util.SparseArray
import android.view.ViewGroup
import androidx.core.view.children

fun ViewGroup.saveChildStates(): SparseArray<Parcelable> {
    return SparseArray<Parcelable>().also { childViewStates ->
        children.forEach { it.saveHierarchyState(childViewStates) }
    }
}

/**
 * Expects the array from saveChildStates; entries are matched back to views by ID.
 */
fun ViewGroup.restoreChildStates(childViewStates: SparseArray<Parcelable>) {
    children.forEach { it.restoreHierarchyState(childViewStates) }
}
