/*
 * Holds only an empty abstract class that declares no bindings or members.
 */
package com.tornedex.btfe.home.di;

public abstract class HomeActivityBindings {
}
