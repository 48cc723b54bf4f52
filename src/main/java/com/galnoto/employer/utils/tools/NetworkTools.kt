/*
 * Two empty classes; NetworkHelper only holds the Context it receives.
 */
package com.galnoto.employer.utils.tools

import android.content.Context

class NetworkHelper(private val context: Context)

class NetworkTools
