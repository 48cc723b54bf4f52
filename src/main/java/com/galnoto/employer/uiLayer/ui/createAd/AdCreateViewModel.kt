/*
 * Drives the screen for creating or editing an ad. It loads categories, provinces and cities from
 * MainRepository, keeps the user's selections, uploads image files and submits the ad. Each
 * network call first sets its LiveData to Loading, then runs in viewModelScope and ends in Success
 * or Error for the screen to observe. getSubCategories only finds results after fetchData has
 * cached the category list. submitData reads the selected city and category and checks isEdit,
 * which setDataAdEntity sets, to choose between editing and creating; upload returns its Job so
 * that cancelUpload can stop it later.
 */
package com.galnoto.employer.uiLayer.ui.createAd

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.galnoto.employer.common.UiState
import com.galnoto.employer.common.UiStateUpload
import com.galnoto.employer.dataLayer.repositories.MainRepository
import com.galnoto.employer.models.AdEntity
import com.galnoto.employer.models.CategoryEntity
import com.galnoto.employer.models.CityEntity
import com.galnoto.employer.models.UploadFile
import com.galnoto.employer.models.request.RequestSetAd
import com.galnoto.employer.models.response.ResponseCategories
import com.galnoto.employer.models.response.ResponseCity
import com.galnoto.employer.models.response.ResponseSetAd
import com.galnoto.employer.models.response.ResponseUpload
import com.galnoto.employer.utils.other.ProgressRequestBody
import kotlinx.coroutines.Job
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody

class AdCreateViewModel(application: Application, private val repository: MainRepository) : AndroidViewModel(application) {
    private val _adUiState: MutableLiveData<UiState<ResponseCategories>> = MutableLiveData()
    private val _adUiStateProvinces: MutableLiveData<UiState<ResponseCity>> = MutableLiveData()
    private val _adUiStateCities: MutableLiveData<UiState<ResponseCity>> = MutableLiveData()
    private val _adUiStateSubmit: MutableLiveData<UiState<ResponseSetAd>> = MutableLiveData()
    private val _adUiStateUpload: MutableLiveData<UiStateUpload<ResponseUpload, UploadFile>> = MutableLiveData()
    /**
     * Cache of the full category tree, filled by fetchData and searched by getSubCategories.
     */
    private val _allCategories: MutableLiveData<ArrayList<CategoryEntity>> = MutableLiveData()
    private val _subCategories: MutableLiveData<ArrayList<CategoryEntity>> = MutableLiveData()

    /**
     * Each selection holds whatever the matching setter last received, including null; only the
     * city and category selections are read by submitData.
     */
    private val _selectedParentCategory = MutableLiveData<CityEntity>()
    private val _selectedCategory = MutableLiveData<CityEntity>()
    private val _selectedProvince = MutableLiveData<CityEntity>()
    private val _selectedCity = MutableLiveData<CityEntity>()

    val adUiState: LiveData<UiState<ResponseCategories>> = _adUiState
    val adUiStateProvinces: LiveData<UiState<ResponseCity>> = _adUiStateProvinces
    val adUiStateCities: LiveData<UiState<ResponseCity>> = _adUiStateCities
    val adUiStateSubmit: LiveData<UiState<ResponseSetAd>> = _adUiStateSubmit
    val adUiStateUpload: LiveData<UiStateUpload<ResponseUpload, UploadFile>> = _adUiStateUpload
    val allCategories: LiveData<ArrayList<CategoryEntity>> = _allCategories
    val subCategories: LiveData<ArrayList<CategoryEntity>> = _subCategories

    val selectedParentCategory: LiveData<CityEntity> = _selectedParentCategory
    val selectedCategory: LiveData<CityEntity> = _selectedCategory
    val selectedProvince: LiveData<CityEntity> = _selectedProvince
    val selectedCity: LiveData<CityEntity> = _selectedCity
    var adEntity: AdEntity? = null
    /**
     * Decides whether submitData calls editAd or setAd; nothing in this class sets it back to
     * false.
     */
    var isEdit: Boolean = false

    fun cancelUpload(item: UploadFile) {
        // Cancelling makes the upload coroutine throw CancellationException, which upload
        // rethrows, so the Error posted below is not replaced by another state from that
        // coroutine.
        item.uploadJob.cancel()

        _adUiStateUpload.value = UiStateUpload.Error(item, Exception("آپلود متوقف شد"))
    }

    fun fetchData() {
        _adUiState.value = UiState.Loading

        viewModelScope.launch {
            try {
                val response = repository.getCategories()
                // The list is cached before Success is published, so an observer that reacts to
                // Success can call getSubCategories at once and find it.
                _allCategories.value = response.data
                _adUiState.value = UiState.Success(response)
            } catch (e: Exception) {
                _adUiState.value = UiState.Error(e)
            }
        }
    }

