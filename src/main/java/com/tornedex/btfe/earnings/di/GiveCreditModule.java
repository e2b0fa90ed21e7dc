/*
 * Empty abstract class that declares no members, annotations or bindings.
 */
package com.tornedex.btfe.earnings.di;

public abstract class GiveCreditModule {
}
