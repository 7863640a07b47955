package com.synevik.library.core

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.firebase.messaging.RemoteMessage
import com.synevik.library.core.models.user.HCUser
import com.synevik.library.core.options.HCOptions
import com.synevik.library.di.databaseModule
import com.synevik.library.di.filesModule
import com.synevik.library.di.loggerModule
import com.synevik.library.di.mappersModule
import com.synevik.library.di.messagingModule
import com.synevik.library.di.netModule
import com.synevik.library.di.notificationsModule
import com.synevik.library.di.preChatModule
import com.synevik.library.di.repositoryModule
import com.synevik.library.di.sharedPrefsRepository
import com.synevik.library.di.socketModule
import com.synevik.library.di.storageModule
import com.synevik.library.di.useCases
import com.synevik.library.di.utilsModule
import com.synevik.library.di.viewModelModule
import com.synevik.library.di.wardensModule
import com.synevik.library.repository.Repository
import com.synevik.library.repository.models.local.Device
import com.synevik.library.repository.models.local.DeviceData
import com.synevik.library.repository.models.local.InitModel
import com.synevik.library.repository.models.push.HCPushDataModel
import com.synevik.library.repository.use_cases.HcUpdateUserUseCase
import com.synevik.library.utils.device.createDeviceOut
import com.synevik.library.utils.device.getDeviceInfo
import com.synevik.library.utils.extensions.showNotification
import com.synevik.library.utils.firebase.FirebaseServiceHelper
import com.synevik.library.utils.hcKoin
import com.synevik.library.utils.isHcKoinStarted
import com.synevik.library.utils.logger.SyneVikLogger
import com.synevik.library.utils.startHcKoin
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import java.io.Serializable

/**
 * The support chat's entry point for the host app: set the library up for an application
 * (init), register the customer (login), open the chat, show support pushes, log out.
 * State changes are also sent as the local broadcast "HC_STATE" (extra "HC_STATE_TYPE").
 */
object SyneVik {

    enum class Event {
        ON_ANY_OTHER_URL,
        CHAT_CREATED,
        SCREEN_OPENED,
        SCREEN_CLOSED
    }

    enum class Screen {
        CHAT,
        CHATS_LIST
    }

    enum class State(val isInitialized: Boolean) : Serializable {
        NOT_INITIALIZED(false),
        READY(true)
    }

    private const val TAG = "SyneVik"
    private const val CHAT_ACTIVITY = "com.synevik.library.ui.screens.main.SyneVikMainActivity"

    @SuppressLint("StaticFieldLeak")
    private var appContext: Context? = null

    @Volatile
    private var state = State.NOT_INITIALIZED

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * The modules of di/Module.kt that the library's container loads, and the notifications
     * module.
     */
    private val modules
        get() = listOf(
            netModule, databaseModule, sharedPrefsRepository, socketModule, storageModule,
            repositoryModule, mappersModule, filesModule, messagingModule, useCases,
            viewModelModule, utilsModule, loggerModule, wardensModule, preChatModule,
            notificationsModule
        )

    private val repository: Repository
        get() = hcKoin().get()

    fun getState(): State = state

    /**
     * Sets the library up for the application appId of the organisation domain. A different
     * application or domain than the stored one starts afresh.
     */
    fun init(context: Context, appId: Int, domain: String, options: HCOptions? = null) {
        appContext = context.applicationContext
        startHcKoin(context, modules)
        repository.updateInitModel(InitModel(appId, domain))
        repository.setOptions(options)
    }

    /**
     * Registers the customer and this device with the server, applies the application's settings
     * it gives, then connects the socket; the state is READY once that is done.
     */
    fun login(user: HCUser) {
        val context = appContext ?: error("SyneVik.init was not called")
        scope.launch {
            try {
                val initModel = repository.initModel() ?: return@launch
                val token = FirebaseServiceHelper().getToken(context)
                val device = Device().apply { setData(DeviceData().apply { setInfo(getDeviceInfo(context, token)) }) }
                val customerId = repository.getCustomerRepository().userId
                val deviceOut = createDeviceOut(device, user, customerId, initModel.id)
                hcKoin().get<HcUpdateUserUseCase>().execute(deviceOut, false) ?: return@launch
                repository.applySettings(repository.loadSettings())
                repository.authorizeSocket()
                repository.reconnectSocket()
                setState(context, State.READY)
            } catch (e: Exception) {
                SyneVikLogger.logError(TAG, e)
            }
        }
    }

    /**
     * Forgets the customer: the socket closes, and the stored customer and token are removed.
     */
    fun logout() {
        if (!isHcKoinStarted()) return
        repository.getSocketRepository().disconnect()
        repository.getCustomerRepository().clear()
        repository.getSecureRepository().removeLastUserToken()
        appContext?.let { setState(it, State.NOT_INITIALIZED) }
    }

    /**
     * Opens the chat screen. It is started by name, so the entry point loads none of the
     * screens' classes before the chat is shown.
     */
    fun showChat(context: Context) {
        context.startActivity(
            Intent().setClassName(context, CHAT_ACTIVITY).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }

    /**
     * Shows a support push (SyneVikExt.isSyneVikMessage tells which pushes are).
     */
    fun showNotification(remoteMessage: RemoteMessage) {
        val context = appContext ?: return
        val data = remoteMessage.data
        context.showNotification(
            HCPushDataModel(
                tag = data["chatId"]?.toIntOrNull() ?: -1,
                alert = data["text"],
                title = data["senderName"],
                senderType = data["senderType"],
                avatar = data["avatar"],
                color = data["color"],
                badge = data["badge"]?.toIntOrNull() ?: 0,
                deeplink = data["deeplink"],
                broadcast = data["broadcast"].toBoolean()
            )
        )
    }

    private fun setState(context: Context, newState: State) {
        state = newState
        LocalBroadcastManager.getInstance(context)
            .sendBroadcast(Intent("HC_STATE").putExtra("HC_STATE_TYPE", newState))
    }
}
