package com.melmenex.apis

import com.melmenex.models.LanguagesGetLanguagesResponse
import retrofit2.Call
import retrofit2.http.GET

/**
 * Retrofit implements this interface, and its one call sends no token headers.
 */
interface LanguagesApi {

    /**
     * Returns the languages and the translation object.
     * @return [Call]<[LanguagesGetLanguagesResponse]>
     */
    @GET("/languages/v3")
    fun languagesV3Get(): Call<LanguagesGetLanguagesResponse>

}
