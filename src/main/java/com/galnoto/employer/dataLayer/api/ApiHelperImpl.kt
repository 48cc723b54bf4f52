/*
 * Adapts ApiService to the ApiHelper interface by passing each request straight to the service and
 * returning its response unchanged. Ad requests are unpacked from a RequestSetAd into separate
 * fields, and upload reorders its arguments before the call.
 */
package com.galnoto.employer.dataLayer.api

import com.galnoto.employer.models.request.RequestSetAd
import com.galnoto.employer.models.response.ResponseCity
import com.galnoto.employer.models.response.ResponseSetAd
import com.galnoto.employer.models.response.ResponseUpload
import okhttp3.MultipartBody
import okhttp3.RequestBody

class ApiHelperImpl(private val apiService: ApiService) : ApiHelper
{

    // The service receives fullName first, then file, then type, so the argument order here
    // differs from the service's order.
    override suspend fun upload(
        file: RequestBody,
        type: RequestBody,
        fullName: MultipartBody.Part
    ): ResponseUpload = apiService.upload(fullName, file, type)

    override suspend fun deleteAd(uuid: String): ResponseSetAd = apiService.deleteAd(uuid)
    // Unlike editAd, creating an ad omits recruitmentUuid and sends only the content fields, the
    // city, the category and the attached file ids.
    override suspend fun setAd(ad: RequestSetAd): ResponseSetAd =
        apiService.getSetAd(ad.title, ad.description, ad.cityId, ad.categoryUuid, ad.filesUuid)

    override suspend fun editAd(ad: RequestSetAd): ResponseSetAd =
        apiService.getEditAd(ad.recruitmentUuid, ad.title, ad.description, ad.cityId, ad.categoryUuid, ad.filesUuid)

    override suspend fun getProvinces(): ResponseCity = apiService.getProvinces()
    override suspend fun getCities(provinceId: Any): ResponseCity = apiService.getCities(provinceId)
    override suspend fun getCategories() = apiService.getCategories("")
    override suspend fun getAdList(cityUuid: String, categoryUuid: String, page: Int) =
        apiService.getAdList(cityUuid, categoryUuid, page)
    override suspend fun getSingleAd(uuid: String) = apiService.getSingleAd(uuid)
    override suspend fun getMyAdList(page: Int) = apiService.getMyAdList(page)
}
