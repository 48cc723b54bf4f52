/*
 * Shows a searchable, category-filtered, paginated list of ads and opens the detail screen for one
 * ad. onCreateView sets up the listeners, the list adapters and the LiveData observers, starts the
 * first fetch, then acts on a deep-link request in the activity intent. Typing only stores the
 * search text in AllAdViewModel; a fetch runs only from the keyboard search action, the search
 * icon, the retry button or scrolling to the bottom. The adUiState observer decides which of the
 * loading, error and list views is visible, and the categorySelected observer drives the category
 * breadcrumb. An edited AdCreatedEvent marks the page stale, and the next time the fragment is
 * shown it reloads.
 */
package com.galnoto.employer.uiLayer.ui.adAll

import CustomViewModule.RtlGridLayoutManager
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.galnoto.employer.common.Methods
import com.galnoto.employer.common.UiState
import com.galnoto.employer.databinding.EmFragmentAllAdBinding
import com.galnoto.employer.models.AdEntity
import com.galnoto.employer.models.CategoryEntity
import com.galnoto.employer.models.events.AdCreatedEvent
import com.galnoto.employer.uiLayer.adapters.AdAdapter
import com.galnoto.employer.uiLayer.adapters.CategoryAdapter
import com.galnoto.employer.uiLayer.ui.adSingle.AdSingleFragment
import com.galnoto.employer.utils.BaseFragment
import com.galnoto.employer.utils.OnItemClickListener
import com.galnoto.employer.utils.other.GridSpacingItemDecoration
import com.galnoto.employer.utils.tools.HandleErrorTools
import com.galnoto.employer.utils.tools.ThrowableTools
import com.galnoto.employer.utils.tools.ToastTools
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.android.ext.android.inject

class AllAdFragment : BaseFragment() {

    private var _binding: EmFragmentAllAdBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because of the !! assertion.
     */
    private val binding get() = _binding!!

    // Fetching the adapter using Koin
    private val adapter: AdAdapter by inject()
    private val adapterCategory: CategoryAdapter by inject()

    private val throwableTools: ThrowableTools by inject()
    private val toastTools: ToastTools by inject()
    private val handleErrorTools: HandleErrorTools by inject()

    private val viewModel: AllAdViewModel by inject()

    // Define a flag to track if the page needs to be refreshed
    private var needRefreshPage = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = EmFragmentAllAdBinding.inflate(inflater, container, false)
        val root: View = binding.root

