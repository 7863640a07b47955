/*
 * Builds a vertical panel: an image view that fills the leftover height, with a switch below it
 * that turns panorama mode on the image view on or off. Construction reads the styled attributes
 * and creates both children. The public setters pass their values to the image view or to the
 * switch label, so they can be called any time after the constructor returns.
 */
package rs.fensano.panorama

import android.content.Context
import android.content.res.TypedArray
import android.net.Uri
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.appcompat.widget.SwitchCompat

class PanoramaView @JvmOverloads constructor(
    context: Context?, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /**
     * Holds the switch so that setPanoramaModeText can change its label later.
     */
    private var modeTextView: SwitchCompat? = null
    private lateinit var panoramaImageView: PanoramaImageView

    private fun setupPanoramaView(a: TypedArray) {
        // If the attribute is not set, panorama mode starts enabled.
        val enablePanoramaMode = a.getBoolean(R.styleable.PanoramaView_enablePanoramaMode, true)

        // A zero height with weight 1 lets the image take all the height the wrap-content switch
        // leaves over.
        val imageLayout = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0)
        imageLayout.weight = 1.0f

        panoramaImageView = PanoramaImageView(context)
        panoramaImageView.layoutParams = imageLayout
        panoramaImageView.setEnablePanoramaMode(enablePanoramaMode)
        addView(panoramaImageView)

        val switchView = SwitchCompat(context)
        switchView.layoutParams = LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // Start the switch in the same state as the image view so the two agree before the first
        // toggle.
        switchView.isChecked = enablePanoramaMode
        switchView.setOnCheckedChangeListener { _, isChecked ->
            panoramaImageView.setEnablePanoramaMode(isChecked)
        }
        modeTextView = switchView
        addView(switchView)
    }

    private fun initFromAttributes(attrs: AttributeSet?, defStyle: Int) {
        // No default style resource is passed, so values come only from the XML attributes and the
        // given defStyle attribute.
        val a = context.obtainStyledAttributes(attrs, R.styleable.PanoramaView, defStyle, 0)
        orientation = VERTICAL
        setupPanoramaView(a)
        // The TypedArray is read only inside setupPanoramaView, so it can be released as soon as
        // that returns.
        a.recycle()
    }

    fun setImageUri(uri: Uri?) {
        panoramaImageView.setImageURI(uri)
    }

    fun setPanoramaModeEnabled(enabled: Boolean) {
        panoramaImageView.setEnablePanoramaMode(enabled)
    }

    fun setPanoramaModeText(text: String?) {
        modeTextView?.text = text
    }

    fun setPanoramaOrientation(@Orientation.OrientationDef orientation: Byte) {
        panoramaImageView.setOrientation(orientation)
    }

    interface Orientation {
        companion object

        @Retention(AnnotationRetention.RUNTIME)
        annotation class OrientationDef
    }

    fun setTouchModeEnabled(enabled: Boolean) {
        panoramaImageView.setEnabledTouchMode(enabled)
    }

    /**
     * This block follows the property initializers in the class body, so the null assigned to
     * modeTextView runs first and does not overwrite the switch stored during setup.
     */
    init {
        initFromAttributes(attrs, 0)
    }
}
