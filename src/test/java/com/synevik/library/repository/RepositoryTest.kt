package com.synevik.library.repository

import android.app.Application
import com.synevik.library.core.SyneVik
import com.synevik.library.repository.storage.local.settings.SettingsRepository
import com.synevik.library.utils.hcKoin
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The repository's own rules: the chat-creation limit, and a new application starting afresh.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RepositoryTest {

    private lateinit var repository: Repository
    private lateinit var settings: SettingsRepository

    @Before
    fun setUp() {
        SyneVik.init(RuntimeEnvironment.getApplication(), 7, "acme")
        repository = hcKoin().get()
        settings = hcKoin().get()
    }

    @Test
    fun chatCreationLimitCountsOnlyChatsOfTheWindow() {
        settings.setChatsCreationThresholdEnabled(true)
        settings.setChatsCreationThresholdCount(3)
        settings.setChatsCreationThresholdTime(600_000)
        val now = System.currentTimeMillis()
        val start = now - 240_000
        // one chat before the window, four inside it
        val created = listOf(start - 1_000, start, start + 1_000, start + 2_000, start + 3_000)

        val threshold = repository.getChatCreationThreshold(start, created)!!

        assertEquals(1, threshold.chatsCount)
        assertEquals(360_000.0, threshold.timer.toDouble(), 2_000.0)
        // A window that has passed clears the limit and its start.
        settings.setChatsCreationThresholdTimeStart(now - 700_000)
        assertNull(repository.getChatCreationThreshold(now - 700_000, created))
        assertEquals(-1L, settings.getChatsCreationThresholdTimeStart())
    }

    @Test
    fun anotherApplicationClearsTheSettingsAndSwitchesTheDomain() {
        settings.setLocale("de")
        SyneVik.init(RuntimeEnvironment.getApplication(), 8, "other")

        assertEquals("en", settings.getLocale())
        assertEquals("other", repository.getDomainRepository().get())
        assertEquals(8, repository.initModel()?.id)
    }
}
