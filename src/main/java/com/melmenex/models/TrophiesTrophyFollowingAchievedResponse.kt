/*
 * Gson fills these nullable properties from the JSON keys named in SerializedName, and the paged
 * list sits under the object key.
 */
package com.melmenex.models

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

data class TrophiesTrophyFollowingAchievedResponse(
    @SerializedName("status_code")
    val statusCode: BigDecimal? = null,

    @SerializedName("code")
    val code: BigDecimal? = null,

    @SerializedName("description")
    val description: String? = null,

    @SerializedName("object")
    val `object`: TrophiesTrophyFollowingAchievedResponseAllOfObject? = null
)
