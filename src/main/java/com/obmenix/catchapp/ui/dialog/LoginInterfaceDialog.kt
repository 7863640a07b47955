/*
 * Shows a dialog of login fields for one DMS entity, which is passed in the arguments and read
 * back in onViewCreated. A view model built from that entity emits field labels through LiveData,
 * and these are pushed into the list adapter. The second button hands the adapter's current list
 * to the registered LoginCallback and closes the dialog. The first button only closes it. The
 * callback must be set through setLoginCallback, and it is dropped in onDestroyView.
 */
package com.obmenix.catchapp.ui.dialog

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withStarted
import com.obmenix.catchapp.R
import com.obmenix.catchapp.adapter.dms.DmsLoginAdapter
import com.obmenix.catchapp.databinding.DialogLoginDmsBinding
import com.obmenix.catchapp.db.entity.AvailableDmsEntity
import com.obmenix.catchapp.db.entity.DmsFieldLabel
import com.obmenix.catchapp.viewmodel.DmsLoginViewModel
import kotlinx.coroutines.launch

@SuppressLint("InflateParams")
class LoginInterfaceDialog: DialogFragment() {

    /**
     * Returns the given field labels unchanged and never reads the dms argument.
     */
    private object TestingCredentials {

        fun withTestCredentials(
            dms: AvailableDmsEntity,
            dmsFieldLabels: List<DmsFieldLabel>
        ): List<DmsFieldLabel> {
            return dmsFieldLabels
        }
    }

    interface LoginCallback{
        fun onFieldsSubmitted(dmsFieldLabel: List<DmsFieldLabel>)
    }

    private var binding: DialogLoginDmsBinding? = null

    /**
     * Throws IllegalStateException whenever binding is null, which is before onCreateView and
     * after onDestroyView.
     */
    private val requireBinding get() = checkNotNull(binding)

    private var loginCallback: LoginCallback? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogLoginDmsBinding.inflate(layoutInflater)
        return requireBinding.root
    }

    override fun onDestroyView() {
        // The callback is cleared together with the view, so after the view is recreated,
        // setLoginCallback must be called again before a submit can reach anyone.
        loginCallback = null
        // The adapter is detached before the binding is cleared, because requireBinding throws once
        // binding is null.
        requireBinding.vehiclesList.adapter = null
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Reads the entity that newInstance stores under "dms". If it is missing or of another
        // type, the method returns early with no adapter, click listeners or observer set.
        val dms = arguments?.getSerializable("dms") as? AvailableDmsEntity?:return

        val adapter = DmsLoginAdapter()

        requireBinding.vehiclesList.adapter = adapter

        requireBinding.messageView.text =
            String.format("%s %s", getString(R.string.str_int_faces), dms.name)

        requireBinding.firstButton.setOnClickListener{
            dismissAllowingStateLoss()
        }

        requireBinding.secondButton.setOnClickListener{
            // Sends whatever the adapter holds at the moment of the click, so it reflects the
            // latest list submitted from the LiveData.
            loginCallback?.onFieldsSubmitted(adapter.currentList)
            dismissAllowingStateLoss()
        }
        val factory = DmsLoginViewModel.Factory(dms)

        // Uses the dialog's own viewModelStore, so the view model lives as long as this fragment,
        // and the factory's dms only matters when the model is first created.
        val viewModel = ViewModelProvider(
            viewModelStore, factory
        )[DmsLoginViewModel::class.java]

        // withStarted waits until the view lifecycle reaches STARTED before registering the
        // observer. The observer then stays bound to viewLifecycleOwner until the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            withStarted {
                viewModel.loginLiveData.observe(viewLifecycleOwner){
                    adapter.submitList(TestingCredentials.withTestCredentials(dms, it))
                }
            }
        }
    }

    fun setLoginCallback(loginCallback: LoginCallback) {
        this.loginCallback = loginCallback
    }

    companion object {
        val TAG: String = LoginInterfaceDialog::class.java.name

        /**
         * The entity must be Serializable, and it is stored under the same "dms" key that
         * onViewCreated reads.
         */
        fun newInstance(dms: AvailableDmsEntity) = LoginInterfaceDialog().apply {
            arguments = Bundle().apply {
                putSerializable("dms", dms)
            }
        }
    }
}
