/*
 * Builds the refer-a-friend screen in Compose: a colored title band, a pager of QR codes, share
 * buttons, an optional referral list, footer text and the dialogs the screen can raise.
 * ReferFriendsContent reads all screen data from ReferFriendsState and reports user actions
 * through its callbacks. The share callbacks receive the captured bitmap of the QR page currently
 * shown in the pager. Each QR item is drawn through buildQrCodeItemBitmap, which records the item
 * into a graphics layer and yields a Bitmap only after that first draw, so a share tap on a page
 * with no bitmap yet does nothing. The download action first goes through a permission flow that
 * stores the tap in action and replays it when the storage permission result comes back. While
 * state.showSkeleton is set, each section is replaced by Skeleton placeholders of fixed sizes.
 */
package com.tornedex.btfe.account.ui.compose

import android.Manifest
import android.graphics.Bitmap
import android.os.Build
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.graphics.layer.drawLayer
import androidx.compose.ui.graphics.rememberGraphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.intl.LocaleList
import androidx.compose.ui.text.toUpperCase
import androidx.compose.ui.unit.dp
import com.tornedex.btfe.R as CoreR
import com.tornedex.btfe.account.R
import com.tornedex.btfe.account.viewmodel.ReferFriendQrCodeItem
import com.tornedex.btfe.account.viewmodel.ReferFriendReferral
import com.tornedex.btfe.account.viewmodel.ReferFriendsState
import com.tornedex.btfe.extensions.asDisplayText
import com.tornedex.btfe.ui.common.compose.BasicDialog
import com.tornedex.btfe.ui.common.compose.TwoButtonDialog
import com.tornedex.btfe.ui.common.compose.annotatedText
import com.tornedex.btfe.ui.common.compose.BtfeTypography2
import com.tornedex.btfe.ui.common.compose.plainText
import com.tornedex.btfe.ui.common.compose.resourceText
import com.tornedex.btfe.ui.common.compose.Skeleton
import com.tornedex.btfe.ui.util.rememberVectorPainter
import com.tornedex.btfe.utility.ClickableSubstringLink
import com.tornedex.btfe.utility.buildClickableAnnotatedString
import com.tornedex.btfe.utility.verticalScrollbar
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.rememberMultiplePermissionsState
import kotlinx.coroutines.launch

/**
 * Screen data, dialog flags and loading flags all come from state. Only layout measurements,
 * permission bookkeeping and captured bitmaps are held locally. The callbacks that take an Int
 * also get the pager's current page, which is the index into state.qrCodeList of the bitmap passed
 * with it.
 */
