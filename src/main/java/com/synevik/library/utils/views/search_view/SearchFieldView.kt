/*
 * Builds a search input that inflates its own layout, exposes click, focus, editor-action and
 * debounced text callbacks, and slides itself vertically in response to RecyclerView scrolling.
 * The constructor inflates the binding and loads two flip animators. It then wires listeners in
 * initViews and only after that applies XML attributes, so values set from attributes pass through
 * watchers that are already attached. Text edits and focus changes feed setClearButtonVisible,
 * which flips the view bound as c against the view bound as e using the two shared animators. The
 * shown and animating flags gate show and hide so a new slide cannot start while one is running,
 * and the end of a hide calls the bottom-scroll callback.
 */
package com.synevik.library.utils.views.search_view

import android.animation.Animator
import android.animation.AnimatorInflater
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Typeface
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.synevik.library.R
import com.synevik.library.databinding.LayoutHcSearchFieldBinding
import com.synevik.library.utils.extensions.dpToPx
import com.synevik.library.utils.text.DebounceTypingWatcher

internal class SearchFieldView(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    /**
     * Only a non-null value installs a click listener on the view bound as d; assigning null
     * leaves the listener installed earlier in place.
     */
    var onLeftIconClick: (() -> Unit)? = null
        set(value) {
            field = value
            value?.let { listener -> binding.d.setOnClickListener { listener() } }
        }

    /**
     * Works the same way as onLeftIconClick, but for the view bound as e.
     */
    var onRightIconClick: (() -> Unit)? = null
        set(value) {
            field = value
            value?.let { listener -> binding.e.setOnClickListener { listener() } }
        }

    /**
     * Invoked from the debounced watcher with the current text, except when that text is one or
     * two characters long.
     */
    var afterTextChangedListener: ((String) -> Unit)? = null
    var onClearIconClick: (() -> Unit)? = null
    var onFocusChangedListener: ((Boolean) -> Unit)? = null

    var onInputClickListener: (() -> Unit)? = null

    /**
     * Forwarded to the view bound as g only when non-null.
     */
    var editorActionListener: TextView.OnEditorActionListener? = null
        set(value) {
            field = value
            value?.let(binding.g::setOnEditorActionListener)
        }

    /**
     * Holds ICONS_LEFT, ICONS_RIGHT or ICONS_BOTH. getIcon and the sfIconsVisibility attribute
     * branch on it.
     */
    var iconsVisibilityType = ICONS_BOTH
    /**
     * animating is true from the start of a slide until its end callback; shown changes only in
     * those end callbacks.
     */
    private var animating = false
    private var shown = false
    /**
     * Set by attachWithRecyclerView and invoked each time a hide animation finishes.
     */
    private var scrollBottomListener: (() -> Unit)? = null

    private lateinit var binding: LayoutHcSearchFieldBinding
    /**
     * A single pair of animators is shared by every flip; flipViews retargets both on each call.
     */
    private val frontAnimator: Animator
    private val backAnimator: Animator

    companion object {
        // Values of iconsVisibilityType
        private const val ICONS_LEFT = 0
        private const val ICONS_RIGHT = 1
        private const val ICONS_BOTH = 2
    }

    private var hintValue: String? = null
    private var textValue: String? = null
    private var clearButtonVisible = false

    init {
        // Inflation must come first because initViews and applyAttributes both read binding.
        binding = LayoutHcSearchFieldBinding.inflate(LayoutInflater.from(context), this, true)
        frontAnimator = AnimatorInflater.loadAnimator(context, R.animator.b)
        backAnimator = AnimatorInflater.loadAnimator(context, R.animator.a)
        initViews()
        applyAttributes(attrs)
    }

    private fun initViews() {
        // onClearIconClick runs before clearText, so the callback can still read the old value
        // through text.
        binding.c.setOnClickListener {
            onClearIconClick?.invoke()
            clearText()
        }
        binding.g.apply {
            imeOptions = EditorInfo.IME_ACTION_SEARCH
            inputType = InputType.TYPE_CLASS_TEXT
            addTextChangedListener(
                object : TextWatcher {
                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int
                    ) = Unit

                    override fun onTextChanged(
                        s: CharSequence?,
                        start: Int,
                        before: Int,
                        count: Int
                    ) = Unit

                    override fun afterTextChanged(editable: Editable?) {
                        // The clear button needs both focus and non-blank text here, so
                        // whitespace-only text counts as empty, unlike the focus listener's
                        // isNotEmpty check.
                        setClearButtonVisible(binding.g.hasFocus() && !editable.isNullOrBlank())
                    }
                }
            )
            // The callback reads the field's text when it fires rather than a captured value, so
            // it sees the latest edit.
            addTextChangedListener(DebounceTypingWatcher(500L) {
                val s = binding.g.text.toString()
                // For example "ab" is dropped, while "abc" and the empty string after clearText
                // both reach afterTextChangedListener.
                when (s.length) {
                    in (1..2) -> {
                        return@DebounceTypingWatcher
                    }
                    else -> {
                        afterTextChangedListener?.invoke(s)
                    }
                }
            })
            // Gaining focus with text shows the clear button and losing focus hides it, before the
            // focus callback runs.
            onFocusChangeListener = OnFocusChangeListener { _, hasFocus ->
                setClearButtonVisible(hasFocus && text?.isNotEmpty() == true)
                onFocusChangedListener?.invoke(hasFocus)
            }
        }
        binding.b.setOnClickListener {
            onInputClickListener?.invoke()
        }
    }

    /**
     * Subtracts the margins of the view bound as b from this view's own margins and clamps each
     * result at 0. For example, a start margin of 16 with an inner 8 becomes 8, and with an inner
     * 24 becomes 0. Both layoutParams casts throw if the parent or the layout supplies other
     * types.
     */
    private fun adjustMargins() {
        (this.layoutParams as MarginLayoutParams).let { adjustParams ->
            (binding.b.layoutParams as LayoutParams).let { head ->
                val newMinX = adjustParams.marginStart - head.marginStart
                val newMaxX = adjustParams.marginEnd - head.marginEnd
                val newMinY = adjustParams.topMargin - head.topMargin
                val newMaxY = adjustParams.bottomMargin - head.bottomMargin
                adjustParams.setMargins(
                    newMinX.coerceAtLeast(0),
                    newMinY.coerceAtLeast(0),
                    newMaxX.coerceAtLeast(0),
                    newMaxY.coerceAtLeast(0)
                )
            }
        }
    }

    /**
     * ICONS_RIGHT, ICONS_BOTH and any unknown value all resolve to e, so only ICONS_LEFT targets
     * d.
     */
    private fun getIcon(): ImageView {
        return when (iconsVisibilityType) {
            ICONS_LEFT -> {
                binding.d
            }
            else -> {
                binding.e
            }
        }
    }

    private fun applyAttributes(attrs: AttributeSet?) {
        // Only attributes present in attrs are visited. setIcon reads iconsVisibilityType as it
        // stands when its index comes up, so its target depends on whether sfIconsVisibility was
        // handled earlier in the loop.
        context?.obtainStyledAttributes(attrs, R.styleable.I2)?.apply {
            for (i in 0 until indexCount) {
                val attr = getIndex(i)
                when (attr) {
                    R.styleable.I2_sfHint -> {
                        setHint(getString(attr))
                    }
                    R.styleable.I2_sfIcon -> {
                        // The -1 default makes setIcon hide the target icon when no resource is
                        // given.
                        setIcon(getResourceId(attr, -1))
                    }
                    R.styleable.I2_sfIconLeft -> {
                        setIconLeft(getResourceId(attr, -1))
                    }
                    R.styleable.I2_sfIconRight -> {
                        setIconRight(getResourceId(attr, -1))
                    }
                    R.styleable.I2_sfText -> {
                        setText(getString(attr))
                    }
                    R.styleable.I2_sfImeOptions -> {
                        binding.g.imeOptions = getInt(attr, EditorInfo.IME_ACTION_SEARCH)
                    }
                    R.styleable.I2_sfIconTint -> {
                        // This value is read as a color resource id, not a raw color, and falls
                        // back to darker_gray. The result tints d, e and c together.
                        this@SearchFieldView.setIconTint(
                            ResourcesCompat.getColor(
                                context.resources,
                                getResourceId(attr, android.R.color.darker_gray),
                                null
                            )
                        )
                    }
                    R.styleable.I2_sfTextColor -> {
                        this@SearchFieldView.setTextColor(getColor(attr, Color.GRAY))
                    }
                    R.styleable.I2_sfHintColor -> {
                        this@SearchFieldView.setHintColor(getColor(attr, Color.GRAY))
                    }
                    R.styleable.I2_sfIconsVisibility -> {
                        iconsVisibilityType = getInt(attr, ICONS_BOTH)
                        // ICONS_BOTH shows d and e, ICONS_LEFT shows only d, ICONS_RIGHT shows
                        // only e, and any other integer hides both.
                        binding.e.visibility =
                            if (iconsVisibilityType == ICONS_RIGHT || iconsVisibilityType == ICONS_BOTH) View.VISIBLE else View.GONE
                        binding.d.visibility =
                            if (iconsVisibilityType == ICONS_LEFT || iconsVisibilityType == ICONS_BOTH) View.VISIBLE else View.GONE
                    }
                    R.styleable.I2_sfMaxLines -> {
                        binding.g.maxLines = getInt(attr, 1)
                    }
                    R.styleable.I2_sfInputType -> {
                        binding.g.inputType = getInt(attr, InputType.TYPE_NULL)
                    }
                    R.styleable.I2_sfMaxLength -> {
                        // A missing or negative limit leaves the existing filters untouched; a
                        // limit replaces all filters with a single LengthFilter.
                        val lengthLimit = getInt(attr, -1)
                        if (lengthLimit >= 0) {
                            binding.g.filters = arrayOf(InputFilter.LengthFilter(lengthLimit))
                        }
                    }
                    R.styleable.I2_sfTextStyle -> {
                        val style = getInt(attr, Typeface.NORMAL)
                        // Only BOLD changes the typeface; every other style keeps the current one.
                        if (style == Typeface.BOLD) {
                            binding.g.typeface =
                                ResourcesCompat.getFont(context, R.font.a)
                        }
                    }
                    else -> Unit
                }
            }
            // The TypedArray is released once, after the loop, so no reads may follow this call.
            recycle()
        }
    }

    private fun animateTranslationDown(
        view: View,
        duration: Long,
        doOnFinished: ((Boolean) -> Unit)?
    ) {
        // The animation starts one full height plus the top and bottom margins above the resting
        // position and ends at 0. For example, a height of 120 with margins of 8 and 8 runs from
        // -136 to 0. Before layout, height is 0 and only the margins count.
        ObjectAnimator.ofFloat(
            view,
            "translationY",
            -view.height.toFloat() - ((view.layoutParams as? MarginLayoutParams)?.topMargin ?: 0) - ((view.layoutParams as? MarginLayoutParams)?.bottomMargin ?: 0),
            0f
        )
            .apply {
                this.duration = duration
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        // true is passed unconditionally, and onAnimationEnd also fires after a
                        // cancel.
                        doOnFinished?.invoke(true)
                    }
                })
            }.start()
    }

    private fun animateTranslationUp(
        view: View,
        duration: Long,
        doOnFinished: ((Boolean) -> Unit)?
    ) {
        // This is the reverse of animateTranslationDown: it goes from 0 to minus the height and
        // margins, using the same values.
        ObjectAnimator.ofFloat(
            view,
            "translationY",
            0f,
            -view.height.toFloat() - ((view.layoutParams as? MarginLayoutParams)?.topMargin ?: 0) - ((view.layoutParams as? MarginLayoutParams)?.bottomMargin ?: 0)
        ).apply {
            this.duration = duration
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    doOnFinished?.invoke(true)
                }
            })
        }.start()
    }

    /**
     * With backVisible false, front gets frontAnimator; with it true, the roles swap.
     * setClearButtonVisible passes c as front and e as back, so showing the clear button runs
     * frontAnimator on e and backAnimator on c.
     */
    private fun flipViews(backVisible: Boolean, front: View, back: View) {
        if (!backVisible) {
            frontAnimator.setTarget(front)
            backAnimator.setTarget(back)
            frontAnimator.start()
            backAnimator.start()
        } else {
            frontAnimator.setTarget(back)
            backAnimator.setTarget(front)
            frontAnimator.start()
            backAnimator.start()
        }
    }

    private fun setClearButtonVisible(visible: Boolean) {
        // Flips only when the state changes, so repeated equal calls do not restart the animators.
        // When inputType is exactly text plus password, nothing flips and clearButtonVisible stays
        // as it was.
        if (clearButtonVisible != visible && binding.g.inputType != (InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
            clearButtonVisible = visible
            flipViews(visible, binding.c, binding.e)
        }
    }

    val text: String?
        get() = binding.g.text?.toString()

    /**
     * The input view is cleared explicitly as well, since focus may sit inside it rather than on
     * this layout.
     */
    override fun clearFocus() {
        super.clearFocus()
        binding.g.clearFocus()
    }

    fun show() {
        // Ignored while a slide is running or after one has already completed; shown becomes true
        // only when the animation ends.
        if (!shown && !animating) {
            animating = true
            animateTranslationUp(this, 175) {
                shown = true
                animating = false
            }
        }
    }

    fun hide() {
        // Since shown starts false, hide does nothing until a show has finished.
        if (shown && !animating) {
            animating = true
            animateTranslationDown(this, 175) {
                shown = false
                animating = false
                scrollBottomListener?.invoke()
            }
        }
    }

    fun attachWithRecyclerView(
        recycler: RecyclerView,
        onScrolledBottom: (() -> Unit)? = null
    ) {
        scrollBottomListener = onScrolledBottom
        // The threshold is 50 dp converted to pixels, and the listener's Boolean is routed to
        // setVisibleOnScroll. Each call adds another scroll listener to the recycler.
        recycler.addOnScrollListener(SearchScrollValueListener(context.dpToPx(50f)) {
            setVisibleOnScroll(it)
        })
    }

    fun setVisibleOnScroll(visible: Boolean) {
        if (visible) {
            show()
        } else {
            hide()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Margins are adjusted here because by this point the parent has assigned layoutParams.
        adjustMargins()
    }

    fun setHint(hint: String?) {
        hintValue = hint
        binding.g.hint = hint
    }

    fun setHint(@StringRes hint: Int) {
        val hintString = context.getString(hint)
        this.hintValue = hintString
        // The string resource is resolved once, and the resulting String is also kept in
        // hintValue.
        hintString.let(binding.g::setHint)
    }

    fun setHintColor(@ColorInt color: Int) {
        binding.g.setHintTextColor(color)
    }

    fun setIcon(@DrawableRes icon: Int) {
        getIcon().apply {
            setImageResource(icon)
            // An icon of -1 hides the chosen view after setImageResource has been called with it.
            visibility = if (icon == -1) View.GONE else View.VISIBLE
        }
    }

    fun setIconClearTint(@ColorInt color: Int) {
        binding.c.colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
    }

    /**
     * null and -1 both hide d; null also skips setImageResource, while -1 is still passed to it.
     */
    fun setIconLeft(@DrawableRes icon: Int?) {
        binding.d.visibility =
            when (icon) {
                null -> {
                    View.GONE
                }
                -1 -> {
                    View.GONE
                }
                else -> {
                    View.VISIBLE
                }
            }
        icon?.let { binding.d.setImageResource(it) }
    }

    fun setIconLeftTint(@ColorInt color: Int) {
        binding.d.colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
    }

    fun setIconRight(@DrawableRes icon: Int?) {
        binding.e.visibility =
            when (icon) {
                null -> {
                    View.GONE
                }
                -1 -> {
                    View.GONE
                }
                else -> {
                    View.VISIBLE
                }
            }
        icon?.let { binding.e.setImageResource(it) }
    }

    fun setIconRightTint(@ColorInt color: Int) {
        binding.e.colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
    }

    fun setIconTint(@ColorInt color: Int) {
        // A single filter instance is shared by all three icon views.
        val porterDuffColorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
        binding.d.colorFilter = porterDuffColorFilter
        binding.e.colorFilter = porterDuffColorFilter
        binding.c.colorFilter = porterDuffColorFilter
    }

    fun setInputBackgroundColor(@ColorInt color: Int) {
        binding.b.setCardBackgroundColor(color)
    }

    fun setText(text: String?) {
        textValue = text
        binding.g.setText(text)
    }

    fun setTextColor(@ColorInt color: Int) {
        binding.g.setTextColor(color)
    }

    fun clearText() {
        // Clears the editable in place, which fires both text watchers, so the clear button hides
        // and the debounced callback may receive an empty string.
        binding.g.text?.clear()
    }
}
