package com.obmenix.catchapp.ui.fragment

import android.app.Application
import android.content.DialogInterface
import android.content.Intent
import androidx.appcompat.app.AlertDialog
import com.obmenix.catchapp.R
import com.obmenix.catchapp.databinding.FragmentFillableImageSetupBinding
import com.obmenix.catchapp.databinding.RowFillableItemBinding
import com.obmenix.catchapp.db.entity.FillableField
import com.obmenix.catchapp.ioc.ServiceLocator
import com.obmenix.catchapp.network.model.vehicle.VehicleInfo
import com.obmenix.catchapp.ui.activity.FillableContainerActivity
import com.obmenix.catchapp.worker.ServerTestBase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * The text fields of a fillable photo are filled in and saved on the server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FillableImageSetupFragmentTest : ServerTestBase() {

    @Test
    fun filledInValuesAreSavedForTheVehicle() {
        val session = loginAndSync()
        val locator = ServiceLocator.getInstance()
        val vehicleId = runBlocking(Dispatchers.IO) {
            locator.database.fillableDao().insert(listOf(FillableField("ph-price", "f1", session.id, "t-front", "price", 0.1, 0.9, 12.0, true)))
            locator.vehiclesRepository.createVehicle(VehicleInfo().also { it.vin = "VF1ZZZ1JZXW000006" }, null, null).data!!.id
        }
        val intent = Intent(app, FillableContainerActivity::class.java)
            .putExtra("userId", session.id).putExtra("vehicleId", vehicleId).putExtra("targetId", "t-front")
        val activity = Robolectric.buildActivity(FillableContainerActivity::class.java, intent).setup().get()
        val screen = activity.supportFragmentManager.findFragmentById(R.id.fillable_container)!!.childFragmentManager.fragments[0]
        val binding = FragmentFillableImageSetupBinding.bind(screen.requireView())
        idleUntil { binding.recycler.findViewHolderForAdapterPosition(0) != null }

        RowFillableItemBinding.bind(binding.recycler.findViewHolderForAdapterPosition(0)!!.itemView).editText.setText("19 900 EUR")
        binding.secondButton.performClick()
        idleUntil { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idleUntil { activity.isFinishing }

        val saved = runBlocking(Dispatchers.IO) { locator.fillableRepository.getFillableValues(session.id, vehicleId, "t-front") }
        assertEquals(listOf("price" to "19 900 EUR"), saved.data!!.map { it.key to it.value })
    }
}
