/*
 * Pairs a nested FileEntity with a separate cover string from JSON.
 */
package com.galnoto.employer.models

import com.google.gson.annotations.SerializedName

data class FilesListEntity(
    @SerializedName("file") val file: FileEntity,
    @SerializedName("cover") val cover: String
)
