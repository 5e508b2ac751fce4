package com.melmenex.apis

import com.melmenex.models.StaticImagesResponse
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Streaming
import retrofit2.http.Url

/**
 * Retrofit implements this interface. The list call sends the application-token header.
 */
interface StaticApi {

    /**
     * The URLs of the static images that the app keeps in its storage.
     * @param applicationMinusToken The application token
     * @return [Call]<[StaticImagesResponse]>
     */
    @GET("/static/v3/images")
    fun staticV3ImagesGet(
        @Header("application-token") applicationMinusToken: String
    ): Call<StaticImagesResponse>

    /**
     * The bytes of one image, from a URL that the list gave.
     */
    @Streaming
    @GET
    fun download(@Url url: String): Call<ResponseBody>

}
