/*
 * Gson target for a page of categories plus the MetaModel paging counters read from the meta key.
 */
package com.galnoto.employer.models.response

import com.google.gson.annotations.SerializedName
import com.galnoto.employer.models.CategoryEntity

data class ResponseCategories(
    @SerializedName(value = "data") val data: ArrayList<CategoryEntity>,
    @SerializedName(value = "meta") val meta: MetaModel,
)
