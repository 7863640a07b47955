/*
 * Shows the frames held by the activity-scoped FrameSetupViewModel as a grid, passes the tapped
 * frame to a RecyclerCallback supplied by the caller, then closes. setupViews builds the adapter
 * and starts a coroutine that fetches the frames on the IO dispatcher, then submits them on the
 * main thread and hides the progress bar. onDestroyView drops the adapter hookup, the callback and
 * the binding, so setCallback has to be called again for a recreated view.
 */
package com.obmenix.catchapp.ui.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.obmenix.catchapp.R
import com.obmenix.catchapp.adapter.RecyclerCallback
import com.obmenix.catchapp.adapter.frame.FrameSetupAdapter
import com.obmenix.catchapp.databinding.DialogUserFramesBinding
import com.obmenix.catchapp.network.model.frame.Frame
import com.obmenix.catchapp.viewmodel.FrameSetupViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FrameImageDialog : DialogFragment() {

    private var callback: RecyclerCallback<Frame>? = null
    private var adapter: FrameSetupAdapter? = null

    private var binding: DialogUserFramesBinding? = null
    /**
     * Non-null only between onCreateView and onDestroyView; calling it outside that window throws.
     */
    private fun requireBinding() = binding!!

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogUserFramesBinding.inflate(layoutInflater)
        requireBinding().included.titleView.text = getString(R.string.select_frame)
        return requireBinding().root
    }

    override fun onDestroyView() {
        // Unhooks the adapter and the recycler while the binding is still reachable, since it is
        // nulled below.
        adapter?.clearCallback()
        requireBinding().recyclerView.adapter = null
        callback = null
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    private fun setupViews() {
        // Scoped to the activity, so the view model is shared with the host and outlives this
        // dialog.
        val vm = ViewModelProvider(requireActivity())[FrameSetupViewModel::class.java]
        adapter = FrameSetupAdapter(Glide.with(this)) { item, pos, _ ->
            callback?.onItemClick(item, pos, null)
            // Once state is saved, the tap is still forwarded but the dialog stays open.
            if (!isStateSaved) dismissAllowingStateLoss()
        }
        requireBinding().recyclerView.layoutManager = GridLayoutManager(context,3, RecyclerView.VERTICAL, false)
        requireBinding().recyclerView.adapter = adapter
        requireBinding().progressBar.visibility = View.VISIBLE
        // Frames are fetched on the IO dispatcher; the list is updated on the main thread.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            // Runs the fetch while the view lifecycle is at least CREATED and cancels it when the
            // view is destroyed.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                vm.getFrames().let {
                    withContext(Dispatchers.Main) {
                        // On failure the list is left as it is, but the progress bar is still
                        // hidden.
                        if (it.isSuccess()) adapter?.submitList(it.data)
                        requireBinding().progressBar.visibility = View.GONE
                    }
                }
            }
        }
    }

    /**
     * With a null callback, a tap only dismisses the dialog.
     */
    fun setCallback(callback: RecyclerCallback<Frame>?) {
        this.callback = callback
    }

    companion object {
        fun newInstance() = FrameImageDialog()
        @JvmField
        val TAG: String = FrameImageDialog::class.java.name
    }
}
