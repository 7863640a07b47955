/*
 * Shows a dialog that lists one profile's backgrounds in a grid and passes the chosen entry to a
 * callback supplied by the caller. The second constructor stores the profile id and that callback.
 * onViewCreated then runs initViews, which builds a UserViewModel keyed by the id, attaches the
 * adapter and observes the backgrounds LiveData. Each Result sets the progress bar and then either
 * fills the adapter or shows a toast. onDestroyView releases the adapter callback, the binding and
 * the caller's callback.
 */
package com.obmenix.catchapp.ui.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withStarted
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.Glide
import com.obmenix.catchapp.R
import com.obmenix.catchapp.adapter.RecyclerCallback
import com.obmenix.catchapp.adapter.background.BackgroundSetupAdapter
import com.obmenix.catchapp.databinding.DialogUserBackgroundsBinding
import com.obmenix.catchapp.db.entity.BackgroundFileEntity
import com.obmenix.catchapp.db.relation.UserAndSettings
import com.obmenix.catchapp.network.common.StatusCode
import com.obmenix.catchapp.repository.Result
import com.obmenix.catchapp.viewmodel.UserViewModel
import kotlinx.coroutines.launch

class UserBackgroundsDialog : DialogFragment {

    private lateinit var userViewModel: UserViewModel

    private var adapter: BackgroundSetupAdapter? = null
    private var binding: DialogUserBackgroundsBinding? = null
    /**
     * This is null after the no-argument constructor, including when the fragment is recreated,
     * because it is never written to the arguments Bundle.
     */
    private var profileId: String? = null

    /**
     * This is cleared in onDestroyView, so a selection made after that point reaches no caller.
     */
    private var callback: RecyclerCallback<BackgroundFileEntity>? = null

    constructor()

    constructor(userAndSettings: UserAndSettings,
                callback: RecyclerCallback<BackgroundFileEntity>?) {
        this.profileId = userAndSettings.getProfileId()
        this.callback = callback
        // The dialog may only be dismissed once a default background exists
        isCancelable = !userAndSettings.defaultBackground.isNullOrEmpty()
    }

    /**
     * This throws before onCreateView or after onDestroyView, when binding is null.
     */
    private val requireBinding get() = binding!!

    private fun initViews() {
        requireBinding.included.titleView.setText(R.string.profile_background)

        // profileId is set only by the second constructor; without it the dialog dismisses itself.
        if (profileId == null) {
            dismissAllowingStateLoss()
            return
        }
        val factory = UserViewModel.Factory(profileId!!)
        // The model is scoped to this dialog's own ViewModelStore, so it does not outlive the
        // fragment.
        userViewModel = ViewModelProvider(viewModelStore, factory)
            .get(UserViewModel::class.java)

        val callback = object : RecyclerCallback<BackgroundFileEntity> {
            override fun onItemClick(item: BackgroundFileEntity, position: Int, view: View?) {
                // The outer callback always receives null as the view. The inner object shadows
                // the field name, so the qualified reference is needed.
                this@UserBackgroundsDialog.callback?.onItemClick(item, position, null)

                // Once state is saved, the dialog stays open after a selection.
                if (!isStateSaved)
                    dismissAllowingStateLoss()
            }
        }

        adapter = BackgroundSetupAdapter(Glide.with(this), callback)
        requireBinding.recyclerView.apply {
            // The grid has three columns and scrolls vertically.
            layoutManager = GridLayoutManager(this@UserBackgroundsDialog.context, 3, GridLayoutManager.VERTICAL, false)
            adapter = this@UserBackgroundsDialog.adapter
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Registration is deferred until the view lifecycle reaches STARTED.
            withStarted {
                userViewModel.backgroundsLiveData.observe(viewLifecycleOwner, ::handleRequest)
            }
        }
    }

    private fun handleRequest(result: Result<List<BackgroundFileEntity>>) {
            // The progress bar depends only on isLoading, whatever the type is.
            requireBinding.progressBar.visibility = if (result.isLoading) View.VISIBLE else View.GONE

            // 1 = success, -1 = error
            if (result.type == 1)
                // Any other type changes only the progress bar.
                adapter!!.submitList(result.data)
            else if (result.type == -1)
                Toast.makeText(context,
                    StatusCode.getMessage(result.errorCode), Toast.LENGTH_SHORT).show()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The style is set before super.onCreate so that it is in place before the dialog is
        // built.
        setStyle(STYLE_NO_TITLE, R.style.Theme_CatchApp)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // This inflates with the fragment's own layoutInflater and does not attach the view to the
        // container.
        binding = DialogUserBackgroundsBinding.inflate(layoutInflater)
        return requireBinding.root
    }

    override fun onDestroyView() {
        // These run before binding is nulled, because the RecyclerView is reached through
        // requireBinding.
        adapter?.clearCallback()
        requireBinding.recyclerView.adapter = null
        callback = null
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    companion object {
        @JvmField
        val TAG: String = UserBackgroundsDialog::class.java.name
    }
}
