/*
 * Abstract class without fields or methods; it cannot be instantiated directly.
 */
package com.tornedex.btfe.confirmation.ui.activity;

public abstract class ConfirmationScreenBase {
}