        // Listeners and observers are attached before fetchData starts loading, and actionManager
        // runs last so a deep link opens on top of a list screen that is already set up.
        intiView()
        setupObservers()
        setupNavigation()
        initiRecyclerView()
        initiRecyclerViewCategory()
        fetchData()
        actionManager()

        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding stops the fragment from holding the destroyed view hierarchy.
        _binding = null
    }

    /**
     * This fires when the fragment is hidden or shown by a fragment transaction, not on create,
     * and refresh only reloads when needRefreshPage was set.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            refresh()
        }
    }

    /**
     * Delivered on the main thread, and it only raises a flag, so no network work runs while the
     * fragment may be hidden. Events where isEdited is false leave the flag unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAdCreatedEvent(event: AdCreatedEvent) {
        // Set the flag so the page is refreshed when shown again
        if (event.isEdited) {
            needRefreshPage = true
        }
    }

    private fun actionManager() {
        // Both extras come from the activity intent, so this runs again with the same values
        // whenever the view is recreated. actionUuid may be null and is passed to AdSingleFragment
        // as it is.
        val action = requireActivity().intent.getStringExtra("action_type")
        val actionUuid = requireActivity().intent.getStringExtra("action_uuid")
        if (action != null) {
            // "ad_single" is the only action handled; any other value does nothing.
            if (action == "ad_single") {
                Methods.navigateToFragment(this, AdSingleFragment().apply {
                    arguments = Bundle().apply { putString("uuid", actionUuid) }
                })

            }
        }
    }

    private fun intiView() {
        binding.ivBack.setOnClickListener {
            requireActivity().onBackPressed()
        }
        binding.edtSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // Each edit only stores the text in the view model, and the list is not reloaded until
            // an explicit search.
            override fun afterTextChanged(s: Editable?) {
                viewModel.setSearch(s.toString())
            }
        })
        // Only the IME search action triggers a fetch; returning false for other actions lets the
        // system handle them as usual.
        binding.edtSearch.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // Perform the search action here
                fetchData()
                true // Return true to indicate that the action is handled
            } else {
                false
            }
        }

        binding.tvCategoryAll.setOnClickListener {
            // Passing null for both the category and its parent clears the filter entirely.
            viewModel.updateCategoryUuid(null, null)
        }

        binding.tvCategoryParent.setOnClickListener {
            // Keeps the current parent and clears the child, which moves the filter up one level.
            viewModel.updateCategoryUuid(viewModel.parentCategorySelected.value, null)
        }

    }

    private fun fetchData() {
        // Hides the keyboard first so the results are not covered. This calls fetchAdList with its
        // default argument, unlike the scroll listener, which passes false.
        Methods.hideKeyboard(requireContext(), binding.edtSearch)
        viewModel.fetchAdList()
    }

    private fun refresh() {
        // A one-shot reload: the flag is cleared before fetching, so showing the fragment again
        // without a new event does not reload.
        if (needRefreshPage) {
            // Reset the flag and call the desired function
            needRefreshPage = false
            fetchData()
        }
    }

    private fun setupNavigation() {
        binding.ivSearch.setOnClickListener {
            fetchData()
        }
    }

    private fun initiRecyclerViewCategory() {
        val recyclerView = binding.recyclerViewCategory
        // A single-column vertical grid, so categories are laid out as one list in right-to-left
        // order.
        val layoutManager =
            RtlGridLayoutManager(recyclerView.context, 1, GridLayoutManager.VERTICAL, false)
        recyclerView.layoutManager = layoutManager
        recyclerView.addItemDecoration(
            GridSpacingItemDecoration(
                1, 3, false
            )
        ) // Adjust spacing as needed
        recyclerView.adapter = adapterCategory
        // Both overloads are forwarded; the two-argument form lets the view model record the
        // parent along with the chosen child category.
        adapterCategory.setOnItemClickListener(object : OnItemClickListener<CategoryEntity> {
            override fun onItemClick(item: CategoryEntity) {
                viewModel.updateCategoryUuid(item)
            }

            override fun onItemClick(item: CategoryEntity, parent: CategoryEntity) {
                viewModel.updateCategoryUuid(item, parent)
            }
        })
    }

    private fun initiRecyclerView() {
        val recyclerView = binding.recyclerView
        // Ad taps open AdSingleFragment with the ad's uuid under the same "uuid" key that
        // actionManager uses.
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        recyclerView.adapter = adapter

        adapter.setOnItemClickListener(object : OnItemClickListener<AdEntity> {
            override fun onItemClick(item: AdEntity) {
                // Create a Bundle to store the UUID
                val bundle = Bundle()
                bundle.putString("uuid", item.uuid)

                // Create an instance of AdSingleFragment
                val adSingleFragment = AdSingleFragment()

                // Set the arguments for the AdSingleFragment
                adSingleFragment.arguments = bundle

                // Navigate to AdSingleFragment
                Methods.navigateToFragment(this@AllAdFragment, adSingleFragment)
            }
        })
        binding.nestedScrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { view, _, scrollY, _, _ ->
            if (scrollY > 0) {
                // The bottom is reached when scrollY equals the child's height minus the viewport
                // height; for example, 2400 - 1600 means the next page loads at exactly 800. The
                // scrollY > 0 check stops the load from firing at the top when the content fits
                // the screen and the difference is 0 or less.
                if (scrollY == view.getChildAt(0).measuredHeight - view.measuredHeight) {
                    // We reach the bottom of the list
                    if (viewModel.adUiState.value !is UiState.Loading && viewModel.adUiState.value !is UiState.PaginationLoading) {
                        // Prevent multiple triggers
                        viewModel.fetchAdList(false)
                    }
                }
            }
        })
    }

    private fun setupObservers() {
        // Every state first hides the loading, page-loading, error and list views, and each branch
        // then shows only what it needs. recyclerViewCategory is never hidden here, only shown.
        viewModel.adUiState.observe(viewLifecycleOwner) { uiState ->
            binding.loadingErrorLayout.loadingView.isVisible = false
            binding.loadingErrorLayout.loadingPageView.isVisible = false
            binding.loadingErrorLayout.errorView.isVisible = false
            binding.recyclerView.isVisible = false
            val categoryList = viewModel.listCategories.value
            // Set to 1 only for a non-null, non-empty category list; the "All" chip is shown only
            // in that case.
            val isCategoryFilter =
                if (categoryList != null && categoryList.isNotEmpty()) {
                    1
                } else {
                    0
                }
            binding.tvCategoryAll.isVisible = isCategoryFilter == 1

            when (uiState) {
                is UiState.Loading -> {
                    binding.loadingErrorLayout.loadingView.isVisible = true
                }

                is UiState.Success -> {
                    binding.recyclerView.isVisible = true
                    binding.recyclerViewCategory.isVisible = true
                    // uiState.data.data is the list of ads inside the success payload. The
                    // category adapter receives the full category list plus the selected final
                    // uuid, or an empty string when nothing is selected.
                    adapter.submitList(uiState.data.data)
                    adapterCategory.submitList(
                        viewModel.listCategories.value,
                        viewModel.categorySelected.value?.finalCategoryUuid.orEmpty()
                    )
                }

                is UiState.Error -> {
                    binding.loadingErrorLayout.errorView.isVisible = true
                    val errorMessage = throwableTools.getThrowableError(uiState.exception)
                    handleErrorTools.handelError(uiState.exception)
                    binding.loadingErrorLayout.tvErrorMessage.text = errorMessage
                    // The retry listener is replaced on every error, so it always runs a fresh
                    // fetchData.
                    binding.loadingErrorLayout.btnRetry.setOnClickListener {
                        fetchData()
                    }
                }

                is UiState.PaginationError -> {
                    // A failed next page keeps the list on screen and reports the error as a toast
                    // instead of the full error view.
                    binding.recyclerView.isVisible = true
                    val errorMessage = throwableTools.getThrowableError(uiState.exception)
                    handleErrorTools.handelError(uiState.exception)
                    toastTools.toast(errorMessage)
                }

                is UiState.PaginationLoading -> {
                    binding.recyclerView.isVisible = true
                    binding.recyclerViewCategory.isVisible = true
                    // The page-loading indicator is shown while the current list stays visible.
                    binding.loadingErrorLayout.loadingPageView.isVisible = true

                }
            }
        }

        // Both breadcrumb labels are shown first and then hidden by rule: both are hidden when
        // there is no final category uuid, and only the parent is hidden when no parent is
        // selected. For example, a child under a parent shows both labels, and a top-level
        // category shows only tvCategory.
        viewModel.categorySelected.observe(viewLifecycleOwner) {
            // Show the text views
            binding.tvCategory.isVisible = true
            binding.tvCategoryParent.isVisible = true
            binding.tvCategory.text = it?.finalCategoryTitle
            binding.tvCategoryParent.text = viewModel.parentCategorySelected.value?.finalCategoryTitle
            if (it?.finalCategoryUuid == null) {
                binding.tvCategoryParent.isVisible = false
                binding.tvCategory.isVisible = false
            } else {
                if (viewModel.parentCategorySelected.value == null) {
                    binding.tvCategoryParent.isVisible = false
                }
            }
        }

    }
}
