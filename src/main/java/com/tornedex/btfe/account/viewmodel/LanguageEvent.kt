/*
 * One-off event asking the screen to open language settings.
 */
package com.tornedex.btfe.account.viewmodel

sealed class LanguageEvent {
  data object LaunchLanguageSettings: LanguageEvent()
}
