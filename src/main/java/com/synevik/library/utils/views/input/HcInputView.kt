/*
 * Implements a chat message input bar that expands and collapses through HcExpandableLayout and
 * switches between a text field, a bot-answer picker and a closed layout. Callers drive it through
 * setState, which hands the new and previous state to the two-argument applyState. That method
 * skips repeats and NONE, fades the attachments button for plain-text and attachments switches,
 * and otherwise expands and runs the one-argument applyState to set up the views. applyTheme must
 * run before anything reads sendButton, because that getter reads the lateinit themeController.
 * The current state also decides how messageText converts the raw field text, and taps on bot
 * answers go back through onAnswerSelected to the registered Listener.
 */
package com.synevik.library.utils.views.input

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.text.Editable
import android.text.InputFilter
import android.text.Spanned
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import com.synevik.library.R
import com.synevik.library.core.options.theme.HCMessageAreaTheme
import com.synevik.library.ui.models.messages.MessageModel
import com.synevik.library.utils.extensions.fadeIn
import com.synevik.library.utils.extensions.fadeOut
import com.synevik.library.utils.extensions.formatTimestamp
import com.synevik.library.utils.extensions.getAlphaContrastColor
import com.synevik.library.utils.extensions.toPixels
import com.synevik.library.utils.extensions.translucentContrastOf
import com.synevik.library.utils.extensions.withAlpha
import com.synevik.library.utils.logger.SyneVikLogger
import com.synevik.library.utils.theme_controller.ThemeController
import com.synevik.library.utils.views.chat_bot_views.AnswerSelectionView
import com.synevik.library.utils.views.edit_text.RichEditText
import com.synevik.library.utils.views.expandablelayout.HcExpandableLayout
import com.synevik.library.utils.views.input.text_return_strategy.DateTextReturnStrategy
import com.synevik.library.utils.views.input.text_return_strategy.FloatTextReturnStrategy
import com.synevik.library.utils.views.input.text_return_strategy.RawTextReturnStrategy
import com.synevik.library.utils.views.input.text_return_strategy.TextReturnStrategy
import com.synevik.library.utils.views.input.text_return_strategy.UrlReturnStrategy
import com.synevik.library.utils.views.optroundcardview.HcOptRoundCardView

