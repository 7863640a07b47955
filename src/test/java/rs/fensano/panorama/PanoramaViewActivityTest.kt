package rs.fensano.panorama

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Matrix
import android.net.Uri
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.widget.SwitchCompat
import androidx.core.view.children
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PanoramaViewActivityTest {

    @Test
    fun showsThePanoramaAtFullHeightAndPansItOnDrag() {
        val file = File.createTempFile("panorama", ".png")
        file.deleteOnExit()
        ImageIO.write(BufferedImage(800, 100, BufferedImage.TYPE_INT_RGB), "png", file)
        val intent = Intent(RuntimeEnvironment.getApplication(), PanoramaViewActivity::class.java)
            .setData(Uri.parse(file.absolutePath)) // a plain path, as the app passes its local files

        val activity = Robolectric.buildActivity(PanoramaViewActivity::class.java, intent).setup().get()
        val image = activity.findViewById<PanoramaView>(R.id.panoramaView).getChildAt(0) as PanoramaImageView
        assertNotNull(image.drawable)

        image.measure(exactly(400), exactly(200))
        image.layout(0, 0, 400, 200)
        // 100 px high image in a 200 px high view: scale 2, left edge first.
        assertEquals(2f, matrixValue(image, Matrix.MSCALE_X), 0.001f)
        assertEquals(0f, matrixValue(image, Matrix.MTRANS_X), 0.001f)

        drag(image, 350f, 50f)
        assertEquals(-300f, matrixValue(image, Matrix.MTRANS_X), 0.001f)
        // The scaled image is 1600 px wide: panning stops at its right edge.
        drag(image, 390f, 0f)
        drag(image, 390f, 0f)
        drag(image, 390f, 0f)
        assertEquals(-1200f, matrixValue(image, Matrix.MTRANS_X), 0.001f)
    }

    @Test
    fun openedWithASwitchTextShowsItOnTheModeSwitch() {
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        PanoramaViewActivity.open(caller, Uri.parse("/none.png"), android.R.string.ok)
        val intent = shadowOf(caller).nextStartedActivity

        val activity = Robolectric.buildActivity(PanoramaViewActivity::class.java, intent).setup().get()
        val view = activity.findViewById<PanoramaView>(R.id.panoramaView)
        val switch = view.children.filterIsInstance<SwitchCompat>().single()
        assertEquals(caller.getString(android.R.string.ok), switch.text)
    }

    private fun exactly(size: Int) = View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY)

    private fun matrixValue(view: PanoramaImageView, index: Int): Float {
        val values = FloatArray(9)
        view.imageMatrix.getValues(values)
        return values[index]
    }

    private fun drag(view: View, fromX: Float, toX: Float) {
        val t = SystemClock.uptimeMillis()
        for ((action, x) in listOf(
            MotionEvent.ACTION_DOWN to fromX, MotionEvent.ACTION_MOVE to toX, MotionEvent.ACTION_UP to toX
        )) {
            val event = MotionEvent.obtain(t, t, action, x, 100f, 0)
            view.dispatchTouchEvent(event)
            event.recycle()
        }
    }
}