@OptIn(ExperimentalPermissionsApi::class, ExperimentalLayoutApi::class)
@Suppress("LongMethod")
@Composable
internal fun ReferFriendsContent(
    state: ReferFriendsState,
    onDialogDismiss: () -> Unit,
    onDownloadButtonClick: (Bitmap) -> Unit,
    onEmailButtonClick: (Bitmap, Int) -> Unit,
    onGoToSettingsClick: () -> Unit,
    onMessageButtonClick: (Bitmap, Int) -> Unit,
    onSendReminderClick: (ReferFriendReferral) -> Unit,
    onShareButtonClick: (Bitmap, Int) -> Unit,
    onTitleVisibilityChanged: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Height of the toolbar-colored band drawn behind the title. It starts at 256.dp and is
    // replaced by the measured height of the title column once that column lays out, so the band
    // ends under the text. While the skeleton shows, that column is not composed and the band
    // keeps its last value.
    var titleSectionHeight by remember { mutableStateOf(256.dp) }
    // Last visibility reported to onTitleVisibilityChanged. Because it starts at true, no callback
    // fires while the title stays on screen; the first report comes only when the title leaves the
    // scroll container's bounds.
    var isTitleVisible by remember { mutableStateOf(true) }
    // Window bounds of the scrolling Surface, compared with the title's own window bounds on each
    // global layout pass. It holds Rect.Zero until the Surface has been positioned.
    var scrollableViewBounds by remember { mutableStateOf(Rect.Zero) }
    val density = LocalDensity.current
    // Supplies the locale rules used to upper-case the dialog button labels and the referrals
    // header.
    val locale = LocaleList.current
    // The page count is read through the lambda, so the pager follows the size of state.qrCodeList
    // as it changes. currentPage is used below as the index into both the QR list and qrBitmaps.
    val pagerState = rememberPagerState { state.qrCodeList.size }

    // Click action deferred until the storage permission request resolves
    var action by remember { mutableStateOf<(() -> Unit)?>(null) }
    // Kept in the same order as the QR list, with null for items whose capture has not finished.
    // Clicks read it with getOrNull and do nothing for a missing
    // page.
    var qrBitmaps by remember { mutableStateOf<List<Bitmap?>>(emptyList()) }
    // Saveable, so it survives recreation. It records that a permission result has come back at
    // least once, which lets handlePermissionsResult tell a permission that was never asked for
    // from one that was refused.
    var permissionRequested by rememberSaveable { mutableStateOf(false) }
    // Shows the dialog that sends the user to settings. It is set when a request comes back
    // refused, or when a refused permission has no rationale to show.
    var showPhotoPermissionsDialog by remember { mutableStateOf(false) }
    // Shows the rationale dialog. Its confirm button launches the permission request; the only
    // other place that does so is handlePermissionsResult.
    var showRationaleDialog by remember { mutableStateOf(false) }

    // On Q and later the list is empty, so no runtime permission is requested and the granted
    // check in handlePermissionsResult passes at once. Below Q, the write-storage permission must
    // be granted before a download runs.
    val multiplePermissionsState = rememberMultiplePermissionsState(
        permissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            listOf()
        } else {
            listOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        },
        onPermissionsResult = { permissionResults ->
            permissionRequested = true
            if (action != null) {
                // A stored tap is replayed only if every requested permission was granted;
                // otherwise the settings dialog opens instead. In both cases the stored tap is
                // then cleared, so a later result cannot replay it a second time.
                if (permissionResults.all { it.value }) {
                    action?.invoke()
                } else {
                    showPhotoPermissionsDialog = true
                }
                action = null
            }
        },
    )

    // Only one dialog shows at a time, in this priority: the settings dialog, then the rationale
    // dialog, then the dialogs driven by state flags. The state-driven dialogs are hidden, not
    // cleared, while a permission dialog is up, and they appear once it closes if their flag is
    // still set.
    if (showPhotoPermissionsDialog) {
        // Confirm hands off to onGoToSettingsClick without resetting showPhotoPermissionsDialog,
        // so this dialog stays composed until it is dismissed or cancelled.
        TwoButtonDialog(
            title = stringResource(id = R.string.refer_a_friend_enable_photo_permissions_title),
            message = stringResource(id = R.string.refer_a_friend_enable_photo_permissions_message),
            confirmButtonText = stringResource(id = R.string.refer_a_friend_enable_photo_permissions_go_to_settings).toUpperCase(locale),
            dismissButtonText = stringResource(id = CoreR.string.cancel_button).toUpperCase(locale),
            onConfirmClick = onGoToSettingsClick,
            onDismissClick = {
                showPhotoPermissionsDialog = false
            },
            onDismissRequest = {
                showPhotoPermissionsDialog = false
            },
        )
    } else if (showRationaleDialog) {
        // Confirming hides this dialog and launches the request; onPermissionsResult then replays
        // or drops the tap stored in action. Cancelling only hides the dialog and leaves action as
        // it was.
        TwoButtonDialog(
            title = stringResource(id = R.string.refer_a_friend_permissions_rationale_title),
            message = stringResource(id = R.string.refer_a_friend_permissions_rationale_message),
            confirmButtonText = stringResource(id = CoreR.string.ok_button).toUpperCase(locale),
            dismissButtonText = stringResource(id = CoreR.string.cancel_button).toUpperCase(locale),
            onConfirmClick = {
                showRationaleDialog = false
                multiplePermissionsState.launchMultiplePermissionRequest()
            },
            onDismissClick = {
                showRationaleDialog = false
            },
            onDismissRequest = {
                showRationaleDialog = false
            },
        )
    } else {
        // When several failure flags are set together, only the first one in this order shows:
        // image download failure, then network failure, then send-reminder failure. Each dialog
        // stays composed for as long as its flag stays set in state, and dismissal goes through
        // onDialogDismiss.
        when {
            state.showImageDownloadFailedDialog ->
                BasicDialog(
                    onDismissRequest = onDialogDismiss,
                    title = stringResource(id = R.string.refer_a_friend_image_download_failed_title).asDisplayText(),
                    message = stringResource(id = R.string.refer_a_friend_image_download_failed_message).asDisplayText(),
                )
            state.showNetworkFailureDialog ->
                BasicDialog(
                    onDialogDismiss,
                    title = stringResource(id = CoreR.string.error_dialog_network_title).asDisplayText(),
                    message = stringResource(id = CoreR.string.error_dialog_network_message).asDisplayText(),
                )
            state.showSendReminderErrorDialog ->
                BasicDialog(
                    onDismissRequest = onDialogDismiss,
                    message = stringResource(id = R.string.refer_a_friend_send_reminder_failed).asDisplayText(),
                )
        }
    }

    // Runs onGranted at once if the storage permission is held. Otherwise it stores onGranted in
    // action and takes one of three routes. If a rationale is due, the rationale dialog opens and
    // its confirm launches the request. If a result has already come back and a permission is
    // still revoked with no rationale, the settings dialog opens, because Android no longer shows
    // its prompt for such a permission. In all other cases the system request is launched
    // directly. For example, on a first tap below Q the permission is not held, there is no
    // rationale and permissionRequested is false, so the request launches; if the user refuses,
    // onPermissionsResult opens the settings dialog.
    fun handlePermissionsResult(onGranted: () -> Unit) {
        if (multiplePermissionsState.allPermissionsGranted) {
            onGranted()
        } else {
            if (multiplePermissionsState.shouldShowRationale) {
                action = onGranted
                showRationaleDialog = true
            } else {
                if (permissionRequested && multiplePermissionsState.revokedPermissions.isNotEmpty()) {
                    action = onGranted
                    showPhotoPermissionsDialog = true
                } else {
                    action = onGranted
                    multiplePermissionsState.launchMultiplePermissionRequest()
                }
            }
        }
    }

    // Each entry comes from a composable call, so every recomposition composes one capture Box per
    // QR item and stores whatever bitmaps are ready, with null at the index of any item not yet
    // drawn. When the list is empty, the previous value of qrBitmaps is kept.
    if (state.qrCodeList.isNotEmpty()) {
        qrBitmaps = state.qrCodeList.map { it.buildQrCodeItemBitmap() }
    }

    // The Surface scrolls all of its content and records its window bounds, which the title checks
    // against to decide its visibility. Surface stacks its two Column children, so the first one
    // draws the colored band behind the second.
    Surface(
        modifier = modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .onGloballyPositioned { coordinates ->
                scrollableViewBounds = coordinates.boundsInWindow()
            },
        color = colorResource(id = R.color.refer_friends_background),
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
        ) {
            // This band's height follows the measured title column, so the colored background
            // grows with the length of the title and description text.
            Box(
                modifier = Modifier
                    .background(colorResource(id = R.color.refer_friends_toolbar))
                    .fillMaxWidth()
                    .height(titleSectionHeight),
            )
            // The curve is tinted with the toolbar color and stretched to full width under the
            // band, forming the band's lower edge.
            Image(
                painter = painterResource(id = CoreR.drawable.products_curve),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(8.dp),
                contentScale = ContentScale.FillBounds,
                colorFilter = ColorFilter.tint(colorResource(id = R.color.refer_friends_toolbar)),
            )
        }
        Column(
            modifier = Modifier.fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Spacer(modifier = Modifier.height(8.dp))
            // These placeholder bars stand in for the title and description: one short title bar,
            // then three text-line bars of 296, 296 and 216 dp.
            if (state.showSkeleton) {
                Skeleton(
                    height = 6.dp,
                    baseColor = colorResource(id = CoreR.color.azure_skeleton_gradient_dark),
                    highlightColor = colorResource(id = CoreR.color.azure_skeleton_gradient_light),
                    cornerRadius = 12.dp,
                    width = 168.dp,
                )
                Spacer(modifier = Modifier.height(18.dp))
                Skeleton(
                    height = 8.dp,
                    baseColor = colorResource(id = CoreR.color.azure_skeleton_gradient_dark),
                    highlightColor = colorResource(id = CoreR.color.azure_skeleton_gradient_light),
                    cornerRadius = 8.dp,
                    width = 296.dp,
                )
                Spacer(modifier = Modifier.height(12.dp))
                Skeleton(
                    height = 8.dp,
                    baseColor = colorResource(id = CoreR.color.azure_skeleton_gradient_dark),
                    highlightColor = colorResource(id = CoreR.color.azure_skeleton_gradient_light),
                    cornerRadius = 8.dp,
                    width = 296.dp,
                )
                Spacer(modifier = Modifier.height(12.dp))
                Skeleton(
                    height = 8.dp,
                    baseColor = colorResource(id = CoreR.color.azure_skeleton_gradient_dark),
                    highlightColor = colorResource(id = CoreR.color.azure_skeleton_gradient_light),
                    cornerRadius = 8.dp,
                    width = 216.dp,
                )
            } else {
                // The measured height of this column feeds titleSectionHeight, so it sets how tall
                // the band behind it is. The pixel height is turned into dp through density; for
                // example, 600 px at a density of 3 gives 200.dp.
                Column(
                    modifier = Modifier
                        .padding(horizontal = 32.dp)
                        .onSizeChanged { size ->
                            titleSectionHeight = with(density) { size.height.toDp() }
                        }
                        .fillMaxSize(),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    plainText(
                        stringResource(
                            R.string.refer_a_friend_earn_box_tops_title,
                            state.bonusBoxTopsNumber,
                        ),
                        modifier = Modifier.onGloballyPositioned { coordinates ->
                            val isVisible = scrollableViewBounds.overlaps(coordinates.boundsInWindow())
                            if (isVisible != isTitleVisible) {
                                isTitleVisible = isVisible
                                onTitleVisibilityChanged(isVisible)
                            }
                        },
                        color = colorResource(id = R.color.refer_friends_title),
                        style = BtfeTypography2.typography.headlineLeftAlignedBold,
                    )
                    Spacer(modifier = Modifier.height(8.dp))
                    plainText(
                        stringResource(
                            R.string.refer_a_friend_earn_box_tops_description,
                            state.bonusBoxTopsNumber,
                        ),
                        color = colorResource(id = R.color.refer_friends_title),
                        style = BtfeTypography2.typography.bodyLeftAligned,
                    )
                }
            }
            Spacer(modifier = Modifier.height(32.dp))
            // The carousel is replaced by its skeleton while loading. QrCodeCarousel is given the
            // same pagerState that the share buttons read, so the page shown is the page whose
            // bitmap they send.
            if (state.showSkeleton) {
                QrCarouselSkeleton(Modifier.padding(horizontal = 32.dp).fillMaxWidth())
            } else {
                QrCodeCarousel(state.qrCodeList, pagerState)
            }
            Spacer(modifier = Modifier.height(16.dp))
            when {
                state.showSkeleton -> Skeleton(
                    height = 8.dp,
                    baseColor = colorResource(id = CoreR.color.skeleton_gradient_dark),
                    highlightColor = colorResource(id = CoreR.color.skeleton_gradient_light),
                    cornerRadius = 12.dp,
                    width = 192.dp,
                )
                // The swipe hint appears only when there is more than one QR code to page through.
                // With zero or one code, nothing is drawn here and there is no extra spacer.
                state.qrCodeList.size > 1 -> {
                    plainText(
                        stringResource(id = R.string.refer_a_friend_swipe_to_select),
                        modifier = Modifier.padding(horizontal = 16.dp),
                        color = colorResource(id = R.color.refer_friends_caption_text),
                        style = BtfeTypography2.typography.caption1LeftAlignedRegular,
                    )
                    Spacer(modifier = Modifier.height(16.dp))
                }
            }
            // The share buttons appear only once loading is done. Each button reads the bitmap at
            // the pager's current page and does nothing if that page has no captured bitmap yet.
            if (!state.showSkeleton) {
                FlowRow(
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceEvenly,
                ) {
                    // Download is the only action gated by the storage permission. Its lambda is
                    // handed to handlePermissionsResult and may run later from
                    // onPermissionsResult, in which case it reads currentPage and qrBitmaps at
                    // that later time rather than at the tap.
                    ReferFriendShareItem(
                        drawableRes = R.drawable.ic_download,
                        title = stringResource(id = R.string.refer_a_friend_share_download_button),
                        onClick = {
                            handlePermissionsResult {
                                qrBitmaps.getOrNull(pagerState.currentPage)?.let { onDownloadButtonClick(it) }
                            }
                        },
                    )
                    // Email, text and share skip the permission flow. Each passes the page index
                    // along with the bitmap so the receiver can tell which QR item was chosen.
                    ReferFriendShareItem(
                        drawableRes = R.drawable.ic_email,
                        title = stringResource(id = R.string.refer_a_friend_share_email_button),
                        onClick = {
                            qrBitmaps.getOrNull(pagerState.currentPage)?.let {
                                onEmailButtonClick(it, pagerState.currentPage)
                            }
                        },
                    )
                    ReferFriendShareItem(
                        drawableRes = CoreR.drawable.ic_text,
                        title = stringResource(id = R.string.refer_a_friend_share_text_button),
                        onClick = {
                            qrBitmaps.getOrNull(pagerState.currentPage)?.let {
                                onMessageButtonClick(it, pagerState.currentPage)
                            }
                        },
                    )
                    ReferFriendShareItem(
                        drawableRes = R.drawable.ic_share,
                        title = stringResource(id = R.string.refer_a_friend_share_button),
                        onClick = {
                            qrBitmaps.getOrNull(pagerState.currentPage)?.let {
                                onShareButtonClick(it, pagerState.currentPage)
                            }
                        },
                    )
                }
            }
            Spacer(modifier = Modifier.height(40.dp))
            // Only coordinators see the referral section. The empty-list text shows only after
            // loading ends. While loading, ReferralList draws three placeholder rows even if
            // referralList is empty.
            if (state.isUserCoordinator) {
                plainText(
                    stringResource(id = R.string.refer_a_friend_my_referrals).toUpperCase(locale),
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .fillMaxWidth(),
                    color = colorResource(id = R.color.refer_friends_no_referrals_text),
                    style = BtfeTypography2.typography.subheadlineLeftAlignedBold,
                )
                Spacer(modifier = Modifier.height(12.dp))
                if (state.referralList.isEmpty() && !state.showSkeleton) {
                    ReferralListEmpty(modifier = Modifier.fillMaxWidth())
                } else {
                    ReferralList(
                        onSendReminderClick = onSendReminderClick,
                        isSendReminderLoading = state.isSendReminderLoading,
                        referrals = state.referralList,
                        showSkeleton = state.showSkeleton,
                        modifier = Modifier.fillMaxWidth(),
                    )
                }
                Spacer(modifier = Modifier.height(56.dp))
            }
            // The disclaimer is optional and drawn only when state provides one. The question line
            // turns the FAQ substring of its text into a link to the how-it-works URL.
            if (!state.showSkeleton) {
                state.bonusDisclaimer?.let { bonusDisclaimerText ->
                    plainText(
                        bonusDisclaimerText,
                        modifier = Modifier.padding(horizontal = 24.dp),
                        color = colorResource(id = R.color.refer_friends_caption_text),
                        style = BtfeTypography2.typography.footnoteLeftAlignedRegular,
                    )
                    Spacer(modifier = Modifier.height(8.dp))
                }
                annotatedText(
                    buildClickableAnnotatedString(
                        fullText = stringResource(id = R.string.refer_a_friend_have_questions),
                        clickableSubstringLinkList = listOf(
                            ClickableSubstringLink(
                                substring = stringResource(id = R.string.refer_a_friend_faqs),
                                url = stringResource(id = R.string.referral_how_it_works_url),
                            ),
                        ),
                    ),
                    modifier = Modifier.padding(horizontal = 24.dp),
                    color = colorResource(id = R.color.refer_friends_caption_text),
                    style = BtfeTypography2.typography.footnoteLeftAlignedRegular,
                )
                Spacer(modifier = Modifier.height(16.dp))
            }
        }
    }

    // The info dialog is composed after the screen and apart from the dialog chain above, so it
    // can be shown together with one of those dialogs.
    if (state.displayInfoDialog) {
        BasicDialog(
            onDismissRequest = onDialogDismiss,
            title = stringResource(id = R.string.refer_a_friend_how_it_works_info_dialog_title).asDisplayText(),
            content = {
                ReferFriendsHowItWorksMessage()
            },
        )
    }
}

