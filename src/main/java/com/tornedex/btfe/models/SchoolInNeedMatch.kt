/*
 * Describes a matched school-in-need card, with its earnings amount, texts, optional image and two
 * optional actions, all parsed from JSON by their serialized names. @Parcelize generates the
 * Parcel writer and creator from the constructor properties, so there is no hand-written field
 * order to keep in sync.
 */
package com.tornedex.btfe.models

import android.os.Parcelable
import com.tornedex.btfe.models.feed.Action
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import java.math.BigDecimal

@Parcelize
data class SchoolInNeedMatch(
	@SerializedName("id") val id: String,
	@SerializedName("matchedEarnings") val matchedEarnings: BigDecimal,
	@SerializedName("matchedSchoolName") val matchedSchoolName: String,
	@SerializedName("image") val imageURL: String?,
	@SerializedName("title") val title: String,
	@SerializedName("detail") val detail: String,
	@SerializedName("finePrint") val finePrint: String?,
	@SerializedName("finePrintAction") val finePrintAction: Action?,
	@SerializedName("action") val action: Action?
) : Parcelable
