package com.melmenex.models

import com.google.gson.annotations.SerializedName

/**
* @param statusCode Codi d&#39;estat de la resposta
* @param code Codi d&#39;estat de la resposta
* @param description Descripció de la resposta
*/
data class TrophiesTrophyDetailResponse (

    @SerializedName("status_code")
    val statusCode: java.math.BigDecimal? = null,

    @SerializedName("code")
    val code: java.math.BigDecimal? = null,

    @SerializedName("description")
    val description: kotlin.String? = null,

    @SerializedName("object")
    val `object`: TrophiesTrophyListResponseAllOfObjectData? = null

){


}
