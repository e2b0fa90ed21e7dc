/*
 * Turns each row tap into one state that dismisses the sheet and carries the chosen upload method.
 * The base ActionProcessor gets the lifecycle, the subscriptions and a new PublishRelay, and it
 * calls handleAction for each action.
 */
package com.tornedex.btfe.scan.processor

import androidx.lifecycle.Lifecycle
import com.tornedex.btfe.processor.ActionProcessor
import com.jakewharton.rxrelay3.PublishRelay
import io.reactivex.rxjava3.disposables.CompositeDisposable

class FileUploadBottomSheetProcessor(
    lifecycle: Lifecycle,
    subscriptions: CompositeDisposable
) : ActionProcessor<FileUploadAction>(lifecycle, subscriptions, PublishRelay.create()) {

    override fun handleAction(action: FileUploadAction) {
        // The when covers a sealed class, so a new action will not compile until it gets a branch
        // here.
        when (action) {
            FileUploadAction.FilesRowClicked -> handleFilesRowClicked()
            FileUploadAction.ImagesRowClicked -> handleImagesRowClicked()
        }
    }

    private fun handleFilesRowClicked() {
        stateStream.accept(FileUploadState.DismissWithResult(FileUploadMethodResult.UploadFile))
    }

    private fun handleImagesRowClicked() {
        stateStream.accept(FileUploadState.DismissWithResult(FileUploadMethodResult.UploadImages))
    }
}
