/*
 * Upload states in which every case carries the item of type U it refers to, so one stream can
 * report on several uploads at once. Loading adds an Int progress value, and Success adds the
 * result. Only T is covariant; U stays invariant.
 */
package com.galnoto.employer.common

sealed class UiStateUpload<out T,U> {
    data class Loading<out T,U>(val item: U,val progress: Int) : UiStateUpload<T,U>()
    data class Success<out T,U>( val data: T,val item: U) : UiStateUpload<T,U>()
    data class Error<out T,U>(val item: U,val exception: Exception) : UiStateUpload<T,U>()
    data class Cancelled<out T,U>(val item: U) : UiStateUpload<T,U>()
}
