/*
 * Shows a short toast with the given text, using the context supplied at construction.
 */
package com.galnoto.employer.utils.tools

import android.content.Context
import android.widget.Toast

class ToastTools(private val context: Context) {

    fun toast(message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

}
