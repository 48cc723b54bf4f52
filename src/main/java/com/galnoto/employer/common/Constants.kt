/*
 * Holds the app's shared string constants: relative API endpoint paths, request and bundle key
 * names, a font asset path, two action-type values and a JSON content-type header pair. They are
 * declared const in a companion object, so they are compile-time constants that are inlined where
 * they are used.
 */
package com.galnoto.employer.common

class Constants {
    companion object {
        /**
         * Each endpoint is a relative path that begins with the version segment "v1" and has no
         * leading slash.
         */
        const val API_UPLOAD = "v1/upload"
        const val API_CITIES = "v1/city/list"
        const val API_PROVINCES = "v1/province/list"
        const val API_GET_AD_LIST = "v1/recruitment/recruitments-list"
        const val API_GET_SINGLE_AD = "v1/recruitment/single-recruitment"
        const val API_GET_MY_AD_LIST = "v1/recruitment/user-recruitment"
        const val API_DELETE_AD = "v1/recruitment/destroy"
        const val API_GET_CATEGORIES = "v1/recruitment/category/list"
        const val API_SET_AD = "v1/recruitment/set"
        const val API_EDIT_AD = "v1/recruitment/recruitments-edit"

        const val KEY_UUID = "uuid"
        const val KEY_VERSION = "version"
        const val KEY_DEVICE_OS = "device_os"
        const val KEY_PAGE = "page"
        const val KEY_PROVINCE_ID = "province_id"
        const val KEY_CATEGORY_UUID = "category_uuid"
        const val KEY_AD_UUID = "recruitment_uuid"
        const val KEY_API_TOKEN = "api_token"
        const val KEY_FILE_UPLOAD = "file"
        const val KEY_FILE_URL = "file_url_key"
        const val KEY_ACTION_TYPE = "action_type"
        const val KEY_ACTION_UUID = "action_uuid"
        const val KEY_SEARCH = "search"

        /**
         * This path points into the app's assets.
         */
        const val FONT_PATH = "fonts/yekan_bakh.ttf"
        const val ACTION_TYPE_MY_ADS = "my_ads"
        const val ACTION_TYPE_AD_SINGLE = "ad_single"
        /**
         * Together, this name and the next value form the header Content-Type: application/json.
         */
        const val CONTENT_TYPE_HEADER = "Content-Type"
        const val APPLICATION_JSON_HEADER = "application/json"
    }
}
