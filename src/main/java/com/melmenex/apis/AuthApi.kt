package com.melmenex.apis

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Header
import retrofit2.http.POST

/**
 * Retrofit implements this interface. Each call sends the user-token and application-token headers.
 */
interface AuthApi {

    /**
     * Ends the session of the user token: later calls with it are refused.
     * @param userMinusToken The users auth token
     * @param applicationMinusToken The application token
     */
    @POST("/auth/v3/logout")
    fun authV3LogoutPost(
        @Header("user-token") userMinusToken: String, @Header("application-token") applicationMinusToken: String
    ): Call<ResponseBody>

}
