/*
 * Base view model that is its own coroutine scope on the main dispatcher and cancels that scope in
 * onCleared. It exposes repository flags, builds the device and user payload used for
 * registration, and maps user ids to display models, keeping one lazily built placeholder for
 * missing ids.
 */
package com.synevik.library.base

import android.content.Context
import android.graphics.Color

import androidx.appcompat.content.res.AppCompatResources
import androidx.lifecycle.ViewModel

import com.synevik.library.R
import com.synevik.library.core.models.user.HCUser
import com.synevik.library.repository.Repository
import com.synevik.library.repository.models.local.Device
import com.synevik.library.repository.models.local.DeviceData
import com.synevik.library.ui.models.chat.HcUserModel
import com.synevik.library.ui.models.user_data.UserData
import com.synevik.library.ui.screens.main.SyneVikMainViewModel
import com.synevik.library.utils.device.createDeviceOut
import com.synevik.library.utils.device.getDeviceInfo
import com.synevik.library.utils.firebase.FirebaseServiceHelper

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

import kotlin.coroutines.CoroutineContext

internal abstract class BaseViewModel(
    protected val context: Context,
    protected val repository: Repository
) : ViewModel(), CoroutineScope {

    /**
     * SupervisorJob keeps one failing child coroutine from cancelling its siblings in this scope.
     */
    private val job = SupervisorJob()

    override val coroutineContext: CoroutineContext
        get() = job + Dispatchers.Main

    fun isBrandingVisible() = repository.isBrandingEnabled

    fun haveChats() = repository.haveChats

    /**
     * The push token feeds the device info, which is wrapped in DeviceData and then Device; this
     * is combined with the stored customer id and the registration id.
     */
    protected suspend fun getUserData(user: HCUser): UserData {
        val helper = FirebaseServiceHelper()
        val token = helper.getToken(context)
        val deviceData = DeviceData()
        deviceData.setInfo(getDeviceInfo(context, token))

        val device = Device()
        device.setData(deviceData)

        val customerId = repository.getCustomerRepository().userId
        val credentials = repository.getSecureRepository().getRegistrationData()

        // When no registration data is stored, the id passed is 0.
        val deviceCustomer = createDeviceOut(device, user, customerId, credentials?.id ?: 0)

        return UserData(customerId, deviceCustomer)
    }

    private var defaultUserModel: HcUserModel? = null

    fun getUserModel(id: Int?): HcUserModel {
        // Null or negative ids get the shared placeholder. For example, -1 returns the
        // placeholder, while 0 and above are looked up in the repository.
        if (id == null || id < 0) {
            if (defaultUserModel == null) {
                defaultUserModel = HcUserModel().apply {
                    // The name is fixed when the placeholder is first built, so later changes to
                    // chatToken do not show in it.
                    name = context.getString(R.string.A0, repository.chatToken)
                    avatarColor = Color.parseColor("#f3f3f3")
                    avatarPlaceholder = AppCompatResources.getDrawable(context, R.drawable.H)
                    isDefault = true
                }
            }
            return defaultUserModel!!
        } else {
            return repository.getHcUserById(id)
        }
    }

    fun setCurrentTag(tag: String) {
        // Every tag is recorded, but only "HcChatFragment" keeps the current customer; any other
        // tag clears it.
        repository.addTag(tag)
        when (tag) {
            "HcChatFragment" -> {
                // do nothing
            }
            else -> repository.clearCustomer()
        }
    }

    fun getChatViewType(): SyneVikMainViewModel.ChatViewType {
        return repository.chatViewType
    }

    override fun onCleared() {
        super.onCleared()
        // Cancelling the scope's job stops every coroutine launched from this view model.
        cancel()
    }
}
