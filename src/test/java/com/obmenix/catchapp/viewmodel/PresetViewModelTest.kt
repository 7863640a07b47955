package com.obmenix.catchapp.viewmodel

import android.app.Application
import com.obmenix.catchapp.db.entity.CameraPresetEntity
import com.obmenix.catchapp.worker.ServerTestBase
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PresetViewModelTest : ServerTestBase() {

    /** The preset list of the selection dialog, observed while the user logs out: it empties. */
    @Test
    fun loggingOutWhilePresetsAreObservedEmptiesTheList() {
        loginAndSync()
        val viewModel = PresetViewModel("DEFAULT_PROFILE_ID")
        var presets: List<CameraPresetEntity>? = null
        viewModel.presetsLiveData.observeForever { presets = it }
        idleUntil { presets?.isNotEmpty() == true }

        logout()
        idleUntil { presets?.isEmpty() == true }
        assertEquals(emptyList<CameraPresetEntity>(), presets)
    }
}
