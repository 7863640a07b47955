/*
 * Full-screen screen that shows one PanoramaView. open puts the image Uri in the intent data and a
 * string resource id under a private key. onCreate reads both back, loads the image and, when an
 * id was given, uses that string as the switch label.
 */
package rs.fensano.panorama

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle

import androidx.annotation.Keep
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity

class PanoramaViewActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_panorama_view)
        val panoramaView = findViewById<PanoramaView>(R.id.panoramaView)
        if (intent != null) {
            panoramaView.setImageUri(intent.data)
            // getIntExtra returns 0 when the extra is missing, and 0 here means the switch keeps
            // its existing label.
            val switcherText = getIntent().getIntExtra(PARAM_SWITCH_TEXT, 0)
            if (switcherText != 0) panoramaView.setPanoramaModeText(
                getString(switcherText)
            )
        }
    }

    companion object {
        /**
         * Marks open to be kept by code shrinking, so callers can still reach it by this name.
         */
        @Keep
        fun open(context: Context, uri: Uri?, @StringRes switcherText: Int) {
            val intent = Intent(context, PanoramaViewActivity::class.java)
            intent.data = uri
            intent.putExtra(PARAM_SWITCH_TEXT, switcherText)
            intent.flags = 0
            context.startActivity(intent)
        }

        private const val PARAM_SWITCH_TEXT = "switcherText"
    }
}
