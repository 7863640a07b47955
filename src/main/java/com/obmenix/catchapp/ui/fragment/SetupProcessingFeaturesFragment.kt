/*
 * Shows the processing features of one profile as a list with a running cost line, and saves the
 * enabled feature ids when the list asks for it. onViewCreated reads the profileId argument,
 * builds a UserSettingsViewModel for it and asks it for the user's settings. The answer goes to
 * onFeaturesLoaded, which builds a VehicleFeaturesAdapter. That adapter's callback object updates
 * the price text, opens tutorial previews or shows hint messages, and calls saveFeatures. The
 * adapter and view binding exist only between onCreateView and onDestroyView, so a late result is
 * dropped once the binding is gone.
 */
package com.obmenix.catchapp.ui.fragment

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.obmenix.catchapp.R
import com.obmenix.catchapp.adapter.vehicle.VehicleFeaturesAdapter
import com.obmenix.catchapp.databinding.FragmentSetupProcessingFeaturesBinding
import com.obmenix.catchapp.db.model.Feature
import com.obmenix.catchapp.db.relation.UserSettingsAndFeatures
import com.obmenix.catchapp.ioc.ServiceLocator
import com.obmenix.catchapp.repository.Result
import com.obmenix.catchapp.ui.dialog.TutorialPreviewDialog
import com.obmenix.catchapp.viewmodel.UserSettingsViewModel
import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.Format

class SetupProcessingFeaturesFragment : BaseFragment() {

    private val flavorSetupFactory = ServiceLocator.getInstance().getFlavorSetupFactory()
    /**
     * Used only to decide whether the price line is shown; the !! in onViewCreated throws if the
     * factory returns null.
     */
    private val flavorSetup = flavorSetupFactory.getFlavorSetup()

    private var adapter: VehicleFeaturesAdapter? = null
    private var _binding: FragmentSetupProcessingFeaturesBinding? = null
    /**
     * Throws outside the view lifecycle, so callers that may run late check _binding first, as
     * onFeaturesLoaded does.
     */
    private val binding get() = _binding!!

    private lateinit var viewModel: UserSettingsViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentSetupProcessingFeaturesBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onDestroyView() {
        // The adapter is released and detached while binding is still non-null; after _binding is
        // cleared, the binding getter would throw.
        adapter?.release()
        binding.recyclerView.adapter = null
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without arguments nothing is loaded and the list stays empty.
        val arguments = arguments ?: return

        val priceTextView = view.findViewById<TextView>(R.id.priceTextView)!!
        priceTextView.visibility = flavorSetup!!.getPriceVisibility()

        // fromBundle throws when the key is absent; a key stored with a null value returns here
        // instead, leaving an empty list.
        val profileId = SetupProcessingFeaturesFragmentArgs.fromBundle(arguments).profileId ?: return
        val factory = UserSettingsViewModel.Factory(profileId)
        viewModel = ViewModelProvider(viewModelStore, factory)[UserSettingsViewModel::class.java]
        // The fragment is passed in explicitly, and onFeaturesLoaded reads everything through that
        // reference.
        viewModel.getUserAndSettings { result: Result<*> -> onFeaturesLoaded(this, priceTextView, result) }
    }

    private fun onFeaturesLoaded(
        fragment: SetupProcessingFeaturesFragment,
        priceTextView: TextView,
        result: Result<*>,
    ) {
        // A null data value, or a relation missing settings or processing features, ends loading
        // silently.
        val relation = result.data as UserSettingsAndFeatures?
        val userAndSettings = relation?.getUserAndSettings() ?: return
        val userFeatures = relation.getProcessingFeatures() ?: return
        // The result can arrive after detach or after onDestroyView, so context and binding are
        // both checked before the adapter is built.
        fragment.context ?: return
        fragment._binding ?: return

        fragment.adapter = VehicleFeaturesAdapter(
            Glide.with(fragment),
            userAndSettings,
            null,
            object : VehicleFeaturesAdapter.FeaturesCallback {
                override fun onSettings(selectedFeature: Feature) {
                    val activity: Activity? = fragment.getActivity()
                    // The dialog is shown only while the activity is alive, since showing it on a
                    // destroyed activity would fail.
                    if (activity != null && !activity.isDestroyed()) {
                        val fragmentManager = fragment.getChildFragmentManager()
                        // Any tutorial dialog already open is dismissed first, so at most one
                        // preview is on screen.
                        val dialogFragment =
                            fragmentManager.findFragmentByTag(TutorialPreviewDialog.TAG) as? TutorialPreviewDialog
                        if (dialogFragment != null) {
                            dialogFragment.dismiss()
                        }
                        val imageUrl = selectedFeature.getImageUrl()
                        // Only a non-empty image URL opens the preview; a null or empty URL shows
                        // the no-tutorial message instead.
                        if (imageUrl != null && imageUrl.length > 0) {
                            TutorialPreviewDialog.newInstance(selectedFeature)
                                .show(fragment.getChildFragmentManager(), TutorialPreviewDialog.TAG)
                        } else {
                            fragment.showMessage(fragment.getString(R.string.message_no_camera_tutorial))
                        }
                    }
                }

                override fun onHelp() {
                }

                override fun onPlatformInfo(feature: Feature) {
                    // The warning follows the feature's current state: an enabled feature gets the
                    // disable warning, a disabled one the enable warning.
                    val message = fragment.getString(
                        if (feature.isEnabled()) R.string.warning_disable_processing_feature else R.string.warning_enable_processing_feature
                    )
                    fragment.showMessage(message)
                }

                override fun onSelectionChanged(
                    selectedFeatures: MutableList<Feature?>,
                    total: Float,
                    save: Boolean,
                ) {
                    // "0.##" drops trailing zeros and keeps at most two decimals: a total of 12.5f
                    // prints "12.5", and 10.0f prints "10".
                    val format: Format = DecimalFormat("0.##")
                    val price = format.format(BigDecimal.valueOf(total.toDouble()))
                    priceTextView.text =
                        String.format("%s: %s", fragment.getString(R.string.title_cost), price)
                    // The adapter decides through save whether this change is persisted or only
                    // repriced.
                    if (save) {
                        fragment.saveFeatures()
                    }
                }
            }
        )

        fragment.binding.recyclerView.setAdapter(fragment.adapter)
        // The adapter is attached first and then fed the full feature list together with the
        // user's processing features.
        fragment.adapter?.updateFeatures(userAndSettings.featuresList, userFeatures)
    }

    /**
     * It is reached only from the adapter callback, which exists after onViewCreated has set
     * viewModel; it is skipped once the fragment has lost its context.
     */
    private fun saveFeatures() {
        val ctx = context
        if (adapter != null && ctx != null) {
            viewModel.save(ctx, adapter!!.getEnabledFeatureIds())
        }
    }

    /**
     * Bottom navigation is hidden while this setup screen is shown.
     */
    override fun getBottomNavigationVisibility(): Int = View.GONE
}