internal class HcInputView(context: Context?, attrs: AttributeSet?) : HcExpandableLayout(context, attrs),
    ThemeController.Listener, AnswerSelectionView.Listener {

    /**
     * Each constant describes one layout of the bar; the INPUT_* states also choose the focus
     * behaviour, the input filter and the way messageText is read.
     */
    enum class InputState {
        NONE,
        CLOSED,
        HIDDEN,
        INPUT_ONLY,
        INPUT_ONLY_URL,
        INPUT_WITH_ATTACHMENTS,
        INPUT_INT,
        INPUT_FLOAT,
        INPUT_DATE;

        companion object {
            /**
             * Any field type not listed here, including COLLECTION and BOOLEAN, gives NONE, and
             * setState ignores NONE without changing the layout.
             */
            fun fromFieldType(type: MessageModel.BotParameters.FieldType) =
                when (type) {
                    MessageModel.BotParameters.FieldType.URL -> INPUT_ONLY_URL
                    MessageModel.BotParameters.FieldType.STRING -> INPUT_ONLY
                    MessageModel.BotParameters.FieldType.INT -> INPUT_INT
                    MessageModel.BotParameters.FieldType.FLOAT -> INPUT_FLOAT
                    MessageModel.BotParameters.FieldType.DATE -> INPUT_DATE
                    else -> NONE
                }
        }
    }

    /**
     * Receives the answer chosen in the bot-answer list; onAnswerSelected passes it on.
     */
    interface Listener {
        fun onAnswerSelected(item: MessageModel.AnswerVariant)
    }

    // Rejects edits that would make the resulting text stop matching the pattern
    class RegexFilter(private val pattern: String) : InputFilter {
        /**
         * Returning null accepts the edit unchanged, returning "" drops an insertion, and
         * returning the replaced slice of dest undoes a deletion.
         */
        override fun filter(
            source: CharSequence?,
            start: Int,
            end: Int,
            dest: Spanned?,
            dstart: Int,
            dend: Int
        ): CharSequence? {
            // Builds the text as it would look after the edit by putting source[start, end) in
            // place of dest[dstart, dend), so the pattern is checked against the whole result and
            // not just the typed characters.
            val destStr = StringBuilder(dest ?: "").also {
                it.replace(dstart, dend, source!!.subSequence(start, end).toString())
            }.toString()

            return when {
                // With the float pattern, deleting "." from "1.23456" would leave "123456", which
                // is six digits with no dot and does not match. The source is empty, so the "." is
                // returned and stays in the field.
                !pattern.toRegex().matches(destStr) -> if (source!!.isEmpty()) { dest!!.subSequence(dstart, dend) } else { "" }
                else -> null
            }
        }
    }

    private lateinit var themeController: ThemeController

    private var listener: Listener? = null
    private var hint: CharSequence? = null
    /**
     * Starts as HIDDEN, so a first setState(HIDDEN) is treated as a repeat and skipped.
     */
    private var state: InputState = InputState.HIDDEN

    private val inputField: RichEditText
    private val outlineView: View
    private val inputContainer: View
    private val attachmentsButton: ImageView
    private val sendIcon: ImageView
    private val sendText: TextView
    private val answersContainer: FrameLayout
    private val focusOverlay: View
    private val dialogContainer: ViewGroup

    /**
     * The view is chosen from the current theme each time it is read; it throws if applyTheme has
     * not yet set themeController.
     */
    private val sendButton: View
        get() = when (themeController.currentTheme().messageArea.buttonType) {
            HCMessageAreaTheme.ButtonType.ICON -> sendIcon
            else -> sendText
        }

    /**
     * A fresh strategy is chosen from the current state on every read: FLOAT, DATE and URL states
     * get their own conversion, and every other state returns the text as typed.
     */
    private val messageTextValue: String
        get() {
            val textReturnStrategy: TextReturnStrategy = when (state) {
                InputState.INPUT_FLOAT -> FloatTextReturnStrategy()
                InputState.INPUT_DATE -> DateTextReturnStrategy()
                InputState.INPUT_ONLY_URL -> UrlReturnStrategy()
                else -> RawTextReturnStrategy()
            }
            return textReturnStrategy.get(inputField.text)
        }

    /**
     * All child views must be looked up before setupListeners runs, because it attaches listeners
     * to them and calls showDefaultInput.
     */
    init {
        View.inflate(context, R.layout.P, this)
        inputField = findViewById(R.id.b0)
        outlineView = findViewById(R.id.q)
        inputContainer = findViewById(R.id.w1)
        attachmentsButton = findViewById(R.id.w)
        sendIcon = findViewById(R.id.s)
        sendText = findViewById(R.id.t)
        answersContainer = findViewById(R.id.x)
        focusOverlay = findViewById(R.id.x1)
        dialogContainer = findViewById(R.id.I)
        setupListeners()
    }

    /**
     * Runs after expansion from the two-argument applyState. It first resets the shared views to
     * the text-input layout and clears the filters, so the FLOAT regex never carries over into
     * another state.
     */
    private fun applyState(state: InputState) {
        inputContainer.visibility = View.VISIBLE
        outlineView.visibility = View.VISIBLE
        answersContainer.visibility = View.GONE
        dialogContainer.visibility = View.VISIBLE
        dialogContainer.visibility = View.GONE

        inputField.filters = arrayOf()
        when (state) {
            InputState.NONE, InputState.INPUT_ONLY, InputState.INPUT_ONLY_URL -> {
                setAttachmentsVisible(false, false)
                showKeyboard()
            }
            InputState.INPUT_DATE -> {
                setAttachmentsVisible(false, false)
                // The overlay takes focus here instead of the keyboard being shown, unlike the
                // text states.
                showFocusOverlay()
                setCurrentDate()
            }
            InputState.INPUT_INT -> {
                setAttachmentsVisible(false, false)
                showFocusOverlay()
            }
            InputState.INPUT_FLOAT -> {
                setAttachmentsVisible(false, false)
                // Allows digits, at most one dot, and at most five digits after the dot: "3.14159"
                // is accepted, and typing another digit after it is rejected.
                inputField.filters = arrayOf(RegexFilter("([0-9]*[.])?[0-9]{0,5}"))
                showFocusOverlay()
            }
            // Keeps the outline and shows dialogContainer, but leaves the input row INVISIBLE, so
            // it still takes up its layout space.
            InputState.CLOSED -> {
                outlineView.visibility = View.VISIBLE
                answersContainer.visibility = View.GONE
                inputContainer.visibility = View.INVISIBLE
                dialogContainer.visibility = View.VISIBLE
            }
            InputState.INPUT_WITH_ATTACHMENTS -> {
                setAttachmentsVisible(true, false)
                showKeyboard()
            }
            else -> {}
        }
    }

    /**
     * Fills the field with today's date in the "MM / dd / yyyy" form.
     */
    private fun setCurrentDate() {
        setText(System.currentTimeMillis().formatTimestamp("MM / dd / yyyy"))
    }

    /**
     * Hides the text input and the outline and shows only the answers area. The state field is not
     * changed, so messageText keeps using the strategy of the last state.
     */
    private fun showBotAnswers(parameters: MessageModel.BotParameters) {
        inputContainer.visibility = View.GONE
        dialogContainer.visibility = View.GONE
        outlineView.visibility = View.INVISIBLE
        answersContainer.visibility = View.VISIBLE

        // Field types other than COLLECTION and BOOLEAN
        // leave the answers area visible but empty.
        val items = parameters.answers
        // Clearing first means each call replaces any earlier answer list instead of stacking a
        // new one below it.
        answersContainer.removeAllViews()
        when (parameters.fieldType) {
            MessageModel.BotParameters.FieldType.COLLECTION -> {
                addAnswerSelection(AnswerSelectionView.Type.OPTION_SELECTION, items)
            }
            MessageModel.BotParameters.FieldType.BOOLEAN -> {
                addAnswerSelection(AnswerSelectionView.Type.BOOLEAN, items)
            }
            else -> {}
        }
    }

    /**
     * Nests the answer list as card, then ScrollView, then AnswerSelectionView, so a long list
     * scrolls inside the rounded, elevated card.
     */
    private fun addAnswerSelection(type: AnswerSelectionView.Type, data: List<MessageModel.AnswerVariant>) {
        // toPixels(15) is used as the card's top margin and as the ScrollView padding on all
        // sides.
        val margin = context.toPixels(15)
        val optRoundCardView = HcOptRoundCardView(context).apply {
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                setMargins(0, margin, 0, 0)
            }
            cardElevation = context.toPixels(7).toFloat()
            setRadius(context.toPixels(7))

            updateCorners()
        }

        val scrollView = ScrollView(context).apply {
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            )
            setPadding(margin, margin, margin, margin)
        }

        optRoundCardView.addView(scrollView)

        val view = AnswerSelectionView(context).apply {
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            )
            applyTheme(themeController)
            setAnswerOptions(data, type)
            // This view is the list's listener and passes each choice to its own Listener.
            setListener(this@HcInputView)
        }
        scrollView.addView(view)
        answersContainer.addView(optRoundCardView)
    }

    /**
     * The animated path uses the fade helpers and is used only for text-to-attachments switches;
     * the other path sets GONE or VISIBLE at once.
     */
    private fun setAttachmentsVisible(visible: Boolean, animated: Boolean) {
        if (animated) {
            when {
                visible -> attachmentsButton.fadeIn()
                else -> attachmentsButton.fadeOut()
            }
        } else {
            attachmentsButton.visibility = if (visible) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
    }

    /**
     * Also reached from resetInput; it puts back the hint string resource and takes focus away
     * from the overlay.
     */
    private fun showDefaultInput() {
        inputContainer.visibility = View.VISIBLE
        outlineView.visibility = View.VISIBLE
        attachmentsButton.visibility = View.GONE
        inputField.setHint(R.string.a0)
        hideFocusOverlay()
    }

    private fun setupListeners() {
        // Focus landing on the bar itself is passed on to the text field.
        onFocusChangeListener =
            OnFocusChangeListener { v: View?, hasFocus: Boolean ->
                if (hasFocus) {
                    inputField.requestFocus()
                }
            }
        inputContainer.setOnClickListener { inputField.requestFocus() }
        inputField.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // messageText goes through the state's strategy, so the logged value is the
                // converted text, not the raw field content.
                SyneVikLogger.debug("InputView", messageText)
            }
        })
        showDefaultInput()
    }

    /**
     * Makes the overlay focusable before requesting focus; requestFocus does not give focus to a
     * view that cannot take it.
     */
    private fun showFocusOverlay() {
        focusOverlay.apply {
            visibility = View.VISIBLE
            isClickable = true
            isFocusable = true
            requestFocus()
        }
    }

    private fun hideFocusOverlay() {
        focusOverlay.apply {
            visibility = View.GONE
            isClickable = false
            isFocusable = false
            clearFocus()
        }
    }

    /**
     * Same-state and NONE requests are only logged. Switches between INPUT_ONLY or INPUT_ONLY_URL
     * and INPUT_WITH_ATTACHMENTS only fade the button, and every other change expands first.
     */
    private fun applyState(state: InputState, pastState: InputState) {
        when {
            pastState != state && state != InputState.NONE -> {
                when {
                    // resetInput calls setState(HIDDEN) itself, but state is already HIDDEN by
                    // then, so that inner call is skipped.
                    state == InputState.HIDDEN -> resetInput()
                    (pastState == InputState.INPUT_ONLY || pastState == InputState.INPUT_ONLY_URL) &&
                            state == InputState.INPUT_WITH_ATTACHMENTS -> {
                        setAttachmentsVisible(true, true)
                        showKeyboard()
                    }
                    (state == InputState.INPUT_ONLY || state == InputState.INPUT_ONLY_URL) &&
                            pastState == InputState.INPUT_WITH_ATTACHMENTS -> {
                        setAttachmentsVisible(false, true)
                        showKeyboard()
                    }
                    else -> expand {
                        applyState(state)
                    }
                }
            }
            else -> SyneVikLogger.debug("InputView", "The State is skipped: current $pastState, new: $state")
        }
    }

    fun clearText() {
        inputField.text?.clear()
    }

    /**
     * Called from outside while in INPUT_ONLY, this collapses the bar, calls setState(HIDDEN),
     * runs once more through applyState, and stops when the inner setState sees HIDDEN as a
     * repeat.
     */
    fun resetInput() {
        // Removes any expansion update listener before collapsing, so no earlier callback reacts
        // to this collapse.
        setOnExpansionUpdateListener(null)
        collapse()
        showDefaultInput()
        setState(InputState.HIDDEN)
    }

    /**
     * Acts on the view chosen by the current theme, so applyTheme must come first.
     */
    fun setSendEnabled(enabled: Boolean) {
        sendButton.isEnabled = enabled
    }

    /**
     * The listener goes only to the view chosen at call time; if a later theme changes the button
     * type, the other view has no listener.
     */
    fun setSendClickListener(clickListener: View.OnClickListener?) {
        sendButton.setOnClickListener(clickListener)
    }

    fun setInputType(inputType: Int) {
        inputField.inputType = inputType
    }

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    fun appendText(text: CharSequence) {
        inputField.append(text)
    }

    /**
     * SHOW_IMPLICIT asks for the keyboard as a non-explicit request; a missing InputMethodManager
     * is ignored.
     */
    fun showKeyboard() {
        inputField.requestFocus()
        val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        inputMethodManager?.showSoftInput(inputField, InputMethodManager.SHOW_IMPLICIT)
    }

    fun getText(): CharSequence? {
        return inputField.text
    }

    fun setText(text: CharSequence?) {
        inputField.setText(text)
    }

    fun addTextWatcher(watcher: TextWatcher) {
        inputField.addTextChangedListener(watcher)
    }

    fun dispatchKey(keyEvent: KeyEvent) {
        inputField.dispatchKeyEvent(keyEvent)
    }

    fun setRichTextListener(listener: RichEditText.Listener) {
        inputField.setListener(listener)
    }

    fun setAttachmentsClickListener(attachmentsClickListener: View.OnClickListener?) {
        attachmentsButton.setOnClickListener(attachmentsClickListener)
    }

    /**
     * Expands first and builds the answer list in the callback; the input state is left unchanged.
     */
    fun showBotParameters(parameters: MessageModel.BotParameters) {
        expand { showBotAnswers(parameters) }
    }

    fun setInputEnabled(isEnabled: Boolean) {
        inputField.isEnabled = isEnabled
    }

    /**
     * The value is kept so getHint can return it, because the field's hint is overwritten by
     * showDefaultInput.
     */
    fun setHint(hint: CharSequence?) {
        this.hint = hint
        inputField.hint = hint
    }

    /**
     * Selects the whole new text; for null the selection collapses to 0.
     */
    fun setPreselectedText(text: CharSequence?) {
        setText(text)
        inputField.setSelection(0, text?.length ?: 0)
    }

    /**
     * Stores the controller that sendButton reads, then colours every part. The icon and text
     * buttons are shown or hidden here to match the theme's buttonType.
     */
    override fun applyTheme(themeController: ThemeController) {
        this.themeController = themeController
        val theme = themeController.currentTheme()
        val iconVisible = theme.messageArea.buttonType == HCMessageAreaTheme.ButtonType.ICON
        // Uses the main colour when one is set, otherwise the theme's outgoing bubble colour.
        val buttonColor = if (themeController.hasMainColor())
            themeController.mainColor()
        else themeController.getColor("chatArea.outcomingBubbleColor")

        sendIcon.visibility = if (iconVisible) View.VISIBLE else View.GONE
        sendText.visibility = if (iconVisible) View.GONE else View.VISIBLE

        val primaryBackgroundColor = themeController.getColor("messageArea.backgroundColor")
        inputContainer.setBackgroundColor(primaryBackgroundColor)
        inputField.setTextColor(themeController.getColor("messageArea.inputFieldTextColor"))
        // Without a themed hint colour, the hint uses a translucent contrast of the background at
        // 0.35 alpha.
        inputField.setHintTextColor(
            themeController.colorOrNull("messageArea.inputFieldTextHintColor")
                ?: primaryBackgroundColor.translucentContrastOf().withAlpha(0.35f)
        )
        outlineView.setBackgroundColor(themeController.getColor("messageArea.outlineColor"))
        attachmentsButton.setImageResource(theme.messageArea.attachmentsIcon)

        // A main colour replaces the theme's send background with a generated selector and tints
        // the icon with a contrasting colour.
        if(themeController.hasMainColor()) {
            sendIcon.background = themeController.createSelectorDrawable(
                themeController.mainColor(),
                themeController.mainColor(),
                themeController.mainColor().getAlphaContrastColor(),
                true
            )
            sendIcon.colorFilter = PorterDuffColorFilter(
                themeController.mainColor().getAlphaContrastColor(),
                PorterDuff.Mode.SRC_IN
            )
        } else {
            sendIcon.setBackgroundResource(theme.messageArea.buttonSendBackgroundSelector)
        }
        if (theme.shouldPaintIconsAutomatically) {
            attachmentsButton.setColorFilter(
                primaryBackgroundColor.getAlphaContrastColor().withAlpha(0.35f),
                PorterDuff.Mode.SRC_IN
            )
        }
        val themedTextColor = if (themeController.hasMainColor()) {
            buttonColor
        } else {
            theme.messageArea.buttonTextColor
        }
        val disabledTextColor = themedTextColor.withAlpha(0.2f)
        // The enabled spec is listed first and wins while the button is enabled; a disabled button
        // uses the same colour at 0.2 alpha.
        val stateList = ColorStateList(
            arrayOf(
                intArrayOf(android.R.attr.state_enabled),
                intArrayOf(-android.R.attr.state_enabled)
            ),
            intArrayOf(themedTextColor, disabledTextColor)
        )
        sendText.setTextColor(stateList)
    }

    override fun onAnswerSelected(item: MessageModel.AnswerVariant) {
        listener?.onAnswerSelected(item)
    }

    fun setOnInputFocusChangeListener(onFocusChangeListener: OnFocusChangeListener) {
        inputField.onFocusChangeListener = onFocusChangeListener
    }

    fun getHint(): CharSequence? = hint

    /**
     * The old state is saved before the field is updated, so applyState can compare the two.
     */
    fun setState(newState: InputState) {
        SyneVikLogger.debug("InputView", newState.name)
        val pastState = state
        state = newState
        applyState(newState, pastState)
    }

    companion object

    /**
     * Read on each access through messageTextValue, so it always reflects the current state and
     * field text.
     */
    val messageText: String
        get() = messageTextValue
}
