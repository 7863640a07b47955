package com.synevik.library.repository.remote

import com.synevik.library.repository.models.local.DeviceOut
import com.synevik.library.repository.models.remote.customer.NCustomerRegistration
import com.synevik.library.repository.models.remote.knowledge_base.article.NKbArticle
import com.synevik.library.repository.models.remote.knowledge_base.categories.NKbCategory
import com.synevik.library.repository.models.remote.knowledge_base.config.NKbConfig
import com.synevik.library.repository.models.remote.knowledge_base.search.NKbSearchResponse
import com.synevik.library.repository.models.remote.responses.NMessagesPageResponse
import com.synevik.library.repository.models.remote.responses.NUploadedFile
import com.synevik.library.repository.models.remote.url.NParseUrlResult
import com.synevik.library.repository.remote.api.BotApi
import com.synevik.library.repository.remote.api.HcApi
import com.synevik.library.repository.remote.api.KbApi
import okhttp3.MultipartBody

/**
 * The chat server's calls. authApi is the organisation's client (customer registration and
 * sync); api is the device's.
 */
internal class RemoteRepository(
    private val api: HcApi,
    private val authApi: HcApi,
    private val kbApi: KbApi,
    private val botApi: BotApi
) {

    suspend fun registerCustomer(device: DeviceOut): NCustomerRegistration =
        authApi.registerCustomer(device)

    suspend fun syncCustomer() = authApi.syncCustomer()

    suspend fun loadSettings() = api.loadSettings()

    suspend fun sendEvent(deviceId: Int, name: String, data: Map<String, Any>) =
        api.sendEvent(deviceId, mapOf("name" to name, "data" to data))

    suspend fun loadChats(limit: Int, page: Int) = api.loadChats(limit, page)

    suspend fun loadChat(chatId: Int) = api.loadChat(chatId)

    suspend fun loadBroadcastChat(chatId: Int) = api.loadBroadcastChat(chatId)

    suspend fun loadMessages(chatId: Int, limit: Int, page: Int, fromId: Int?, broadcast: Boolean): NMessagesPageResponse =
        api.loadMessages(chatId, limit, page, fromId, broadcast)

    suspend fun loadDepartments(appId: Int) = api.loadDepartments(appId)

    suspend fun rateChat(chatId: Int, rating: Int) = api.rateChat(chatId, mapOf("rating" to rating))

    suspend fun closeChat(chatId: Int) = api.closeChat(chatId)

    suspend fun sendChatBroadcast(chatId: Int, broadcastChat: Boolean) =
        api.broadcastAction(chatId, "send", mapOf("broadcastChat" to broadcastChat))

    suspend fun dismissBroadcast(broadcastId: Int) = broadcastAction(broadcastId, "dismiss")

    suspend fun openBroadcast(broadcastId: Int) = broadcastAction(broadcastId, "open")

    suspend fun closeBroadcast(broadcastId: Int) = broadcastAction(broadcastId, "close")

    suspend fun pinBroadcast(broadcastId: Int) = broadcastAction(broadcastId, "pin")

    suspend fun archiveBroadcast(broadcastId: Int) = broadcastAction(broadcastId, "archive")

    suspend fun showBroadcast(broadcastId: Int) = broadcastAction(broadcastId, "show")

    private suspend fun broadcastAction(broadcastId: Int, action: String) =
        api.broadcastAction(broadcastId, action, emptyMap())

    suspend fun parseUrl(url: String): NParseUrlResult = api.parseUrl(url)

    suspend fun uploadFile(file: MultipartBody.Part): NUploadedFile = api.uploadFile(file)

    /**
     * Knowledge base
     */

    suspend fun getKnowledgeBaseConfig(): NKbConfig = kbApi.getConfig()

    suspend fun getKbCategories(locale: String): List<NKbCategory> = kbApi.getCategories(locale)

    suspend fun getKbCategory(categoryId: Int, locale: String): NKbCategory =
        kbApi.getCategory(categoryId, locale)

    suspend fun getKbArticle(articleId: Int, locale: String): NKbArticle =
        kbApi.getArticle(articleId, locale)

    suspend fun getKbArticlePreview(articleId: Int, locale: String): NKbArticle =
        kbApi.getArticlePreview(articleId, locale)

    suspend fun searchKb(query: String, locale: String): NKbSearchResponse = kbApi.search(query, locale)

    suspend fun updateArticleViewers(articleId: Int, locale: String) =
        kbApi.addViewer(articleId, mapOf("locale" to locale))

    suspend fun rateArticle(articleId: Int, type: Int, locale: String, ratingId: Int) =
        kbApi.rateArticle(articleId, mapOf("type" to type, "locale" to locale, "ratingId" to ratingId))

    suspend fun signInKb(password: String): String = kbApi.signIn(mapOf("password" to password)).token
}
