/*
 * Declares no members; being abstract, it cannot be instantiated directly.
 */
package com.tornedex.btfe.changeschool.ui.fragment;

public abstract class ChangeSchoolFragmentBase {}
