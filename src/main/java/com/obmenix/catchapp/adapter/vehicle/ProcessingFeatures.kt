/*
 * Builds a fixed catalogue of vehicle image-processing features once and hands out copies filtered
 * by a user's settings. The single instance is created lazily on first access to instance, taking
 * its Context from the service locator. The init block captures resources and fills the catalogue.
 * getFeatures returns a new list with setting-gated entries removed, while findFeature always
 * searches the full, unfiltered catalogue.
 */
package com.obmenix.catchapp.adapter.vehicle

import android.content.Context
import android.content.res.Resources
import com.obmenix.catchapp.Logger
import com.obmenix.catchapp.R
import com.obmenix.catchapp.db.model.Feature
import com.obmenix.catchapp.db.relation.UserAndSettings

/**
 * The constructor is private, so the only way to get an instance is the companion's instance
 * property.
 */
class ProcessingFeatures  private constructor(context
    : Context)  {

    // -------------------------------------------------------------------------------------------------------------------------------------
    //  Objects
    // -------------------------------------------------------------------------------------------------------------------------------------

    private val resources: Resources
    private val className: String

    // -------------------------------------------------------------------------------------------------------------------------------------
    //  Collections
    // -------------------------------------------------------------------------------------------------------------------------------------

    private val features: MutableList<Feature> = mutableListOf()

    companion object {
        // -------------------------------------------------------------------------------------------------------------------------------------
        //  Concurrency
        // -------------------------------------------------------------------------------------------------------------------------------------

        private val mutex = kotlinx.coroutines.sync.Mutex()

        // -------------------------------------------------------------------------------------------------------------------------------------
        //  Singleton
        // -------------------------------------------------------------------------------------------------------------------------------------

        private val instanceLazy: Lazy<com.obmenix.catchapp.adapter.vehicle.ProcessingFeatures> = lazy {
            // This runs on the first read of instance, so the service locator must already hold a
            // context by then.
            val context  = com.obmenix.catchapp.ioc.ServiceLocator.getInstance().context
            com.obmenix.catchapp.adapter.vehicle.ProcessingFeatures(context)
        }

        @JvmStatic
        val instance: com.obmenix.catchapp.adapter.vehicle.ProcessingFeatures
            get() {
                return instanceLazy.value
            }
    }

    init {
        this.className = com.obmenix.catchapp.adapter.vehicle.ProcessingFeatures::class.java.name
        // resources must be assigned before populateFeatures runs, because every entry's label is
        // read through getString.
        this.resources = context.resources
        populateFeatures()
    }

    private fun populateFeatures() {
        // Clearing first keeps a repeated call from duplicating entries.
        features.clear()
        // The order of these adds is the order callers receive, and the string ids here are the
        // keys that findFeature and getFeatures match on.
        features.add(Feature("cutting", R.drawable.ic_scissors, resources.getString(R.string.strCutting), false, false, true))
        features.add(Feature("licensePlateBlur", R.drawable.ic_license_plate_blur, resources.getString(R.string.strLicensePlateBlur), false, false, true))
        features.add(Feature("licensePlateImage", R.drawable.ic_image_in_image, resources.getString(R.string.strImageInImage), false, false, true))
        features.add(Feature("polishing", R.drawable.ic_wand_magic, resources.getString(R.string.strPolishing), false,false,true))
        features.add(Feature("rimPolishing", R.drawable.ic_wheel, resources.getString(R.string.strRimPolishing), false, false, true))
        features.add(Feature("reflectiveFloor", R.drawable.ic_reflective_floor, resources.getString(R.string.strReflectiveFloor), false, false, true))
        features.add(Feature("refectiveFloorFull", R.drawable.ic_reflective_floor_full, resources.getString(R.string.strFullReflectiveFloor), false, false, false))
        features.add(Feature("removeReflections", R.drawable.ic_reflection, resources.getString(R.string.strRemoveReflections), false, false, true))
        features.add(Feature("platform_360", R.drawable.ic_360, resources.getString(R.string.str360), false, true, false))
        features.add(Feature("panorama_front", R.drawable.ic_panorama_front, resources.getString(R.string.panorama_front), true, false, false))
        features.add(Feature("panorama_back", R.drawable.ic_panorama_back, resources.getString(R.string.panorama_back), true, false, false))
        features.add(Feature("markers", R.drawable.ic_marker, resources.getString(R.string.strMarkers), true, false, false))
    }

    fun findFeature(id: String): Feature? {
        // Returns the first entry with a matching id, or null for an unknown id, whatever the
        // user's settings are.
        return features.find { it.id == id }
    }

    /**
     * Each call returns a fresh list, but the Feature objects inside are the catalogue's own, so
     * changing one changes it for every later caller.
     */
    fun getFeatures(
        userAndSettings: UserAndSettings,
    ): MutableList<Feature> {
        Logger.logDebug(className, "getFeatures()")

        // Shallow copy of the list
        val copy = features.toMutableList()

        try {

            // Only an explicit false removes the entry. If this property is nullable, a null value
            // leaves the feature in the list.
            if (userAndSettings.removeReflectionsEnabled == false) {
                copy.removeIf({ it.id == "removeReflections" })
            }

            if (userAndSettings.panoramaEnabled == false) {
                // For example, with panoramaEnabled false, both panorama entries go and the list
                // shrinks from 12 to 10.
                copy.removeIf({ it.id == "panorama_front" || it.id == "panorama_back" })
            }

            if (userAndSettings.markersEnabled == false) {
                copy.removeIf({ it.id == "markers" })
            }
        } catch (e: java.lang.Exception) {
            // If an exception occurs, it is logged and the copy is still returned. Any removals
            // made before the failure stay applied.
            Logger.logInfo(className, e.message)
        }

        return copy
    }
}
