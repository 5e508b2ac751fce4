package com.melmenex.models

import com.google.gson.annotations.SerializedName

/**
 * @param jwt The JWT token
 */
data class AramonLoginResponseObject(

    @SerializedName("jwt")
    val jwt: String? = null

)
