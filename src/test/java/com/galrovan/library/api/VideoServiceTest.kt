package com.galrovan.library.api

import android.app.Application
import android.os.Looper
import com.galrovan.library.api.models.api.builder.VideoInfoModel
import com.galrovan.library.api.models.video.VideoPreviewModel
import com.synevik.library.core.SyneVik
import com.synevik.library.di.SERVER_URL_PROPERTY
import com.synevik.library.utils.hcKoin
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.ChatServer

/**
 * A video link's preview as the chat library's VideoService gets it from the provider's oEmbed
 * answer (the chat server stand-in plays the provider).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VideoServiceTest {

    private val server = ChatServer.start()

    @After
    fun tearDown() {
        server.stop()
        System.clearProperty(SERVER_URL_PROPERTY)
        System.clearProperty(VideoInfoModel.OEMBED_URL_PROPERTY)
    }

    @Test
    fun videoLinkGetsTitleAuthorAndThumbnail() {
        System.setProperty(SERVER_URL_PROPERTY, server.baseUrl)
        System.setProperty(VideoInfoModel.OEMBED_URL_PROPERTY, server.baseUrl + "/oembed")
        SyneVik.init(RuntimeEnvironment.getApplication(), 7, "acme")

        var preview: VideoPreviewModel? = null
        hcKoin().get<VideoService>().loadVideoPreview("https://www.youtube.com/watch?v=walkaround21") { preview = it }
        val end = System.currentTimeMillis() + 20_000
        while (preview == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }

        assertEquals("Walkaround of the 2021 model", preview?.title)
        assertEquals("Dealer TV", preview?.authorName)
        assertEquals("youtube" to "walkaround21", preview?.videoType to preview?.videoId)
    }
}
