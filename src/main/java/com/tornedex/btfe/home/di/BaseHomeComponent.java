/*
 * Empty abstract class with no members; it declares no state or behaviour.
 */
package com.tornedex.btfe.home.di;

public abstract class BaseHomeComponent {}
