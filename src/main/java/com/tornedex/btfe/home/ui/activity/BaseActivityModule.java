/*
 * Defines no members; being abstract, it cannot be created with new.
 */
package com.tornedex.btfe.home.ui.activity;

public abstract class BaseActivityModule {
}
