/*
 * Gson target for a paged ad listing: the ads, the categories sent alongside them, and the
 * MetaModel paging counters.
 */
package com.galnoto.employer.models.response

import com.google.gson.annotations.SerializedName
import com.galnoto.employer.models.AdEntity
import com.galnoto.employer.models.CategoryEntity

data class ResponseAdList(
    @SerializedName(value = "data") val data: ArrayList<AdEntity>,
    @SerializedName(value = "list_categories") val listCategories: ArrayList<CategoryEntity>,
    @SerializedName(value = "meta") val meta: MetaModel
)
