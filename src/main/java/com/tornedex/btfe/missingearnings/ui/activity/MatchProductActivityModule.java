/*
 * An abstract class with no members, so it contributes no bindings.
 */
package com.tornedex.btfe.missingearnings.ui.activity;

public abstract class MatchProductActivityModule {
}
