/*
 * Shows a login dialog for one importer, listing that importer's required fields and, on confirm,
 * handing the adapter's current field list to a LoginCallback before closing. The importer id goes
 * in through newInstance arguments, and the callback is set afterwards with setLoginCallback and
 * cleared in onDestroyView. onViewCreated binds the adapter and buttons, builds
 * ImporterLoginViewModel with the id, and observes importerWithFields while the view is started.
 */
package com.obmenix.catchapp.ui.dialog

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.obmenix.catchapp.R
import com.obmenix.catchapp.adapter.importer.ImporterLoginAdapter
import com.obmenix.catchapp.databinding.DialogLoginDmsBinding
import com.obmenix.catchapp.db.entity.importer.ImporterFieldsEntity
import com.obmenix.catchapp.db.relation.ImporterWithFields
import com.obmenix.catchapp.viewmodel.ImporterLoginViewModel
import kotlinx.coroutines.launch

@SuppressLint("InflateParams")
class LoginImporterDialog : DialogFragment() {


    interface LoginCallback{
        fun onFieldsConfirmed(importerFields: List<ImporterFieldsEntity>)
    }
    companion object {
        private val TAG = LoginImporterDialog::class.java.name
        fun getTag() = TAG

        /**
         * The "importerId" key written here is the one onViewCreated reads.
         */
        fun newInstance(importerId: String): LoginImporterDialog {
            val dialog = LoginImporterDialog()
            val args = Bundle()
            args.putString("importerId", importerId)
            dialog.arguments = args
            return dialog
        }
    }

    private var callback:LoginCallback?= null

    private var binding: DialogLoginDmsBinding? = null
    private fun requireBinding() = binding!!


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogLoginDmsBinding.inflate(layoutInflater)

        return requireBinding().root
    }

    override fun onDestroyView() {
        callback = null
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            // With no id, onViewCreated returns early, leaving the list and both buttons without
            // an adapter or listeners.
            val importerId = it.getString("importerId") ?: return
            val importerLoginAdapter = ImporterLoginAdapter()

            requireBinding().vehiclesList.adapter = importerLoginAdapter
            requireBinding().firstButton.setOnClickListener(this::onCancelClick)
            requireBinding().secondButton.setOnClickListener { onConfirmClick(importerLoginAdapter, it) }
            val factory = ImporterLoginViewModel.Factory(importerId)
            // Scoped to this fragment's viewModelStore; the factory supplies the importer id.
            val viewModel: ImporterLoginViewModel = ViewModelProvider(viewModelStore, factory)[ImporterLoginViewModel::class.java]

            viewLifecycleOwner.lifecycleScope.launch{
                // This block runs again each time the view reaches STARTED, so the old observer is
                // removed first to avoid stacking duplicates.
                repeatOnLifecycle(Lifecycle.State.STARTED){
                    viewModel.importerWithFields.removeObservers(viewLifecycleOwner)
                    viewModel.importerWithFields.observe(viewLifecycleOwner) { importer ->
                        if (importer == null) return@observe
                        requireBinding().messageView.text =  String.format("%s %s", getString(R.string.log_in_to), importer.importer.name)
                        importerLoginAdapter.submitList(TestingCredentials.requiredFieldsOf(importer))

                    }
                }
            }
        }
    }

    private fun onCancelClick(view: View) {
        dismissAllowingStateLoss()
    }

    private fun onConfirmClick(adapter: ImporterLoginAdapter, view: View) {
        // Sends whatever list the adapter currently holds; with no callback set, confirm only
        // closes the dialog.
        callback?.onFieldsConfirmed(adapter.currentList)
         dismissAllowingStateLoss()
    }

    private object TestingCredentials {
        /**
         * Returns the importer's requiredFields unchanged.
         */
        fun requiredFieldsOf(importer: ImporterWithFields): List<ImporterFieldsEntity> {
            return importer.requiredFields
        }
    }

    /**
     * Since onDestroyView clears the callback, a recreated view reports nothing on confirm until
     * this is called again.
     */
    fun setLoginCallback(loginCallback: LoginCallback){
        this.callback = loginCallback
    }
}
