/*
 * Builds a row of four equally weighted share actions for text, email, general share and download,
 * each reading the pager's current page and the matching bitmap-list entry when it runs. The first
 * three pass the page index and that entry to their callback. Download passes only the entry and
 * goes through handlePermissionRequest together with the permission state, both rationale flags
 * and the pending-action holder.
 */
package com.tornedex.btfe.account.ui.compose

import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.tornedex.btfe.R
import com.tornedex.btfe.account.R as AccountR
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.MultiplePermissionsState

/**
 * Both opt-ins are needed because MultiplePermissionsState and FlowRowScope come from experimental
 * APIs.
 */
@OptIn(ExperimentalPermissionsApi::class, ExperimentalLayoutApi::class)
private class ShareButtonsRow(
    private val onShareText: (Int, Any?) -> Unit,
    private val pagerState: PagerState,
    private val onShareEmail: (Int, Any?) -> Unit,
    private val onShare: (Int, Any?) -> Unit,
    private val permissionState: MultiplePermissionsState,
    private val onDownload: (Any?) -> Unit,
    private val qrBitmapState: MutableState<List<Any?>>,
    private val rationaleShown: MutableState<Boolean>,
    private val rationaleVisible: MutableState<Boolean>,
    private val pendingAction: MutableState<(() -> Unit)?>
) {

    @Composable
    fun FlowRowScope.addShareButtons() {
        // Each click lambda is remembered with its callback and pagerState as keys, while
        // qrBitmapState and currentPage are read inside it, so a click sees the latest list and
        // page without rebuilding the lambda. getOrNull yields null when the list is too short for
        // the page, e.g. page 2 of a two-entry list.
        ReferFriendShareItem(
            iconRes = R.drawable.ic_text,
            title = stringResource(id = AccountR.string.refer_a_friend_share_text_button),
            onClick = remember(onShareText, pagerState) {
                { onShareText(pagerState.currentPage, qrBitmapState.value.getOrNull(pagerState.currentPage)) }
            },
            modifier = Modifier.weight(1f)
        )

        ReferFriendShareItem(
            iconRes = R.drawable.ic_email,
            title = stringResource(id = AccountR.string.refer_a_friend_share_email_button),
            onClick = remember(onShareEmail, pagerState) {
                { onShareEmail(pagerState.currentPage, qrBitmapState.value.getOrNull(pagerState.currentPage)) }
            },
            modifier = Modifier.weight(1f)
        )

        ReferFriendShareItem(
            iconRes = R.drawable.ic_share,
            title = stringResource(id = AccountR.string.refer_a_friend_share_button),
            onClick = remember(onShare, pagerState) {
                { onShare(pagerState.currentPage, qrBitmapState.value.getOrNull(pagerState.currentPage)) }
            },
            modifier = Modifier.weight(1f)
        )

        // The keys here also include permissionState, so a new permission holder yields a new
        // click lambda.
        ReferFriendShareItem(
            iconRes = AccountR.drawable.ic_download,
            title = stringResource(id = AccountR.string.refer_a_friend_share_download_button),
            onClick = remember(
                permissionState,
                onDownload,
                pagerState
            ) {
                {
                    // The download is handed over as the trailing block; whether and when it runs
                    // depends on handlePermissionRequest.
                    handlePermissionRequest(
                        permissionState,
                        rationaleShown,
                        rationaleVisible,
                        pendingAction
                    ) {
                        // Reads the bitmap when the block runs, not at click time, so if it runs
                        // later after a page change it uses the new page.
                        onDownload(qrBitmapState.value.getOrNull(pagerState.currentPage))
                    }
                }
            },
            modifier = Modifier.weight(1f)
        )
    }
}
