/*
 * Abstract class with no members; it is the parameter type of the factory's marker constructor.
 */
package com.tornedex.btfe.scan.di;

public abstract class ScanModuleContract {
}
