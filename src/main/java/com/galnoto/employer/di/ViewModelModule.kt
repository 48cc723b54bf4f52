/*
 * Registers five view model factories with Koin, each resolving its constructor arguments from the
 * container through get(); Koin ties each view model instance to the Android owner that requests
 * it.
 */
package com.galnoto.employer.di

import com.galnoto.employer.dataLayer.repositories.MainRepository
import com.galnoto.employer.uiLayer.ui.adAll.AllAdViewModel
import com.galnoto.employer.uiLayer.ui.adSingle.AdSingleViewModel
import com.galnoto.employer.uiLayer.ui.createAd.AdCreateViewModel
import com.galnoto.employer.uiLayer.ui.main.MainViewModel
import com.galnoto.employer.uiLayer.ui.myAd.MyAdViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val viewModelModule = module {
  viewModel {
    MainViewModel(get())
  }

  viewModel {
    // The first get() resolves by the constructor's first parameter type, while the second names
    // MainRepository explicitly; the three factories below repeat this pattern.
    AllAdViewModel(get(), get<MainRepository>())
  }
  viewModel {
    MyAdViewModel(get(), get<MainRepository>())
  }

  viewModel {
    AdCreateViewModel(get(), get<MainRepository>())
  }
  viewModel {
    AdSingleViewModel(get(), get<MainRepository>())
  }
}
