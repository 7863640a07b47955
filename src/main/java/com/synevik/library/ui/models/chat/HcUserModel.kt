package com.synevik.library.ui.models.chat

import android.os.Parcelable
import com.synevik.library.core.models.user.HCUser
import kotlinx.parcelize.Parcelize

/**
 * A chat participant (customer or agent) as the screens show it.
 */
@Parcelize
class HcUserModel(
    var id: Int = -1,
    var name: String? = null,
    var avatar: String? = null,
    var avatarColor: Int = 0
) : Parcelable {

    constructor(user: HCUser) : this(name = user.name)

    fun displayName(): String = name.orEmpty()
}
