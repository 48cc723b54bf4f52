/*
 * Generic states for a screen: a full load, a load of the next page, success carrying data, and
 * separate errors for the first load and for pagination. Because T is declared out, the
 * Nothing-typed objects and errors fit any UiState<T>. Error holds an Exception, while
 * PaginationError accepts any Throwable.
 */
package com.galnoto.employer.common

sealed class UiState<out T> {
    object Loading : UiState<Nothing>()
    object PaginationLoading : UiState<Nothing>()
    data class Success<out T>(val data: T) : UiState<T>()
    data class Error(val exception: Exception) : UiState<Nothing>()
    data class PaginationError(val exception: Throwable) : UiState<Nothing>()
}
