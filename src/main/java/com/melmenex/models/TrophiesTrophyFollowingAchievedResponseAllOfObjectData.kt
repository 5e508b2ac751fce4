/*
 * Describes one entry in a page's data array: a user's avatar, uuid, username and achieved
 * timestamp, each null when absent.
 */
package com.melmenex.models

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

data class TrophiesTrophyFollowingAchievedResponseAllOfObjectData(
    @SerializedName("avatar")
    val avatar: String? = null,

    @SerializedName("uuid")
    val uuid: String? = null,

    @SerializedName("achieved_timestamp")
    val achievedTimestamp: BigDecimal? = null,

    @SerializedName("username")
    val username: String? = null
)
