/*
 * Shows one ad loaded by the uuid argument. The fragment asks the view model for the ad and
 * renders two observed UI states: one for loading the ad and one for deleting it. setData chooses
 * between an editable view, with a status tag and edit and remove buttons, and a read-only view,
 * with a call button when a mobile number exists. setDescription collapses long HTML descriptions
 * to three lines behind a toggle. An EventBus handler only marks the page stale after a matching
 * edit, and the reload waits until the fragment is shown again.
 */
package com.galnoto.employer.uiLayer.ui.adSingle

import android.content.Intent
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import androidx.core.content.ContextCompat
import com.google.gson.Gson
import com.galnoto.employer.R
import com.galnoto.employer.common.Methods
import com.galnoto.employer.common.UiState
import com.galnoto.employer.databinding.EmFragmentAdSingleBinding
import com.galnoto.employer.models.events.AdCreatedEvent
import com.galnoto.employer.models.response.ResponseAdSingle
import com.galnoto.employer.uiLayer.adapters.ImageSliderAdapter
import com.galnoto.employer.uiLayer.ui.createAd.AdCreateFragment
import com.galnoto.employer.utils.BaseFragment
import com.galnoto.employer.utils.tools.GlideTools
import com.galnoto.employer.utils.tools.HandleErrorTools
import com.galnoto.employer.utils.tools.ThrowableTools
import com.galnoto.employer.utils.tools.ToastTools
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.android.ext.android.inject

class AdSingleFragment : BaseFragment() {
    private var _binding: EmFragmentAdSingleBinding? = null
    /**
     * Read from the "uuid" argument in onCreateView; stays null when the argument is missing.
     */
    private var uuid: String? = null
    private val imageAdapter by inject<ImageSliderAdapter>()
    private val throwableTools by inject<ThrowableTools>()
    private val toastTools by inject<ToastTools>()
    private val glideTools by inject<GlideTools>()
    private val handleErrorTools by inject<HandleErrorTools>()
    private val viewModel: AdSingleViewModel by inject()
    /**
     * Set by onAdCreatedEvent and consumed by refresh, so several matching events before the page
     * is shown again cause a single reload.
     */
    private var needRefreshPage = false

    /**
     * Throws outside the view lifecycle (before onCreateView or after onDestroyView), which is why
     * the posted callback in setDescription checks _binding instead.
     */
    private val binding get() = _binding!!


    private fun fetchData() {
        // A missing uuid is still sent, as an empty string, rather than skipping the request.
        viewModel.fetchData(uuid ?: "")
    }

    private fun initiView() {
        binding.toolbar.ivBack.setOnClickListener {
            parentFragmentManager.popBackStack()
        }

        binding.showMoreButton.setOnClickListener { moreOnClick() }
    }

    private fun moreOnClick() {
        // maxLines of 3 serves as the collapsed marker; it matches the value set by setDescription
        // and by the else branch. Both branches fade the text in from alpha 0 to 1 over 300 ms.
        if (binding.tvDesc.maxLines == 3) {
            binding.tvDesc.maxLines = Int.MAX_VALUE
            binding.tvDesc.ellipsize = null
            binding.showMoreButton.text = getString(R.string.em_close_button)
            binding.showMoreButton.setCompoundDrawablesRelativeWithIntrinsicBounds(
                ContextCompat.getDrawable(requireContext(), R.drawable.em_ic_arrow_up),
                null, null, null
            )

            val animation = AlphaAnimation(0f, 1f)
            animation.duration = 300
            binding.tvDesc.startAnimation(animation)

        } else {
            binding.tvDesc.maxLines = 3
            binding.tvDesc.ellipsize = TextUtils.TruncateAt.END
            binding.showMoreButton.text = getString(R.string.em_show_more)
            binding.showMoreButton.setCompoundDrawablesRelativeWithIntrinsicBounds(
                ContextCompat.getDrawable(requireContext(), R.drawable.em_ic_arrow_down),
                null, null, null
            )


            val animation = AlphaAnimation(0f, 1f)
            animation.duration = 300
            binding.tvDesc.startAnimation(animation)
        }
    }

    private fun refresh() {
        if (needRefreshPage) {
            // Cleared before fetching, so showing the page again reloads only if another matching
            // event has arrived.
            needRefreshPage = false
            fetchData()
        }
    }

