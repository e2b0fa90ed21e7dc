/*
 * Empty abstract class that declares no fields, methods or supertypes.
 */
package com.tornedex.btfe.processor;

public abstract class ProcessorModule {
}
