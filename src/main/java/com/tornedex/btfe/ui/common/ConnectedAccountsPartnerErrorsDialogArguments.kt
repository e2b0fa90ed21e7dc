package com.tornedex.btfe.ui.common

import android.os.Parcelable
import com.tornedex.btfe.models.Partner
import kotlinx.parcelize.Parcelize

/**
 * Arguments used to present the Partner Linking Errors Bottom Sheet for linked Partner Errors.
 * - [instantiatedFromFeaturedFragment] : true if the dialog is called to be presented from the Featured Feed.
 * - [linkedPartnerErrorsList] : The list of Partners that have linking errors.
 */
@Parcelize
data class ConnectedAccountsPartnerErrorsDialogArguments(
    val instantiatedFromFeaturedFragment: Boolean,
    val linkedPartnerErrorsList: List<Partner>
) : Parcelable
