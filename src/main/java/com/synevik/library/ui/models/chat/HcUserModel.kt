package com.synevik.library.ui.models.chat

import com.synevik.library.core.models.user.HCUser

/**
 * A chat participant (customer or agent) as the screens show it.
 */
class HcUserModel(
    var id: Int = -1,
    var name: String? = null,
    var avatar: String? = null,
    var avatarColor: Int = 0
) {

    constructor(user: HCUser) : this(name = user.name)

    fun displayName(): String = name.orEmpty()
}
