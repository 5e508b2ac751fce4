package com.melmenex.models

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * The asking user's own row. A null or 0 position means the user is out of the ranking.
 */
data class LeaderboardResponseAllOfObjectMe(
    @SerializedName("username")
    val username: String? = null,

    @SerializedName("position")
    val position: Int? = null,

    @SerializedName("percent")
    val percent: BigDecimal? = null,

    @SerializedName("value")
    val value: String? = null
)
