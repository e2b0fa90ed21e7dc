/*
 * Saved-state ViewModel factory that ignores the key and the requested class and hands creation to
 * the supplied BaseViewModel.ViewModelFactory, passing the SavedStateHandle.
 */
package com.tornedex.btfe.viewmodel

import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner

class BaseSavedStateViewModelFactory(
    savedStateRegistryOwner: SavedStateRegistryOwner,
    defaultArgs: Bundle?,
    private val viewModelFactory: BaseViewModel.ViewModelFactory
) : AbstractSavedStateViewModelFactory(savedStateRegistryOwner, defaultArgs) {

    /**
     * The unchecked cast to T means the delegate must return an instance of the requested class.
     */
    override fun <T : ViewModel> create(
        key: String,
        modelClass: Class<T>,
        handle: SavedStateHandle
    ): T = viewModelFactory.create(handle) as T

}
