/*
 * Holds the state of the ad list screen. The category and search filters live in LiveData, and
 * fetchAdList reads them to request one page from MainRepository. It merges each page into earlier
 * ones and publishes Loading, Success or Error through adUiState. _response keeps the merged
 * result, and its paging meta decides which page comes next.
 */
package com.galnoto.employer.uiLayer.ui.adAll

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.galnoto.employer.common.UiState
import com.galnoto.employer.dataLayer.repositories.MainRepository
import com.galnoto.employer.models.CategoryEntity
import com.galnoto.employer.models.response.ResponseAdList
import kotlinx.coroutines.launch

class AllAdViewModel(
    application: Application,
    private val repository: MainRepository
) : AndroidViewModel(application) {

    /**
     * Holds the last merged result. Its meta.currentPage and meta.totalPages decide the next page
     * number and whether the list has ended. It stays null until the first request succeeds.
     */
    private val _response = MutableLiveData<ResponseAdList?>()

    private val _parentCategorySelected = MutableLiveData<CategoryEntity?>()
    val parentCategorySelected: LiveData<CategoryEntity?> get() = _parentCategorySelected

    private val _categorySelected = MutableLiveData<CategoryEntity?>()
    val categorySelected: LiveData<CategoryEntity?> get() = _categorySelected

    private val _search = MutableLiveData<String>()
    val search: LiveData<String> get() = _search

    private val _listCategories = MutableLiveData<ArrayList<CategoryEntity>?>()
    val listCategories: LiveData<ArrayList<CategoryEntity>?> get() = _listCategories


    private val _adUiState = MutableLiveData<UiState<ResponseAdList>>()
    val adUiState: LiveData<UiState<ResponseAdList>> get() = _adUiState


    /**
     * Only stores the query. A caller must then call fetchAdList for the new query to take effect.
     */
    fun setSearch(value: String) {
        _search.value = value
    }


    /**
     * Changing the category always reloads from page 1, because reset defaults to true in
     * fetchAdList. The parent is only stored for observers.
     */
    fun updateCategoryUuid(category: CategoryEntity?, parent: CategoryEntity? = null) {
        _parentCategorySelected.value = parent
        _categorySelected.value = category
        fetchAdList()
    }


    fun fetchAdList(reset: Boolean = true, refreshCategories: Boolean = false) {
        val currentPage = _response.value?.meta?.currentPage
        val totalPages = _response.value?.meta?.totalPages

        // Stops paging past the end. With currentPage 3 and totalPages 3, a non-reset call returns
        // at once and leaves adUiState unchanged. A reset call always goes ahead.
        if (!reset && currentPage != null && totalPages != null && currentPage >= totalPages) return

        _adUiState.value = if (reset) UiState.Loading else UiState.PaginationLoading

        viewModelScope.launch {
            try {
                // Example: after page 2 has loaded, a non-reset call asks for page 3.
                val page = if (reset) 1 else (_response.value?.meta?.currentPage ?: 0) + 1
                val categoryUuid = _categorySelected.value?.finalCategoryUuid ?: ""
                val searchQuery = _search.value ?: ""

                val list = repository.getAdList(categoryUuid, searchQuery, page)

                // Later pages are appended after the ads already loaded
                if (list.meta.currentPage > 1 && _response.value != null) {
                    list.data.addAll(0, _response.value!!.data)
                }

                // The category list comes from the first response and is then kept. Filtering by a
                // category does not replace it unless refreshCategories is set.
                if (refreshCategories || _listCategories.value == null) {
                    _listCategories.value = list.listCategories
                }

                _response.value = list


                _adUiState.value = UiState.Success(_response.value!!)

            } catch (e: Exception) {

                // Separate error states let the UI keep the list already shown when only a further
                // page fails.
                _adUiState.value = if (reset) UiState.Error(e) else UiState.PaginationError(e)
            }
        }
    }
}
