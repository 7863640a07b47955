/*
 * Wraps a preset choice as a no-argument callback that calls changePreset with the stored context.
 */
package com.obmenix.catchapp.ui.activity.camera

import android.content.Context
import com.obmenix.catchapp.db.entity.CameraPresetEntity

class PresetSelectAction(
	private val base: CameraFragmentBase,
	private val context: Context,
	private val preset: CameraPresetEntity
) : () -> Unit {
	override fun invoke() {
		base.changePreset(context, preset)
	}
}
