/*
 * Wraps the single trophy record that Gson reads from the JSON key object.
 */
package com.melmenex.models

import com.google.gson.annotations.SerializedName

data class TrophiesTrophyDetailResponseAllOf (

    @SerializedName("object")
    val `object`: TrophiesTrophyListResponseAllOfObjectData? = null

){


}
