package com.synevik.library.repository.models.mappers.messages.messages_text_parcer_strategy

/**
 * "true"/"false" become the localised labels of the replacement data.
 */
class BooleanParserPlaceholderStrategy(
    private val labels: Map<String, String>
) : SystemParserPlaceholderStrategyI {

    override fun canParse(type: String) = type == "boolean"

    override fun parse(value: String) = labels[value.lowercase()] ?: value
}
