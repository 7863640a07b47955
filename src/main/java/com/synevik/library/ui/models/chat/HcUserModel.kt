package com.synevik.library.ui.models.chat

import android.graphics.drawable.Drawable
import android.os.Parcelable
import com.synevik.library.core.models.user.HCUser
import kotlinx.parcelize.IgnoredOnParcel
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

    /**
     * Drawn when there is no avatar picture; not kept when the model is parcelled.
     */
    @IgnoredOnParcel
    var avatarPlaceholder: Drawable? = null

    /**
     * The placeholder user that stands for someone not known (yet).
     */
    @IgnoredOnParcel
    var isDefault: Boolean = false

    /**
     * Whether the agent is online; not kept when the model is parcelled.
     */
    @IgnoredOnParcel
    var isOnline: Boolean = false

    /**
     * The name to show, null when there is none.
     */
    val displayName: String?
        get() = name?.takeIf { it.isNotBlank() }

    /**
     * The full name, or only its first word ("Ann Lee" gives "Ann").
     */
    fun displayName(full: Boolean = false): String =
        if (full) name.orEmpty() else name.orEmpty().trim().substringBefore(' ')

    /**
     * The participant's kind as the server names it: "customer", "agent" or "bot".
     */
    @IgnoredOnParcel
    var type: String? = null

    val isBot: Boolean
        get() = type == "bot"

    fun isAgent(): Boolean = type == "agent" || isBot
}
