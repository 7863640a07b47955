/*
 * Describes one entry of a pre-chat form: what kind of row it is, which contact field it fills,
 * its hint, Android input type, whether it is required and an optional validation regex. Gson
 * reads the Type from its serialized string name, while the two fromValue functions map stored
 * values back to enum constants with a fallback. The secondary constructors set either a literal
 * hint or a string resource hint, never both.
 */
package com.synevik.library.ui.screens.chat.additional_views.pre_chat_form.models

import android.text.InputType
import androidx.annotation.StringRes
import com.google.gson.annotations.SerializedName

class PreChatItem() {

    enum class Type(val value: Int) {

        @SerializedName("title")
        TITLE(0),

        @SerializedName("input")
        INPUT(1),

        @SerializedName("button")
        BUTTON(2),

        @SerializedName("department_picker")
        DEPARTMENT_PICKER(3),

        @SerializedName("gdpr_checkbox")
        GDPR_CHECKBOX(4),
        ;

        val isTitleOrPicker: Boolean
            get() = when (this) {
                TITLE, DEPARTMENT_PICKER -> true

                else -> false
            }

        val isInputLike: Boolean
            get() = when (this) {
                // DEPARTMENT_PICKER is the only type that is both title-or-picker and input-like.
                INPUT, GDPR_CHECKBOX, DEPARTMENT_PICKER -> true

                else -> false
            }

        companion object {

            fun fromValue(findValue: Int): Type {
                // An unmatched number falls back to INPUT, so fromValue(7) returns INPUT.
                return values().firstOrNull { it.value == findValue } ?: INPUT
            }
        }
    }

    enum class FieldType(val value: String) {

        OTHER(""),

        DEPARTMENT("department"),

        NAME("name"),

        EMAIL("email"),

        COMPANY("company"),

        PHONE("phone"),
        ;

        companion object {

            fun fromValue(value: String): FieldType {
                // Any string that matches no constant resolves to OTHER, e.g. "fax" gives OTHER.
                return values().firstOrNull { it.value == value } ?: OTHER
            }
        }
    }

    var key = ""

    var type = Type.INPUT

    var fieldType: FieldType? = null

    var title: String? = null

    var hint: String? = null
        /**
         * Only the String-hint constructor can set this.
         */
        private set

    @StringRes
    var hintResId: Int? = null

    /**
     * Text input is only the default, since every hint constructor overwrites it, possibly with
     * null.
     */
    var inputType: Int? = InputType.TYPE_CLASS_TEXT

    var isRequired = false

    var validationRegex: String? = null

    constructor(hint: String, key: String, isRequired: Boolean, inputType: Int?, validationRegex: String?) : this() {
        this.hint = hint
        this.key = key
        this.isRequired = isRequired
        this.inputType = inputType
        this.validationRegex = validationRegex
    }

    constructor(hintResId: Int, key: String, isRequired: Boolean, inputType: Int?, validationRegex: String?) : this() {
        this.hintResId = hintResId
        this.key = key
        this.isRequired = isRequired
        this.inputType = inputType
        this.validationRegex = validationRegex
    }

    /**
     * Used for rows that are not text fields, so key stays blank.
     */
    constructor(type: Type, isRequired: Boolean = false) : this() {
        this.type = type
        this.isRequired = isRequired
    }
}
