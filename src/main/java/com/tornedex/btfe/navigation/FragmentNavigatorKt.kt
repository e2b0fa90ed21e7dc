/*
 * Other names for FragmentNavigator calls. showFragment and navigateTo both call addFragment with
 * the same arguments, goBack and close both pop the back stack, and dismissFragment and
 * hasBackStackEntry forward to dismissDialog and hasFragmentWithTag.
 */
package com.tornedex.btfe.navigation

import androidx.fragment.app.Fragment

// Other names under which callers use the navigator.

fun FragmentNavigator.showFragment(fragment: Fragment, tag: String?, animations: FragmentNavigator.Animations? = null) =
    addFragment(fragment, tag, animations)

fun FragmentNavigator.navigateTo(fragment: Fragment, tag: String?, animations: FragmentNavigator.Animations? = null) =
    addFragment(fragment, tag, animations)

fun FragmentNavigator.goBack() = popBackStack()

fun FragmentNavigator.close() = popBackStack()

fun FragmentNavigator.dismissFragment(tag: String) = dismissDialog(tag)

fun FragmentNavigator.hasBackStackEntry(tag: String) = hasFragmentWithTag(tag)
