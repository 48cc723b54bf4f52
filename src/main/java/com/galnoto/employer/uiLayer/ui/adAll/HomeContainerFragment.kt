package com.galnoto.employer.uiLayer.ui.adAll

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.galnoto.employer.R
import com.galnoto.employer.utils.BaseFragment

class HomeContainerFragment : BaseFragment() {

    private val firstPageFragment = AllAdFragment()
    private var activeFragment: Fragment = firstPageFragment

    private fun setupFragments() {

        // Adds the first page to the child container and puts the transaction on the child back
        // stack.
        childFragmentManager.beginTransaction().add(R.id.child_fragment_container, firstPageFragment)
            .addToBackStack(null).show(firstPageFragment).commit()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val v = inflater.inflate(R.layout.em_fragment_container, container, false)

        // commit() runs asynchronously, after this method returns the inflated view that holds the
        // container. A view made again (or a restored container) already holds its first page.
        if (childFragmentManager.findFragmentById(R.id.child_fragment_container) == null)
            setupFragments()

        return v
    }
}
