package com.synevik.library.repository.models.mappers.messages.utils

import com.synevik.library.repository.models.mappers.messages.messages_text_parcer_strategy.TextParserFactory

/**
 * Reads message text: replaces "{{type:value}}" placeholders and cuts the text into its plain,
 * code ("```") and quoted ("> ") blocks.
 */
class TextParsingTools(private val textParserFactory: TextParserFactory) {

    sealed class Block(val text: String) {
        class Plain(text: String) : Block(text)
        class Code(text: String) : Block(text)
        class Quote(text: String) : Block(text)
    }

    fun replacePlaceholders(text: String): String =
        PLACEHOLDER.replace(text) { textParserFactory.parse(it.groupValues[1], it.groupValues[2]) }

    fun splitBlocks(text: String): List<Block> {
        val blocks = mutableListOf<Block>()
        text.split(CODE_FENCE).forEachIndexed { index, chunk ->
            if (index % 2 == 1) {
                blocks += Block.Code(chunk.trim('\n'))
                return@forEachIndexed
            }
            val plain = StringBuilder()
            val quote = StringBuilder()
            fun flushPlain() {
                if (plain.isNotBlank()) blocks += Block.Plain(plain.toString().trim('\n'))
                plain.clear()
            }
            fun flushQuote() {
                if (quote.isNotBlank()) blocks += Block.Quote(quote.toString().trim('\n'))
                quote.clear()
            }
            chunk.lines().forEach { line ->
                if (line.startsWith("> ")) {
                    flushPlain()
                    quote.append(line.removePrefix("> ")).append('\n')
                } else {
                    flushQuote()
                    plain.append(line).append('\n')
                }
            }
            flushPlain()
            flushQuote()
        }
        return blocks
    }

    private companion object {
        const val CODE_FENCE = "```"
        val PLACEHOLDER = Regex("\\{\\{(\\w+):([^}]*)\\}\\}")
    }
}
