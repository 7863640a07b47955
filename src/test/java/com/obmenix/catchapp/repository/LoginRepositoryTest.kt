package com.obmenix.catchapp.repository

import android.app.Application
import com.obmenix.catchapp.exception.DeactivatedAccountException
import com.obmenix.catchapp.ioc.ServiceLocator
import com.obmenix.catchapp.network.model.LoginCredentials
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.RestServer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LoginRepositoryTest {

    @Before
    fun setUp() {
        if (System.getProperty("catchapp.api.url") == null) System.setProperty("catchapp.api.url", RestServer.start())
        ServiceLocator.init(RuntimeEnvironment.getApplication())
    }

    private fun login(email: String, password: String) = runBlocking {
        ServiceLocator.getInstance().loginRepository.login(LoginCredentials(email, password), "login")
    }

    @Test
    fun loginStoresTheSessionThatApiClientSends() = runBlocking {
        val result = login("anna@dealer.test", "anna-secret")
        assertTrue(result.isSuccess)
        val session = ServiceLocator.getInstance().sessionManager.get("https://api.backend.example/")
        assertEquals(result.data!!.token, session.token)
        // The stand-in answers user calls only with the token that the login handed out.
        val user = ServiceLocator.getInstance().apiService.getUser(session.id)
        assertEquals("1", user.body()!!.id)
    }

    @Test
    fun wrongPasswordGivesAnErrorResult() {
        val result = login("anna@dealer.test", "wrong")
        assertTrue(result.isError)
        assertEquals(403, result.detailCode)
    }

    @Test
    fun deactivatedAccountRaisesDeactivatedAccountException() {
        assertThrows(DeactivatedAccountException::class.java) { login("ben@dealer.test", "ben-secret") }
    }
}
