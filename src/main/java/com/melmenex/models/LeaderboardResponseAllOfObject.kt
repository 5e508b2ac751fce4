/*
 * Holds a leaderboard payload that Gson fills from JSON. Each @SerializedName key maps to the
 * matching Kotlin property, and any key absent from the JSON leaves its property null.
 */
package com.melmenex.models

import com.google.gson.annotations.SerializedName

/**
 * The generated equals and hashCode compare the array fields by reference, not by content.
 */
data class LeaderboardResponseAllOfObject (

    @SerializedName("total")
    val total: kotlin.Int? = null,

    @SerializedName("activities")
    val activities: Array<kotlin.String>? = null,

    @SerializedName("temporades")
    val temporades: Array<kotlin.String>? = null,

    @SerializedName("me")
    val me: LeaderboardResponseAllOfObjectMe? = null,

    @SerializedName("show_rankings")
    val showRankings: kotlin.String? = null,

    @SerializedName("ranking")
    val ranking: Array<LeaderboardResponseAllOfObjectRanking>? = null,

    @SerializedName("tipus")
    val tipus: Array<kotlin.String>? = null

){


}
