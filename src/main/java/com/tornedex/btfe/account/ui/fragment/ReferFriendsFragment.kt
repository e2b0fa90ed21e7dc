package com.tornedex.btfe.account.ui.fragment

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.View
import android.widget.Toast
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.core.content.FileProvider
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import com.tornedex.btfe.account.R
import com.tornedex.btfe.account.di.AccountFragmentComponent
import com.tornedex.btfe.account.ui.activity.ToolbarHost
import com.tornedex.btfe.account.ui.base.BaseComposeScreen
import com.tornedex.btfe.account.ui.compose.ReferFriendsContent
import com.tornedex.btfe.account.ui.view.BtfeToolbar
import com.tornedex.btfe.account.viewmodel.ReferFriendsEffect
import com.tornedex.btfe.account.viewmodel.ReferFriendsEvent
import com.tornedex.btfe.account.viewmodel.ReferFriendsState
import com.tornedex.btfe.account.viewmodel.ReferralViewModel
import com.tornedex.btfe.extensions.requirecontext.createIntentFor
import com.tornedex.btfe.extensions.requirecontext.setLightStatusBar
import com.tornedex.btfe.service.settings.ApplicationSettingsProvider
import com.tornedex.btfe.utility.FeatureFlag
import com.tornedex.btfe.viewmodel.BaseSavedStateViewModelFactory
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

