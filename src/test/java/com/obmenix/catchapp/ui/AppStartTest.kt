package com.obmenix.catchapp.ui

import android.content.Intent
import android.os.Looper
import androidx.work.Configuration
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import com.obmenix.catchapp.R
import com.obmenix.catchapp.ioc.ServiceLocator
import com.obmenix.catchapp.ui.activity.MainActivity
import com.google.android.material.textfield.TextInputEditText
import org.junit.Assert.assertEquals
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.RestServer

/**
 * The app as Android starts it (MyApp, then the launcher activity) against the REST stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @Before
    fun setUp() {
        if (System.getProperty("catchapp.api.url") == null) {
            System.setProperty("catchapp.api.url", RestServer.start())
        }
        WorkManagerTestInitHelper.initializeTestWorkManager(
            RuntimeEnvironment.getApplication(),
            Configuration.Builder().setExecutor(SynchronousExecutor()).build()
        )
    }

    private fun launch(): MainActivity {
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    private fun MainActivity.destination() = getNavController()!!.currentDestination!!.id

    @Test
    fun launcherShowsTheLoginScreen() {
        assertEquals(R.id.signInFragment, launch().destination())
    }

    @Test
    fun emptyEmailShowsEmailIsRequired() {
        val activity = launch()
        activity.findViewById<android.view.View>(R.id.btnSignIn).performClick()
        assertEquals("Email is required", activity.findViewById<TextInputEditText>(R.id.etEmail).error)
    }

    @Test
    fun loginSyncsAndOpensTheVehiclesTab() {
        val activity = launch()
        activity.findViewById<TextInputEditText>(R.id.etEmail).setText("anna@dealer.test")
        activity.findViewById<TextInputEditText>(R.id.etPassword).setText("anna-secret")
        activity.findViewById<android.view.View>(R.id.btnSignIn).performClick()
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (activity.destination() == R.id.navigation_vehicles) break
            Thread.sleep(50)
        }
        assertEquals(R.id.navigation_vehicles, activity.destination())
        assertFalse(runBlocking { ServiceLocator.getInstance().database.profileDao().profileGroups()!!.isEmpty() })
    }
}
