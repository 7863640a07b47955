package com.synevik.library.repository.models.mappers.messages.messages_text_parcer_strategy

/**
 * Technical placeholders (ids the server uses) are not shown.
 */
class TechParserPlaceholderStrategy : SystemParserPlaceholderStrategyI {

    override fun canParse(type: String) = type == "tech"

    override fun parse(value: String) = ""
}
