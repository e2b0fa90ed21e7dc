/*
 * Declares an abstract class with no members; nothing inside it runs.
 */
package com.tornedex.btfe.home.ui.activity;

public abstract class ActivityComponentModule {
}
