/*
 * Has no members; LocationComponentImpl's four-argument constructor takes it and is called with
 * null.
 */
package com.tornedex.btfe.missingearnings.di;

public abstract class PlaceholderServiceModule {
}
