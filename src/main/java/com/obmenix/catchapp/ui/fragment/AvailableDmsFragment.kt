/*
 * Shows the DMS entries a user can connect to and runs the login for the one they pick. The list
 * comes from a DmsViewModel observed with the view lifecycle. Picking an entry opens a
 * LoginInterfaceDialog, and its submitted fields go to connectDms inside a progress-dialog task.
 * The result is then handled on the main thread: success passes the first DmsEntity to the pager
 * host, and failure shows an error dialog. onViewCreated must run before any login, because it
 * sets viewModel, and onDestroyView clears the binding, dialog and host.
 */
package com.obmenix.catchapp.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import com.obmenix.catchapp.Logger
import com.obmenix.catchapp.R
import com.obmenix.catchapp.adapter.dms.AvailableDmsAdapter
import com.obmenix.catchapp.adapter.dms.DmsCallback
import com.obmenix.catchapp.databinding.FragmentConnectedDmsBinding
import com.obmenix.catchapp.db.entity.AvailableDmsEntity
import com.obmenix.catchapp.db.entity.DmsEntity
import com.obmenix.catchapp.db.entity.DmsFieldLabel
import com.obmenix.catchapp.network.common.StatusCode
import com.obmenix.catchapp.ui.DmsPagerHost
import com.obmenix.catchapp.ui.dialog.ConfirmationDialog
import com.obmenix.catchapp.ui.dialog.LoginInterfaceDialog
import com.obmenix.catchapp.ui.dialog.ProgressDialog
import com.obmenix.catchapp.viewmodel.DmsViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * When the system recreates the fragment through the no-argument constructor, pagerHost stays null
 * until onViewCreated looks it up from the parent fragment.
 */
class AvailableDmsFragment() : BaseFragment() {

    // Property to hold a reference to the pagerHost, set via secondary constructor
    private var pagerHost: DmsPagerHost? = null

    // Secondary constructor
    constructor(host: DmsPagerHost) : this() {
        // Initialize the pagerHost property using the provided host
        this.pagerHost = host
    }

    /**
     * Set only in onViewCreated, and login reads it, so a login can only start once the view
     * exists, as the adapter that triggers it does.
     */
    private lateinit var viewModel: DmsViewModel
    private var _binding: FragmentConnectedDmsBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView sets _binding to null.
     */
    private val binding get() = _binding!!
    private var progressDialog: ProgressDialog? = null

    private val dmsCallback = object : DmsCallback() {

        override fun onAvailableDmsSelected(dms: AvailableDmsEntity)
        {
            // An entry whose supports value contains "token" gets a warning dialog and no login
            // dialog.
            if(dms.supports != null && dms.supports!!.contains("token")){
                ConfirmationDialog(requireContext(),
                    R.string.dialog_title_warning,
                    getString(R.string.dialog_dms_not_implemented),
                    R.string.button_action_ok).show()
                return
            }

            val tag = LoginInterfaceDialog.TAG
            // Any login dialog still shown under the same tag is dismissed first, so only one is
            // open at a time.
            val dialog = childFragmentManager.findFragmentByTag(tag)

            if (dialog is LoginInterfaceDialog) {
                dialog.dismissAllowingStateLoss()
            }

            val newLogin = LoginInterfaceDialog.newInstance(dms)
            newLogin.setLoginCallback(object : LoginInterfaceDialog.LoginCallback {
                override fun onFieldsSubmitted(fields: List<DmsFieldLabel>) {
                    // An empty submission starts no login attempt.
                    if(fields.isNotEmpty()) {
                        login(dms, fields)
                    }
                }
            })
            newLogin.show(childFragmentManager, tag)
        }
    }

