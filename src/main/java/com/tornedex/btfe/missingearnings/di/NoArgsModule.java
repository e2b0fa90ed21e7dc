/*
 * Has no members; MissingEarningsComponentImpl's five-argument constructor takes it and is called
 * with null.
 */
package com.tornedex.btfe.missingearnings.di;

public abstract class NoArgsModule {
}
