/*
 * Shows the photo at a given file path in a full-screen dialog with three buttons. The buttons
 * report save, delete or close to a host-supplied callback and then close the dialog. The host
 * builds it with newInstance and must call setActionCallback. The callback lives in a plain field
 * rather than in the arguments, so a recreated dialog has none until it is set again.
 */
package com.obmenix.catchapp.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.obmenix.catchapp.R
import com.obmenix.catchapp.databinding.DialogMarkerPhotoPreviewBinding

class MarkerPhotoPreviewFragment : DialogFragment() {
  interface ActionCallback {
    fun onSave()
    fun onDelete()
    fun onClose()
  }

  private var binding: DialogMarkerPhotoPreviewBinding? = null
  private var callback: ActionCallback? = null
  /**
   * Throws if read before onCreateView or after onDestroyView, when binding is null.
   */
  private val requireBinding: DialogMarkerPhotoPreviewBinding
    get() = binding!!

  companion object {
    fun newInstance(filePath: String): MarkerPhotoPreviewFragment {
      val fragment = MarkerPhotoPreviewFragment()
      val bundle = Bundle()
      bundle.putString("filePath", filePath)
      fragment.arguments = bundle
      return fragment
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setStyle(STYLE_NO_TITLE, R.style.FullScreenDialogStyle)
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    binding = DialogMarkerPhotoPreviewBinding.inflate(layoutInflater)
    return requireBinding.root
  }

  override fun onDestroyView() {
    // Cleared so the fragment does not hold a destroyed view.
    binding = null
    super.onDestroyView()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // With no filePath argument, nothing is loaded and no button gets a listener.
    arguments?.getString("filePath")?.let { filePath ->
      Glide.with(requireBinding.photoView).load(filePath).skipMemoryCache(true)
        .diskCacheStrategy(DiskCacheStrategy.NONE)
        .into(requireBinding.photoView)
      // Each button notifies the callback before dismissing. With no callback set, it only
      // dismisses.
      requireBinding.firstButton.setOnClickListener {
        callback?.onSave()
        dismiss()
      }
      requireBinding.secondButton.setOnClickListener {
        callback?.onDelete()
        dismiss()
      }
      requireBinding.thirdButton.setOnClickListener {
        callback?.onClose()
        dismiss()
      }
    }
  }

  fun setActionCallback(callback: ActionCallback) {
    this.callback = callback
  }
}
