/*
 * An abstract class with no members, so it carries no behavior.
 */
package com.tornedex.btfe.changeschool.ui.activity;

public abstract class ChangeSchoolActivityBase {}
