/*
 * Empty abstract class; it declares no fields, methods or constructors explicitly.
 */
package com.tornedex.btfe.changeschool.ui.activity;

public abstract class ChangeSchoolActivityHelper {}
