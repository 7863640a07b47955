/*
 * Lists a profile's connected and available importers and lets the user connect, disconnect or
 * toggle auto-import on them. onViewCreated builds an ImporterViewModel from the profileId
 * argument, feeds its importers LiveData into an ImportersAdapter, and routes the adapter
 * callbacks to view-model calls. Connecting goes through LoginImporterDialog, whose confirmed
 * fields reach login, which runs connectImporter behind a ProgressDialog; showLoginResult then
 * saves the importer or shows an error. The binding exists from onCreateView until onDestroyView
 * sets it to null.
 */
package com.obmenix.catchapp.ui.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.obmenix.catchapp.Logger
import com.obmenix.catchapp.R
import com.obmenix.catchapp.adapter.importer.ImportersAdapter
import com.obmenix.catchapp.databinding.FragmentImporterBinding
import com.obmenix.catchapp.db.entity.importer.ConnectedImporterEntity
import com.obmenix.catchapp.db.entity.importer.ImporterFieldsEntity
import com.obmenix.catchapp.db.relation.ImporterWithFields
import com.obmenix.catchapp.network.common.StatusCode
import com.obmenix.catchapp.network.model.importer.UserImporter
import com.obmenix.catchapp.repository.Result
import com.obmenix.catchapp.ui.dialog.ConfirmationDialog
import com.obmenix.catchapp.ui.dialog.LoginImporterDialog
import com.obmenix.catchapp.ui.dialog.ProgressDialog
import com.obmenix.catchapp.viewmodel.ImporterViewModel
import com.obmenix.catchapp.viewmodel.custom.Importers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ImporterFragment : BaseFragment() {

    private var binding: FragmentImporterBinding? = null
    private lateinit var viewModel: ImporterViewModel
    private var progressDialog: ProgressDialog? = null

    /**
     * Throws a NullPointerException if called before onCreateView or after onDestroyView, because
     * binding is null then.
     */
    private fun getBinding() = binding!!

    private fun closeProgressDialog() {
        // progressDialog is read when this coroutine runs, not when the method is called, and the
        // coroutine is cancelled once the fragment's lifecycle is destroyed.
        lifecycleScope.launch {
            withContext(Dispatchers.Main) {
                progressDialog?.dismiss()
            }
        }
    }

    private fun login(importer: ImporterWithFields, importerFields: List<ImporterFieldsEntity>) {
        // The context is captured here so the task's result handling keeps a non-null context.
        val context = context ?: return
        progressDialog = ProgressDialog(context)
        progressDialog?.showWithTask {
            // Fields with a null value are skipped, and insertion order follows importerFields; a
            // later field with the same name overwrites an earlier one. Example: [user="a",
            // token=null, pass="b"] becomes {user=a, pass=b}.
            val fields = LinkedHashMap<String, String>()
            importerFields.forEach { field ->
                if (field.value != null) {
                    fields[field.name] = field.value!!
                }
            }
            val result = viewModel.connectImporter(importer.importer.id, fields)
            // The result is shown through dialogs, so it is handed to the UI thread.
            runOnUI {
                showLoginResult(result, context)
            }
        }
    }

    private fun showLoginResult(result: Result<*>, context: Context) {
        try {
            // A type of 1 with non-null data counts as success; data that is not a UserImporter
            // throws ClassCastException, which the catch below reports as a could-not-connect
            // message.
            if (result.type == 1 && result.data != null) {
                viewModel.saveImporter(ConnectedImporterEntity(result.data as UserImporter))
            } else {
                //show error detail
                val message = if (result.errorCode != 0) {
                    StatusCode.getMessage(result.errorCode)
                } else {
                    result.message
                }
                ConfirmationDialog(
                    context,
                    R.string.error,
                    message,
                    R.string.ok
                ).show()
            }
        } catch (e: Exception) {
            Logger.logInfo(logTag, "login() - error: ${e.message}")
            //construct message
            val message = "${getString(R.string.could_not_connect_to_site)}: ${e.message}"
            ConfirmationDialog(
                context,
                R.string.error,
                message,
                R.string.ok
            ).show()
        } finally {
            // Runs on success, on an error result and after an exception, so the progress dialog
            // is closed in every case.
            closeProgressDialog()
        }
    }

    private fun handleLoadResult(result: Result<*>) {
        // Only type -1 is reported; any other type is ignored.
        if (result.type == -1) {
            val message = if (result.errorCode != 0) {
                StatusCode.getMessage(result.errorCode)
            } else {
                result.message
            }
            showMessage(message)
        }
    }

    private fun handleDisconnectResult(result: Result<*>?) {
        // A null result skips the branch via the safe call, and the smart cast lets result be used
        // as non-null inside.
        if (result?.type == -1) {
            val message = if (result.errorCode != 0) {
                StatusCode.getMessage(result.errorCode)
            } else {
                result.message
            }
            showMessage(message)
        }
    }

    private fun handleResult(result: Result<*>, adapter: ImportersAdapter) {
        // Unlike the other handlers, an error here is shown from errorCode alone, with no fallback
        // to result.message. showProgress runs for every result so the spinner follows isLoading.
        if (result.type == 1) {
            val data = result.data as Importers
            adapter.updateItems(data.connectedImporters, data.availableImporters)
        } else if (result.type == -1) {
            showMessage(StatusCode.getMessage(result.errorCode))
        }
        showProgress(result.isLoading)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without a container, so the root is not attached to a parent.
        binding = FragmentImporterBinding.inflate(layoutInflater)
        return getBinding().root
    }

    override fun onDestroyView() {
        // Dismissal is attempted only while the activity is alive, but the reference is cleared
        // either way.
        if (activity != null && activity?.isDestroyed == false) {
            progressDialog?.dismiss()
        }
        progressDialog = null
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without arguments nothing is wired: no view model, adapter or observer is set.
        val args = this.arguments ?: return
        val profileId = ImporterFragmentArgs.fromBundle(args).profileId
        val factory = ImporterViewModel.Factory(profileId)
        // Scoped to this fragment's viewModelStore, so the view model outlives view recreation but
        // not the fragment; the factory supplies profileId.
        viewModel = ViewModelProvider(viewModelStore, factory).get(ImporterViewModel::class.java)
        val adapter = ImportersAdapter(resources)
        getBinding().recyclerView.adapter = adapter

        // Tied to viewLifecycleOwner so the observer is removed with the view; null results are
        // skipped.
        viewModel.importers.observe(viewLifecycleOwner) { result ->
            handleResult(result ?: return@observe, adapter)
        }
        adapter.setCallback(object : ImportersAdapter.ImporterCallback {
            override fun onAutoImportChanged(importer: ConnectedImporterEntity) {
                viewModel.updateImporter(importer) { result ->
                    handleLoadResult(result)
                }
            }

            override fun onConnectedItemClick(importer: ConnectedImporterEntity) {
                val context = context ?: return
                ConfirmationDialog(
                    context,
                    R.string.disconnect_importer,
                    R.string.disconnect_an_importer_description,
                    R.string.ok,
                    R.string.cancel,
                    positiveCallback = {
                        viewModel.disconnectImporter(importer) { result ->
                            handleDisconnectResult(result)
                        }
                    }
                ).show()
            }

            override fun onAvailableItemClick(importer: ImporterWithFields) {
                // Any login dialog still showing under the same tag is dismissed first, so two are
                // never stacked; the state-loss variant avoids a crash after state is saved.
                val oldFragment = childFragmentManager.findFragmentByTag(LoginImporterDialog.getTag())
                if (oldFragment is LoginImporterDialog) {
                    oldFragment.dismissAllowingStateLoss()
                }
                val loginFragment = LoginImporterDialog.newInstance(importer.importer.id)
                loginFragment.setLoginCallback(object : LoginImporterDialog.LoginCallback {
                    override fun onFieldsConfirmed(importerFields: List<ImporterFieldsEntity>) {
                        // An empty field list means no connection attempt is made.
                        if (importerFields.isNotEmpty()) {
                            login(importer, importerFields)
                        }
                    }
                })
                loginFragment.show(childFragmentManager, LoginImporterDialog.getTag())
            }
        })
    }
}
