/*
 * Toolbar view that lays out up to three agent avatars overlapping left to right, adds a "+N"
 * counter avatar for the rest, and attaches an online indicator to each through
 * HCAgentsOnlinerView. setDesign has to be called before agents are set, because binding avatars
 * reads the lateinit theme. When the new list is unchanged, setAgents only reruns the delayed
 * online update; otherwise it replaces the items and rebuilds the children, optionally after a
 * fade-out. With animationEnabled, avatars fade in one after another, and each indicator is added
 * when its avatar's show step ends. The item list is saved to and restored from instance state.
 */
package com.synevik.library.utils.views.toolbar

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.res.ResourcesCompat
import com.tornelin.widget.AvatarDrawable
import com.tornelin.widget.AvatarView
import com.synevik.library.R
import com.synevik.library.core.options.theme.HCTheme
import com.synevik.library.ui.models.chat.HcUserModel
import com.synevik.library.utils.extensions.getDimensionPx
import com.synevik.library.utils.extensions.loadAvatarImage
import com.synevik.library.utils.extensions.toInitials
import com.synevik.library.utils.extensions.toPixels
import com.synevik.library.utils.isAppOnline
import com.synevik.library.utils.theme_controller.HcColorDelegate

class HCAgentsView
constructor(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    private var onAvatarClickListener: ((Int) -> Unit)? = null
    var animationEnabled: Boolean = false
    private lateinit var hcTheme: HCTheme


    private val handler = Handler(Looper.getMainLooper())
    // Runs on the main looper after the delay from startOnlinerAnimation. An agent counts as
    // online when its own flag or isAppOnline() is true, and a failure at one position is printed
    // while the loop continues.
    private val onlinerAnimationRunnable = Runnable {
        for (position in 0 until shownCount) {
            try {
                val isOnline = items[position].isOnline || isAppOnline()
                onlinerView.setOnline(isOnline, position)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private var shownCount: Int = 0
    private val items = mutableListOf<HcUserModel>()
    // Highest position already shown; showView skips positions at or below it, and setAgents
    // resets it to -1 so a new list animates again from the first avatar.
    private var lastAnimatedPosition = -1
    // Indicators become children of this same FrameLayout, so removeAllViews removes them together
    // with the avatars.
    private val onlinerView = HCAgentsOnlinerView(this)
    private val counterAtEnd: Boolean

    init {
        layoutParams = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT,
            Gravity.CENTER
        )

        layoutDirection = LAYOUT_DIRECTION_LTR
        isSaveEnabled = true

        counterAtEnd = context.resources.getBoolean(R.bool.a)
    }

    // Fades the whole view to transparent over 500 ms and only then calls rebuild, which also
    // restores alpha to 1.
    private fun fadeOutAndReset() {
        val animator = ObjectAnimator.ofFloat(this, "alpha", 1f, 0f)
        animator.duration = 500L
        animator.addListener(
            object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {

                }

                override fun onAnimationEnd(animation: Animator) {
                    rebuild()
                }

                override fun onAnimationCancel(animation: Animator) {

                }

                override fun onAnimationRepeat(animation: Animator) {

                }
            })
        animator.start()
    }

    private fun rebuild() {
        removeAllViews()
        alpha = 1f
        rebuildViews()
        onlinerView.clear()
    }

    // Null or empty data is ignored; otherwise the existing children are removed and the list is
    // refilled with the data's elements.
    private fun setItems(data: List<HcUserModel>?) {
        if (data.isNullOrEmpty()) {
            return
        } else {
            removeAllViews()
            items.clear()
            items.addAll(data)
        }
    }

    private fun createAgentView(
        agentAvatar: HcUserModel,
        position: Int,
        forceFullText: Boolean = false,
        isCounter: Boolean = false,
    ): View {
        val agentView = View.inflate(context, R.layout.L, null)

        bindAvatar(
            avatar = agentAvatar.avatar,
            avatarColor = agentAvatar.avatarColor,
            placeholder = agentAvatar.name,
            forceFullText = forceFullText,
            isCounter = isCounter,
            view = agentView,
        )

        agentView.setOnClickListener {
            onAvatarClickListener?.invoke(position)
        }

        // Each avatar is shifted right by position times the offset dimension. With a 20 px
        // offset, positions 0, 1, 2 and the counter at 3 start at 0, 20, 40 and 60 px, and they
        // overlap whenever size exceeds the offset.
        val size = agentView.context.getDimensionPx(R.dimen.f)
        val params = LayoutParams(size, size, Gravity.CENTER_VERTICAL)
        val offset = agentView.context.getDimensionPx(R.dimen.a)
        val leftMargin = position * offset
        params.setMargins(leftMargin, 0, 0, 0)
        agentView.layoutParams = params

        return agentView
    }

    private fun addAgent(agentAvatar: HcUserModel, position: Int) {
        val view = createAgentView(agentAvatar, position)

        showView(view, position) {
            onlinerView.addOnlineView(view, position)
        }

        addView(view)
    }

    private fun addCounter(
        itemsCount: Int,
        defaultColor: Int,
    ) {
        // The counter is a synthetic model whose name carries the hidden count, for example "+2"
        // for 5 items. It always sits at layout position 3 and uses full text and the counter
        // color rules.
        val counterAgent = HcUserModel().apply {
            name = "+${items.size - 3}"
            avatarColor = defaultColor
        }
        val view = createAgentView(counterAgent, 3, true, true)

        // Its show step uses shownCount as the animation position, while its indicator is keyed at
        // 3.
        showView(view, itemsCount) {
            onlinerView.addOnlineView(view, 3)
        }

        addView(view)
    }

    private fun getDefaultAvatarColor() = hcTheme.toolbarArea.avatarTheme?.avatarPlaceholderBackgroundColor ?: Color.WHITE

    private fun rebuildViews() {
        // At most three avatars are shown, and the counter is added only when more items exist.
        shownCount = if (items.size > 3) 3 else items.size
        onlinerView.clear()

        // создание первых 3, если общее кол-во меньше
        for (position in 0 until shownCount) {
            addAgent(items[position], position)
        }
        // создание счётчика
        if (shownCount < items.size) {
            addCounter(
                itemsCount = shownCount,
                defaultColor = getDefaultAvatarColor(),
            )
        }

        startOnlinerAnimation()
    }

    private fun bindAvatar(
        avatar: String?,
        avatarColor: Int,
        placeholder: String?,
        forceFullText: Boolean,
        isCounter: Boolean,
        view: View,
    ) {
        val c = view.context
        val avatarView = view.findViewById<AvatarView>(R.id.p0)

        val appAvatarTheme = hcTheme.toolbarArea.avatarTheme
        // The border uses the main color when the theme uses a custom one, otherwise the toolbar
        // background.
        val baseColor = if (hcTheme.usesCustomMainColor()) {
            hcTheme.mainColor
        } else {
            hcTheme.toolbarArea.backgroundColor
        }
        // The placeholder background prefers the theme's placeholder color over the model's own
        // avatarColor.
        val nAvatarColor = appAvatarTheme?.avatarPlaceholderBackgroundColor ?: avatarColor
        // With a custom main color, regular avatars use the default color only when the theme asks
        // for default avatar colors, else the main color. Without one, the theme's placeholder
        // text color wins, then the base color for the counter or the default color for agents.
        val nTextColor = if (hcTheme.usesCustomMainColor()) {
            if (appAvatarTheme?.useDefaultAvatarColors == true && !forceFullText) {
                HcColorDelegate.defaultColor
            } else {
                hcTheme.mainColor
            }
        } else {
            appAvatarTheme?.avatarPlaceholderTextColor ?: if (isCounter) baseColor else HcColorDelegate.defaultColor
        }

        // Regular avatars show initials of the name; full text mode shows the name unchanged, or
        // "?" when it is null.
        val nTextToAvatar = if (!forceFullText) {
            placeholder.toInitials()
        } else {
            placeholder ?: "?"
        }

        avatarView.setTextColor(nTextColor)
        avatarView.setBackgroundPlaceholderColor(nAvatarColor)
        avatarView.setTextSizePercentage(if (!forceFullText) 0.82f else 0.75f)
        avatarView.setPlaceholderText(nTextToAvatar)
        avatarView.setVolumetricType(
            if (!forceFullText) AvatarDrawable.Volumetric.PLACEHOLDER else AvatarDrawable.Volumetric.NONE
        )
        avatarView.setTextTypeface(ResourcesCompat.getFont(c, R.font.b))
        avatarView.setBorderColor(baseColor)
        avatarView.setBorderWidth(c.toPixels(2))
        avatarView.setVisibility(View.VISIBLE)

        // An image is loaded only for a non-blank avatar string; otherwise the placeholder text
        // and color stay visible.
        if (!avatar.isNullOrBlank()) {
            avatarView.loadAvatarImage(avatar)
        }
    }

    private fun startOnlinerAnimation() {
        // Waits 450 ms per shown avatar plus one extra step, or two when a counter is shown. For
        // example, 3 of 5 agents give (3 + 2) * 450 = 2250 ms, and 2 of 2 give (2 + 1) * 450 =
        // 1350 ms.
        val delay = (shownCount + if (shownCount < items.size) 2 else 1) * 450L
        handler.postDelayed(onlinerAnimationRunnable, delay)
    }

    // Joins up to three display names with ", " and puts the localized count string before or
    // after them, depending on the boolean resource. Agents with a null displayName are skipped,
    // so five agents A to E give "A, B, C " plus the string formatted with 2.
    @Suppress("MemberVisibilityCanBePrivate")
    fun getAgentsNames(): String {
        shownCount = if (items.size > 3) 3 else items.size

        val text = StringBuilder()
        val counterAtEnd = context.resources.getBoolean(R.bool.a)

        if (shownCount < items.size && !counterAtEnd) {
            text.append(context.getString(R.string.d0, items.size - shownCount))
            text.append(" ")
        }

        for (position in 0 until shownCount) {
            items[position].displayName?.let { name ->
                text.append(name)

                if (position < shownCount - 1) {
                    text.append(", ")
                } else {
                    text.append(" ")
                }
            }
        }

        if (shownCount < items.size && counterAtEnd) {
            text.append(context.getString(R.string.d0, items.size - shownCount))
        }

        return text.toString()
    }

    // An unchanged list is detected by equal size and containsAll, so the same agents in a
    // different order also count as unchanged and keep the current layout.
    fun setAgents(data: List<HcUserModel>?) {
        // Проверяем пришли ли данные
        if (!data.isNullOrEmpty()) {
            //сбрасываем последнюю анимацию на неактуальное значение
            lastAnimatedPosition = -1
            //проверяем были ли до этого добавлены элементы
            if (items.isNotEmpty()) {
                //если старый лист содержит все те же элементы - вызываем анимацию самоапдейта
                if (data.size == items.size && data.containsAll(items)) {
                    startOnlinerAnimation()
                } else {
                    //если старый лист не содержит тех же элементов - запоминаем данные
                    setItems(data)
                    //далее проверяем настройку для анимации
                    if (animationEnabled) {
                        //собственно аниммируем
                        fadeOutAndReset()
                    } else {
                        //если анимация не включена - перезаписываем view снова
                        rebuild()
                    }
                }
            } else {
                setItems(data)
                // For the first list, children are built directly without the fade, and avatars
                // still fade in one by one when animationEnabled is true.
                rebuildViews()
            }
        }
    }

    fun setAgentOnline(isOnline: Boolean, agentId: Int) {
        // An unknown id gives index -1, which has no indicator, so nothing changes.
        val position = items.indexOfFirst { it.id == agentId }
        onlinerView.setOnline(isOnline, position)
    }

    fun setTeamOnline(isOnline: Boolean) {
        onlinerView.setOnlineForAll(isOnline)
    }

    fun setOnlinerColors(borderColor: Int, centerColor: Int) {
        onlinerView.setColors(borderColor, centerColor)
    }

    fun setDesign(design: HCTheme) {
        // Must be set before setAgents or state restore builds avatars, since bindAvatar and the
        // counter color read this lateinit field.
        hcTheme = design
    }

    fun setOnAvatarClickListener(onAvatarClickListener: ((Int) -> Unit)?) {
        this.onAvatarClickListener = onAvatarClickListener
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Drops a pending online update so it does not run after the view has left the window.
        handler.removeCallbacks(onlinerAnimationRunnable)
    }

    override fun onSaveInstanceState(): Parcelable? {
        val superState = super.onSaveInstanceState()
        // Items are stored as a serializable ArrayList next to the superclass state. Restoring
        // passes them to setAgents, so the theme must already be set by then.
        val state = Bundle().apply {
            putSerializable(
                "agents",
                ArrayList(items)
            )
            putParcelable("super_state", superState)
        }
        return state
    }

    override fun onRestoreInstanceState(state: Parcelable) {
        val bundleState = state as Bundle
        (bundleState.getSerializable("agents") as? ArrayList<HcUserModel>)?.let {
            setAgents(it)
        }
        super.onRestoreInstanceState(bundleState.getParcelable("super_state"))
    }

    // Each position passes through once per list. With animation off, the end callback runs at
    // once, so indicators are added without delay.
    private fun showView(v: View?, position: Int, onAnimationEnd: (() -> Unit)?) {
        if (v == null) return
        if (position > lastAnimatedPosition) {
            if (animationEnabled) {
                animateShow(v, position, onAnimationEnd)
            } else {
                onAnimationEnd?.invoke()
            }
            lastAnimatedPosition = position
        }
    }

    private fun animateShow(v: View, position: Int, onAnimationEnd: (() -> Unit)?) {
        val isFirstShow = position == -1
        // Delay grows by 150 ms per slot: position 0 starts after 150 ms and position 2 after 450
        // ms, each fading in over 150 ms. Position -1 uses a 150 ms delay and a 300 ms fade.
        val correctPosition = position + 1
        val duration = (if (isFirstShow) 2 else 1) * 150L
        val startDelay = if (isFirstShow) 150L else 150L * correctPosition

        v.alpha = 0f

        val animator = ObjectAnimator.ofFloat(v, "alpha", 0f, 1f)
        animator.startDelay = startDelay
        animator.duration = duration
        animator.addListener(ShowAnimatorListener(onAnimationEnd))
        animator.start()
    }

    companion object
}

/**
 * Forwards only the end event, which animateShow uses to add the avatar's online indicator after
 * the fade-in. Android also reports the end after a cancel, so the callback runs in that case too.
 */
private class ShowAnimatorListener(
    private val onAnimationFinish: (() -> Unit)?
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {

    }

    override fun onAnimationEnd(animation: Animator) {
        onAnimationFinish?.invoke()
    }

    override fun onAnimationCancel(animation: Animator) {

    }

    override fun onAnimationRepeat(animation: Animator) {

    }

}
