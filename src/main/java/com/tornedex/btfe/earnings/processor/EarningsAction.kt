/*
 * Earnings screen actions. Created carries the EarningsNavigator navigation arguments.
 */
package com.tornedex.btfe.earnings.processor

import com.tornedex.btfe.navigation.intent.EarningsNavigator

sealed class EarningsAction{
    data class Created (val arguments: EarningsNavigator.EarningsNavigationArguments): EarningsAction()
}
