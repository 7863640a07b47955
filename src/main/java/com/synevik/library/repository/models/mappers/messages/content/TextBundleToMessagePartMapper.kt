package com.synevik.library.repository.models.mappers.messages.content

import com.synevik.library.repository.models.mappers.messages.utils.TextParsingTools
import com.synevik.library.ui.models.messages.MessagePart
import com.synevik.library.utils.Mapper

/**
 * A message text as the parts the message view draws: text, code and quotes.
 */
class TextBundleToMessagePartMapper(
    private val tools: TextParsingTools
) : Mapper<String, List<MessagePart>> {

    override suspend fun map(from: String): List<MessagePart> =
        tools.splitBlocks(tools.replacePlaceholders(from)).map { block ->
            when (block) {
                is TextParsingTools.Block.Code -> MessagePart.Code(block.text)
                is TextParsingTools.Block.Quote -> MessagePart.BlockQuote(listOf(MessagePart.Text(block.text)))
                is TextParsingTools.Block.Plain -> MessagePart.Text(block.text)
            }
        }
}