class ReferFriendsFragment : BaseComposeScreen<ReferFriendsState, ReferFriendsEvent, ReferFriendsEffect>({
    // Builds the view model from the injected factory.
    check(this is ReferFriendsFragment)
    /**
     * viewModelFactory is lateinit, so this must run only after resolveDependencies has injected
     * it, or reading it throws UninitializedPropertyAccessException.
     */
    val factory = viewModelFactory
    viewModels<ReferralViewModel> { BaseSavedStateViewModelFactory(this, null, factory) }
}) {
    companion object {
        fun create() = ReferFriendsFragment()
    }

    @Inject lateinit var viewModelFactory: ReferralViewModel.Factory

    @Inject lateinit var appSettingsProvider: ApplicationSettingsProvider

    override fun resolveDependencies(component: AccountFragmentComponent) {
        component.inject(this)
    }

    @Composable
    override fun Content(state: ReferFriendsState) {
        // The Unit key starts collection once when Content enters composition, and it is cancelled
        // when Content leaves.
        LaunchedEffect(Unit) {
            collectEvents(viewModel.actionFlow) { event -> handleEvent(event) }
        }

        // The remember(viewModel) callbacks keep the same instances across recompositions.
        // onTitleVisibilityChanged is recreated each time.
        ReferFriendsContent(
            state = state,
            onDialogDismiss = remember(viewModel) { { viewModel.offerEvent(ReferFriendsEvent.DialogDismiss) } },
            onDownloadButtonClick = remember(viewModel) {
                { qrBitmap -> viewModel.offerEvent(ReferFriendsEvent.DownloadButtonClick(qrBitmap)) }
            },
            onEmailButtonClick = remember(viewModel) {
                { qrBitmap, id -> viewModel.offerEvent(ReferFriendsEvent.EmailButtonClick(id, qrBitmap)) }
            },
            onGoToSettingsClick = remember(viewModel) {
                { viewModel.offerEvent(ReferFriendsEvent.GoToSettingsClick) }
            },
            onMessageButtonClick = remember(viewModel) {
                { qrBitmap, id -> viewModel.offerEvent(ReferFriendsEvent.MessageButtonClick(id, qrBitmap)) }
            },
            onSendReminderClick = remember(viewModel) {
                { referral -> viewModel.offerEvent(ReferFriendsEvent.SendReminderClick(referral.reminderId)) }
            },
            onShareButtonClick = remember(viewModel) {
                { qrBitmap, id -> viewModel.offerEvent(ReferFriendsEvent.ShareButtonClick(id, qrBitmap)) }
            },
            onTitleVisibilityChanged = { visible -> (activity as? ToolbarHost)?.setTitleVisible(visible) },
        )
    }

    // This always reports the back press as handled after popping the back stack.
    override fun onBackPressedHandled(): Boolean {
        navigationManager.navigateBack()
        return true
    }

    override fun onDestroyView() {
        (activity as ToolbarHost).setInfoButtonVisible(false)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        activity?.setLightStatusBar(false)

        (activity as ToolbarHost).apply {
            // The toolbar is reconfigured every time the view is created, because onDestroyView
            // disables back.
            setToolbarTitle(BtfeToolbar.Title.SingleTitle(getString(R.string.invite_friends)))
            setToolbarColor(requireContext().getColor(R.color.refer_friends_toolbar))
            setTitleColor(requireContext().getColor(R.color.refer_friends_toolbar_text))
            setTitleVisible(false)
            setCurveVisible(true)
            setInfoButtonVisible(true)
            // The navigation icon sends InfoIconClicked instead of navigating.
            setInfoButtonClickListener { viewModel.offerEvent(ReferFriendsEvent.InfoIconClicked) }
        }
    }

    /**
     * Convert a given [Bitmap] into a [Uri] that can be shared to other apps through a share sheet.
     *
     * @param qrBitmap the [Bitmap] to get the pic [Uri] from.
     * @return The [Uri] to be shared.
     */
    private fun saveBitmapToCache(qrBitmap: Bitmap): Uri? {
        // Get cache directory for this app only
        val cachePath = File(requireContext().cacheDir, "qrCode-${System.currentTimeMillis()}.png")
        // The file name carries the current time in milliseconds, so each share writes a new file.
        // use closes the stream even if writing fails.
        FileOutputStream(cachePath).use { fileOutputStream ->
            qrBitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream)
            fileOutputStream.flush()
        }
        // getUriForFile below only maps files under a path configured for this authority in the
        // provider, and throws IllegalArgumentException otherwise.
        if (!cachePath.exists()) return null

        // Get the image URI from the saved file
        return FileProvider.getUriForFile(
            requireContext(),
            "${requireContext().packageName}.fileprovider",
            cachePath
        )
    }

    /**
     * Save a given [Bitmap] to the photos gallery.
     *
     * @param qrBitmap the [Bitmap] to save.
     * @return The [Uri] of the stored image in the photos gallery.
     */
    private suspend fun saveBitmapToGallery(qrBitmap: Bitmap): Uri? {
        // Save the image to the external gallery
        val externalFilePath =
            File(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),
                "referFriendQrCode-${System.currentTimeMillis()}.png",
            )
        // use closes the stream even if compress throws. A failure to create or write the file in
        // DCIM returns null.
        try {
            FileOutputStream(externalFilePath).use { fileOutputStream ->
                qrBitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream)
                fileOutputStream.flush()
            }
        } catch (e: IOException) {
            return null
        }

        // Scanning makes the new file visible in the gallery and supplies the Uri that is
        // returned.
        return scanMediaFile(requireContext(), externalFilePath.path)
    }

    /**
     * Scan a given media [filePath] so that it shows up in the photos gallery.
     *
     * @param context the android context to init the scanning.
     * @param filePath the [String] path of the media to be scanned.
     * @return The [Uri] of the scanned media, or null if the media could not be scanned.
     */
    private suspend fun scanMediaFile(context: Context, filePath: String): Uri? {
        // Suspends until the media scanner calls back; that callback resumes this continuation
        // exactly once.
        return suspendCancellableCoroutine { cont ->
            // Tell the media scanner about the new file so that it is
            // immediately available to the user.
            MediaScannerConnection.scanFile(
                context,
                arrayOf(filePath),
                arrayOf("image/png")
            ) { _, uri ->
                if (uri == null) {
                    // Resuming with null lets callers report that the file could not be scanned.
                    cont.resume(null)
                } else {
                    cont.resume(uri)
                }
            }
        }
    }

    private fun handleEvent(event: ReferFriendsEffect) {
        when (event) {
            // NavigateBack reuses the back-press handling, so both paths pop the back stack the
            // same way.
            ReferFriendsEffect.NavigateBack -> onBackPressedHandled()
            ReferFriendsEffect.NavigateToSettings -> {
                startActivity(requireContext().createIntentFor())
            }
            is ReferFriendsEffect.DownloadQrCode -> downloadQrCode(event)
            is ReferFriendsEffect.ShowShareSheet -> shareImageWithLink(event)
            is ReferFriendsEffect.ShowTextShareSheet -> shareImageWithStream(event)
            is ReferFriendsEffect.ShowEmailShareSheet -> shareImageWithMessage(event)
        }
    }

    private fun downloadQrCode(event: ReferFriendsEffect.DownloadQrCode) {
        // This runs in the view model's scope, which is not tied to this fragment's view
        // lifecycle.
        viewModel.viewModelScope.launch {
            val qrCodeUri = saveBitmapToGallery(event.qrBitmap)
            // The feature flag forces the failure path even when the save succeeded. The cast
            // throws if the setting is not a Boolean.
            if (qrCodeUri == null ||
                appSettingsProvider.getSettingForFeatureFlag(FeatureFlag.ForceQrDownloadFailure) as Boolean
            ) {
                sendAction(ReferFriendsEvent.QrDownloadFailure)
            } else {
                Toast.makeText(
                    activity,
                    R.string.refer_a_friend_qr_code_downloaded,
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    /**
     * Starts a share sheet to share the QR code image together with the event's text.
     *
     * @param event the [ReferFriendsEffect.ShowEmailShareSheet] containing the info to start the share sheet.
     */
    private fun shareImageWithMessage(event: ReferFriendsEffect.ShowEmailShareSheet) {
        // If the image could not be written, no share sheet is shown.
        val qrCodeUri = saveBitmapToCache(event.qrBitmap) ?: return
        startActivity(
            Intent.createChooser(
                Intent(Intent.ACTION_SEND).apply {
                    // Shared as a png image.
                    type = "image/png"

                    // Text shared along with the image.
                    putExtra(Intent.EXTRA_TEXT, event.url)

                    // Stream the generated QR code.
                    putExtra(Intent.EXTRA_STREAM, qrCodeUri)
                    // This grants the receiving app read access to the content Uri, without which
                    // it cannot open the image.
                    addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                },
                null
            )
        )
    }

    /**
     * Starts a share sheet to share the QR code image together with the event's text.
     *
     * @param event the [ReferFriendsEffect.ShowShareSheet] containing the info to start the share sheet.
     */
    private fun shareImageWithLink(event: ReferFriendsEffect.ShowShareSheet) {
        // This builds the same intent as shareImageWithMessage; only the effect type it takes
        // differs.
        val qrCodeUri = saveBitmapToCache(event.qrBitmap) ?: return
        startActivity(
            Intent.createChooser(
                Intent(Intent.ACTION_SEND).apply {
                    // Shared as a png image.
                    type = "image/png"

                    // Text shared along with the image.
                    putExtra(Intent.EXTRA_TEXT, event.url)

                    // Stream the generated QR code.
                    putExtra(Intent.EXTRA_STREAM, qrCodeUri)
                    addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                },
                null
            )
        )
    }

    /**
     * Starts a share sheet to share the QR code image together with the event's text.
     *
     * @param event the [ReferFriendsEffect.ShowTextShareSheet] containing the info to start the share sheet.
     */
    private fun shareImageWithStream(event: ReferFriendsEffect.ShowTextShareSheet) {
        // This builds the same intent as shareImageWithMessage; only the effect type it takes
        // differs.
        val qrCodeUri = saveBitmapToCache(event.qrBitmap) ?: return
        startActivity(
            Intent.createChooser(
                Intent(Intent.ACTION_SEND).apply {
                    // Shared as a png image.
                    type = "image/png"

                    // Text shared along with the image.
                    putExtra(Intent.EXTRA_TEXT, event.url)

                    // Stream the generated QR code.
                    putExtra(Intent.EXTRA_STREAM, qrCodeUri)
                    addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                },
                null
            )
        )
    }
}
