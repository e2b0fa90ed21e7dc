/*
 * An empty abstract type with no fields or methods, so it is never instantiated directly.
 */
package com.tornedex.btfe.ui.common;

public abstract class BaseScreenState {

}
