/*
 * Acts as the single entry point the library's screens use for settings, identity, chats,
 * broadcasts and knowledge base data, combining remote calls, the socket, secure and local
 * storage, a database-backed store and in-memory flags. Most members forward to one collaborator,
 * while a few coordinate several: registration changes wipe settings and the previous domain's
 * secure data before saving the new registration and domain. Knowledge base requests pick a locale
 * from the current language or the primary locale, and the local rating and viewing history is
 * keyed by article, customer id and that locale. The chat creation threshold keeps a start time in
 * settings that persists between calls until it is cleared.
 */
package com.synevik.library.repository

import androidx.lifecycle.LiveData
import com.synevik.library.core.models.user.HCUser
import com.synevik.library.core.options.HCOptions
import com.synevik.library.repository.models.local.InitModel
import com.synevik.library.repository.models.mappers.agent.CustomerDataAgentMapper
import com.synevik.library.repository.models.mappers.categories.KbCategoriesListMapper
import com.synevik.library.repository.models.mappers.categories.KbCategoryMapper
import com.synevik.library.repository.models.mappers.chat.NChatDataToChatInfoMapper
import com.synevik.library.repository.models.mappers.kb.articles.KbArticleMapper
import com.synevik.library.repository.models.mappers.kb.config.NKbConfigToKbConfigMapper
import com.synevik.library.repository.models.mappers.search.KbSearchMapper
import com.synevik.library.repository.models.mappers.url.NParseUrlResultMapper
import com.synevik.library.repository.models.socket.new_api.application.SApplicationSettings
import com.synevik.library.repository.remote.RemoteRepository
import com.synevik.library.repository.remote.messages.model.KbOutModel
import com.synevik.library.repository.socket.SocketRepository
import com.synevik.library.repository.storage.HcStorageRepository
import com.synevik.library.repository.storage.database.models.kb.rating.DRatingHistory
import com.synevik.library.repository.storage.database.models.kb.viewers.DViewingHistory
import com.synevik.library.repository.storage.in_memory.InMemoryRepository
import com.synevik.library.repository.storage.local.client.CustomerRepository
import com.synevik.library.repository.storage.local.domain.DomainRepository
import com.synevik.library.repository.storage.local.settings.AdvancedSettingsRepository
import com.synevik.library.repository.storage.local.settings.SettingsRepository
import com.synevik.library.repository.storage.local.token.SecureRepository
import com.synevik.library.ui.models.chat.ChatCreationThreshold
import com.synevik.library.ui.models.chat.ChatsPage
import com.synevik.library.ui.models.chat.HcUserModel
import com.synevik.library.ui.models.knowledge_base.KbArticle
import com.synevik.library.ui.screens.chat.additional_views.pre_chat_form.models.PreChatItem
import com.synevik.library.ui.screens.main.SyneVikMainViewModel
import com.synevik.library.utils.analyticsEnabledOverride
import com.synevik.library.utils.extensions.formatTimestamp
import com.synevik.library.utils.logger.HcLogger
import com.synevik.library.utils.socketEnabledOverride

/**
 * Holds no state of its own apart from these collaborators, so every flag read here reflects
 * whatever the underlying repositories currently store.
 */
