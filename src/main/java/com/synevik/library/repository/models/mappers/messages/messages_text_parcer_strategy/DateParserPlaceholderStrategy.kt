package com.synevik.library.repository.models.mappers.messages.messages_text_parcer_strategy

import com.synevik.library.utils.extensions.formatTimestamp

/**
 * Epoch milliseconds become a date and time; anything else is kept.
 */
class DateParserPlaceholderStrategy : SystemParserPlaceholderStrategyI {

    override fun canParse(type: String) = type == "date"

    override fun parse(value: String) = value.toLongOrNull()?.formatTimestamp("dd.MM.yyyy HH:mm") ?: value
}
