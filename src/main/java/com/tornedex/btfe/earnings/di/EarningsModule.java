package com.tornedex.btfe.earnings.di;

/**
 * Declares no bindings; the earnings wiring lives in DaggerEarningsComponent2.
 */
public abstract class EarningsModule {
}
