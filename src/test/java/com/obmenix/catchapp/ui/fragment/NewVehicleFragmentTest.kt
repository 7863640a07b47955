package com.obmenix.catchapp.ui.fragment

import android.Manifest
import android.content.ContentProvider
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.obmenix.catchapp.R
import com.obmenix.catchapp.databinding.FragmentNewVehicleBinding
import com.obmenix.catchapp.db.relation.TargetAndImageFile
import com.obmenix.catchapp.ioc.ServiceLocator
import com.obmenix.catchapp.ui.activity.MainActivity
import com.obmenix.catchapp.ui.activity.camera.CameraActivity
import com.obmenix.catchapp.util.Permissions
import com.obmenix.catchapp.worker.ServerTestBase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

/**
 * Adding a vehicle by its VIN: the new-vehicle form in the main activity, against the REST stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class NewVehicleFragmentTest : ServerTestBase() {

    private lateinit var userId: String

    /** In every test: the camera that the VIN test opens may finish starting in the next test. */
    @Before
    fun backCamera() = addBackCamera()

    /** Logged in with MotorSys connected: the form opened with a scanned [vin] and saved. */
    private fun saveWithMotorSys(vin: String): MainActivity {
        userId = loginAndSync().id
        connectMotorSys(userId)
        shadowOf(app).grantPermissions(*Permissions.getPermissions(), Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.getNavController()!!.navigate(R.id.newVehicleFragment, bundleOf("vin" to vin.lowercase()))
        // The scanned VIN is shown upper-cased; saving checks credits, DMS and duplicates, then creates.
        val navHost = activity.supportFragmentManager.fragments.first { it is NavHostFragment }
        val form = FragmentNewVehicleBinding.bind(await { navHost.childFragmentManager.fragments.firstOrNull { it is NewVehicleFragment }?.view })
        assertEquals(vin, await { form.editText.text?.toString()?.takeIf { it.isNotEmpty() } })
        await { form.saveButton.takeIf { it.isEnabled } }.performClick()
        return activity
    }

    /** The VIN, on the server, of the vehicle whose camera [activity] started. */
    private fun cameraVehicleVin(activity: MainActivity): String? {
        val camera = await { shadowOf(activity).nextStartedActivity }
        assertEquals(CameraActivity::class.java.name, camera.component?.className)
        return runBlocking { ServiceLocator.getInstance().vehiclesRepository.getVehicleFromServer(userId, camera.getStringExtra("vehicleId")!!) }?.vin
    }

    @Test
    fun savingAVinCreatesTheVehicleAndOpensItsCamera() {
        // MotorSys has this vehicle, so no confirmation is asked.
        val activity = saveWithMotorSys("WVWZZZ1KZAW000001")
        val intent = await { shadowOf(activity).peekNextStartedActivity() }
        assertEquals("WVWZZZ1KZAW000001", cameraVehicleVin(activity))
        // The Standard preset's static target shows its picture, copied for the new vehicle, in the grid.
        val camera = Robolectric.buildActivity(CameraActivity::class.java, intent).setup()
        val grid = camera.get().findViewById<RecyclerView>(R.id.grid)
        val static = await { (grid.adapter as? ListAdapter<*, *>)?.currentList?.filterIsInstance<TargetAndImageFile>()?.firstOrNull { it.targetId == "t-static" && it.localPath != null } }
        assertTrue(File(static.localPath).exists())
        camera.pause().stop().destroy()
    }

    @Test
    fun aVinTheDmsDoesNotFlagIsCreatedAfterThePossibleDuplicateQuestion() {
        // MotorSys answers without flagging this VIN: a possible duplicate, asked before creating.
        val activity = saveWithMotorSys("WVWZZZ1KZAW000999")
        val asked = activity.getString(R.string.msg_vehicle_exists_on_dms)
        val question = await { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.findViewById<TextView>(android.R.id.message)?.text?.toString() == asked } }
        question.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        assertEquals("WVWZZZ1KZAW000999", cameraVehicleVin(activity))
    }

    @Test
    fun aSixteenCharacterVinIsRefusedWithTheAppsMessage() {
        loginAndSync()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.getNavController()!!.navigate(R.id.newVehicleFragment, bundleOf("vin" to ""))
        val navHost = activity.supportFragmentManager.fragments.first { it is NavHostFragment }
        val form = FragmentNewVehicleBinding.bind(await { navHost.childFragmentManager.fragments.firstOrNull { it is NewVehicleFragment }?.view })
        await { form.saveButton.takeIf { !it.isEnabled } }
        form.editText.setText("wvwzzz1jzxw00004")
        // The paid decoder is offered for 17 characters only; asked anyway, it refuses after its price notice.
        await { form.saveButton.takeIf { it.isEnabled } }
        assertFalse(form.cardView.isEnabled)
        form.cardView.performClick()
        (await { ShadowDialog.getLatestDialog() as? AlertDialog }).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        val message = await { activity.findViewById<TextView>(com.google.android.material.R.id.snackbar_text) }
        assertEquals(activity.getString(R.string.prompt_vin_is_invalid), message.text.toString())
    }

    @Test
    fun scanTheVinOpensTheScanner() {
        loginAndSync()
        // Android starts the providers that the manifest declares with the app; Robolectric leaves them to the test.
        app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers.forEach {
            @Suppress("UNCHECKED_CAST")
            Robolectric.buildContentProvider(Class.forName(it.name) as Class<ContentProvider>).create(it)
        }
        shadowOf(app).grantPermissions(*Permissions.getPermissions())
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.getNavController()!!.navigate(R.id.navigation_add_vehicle)
        val navHost = activity.supportFragmentManager.fragments.first { it is NavHostFragment }
        await { navHost.childFragmentManager.fragments.firstOrNull { it is AddVehicleFragment }?.view?.findViewById<View>(R.id.imageButton) }.performClick()
        await { navHost.childFragmentManager.fragments.firstOrNull { it is VinScannerFragment }?.view }
    }

    /** The locator outlives the test: the next test starts logged out. */
    @After
    fun logOut() = runBlocking(Dispatchers.IO) {
        ServiceLocator.getInstance().sessionManager.deleteAll()
        ServiceLocator.getInstance().database.clearAllTables()
    }

    private fun <T> await(read: () -> T?): T {
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idle()
            read()?.let { return it }
            Thread.sleep(25)
        }
        throw AssertionError("timed out")
    }
}
