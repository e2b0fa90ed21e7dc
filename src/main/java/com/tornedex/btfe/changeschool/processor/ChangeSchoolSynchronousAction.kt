/*
 * Declares the action ChangeSchoolProcessor answers synchronously by returning states.
 */
package com.tornedex.btfe.changeschool.processor

sealed class ChangeSchoolSynchronousAction {
    data object Initialized : ChangeSchoolSynchronousAction()
}
