/*
 * Lists the presets of one profile, and when a preset is tapped it checks whether the profile has
 * any collages before opening collage setup. The view model, the adapter and the presets observer
 * are set up only when the arguments carry a profileId. Each presets update refills the adapter
 * and turns the empty-state message on or off. A tap asks the view model for collages. A non-empty
 * list navigates with the preset id and the profile id, and otherwise a dialog is shown.
 */
package com.obmenix.catchapp.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.obmenix.catchapp.R
import com.obmenix.catchapp.adapter.RecyclerCallback
import com.obmenix.catchapp.adapter.collage.PresetsCollageAdapter
import com.obmenix.catchapp.db.relation.PresetAndCollage
import com.obmenix.catchapp.repository.Result
import com.obmenix.catchapp.ui.dialog.ConfirmationDialog
import com.obmenix.catchapp.viewmodel.CollageViewModel

class PresetsCollageFragment : BaseFragment() {
    /**
     * Assigned only in the profileId branch, and the adapter is attached in that same branch, so a
     * click cannot reach queryCollages before this is set.
     */
    private lateinit var viewModel: CollageViewModel

    override fun getBottomNavigationVisibility(): Int = View.GONE

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_presets_collage, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val textView = view.findViewById<TextView>(R.id.text)
        val recycler = view.findViewById<RecyclerView>(R.id.list)

        val text = String.format("%s\n%s", getString(R.string.presets_not_found), getString(R.string.hint_swipe_up_for_options))
        // Applied through post, so the text is set on a later pass of the view's message queue
        // rather than during onViewCreated.
        textView.post { setViewText(textView, text) }

        // With no arguments or no profileId, nothing below runs: the list gets no adapter and the
        // message keeps the visibility from its layout.
        arguments?.let { PresetsCollageFragmentArgs.fromBundle(it) }
            ?.profileId?.let { profileId ->
                viewModel = ViewModelProvider(
                    viewModelStore,
                    CollageViewModel.Factory(profileId)
                ).get(CollageViewModel::class.java)

                // The clicked item must be non-null, or the !! throws; the other two callback
                // values are ignored.
                val adapter =
                    PresetsCollageAdapter(Glide.with(this), RecyclerCallback { collage, _, _ ->
                        onCollageClick(this, collage!!)
                    })
                recycler.adapter = adapter
                recycler.addItemDecoration(DividerItemDecoration(recycler.context, DividerItemDecoration.VERTICAL))
                // Bound to the view lifecycle, so updates stop when the view is destroyed. A null
                // or empty list shows the message, and any other list hides it.
                viewModel.presetsLiveData.observe(viewLifecycleOwner) {
                    adapter.submitList(it)
                    //show no presets message
                    textView.visibility = if (it.isNullOrEmpty()) View.VISIBLE else View.GONE
                }
            }
    }

    private fun setViewText(view: TextView, msg: String) {
        view.text = msg
    }

    private fun onCollageClick(fragment: PresetsCollageFragment, collage: PresetAndCollage) {
        fragment.queryCollages(collage)
    }

    private fun queryCollages(item: PresetAndCollage) {
        viewModel.getCollages {
            handleCollageResult(this@PresetsCollageFragment, item, it)
        }
    }

    private fun handleCollageResult(fragment: PresetsCollageFragment, item: PresetAndCollage, result: Result<*>?) {
        // A null result, null data or an empty list all count as size 0. For example, two collages
        // give size 2, which is greater than 0, so the app navigates.
        if ((result?.data as List<*>?)?.size ?: 0 > 0) {
            fragment.navigateTo(
                PresetsCollageFragmentDirections.actionToCollageSetup(
                    item.presetId,
                    viewModel.profileId
                )
            )
        } else { // no collages found
            // If the fragment is no longer resumed when the result arrives, the no-collages result
            // is dropped without a dialog.
            if (fragment.isResumed)  {
                val message =
                    String.format("%s\n%s", fragment.getString(R.string.create_collages_first_hint), fragment.getString(R.string.hint_swipe_up_for_options))
                ConfirmationDialog(fragment.requireContext(), R.string.no_collages, message, R.string.ok).show()
            }
        }
    }
}
