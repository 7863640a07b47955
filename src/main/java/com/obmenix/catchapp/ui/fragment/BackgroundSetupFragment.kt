/*
 * Lets the user pick a crop style, a background type and a default background image for one
 * profile, then save the choice. Button-group taps and list taps write into
 * BackgroundSetupViewModel, and its LiveData flows back to re-check buttons, show or hide
 * controls, fill the list and enable saving. Observers detach the group listeners while restoring
 * a selection, so model-to-view updates do not loop back as writes. The binding exists only
 * between onCreateView and onDestroyView, and onViewCreated needs arguments holding a profileId.
 */
package com.obmenix.catchapp.ui.fragment

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.obmenix.catchapp.Logger
import com.obmenix.catchapp.R
import com.obmenix.catchapp.adapter.RecyclerCallback
import com.obmenix.catchapp.adapter.background.BackgroundSetupAdapter
import com.obmenix.catchapp.databinding.FragmentBackgroundSetupBinding
import com.obmenix.catchapp.db.entity.BackgroundFileEntity
import com.obmenix.catchapp.ui.dialog.ProgressDialog
import com.obmenix.catchapp.viewmodel.BackgroundSetupViewModel
import com.google.android.material.button.MaterialButton
import com.google.android.material.button.MaterialButtonToggleGroup

