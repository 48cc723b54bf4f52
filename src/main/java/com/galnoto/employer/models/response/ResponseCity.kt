/*
 * Gson target holding the list of cities found under the JSON key data.
 */
package com.galnoto.employer.models.response

import com.google.gson.annotations.SerializedName
import com.galnoto.employer.models.CityEntity

data class ResponseCity(
    @SerializedName(value = "data") val data: List<CityEntity>,
)
