package com.melmenex.models

import com.google.gson.annotations.SerializedName

/**
 * @param birthday The user birthday timestamp
 * @param getNewsletter The user agree for newsletter
 * @param country The user country
 * @param gender The user gender
 * @param timezone The user timezone
 * @param language The user language
 * @param uuid The user uuid
 * @param privacyProfile The user allows to share his info with other users
 * @param surname The user surname
 * @param modified The user modified timestamp
 * @param privacyMedia The user media privacy
 * @param skitudeCard The user card access
 * @param email The user email
 * @param activityPrefer The user's preferred activity type
 * @param getActivityInfo The user agree to receive activity news
 * @param privacyTracks The user tracks privacy
 * @param getCommunications The user agree to receive communications
 * @param privacyActivity The user activity privacy
 * @param emailValidated The user has validated the email
 * @param name The user name
 * @param getChallengeInfo The user agree to receive challenges info
 * @param sharePosition The user allows to share position
 * @param username The user username
 */
data class AccountResponseObject(

    @SerializedName("birthday")
    val birthday: Int? = null,
    @SerializedName("get_newsletter")
    val getNewsletter: Int? = null,
    @SerializedName("country")
    val country: String? = null,
    @SerializedName("gender")
    val gender: String? = null,
    @SerializedName("timezone")
    val timezone: String? = null,
    @SerializedName("extras")
    val extras: Array<TimelineResponseAllOfObjectStatistics>? = null,
    @SerializedName("language")
    val language: String? = null,
    @SerializedName("uuid")
    val uuid: String? = null,
    @SerializedName("privacy_profile")
    val privacyProfile: Int? = null,
    @SerializedName("surname")
    val surname: String? = null,
    @SerializedName("modified")
    val modified: Int? = null,
    @SerializedName("privacy_media")
    val privacyMedia: Int? = null,
    @SerializedName("skitude_card")
    val skitudeCard: Int? = null,
    @SerializedName("email")
    val email: String? = null,
    @SerializedName("activity_prefer")
    val activityPrefer: String? = null,
    @SerializedName("get_activity_info")
    val getActivityInfo: Int? = null,
    @SerializedName("privacy_tracks")
    val privacyTracks: Int? = null,
    @SerializedName("avatar")
    val avatar: AccountResponseObjectAvatar? = null,
    @SerializedName("get_communications")
    val getCommunications: Int? = null,
    @SerializedName("privacy_activity")
    val privacyActivity: Int? = null,
    @SerializedName("email_validated")
    val emailValidated: Int? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("get_challenge_info")
    val getChallengeInfo: Int? = null,
    @SerializedName("share_position")
    val sharePosition: Int? = null,
    @SerializedName("username")
    val username: String? = null

)
