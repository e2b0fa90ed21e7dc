/*
 * Gson model for one consent group, mapping the JSON keys CustomGroupId, GroupName and
 * GroupDescription onto properties.
 */
package com.tornedex.btfe.service.settings

import com.google.gson.annotations.SerializedName

data class ConsentTechnology(
  @SerializedName("CustomGroupId")
  val customGroupId: String,
  @SerializedName("GroupName")
  val consentName: String,
  @SerializedName("GroupDescription")
  val consentDescription: String
)
