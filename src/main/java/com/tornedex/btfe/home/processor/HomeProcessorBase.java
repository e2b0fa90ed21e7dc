/*
 * Declares an empty abstract class with no fields, methods or constructors.
 */
package com.tornedex.btfe.home.processor;

public abstract class HomeProcessorBase {
}
