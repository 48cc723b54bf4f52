package com.galnoto.employer.models.response

import com.google.gson.annotations.SerializedName

/**
 * Answer of v1/upload; fileUuid names the stored file in later set/edit requests.
 */
data class ResponseUpload(
    @SerializedName(value = "status") val status: Boolean,
    @SerializedName(value = "message") val message: String,
    @SerializedName(value = "file_uuid") val fileUuid: String?,
)