/**
 * Dialog body with three paragraphs and the FAQ link line, which scrolls when the dialog is too
 * short to hold it. One scroll state drives both the scrollbar and the scroll, so the bar tracks
 * the scroll position.
 */
@Composable
internal fun ReferFriendsHowItWorksMessage(modifier: Modifier = Modifier) {
    val scrollState = rememberScrollState()
    Column(
        modifier = modifier
            .fillMaxWidth()
            .verticalScrollbar(scrollState)
            .verticalScroll(scrollState),
    ) {
        resourceText(
            stringResource(id = R.string.refer_a_friend_how_it_works_info_dialog_message_one).asDisplayText(),
            style = BtfeTypography2.typography.dialogMessageLeftAlignedRegular,
        )
        Spacer(modifier = Modifier.height(24.dp))
        resourceText(
            stringResource(
                id = R.string.refer_a_friend_how_it_works_info_dialog_message_two,
            ).asDisplayText(),
            style = BtfeTypography2.typography.dialogMessageLeftAlignedRegular,
        )
        Spacer(modifier = Modifier.height(24.dp))
        resourceText(
            stringResource(
                id = R.string.refer_a_friend_how_it_works_info_dialog_message_three,
            ).asDisplayText(),
            style = BtfeTypography2.typography.dialogMessageLeftAlignedRegular,
        )
        Spacer(modifier = Modifier.height(24.dp))
        annotatedText(
            buildClickableAnnotatedString(
                fullText = stringResource(id = R.string.refer_a_friend_have_questions),
                clickableSubstringLinkList = listOf(
                    ClickableSubstringLink(
                        substring = stringResource(id = R.string.refer_a_friend_faqs),
                        url = stringResource(id = R.string.referral_how_it_works_url),
                    ),
                ),
            ),
            style = BtfeTypography2.typography.dialogMessageLeftAlignedRegular,
        )
    }
}

