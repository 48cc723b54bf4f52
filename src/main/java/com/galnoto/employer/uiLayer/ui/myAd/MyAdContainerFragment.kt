/*
 * Hosts the ad list as a child fragment. On view creation it adds the single MyAdFragment instance
 * held in a field into the child container, but only if that container is still empty.
 */
package com.galnoto.employer.uiLayer.ui.myAd

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.galnoto.employer.R
import com.galnoto.employer.utils.BaseFragment

class MyAdContainerFragment : BaseFragment() {

    private val firstPageFragment = MyAdFragment()

    private fun setupFragments() {
        
        // The add goes on the child back stack, so popping that stack removes the first page
        // again.
        childFragmentManager.beginTransaction()
            .add(R.id.child_fragment_container, firstPageFragment)
            .addToBackStack(null)
            .show(firstPageFragment) 
            .commit()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView = inflater.inflate(R.layout.em_fragment_container, container, false)
        // A view made again (or a restored container) already holds its first page.
        if (childFragmentManager.findFragmentById(R.id.child_fragment_container) == null)
            setupFragments()
        return rootView
    }
}
