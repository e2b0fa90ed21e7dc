/*
 * Closed set of dialogs a screen can show; each object overrides toString to return a short fixed
 * label.
 */
package com.tornedex.btfe.home.viewmodel

sealed class DialogState {
    data object ErrorDialog : DialogState() {
        override fun toString(): String {
            return "Error"
        }
    }

    data object MissingCameraPermissionsDialog : DialogState() {
        override fun toString(): String {
            return "MissingCameraPermissions"
        }
    }
}
