package com.synevik.library.repository.models.mappers.messages.messages_text_parcer_strategy

/**
 * Any other placeholder shows its value as it is.
 */
class DefaultParserPlaceholderStrategy : SystemParserPlaceholderStrategyI {

    override fun canParse(type: String) = true

    override fun parse(value: String) = value
}
