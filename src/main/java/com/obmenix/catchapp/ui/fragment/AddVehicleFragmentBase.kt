/*
 * Shows the add-vehicle screen and offers two routes: manual new-vehicle entry, and a VIN scanner
 * gated by runtime permissions. The view binding exists only between onCreateView and
 * onDestroyView. onViewCreated builds the settings view model for a fixed profile id. It then
 * shows or hides the scanner section from the user's setting once the view lifecycle has started.
 * Subclasses register the click listeners that lead to onClick.
 */
package com.obmenix.catchapp.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withStarted

import com.obmenix.catchapp.R
import com.obmenix.catchapp.databinding.FragmentAddVehicleBinding
import com.obmenix.catchapp.ui.dialog.ConfirmationDialog
import com.obmenix.catchapp.util.Permissions
import com.obmenix.catchapp.viewmodel.UserSettingsViewModel

import kotlinx.coroutines.launch

abstract class AddVehicleFragmentBase : BaseFragment(), View.OnClickListener {

    private var _binding: FragmentAddVehicleBinding? = null
    protected lateinit var viewModel: UserSettingsViewModel

    /**
     * Throws if read outside the view's lifetime, since _binding is null before onCreateView and
     * after onDestroyView.
     */
    protected val binding get() = _binding!!

    protected fun navigateToNewVehicle() =
        navigateTo(AddVehicleFragmentDirections.toNewVehicle())

    /**
     * Navigates to the default new-vehicle action only when permissions are granted. A plain
     * denial shows a message, and a permanent denial offers the app settings.
     */
    protected fun openVinScanner() {
        checkAndRequestPermissions(object : Permissions.Callback {
            override fun onGranted() = navigateTo(AddVehicleFragmentDirections.toNewVehicleDefault())
            override fun onDenied() = showMessage(getString(R.string.text_permissions_disabled))
            override fun onPermanentlyDenied() {
                context?.let { context ->
                    if (isAdded && isVisible) {
                        ConfirmationDialog(context, R.string.text_permissions_disabled, R.string.text_open_app_settings_to_enabled_permission, { openAppSettings(context) }).show()
                    }
                }
            }
        })
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.imageButton2 -> navigateToNewVehicle()
            R.id.imageButton -> openVinScanner()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentAddVehicleBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onDestroyView() {
        binding.root.removeAllViews()
        // Clearing the binding after the view is torn down stops the fragment from holding the old
        // view hierarchy.
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val factory = UserSettingsViewModel.Factory("DEFAULT_PROFILE_ID")
        viewModel = ViewModelProvider(viewModelStore, factory)[UserSettingsViewModel::class.java]
        viewLifecycleOwner.lifecycleScope.launch {
            withStarted {
                viewModel.userLiveData.observe(viewLifecycleOwner) { entity ->
                    val enabled = entity != null && entity.isVinScannerEnabled
                    binding.linearLayout6.visibility = if (enabled) View.VISIBLE else View.GONE
                    binding.view.visibility = if (enabled) View.VISIBLE else View.GONE
                }
            }
        }
    }
}
