/*
 * Has no members; DaggerLocationComponent's one-argument Builder constructor takes it and receives
 * null.
 */
package com.tornedex.btfe.missingearnings.di;

public abstract class PlaceholderFactoryModule {
}
