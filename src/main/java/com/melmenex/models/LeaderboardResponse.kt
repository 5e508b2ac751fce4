package com.melmenex.models

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * Same status fields as the trophy responses, with the leaderboard in object.
 */
data class LeaderboardResponse(
    @SerializedName("status_code")
    val statusCode: BigDecimal? = null,

    @SerializedName("code")
    val code: BigDecimal? = null,

    @SerializedName("description")
    val description: String? = null,

    @SerializedName("object")
    val `object`: LeaderboardResponseAllOfObject? = null
)
