/*
 * Runs a form for creating an ad, or editing one passed in as JSON. The form holds a title, a
 * description, linked spinners for parent category, category, province and city, and a grid of
 * picked images that are uploaded one at a time. Spinner choices go into the view model's
 * selected* LiveData; their observers set the spinner position and start the dependent subcategory
 * or city load. Upload progress and results come back through adUiStateUpload and are written into
 * the adapter item with the matching id. Submitting first runs validation, which requires each
 * listed file to carry a fileUuid, then passes title, description and a JSON array of those ids to
 * submitData.
 */
package com.galnoto.employer.uiLayer.ui.createAd

import CustomViewModule.RtlGridLayoutManager

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Spinner
import android.widget.TextView

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.galnoto.employer.R
import com.galnoto.employer.common.Methods
import com.galnoto.employer.common.UiState
import com.galnoto.employer.common.UiStateUpload
import com.galnoto.employer.databinding.EmFragmentAdCreateBinding
import com.galnoto.employer.models.AdEntity
import com.galnoto.employer.models.CityEntity
import com.galnoto.employer.models.UploadFile
import com.galnoto.employer.models.events.AdCreatedEvent
import com.galnoto.employer.models.response.ResponseUpload
import com.galnoto.employer.uiLayer.adapters.FilesAdapter
import com.galnoto.employer.utils.BaseFragment
import com.galnoto.employer.utils.OnItemClickListener
import com.galnoto.employer.utils.tools.HandleErrorTools
import com.galnoto.employer.utils.tools.SharedPreferencesTools
import com.galnoto.employer.utils.tools.ThrowableTools
import com.galnoto.employer.utils.tools.ToastTools

import java.io.File
import java.util.ArrayList

import kotlinx.coroutines.Job

import org.greenrobot.eventbus.EventBus
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import org.koin.android.ext.android.inject

class AdCreateFragment : BaseFragment() {

    /**
     * Holds the view binding only between onCreateView and onDestroyView. Reading binding outside
     * that window throws, because of the !! in the getter.
     */
    private var _binding: EmFragmentAdCreateBinding? = null
    private val binding get() = _binding!!

    private val sharedPreferencesTools: SharedPreferencesTools by inject()
    /**
     * The adapter's uploadFiles list is the one record of picked files. Validation, getFiles and
     * the set*ToItem helpers all read or change it in place.
     */
    private val filesAdapter: FilesAdapter by inject()
    private val throwableTools: ThrowableTools by inject()
    private val toastTools: ToastTools by inject()
    private val handleErrorTools: HandleErrorTools by inject()
    private val viewModel: AdCreateViewModel by inject()

    private fun fetchData() {
        viewModel.fetchData()
    }

    /**
     * Registered in onCreate, so it exists before any click listener can call selectImage.
     */
    private lateinit var imagePickerLauncher: ActivityResultLauncher<Intent>


    /**
     * Asks for any image type with ACTION_PICK. The chosen URI arrives in the callback registered
     * in onCreate.
     */
    private fun selectImage() {
        val intent = Intent(Intent.ACTION_PICK)
        intent.type = "image/*"
        imagePickerLauncher.launch(intent)
    }

    /**
     * Copies the picked content into a new file in the app cache so it can be sized and uploaded
     * as a File. The timestamp in the name keeps repeated picks from overwriting each other. The
     * .jpg extension is used whatever the content type is. If the resolver gives no stream, this
     * throws; the caller wraps the call in runCatching, so that failure becomes null.
     */
    private fun getFileFromUri(uri: Uri): File {
        val inputStream = requireContext().contentResolver.openInputStream(uri)
            ?: throw IllegalArgumentException("Unable to open URI: $uri")

        val tempFile = File(
            requireContext().cacheDir,
            "temp_image${System.currentTimeMillis()}.jpg"
        )

        // Both use blocks close their streams even if copyTo throws partway through.
        inputStream.use { input ->
            tempFile.outputStream().use { output ->
                input.copyTo(output)
            }
        }

        return tempFile
    }


    private fun initiView() {
        binding.tvAddFile.setOnClickListener {
            selectImage()
        }

        binding.layoutButton.tvSubmit.setOnClickListener {
            validation()
        }
    }

