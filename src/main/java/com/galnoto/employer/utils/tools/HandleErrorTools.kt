/*
 * Logs caught exceptions and throwables at debug level under a fixed tag; nothing is rethrown.
 */
package com.galnoto.employer.utils.tools

import android.util.Log

class HandleErrorTools {

    fun handelError(e: Exception){
        Log.d("TAG", "handelError Exception: $e")
    }
    fun handelError(t: Throwable){
        Log.d("TAG", "handelError Throwable: $t")
    }

}
