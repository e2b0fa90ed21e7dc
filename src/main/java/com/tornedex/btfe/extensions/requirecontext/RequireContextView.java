/*
 * An empty abstract class with no fields, methods or state.
 */
package com.tornedex.btfe.extensions.requirecontext;

public abstract class RequireContextView {
}
