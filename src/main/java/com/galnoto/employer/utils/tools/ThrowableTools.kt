/*
 * Turns any throwable from a network call into a user-facing message string. getThrowableError
 * picks the message by exception type. HTTP errors are then split by status code, and an unlisted
 * code first tries the JSON error body parsed with Gson. Every localized string comes from
 * AppEmployer.getContext, so a context must have been set, or the forced unwrap throws
 * NullPointerException.
 */
package com.galnoto.employer.utils.tools

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.galnoto.employer.R
import com.galnoto.employer.models.response.errorMessage.ResponseErrorMessageModel
import com.galnoto.employer.utils.application.AppEmployer
import java.io.IOException
import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import retrofit2.HttpException

class ThrowableTools(
    private val networkTools: NetworkTools,
    private val gson: Gson,
) {

    private fun handleHttpException(e: HttpException): String {
        return when (e.code()) {
            401 -> AppEmployer.getContext()!!.getString(R.string.em_error_unauthorized)
            500 -> AppEmployer.getContext()!!.getString(R.string.em_error_server)
            403 -> AppEmployer.getContext()!!.getString(R.string.em_error_forbidden)
            404 -> AppEmployer.getContext()!!.getString(R.string.em_error_not_found)
            else -> parseErrorBody(e) ?: AppEmployer.getContext()!!.getString(
                R.string.em_error_generic_http,
                e.code()
            )
        }
    }

    private fun initResultException(e: Throwable): String {
        return when (e) {
            is SocketTimeoutException -> {
                AppEmployer.getContext()!!.getString(R.string.em_time_out)
            }

            is HttpException -> {
                handleHttpException(e)
            }

            is UnknownHostException, is ConnectException, is SocketException -> {
                AppEmployer.getContext()!!.getString(R.string.em_no_connection)
            }

            is IOException -> {
                AppEmployer.getContext()!!.getString(R.string.em_network_error)
            }

            else -> {
                // For anything else, the exception's own message is shown, or a generic
                // unknown-error text if it has none.
                e.message ?: AppEmployer.getContext()!!.getString(R.string.em_unknown_error)
            }
        }
    }

    private fun parseErrorBody(e: HttpException): String? {
        return try {
            // The error body can be read only once; a missing body yields null.
            val errorBody = e.response()?.errorBody()
            errorBody?.let {
                val type = object : TypeToken<ResponseErrorMessageModel>() {}.type
                val errorResponse: ResponseErrorMessageModel? = gson.fromJson(it.charStream(), type)
                errorResponse?.error?.message
            }
        } catch (ignored: Exception) {
            null
        }
    }

    fun getThrowableError(throwable: Throwable): String {
        return initResultException(throwable)
    }
}
