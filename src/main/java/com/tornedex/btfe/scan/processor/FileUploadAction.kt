/*
 * Names the two row taps the file upload processor handles: images or files.
 */
package com.tornedex.btfe.scan.processor

sealed class FileUploadAction {
    data object ImagesRowClicked : FileUploadAction()
    data object FilesRowClicked : FileUploadAction()
}
