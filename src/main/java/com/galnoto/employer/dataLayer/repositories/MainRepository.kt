/*
 * Gives callers the ad, location, category and upload operations by handing every call to an
 * injected ApiHelper, without caching or changing the results.
 */
package com.galnoto.employer.dataLayer.repositories

import com.galnoto.employer.dataLayer.api.ApiHelper
import com.galnoto.employer.models.request.RequestSetAd
import com.galnoto.employer.models.response.ResponseCity
import com.galnoto.employer.models.response.ResponseSetAd
import com.galnoto.employer.models.response.ResponseUpload
import okhttp3.MultipartBody
import okhttp3.RequestBody

class MainRepository(
    private val apiHelperImpl: ApiHelper
) {
    suspend fun getProvinces(): ResponseCity = apiHelperImpl.getProvinces()
    suspend fun getCities(provinceUuid: Any): ResponseCity = apiHelperImpl.getCities(provinceUuid)
    suspend fun getCategories() = apiHelperImpl.getCategories()

    suspend fun deleteAd(uuid: String): ResponseSetAd = apiHelperImpl.deleteAd(uuid)
    suspend fun setAd(ad: RequestSetAd): ResponseSetAd = apiHelperImpl.setAd(ad)
    suspend fun getAdList(cityUuid: String, categoryUuid: String, page: Int) = apiHelperImpl.getAdList(cityUuid, categoryUuid, page)
    suspend fun getSingleAd(uuid: String) = apiHelperImpl.getSingleAd(uuid)
    /**
     * Arguments are passed by position, not by name. The multipart file becomes the helper's
     * fullName and so goes first to the service, type becomes the helper's file, and fullName
     * becomes the helper's type.
     */
    suspend fun upload(file: MultipartBody.Part, type: RequestBody, fullName: RequestBody): ResponseUpload = apiHelperImpl.upload(type, fullName, file)
    suspend fun getMyAdList(page: Int) = apiHelperImpl.getMyAdList(page)
    suspend fun editAd(ad: RequestSetAd): ResponseSetAd = apiHelperImpl.editAd(ad)
}
