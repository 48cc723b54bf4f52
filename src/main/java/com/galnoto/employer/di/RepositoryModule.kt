/*
 * Registers MainRepository as a Koin singleton, built once with an ApiHelper resolved from the
 * graph.
 */
package com.galnoto.employer.di

import com.galnoto.employer.dataLayer.repositories.MainRepository
import org.koin.dsl.module

val repoModule = module {
    single {
        MainRepository(apiHelperImpl = get())
    }
}
