/*
 * Abstract class holding no fields, methods or nested types at all.
 */
package com.tornedex.btfe.home.ui.activity;

public abstract class ActivitySubcomponentModule {
}