    /**
     * Sets up a three-column grid and two item callbacks. A tap starts or restarts an upload. The
     * remove action cancels an upload.
     */
    private fun intiRecyclerView() {
        binding.filesRecyclerView.apply {
            layoutManager =
                RtlGridLayoutManager(requireContext(), 3, RecyclerView.VERTICAL, false)
            adapter = filesAdapter
        }

        //retry upload files
        filesAdapter.setOnItemClickListener(object : OnItemClickListener<UploadFile> {
            // A tap starts a new upload unless this item is already uploading, which only shows a
            // wait message. The Job returned by upload is stored on the item, so a later
            // cancelUpload can act on it. A missing token or uuid is passed as an empty string.
            override fun onItemClick(item: UploadFile) {
                if (item.status != UploadFile.Status.UPLOADING) {
                    updateJobInAdapter(
                        item,
                        viewModel.upload(
                            item,
                            sharedPreferencesTools.apiToken ?: "",
                            sharedPreferencesTools.uuid ?: ""
                        )
                    )
                } else
                    toastTools.toast("\u200cدر حال آپلود, منتظر بمانید")
            }
        })

        filesAdapter.setOnItemClickListenerRemove(object : OnItemClickListener<UploadFile> {
            override fun onItemClick(item: UploadFile) {
                // Cancels the item's upload and puts it back to PENDING, so tapping it again
                // restarts it. The item stays in the list.
                viewModel.cancelUpload(item)
                setStatusToItem(UploadFile.Status.PENDING, item)
            }

        })
    }

    /**
     * Checks the fields in a fixed order and stops at the first failure with one toast. Title and
     * description may be any non-empty text, so whitespace alone passes.
     */
    private fun validation() {
        if (binding.edtTitle.text.toString().isEmpty()) {
            toastTools.toast("لطفا عنوان را وارد نمایید")
            return
        }
        if (binding.edtDesc.text.toString().isEmpty()) {
            toastTools.toast("لطفا توضیحات را وارد نمایید")
            return
        }

        // A non-null selection can still be the "choose" placeholder that setupSpinner puts first
        // with id "0". Matching that id counts as no selection. The same rule applies to province
        // and city.
        if (viewModel.selectedCategory.value == null || (viewModel.selectedCategory.value?.id ?: 0) == "0") {
            toastTools.toast("لطفا دسته بندی را انتخاب نمایید")
            return
        }

        if (viewModel.selectedProvince.value == null || (viewModel.selectedProvince.value?.id ?: 0) == "0") {
            toastTools.toast("لطفا استان را انتخاب نمایید")
            return
        }
        if (viewModel.selectedCity.value == null || (viewModel.selectedCity.value?.id ?: 0) == "0") {
            toastTools.toast("لطفا شهر را انتخاب نمایید")
            return
        }

        // Every listed file must have finished uploading, which means its fileUuid is set. The
        // toast counts from one: an unuploaded item at index 2 is reported as file 3.
        for (i in 0..<filesAdapter.itemCount) {
            if (filesAdapter.uploadFiles[i].fileUuid == null) {
                toastTools.toast("لطفا فایل های انتخاب شده را آپلود نمایید(فایل${i + 1})")
                return
            }
        }

        // The connection check comes after the field checks, so an offline user still sees field
        // errors first.
        if (!Methods.networkConnection(context)) {
            toastTools.toast(getString(R.string.em_no_connection))
            return
        }
        viewModel.submitData(
            binding.edtTitle.text.toString(),
            binding.edtDesc.text.toString(),
            getFiles()
        )
    }

    /**
     * Resets the form after a successful create. The null selections reach the selected*
     * observers, which move each spinner back to position 0, the placeholder. The file list is
     * replaced with a new empty list, so the whole grid is redrawn.
     */
    private fun emptyData() {
        binding.edtTitle.setText("")
        binding.edtDesc.setText("")
        viewModel.setSelectedParentCategory(null)
        viewModel.setSelectedCategory(null)
        viewModel.setSelectedCity(null)
        viewModel.setSelectedProvince(null)
        filesAdapter.uploadFiles = arrayListOf()
        filesAdapter.notifyDataSetChanged()
    }

