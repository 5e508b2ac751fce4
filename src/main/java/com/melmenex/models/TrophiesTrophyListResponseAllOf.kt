/*
 * Gson model that wraps one optional trophy-list page under the JSON key "object".
 */
package com.melmenex.models

import com.google.gson.annotations.SerializedName

data class TrophiesTrophyListResponseAllOf(
    @SerializedName("object")
    val `object`: TrophiesTrophyListResponseAllOfObject? = null
)
