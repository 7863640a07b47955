package com.obmenix.catchapp.viewmodel

import android.app.Application
import com.obmenix.catchapp.repository.Result
import com.obmenix.catchapp.worker.ServerTestBase
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VinDecodingViewModelTest : ServerTestBase() {

    /** Decoding a valid VIN while no user is stored: loading, then an error result. */
    @Test
    fun decodingWithNoStoredUserEndsInAnError() {
        val viewModel = VinDecodingViewModel()
        val results = mutableListOf<Result<*>>()
        viewModel.results.observeForever { results += it }

        viewModel.setVinData(null, "WVWZZZ1JZXW000077", true)
        idleUntil { results.lastOrNull()?.isError == true }
        assertEquals(1, results.last().errorCode)
    }
}
