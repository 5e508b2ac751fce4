/*
 * Holds one entry of the page's data array: title and description keys, two image URLs (one for
 * achieved, one for not achieved), a uuid, and the time the trophy was achieved.
 */
package com.melmenex.models

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * Every field is nullable with a null default, so Gson can build an entry from a partial object.
 */
data class TrophiesTrophyListResponseAllOfObjectData(
    @SerializedName("title_key")
    val titleKey: String? = null,
    @SerializedName("achieved_image_url")
    val achievedImageUrl: String? = null,
    @SerializedName("description_key")
    val descriptionKey: String? = null,
    @SerializedName("not_achieved_image_url")
    val notAchievedImageUrl: String? = null,
    @SerializedName("uuid")
    val uuid: String? = null,
    @SerializedName("achieved_timestamp")
    val achievedTimestamp: BigDecimal? = null
)
