package com.tornedex.btfe.scan.di;

/**
 * Marker type for the RetailerComponentImpl constructor overload; createComponent passes null.
 */
public abstract class RetailerComponentAccessor {
}
