/*
 * Holds the only state the upload processor emits, which is a dismissal with the picked method.
 */
package com.tornedex.btfe.scan.processor

sealed class FileUploadState {
    data class DismissWithResult(val result: FileUploadMethodResult) : FileUploadState()
}