    private fun setData(single: ResponseAdSingle) {

        // The rejection text is shown only when it is non-empty; null and "" both hide it.
        if (single.data.rejectDescription.isNullOrEmpty()){
            binding.tvReject.visibility = View.GONE
        }else{
            binding.tvReject.text = single.data.rejectDescription
            binding.tvReject.visibility = View.VISIBLE
        }

        binding.tvTitle.text = single.data.title
        binding.layoutTag.tvCategory.text = single.data.category.categoryTitle

        // An empty icon path clears the image instead of calling Glide.
        if (single.data.category.iconPath.isNotEmpty()){
            glideTools.displayImage(img = binding.layoutTag.ivCategory, url = single.data.category.iconPath)
        }else{
            binding.layoutTag.ivCategory.setImageDrawable(null)
        }
        binding.layoutTag.tvLocation.text = single.data.cityName

        // The status tag appears only for editable ads; the view model maps the numeric status to
        // a background resource.
        if (single.editAble) {
            binding.layoutTag.tvStatus.visibility = View.VISIBLE
            binding.layoutTag.tvStatus.text = single.data.statusText
            binding.layoutTag.tvStatus.setBackgroundResource(viewModel.getStatusStyle(id = single.data.status))
        }else{
            binding.layoutTag.tvStatus.visibility = View.GONE
        }

        // Without files the slider and dots are hidden and the back arrow is tinted with
        // textPrimary; with files the dots are attached again on every successful load.
        if (single.data.files.isNotEmpty()){
            imageAdapter.setImages(single.data.files)
            binding.viewPager.visibility = View.VISIBLE
            binding.dotsIndicator.visibility = View.VISIBLE
            binding.dotsIndicator.attachTo(binding.viewPager)
        }else{
            binding.viewPager.visibility = View.GONE
            binding.dotsIndicator.visibility = View.GONE
            binding.toolbar.ivBack.setColorFilter(
                ContextCompat.getColor(requireContext(), R.color.textPrimary),
                PorterDuff.Mode.SRC_IN
            )
        }

        // The editable view gets edit and remove; the read-only view gets at most a call button
        // and never remove.
        if (single.editAble) {
            binding.layoutButton.llSubmit.visibility = View.VISIBLE
            binding.layoutButton.llSubmit.setBackgroundResource(R.drawable.em_bg_green)
            binding.layoutButton.tvSubmit.text = getString(R.string.em_edit_ad)
            binding.layoutButton.tvSubmit.setOnClickListener {
                val fragment = AdCreateFragment()
                val bundle = Bundle()
                // The whole ad data goes to AdCreateFragment as JSON under the "data" key.
                bundle.putString("data", Gson().toJson(single.data))
                fragment.arguments = bundle
                Methods.navigateToFragment(this,fragment)
            }

            binding.layoutButtonRemove.llRemove.visibility = View.VISIBLE
            binding.layoutButtonRemove.tvRemove.setOnClickListener {
                // Deletion runs only from the dialog's confirm callback and uses the uuid inside
                // the loaded data, not the fragment's uuid field.
                Methods.dialogRemove(requireContext()) {
                    viewModel.deleteAd(single.data.uuid)
                }
            }

        } else {
            binding.layoutButtonRemove.llRemove.visibility = View.GONE
            // Without a mobile number the read-only view shows no button at all.
            if (single.data.mobile.isNullOrEmpty()){
                binding.layoutButton.llSubmit.visibility = View.GONE
            }else{
                binding.layoutButton.llSubmit.visibility = View.VISIBLE
                binding.layoutButton.tvSubmit.text = getString(R.string.em_call_to_ad_owner)
                binding.layoutButton.tvSubmit.setOnClickListener {
                    // ACTION_DIAL only opens the dialer with the number filled in; the user still
                    // places the call.
                    val intent = Intent(Intent.ACTION_DIAL).apply {
                        data = Uri.parse("tel:${single.data.mobile}")
                    }
                    startActivity(intent)
                }

            }
        }


        setDescription(single.data.description)

    }

