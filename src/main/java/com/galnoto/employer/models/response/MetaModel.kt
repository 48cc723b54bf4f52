/*
 * Paging counters that Gson reads from a response's meta object; ResponseAdList and
 * ResponseCategories both embed this model.
 */
package com.galnoto.employer.models.response

import com.google.gson.annotations.SerializedName

data class MetaModel(
    @field:SerializedName("total") val total: Int,
    @field:SerializedName("count") val count: Int,
    @field:SerializedName("per_page") val perPage: Int,
    @field:SerializedName("current_page") val currentPage: Int,
    @field:SerializedName("total_pages") val totalPages: Int,
)
