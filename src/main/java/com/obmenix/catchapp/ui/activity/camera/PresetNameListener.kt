/*
 * Handles each preset value: null opens the base fragment's error dialog, and otherwise the preset
 * name fills the label.
 */
package com.obmenix.catchapp.ui.activity.camera

import android.view.View
import android.widget.TextView
import com.obmenix.catchapp.R
import com.obmenix.catchapp.db.entity.CameraPresetEntity

/**
 * Observes the active preset and displays its name.
 */
class PresetNameListener(private val base: CameraFragmentBase, private val rootView: View) : Function1<CameraPresetEntity?, Unit> {

  override fun invoke(it: CameraPresetEntity?) {
    it ?: run {
      base.showErrorDialog()
      return
    }
    rootView.run {
      val preset = findViewById<TextView>(R.id.text_preset_name)
      // Posting sets the text on the view's UI thread after this call returns.
      preset.post { preset.text = it.name }
    }
  }
}
