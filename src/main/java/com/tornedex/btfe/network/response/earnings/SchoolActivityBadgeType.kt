/*
 * Lists the badge kinds; Gson maps the JSON strings onto these constants through SerializedName.
 */
package com.tornedex.btfe.network.response.earnings

import com.google.gson.annotations.SerializedName

enum class SchoolActivityBadgeType {
    @SerializedName("ReferAFriend")
    REFER_A_FRIEND,

    @SerializedName("SchoolInNeedMatch")
    SCHOOL_IN_NEED_MATCH,
}
