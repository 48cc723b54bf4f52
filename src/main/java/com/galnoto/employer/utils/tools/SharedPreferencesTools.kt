/*
 * Keeps the user's token, identifier, server URLs and app version in one private SharedPreferences
 * file, exposed as properties. Each getter reads the stored value and each setter writes through
 * one shared editor.
 */
package com.galnoto.employer.utils.tools

import android.content.Context
import android.content.SharedPreferences

class SharedPreferencesTools(context: Context) {

    private val sharedPreferences: SharedPreferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)

    /**
     * The editor is created once and reused by every setter; apply writes asynchronously and does
     * not report failures.
     */
    private val editor: SharedPreferences.Editor = sharedPreferences.edit()

    /**
     * A fixed value, not stored in preferences.
     */
    val maxSizeUpload: Long
        get() {
            return 10000
        }

    /**
     * An empty string is returned when nothing is stored; setting null removes the key.
     */
    var uuid: String?
        get() = sharedPreferences.getString(UUID, "")
        set(data) {
            editor.putString(UUID, data).apply()
        }
    var apiToken: String?
        get() = sharedPreferences.getString(API_TOKEN, "")
        set(data) {
            editor.putString(API_TOKEN, data).apply()
        }

    var baseUrl: String?
        get() = sharedPreferences.getString(BASE_URL, "")
        set(data) {
            editor.putString(BASE_URL, data).apply()
        }

    var fileUrl: String?
        get() = sharedPreferences.getString(BASE_FILE, "")
        set(data) {
            editor.putString(BASE_FILE, data).apply()
        }


    /**
     * Returns 0 when no version has been stored.
     */
    var versionApp: Int
        get() = sharedPreferences.getInt(VERSION_APP, 0)
        set(data) {
            editor.putInt(VERSION_APP, data).apply()
        }

    companion object {
        private const val PREF_NAME = "my_pref"
        private const val API_TOKEN = "api_token"
        private const val BASE_FILE = "key_file_url"
        private const val BASE_URL = "key_base_url"
        private const val VERSION_APP = "version_app"
        private const val UUID = "uuid"
    }
}
