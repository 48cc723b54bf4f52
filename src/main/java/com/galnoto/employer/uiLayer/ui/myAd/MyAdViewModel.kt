package com.galnoto.employer.uiLayer.ui.myAd

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.galnoto.employer.common.UiState
import com.galnoto.employer.dataLayer.repositories.MainRepository
import com.galnoto.employer.models.response.ResponseAdList
import kotlinx.coroutines.launch

class MyAdViewModel(application: Application, private val repository: MainRepository) : AndroidViewModel(application) {

    /**
     * Holds every page merged so far, along with the meta of the last page loaded.
     */
    private val _response = MutableLiveData<ResponseAdList>()

    private val _adUiState = MutableLiveData<UiState<ResponseAdList>>()
    val adUiState: LiveData<UiState<ResponseAdList>> get() = _adUiState

    fun fetchAdList(refresh: Boolean = true) {

        val currentPage = _response.value?.meta?.currentPage
        val totalPages =_response.value?.meta?.totalPages

        // Pagination logic
        // Page will not be loaded when the data is not refreshed
        // and the current page is the total pages
        if (!refresh && currentPage != null && totalPages != null && currentPage >= totalPages) {
            return
        }

        // Set before the coroutine starts, so the fragment's scroll guard sees the load at once.
        _adUiState.value = if (refresh) UiState.Loading else UiState.PaginationLoading

        viewModelScope.launch {
            try {
                // Refresh restarts at page 1. Otherwise the next page is fetched, which is also
                // page 1 when nothing has been loaded yet.
                val request = if (refresh) { 1 } else { (_response.value?.meta?.currentPage ?: 0) + 1 }
                val currentResponse = repository.getMyAdList(request)

                // Pagination logic
                // Don't reset the data after page is 2 or more
                // Do this to keep the previous data ahead of the new page
                if (currentResponse.meta.currentPage > 1 && _response.value!=null) {
                    // For example, 20 items already held plus 10 from page 3 gives 30, with the
                    // older items first.
                    currentResponse.data.addAll(0, _response.value!!.data)
                }

                _response.value = currentResponse
                // Success always carries the merged list held in _response.
                _adUiState.value = UiState.Success(_response.value!!)
            } catch (e: Exception) {

                // Distinguish between refresh and pagination error
                if (refresh){
                    _adUiState.value = UiState.Error(e)
                }else{
                    _adUiState.value = UiState.PaginationError(e)
                }
            }
        }
    }
}
