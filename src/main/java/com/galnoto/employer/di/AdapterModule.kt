/*
 * Registers the list and slider adapters with Koin as factories, so each injection builds a new
 * adapter whose constructor arguments are resolved from the graph by type.
 */
package com.galnoto.employer.di

import com.galnoto.employer.uiLayer.adapters.AdAdapter
import com.galnoto.employer.uiLayer.adapters.CategoryAdapter
import com.galnoto.employer.uiLayer.adapters.FilesAdapter
import com.galnoto.employer.uiLayer.adapters.ImageSliderAdapter
import com.galnoto.employer.uiLayer.adapters.SubCategoryAdapter
import org.koin.dsl.module

val adapterModule = module{

    // FilesAdapter takes two resolved dependencies, and each adapter below takes one.
    factory { FilesAdapter(get(), get()) }

    factory { AdAdapter(get()) }

    factory { CategoryAdapter(get()) }

    factory { SubCategoryAdapter(get()) }

    factory { ImageSliderAdapter(get()) }

}