// Renders the QR code item off the visible layout into a graphics layer and returns it as a bitmap once captured
@Composable
private fun ReferFriendQrCodeItem.buildQrCodeItemBitmap(): Bitmap? {
    // This stays null until the first capture finishes. The function returns it converted to an
    // Android Bitmap, so callers get null on the compositions before that.
    var qrImageBitmap by remember { mutableStateOf<ImageBitmap?>(null) }
    val coroutineScope = rememberCoroutineScope()
    // One layer is created per call site and remembered across recompositions. The draw block
    // below records into it, and the effect reads it back.
    val graphicsLayer = rememberGraphicsLayer()
    // Set once the layer has been recorded in a draw; before that it has no size to capture.
    var layerRecorded by remember { mutableStateOf(false) }
    // Keyed on the recording, so the capture runs once the layer holds the item's pixels. Later
    // changes to the item do not refresh the bitmap.
    LaunchedEffect(layerRecorded) {
        // The effect also runs once on first composition with the key still false; this return
        // skips the capture in that case.
        if (!layerRecorded) return@LaunchedEffect
        // The capture runs in the remembered scope rather than in the effect's own scope, so it
        // ends only when this call leaves the composition.
        coroutineScope.launch {
            qrImageBitmap = graphicsLayer.toImageBitmap()
        }
    }
    Box(
        modifier = Modifier
            .background(
                colorResource(id = R.color.refer_friends_qr_carousel_background),
                RoundedCornerShape(16.dp),
            )
            .padding(16.dp)
            .wrapContentHeight()
            .drawWithContent {
                // Each draw re-records the content into the layer and then draws the layer, so the
                // item still appears on screen. Without drawLayer the Box would show no content,
                // since drawContent runs only inside the recording.
                graphicsLayer.record {
                    this@drawWithContent.drawContent()
                }
                drawLayer(graphicsLayer)
                // Writing true again on later draws does not change the state, so the effect's key
                // changes only once, after the first draw.
                layerRecorded = true
            },
    ) {
        // Only what is drawn inside the padding is recorded, which is the bordered CarouselPage.
        // The rounded background and the 16.dp padding come earlier in the modifier chain, so they
        // draw outside drawWithContent and are not part of the bitmap.
        CarouselPage(
            this@buildQrCodeItemBitmap,
            Modifier
                .wrapContentHeight()
                .border(
                    2.dp,
                    colorResource(id = R.color.refer_friends_qr_carousel_border),
                    RoundedCornerShape(16.dp),
                ),
            true,
        )
    }
    return qrImageBitmap?.asAndroidBitmap()
}

