/*
 * Describes a category whose JSON may use plain or category-prefixed keys, with nested
 * subcategories; selected and isExpand have no key and hold mutable UI state.
 */
package com.galnoto.employer.models

import com.google.gson.annotations.SerializedName

data class CategoryEntity(
    @SerializedName("uuid")
    val uuid: String?,
    @SerializedName("category_uuid")
    val categoryUuid: String?,
    @SerializedName("category_title")
    val categoryTitle: String?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("icon_path")
    val iconPath: String,
    @SerializedName("subcategory")
    val subCategories: ArrayList<CategoryEntity>,
    var selected: Boolean,
    var isExpand: Boolean
) {
    // The single value is used as both the category title and the title
    constructor(uuid: String?) : this(null, null, uuid, uuid, "", arrayListOf(), false, false)

    /**
     * Takes title first, then categoryTitle, else an empty string; the one-argument constructor
     * sets both to its value.
     */
    val finalCategoryTitle: String get() = title ?: categoryTitle ?: ""

    /**
     * With the one-argument constructor, both ids are null, so this yields an empty string.
     */
    val finalCategoryUuid: String get() = uuid ?: categoryUuid ?: ""

}
