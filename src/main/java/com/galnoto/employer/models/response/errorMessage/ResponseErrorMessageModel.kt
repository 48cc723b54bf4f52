/*
 * Both levels are nullable, so Gson leaves null where a body lacks error or its message, and
 * readers must check each.
 */
package com.galnoto.employer.models.response.errorMessage

import com.google.gson.annotations.SerializedName

/**
 * Error body of a failed request: {"error":{"message":"..."}}.
 */
data class ResponseErrorMessageModel(
    @SerializedName(value = "error") val error: ErrorMessage?,
) {
    data class ErrorMessage(
        @SerializedName(value = "message") val message: String?,
    )
}