    private fun setupObservers() {
        // Parent categories. Every state first hides all three loading and error views, then shows
        // the one it needs, so no earlier state stays on screen.
        viewModel.adUiState.observe(viewLifecycleOwner) { state ->
            binding.loadingErrorLayout.loadingView.isGone = true
            binding.loadingErrorLayout.loadingPageView.isGone = true
            binding.loadingErrorLayout.errorView.isGone = true

            when (state) {
                is UiState.Loading -> {
                    binding.loadingErrorLayout.loadingView.isGone = false
                }

                is UiState.Success -> {
                    val cities: ArrayList<CityEntity> = arrayListOf()
                    // Each parent category becomes a CityEntity of (uuid, title), so the shared
                    // spinner setup can be reused for it.
                    state.data.data.forEach {
                        cities.add(
                            CityEntity(
                                it.finalCategoryUuid,
                                it.finalCategoryTitle
                            )
                        )
                    }
                    binding.spCategoryParent.setupSpinner(cities) {
                        viewModel.setSelectedParentCategory(it)
                    }

                    // In edit mode, preselects the ad's parent category. The found entry is the
                    // same object that sits in the adapter's list, so getPosition finds it. An id
                    // not in the list gives no entity, and the selection is left alone.
                    val cityEntity =
                        cities.find { it.id == viewModel.adEntity?.parentCategory?.finalCategoryUuid }
                    cityEntity?.let {
                        val position = (binding.spCategoryParent.adapter as ArrayAdapter<CityEntity>).getPosition(it)
                        if (position >= 0) {
                            binding.spCategoryParent.setSelection(position)
                        }
                    }
                }

                is UiState.Error -> {
                    binding.loadingErrorLayout.errorView.isGone = false
                    val errorText =
                        throwableTools.getThrowableError(state.exception)
                    handleErrorTools.handelError(state.exception)
                    binding.loadingErrorLayout.tvErrorMessage.text = errorText
                    // Retry reloads through fetchData, the same call onCreateView makes for the
                    // first load.
                    binding.loadingErrorLayout.btnRetry.setOnClickListener {
                        fetchData()
                    }
                }
                else -> {}
            }
        }
        // Provinces. Success fills spState and, when editing, selects the ad's provinceId. Error
        // shows a retry view that calls getProvinces again.
        viewModel.adUiStateProvinces.observe(viewLifecycleOwner) { state ->
            binding.pbState.isGone = true
            binding.tvRetryState.isGone = true
            when (state) {
                is UiState.Loading -> {
                    binding.pbState.isGone = false
                }

                is UiState.Success -> {
                    binding.spState.setupSpinner(state.data.data) {
                        viewModel.setSelectedProvince(it)
                    }

                    val cityEntity = state.data.data.find { it.id == viewModel.adEntity?.provinceId }
                    cityEntity?.let {
                        val position = (binding.spState.adapter as ArrayAdapter<CityEntity>).getPosition(it)
                        if (position >= 0) {
                            binding.spState.setSelection(position)
                        }
                    }
                }

                is UiState.Error -> {
                    binding.tvRetryState.isGone = false
                    binding.tvRetryState.setOnClickListener {
                        viewModel.getProvinces()
                    }
                    val errorText =
                        throwableTools.getThrowableError(state.exception)
                    handleErrorTools.handelError(state.exception)
                    toastTools.toast(errorText)
                }
                else -> {}
            }
        }

        // Cities for the selected province. Retry asks again with the current province id, or 0
        // when none is selected.
        viewModel.adUiStateCities.observe(viewLifecycleOwner) { state ->
            binding.pbCity.isGone = true
            binding.tvRetryCity.isGone = true
            when (state) {
                is UiState.Loading -> {
                    binding.pbCity.isGone = false
                }

                is UiState.Success -> {
                    binding.spCity.setupSpinner(state.data.data) {
                        viewModel.setSelectedCity(it)
                    }

                    val cityEntity = state.data.data.find { it.id == viewModel.adEntity?.cityId }
                    cityEntity?.let {
                        val position = (binding.spCity.adapter as ArrayAdapter<CityEntity>).getPosition(it)
                        if (position >= 0) {
                            binding.spCity.setSelection(position)
                        }
                    }
                }

                is UiState.Error -> {
                    binding.tvRetryCity.isGone = false
                    binding.tvRetryCity.setOnClickListener {
                        viewModel.getCities(viewModel.selectedProvince.value?.id ?: 0)
                    }
                    val errorText =
                        throwableTools.getThrowableError(state.exception)
                    handleErrorTools.handelError(state.exception)
                    toastTools.toast(errorText)
                }
                else -> {}
            }
        }

        // Submission. Every state first restores the button, then Loading swaps it for the
        // progress view, so the button comes back after both success and error.
        viewModel.adUiStateSubmit.observe(viewLifecycleOwner) { state ->
            binding.layoutButton.tvSubmit.isVisible = true
            binding.layoutButton.loading.isInvisible = true
            when (state) {
                is UiState.Loading -> {
                    binding.layoutButton.loading.isGone = false
                    binding.layoutButton.tvSubmit.isInvisible = true
                }

                is UiState.Success -> {
                    // Only a new ad clears the form; an edited ad stays on screen. In both cases
                    // an AdCreatedEvent carrying the edit flag and the returned uuid is posted on
                    // the default EventBus for its subscribers.
                    if (!viewModel.isEdit)
                        emptyData()

                    toastTools.toast(state.data.message)
                    EventBus.getDefault()
                        .post(AdCreatedEvent(viewModel.isEdit, state.data.data.uuid))
                }

                is UiState.Error -> {
                    val errorText =
                        throwableTools.getThrowableError(state.exception)
                    handleErrorTools.handelError(state.exception)
                    toastTools.toast(errorText)
                }
                else -> {}
            }
        }

        // Each upload state names its item, and the helpers below find the matching adapter row by
        // id. A Success whose response status is false is handled as a failure. Cancelled needs no
        // change here, because the remove callback has already set the item to PENDING.
        viewModel.adUiStateUpload.observe(viewLifecycleOwner) { state ->
            when (state) {
                is UiStateUpload.Loading -> {
                    setProgressToItem(
                        percent = state.progress,
                        file = state.item
                    )
                    setStatusToItem(UploadFile.Status.UPLOADING, state.item)
                }

                is UiStateUpload.Success -> {
                    if (state.data.status) {
                        setPathToItem(state.data, state.item)
                        setStatusToItem(UploadFile.Status.COMPLETED, state.item)
                    } else {
                        setStatusToItem(UploadFile.Status.FAILED, state.item)
                        toastTools.toast("خطا در اپلود فایل")
                    }
                }

                is UiStateUpload.Error -> {
                    setStatusToItem(UploadFile.Status.FAILED, state.item)
                    val errorText = throwableTools.getThrowableError(state.exception)
                    handleErrorTools.handelError(state.exception)
                    toastTools.toast(errorText)
                }

                is UiStateUpload.Cancelled -> {

                }
            }
        }

        // Subcategories of the chosen parent. A null list is treated as empty, which leaves only
        // the placeholder. In edit mode the ad's category is preselected, in the same way as the
        // parent category.
        viewModel.subCategories.observe(viewLifecycleOwner) {
            val cities: ArrayList<CityEntity> = arrayListOf()
            (it ?: listOf()).forEach { item ->
                cities.add(
                    CityEntity(
                        item.finalCategoryUuid,
                        item.finalCategoryTitle
                    )
                )
            }
            binding.spCategory.setupSpinner(cities) {
                viewModel.setSelectedCategory(it)
            }
            val cityEntity = cities.find { it.id == viewModel.adEntity?.category?.finalCategoryUuid }
            cityEntity?.let {
                val position = (binding.spCategory.adapter as ArrayAdapter<CityEntity>).getPosition(it)
                if (position >= 0) {
                    binding.spCategory.setSelection(position)
                }
            }
        }

        // A non-null parent moves the spinner to it and loads its subcategories. Choosing the
        // placeholder also gives a non-null entity, so subcategories are requested for id "0".
        // Null, as set by emptyData, returns the spinner to the placeholder.
        viewModel.selectedParentCategory.observe(viewLifecycleOwner) { selectedItem ->
            if (selectedItem != null) {
                val position = (binding.spCategoryParent.adapter as ArrayAdapter<CityEntity>).getPosition(selectedItem)
                binding.spCategoryParent.setSelection(position)
                viewModel.getSubCategories(viewModel.selectedParentCategory.value?.id ?: "")
            } else {
                binding.spCategoryParent.setSelection(0)
            }
        }

        // Keeps spCategory in step with the view model's selection. Null goes to position 0, the
        // placeholder.
        viewModel.selectedCategory.observe(viewLifecycleOwner) { selectedItem ->
            if (selectedItem != null) {
                val position = (binding.spCategory.adapter as ArrayAdapter<CityEntity>).getPosition(selectedItem)
                binding.spCategory.setSelection(position)
            } else {
                binding.spCategory.setSelection(0)
            }
        }

        // Selecting a province moves spState to it and loads that province's cities. The cities
        // arrive through adUiStateCities.
        viewModel.selectedProvince.observe(viewLifecycleOwner) { selectedItem ->
            if (selectedItem != null) {
                val position = (binding.spState.adapter as ArrayAdapter<CityEntity>).getPosition(selectedItem)
                binding.spState.setSelection(position)
                viewModel.getCities(viewModel.selectedProvince.value?.id ?: 0)
            } else {
                binding.spState.setSelection(0)
            }
        }

        // Keeps spCity in step with the selected city. Null goes to the placeholder.
        viewModel.selectedCity.observe(viewLifecycleOwner) { selectedItem ->
            if (selectedItem != null) {
                val position = (binding.spCity.adapter as ArrayAdapter<CityEntity>).getPosition(selectedItem)
                binding.spCity.setSelection(position)
            } else {
                binding.spCity.setSelection(0)
            }
        }

    }

