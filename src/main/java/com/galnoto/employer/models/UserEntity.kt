/*
 * Carries a user's first and last names, which Gson reads from camelCase keys.
 */
package com.galnoto.employer.models

import com.google.gson.annotations.SerializedName

data class UserEntity(
    @SerializedName("firstName") val firstName: String,
    @SerializedName("lastName") val lastName: String,
)
