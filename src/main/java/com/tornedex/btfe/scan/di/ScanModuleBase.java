/*
 * Abstract class with no members, so it cannot be instantiated on its own.
 */
package com.tornedex.btfe.scan.di;

public abstract class ScanModuleBase {
}
