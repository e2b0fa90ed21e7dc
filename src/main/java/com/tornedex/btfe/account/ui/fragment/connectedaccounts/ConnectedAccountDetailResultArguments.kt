package com.tornedex.btfe.account.ui.fragment.connectedaccounts

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Result arguments for ConnectedAccountDetailResult
 */
@Parcelize
data class ConnectedAccountDetailResultArguments(
    val clientId: String,
    val clientName: String
) : Parcelable
