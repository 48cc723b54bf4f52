/*
 * Pairs a city id with its display name.
 */
package com.galnoto.employer.models

import com.google.gson.annotations.SerializedName

data class CityEntity(
    @SerializedName("id")
    val id: String,
    @SerializedName("name")
    val name: String
) {
    override fun toString(): String {
        // String templates and other toString callers show just the name.
        return name
    }
}
