/*
 * A vehicle-features screen on top of NewVehicleFragmentBase. When user settings arrive, it builds
 * a VehicleFeaturesAdapter whose callback sends selections and the total price back to the base
 * class and shows the formatted price. It also routes platform info, help and settings taps. The
 * feature list appears only when there is exactly one profile group; otherwise its container is
 * removed from the layout. The base class asks getEnabledFeatures for the chosen ids, which stays
 * empty until an adapter exists.
 */
package com.obmenix.catchapp.ui.fragment

import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.obmenix.catchapp.R
import com.obmenix.catchapp.adapter.vehicle.VehicleFeaturesAdapter
import com.obmenix.catchapp.db.entity.LicensePlateImageEntity
import com.obmenix.catchapp.db.entity.UserEntity
import com.obmenix.catchapp.db.entity.ProcessingFeatureEntity
import com.obmenix.catchapp.db.entity.ProfileGroup
import com.obmenix.catchapp.db.model.Feature
import com.obmenix.catchapp.db.relation.UserAndSettings
import com.obmenix.catchapp.service.tracker.ScreenName
import com.obmenix.catchapp.ui.activity.WebViewActivity
import java.math.BigDecimal
import java.text.DecimalFormat

@ScreenName(name = "keyboard")
class NewVehicleFragment : NewVehicleFragmentBase() {
  private var adapter: VehicleFeaturesAdapter? = null

  /**
   * The adapter's ids are cast unchecked to strings. With no adapter, before settings apply or
   * after the view is destroyed, this gives an empty list.
   */
  override fun getEnabledFeatures(): List<String> {
    @Suppress("UNCHECKED_CAST")
    val features = adapter?.getEnabledFeatureIds() as List<String>?
    return if (features == null) {
      emptyList<String>()
    } else {
      features
    }
  }

  /**
   * Releases and detaches the adapter before calling super, while requireBinding is still used
   * here.
   */
  override fun onDestroyView() {
    adapter?.release()
    requireBinding.recyclerView.adapter = null
    adapter = null
    super.onDestroyView()
  }

  override fun applyUserSettings(
    userAndSettings: UserAndSettings?,
    featurePrices: List<ProcessingFeatureEntity>?,
    profileGroups: List<ProfileGroup>?,
    licensePlateImages: List<LicensePlateImageEntity>?
  ) {
    // Skips all work if the host activity is gone or already destroyed.
    if (activity != null && activity?.isDestroyed != true) {
      adapter = VehicleFeaturesAdapter(Glide.with(this), userAndSettings, licensePlateImages, object :
          VehicleFeaturesAdapter.FeaturesCallback {
        override fun onSelectionChanged(
          selectedFeatures: List<Feature>,
          totalPrice: Float,
          save: Boolean
        ) {
          applySelectedFeatures(selectedFeatures, totalPrice, save)
          // "0.##" keeps at most two decimals and drops trailing zeros. For example, 10f shows as
          // "10" and 12.5f as "12.5". 9.99f widens to 9.98999977… and rounds back to "9.99".
          val priceDecimalFormat = DecimalFormat("0.##")
          requireBinding.secondTitleText.text = priceDecimalFormat.format(BigDecimal.valueOf(totalPrice.toDouble()))
        }

        override fun onPlatformInfo(feature: Feature) {
          showMessage(getString(if (feature.isEnabled) R.string.new_vehicle_platform_supported else R.string.new_vehicle_platform_not_supported))
        }

        override fun onHelp() {
          showHelp()
        }

        override fun onSettings(selectedFeature: Feature) {
          showTutorialPreview(selectedFeature)
        }
      })
      // Only exactly one group shows the list. A null list or any other size falls through to
      // removing the container.
      if (profileGroups?.size == 1) {
        requireBinding.recyclerView.adapter = adapter
        requireBinding.recyclerView.post {
          // Runs on a later frame, so it checks again that the activity exists, is not destroyed
          // and that the fragment is still added. The comparison with false also stops when the
          // activity is null.
          if (activity?.isDestroyed != false || !isAdded) {
            return@post
          }
          adapter?.updateFeatures(userAndSettings?.featuresList, featurePrices)
          requireBinding.recyclerView.isVisible = true
          requireBinding.innerContainer.isVisible = true
        }
        return
      }

      // For the other group counts, the adapter is built but never attached. The container is
      // dropped and the remaining children share a weight sum of 2.
      requireBinding.innerLayout.removeView(requireBinding.innerContainer)
      requireBinding.innerLayout.weightSum = 2f
    }
  }

  /**
   * Opens the user's guideline page, as the profile's guideline row does. Without a stored user
   * nothing opens.
   */
  private fun showHelp() {
    viewModel.getUser { resource ->
      val user = resource.data as UserEntity? ?: return@getUser
      startActivity(WebViewActivity.createIntent(context, user.guidelineLink))
    }
  }
}
