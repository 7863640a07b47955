/*
 * Shows a bottom sheet for choosing one media item, reached through a horizontal list loaded by
 * the view model, a camera capture, the system image picker or the document picker, and hands the
 * chosen SUri to a parent fragment that implements Listener. Three activity-result launchers are
 * registered when the fragment is constructed, and every successful path ends in
 * forwardSelectedUri, which notifies the listener and then dismisses. The camera target URI is
 * kept in pendingCameraUri and written to saved state, so the TakePicture result can still be
 * matched after the fragment is recreated. Menu rows come from the Menu stored in the arguments by
 * newInstance.
 */
package com.synevik.library.ui.screens.file_picker

import android.app.Activity
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.synevik.library.R
import com.synevik.library.databinding.FragmentHcBottomMediaPickerBinding
import com.synevik.library.repository.models.LoadingState
import com.synevik.library.ui.models.PickerManager
import com.synevik.library.ui.screens.file_picker.adapters.MediaAdapter
import com.synevik.library.ui.screens.file_picker.models.MediaFile
import com.synevik.library.utils.bottom_menu.BottomMenuAdapter
import com.synevik.library.utils.bottom_menu.BottomMenuController
import com.synevik.library.utils.bottom_menu.BottomMenuDataItem
import com.synevik.library.utils.extensions.createImageUri
import com.synevik.library.utils.extensions.getDimensionPx
import com.synevik.library.utils.extensions.showToast
import com.synevik.library.utils.extensions.toPixels
import com.synevik.library.utils.extensions.translucentContrastOf
import com.synevik.library.utils.koinInstance
import com.synevik.library.utils.logger.SyneVikLogger
import com.synevik.library.utils.theme_controller.ThemeController
import com.synevik.library.utils.uri.SUri
import com.synevik.library.utils.views.divider.MarginItemDecoration
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import top.defaults.drawabletoolbox.DrawableBuilder

internal class MediaPickerBottomSheet : BottomSheetDialogFragment(), KoinComponent {

    /**
     * Non-null only between onCreateView and onDestroyView, so the binding!! reads below depend on
     * being called inside that window.
     */
    private var binding: FragmentHcBottomMediaPickerBinding? = null

    private val viewModel by viewModel<MediaPickerBottomSheetViewModel>()
    private val themeController by inject<ThemeController>()
    /**
     * Created on first use, and rightMargin in the item decoration reads its itemCount for every
     * position.
     */
    private val mediaAdapter by lazy { createMediaAdapter() }

    /**
     * Set in onCreate only when the parent fragment implements Listener, so a sheet hosted any
     * other way closes without reporting a selection.
     */
    private var listener: Listener? = null

    /**
     * The TakePicture callback gets only a success flag, so this field is how the captured image's
     * URI is found when the result arrives.
     */
    private var pendingCameraUri: Uri? = null

    override fun getKoin(): Koin = koinInstance()

    /**
     * Registered as a field initializer because launchers must be registered before the fragment
     * is created.
     */
    private val takePictureLauncher: ActivityResultLauncher<Uri> =
        registerForActivityResult(ActivityResultContracts.TakePicture()) { success ->
            val capturedUri = pendingCameraUri
            // On a cancelled or failed capture nothing is forwarded and the sheet stays open.
            if (success && capturedUri != null) {
                forwardSelectedUri(SUri(requireContext(), capturedUri))
            }
        }

