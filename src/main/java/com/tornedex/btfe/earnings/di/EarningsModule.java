package com.tornedex.btfe.earnings.di;

/**
 * Declares no bindings; the earnings wiring lives in DaggerEarningsFragmentsComponent.
 */
public abstract class EarningsModule {
}