    private fun login(dms: AvailableDmsEntity, params: List<DmsFieldLabel>) {
        // Returns without doing anything if the fragment is no longer attached to a context.
        val context = context ?: return
        progressDialog = ProgressDialog(context)
        progressDialog!!.showWithTask {
            val paramsMap = HashMap<String, String>()
            for (field in params) {
                // Fields with a null value are left out of the map; if two fields share a name,
                // the later one wins.
                field.value?.let {
                    paramsMap[field.name] = it
                }
            }
            // Connect and get the result
            val result = viewModel.connectDms(dms, paramsMap, viewModel.profileId)
            // Switch to the Main dispatcher to process the result and show UI
            withContext(Dispatchers.Main) {
                try {
                    // Type 1 counts as success only when data holds at least one item; type 1 with
                    // null or empty data falls into the error branch.
                    if (result.type == 1 && !(result.data as List<*>?).isNullOrEmpty()) {
                        val dmsList = result.data!! as List<DmsEntity>
                        // Only the first connected entry is passed on, e.g. a list of three
                        // DmsEntity gives just dmsList[0].
                        val dmsEntity = dmsList[0]
                        pagerHost?.onDmsSelected(dmsEntity)
                    } else {
                        val message = StatusCode.getMessage(result.errorCode)
                        ConfirmationDialog(
                            context,
                            R.string.dialog_title_error,
                            message,
                            R.string.button_action_ok
                        ).show()
                    }
                } catch (e: Exception) {
                    // This catches failures from the unchecked casts or from the host callback;
                    // the dialog text then ends with the exception message.
                    Logger.logInfo(logTag, "login() - error: ${e.message}")
                    val message = getString(R.string.dms_unknown_error) + ": ${e.message}"
                    ConfirmationDialog(
                        context,
                        R.string.dialog_title_error,
                        message,
                        R.string.button_action_ok
                    ).show()
                } finally {
                    // Runs on every path, so the progress dialog is always dismissed once the
                    // result is handled.
                    dismissProgressDialog()
                }
            } // withContext(Dispatchers.Main) ends
        }
    }

    private fun dismissProgressDialog() {
        // Skips dismissing when the activity is gone or destroyed, since its window can no longer
        // be changed.
        if (activity != null && activity?.isDestroyed == false) {
            progressDialog?.dismiss()
        }
    }



    override fun getBottomNavigationVisibility(): Int = View.GONE

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentConnectedDmsBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onDestroyView() {
        // Clear references to the host, dialog and binding
        pagerHost = null // Clear the host reference
        if (activity != null && activity?.isDestroyed == false) {
            progressDialog?.dismiss()
        }
        // Must happen before _binding is nulled, because binding would throw afterwards.
        binding.recyclerView.adapter = null // Clear adapter reference from RecyclerView
        _binding = null
        progressDialog = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val adapter = AvailableDmsAdapter(dmsCallback)
        binding.textView.text =
            getString(R.string.dialog_dms_selected)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addItemDecoration(
            DividerItemDecoration(
                requireContext(),
                DividerItemDecoration.VERTICAL
            )
        )
        // Without a profileId argument, a fixed fallback id is used. The view model below is
        // scoped to pagerHost when it is a Fragment, else to this fragment.
        val profileId = arguments?.getString("profileId") ?: "DEFAULT_PROFILE_ID"
        // Keeps a host given through the constructor and falls back to the parent fragment only
        // when none was given.
        if (pagerHost == null) {
            pagerHost = parentFragment as? DmsPagerHost
        }


        // The view model is scoped to the host fragment
        viewModel = ViewModelProvider((pagerHost as? Fragment) ?: this,
            DmsViewModel.Factory(profileId)
        )[DmsViewModel::class.java]

        // A null result is ignored. Type 1 fills the list and shows the text only when the list is
        // empty. Type -1 shows the status message. showProgress runs for every non-null result, so
        // the loading state follows isLoading whatever the type.
        viewModel.availableDms.observe(viewLifecycleOwner) { result ->
            if (result == null) return@observe
            if (result.type == 1) {
                val data: List<AvailableDmsEntity>? = result.data
                binding.textView.visibility =
                    if (data.isNullOrEmpty()) View.VISIBLE else View.GONE
                adapter.submitList(data)
            } else if (result.type == -1) {
                context?.let {
                    showMessage(StatusCode.getMessage(result.errorCode))
                }
            }
            showProgress(result.isLoading)
        }
    }
}
