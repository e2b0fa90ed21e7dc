/*
 * Empty abstract class; it declares no fields or methods itself.
 */
package com.microblink.core.internal;

public abstract class BaseMarkerB {
}
