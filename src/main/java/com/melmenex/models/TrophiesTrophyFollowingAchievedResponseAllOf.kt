/*
 * Models only the reply's object key, holding the paged wrapper type.
 */
package com.melmenex.models

import com.google.gson.annotations.SerializedName

data class TrophiesTrophyFollowingAchievedResponseAllOf(
    @SerializedName("object")
    val `object`: TrophiesTrophyFollowingAchievedResponseAllOfObject? = null
)