/**
 * Shown in place of the list when a coordinator has no referrals and loading has ended. Both lines
 * are inset by 44.dp on each side.
 */
@Composable
private fun ReferralListEmpty(modifier: Modifier = Modifier) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Spacer(modifier = Modifier.height(12.dp))
        plainText(
            stringResource(id = R.string.refer_a_friend_no_referrals_title),
            modifier = Modifier.padding(horizontal = 44.dp),
            color = colorResource(id = R.color.refer_friends_no_referrals_text),
            style = BtfeTypography2.typography.subheadlineLeftAlignedRegular,
        )
        Spacer(modifier = Modifier.height(8.dp))
        plainText(
            stringResource(id = R.string.refer_a_friend_no_referrals_subtitle),
            modifier = Modifier.padding(horizontal = 44.dp),
            color = colorResource(id = R.color.refer_friends_no_referrals_text),
            style = BtfeTypography2.typography.bodyLeftAligned,
        )
    }
}

/**
 * One row per referral: the name, a status pill and a chevron. Tapping the row reveals the details
 * and, for an incomplete referral, either a reminder button or a sent confirmation.
 */
@Suppress("LongMethod")
@Composable
private fun ReferralListItem(
    onSendReminderClick: (ReferFriendReferral) -> Unit,
    isSendReminderLoading: Boolean,
    referral: ReferFriendReferral,
    showDivider: Boolean,
    modifier: Modifier = Modifier,
) {
    val isComplete = referral.isComplete
    // Saved by the item's position in the list's composition, so the expanded state survives
    // recreation. It follows the slot, not the referral, if the order of the list changes.
    var isExpanded by rememberSaveable { mutableStateOf(false) }

    Column(
        modifier = modifier
            .background(colorResource(id = R.color.refer_friends_referral_item_background))
            .clickable {
                // The whole row, including the expanded part, is the tap target, so tapping the
                // details text collapses the row again. The reminder Button handles its own
                // clicks.
                isExpanded = !isExpanded
            }
            .padding(horizontal = 16.dp)
            .fillMaxWidth(),
        horizontalAlignment = Alignment.Start,
    ) {
        Spacer(modifier = Modifier.height(18.dp))
        Row(
            modifier = Modifier
                .align(Alignment.Start)
                .fillMaxWidth(),
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
            ) {
                plainText(
                    referral.name,
                    modifier = Modifier.padding(end = 8.dp),
                    color = colorResource(id = R.color.refer_friends_referral_item_name_text),
                    style = BtfeTypography2.typography.bodyLeftAligned,
                )
                // The pill's background, label and text color all switch on isComplete: one set
                // for a complete referral, another for an available bonus.
                Box(
                    modifier = Modifier
                        .background(
                            colorResource(id = if (isComplete) R.color.refer_friends_complete_pill else R.color.refer_friends_bonus_available_pill),
                            RoundedCornerShape(16.dp),
                        )
                        .wrapContentSize(),
                ) {
                    plainText(
                        stringResource(
                            if (isComplete) R.string.refer_a_friend_complete else R.string.refer_a_friend_bonus_available,
                        ),
                        modifier = Modifier.padding(horizontal = 8.dp, vertical = 2.dp),
                        color = colorResource(id = if (isComplete) R.color.refer_friends_complete_text else R.color.refer_friends_bonus_available_text),
                        style = BtfeTypography2.typography.caption2CenterAlignedRegular,
                    )
                }
            }
            // The weight takes up the free space, pushing the chevron to the far end of the row.
            Spacer(modifier = Modifier.weight(1f))
            Icon(
                painter = rememberVectorPainter(R.drawable.ic_chevron_down),
                contentDescription = null,
                modifier = Modifier.rotate(if (isExpanded) 180f else 0f),
            )
        }
        Spacer(modifier = Modifier.height(18.dp))

        AnimatedVisibility(
            visible = isExpanded,
        ) {
            Column(
                modifier = Modifier.fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                val details = if (isComplete) {
                    stringResource(R.string.refer_a_friend_complete_details)
                } else {
                    stringResource(R.string.refer_a_friend_bonus_available_details)
                }
                plainText(
                    details,
                    color = colorResource(id = R.color.refer_friends_no_referrals_text),
                    style = BtfeTypography2.typography.bodyLeftAligned,
                )
                Spacer(modifier = Modifier.height(16.dp))
                if (!isComplete) {
                    // While hasReminderBeenSent is set, a sent confirmation replaces the
                    // button, so a second reminder cannot be sent from this item.
                    if (referral.hasReminderBeenSent) {
                        Row(
                            modifier = Modifier
                                .padding(
                                    horizontal = 16.dp,
                                    vertical = 8.dp,
                                ),
                            horizontalArrangement = Arrangement.Center,
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            Image(
                                painter = rememberVectorPainter(CoreR.drawable.ic_check_green),
                                contentDescription = null,
                            )
                            Spacer(modifier = Modifier.width(8.dp))
                            Text(
                                text = stringResource(R.string.refer_a_friend_reminder_sent),
                                color = colorResource(id = R.color.refer_friends_send_reminder_success_text),
                                style = BtfeTypography2.typography.caption1LeftAlignedBold,
                            )
                        }
                    } else {
                        // The button is disabled while a reminder request is loading. The loading
                        // flag is shared by every item, so one pending send disables the buttons
                        // on all rows.
                        Button(
                            onClick = { onSendReminderClick(referral) },
                            enabled = !isSendReminderLoading,
                            shape = RoundedCornerShape(8.dp),
                            colors = ButtonDefaults.buttonColors(
                                containerColor = colorResource(
                                    id = R.color.refer_friends_send_reminder_button_background,
                                ),
                                contentColor = colorResource(id = R.color.refer_friends_send_reminder_button_text),
                            ),
                            contentPadding = PaddingValues(horizontal = 16.dp, vertical = 8.dp),
                        ) {
                            plainText(
                                stringResource(R.string.refer_a_friend_send_reminder),
                                style = BtfeTypography2.typography.caption1LeftAlignedBold,
                            )
                        }
                    }
                    Spacer(modifier = Modifier.height(16.dp))
                }
            }
        }

        // The last row has no divider, so no line sits against its rounded bottom corners.
        if (showDivider) {
            HorizontalDivider(
                thickness = 0.5.dp,
                color = colorResource(id = CoreR.color.divider_gray),
            )
        }
    }
}

