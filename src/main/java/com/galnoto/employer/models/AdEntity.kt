/*
 * Holds one ad decoded by Gson, with each field bound to the JSON key named in its SerializedName
 * annotation and nested objects decoded into the file, user and category model types.
 */
package com.galnoto.employer.models

import com.google.gson.annotations.SerializedName

/**
 * Only the city id, mobile, rejection and province fields are nullable; Gson sets fields
 * reflectively, so the other types are not checked against missing keys.
 */
data class AdEntity(
    @SerializedName("uuid")
    val uuid: String,
    @SerializedName("description")
    val description: String,
    @SerializedName("title")
    val title: String,
    @SerializedName("city_id")
    val cityId: String?,
    @SerializedName("city_name")
    val cityName: String,
    @SerializedName("status")
    val status: Int,
    @SerializedName("mobile")
    val mobile: String?,
    @SerializedName("status_text")
    val statusText: String,
    @SerializedName("reject_description")
    val rejectDescription: String?,
    @SerializedName("province_name")
    val provinceName: String?,
    @SerializedName("province_id")
    val provinceId: String?,
    @SerializedName("files")
    val files: List<FilesListEntity>,
    @SerializedName("user")
    val user: UserEntity,
    @SerializedName("category")
    val category: CategoryEntity,
    @SerializedName("parent_category")
    val parentCategory: CategoryEntity
)
