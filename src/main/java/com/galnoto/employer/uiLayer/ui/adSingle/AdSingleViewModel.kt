/*
 * Loads a single ad and deletes ads. Each call sets its own LiveData to Loading, then to Success
 * or Error once the repository call in viewModelScope returns. A response whose status is false is
 * treated as an error carrying its message, the same way as a thrown exception.
 */
package com.galnoto.employer.uiLayer.ui.adSingle

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.galnoto.employer.R
import com.galnoto.employer.common.UiState
import com.galnoto.employer.dataLayer.repositories.MainRepository
import com.galnoto.employer.models.response.ResponseAdSingle
import com.galnoto.employer.models.response.ResponseSetAd
import kotlinx.coroutines.launch

class AdSingleViewModel(
    application: Application,
    private val repository: MainRepository
) : AndroidViewModel(application) {

    private val _adUiState = MutableLiveData<UiState<ResponseAdSingle>>()
    val adUiState: LiveData<UiState<ResponseAdSingle>> get() = _adUiState

    private val _deleteUiState = MutableLiveData<UiState<ResponseSetAd>>()
    val deleteUiState: LiveData<UiState<ResponseSetAd>> get() = _deleteUiState

    fun fetchData(uuid: String) {
        _adUiState.value = UiState.Loading
        viewModelScope.launch {
            try {
                val data = repository.getSingleAd(uuid)
                // A status of false becomes an Error built from the response message, so observers
                // handle server failures and exceptions alike.
                _adUiState.value = if (data.status) UiState.Success(data) else UiState.Error(Exception(data.message))
            } catch (e: Exception) {
                _adUiState.value = UiState.Error(e)
            }
        }
    }

    /**
     * Reports through deleteUiState, so a delete never overwrites the state of the loaded ad.
     */
    fun deleteAd(uuid: String) {
        _deleteUiState.value = UiState.Loading
        viewModelScope.launch {
            try {
                val data = repository.deleteAd(uuid)
                _deleteUiState.value = if (data.status) UiState.Success(data) else UiState.Error(Exception(data.message))
            } catch (e: Exception) {
                _deleteUiState.value = UiState.Error(e)
            }
        }
    }

    /**
     * Maps an ad status id to its badge background. Any id other than 2 or 3, including unknown
     * ones, gets the green background used for 1.
     */
    fun getStatusStyle(id: Int): Int {
        return when (id) {
            1 -> R.drawable.em_bg_green
            2 -> R.drawable.em_bg_blue
            3 -> R.drawable.em_bg_red
            else -> R.drawable.em_bg_green
        }
    }
}
