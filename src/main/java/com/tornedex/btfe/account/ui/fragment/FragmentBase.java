package com.tornedex.btfe.account.ui.fragment;

/**
 * Abstract and empty, so subclasses inherit no state or behaviour from it.
 */
public abstract class FragmentBase {
}
