package com.melmenex.models

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * One ranked user, as a row of the ranking list shows it.
 */
data class LeaderboardResponseAllOfObjectRanking(
    @SerializedName("username")
    val username: String? = null,

    @SerializedName("uuid")
    val uuid: String? = null,

    @SerializedName("position")
    val position: Int? = null,

    @SerializedName("percent")
    val percent: BigDecimal? = null,

    @SerializedName("value")
    val value: String? = null,

    @SerializedName("avatar")
    val avatar: String? = null
)
