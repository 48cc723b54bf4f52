/*
 * Holds one file record that Gson reads from JSON, mapping snake_case keys such as online_path,
 * hls_path and has_one_time_link onto camelCase Kotlin properties.
 */
package com.galnoto.employer.models

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor; any JSON key that
 * is absent keeps its empty-string or zero default. Size and time are strings, and downloadable,
 * watermarkable and hasOneTimeLink are Int, not Boolean.
 */
data class FileEntity(
    @SerializedName("uuid")
    val uuid: String = "",
    @SerializedName("path")
    val path: String = "",
    @SerializedName("online_path")
    val onlinePath: String = "",
    @SerializedName("hls_path")
    val hlsPath: String = "",
    @SerializedName("size")
    val size: String = "",
    @SerializedName("time")
    val time: String = "",
    @SerializedName("type")
    val type: Int = 0,
    @SerializedName("cover")
    val cover: String = "",
    @SerializedName("downloadable")
    val downloadable: Int = 0,
    @SerializedName("watermarkable")
    val watermarkable: Int = 0,
    @SerializedName("has_one_time_link")
    val hasOneTimeLink: Int = 0,
)
