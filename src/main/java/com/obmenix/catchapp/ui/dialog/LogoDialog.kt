/*
 * Shows a three-column grid of logos for one profile and reports the tapped logo through a
 * RecyclerCallback before closing. The profile id and callback arrive only through the
 * two-argument constructor and are not saved in arguments. The no-argument constructor, which
 * Android uses when it recreates a fragment, therefore leaves them null, and the dialog then
 * dismisses itself. onCreateView builds a UserViewModel keyed by the profile id. onViewCreated
 * creates the adapter, observes logoLiveData to drive the progress bar, list and error toasts, and
 * attaches the grid.
 */
package com.obmenix.catchapp.ui.dialog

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
import com.obmenix.catchapp.adapter.logo.LogoAdapter
import com.obmenix.catchapp.databinding.DialogUserBackgroundsBinding
import com.obmenix.catchapp.db.entity.LogoEntity
import com.obmenix.catchapp.network.common.StatusCode
import com.obmenix.catchapp.viewmodel.UserViewModel
import kotlinx.coroutines.launch

class LogoDialog: DialogFragment {

    private var profileId: String?

    private var callback: RecyclerCallback<LogoEntity>?

    private lateinit var userViewModel: UserViewModel

    /**
     * Created in onViewCreated and nulled in onDestroyView. The observer dereferences it with !!,
     * relying on the observer being removed when the view is destroyed.
     */
    private var adapter: LogoAdapter? = null

    private var binding: DialogUserBackgroundsBinding? = null

    private val requireBinding get() = checkNotNull(binding)

    constructor(){
        profileId = null
        callback = null
    }

    constructor(profileId: String, callback: RecyclerCallback<LogoEntity>): super() {
        this.profileId = profileId
        this.callback = callback
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogUserBackgroundsBinding.inflate(layoutInflater)

        // profileId comes only from the two-argument constructor; without it the dialog dismisses
        // itself and gets no view.
        if (profileId == null) {
            dismissAllowingStateLoss()
            return null
        }
        // The early return above means profileId is non-null here. The view model sits in this
        // fragment's own viewModelStore, so it lasts only as long as the fragment.
        val factory = UserViewModel.Factory(profileId!!)

        userViewModel = ViewModelProvider(
            viewModelStore,
            factory
        )[UserViewModel::class.java]

        return requireBinding.root
    }

    override fun onDestroyView() {
        // The adapter is detached before the binding is cleared, because requireBinding throws once
        // binding is null.
        requireBinding.recyclerView.adapter = null
        adapter = null
        // The callback is not restored afterwards, so a logo chosen after the view is recreated
        // reaches no outer listener.
        callback = null
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireBinding.included.titleView.setText(R.string.str_select_logo)

        // Wraps the outer callback: it forwards the item and position but passes null for the
        // view. It then skips the dismissal once the fragment's state has been saved.
        adapter = LogoAdapter(Glide.with(this), object : RecyclerCallback<LogoEntity>{
            override fun onItemClick(item: LogoEntity, position: Int, view: View?) {
                callback?.onItemClick(item, position, null)
                if(!isStateSaved) {
                    dismissAllowingStateLoss()
                }
            }
        })

        viewLifecycleOwner.lifecycleScope.launch {
            withStarted {

                userViewModel.logoLiveData.observe(viewLifecycleOwner){logosResult->
                    requireBinding.progressBar.visibility = if(logosResult.isLoading)
                        View.VISIBLE else View.GONE

                    // 1 = success, -1 = error
                    when(logosResult.type){
                        // Any type other than 1 or -1 changes nothing but the progress bar.
                        1 -> adapter!!.submitList(logosResult.data)

                        -1 -> {
                            // The toast text comes from StatusCode.getMessage for the result's
                            // errorCode. The list keeps whatever it last showed.
                            Toast.makeText(
                                context, StatusCode.getMessage(
                                    logosResult.errorCode
                                ), Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                }
            }
        }
        // Three columns with vertical scrolling and no reversed layout. The adapter was already
        // created above, before the observer could first run.
        requireBinding.recyclerView.layoutManager = GridLayoutManager(
            context,
            3,
            GridLayoutManager.VERTICAL,
            false
        )
        requireBinding.recyclerView.adapter = adapter
    }

    companion object {
        val TAG: String = LogoDialog::class.java.name
    }
}
