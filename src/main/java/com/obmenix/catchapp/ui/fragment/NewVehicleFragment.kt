package com.obmenix.catchapp.ui.fragment

import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.obmenix.catchapp.R
import com.obmenix.catchapp.adapter.vehicle.VehicleFeaturesAdapter
import com.obmenix.catchapp.db.entity.FeaturePriceEntity
import com.obmenix.catchapp.db.entity.ProfileGroupEntity
import com.obmenix.catchapp.db.model.Feature
import com.obmenix.catchapp.db.relation.UserAndSettings
import com.obmenix.catchapp.service.tracker.ScreenName
import java.math.BigDecimal
import java.text.DecimalFormat

@ScreenName(name = "keyboard")
class NewVehicleFragment : NewVehicleFragmentBase() {
  private var adapter: VehicleFeaturesAdapter? = null

  /**
   * Returns an empty list when the adapter is not yet created or has been released.
   */
  override fun getSelectedFeatures(): List<Long> {
    val features = adapter?.getEnabledFeatureIds()
    return if (features == null) {
      emptyList<Long>()
    } else {
      features
    }
  }

  /**
   * Releases the adapter and detaches it from the RecyclerView before dropping the reference, so
   * neither keeps the other after the view is gone.
   */
  override fun onDestroyView() {
    adapter?.release()
    requireBinding().featuresRecyclerView.adapter = null
    adapter = null
    super.onDestroyView()
  }

  override fun initFeatureAdapter(
    userAndSettings: UserAndSettings,
    featurePrices: List<FeaturePriceEntity>,
    profileGroups: List<ProfileGroupEntity>,
    licensePlateImages: List<String>
  ) {
    // Glide.with(this) needs a live host, so no adapter is built when the activity is absent or
    // destroyed.
    if (activity != null && activity?.isDestroyed != true) {
      adapter = VehicleFeaturesAdapter(Glide.with(this), userAndSettings, licensePlateImages, object :
          VehicleFeaturesAdapter.FeaturesCallback {
        override fun onSelectionChanged(
          selectedFeatures: List<Long>,
          totalPrice: Float,
          save: Boolean
        ) {
          onFeaturesChanged(selectedFeatures, totalPrice, save)
          // "0.##" drops trailing zeros, so 12.5f shows "12.5" and 10.0f shows "10".
          val priceDecimalFormat = DecimalFormat("0.##")
          requireBinding().totalPriceText.text = priceDecimalFormat.format(BigDecimal.valueOf(totalPrice.toDouble()))
        }

        override fun onPlatformInfo(feature: Feature) {
          showMessage(getString(if (feature.isEnabled) R.string.new_vehicle_platform_supported else R.string.new_vehicle_platform_not_supported))
        }

        override fun onHelp() {
          showHelp()
        }

        override fun onSettings(selectedFeature: Feature) {
          showFeatureSettings(selectedFeature)
        }
      })
      // Only with exactly one profile group is the feature list shown. Otherwise its container is
      // removed.
      if (profileGroups.size == 1) {
        requireBinding().featuresRecyclerView.adapter = adapter
        requireBinding().featuresRecyclerView.post {
          // Runs after a later message-loop pass. The activity may be null or destroyed by then,
          // or the fragment detached.
          if (activity?.isDestroyed != false || !isAdded) {
            return@post
          }
          adapter?.updateFeatures(userAndSettings.featuresList, featurePrices)
          requireBinding().featuresRecyclerView.isVisible = true
          requireBinding().featuresContainer.isVisible = true
        }
        return
      }

      requireBinding().optionsContainer.removeView(requireBinding().featuresContainer)
      // With featuresContainer removed, the remaining children share a weight sum of 2.
      requireBinding().optionsContainer.weightSum = 2f
    }
  }
}
