package com.synevik.library.utils.views.toolbar

import android.content.Context
import android.text.SpannableString
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import com.synevik.library.R
import com.synevik.library.core.options.theme.HCTheme
import com.synevik.library.ui.models.chat.HcUserModel
import com.synevik.library.utils.extensions.formatTimestamp
import com.synevik.library.utils.extensions.translucentContrastOf

/**
 * The library screens' top bar: a back (home) button, the title and a close button, in the
 * theme's toolbar colours. The chat adds the agents' avatars, a status line (online, last seen or
 * who is typing), the count of other unread chats beside the back button and a "more" button.
 */
class HCToolbarView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val homeButton = createButton(R.drawable.hc_ic_toolbar_back, R.string.hc_toolbar_back)
    private val titleView = TextView(context).apply {
        maxLines = 1
        ellipsize = TextUtils.TruncateAt.END
        textSize = 18f
    }
    private val closeButton = createButton(R.drawable.hc_ic_toolbar_close, R.string.hc_toolbar_close)
    private val moreButton = createButton(R.drawable.hc_ic_toolbar_more, R.string.hc_toolbar_more).apply {
        isVisible = false
    }
    private val counterView = TextView(context).apply {
        textSize = 12f
        isVisible = false
    }
    private val agentsView = HCAgentsView(context, null).apply { isVisible = false }
    private val statusView = TextView(context).apply {
        maxLines = 1
        ellipsize = TextUtils.TruncateAt.END
        textSize = 12f
        isVisible = false
    }
    private var onlineStatus: CharSequence = ""

    var title: String
        get() = titleView.text.toString()
        set(value) {
            titleView.text = value
        }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        addView(homeButton)
        addView(counterView)
        addView(agentsView)
        addView(LinearLayout(context).apply {
            orientation = VERTICAL
            addView(titleView)
            addView(statusView)
        }, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(moreButton)
        addView(closeButton)
    }

    private fun createButton(icon: Int, description: Int) = ImageButton(context).apply {
        setImageResource(icon)
        contentDescription = context.getString(description)
        background = null
        val size = context.resources.getDimensionPixelSize(R.dimen.f)
        layoutParams = LayoutParams(size, size)
    }

    fun applyTheme(theme: HCTheme) {
        setBackgroundColor(theme.toolbarArea.backgroundColor)
        val textColor = theme.toolbarArea.backgroundColor.translucentContrastOf()
        titleView.setTextColor(textColor)
        statusView.setTextColor(textColor)
        counterView.setTextColor(textColor)
        agentsView.setDesign(theme)
    }

    fun setHomeButtonListener(listener: () -> Unit) {
        homeButton.setOnClickListener { listener() }
    }

    fun setCloseButtonListener(listener: () -> Unit) {
        closeButton.setOnClickListener { listener() }
    }

    fun setHomeButtonVisible(visible: Boolean) {
        homeButton.isVisible = visible
    }

    fun setCloseButtonVisible(visible: Boolean) {
        closeButton.isVisible = visible
    }

    fun setMoreButtonListener(listener: () -> Unit) {
        moreButton.setOnClickListener { listener() }
    }

    fun setMoreButtonVisible(visible: Boolean) {
        moreButton.isVisible = visible
    }

    fun setMoreButtonEnabled(enabled: Boolean) {
        moreButton.isEnabled = enabled
        moreButton.alpha = if (enabled) 1f else 0.4f
    }

    /**
     * The agents' avatars; an empty list leaves the ones shown. Call applyTheme first.
     */
    fun setAgents(agents: List<HcUserModel>) {
        if (agents.isNotEmpty()) agentsView.isVisible = true
        agentsView.setAgents(agents)
    }

    /**
     * A bot answers the chat: its avatar stands for the agents.
     */
    fun setBotAgent(agent: HcUserModel) = setAgents(listOf(agent))

    fun setTeamOnline(isOnline: Boolean) {
        agentsView.setTeamOnline(isOnline)
    }

    /**
     * The count of the other chats' unread messages, beside the back button; 0 hides it.
     */
    fun setNumber(value: Int) {
        counterView.text = value.toString()
        counterView.isVisible = value > 0
    }

    /**
     * Online, or offline with the time of the last activity when it is known.
     */
    fun setOnlineState(isOnline: Boolean, lastActivity: Long?) {
        onlineStatus = when {
            isOnline -> context.getString(R.string.hc_status_online)
            lastActivity != null -> context.getString(
                R.string.hc_status_last_seen,
                lastActivity.formatTimestamp("dd.MM HH:mm")
            )
            else -> context.getString(R.string.hc_status_offline)
        }
        statusView.text = onlineStatus
        statusView.isVisible = true
    }

    /**
     * Who is typing; an empty text brings the online state back.
     */
    fun setTypingStatus(status: SpannableString) {
        statusView.text = if (status.isEmpty()) onlineStatus else status
        statusView.isVisible = statusView.text.isNotEmpty()
    }
}
