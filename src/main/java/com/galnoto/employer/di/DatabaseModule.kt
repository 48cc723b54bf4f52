/*
 * Declares a Koin module with no definitions, so loading it registers nothing.
 */
package com.galnoto.employer.di

import org.koin.dsl.module

val databaseModule = module {
}
