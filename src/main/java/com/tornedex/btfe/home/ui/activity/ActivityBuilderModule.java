/*
 * Abstract class with no fields or methods, so it cannot be instantiated.
 */
package com.tornedex.btfe.home.ui.activity;

public abstract class ActivityBuilderModule {
}
