/*
 * Empty abstract class with no members; it binds or provides nothing.
 */
package com.tornedex.btfe.home.ui.adapter;

public abstract class AdapterBindingModule {
}
