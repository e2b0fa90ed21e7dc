/*
 * Empty abstract type that serves as the marker parameter type for ScanComponentImpl.
 */
package com.tornedex.btfe.scan.di;

public abstract class ScanEntryPoint {
}
