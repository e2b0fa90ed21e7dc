/*
 * Holds one form field's error message, which may be null.
 */
package com.tornedex.btfe.onboarding.viewmodel

data class SummaryFormFieldState(val errorMessage: String?)
