/*
 * Empty abstract class with no members and no declared supertype.
 */
package com.tornedex.btfe.processor;

public abstract class ProcessorSubcomponent {
}
