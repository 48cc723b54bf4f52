/*
 * Gson target carrying a status flag, a message, the ad under data and an edit_able flag, the same
 * shape as ResponseAdSingle.
 */
package com.galnoto.employer.models.response

import com.google.gson.annotations.SerializedName
import com.galnoto.employer.models.AdEntity

data class ResponseSetAd(
    @SerializedName(value = "status") val status: Boolean,
    @SerializedName(value = "message") val message: String,
    @SerializedName(value = "data") val data: AdEntity,
    @SerializedName(value = "edit_able") val editAble: Boolean
)
