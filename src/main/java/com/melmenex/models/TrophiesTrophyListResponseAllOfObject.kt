/*
 * Holds one page of trophy entries together with its paging figures, read by Gson from a
 * trophy-list response's "object" member; a key missing from the JSON leaves that field at its
 * null default.
 */
package com.melmenex.models

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * The numeric fields are BigDecimal, so Gson parses any JSON number, fractional or large, without
 * overflow.
 */
data class TrophiesTrophyListResponseAllOfObject(
    @SerializedName("per_page")
    val perPage: BigDecimal? = null,
    @SerializedName("total")
    val total: BigDecimal? = null,
    @SerializedName("data")
    val data: Array<TrophiesTrophyListResponseAllOfObjectData>? = null,
    @SerializedName("last_page")
    val lastPage: BigDecimal? = null,
    @SerializedName("achieved")
    val achieved: BigDecimal? = null,
    @SerializedName("next_page_url")
    val nextPageUrl: String? = null,
    @SerializedName("from")
    val from: BigDecimal? = null,
    @SerializedName("to")
    val to: BigDecimal? = null,
    @SerializedName("prev_page_url")
    val prevPageUrl: String? = null,
    @SerializedName("current_page")
    val currentPage: BigDecimal? = null
)
