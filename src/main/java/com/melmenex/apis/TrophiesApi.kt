package com.melmenex.apis

import com.melmenex.models.TrophiesTrophyDetailResponse
import com.melmenex.models.TrophiesTrophyFollowingAchievedResponse
import com.melmenex.models.TrophiesTrophyListResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit implements this interface. Each call sends the user-token and application-token
 * headers, and nothing is sent until the returned Call is executed or enqueued. The paths begin
 * with "/", so they resolve from the host root and drop any path on the base URL. Path values are
 * URL-encoded before they go into the path. The page and per_page values are strings passed
 * straight through, so this code does not check them as numbers.
 */
interface TrophiesApi {

    /**
     * List of the followed users that have achieved the trophy.
     * @param userMinusToken The users auth token
     * @param applicationMinusToken The application token
     * @param trophyUuid The trophy uuid
     * @param userUuid The user uuid
     * @param page The page of records requested
     * @param perPage The number of records per page requested
     * @return [Call]<[TrophiesTrophyFollowingAchievedResponse]>
     */
    @GET("/trophies/v3/{trophy_uuid}/user/{user_uuid}/following")
    fun trophiesV3TrophyUuidUserUserUuidFollowingGet(
        @Header("user-token") userMinusToken: String, @Header("application-token") applicationMinusToken: String, @Path("trophy_uuid") trophyUuid: String, @Path("user_uuid") userUuid: String, @Query("page") page: String, @Query("per_page") perPage: String
    ): Call<TrophiesTrophyFollowingAchievedResponse>

    /**
     * Trophy detail for the given user.
     * @param userMinusToken The users auth token
     * @param applicationMinusToken The application token
     * @param trophyUuid The trophy uuid
     * @param userUuid The user uuid
     * @return [Call]<[TrophiesTrophyDetailResponse]>
     */
    @GET("/trophies/v3/{trophy_uuid}/user/{user_uuid}")
    fun trophiesV3TrophyUuidUserUserUuidGet(
        @Header("user-token") userMinusToken: String, @Header("application-token") applicationMinusToken: String, @Path("trophy_uuid") trophyUuid: String, @Path("user_uuid") userUuid: String
    ): Call<TrophiesTrophyDetailResponse>

    /**
     * List of trophies for the given user.
     * @param userMinusToken The users auth token
     * @param applicationMinusToken The application token
     * @param userUuid The user uuid
     * @param page The page of records requested
     * @param perPage The number of records per page requested
     * @return [Call]<[TrophiesTrophyListResponse]>
     */
    @GET("/trophies/v3/user/{user_uuid}")
    fun trophiesV3UserUserUuidGet(
        @Header("user-token") userMinusToken: String, @Header("application-token") applicationMinusToken: String, @Path("user_uuid") userUuid: String, @Query("page") page: String, @Query("per_page") perPage: String
    ): Call<TrophiesTrophyListResponse>

}
