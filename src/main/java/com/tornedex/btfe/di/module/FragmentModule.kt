/*
 * Provides RxPermissions built on the fragment's host activity, so the fragment must be attached
 * when it is requested.
 */
package com.tornedex.btfe.di.module

import androidx.fragment.app.Fragment
import com.tbruyelle.rxpermissions3.RxPermissions
import dagger.Module
import dagger.Provides

@Module
class FragmentModule(@JvmField val fragment: Fragment) {

    @Provides
    fun provideRxPermissions() = RxPermissions(fragment.requireActivity())
}
