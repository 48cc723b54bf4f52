/*
 * Holds an ad's text and the uuids it refers to; Gson writes each property under the JSON key its
 * annotation names.
 */
package com.galnoto.employer.models.request

import com.google.gson.annotations.SerializedName

data class RequestSetAd(
    @field:SerializedName("title") val title: String,
    @field:SerializedName("description") val description: String,
    @field:SerializedName("city_id") val cityId: Any,
    @field:SerializedName("category_uuid") val categoryUuid: String,
    @field:SerializedName("files_uuid") val filesUuid: String,
    @field:SerializedName("recruitment_uuid") val recruitmentUuid: String,
)