/**
 * Placeholder row 58.dp tall (26 + 6 + 26). It uses the same background and the same divider rule
 * as a real row, but it cannot be tapped.
 */
@Composable
private fun SkeletonReferralListItem(
    showDivider: Boolean,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier
            .background(colorResource(id = R.color.refer_friends_referral_item_background))
            .padding(horizontal = 16.dp)
            .fillMaxWidth(),
        horizontalAlignment = Alignment.Start,
    ) {
        Spacer(modifier = Modifier.height(26.dp))
        Skeleton(
            height = 6.dp,
            baseColor = colorResource(id = R.color.refer_friends_referral_skeleton_gradient_dark),
            highlightColor = colorResource(id = R.color.refer_friends_referral_skeleton_gradient_light),
            cornerRadius = 12.dp,
            width = 192.dp,
        )
        Spacer(modifier = Modifier.height(26.dp))
        if (showDivider) {
            HorizontalDivider(
                thickness = 0.5.dp,
                color = colorResource(id = CoreR.color.divider_gray),
            )
        }
    }
}

/**
 * While loading, draws three placeholder rows shaped as first, middle and last. Otherwise it draws
 * one row per referral, each clipped by its position, so the rows together read as one card with
 * rounded outer corners.
 */
@Composable
private fun ReferralList(
    onSendReminderClick: (ReferFriendReferral) -> Unit,
    isSendReminderLoading: Boolean,
    referrals: List<ReferFriendReferral>,
    showSkeleton: Boolean,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier.padding(horizontal = 16.dp),
    ) {
        if (showSkeleton) {
            // Index 2 is the last of the three, so it is the only placeholder without a divider,
            // and getCarouselItemShape rounds its bottom corners.
            repeat(3) { item ->
                SkeletonReferralListItem(
                    showDivider = item != 2,
                    modifier = Modifier.clip(getCarouselItemShape(item, 3)),
                )
            }
        } else {
            referrals.forEachIndexed { index, referral ->
                ReferralListItem(
                    onSendReminderClick = onSendReminderClick,
                    isSendReminderLoading = isSendReminderLoading,
                    referral = referral,
                    showDivider = index != referrals.size - 1,
                    modifier = Modifier.clip(getCarouselItemShape(index, referrals.size)),
                )
            }
        }
    }
}

