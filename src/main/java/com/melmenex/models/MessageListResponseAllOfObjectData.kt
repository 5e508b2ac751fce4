/*
 * Holds one message entry deserialized by Gson, where each JSON key named in @SerializedName fills
 * the matching nullable property and any key left out stays null.
 */
package com.melmenex.models

import com.google.gson.annotations.SerializedName

/**
 * The extras field reuses the timeline statistics type, and the generated equals compares that
 * array by reference, not by content.
 */
data class MessageListResponseAllOfObjectData (

    @SerializedName("read")
    val read: kotlin.Boolean? = null,

    @SerializedName("image_url")
    val imageUrl: kotlin.String? = null,

    @SerializedName("created_at_timestamp")
    val createdAtTimestamp: kotlin.Int? = null,

    @SerializedName("element_uuid")
    val elementUuid: kotlin.String? = null,

    @SerializedName("extras")
    val extras: Array<TimelineResponseAllOfObjectStatistics>? = null,

    @SerializedName("created_at")
    val createdAt: kotlin.String? = null,

    @SerializedName("notification_id")
    val notificationId: kotlin.String? = null,

    @SerializedName("type")
    val type: kotlin.String? = null,

    @SerializedName("title")
    val title: kotlin.String? = null,

    @SerializedName("message")
    val message: kotlin.String? = null,

    @SerializedName("uuid")
    val uuid: kotlin.String? = null,

    @SerializedName("url")
    val url: kotlin.String? = null

){


}
