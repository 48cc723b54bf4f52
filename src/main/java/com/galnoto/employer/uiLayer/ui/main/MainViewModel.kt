/*
 * Holds the fragment the activity should show as LiveData, giving tab taps, back handling and the
 * launch action one shared path to switching.
 */
package com.galnoto.employer.uiLayer.ui.main

import android.app.Application
import androidx.fragment.app.Fragment
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

class MainViewModel(application: Application) : AndroidViewModel(application){
    private val _activeFragment = MutableLiveData<Fragment>()
    val activeFragment: LiveData<Fragment> get() = _activeFragment

    fun setActiveFragment(fragment: Fragment?) {
        _activeFragment.value = fragment
    }
}
