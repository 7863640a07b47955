package com.synevik.library.repository.models.mappers.messages.messages_text_parcer_strategy

/**
 * Picks the strategy for a placeholder type; the default strategy comes last and takes the rest.
 */
class TextParserFactory(
    private val strategies: List<SystemParserPlaceholderStrategyI>
) {

    fun parse(type: String, value: String): String =
        strategies.firstOrNull { it.canParse(type) }?.parse(value) ?: value
}
