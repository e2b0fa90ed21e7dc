/*
 * Single-method callback: execute takes no arguments and returns nothing.
 */
package com.tornedex.btfe.processor.common;

public interface ProcessorCallback {
    void execute();
}
