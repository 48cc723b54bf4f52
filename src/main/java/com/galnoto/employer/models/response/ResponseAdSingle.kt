/*
 * Gson target for one ad plus a status flag, a message and an edit_able flag; its fields match
 * ResponseSetAd exactly.
 */
package com.galnoto.employer.models.response

import com.google.gson.annotations.SerializedName
import com.galnoto.employer.models.AdEntity

data class ResponseAdSingle(
    @SerializedName(value = "status") val status: Boolean,
    @SerializedName(value = "message") val message: String,
    @SerializedName(value = "data") val data: AdEntity,
    @SerializedName(value = "edit_able") val editAble: Boolean,

    )
