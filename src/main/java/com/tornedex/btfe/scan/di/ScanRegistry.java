/*
 * Empty marker type; ScanFragmentComponentFactoryImpl's forwarding constructor takes it, and
 * builder() passes null.
 */
package com.tornedex.btfe.scan.di;

public abstract class ScanRegistry {
}
