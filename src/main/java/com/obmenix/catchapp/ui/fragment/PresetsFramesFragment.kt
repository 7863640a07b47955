/*
 * Shows the frame presets for one profile and opens frame setup for the tapped preset.
 * onViewCreated reads the optional profile id from the arguments and gets a FrameSetupViewModel
 * scoped to the activity. It then observes the view model's presets and loading LiveData, which
 * feed the adapter and switch an empty-state message and a loading overlay. The binding exists
 * only from onCreateView to onDestroyView. Tapping an item navigates with the preset id and the
 * view model's profile id.
 */
package com.obmenix.catchapp.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withStarted
import androidx.recyclerview.widget.DividerItemDecoration
import com.obmenix.catchapp.R
import com.obmenix.catchapp.adapter.RecyclerCallback
import com.obmenix.catchapp.adapter.frame.PresetsFramesAdapter
import com.obmenix.catchapp.databinding.FragmentPresetsFramesBinding
import com.obmenix.catchapp.network.model.preset.Preset
import com.obmenix.catchapp.viewmodel.FrameSetupViewModel
import kotlinx.coroutines.launch

class PresetsFramesFragment : BaseFragment() {
    override fun getBottomNavigationVisibility() = View.GONE

    private var _binding: FragmentPresetsFramesBinding? = null
    /**
     * Throws IllegalStateException if used before onCreateView or after onDestroyView has cleared
     * the backing field.
     */
    private val binding get() = checkNotNull(_binding)

    private lateinit var viewModel: FrameSetupViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View{
        _binding = FragmentPresetsFramesBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onDestroyView() {
        // Ensure the adapter is released before the binding object is destroyed.
        binding.recyclerView.adapter = null
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val adapter = PresetsFramesAdapter(RecyclerCallback<Preset> { item, _, _ -> onItemClick(item) })
        // With no arguments the method returns here, so the adapter is never attached, nothing is
        // observed and viewModel stays uninitialized.
        val bundle = arguments ?: return
        val profileId = PresetsFramesFragmentArgs.fromBundle(bundle).profileId

        // Scoped to the activity, so other fragments of the same activity share this instance. The
        // factory is used only when no instance exists yet, so a different profileId on a later
        // visit does not replace the existing view model.
        viewModel = ViewModelProvider(
            this@PresetsFramesFragment.requireActivity(),
            FrameSetupViewModel.ViewModelFactory(profileId ?: "DEFAULT_PROFILE_ID")).get(FrameSetupViewModel::class.java)

        // Two strings on separate lines. The presets observer shows this text while the list is
        // null or empty.
        binding.textView.text = String.format(
            "%s\n%s",
            getString(R.string.button_disconnected),
            getString(R.string.msg_presets_collages_loading)
        )
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addItemDecoration(DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL))

        // withStarted waits until the view lifecycle is at least STARTED and then registers both
        // observers. Tying them to viewLifecycleOwner removes them when the view is destroyed, so
        // they never touch a cleared binding.
        viewLifecycleOwner.lifecycleScope.launch {
            withStarted {
                viewModel.presets.observe(
                    viewLifecycleOwner
                ){ list ->
                    binding.textView.visibility =
                        if (list?.isNotEmpty() == true) View.GONE else View.VISIBLE
                    // A null list clears the adapter, matching the empty-state text shown above.
                    adapter.submitList(list)
                }
                viewModel.loading.observe(viewLifecycleOwner) { loading ->
                    binding.included.root.visibility = if(loading) View.VISIBLE else View.GONE
                }
            }
        }
    }

    /**
     * Falls back to the same default string used when the view model was created if its profileId
     * is null.
     */
    private fun onItemClick(item: Preset) {
        navigateTo(
            PresetsFramesFragmentDirections.actionToFrameSetup(item.id, viewModel.profileId ?: "DEFAULT_PROFILE_ID")
        )
    }
}
