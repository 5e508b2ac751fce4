package com.melmenex.models

import com.google.gson.annotations.SerializedName

/**
 * @param original The URL of the avatar image at its original size
 */
data class AccountResponseObjectAvatar(

    @SerializedName("original")
    val original: String? = null

)