class BackgroundSetupFragment : BaseFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView; read it through getBinding so any use
     * outside that span fails at once.
     */
    private var binding: FragmentBackgroundSetupBinding? = null
    /**
     * Only the latest dialog is kept; starting a new save cancels any earlier one first.
     */
    private var progressDialog: ProgressDialog? = null
    private lateinit var viewModel: BackgroundSetupViewModel
    /**
     * Bound to the main looper, so posted work runs on the UI thread after the current event
     * returns.
     */
    private lateinit var handler: Handler

    /**
     * Built in onViewCreated once the view model exists; stays null if the fragment has no
     * arguments.
     */
    private var adapter: BackgroundSetupAdapter? = null
    private lateinit var glide: RequestManager

    /**
     * checkNotNull throws IllegalStateException once binding is null, for example from a late
     * callback after onDestroyView.
     */
    private fun getBinding() = checkNotNull(this.binding)

    /**
     * Shows or hides the background-type buttons, the two labels and the list as one unit.
     */
    private fun setControlsVisibility(view: View, visibility: Int) {
        getBinding().textView3.visibility = visibility
        getBinding().textView4.visibility = visibility
        getBinding().firstGroup.visibility = visibility
        getBinding().recyclerView.visibility = visibility
    }

    /**
     * The toggle group reports both checks and unchecks; only the newly checked id becomes a crop
     * key. Switching from half to full therefore yields a single setCropType("full") call, and
     * unknown ids are ignored.
     */
    private val cropTypeCheckedListener =
        MaterialButtonToggleGroup.OnButtonCheckedListener { group, checkedId, isChecked ->
            if (isChecked) {
                Logger.logDebug(
                    logTag, "cropTypeCheckedListener() - " +
                            "checkedId: $checkedId;  isChecked: $isChecked"
                )
                when (checkedId) {
                    R.id.crop_full -> viewModel.setCropType("full")
                    R.id.crop_half -> viewModel.setCropType("half")
                    R.id.crop_half_blur -> viewModel.setCropType("halfBlur")
                    R.id.crop_blur -> viewModel.setCropType("blur")
                    else -> {}
                }
            }
        }

    /**
     * Same pattern as the crop listener, mapping the background-type buttons to the keys box,
     * elevation, flat and platform.
     */
    private val backgroundTypeCheckedListener =
        MaterialButtonToggleGroup.OnButtonCheckedListener { group, checkedId, isChecked ->
            if (isChecked) {
                when (checkedId) {
                    R.id.bg_box -> viewModel.updateBackgroundType("box")

                    R.id.bg_elevation -> viewModel.updateBackgroundType("elevation")

                    R.id.bg_flat -> viewModel.updateBackgroundType("flat")

                    R.id.bg_platform -> viewModel.updateBackgroundType("platform")

                    else -> {}
                }
            }
        }

    /**
     * Runs on every layout pass of the crop group so each button can wrap its label to three
     * lines. Only a button not yet at three lines is changed: setting it requests another layout,
     * which would run this listener again without end.
     */
    private val globalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        getBinding().secondGroup.run {
            for (i in 0 until childCount) {
                val child = getChildAt(i)
                if ((child == null || child is MaterialButton) && (child as MaterialButton).maxLines != 3) {
                    child.maxLines = 3
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The handler and the Glide request manager are created here, before onViewCreated needs
        // glide for the adapter; both are lateinit and would throw if read earlier.
        handler = Handler(Looper.getMainLooper())
        binding = FragmentBackgroundSetupBinding.inflate(layoutInflater, container, false)

        glide = Glide.with(this)

        // Exactly one crop button stays checked: with selection required, tapping the checked
        // button does not uncheck it.
        getBinding().secondGroup.run {
            viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)
            isSelectionRequired = true
            isSingleSelection = true
            addOnButtonCheckedListener(cropTypeCheckedListener)
        }

        getBinding().firstGroup.apply {
            addOnButtonCheckedListener(backgroundTypeCheckedListener)
        }

        // Posted rather than run inline, so the container action happens after this click dispatch
        // finishes.
        getBinding().fourthButton.setOnClickListener { handler.post { invokeContainerActionOnUI() } }
        getBinding().tenthButton.setOnClickListener {
            // A second tap cancels the previous dialog before a new one replaces it.
            progressDialog?.cancel()
            progressDialog = ProgressDialog(requireContext()) {
                // The save result decides the outcome: type 1 runs the container action, and any
                // other type logs and shows result.message. In both cases the dialog is dismissed
                // first if it is still showing.
                viewModel.save { result ->
                    if (progressDialog?.isShowing == true)
                        progressDialog?.dismiss()

                    if (result.type == 1)
                        invokeContainerActionOnUI()
                    else {
                        Logger.logInfo(logTag, result.message)
                        showMessage(result.message)
                    }
                }
            }

            progressDialog!!.show()
        }

        return getBinding().root
    }

    override fun onDestroyView() {
        adapter?.clearCallback()
        // The view is already detached here; the listener was merged into the window's tree on
        // attach, so it is removed there, or it would run on without a binding.
        requireActivity().window.decorView.viewTreeObserver.removeOnGlobalLayoutListener(globalLayoutListener)
        // The recycler's adapter is released before binding is cleared, because getBinding throws
        // afterwards.
        getBinding().recyclerView.adapter = null
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Everything below depends on arguments. With none, no view model or adapter is set up and
        // nothing is observed, and fromBundle throws if profileId is absent.
        arguments?.let {
            val args = BackgroundSetupFragmentArgs.fromBundle(it)
            // The provider keeps one view model per fragment store, so the factory's profileId
            // only matters on first creation; later calls, such as after rotation, return the
            // existing instance.
            args.profileId.let { profileId ->
                viewModel = ViewModelProvider(
                    this.viewModelStore, BackgroundSetupViewModel.Factory(profileId)
                ).get(BackgroundSetupViewModel::class.java)

                // Tapping a list item only records its id as the default background; the highlight
                // is set by the defaultBackgroundEntity observer below, not here.
                val callback = RecyclerCallback<BackgroundFileEntity> { item, _, _ ->
                    viewModel.setDefaultBackgroundId(item.id)
                }

                adapter = BackgroundSetupAdapter(glide, callback)

                // Buttons are found by position, not by id: indices 0, 2 and 3 are hidden when
                // their type is missing from the allowed list, and index 1 is never touched.
                // Reordering the layout's buttons changes which type each check controls.
                viewModel.allowedTypesForCrop.observe(viewLifecycleOwner) { types ->
                    getBinding().firstGroup.getChildAt(0).visibility =
                        if (types.contains("box")) View.VISIBLE else View.GONE
                    getBinding().firstGroup.getChildAt(2).visibility =
                        if (types.contains("platform")) View.VISIBLE else View.GONE
                    getBinding().firstGroup.getChildAt(3).visibility =
                        if (types.contains("elevation")) View.VISIBLE else View.GONE
                }

                // All observers here use viewLifecycleOwner, so they stop before the binding is
                // cleared in onDestroyView.
                viewModel.backgroundsForType.observe(viewLifecycleOwner) { backgrounds ->
                    adapter?.submitList(backgrounds)
                }

                viewModel.settings.observe(viewLifecycleOwner) { settings ->
                    Logger.logDebug(logTag, "EXTERIOR CROP TYPE: ${settings?.defaultCropType}")
                    Logger.logDebug(logTag, "DEFAULT BACKGROUND TYPE: ${settings?.backgroundType}")
                    Logger.logDebug(logTag, "DEFAULT BACKGROUND: ${settings?.defaultBackground}")

                    // With platform cutting enabled the heading uses the step-four string,
                    // otherwise the step-three string.
                    val isPlatformCuttingEnabled = viewModel.isPlatformCuttingEnabled
                    val highlightedText = getString(
                        if (isPlatformCuttingEnabled) R.string.txt_step_four
                        else R.string.txt_step_three
                    )

                    getBinding().textView2.text = highlightedText

                    // Saving is allowed only once a default background exists; a null settings
                    // object also disables it.
                    settings?.defaultBackground?.let {
                        getBinding().tenthButton.isEnabled = true
                    } ?: run {
                        getBinding().tenthButton.isEnabled = false
                    }
                }

                // A null crop type clears the group with the listener still attached, which writes
                // nothing back because the listener only reacts to checks.
                viewModel.cropType.observe(viewLifecycleOwner) { cropType ->
                    if (cropType != null) {
                        // Detach the listener so restoring the selection is not written back to the view model
                        getBinding().secondGroup.removeOnButtonCheckedListener(cropTypeCheckedListener)
                        // Example: "half" checks crop_half and shows the background controls,
                        // while "blur" checks crop_blur and hides them with INVISIBLE, so the
                        // layout keeps their space. An unrecognised key changes nothing but still
                        // re-adds the listener.
                        when (cropType) {
                            "full" -> {
                                getBinding().secondGroup.check(R.id.crop_full)
                                setControlsVisibility(view, View.VISIBLE)
                            }

                            "half" -> {
                                getBinding().secondGroup.check(R.id.crop_half)
                                setControlsVisibility(view, View.VISIBLE)
                            }

                            "halfBlur" -> {
                                getBinding().secondGroup.check(R.id.crop_half_blur)
                                setControlsVisibility(view, View.INVISIBLE)
                            }

                            "blur" -> {
                                getBinding().secondGroup.check(R.id.crop_blur)
                                setControlsVisibility(view, View.INVISIBLE)
                            }
                        }

                        getBinding().secondGroup.addOnButtonCheckedListener(cropTypeCheckedListener)
                    } else
                        getBinding().secondGroup.clearChecked()
                }

                viewModel.validBackgroundType.observe(viewLifecycleOwner) { backgroundType ->
                    if (backgroundType != null) {
                        // Detach the listener so restoring the selection is not written back to the view model
                        getBinding().firstGroup.removeOnButtonCheckedListener(backgroundTypeCheckedListener)
                        // Unlike the crop observer, this one leaves control visibility alone; an
                        // unknown type keeps the current check as it is.
                        if ("flat" == backgroundType)
                            getBinding().firstGroup.check(R.id.bg_flat)
                        else if ("box" == backgroundType)
                            getBinding().firstGroup.check(R.id.bg_box)
                        else if ("platform" == backgroundType)
                            getBinding().firstGroup.check(R.id.bg_platform)
                        else if ("elevation" == backgroundType)
                            getBinding().firstGroup.check(R.id.bg_elevation)

                        getBinding().firstGroup.addOnButtonCheckedListener(backgroundTypeCheckedListener)
                    } else
                        getBinding().firstGroup.clearChecked()
                }

                // Passes the current default background to the adapter, which uses it to highlight
                // the selection.
                viewModel.defaultBackgroundEntity.observe(viewLifecycleOwner) { bg ->
                    adapter?.setSelectedBackground(bg)
                }

                // Attached only after all observers are registered, and only when arguments were
                // present.
                getBinding().recyclerView.adapter = adapter
            }
        }
    }

}
