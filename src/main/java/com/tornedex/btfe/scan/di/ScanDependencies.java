/*
 * Empty marker type; ScanComponentImpl's forwarding constructor takes it, and the factory passes
 * null.
 */
package com.tornedex.btfe.scan.di;

public abstract class ScanDependencies {
}