    /**
     * Fills a spinner with a placeholder entry (id "0") followed by items. For example, two cities
     * give three rows, where position 0 is the placeholder and position 1 is the first city. Each
     * selection, the placeholder included, is passed to onItemSelected.
     */
    private fun Spinner.setupSpinner(
        items: List<CityEntity>,
        onItemSelected: (CityEntity) -> Unit,
    ) {
        val customAdapter = object : ArrayAdapter<CityEntity>(
            requireContext(),
            R.layout.em_custom_spinner_item,
            listOf(CityEntity("0", "انتخاب کنید")) + items
        ) {
            override fun getDropDownView(
                position: Int,
                convertView: View?,
                parent: ViewGroup,
            ): View {
                // Reuses the recycled row when one is given, and inflates the custom drop-down
                // layout only when it isn't.
                val view = convertView ?: LayoutInflater.from(context)
                    .inflate(R.layout.em_custom_dropdown_item, parent, false)

                val textView = view.findViewById<TextView>(R.id.textViewSpinnerItem)
                val item = getItem(position)
                textView.text = item?.name

                // Only the placeholder row at position 0 uses the secondary text color, so it
                // reads as a prompt rather than a choice.
                textView.setTextColor(
                    ContextCompat.getColor(
                        context,
                        if (position == 0) R.color.textSecondary else R.color.textPrimary
                    )
                )

                return view
            }
        }

        // Only the drop-down rows are customized. The closed spinner uses ArrayAdapter's default
        // view, which shows the item's toString().
        this.adapter = customAdapter
        onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>,
                view: View?,
                position: Int,
                id: Long,
            ) {
                // The selected entity is passed on as it is. A placeholder choice reaches the view
                // model with id "0", and validation rejects that id.
                val selectedItem = parent.getItemAtPosition(position) as CityEntity
                onItemSelected(selectedItem)
            }