    fun getCities(id: Any) {
        _adUiStateCities.value = UiState.Loading

        viewModelScope.launch {
            try {
                val response = repository.getCities(id)
                _adUiStateCities.value = UiState.Success(response)
            } catch (e: Exception) {
                _adUiStateCities.value = UiState.Error(e)
            }
        }
    }

    fun getProvinces() {
        _adUiStateProvinces.value = UiState.Loading

        viewModelScope.launch {
            try {
                val response = repository.getProvinces()
                _adUiStateProvinces.value = UiState.Success(response)
            } catch (e: Exception) {
                _adUiStateProvinces.value = UiState.Error(e)
            }
        }
    }

    fun getSubCategories(parentCategory: String) {
        // Finds the first category whose finalCategoryUuid equals the argument. If the categories
        // are not loaded yet, or nothing matches, the subcategory list becomes null.
        val subCategories =
            allCategories.value?.firstOrNull { it.finalCategoryUuid == parentCategory }
                ?.subCategories
        _subCategories.value = subCategories
    }

    fun setDataAdEntity(adEntity: AdEntity?) {
        // isEdit is set to true even when adEntity is null, so editAd is still called with "0" as
        // the id.
        this.isEdit = true
        this.adEntity = adEntity
    }

    fun setSelectedCategory(entity: CityEntity?) {
        _selectedCategory.value = entity
    }

    fun setSelectedCity(entity: CityEntity?) {
        _selectedCity.value = entity
    }

    fun setSelectedParentCategory(entity: CityEntity?) {
        _selectedParentCategory.value = entity
    }

    fun setSelectedProvince(entity: CityEntity?) {
        _selectedProvince.value = entity
    }

    fun submitData(title: String, desc: String, uploadFiles: String) {
        _adUiStateSubmit.value = UiState.Loading

        viewModelScope.launch {
            try {
                // Without a selection the safe call gives null, and toString turns that into the
                // text "null". The same happens for the category.
                val city = selectedCity.value?.id.toString()
                val category = selectedCategory.value?.id.toString()
                val post: ResponseSetAd
                if (isEdit) {
                    // In edit mode the request carries the existing ad's uuid, or "0" if no entity
                    // was given.
                    post = repository.editAd(
                        RequestSetAd(
                            title,
                            desc,
                            city,
                            category,
                            uploadFiles,
                            adEntity?.uuid ?: "0"
                        )
                    )
                } else {
                    // A new ad is sent with an empty id.
                    post = repository.setAd(
                        RequestSetAd(
                            title,
                            desc,
                            city,
                            category,
                            uploadFiles,
                            ""
                        )
                    )
                }

                // The server can answer without an exception and still refuse the ad; in that case
                // its message becomes the error.
                if (post.status) {
                    _adUiStateSubmit.value = UiState.Success(post)
                } else {
                    _adUiStateSubmit.value = UiState.Error(Exception(post.message))
                }
            } catch (e: Exception) {
                _adUiStateSubmit.value = UiState.Error(e)
            }
        }
    }

    fun upload(item: UploadFile, apiToken: String, uuid: String): Job {
        // The listener uses postValue, which may be called from any thread, so progress can be
        // reported from wherever the request body gets written.
        val requestFile = ProgressRequestBody(
            file = item.file,
            contentType = "image/*",
            progressListener = { progress ->
                _adUiStateUpload.postValue(UiStateUpload.Loading(item, progress))
            }
        )

        // The image is sent in the multipart field named "file" with the local file name.
        val body = MultipartBody.Part.createFormData("file", item.file.name, requestFile)

        val apiTokenPart =
            apiToken.toRequestBody("multipart/form-data".toMediaTypeOrNull())
        val adTypePart =
            uuid.toRequestBody("multipart/form-data".toMediaTypeOrNull())

        // Setting progress 0 before the coroutine starts lets the screen show the item as
        // uploading straight away.
        _adUiStateUpload.value = UiStateUpload.Loading(item, 0)

        // The caller keeps this Job (cancelUpload reads item.uploadJob) so that the upload can be
        // stopped.
        return viewModelScope.launch {
            try {
                val result = repository.upload(body, apiTokenPart, adTypePart)
                if (result.status) {
                    _adUiStateUpload.value = UiStateUpload.Success(result, item)
                } else {
                    _adUiStateUpload.value = UiStateUpload.Error(item, Exception(result.message))
                }
            } catch (e: Exception) {
                // A cancelled upload was already reported by cancelUpload.
                if (e is CancellationException) throw e
                _adUiStateUpload.value = UiStateUpload.Error(item, e)
            }
        }
    }
}
