/*
 * Empty abstract class: no state, no behaviour and no direct instances.
 */
package com.tornedex.btfe.home.ui.activity;

public abstract class ActivityInjectorModule {
}
