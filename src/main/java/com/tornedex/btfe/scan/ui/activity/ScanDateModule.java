/*
 * An empty abstract class with no members; it cannot be instantiated.
 */
package com.tornedex.btfe.scan.ui.activity;

public abstract class ScanDateModule {
}
