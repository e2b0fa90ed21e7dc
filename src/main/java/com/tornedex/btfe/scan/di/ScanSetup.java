/*
 * Empty marker type; FileUploadComponentFactoryImpl's forwarding constructor takes it, and
 * create() passes null.
 */
package com.tornedex.btfe.scan.di;

public abstract class ScanSetup {
}
