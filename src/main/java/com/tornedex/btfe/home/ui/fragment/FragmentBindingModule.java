/*
 * Abstract class without fields or methods, leaving only its implicit constructor.
 */
package com.tornedex.btfe.home.ui.fragment;

public abstract class FragmentBindingModule {
}
