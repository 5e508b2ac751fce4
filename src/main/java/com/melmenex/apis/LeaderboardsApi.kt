package com.melmenex.apis

import com.melmenex.models.LeaderboardResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

/**
 * Retrofit implements this interface. Each call sends the user-token and application-token
 * headers; "me" in the response is the user of the user token. A null query value is left out.
 */
interface LeaderboardsApi {

    /**
     * The ranking of the users by a stat.
     * @param userMinusToken The users auth token
     * @param applicationMinusToken The application token
     * @param stat distance, drop, time or days (empty: distance)
     * @param community 0 for everyone, 1 for the user's contacts
     * @param season A season the response lists, or "last" for the latest; any other: all seasons
     * @param activity An activity type the response lists (empty: the first one)
     * @param resortId Only the activity at this resort
     * @return [Call]<[LeaderboardResponse]>
     */
    @GET("/leaderboards/v3")
    fun leaderboardsV3Get(
        @Header("user-token") userMinusToken: String, @Header("application-token") applicationMinusToken: String, @Query("stat") stat: String, @Query("community") community: String, @Query("season") season: String, @Query("activity") activity: String, @Query("resort_id") resortId: String?
    ): Call<LeaderboardResponse>

}
