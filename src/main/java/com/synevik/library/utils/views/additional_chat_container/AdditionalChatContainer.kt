/*
 * An expandable strip that shows either a rating view or an offline notice, switched through
 * setState. setState drops repeated requests and NONE. HIDDEN only collapses the strip, while the
 * other states collapse it first and then rebuild its single child and expand again. The
 * controller given to applyTheme is stored and read only when new content is built, so children
 * already shown keep their old colors. Picking a rating resets the state to NONE and reports the
 * value to the listener. Swiping the offline card away collapses the strip but leaves the state as
 * OFFLINE.
 */
package com.synevik.library.utils.views.additional_chat_container

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.synevik.library.R
import com.synevik.library.utils.HcSwipeDismissTouchListener
import com.synevik.library.utils.extensions.getAlphaContrastColor
import com.synevik.library.utils.extensions.toPixels
import com.synevik.library.utils.extensions.translucentContrastOf
import com.synevik.library.utils.theme_controller.ThemeController
import com.synevik.library.utils.views.expandablelayout.HcExpandableLayout
import com.synevik.library.utils.views.optroundcardview.HcOptRoundCardView
import com.synevik.library.utils.views.rating_view.HCRatingView

internal class AdditionalChatContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : HcExpandableLayout(context, attrs),
    ThemeController.Listener {

    /**
     * NONE is the starting value and can only be re-entered internally after a rating pick,
     * because setState ignores it.
     */
    enum class State { NONE, HIDDEN, RATING_3, RATING_5, OFFLINE }

    private var listener: Listener? = null
    private var themeController: ThemeController? = null

    /**
     * Last requested state, compared in setState so that asking for the current state again does
     * nothing.
     */
    private var state: State = State.NONE

    val currentState: State get() = state

    init {
        // Height is 100 and the top margin is -15, both passed through toPixels, so the strip is
        // pulled up over whatever sits above it.
        layoutParams = FrameLayout.LayoutParams(MATCH_PARENT, context.toPixels(100)).apply {
            setMargins(0, -context.toPixels(15), 0, 0)
        }
    }

    /**
     * Only stores the controller; it is applied to rating and offline views when they are next
     * created.
     */
    override fun applyTheme(themeController: ThemeController) {
        this.themeController = themeController
    }

    fun setListener(listener: Listener?) { this.listener = listener }

    fun setState(state: State) {
        if (this.state == state) return
        // A NONE request returns before the state is assigned, so the previous state is kept.
        if (state == State.NONE) return
        this.state = state
        when (state) {
            State.HIDDEN -> collapseLayout()
            else -> {
                // The old child is replaced inside the callback passed to collapseThen, so removal
                // and the new content happen in that callback rather than immediately.
                collapseThen {
                    setStateNoAnim(state)
                }
            }
        }
    }

    /**
     * Maps a state to its content builder; HIDDEN and NONE build nothing here.
     */
    private fun setStateNoAnim(state: State) {
        when (state) {
            State.RATING_3 -> showRating(3)
            State.RATING_5 -> showRating(5)
            State.OFFLINE -> showOfflineView()
            else -> {}
        }
    }

    private fun showRating(ratingType: Int) {
        this.removeAllViews()
        val rating = HCRatingView(context).apply {
            layoutParams = FrameLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
            // The state is reset to NONE before the listener is told, so a later
            // setState(RATING_3) or setState(RATING_5) is not skipped as a repeat.
            setAction { rating ->
                this@AdditionalChatContainer.state = State.NONE
                this@AdditionalChatContainer.listener?.onRatingSelected(rating)
            }
            setType(ratingType)
            this@AdditionalChatContainer.themeController?.let { applyTheme(it) }
        }
        this.addView(rating)
        this.expandLayout()
    }

    private fun showOfflineView() {
        removeAllViews()
        addView(
                LayoutInflater.from(context).inflate(R.layout.layout_hc_offline_view, this, false).apply {
                    layoutParams = FrameLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
                        .apply {
                            val p = context.toPixels(15)
                            setMargins(p, p, p, p)
                        }
                    // All card colors come from one theme color: the text uses its translucent
                    // contrast and the close icon is tinted with SRC_IN using its alpha contrast
                    // color. The cast requires the layout root to be an HcOptRoundCardView.
                    this@AdditionalChatContainer.themeController?.also { themeController ->
                        val accentColor = themeController.getColor("chatArea.additionalMessagesBackgroundColor")
                        (this as HcOptRoundCardView).also { cardView ->
                            cardView.setRadius(cardView.context.toPixels(7))
                            cardView.updateCorners()
                            cardView.setCardBackgroundColor(accentColor)
                            cardView.findViewById<TextView>(R.id.offline_text)
                                .setTextColor(accentColor.translucentContrastOf())
                            cardView.findViewById<AppCompatImageView>(R.id.offline_close_button)
                                .setColorFilter(accentColor.getAlphaContrastColor(), PorterDuff.Mode.SRC_IN)
                        }
                    }
                    setOnTouchListener(
                        HcSwipeDismissTouchListener(
                            this@AdditionalChatContainer,
                            "layout_hc_offline_view",
                            object : HcSwipeDismissTouchListener.DismissCallbacks {
                                override fun onDismiss(view: View?, token: Any?) {
                                    // Collapses through setExpanded without touching state, which
                                    // stays OFFLINE, so setState(OFFLINE) is ignored until a
                                    // different state is set.
                                    this@AdditionalChatContainer.setExpanded(false)
                                }

                                override fun canDismiss(token: Any?) = true
                            }
                        )
                    )
                }
        )

        expandLayout()
    }

    fun collapseLayout() = collapse()

    fun expandLayout() = expand()

    interface Listener {
        fun onRatingSelected(rating: Int)
    }
}