            override fun onNothingSelected(parent: AdapterView<*>) {
            }
        }
    }

    private fun spinners() {
    }

    /**
     * Builds the files field for submitData, with one object per list item in list order. For
     * example, uuids a and b give [{"file_uuid":"a"},{"file_uuid":"b"}]. An empty list gives "[]".
     */
    private fun getFiles(): String {
        val keysArray = JSONArray()
        if (filesAdapter.uploadFiles.size > 0) for (item in 0..<filesAdapter.uploadFiles.size) {
            val keyValueObject = JSONObject()
            try {
                keyValueObject.put(
                    "file_uuid",
                    filesAdapter.uploadFiles[item].fileUuid
                )
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            keysArray.put(keyValueObject)
        }
        return keysArray.toString()
    }

    /**
     * Finds the first row whose id matches and redraws only that row. If no row matches, for
     * example after emptyData has replaced the list, nothing changes. The three helpers below work
     * the same way for percent, the upload job and fileUuid.
     */
    private fun setStatusToItem(status: UploadFile.Status, file: UploadFile) {
        for (index in 0..<filesAdapter.itemCount) {
            if (filesAdapter.uploadFiles[index].id == file.id) {
                filesAdapter.uploadFiles[index].status = status
                filesAdapter.notifyItemChanged(index)
                break
            }
        }
    }

    private fun setProgressToItem(percent: Int, file: UploadFile) {
        for (index in 0..<filesAdapter.itemCount) {
            if (filesAdapter.uploadFiles[index].id == file.id) {
                filesAdapter.uploadFiles[index].percent = percent
                filesAdapter.notifyItemChanged(index)
                break
            }
        }
    }

    private fun updateJobInAdapter(file: UploadFile, uploadJob: Job) {
        for (index in 0..<filesAdapter.itemCount) {
            if (filesAdapter.uploadFiles[index].id == file.id) {
                filesAdapter.uploadFiles[index].uploadJob = uploadJob
                filesAdapter.notifyItemChanged(index)
                break
            }
        }
    }

    /**
     * Stores the server's fileUuid on the item. Validation and getFiles depend on this value.
     */
    private fun setPathToItem(upload: ResponseUpload, file: UploadFile) {
        for (index in 0..<filesAdapter.itemCount) {
            if (filesAdapter.uploadFiles[index].id == file.id) {
                filesAdapter.uploadFiles[index].fileUuid = upload.fileUuid
                filesAdapter.notifyItemChanged(index)
                break
            }
        }
    }

    /**
     * Size is in thousands of bytes, using integer division: 2,500,000 bytes gives 2500. It is
     * compared against maxSizeUpload in the same unit, and the toast divides the limit by 1000 to
     * show megabytes. An accepted file is appended with no fileUuid. Its upload starts when the
     * user taps it.
     */
    private fun addFileToList(file: File?) {
        if (file != null) {
            val fileSizeInKB = file.length() / 1000
            if (fileSizeInKB > sharedPreferencesTools.maxSizeUpload) {
                toastTools.toast("حداکثر حجم فایل انتخابی : ${sharedPreferencesTools.maxSizeUpload / 1000} مگابایت")
                return
            }
            val fileSize = "${fileSizeInKB} KB"
            val item = UploadFile(file, fileSize, "image")
            filesAdapter.uploadFiles.add(item)
            filesAdapter.notifyItemInserted(filesAdapter.uploadFiles.size - 1)
        } else {
            // A null file means getFileFromUri failed, so the user is asked to pick the file
            // another way.
            toastTools.toast(getString(R.string.select_other_way_to_select_file))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The Activity Result API requires registering before the fragment is started, and
        // onCreate meets that. Results only count when the code is RESULT_OK.
        imagePickerLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                if (result.resultCode == Activity.RESULT_OK) {
                    // A cancelled pick, or a result without a URI, adds nothing. Content that cannot
                    // be read gives no file, and so the message to pick it another way.
                    val selectedImageUri = result.data?.data
                    selectedImageUri?.let {
                        addFileToList(runCatching { getFileFromUri(it) }.getOrNull())
                    }
                }
            }
    }

    /**
     * A "data" argument holds an AdEntity as JSON. Its title and description fill the fields, and
     * it is handed to the view model, whose isEdit then decides edit mode. In edit mode, a back
     * button and the edit title are shown, and each of the ad's files is added as a list item. The
     * observers are installed before fetchData and getProvinces start their loads, so the loading
     * states reach the screen.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = EmFragmentAdCreateBinding.inflate(inflater, container, false)
        val root: View = binding.root
        val data = arguments?.getString("data")
        if (data != null){
            val adEntity: AdEntity? = Gson().fromJson(data, AdEntity::class.java)
            viewModel.setDataAdEntity(adEntity)


            binding.edtTitle.setText(adEntity?.title ?: "")
            binding.edtDesc.setText(adEntity?.description ?: "")

            if (viewModel.isEdit){
                binding.ivBack.isVisible = true
                binding.ivBack.setOnClickListener {
                    requireActivity().onBackPressed()
                }
                binding.tvTitle.text = getString(R.string.em_ad_edit)
                adEntity?.files?.forEach {
                    val item = UploadFile(it.file)
                    filesAdapter.uploadFiles.add(item)
                    filesAdapter.notifyItemInserted(filesAdapter.uploadFiles.size - 1)
                }
            }

        }

        initiView()
        spinners()
        intiRecyclerView()
        setupObservers()
        fetchData()

        viewModel.getProvinces()
        return root
    }

    /**
     * Drops the binding with the view. The observers were tied to viewLifecycleOwner, so they stop
     * at the same point.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
