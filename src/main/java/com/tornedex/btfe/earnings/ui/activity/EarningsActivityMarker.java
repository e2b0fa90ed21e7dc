/*
 * An empty abstract class with no fields, methods or state.
 */
package com.tornedex.btfe.earnings.ui.activity;

public abstract class EarningsActivityMarker {
}
