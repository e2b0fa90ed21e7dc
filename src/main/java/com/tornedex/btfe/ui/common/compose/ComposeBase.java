/*
 * An empty abstract class with no state or behavior of its own.
 */
package com.tornedex.btfe.ui.common.compose;

public abstract class ComposeBase {

}
