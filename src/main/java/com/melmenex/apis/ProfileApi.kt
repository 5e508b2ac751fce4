package com.melmenex.apis

import com.melmenex.models.ProfileResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path

/**
 * Retrofit implements this interface. Each call sends the user-token and application-token headers.
 */
interface ProfileApi {

    /**
     * A user's profile.
     * @param userMinusToken The users auth token
     * @param applicationMinusToken The application token
     * @param userUuid The user uuid
     * @return [Call]<[ProfileResponse]>
     */
    @GET("/profile/v3/{user_uuid}")
    fun profileV3UserUuidGet(
        @Header("user-token") userMinusToken: String, @Header("application-token") applicationMinusToken: String, @Path("user_uuid") userUuid: String
    ): Call<ProfileResponse>

}