    private val pickMediaLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // A RESULT_OK result with no data URI is ignored.
                result.data?.data?.let { uri ->
                    forwardSelectedUri(SUri(requireContext(), uri))
                }
            }
        }

    // Typed as nullable; a missing MIME type list is replaced with a wildcard at launch
    @Suppress("UNCHECKED_CAST")
    private val openDocumentLauncher: ActivityResultLauncher<Array<String>?> =
        registerForActivityResult(ActivityResultContracts.OpenDocument()) { uri ->
            if (uri != null) {
                // A null uri means the user left the document picker without choosing anything.
                forwardSelectedUri(SUri(requireContext(), uri))
            }
        } as ActivityResultLauncher<Array<String>?>

    /**
     * Read from the arguments on every access, and null when the fragment was built without
     * newInstance.
     */
    private val menu: BottomMenuController.Menu? get() = arguments?.getParcelable(KEY_MENU)

    private val actionListener: BottomMenuAdapter.Listener = object : BottomMenuAdapter.Listener {
        override fun onActionSelected(item: BottomMenuDataItem) {
            // Actions other than these two have no effect in this sheet.
            when (item.action) {
                BottomMenuDataItem.Action.OPEN_IMAGE_PICKER -> openGalleryPicker()
                BottomMenuDataItem.Action.OPEN_FILE_PICKER -> openDocumentPicker()
                else -> Unit
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.HcBottomSheetDialog)
        // A URI from saved state takes precedence, and without saved state the current value, null
        // on a new instance, is kept.
        pendingCameraUri = savedInstanceState?.getParcelable(KEY_CAMERA_URI) ?: pendingCameraUri

        parentFragment?.let { parent ->
            if (parent is Listener) {
                listener = parent
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog

        // Configured on show, because the design_bottom_sheet view is looked up from the shown
        // dialog.
        dialog.setOnShowListener {
            configureDialog(it)
        }

        val behavior = dialog.behavior
        // With collapsing skipped and the state set to expanded, the sheet opens at full height
        // and hides instead of stopping at a peek height.
        behavior.setSkipCollapsed(true)

        behavior.setState(BottomSheetBehavior.STATE_EXPANDED)

        return dialog
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable(KEY_CAMERA_URI, pendingCameraUri)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs on every dismissal, including the one triggered by forwardSelectedUri after a
        // selection.
        listener?.onDismissed()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentHcBottomMediaPickerBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        listener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupMenuViews()
        // Bound to viewLifecycleOwner so updates stop once onDestroyView has cleared the binding
        // that showLoadingState dereferences.
        viewModel.loadingState().observe(viewLifecycleOwner) { state -> showLoadingState(state) }
        // Runs on each view creation, so the media list is loaded again whenever the view is
        // rebuilt.
        viewModel.loadMedia()
    }

    private fun setupMenuViews() {
        setupRecyclerView()
        setupMenuList()
    }

    private fun configureDialog(dialogInterface: DialogInterface) {
        val bottomSheetDialog = dialogInterface as BottomSheetDialog

        val bottomSheet =
            bottomSheetDialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
                ?: return

        // Clears the sheet's own background so the rounded top corners drawn on container in
        // setupMenuList stay visible.
        bottomSheet.setBackgroundColor(Color.TRANSPARENT)

        bottomSheetDialog.window?.navigationBarColor =
            themeController.getColor("messageArea.messageMenuBackgroundColor")

        val params = bottomSheet.layoutParams
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT

        // A fixed width is applied only when the dimension is positive
        val bottomSheetWidth = requireContext().getDimensionPx(R.dimen.bottom_sheet_width)
        // For example, a width of 0 leaves the default layout width in place, while 400 fixes the
        // sheet at 400 px.
        if (bottomSheetWidth > 0) {
            params.width = bottomSheetWidth
        }

        bottomSheet.layoutParams = params
    }

    private fun createMediaAdapter() = MediaAdapter(
        themeController = themeController,
        listener = object : MediaAdapter.Listener {
            override fun onTakePhotoSelected() {
                val tempPhotoFile = PickerManager.getTempFile()
                // Stays null if no temp file is available or the fragment has no context, and that
                // null case shows an error instead of launching the camera.
                pendingCameraUri = tempPhotoFile?.let { file -> context?.createImageUri(file) }

                val capturedUri = pendingCameraUri
                if (capturedUri == null) {
                    SyneVikLogger.error("HCLog", "Can't create a temp file for image capturing")
                    requireContext().showToast(null, R.string.error_image_capture)
                } else {
                    // The camera writes the photo into this URI, which the TakePicture callback
                    // then reads back from pendingCameraUri.
                    takePictureLauncher.launch(capturedUri)
                }
            }

            override fun onMediaFileSelected(item: MediaFile) {
                // A media item without a URI is ignored and the sheet stays open.
                val uri = item.uri ?: return
                forwardSelectedUri(uri)
            }
        }
    )

    private fun setupRecyclerView() {
        val binding = binding!!

        binding.mediaList.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            setHasFixedSize(true)
            adapter = mediaAdapter

            addItemDecoration(
                MarginItemDecoration(
                    object : MarginItemDecoration.Listener {
                        override fun leftMargin(position: Int) = context.toPixels(12)

                        // With 5 items, every item gets a left margin of toPixels(12), and only
                        // position 4 also gets a right margin, so both ends of the list have the
                        // same inset.
                        override fun rightMargin(position: Int): Int {
                            val count = mediaAdapter.itemCount
                            return if (position == count - 1) context.toPixels(12) else 0
                        }
                    }
                )
            )
        }
    }

    private fun setupMenuList() {
        val binding = binding!!

        val cornerRadius = requireContext().toPixels(12)

        with(binding) {
            mediaPlaceholder.onThemeChanged(themeController)
            container.background = DrawableBuilder()
                .rectangle()
                .solidColor(themeController.getColor("messageArea.messageMenuBackgroundColor"))
                .topLeftRadius(cornerRadius)
                .topRightRadius(cornerRadius)
                .build()

            titleText.setTextColor(
                themeController.getColor("messageArea.messageMenuBackgroundColor")
                    .translucentContrastOf()
            )

            // When the theme paints icons automatically, the icon colour is the contrast of the
            // menu background. Otherwise the configured icon colour is used.
            val iconColor = themeController.run {
                if (theme.shouldPaintIconsAutomatically)
                    contrastColor(getColor("messageArea.messageMenuBackgroundColor"))
                else
                    getColor("messageArea.messageMenuIconColor")
            }

            val menuItems = menu?.items

            // The list is hidden when there is no menu argument or its items are null.
            menuList.visibility = if (menuItems != null) View.VISIBLE else View.GONE

            if (menuList.visibility == View.VISIBLE) {
                menuList.layoutManager = LinearLayoutManager(menuList.context)

                val adapter = BottomMenuAdapter(
                    iconColor = iconColor,
                    textColor = themeController.getColor("messageArea.messageMenuTextColor"),
                    listener = actionListener,
                    typeface = ResourcesCompat.getFont(requireContext(), R.font.menu_font)
                )

                // The !! holds because the list is made VISIBLE only when menuItems is non-null.
                adapter.setItems(menuItems!!)

                menuList.adapter = adapter
            }
        }
    }

    private fun showLoadingState(state: LoadingState<List<MediaFile>>) {
        with(binding!!) {
            val isLoading = state is LoadingState.Loading
            // Any state other than Loading hides the placeholder before the list is updated.
            if (!isLoading) {
                mediaPlaceholder.hide()
            }
            when {
                isLoading -> mediaPlaceholder.showLoading(true)
                // On an error the list is emptied rather than left showing earlier results.
                state is LoadingState.Error -> mediaAdapter.setItems(emptyList())
                state is LoadingState.Loaded -> mediaAdapter.setItems(state.data)
            }
        }
    }

    /**
     * The listener is told about the selection before dismiss(), so onMediaSelected comes before
     * the onDismissed raised by onDismiss. Once onDestroyView has cleared the
     * listener, the selection is not reported, but the sheet still closes.
     */
    private fun forwardSelectedUri(uri: SUri) {
        listener?.onMediaSelected(uri)
        dismiss()
    }

    private fun openGalleryPicker() {
        // Opens the system picker on external image content, limited to image MIME types.
        Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
            .apply { type = "image/*" }
            .also { intent -> pickMediaLauncher.launch(intent) }
    }

    private fun openDocumentPicker() {
        try {
            // When no MIME types are configured, the wildcard lets the picker offer every file
            // type.
            openDocumentLauncher.launch(
                viewModel.pickerConfig().fileMimeTypes?.toTypedArray() ?: arrayOf("*/*")
            )
        } catch (e: ActivityNotFoundException) {
            // Shown when no installed app can handle the open-document request, so the launch does
            // not crash the fragment.
            Toast.makeText(context, "Please install a File Manager.", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Implemented by the parent fragment. onMediaSelected always comes before the onDismissed that
     * the same selection causes.
     */
    internal interface Listener {
        fun onMediaSelected(uri: SUri)

        fun onDismissed()
    }

    internal companion object {
        private const val KEY_MENU = "menu"
        /**
         * Saved-state key that lets pendingCameraUri survive recreation while the camera app is in
         * the foreground.
         */
        private const val KEY_CAMERA_URI = "pending_camera_uri"

        /**
         * The menu is kept in the arguments rather than a field, so it is still available to the
         * menu getter after the fragment is recreated.
         */
        fun newInstance(menu: BottomMenuController.Menu) = MediaPickerBottomSheet().apply {
            arguments = bundleOf(KEY_MENU to menu)
        }
    }
}