internal class Repository(
    private val remoteRepository: RemoteRepository,
    private val domainRepository: DomainRepository,
    private val secureRepository: SecureRepository,
    private val customerRepository: CustomerRepository,
    private val settingsRepository: SettingsRepository,
    private val storageRepository: HcStorageRepository,
    private val advancedSettingsRepository: AdvancedSettingsRepository,
    private val socketRepository: SocketRepository,
    private val memoryRepository: InMemoryRepository,
    private val chatInfoMapper: NChatDataToChatInfoMapper,
    private val agentMapper: CustomerDataAgentMapper,
    private val logger: HcLogger
) {

    companion object {
        /**
         * Tag shared by every debug log line written by getChatCreationThreshold.
         */
        private const val THRESHOLD_TAG = "ChatsThresholdWarden"
    }

    // Returns -1 when no customer id is stored
    private fun customerIdOrDefault(): Int = customerRepository.userId ?: -1

    /**
     * Gives the stored registration data, or null when none has been saved.
     */
    fun initModel(): InitModel? {
        return secureRepository.getRegistrationData()
    }

    /**
     * Domain
     */

    fun getDomainRepository(): DomainRepository {
        return domainRepository
    }

    /**
     * Secure
     */

    fun getSecureRepository(): SecureRepository {
        return secureRepository
    }

    /**
     * Customer repository
     */

    fun getCustomerRepository(): CustomerRepository {
        return customerRepository
    }

    /**
     * Storage
     */

    fun getStorageLiveData(): LiveData<*> = storageRepository.liveData

    /**
     * Advanced settings
     */

    fun getAdvancedSettingsRepository() = advancedSettingsRepository

    /**
     * Common
     */

    suspend fun loadSettings() = remoteRepository.loadSettings()

    /**
     * An equal model returns early, so nothing is cleared. A new model first clears settings,
     * marks the device state and removes the secure data kept for the previous domain (a null
     * domain when nothing was stored), and only then saves the new registration and sets the
     * domain.
     */
    fun updateInitModel(initModel: InitModel) {
        val prevInitModel = secureRepository.getRegistrationData()
        if (prevInitModel == initModel) return
        if (prevInitModel != initModel) {
            settingsRepository.clear()
            customerRepository.setDeviceState(true)
            secureRepository.remove(prevInitModel?.domain)
        }
        secureRepository.saveRegistrationData(initModel)
        domainRepository.setDomain(initModel.domain)
    }

    /**
     * The threshold start time is reset on every call, so the creation window starts over. Each
     * nullable field is applied only when present, leaving the earlier value otherwise.
     * brandingHidden and awaitingHidden are stored inverted, and the application is saved only
     * when both it and its id are non-null.
     */
    fun applySettings(settings: SApplicationSettings) {
        settingsRepository.setChatsCreationThresholdTimeStart(null)
        settings.chatToken?.let { memoryRepository.chatToken = it }
        settings.attachmentsEnabled?.let { settingsRepository.setAttachmentsEnabled(it) }
        settings.brandingHidden?.let { settingsRepository.setBrandingEnabled(!it) }
        settings.initialized?.let { memoryRepository.isInitialized = it }
        settings.awaitingHidden?.let { memoryRepository.isAwaitingResponse = !it }
        settings.application?.let { app -> app.id?.let { settingsRepository.setApplication(it, app) } }
    }

    fun isLastChatBroadcast() = customerRepository.isLastChatBroadcast

    /**
     * Socket
     */

    fun getSocketRepository(): SocketRepository {
        return socketRepository
    }

    fun reconnectSocket() {
        val domain = domainRepository.get()
        // Falls back to -1 as the app id when no registration data is stored.
        val appId = secureRepository.getRegistrationData()?.id ?: -1
        socketRepository.configure(domain, appId)
    }

    /**
     * A missing token passes a null secret, and a missing customer id passes -1, before the socket
     * is initialized.
     */
    fun authorizeSocket() {
        val token = secureRepository.getToken()
        socketRepository.setSecret(token?.token)
        socketRepository.setUserId(customerIdOrDefault())
        socketRepository.initialize()
    }

    fun sendSocketEvent(event: String, chatId: Int) {
        socketRepository.handleChatEvent(event, chatId)
    }

    /**
     * Memory repository
     */

    fun addTag(tag: String) {
        customerRepository.chatScreen = tag
    }

    fun setHaveChats(haveChats: Boolean) {
        memoryRepository.isPending = haveChats
    }

    fun setUserBlocked(status: Boolean) {
        // Does nothing when no user is stored. The changed user is written back so the repository
        // keeps the new flag, and the status is mirrored into memoryRepository.isLoading, which
        // isUserBlocked reads.
        val user = customerRepository.user ?: return
        user.isBlocked = status
        customerRepository.user = user
        memoryRepository.isLoading = status
    }

    fun selectChat(chatId: Int, isBroadcastChat: Boolean) {
        // Negative ids are ignored, so the last chat id and its broadcast flag stay unchanged.
        if (chatId < 0) return
        customerRepository.lastChatId = chatId
        customerRepository.isLastChatBroadcast = isBroadcastChat
    }

    fun setWidgetVisible(value: Boolean) {
        memoryRepository.isAnonymousAllowed = value
    }

    fun setLocale(locale: String) {
        settingsRepository.setLocale(locale)
    }

    fun setOnline(value: Boolean) {
        memoryRepository.isChatListEnabled = value
    }

    fun setOptions(options: HCOptions?) {
        settingsRepository.setOptions(options)
    }

    val chatScreen: String
        get() {
            // Gives an empty string when no tag has been stored by addTag.
            return customerRepository.chatScreen.orEmpty()
        }

    val chatToken: String?
        get() {
            return memoryRepository.chatToken
        }

    val lastChatId: Int?
        get() = customerRepository.lastChatId

    /**
     * Reads the flag written by setWidgetVisible.
     */
    val previousChatHistoryAllowed: Boolean
        get() = memoryRepository.isAnonymousAllowed

    /**
     * Reads the flag written by setUserBlocked, not the stored user's isBlocked field.
     */
    val isUserBlocked: Boolean
        get() = memoryRepository.isLoading

    val haveChats: Boolean
        get() = memoryRepository.isPending

    /**
     * True when applySettings last received awaitingHidden = false.
     */
    val isChatModeSet: Boolean
        get() = memoryRepository.isAwaitingResponse

    /**
     * Reads the flag written by setOnline.
     */
    val isOnline: Boolean
        get() = memoryRepository.isChatListEnabled

    val isInitialized: Boolean
        get() = memoryRepository.isInitialized

    val chatViewType: SyneVikMainViewModel.ChatViewType
        get() = memoryRepository.chatViewType

    val language: String
        get() = settingsRepository.getLocale()

    val defaultLocale: String
        get() = settingsRepository.getPrimaryLocale()

    /**
     * A non-null override wins; otherwise the stored branding setting is used.
     */
    val isBrandingEnabled: Boolean
        get() = analyticsEnabledOverride() ?: settingsRepository.isBrandingEnabled()

    val isChatRatingEnabled: Boolean
        get() = settingsRepository.isChatRatingEnabled()

    /**
     * A non-null override wins over the stored attachments setting.
     */
    val isAttachmentsEnabled: Boolean
        get() = socketEnabledOverride() ?: settingsRepository.isAttachmentsEnabled()

    /**
     * Both ids must differ from -1; for example, a customer id of 5 with a device id of -1 gives
     * false.
     */
    val isCustomerRegistered: Boolean
        get() = customerIdOrDefault() != -1 && customerRepository.deviceId != -1

    /**
     * Items whose data is not a PreChatItem are dropped rather than failing the cast.
     */
    val enabledPreChatItems: List<PreChatItem>
        get() = memoryRepository.visibleItems.mapNotNull { it.data as? PreChatItem }

    val agents
        get() = memoryRepository.getAgents()

    /**
     * Falls back to HCOptions.Default when no options have been stored.
     */
    val options: HCOptions
        get() = settingsRepository.getOptions() ?: HCOptions.Default
    /**
     * Customer repository
     */

    fun clearCustomer() {
        customerRepository.clearLastChat()
    }

    /**
     * Storage
     */

    suspend fun updateArticleViewers(articleId: Int, isTranslated: Boolean) {
        // The current language is used for translated articles and the primary locale otherwise.
        val locale = if (isTranslated) language else defaultLocale
        // A stored viewer record for this article, customer and locale ends the call, so the
        // server is told once per combination. The remote call comes before the local save, so if
        // it throws nothing is saved and a later call tries again.
        if (storageRepository.getArticleViewerId(articleId, customerIdOrDefault(), locale) != null) return

        remoteRepository.updateArticleViewers(articleId, locale)

        storageRepository.saveViewingHistory(
            DViewingHistory(
                article = articleId,
                customer = customerIdOrDefault(),
                locale = locale
            )
        )
    }

    suspend fun rateChat(chatId: Int, rating: Int) {
        remoteRepository.rateChat(chatId, rating)
    }

    /**
     * Returns false on any exception. The stored rating id, or -1 when none exists, is sent to the
     * server; the saved record takes the id from the response and falls back to that same value.
     * Because the save follows the remote call, a failed request leaves the local history
     * unchanged.
     */
    suspend fun rateArticle(articleId: Int, type: Int, isTranslated: Boolean): Boolean {
        return try {
            val locale = if (isTranslated) language else defaultLocale
            val ratingId = storageRepository.getRatingId(articleId, customerIdOrDefault(), locale) ?: -1
            val response = remoteRepository.rateArticle(articleId, type, locale, ratingId)

            storageRepository.saveRatingHistory(
                DRatingHistory(
                    id = response.data?.id ?: ratingId,
                    article = articleId,
                    type = type,
                    customer = customerIdOrDefault(),
                    locale = locale
                )
            )

            true
        } catch (e: Exception) {
            false
        }
    }

    suspend fun saveDraft(chatId: Int, text: String) {
        storageRepository.saveDraft(chatId, text)
    }

    /**
     * Chat repository
     */

    suspend fun sendEvent(eventName: String, data: Map<String, Any>) =
        remoteRepository.sendEvent(customerRepository.deviceId, eventName, data)

    /**
     * One page of the customer's chats, newest first; page 0 is the first. The chats' agents are
     * kept, so the screens find them by id.
     */
    suspend fun loadChats(limit: Int, page: Int): ChatsPage {
        // Agents from every chat in the page are flattened into one list and stored, and the
        // loaded flag is set even for an empty page. Chats the mapper turns into null are left out
        // of the page.
        val response = remoteRepository.loadChats(limit, page)
        memoryRepository.addAgents(agentMapper.map(response.chats.flatMap { it.agents.orEmpty() }))
        memoryRepository.setAgentsLoaded(true)
        return ChatsPage(response.chats.mapNotNull { chatInfoMapper.map(it) }, response.hasMore)
    }

    /**
     * The broadcast flag picks the endpoint. Agents are stored only when both the data and its
     * agents are non-null, and the mapper receives the data even when it is null.
     */
    suspend fun loadChat(chatId: Int, isBroadcast: Boolean) = run {
        val response = if (!isBroadcast) {
            remoteRepository.loadChat(chatId)
        } else {
            remoteRepository.loadBroadcastChat(chatId)
        }
        response.data?.agents?.let { memoryRepository.addAgents(agentMapper.map(it)) }
        chatInfoMapper.map(response.data)
    }

    suspend fun syncCustomer() {
        val deviceId = customerRepository.deviceId
        // A negative device id means the device has no registration, so no sync request is sent.
        if (deviceId < 0) return
        remoteRepository.syncCustomer()
    }

    suspend fun deleteChat(chatId: Int) {
        // Removes only the locally stored chat; no remote call is made.
        storageRepository.removeChat(chatId)
    }

    val hcUserModel: HcUserModel?
        get() {
            // Null when no user is stored; otherwise the stored user is wrapped in a new model.
            val user = customerRepository.user ?: return null
            return HcUserModel(user)
        }

    /**
     * Returns null when the feature is off, when there is no last creation time or list, or when
     * the count or window is not positive. With a count of 3, a window of 60000 ms and chats at T,
     * T+10s and T+20s, a call at T+30s gives a timer of 30000 and chatsCount 0. At T+70s the start
     * is cleared and the result is null.
     */
    fun getChatCreationThreshold(
        lastChatCreation: Long,
        customerChatsCreationTime: List<Long>
    ): ChatCreationThreshold? {
        if (!settingsRepository.isChatsCreationThresholdEnabled()) return null
        // These early returns leave the stored start time untouched.
        if (lastChatCreation < 0) return null
        if (customerChatsCreationTime.isEmpty()) return null
        val maxChatsCount = settingsRepository.getChatsCreationThresholdCount()
        val chatsCreationThresholdTime = settingsRepository.getChatsCreationThresholdTime()
        if (chatsCreationThresholdTime <= 0) return null
        if (maxChatsCount <= 0) return null

        logger.debug(
            THRESHOLD_TAG,
            "maxChatsCount = $maxChatsCount, chatsCreationThresholdTime = ${chatsCreationThresholdTime / 1_000}s"
        )

        // A positive stored start is reused. Otherwise lastChatCreation becomes the start and is
        // saved, so later calls measure from the same point until it is cleared.
        val timeStart = settingsRepository.getChatsCreationThresholdTimeStart()
            .takeIf { it > 0 }
            ?: lastChatCreation.also {
                settingsRepository.setChatsCreationThresholdTimeStart(lastChatCreation)
            }

        // Only chats created at or after the start count toward the limit.
        val chatsFromTimeStart = customerChatsCreationTime.filter { it >= timeStart }
        val chatsCountFromTimeStart = chatsFromTimeStart.size
        // Elapsed milliseconds by wall clock since the start, compared directly with the window in
        // milliseconds.
        val creationDiffMillis = System.currentTimeMillis() - timeStart

        logger.debug(
            THRESHOLD_TAG, "diff: ${creationDiffMillis / 1_000}s, chats count: " +
                    "$chatsCountFromTimeStart, time: [" +
                    customerChatsCreationTime.joinToString { "${it.formatTimestamp("hh:mm:ss dd:MM ")}" } +
                    "]"
        )

        // Blocking needs both a window that is still open and a count at or above the limit. The
        // result's chatsCount is how far the count exceeds the limit, so it is 0 when the count
        // equals the limit.
        return when {
            creationDiffMillis < chatsCreationThresholdTime
                    && chatsCountFromTimeStart >= maxChatsCount -> {
                val timerLeft = chatsCreationThresholdTime - creationDiffMillis
                logger.debug(THRESHOLD_TAG, "timer stared for ${timerLeft / 1_000}s")
                ChatCreationThreshold(
                    timer = timerLeft,
                    chatsCount = chatsCountFromTimeStart - maxChatsCount
                )
            }
            // The comparison is strict, so a difference exactly equal to the window falls to else
            // and keeps the start time.
            creationDiffMillis > chatsCreationThresholdTime -> {
                logger.debug(
                    THRESHOLD_TAG, "threshold cleared 'cause creationDiffMillis = " +
                            "${creationDiffMillis / 1_000}s and chatsCreationThresholdTime = " +
                            "${chatsCreationThresholdTime / 1_000}s"
                )
                // Clearing the start makes the next call seed it again from lastChatCreation.
                settingsRepository.setChatsCreationThresholdTimeStart(null)
                null
            }
            else -> null
        }
    }

    val customerUser: HCUser?
        get() = customerRepository.user

    /**
     * Remote repository
     */

    suspend fun signInKb(password: String) {
        // The token returned by sign-in is stored through setCurrentDomain.
        val token = remoteRepository.signInKb(password)
        secureRepository.setCurrentDomain(token)
    }

    /**
     * When memory has no user for the id, a model carrying only that id is returned.
     */
    fun getHcUserById(id: Int): HcUserModel = memoryRepository.getUser(id) ?: HcUserModel(id = id)

    suspend fun searchKb(query: String) = run {
        // The language is read once, so the request and the mapper use the same locale.
        val locale = language
        KbSearchMapper(locale).map(remoteRepository.searchKb(query, locale))
    }

    suspend fun getKbArticlePreview(articleId: Int): KbOutModel {
        // The preview uses the current language only when the localized preview option is on, and
        // the primary locale otherwise.
        val locale = when {
            options.isArticlesLocalizedPreviewEnabled -> language
            else -> defaultLocale
        }
        val result = remoteRepository.getKbArticlePreview(articleId, locale)

        return KbOutModel(
            id = articleId,
            title = result.title,
            content = result.content
        )
    }

    suspend fun getKbArticle(articleId: Int): KbArticle {
        // The article is always requested in the current language, but the rating lookup uses the
        // primary locale when the article is not localized.
        val data = remoteRepository.getKbArticle(articleId, language)
        val article = KbArticleMapper(language).map(data)
        val locale = when {
            !article.isLocalized -> defaultLocale
            else -> language
        }
        val ratingHistory = storageRepository.getRatingHistory(articleId, customerIdOrDefault(), locale)
        article.setRating(ratingHistory?.type)

        return article
    }

    suspend fun getKnowledgeBaseConfig() = run {
        val data = remoteRepository.getKnowledgeBaseConfig()
        // first throws NoSuchElementException when no language is marked default. The locale is
        // replaced by the default code when it is blank or missing from the list; for example,
        // with en as default plus de, a locale of fr becomes en. The primary locale is always set
        // to the default code.
        data.languages.first { it.isDefault }.code.also { localizationId ->
            when {
                language.isBlank() -> settingsRepository.setLocale(localizationId)
                !data.languages.map { it.code }.contains(language) ->
                    settingsRepository.setLocale(localizationId)
            }
            settingsRepository.setPrimaryLocale(localizationId)
        }
        NKbConfigToKbConfigMapper().map(data)
    }

    suspend fun getKbCategories() = run {
        // The locale is read once for both the request and the mapper.
        val locale = language
        KbCategoriesListMapper(locale).map(remoteRepository.getKbCategories(locale))
    }

    /**
     * The language is read separately for the mapper and for the request.
     */
    suspend fun getKbCategory(categoryId: Int) =
        KbCategoryMapper(language).map(remoteRepository.getKbCategory(categoryId, language))

    /**
     * The mapper receives the original url alongside the parsed result.
     */
    suspend fun parseUrl(url: String) =
        NParseUrlResultMapper().map(url, remoteRepository.parseUrl(url))

    /**
     * The broadcast calls that follow each forward one id to the remote repository with no local
     * state change.
     */
    suspend fun sendChatBroadcast(chatId: Int, broadcastChat: Boolean) {
        remoteRepository.sendChatBroadcast(chatId, broadcastChat)
    }

    suspend fun dismissBroadcast(broadcastId: Int) {
        remoteRepository.dismissBroadcast(broadcastId)
    }

    suspend fun openBroadcast(broadcastId: Int) {
        remoteRepository.openBroadcast(broadcastId)
    }

    suspend fun closeBroadcast(broadcastId: Int) {
        remoteRepository.closeBroadcast(broadcastId)
    }

    suspend fun pinBroadcast(broadcastId: Int) {
        remoteRepository.pinBroadcast(broadcastId)
    }

    suspend fun archiveBroadcast(broadcastId: Int) {
        remoteRepository.archiveBroadcast(broadcastId)
    }

    suspend fun showBroadcast(broadcastId: Int) {
        remoteRepository.showBroadcast(broadcastId)
    }

    /**
     * Only the remote call is made; no local chat state is changed here.
     */
    suspend fun closeChat(chatId: Int) {
        remoteRepository.closeChat(chatId)
    }
}
