/*
 * Empty marker type; RetailerComponentFactoryImpl's forwarding constructor takes it, and builder()
 * passes null.
 */
package com.tornedex.btfe.scan.di;

public abstract class ScanProvisions {
}
