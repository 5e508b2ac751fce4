package com.melmenex.apis

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.PUT

/**
 * Retrofit implements this interface. Each call sends the user-token and application-token
 * headers; the server finds the user by the user token.
 */
interface AccountApi {

    /**
     * Records that the user accepted the usage conditions with the given id.
     * @param userMinusToken The users auth token
     * @param applicationMinusToken The application token
     * @param usageConditionsId The id of the accepted usage conditions
     */
    @FormUrlEncoded
    @PUT("/account/v3/usage-conditions")
    fun accountV3UsageConditionsPut(
        @Header("user-token") userMinusToken: String, @Header("application-token") applicationMinusToken: String, @Field("usage_conditions_id") usageConditionsId: String
    ): Call<ResponseBody>

    /**
     * Makes the user's profile and activity public.
     * @param userMinusToken The users auth token
     * @param applicationMinusToken The application token
     */
    @PUT("/account/v3/privacy/public")
    fun accountV3PrivacyPublicPut(
        @Header("user-token") userMinusToken: String, @Header("application-token") applicationMinusToken: String
    ): Call<ResponseBody>

}
