package com.synevik.library.repository.models.mappers.messages.messages_text_parcer_strategy

/**
 * Turns the value of one kind of placeholder in a system message ("{{date:1700000000000}}") into
 * the text shown.
 */
interface SystemParserPlaceholderStrategyI {

    fun canParse(type: String): Boolean

    fun parse(value: String): String
}
