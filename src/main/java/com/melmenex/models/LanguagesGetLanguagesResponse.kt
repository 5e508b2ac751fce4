package com.melmenex.models

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * The status fields, and in object the languages and the translation object.
 */
data class LanguagesGetLanguagesResponse(
    @SerializedName("status_code")
    val statusCode: BigDecimal? = null,

    @SerializedName("code")
    val code: BigDecimal? = null,

    @SerializedName("description")
    val description: String? = null,

    @SerializedName("object")
    val `object`: LanguagesGetLanguagesResponseAllOfObject? = null
)

/**
 * The language codes offered, and the translation of each key in the requested language.
 */
data class LanguagesGetLanguagesResponseAllOfObject(
    @SerializedName("languages")
    val languages: Array<String>? = null,

    @SerializedName("translation")
    val translation: Map<String, String>? = null
)
