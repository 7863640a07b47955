package com.obmenix.catchapp.viewmodel

import android.app.Application
import com.obmenix.catchapp.ioc.ServiceLocator
import com.obmenix.catchapp.network.model.vehicle.Vehicle
import com.obmenix.catchapp.network.model.vehicle.VehicleInfo
import com.obmenix.catchapp.worker.ServerTestBase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NewVehicleViewModelTest : ServerTestBase() {

    /** The duplicate check the form runs before creating: the client's vehicles with exactly that VIN. */
    @Test
    fun duplicateCheckFindsTheClientsVehicleWithTheSameVin() = runBlocking(Dispatchers.IO) {
        loginAndSync()
        val viewModel = NewVehicleViewModel("DEFAULT_PROFILE_ID")
        val saved = viewModel.saveVehicle(VehicleInfo().apply { vin = "WVWZZZ1JZXW000077" }, null)
        assertEquals(1, saved.type)

        @Suppress("UNCHECKED_CAST")
        val duplicates = viewModel.checkDuplicateVinVehicle("WVWZZZ1JZXW000077").data as List<Vehicle>
        assertEquals(listOf(saved.data!!.id), duplicates.map { it.vehicleId })
        assertEquals(emptyList<Vehicle>(), viewModel.checkDuplicateVinVehicle("WVWZZZ1JZXW00007").data)
    }

    @After
    fun logOut() = runBlocking(Dispatchers.IO) {
        ServiceLocator.getInstance().sessionManager.deleteAll()
        ServiceLocator.getInstance().database.clearAllTables()
    }
}