    private fun setDescription(s:String){

        val html = s.trimIndent()

        // Renders the description's HTML tags as styled text; the line count is not known until
        // layout.
        binding.tvDesc.text = Html.fromHtml(html)


        // lineCount is valid only after layout, hence the post. For example, 5 laid-out lines
        // collapse to 3 with an ellipsis and show the toggle, while 2 lines hide it.
        binding.tvDesc.post {
            // The view may be gone by the time this runs.
            if (_binding == null) return@post
            if (binding.tvDesc.lineCount > 3) {
                // Collapsed first
                binding.tvDesc.maxLines = 3
                binding.tvDesc.ellipsize = TextUtils.TruncateAt.END
                binding.showMoreButton.visibility = View.VISIBLE
            } else {
                binding.showMoreButton.visibility = View.GONE
            }
        }
    }

    private fun setupObservers() {
        // Every state first hides the loading, error and both button views, so only the views of
        // the current state remain visible.
        viewModel.adUiState.observe(viewLifecycleOwner) { state ->

            binding.loadingErrorLayout.loadingView.visibility = View.GONE
            binding.loadingErrorLayout.loadingPageView.visibility = View.GONE
            // Hide layouts by default & show by state
            binding.loadingErrorLayout.errorView.visibility = View.GONE
            // The buttons belong to a shown ad: setData shows those that it has.
            binding.layoutButton.llSubmit.visibility = View.GONE
            binding.layoutButtonRemove.llRemove.visibility = View.GONE

            when (state) {
                is UiState.Loading -> binding.loadingErrorLayout.loadingView.visibility = View.VISIBLE
                is UiState.Success -> setData(state.data)
                is UiState.Error -> {
                    // The error text comes from throwableTools, and retry simply calls fetchData
                    // again, which emits a new state through this same observer.
                    binding.loadingErrorLayout.errorView.visibility = View.VISIBLE
                    val error = throwableTools.getThrowableError(state.exception)
                    handleErrorTools.handelError(state.exception)
                    binding.loadingErrorLayout.tvErrorMessage.text = error
                    binding.loadingErrorLayout.btnRetry.setOnClickListener {
                        fetchData()
                    }
                }
                else -> {}
            }
        }


        // Each delete state restores the remove label and hides its spinner; Loading then swaps
        // them.
        viewModel.deleteUiState.observe(viewLifecycleOwner) { state ->

            binding.layoutButtonRemove.tvRemove.visibility = View.VISIBLE
            binding.layoutButtonRemove.loading.visibility = View.INVISIBLE

            when (state) {
                is UiState.Loading -> {
                    binding.layoutButtonRemove.tvRemove.visibility = View.INVISIBLE
                    binding.layoutButtonRemove.loading.visibility = View.VISIBLE
                }
                is UiState.Success -> {
                    // The server message is toasted in every success case; leaving the page and
                    // posting the event happen only when status is true.
                    toastTools.toast(state.data.message)
                    if (state.data.status){
                        requireActivity().onBackPressed()
                        // Posted after the back navigation so that subscribers can refresh their
                        // lists.
                        EventBus.getDefault().post(AdCreatedEvent(true, ""))
                    }
                }
                is UiState.Error -> {
                    val error = throwableTools.getThrowableError(state.exception)
                    handleErrorTools.handelError(state.exception)
                    toastTools.toast(error)
                }
                else -> {}
            }
        }
    }

    private fun setupSlider() {
        binding.viewPager.adapter = imageAdapter
    }

    /**
     * Runs on the main thread and marks this page stale only for an edit whose uuid equals the one
     * shown here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAdCreatedEvent(event: AdCreatedEvent) {
        if (event.isEdited && event.uuid == uuid) {
            needRefreshPage = true
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {

        _binding = EmFragmentAdSingleBinding.inflate(inflater, container, false)
        val view = binding.root

        // Must be read before fetchData, which sends it.
        uuid = arguments?.getString("uuid")

        // The observers and the slider adapter are set before fetchData, so dotsIndicator.attachTo
        // in setData finds a ViewPager that already has its adapter.
        initiView()
        setupObservers()
        setupSlider()
        fetchData()

        return view
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the view be collected; any late access through binding would
        // then throw.
        _binding = null
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // A reload happens only when the fragment becomes visible again, not when it is hidden.
        if (!hidden) {
            refresh()
        }
    }
}
