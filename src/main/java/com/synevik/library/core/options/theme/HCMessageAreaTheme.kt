package com.synevik.library.core.options.theme

import android.graphics.Color
import com.synevik.library.R
import java.io.Serializable

/**
 * Colours and icons of the message input area and of the menus that open from it.
 */
class HCMessageAreaTheme : Serializable {

    /**
     * How the send button shows: an icon, or the word "send".
     */
    enum class ButtonType { ICON, TEXT }

    val inputFieldTextColor: Int = Color.parseColor("#212121")
    val backgroundColor: Int = Color.WHITE
    val outlineColor: Int = Color.parseColor("#E0E0E0")

    /**
     * Null keeps the message area's background under the navigation bar.
     */
    val navigationBarColor: Int? = null

    val buttonType: ButtonType = ButtonType.ICON
    val buttonTextColor: Int = Color.parseColor("#1E88E5")
    val attachmentsIcon: Int = R.drawable.hc_ic_attachments
    val buttonSendBackgroundSelector: Int = R.drawable.hc_bg_send_button

    val messageMenuBackgroundColor: Int = Color.WHITE
    val messageMenuTextColor: Int = Color.parseColor("#212121")
    val messageMenuSummaryTextColor: Int = Color.parseColor("#757575")
    val messageMenuIconColor: Int = Color.parseColor("#8A8A8F")
}