/**
 * Picks a clip shape by position: index 0 gets rounded top corners, index size - 1 gets rounded
 * bottom corners and any other index stays square. The first branch wins, so a single-row list
 * (size 1) gets only rounded top corners. For size 3: index 0 is rounded at the top, 1 is a
 * rectangle and 2 is rounded at the bottom.
 */
private fun getCarouselItemShape(index: Int, size: Int): Shape {
    return when (index) {
        0 -> RoundedCornerShape(topStart = 12f.dp, topEnd = 12f.dp)
        size - 1 -> RoundedCornerShape(bottomEnd = 12f.dp, bottomStart = 12f.dp)
        else -> RectangleShape
    }
}

/**
 * Icon button with a caption below it. The whole column is one accessibility node whose
 * description is built from title. The caption is marked invisible to accessibility, so title is
 * not read twice.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
internal fun ReferFriendShareItem(
    drawableRes: Int,
    title: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val shareContentDescription = stringResource(R.string.refer_a_friend_share_button_content_desc, title)
    Column(
        modifier = modifier
            .semantics(mergeDescendants = true) {
                contentDescription = shareContentDescription
            }
            .clickable { onClick() }
            .sizeIn(minWidth = 80.dp)
            .padding(top = 16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Box(
            modifier = Modifier
                .size(48.dp)
                .clip(CircleShape)
                .background(colorResource(id = R.color.refer_friends_share_item_background)),
            contentAlignment = Alignment.Center,
        ) {
            Image(
                painter = rememberVectorPainter(drawableRes),
                contentDescription = null,
                modifier = Modifier.size(28.dp),
            )
        }
        Spacer(modifier = Modifier.height(7.dp))
        plainText(
            title,
            modifier = Modifier.semantics { invisibleToUser() },
            color = colorResource(id = R.color.refer_friends_share_text),
            style = BtfeTypography2.typography.caption2CenterAlignedRegular,
        )
    }
}
