/*
 * Shows ads as a paged list driven by one UiState LiveData from MyAdViewModel, which covers
 * loading, error, empty and pagination. onCreateView wires the views, observer and list, then
 * requests page 1. Scrolling to the very bottom asks for the next page. An AdCreatedEvent only
 * sets a flag, and the list reloads from page 1 the next time the fragment is unhidden.
 */
package com.galnoto.employer.uiLayer.ui.myAd

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import com.galnoto.employer.R
import com.galnoto.employer.common.Methods
import com.galnoto.employer.common.UiState
import com.galnoto.employer.databinding.EmFragmentMyAdBinding
import com.galnoto.employer.models.AdEntity
import com.galnoto.employer.models.events.AdCreatedEvent
import com.galnoto.employer.uiLayer.adapters.AdAdapter
import com.galnoto.employer.uiLayer.ui.adSingle.AdSingleFragment
import com.galnoto.employer.uiLayer.ui.createAd.AdCreateFragment
import com.galnoto.employer.utils.BaseFragment
import com.galnoto.employer.utils.OnItemClickListener
import com.galnoto.employer.utils.tools.HandleErrorTools
import com.galnoto.employer.utils.tools.ThrowableTools
import com.galnoto.employer.utils.tools.ToastTools
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.android.ext.android.getKoin

class MyAdFragment : BaseFragment() {

    private var _binding: EmFragmentMyAdBinding? = null
    /**
     * Set by onAdCreatedEvent and cleared in refresh, so a reload only happens when the fragment
     * is unhidden.
     */
    private var needRefreshPage =false

    private val adapter: AdAdapter by lazy { getKoin().get() }
    private val throwableTools: ThrowableTools by lazy { getKoin().get() }
    private val toastTools: ToastTools by lazy { getKoin().get() }
    private val handleErrorTools: HandleErrorTools by lazy { getKoin().get() }
    private val viewModel: MyAdViewModel by lazy { getKoin().get() }

    private val binding get() = _binding!!

    private fun fetchData() {
        // Uses the default refresh = true, which loads page 1, replaces the list and shows the
        // full-screen loading state instead of appending.
        viewModel.fetchAdList()
    }

    private fun initiRecyclerView() {

        adapter.showStatus(true)

        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@MyAdFragment.adapter
        }

        adapter.setOnItemClickListener(object : OnItemClickListener<AdEntity> {
            override fun onItemClick(item: AdEntity) {
                val nextFragment = AdSingleFragment()
                val args = Bundle().apply {
                    putString("uuid", item.uuid)
                }
                nextFragment.arguments = args
                Methods.navigateToFragment(this@MyAdFragment,nextFragment)
            }
        })

        binding.nestedScrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            if (scrollY > 0) {
                // The bottom is reached when scrollY equals the child's height minus the viewport
                // height. For example, 2400 px of content in a 1600 px view matches only at
                // scrollY 800.
                if (scrollY == (v.getChildAt(0).measuredHeight - v.measuredHeight)) {
                    // Skipping while either load state is active stops repeated scroll callbacks
                    // from requesting the same page twice. fetchAdList(false) also returns early
                    // once the last page is loaded.
                    if (viewModel.adUiState.value !is UiState.Loading && viewModel.adUiState.value !is UiState.PaginationLoading)
                        viewModel.fetchAdList(false)
                }
            }
        })

    }

    private fun initiView() {

        binding.ivBack.setOnClickListener { requireActivity().onBackPressed() }
    }

    private fun setupNavigation() {


    }

    private fun setupObservers() {
        // Every state first hides all five views, then shows only what it needs, so nothing from
        // the previous state stays visible.
        viewModel.adUiState.observe(viewLifecycleOwner) { uiState ->
            binding.loadingErrorLayout.loadingView.visibility = View.GONE
            binding.loadingErrorLayout.loadingPageView.visibility = View.GONE
            binding.loadingErrorLayout.errorView.visibility = View.GONE
            binding.loadingErrorLayout.noItemView.visibility = View.GONE
            binding.recyclerView.visibility = View.GONE

            when (uiState) {
                is UiState.Loading -> binding.loadingErrorLayout.loadingView.visibility = View.VISIBLE
                is UiState.Success -> {
                    binding.recyclerView.visibility = View.VISIBLE
                    // The view model prepends earlier pages to each later page, so this list holds
                    // everything loaded so far and is submitted whole.
                    adapter.submitList(uiState.data.data)

                    // An empty result overlays the empty view, with a button that opens the
                    // ad-creation screen.
                    if (uiState.data.data.isEmpty()) {
                        binding.loadingErrorLayout.noItemView.visibility = View.VISIBLE
                        binding.loadingErrorLayout.tvNoItemMessage.text = getString(R.string.em_no_ad)
                        binding.loadingErrorLayout.btnNoItemAction.visibility =View.VISIBLE
                        binding.loadingErrorLayout.btnNoItemAction.setOnClickListener {
                            val nextFragment = AdCreateFragment()
                            Methods.navigateToFragment(this,nextFragment)
                        }
                    }
                }

                is UiState.Error -> {
                    binding.loadingErrorLayout.errorView.visibility = View.VISIBLE
                    // A first-page failure swaps the list for the error view, and Retry reloads
                    // from page 1.
                    val friendlyMessage = throwableTools.getThrowableError(uiState.exception)
                    handleErrorTools.handelError(uiState.exception)
                    binding.loadingErrorLayout.tvErrorMessage.text = friendlyMessage
                    binding.loadingErrorLayout.btnRetry.setOnClickListener { fetchData() }
                }

                is UiState.PaginationError -> {
                    // A failed next page keeps the loaded items on screen and reports the error
                    // only as a toast.
                    binding.recyclerView.visibility = View.VISIBLE

                    val friendlyMessage = throwableTools.getThrowableError(uiState.exception)
                    handleErrorTools.handelError(uiState.exception)
                    toastTools.toast(friendlyMessage)
                }

                is UiState.PaginationLoading -> {
                    binding.recyclerView.visibility = View.VISIBLE
                    binding.loadingErrorLayout.loadingPageView.visibility = View.VISIBLE
                }
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAdCreatedEvent(event: AdCreatedEvent) {
        needRefreshPage =true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = EmFragmentMyAdBinding.inflate(inflater, container, false)
        val root = binding.root

        initiView()
        setupObservers()
        setupNavigation()
        initiRecyclerView()
        // Called last, after the observer and adapter are attached. Each newly created view loads
        // from page 1 again.
        fetchData()

        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // This runs only when the hidden state changes through show or hide. The first load comes
        // from onCreateView, not from here.
        if (!hidden) {
            // Fragment is shown
            refresh()
        }
    }

    private fun refresh() {
        // The flag is cleared before fetching, so several AdCreatedEvents received while hidden
        // still lead to a single reload.
        if (needRefreshPage) {
            needRefreshPage =false
            // Refresh the fragment
            fetchData()
        }
    }

}
