package com.synevik.library.repository.models.mappers.messages.content

import com.synevik.library.repository.models.mappers.messages.messages_text_parcer_strategy.TextParserFactory
import com.synevik.library.repository.models.remote.messages.NContentItem
import com.synevik.library.ui.models.messages.MessageModel
import com.synevik.library.ui.models.messages.MessagePart
import com.synevik.library.utils.Mapper

/**
 * The blocks of a rich message as message parts; an unknown block type gives no part.
 */
class NContentItemToMessageContentMapper(
    private val textParserFactory: TextParserFactory,
    private val textMapper: TextBundleToMessagePartMapper
) : Mapper<List<NContentItem>, List<MessagePart>> {

    override suspend fun map(from: List<NContentItem>): List<MessagePart> = from.flatMap { item ->
        when (item.type) {
            "text" -> textMapper.map(item.text.orEmpty())
            "placeholder" -> listOf(MessagePart.System(textParserFactory.parse(item.name.orEmpty(), item.text.orEmpty())))
            "image" -> listOf(MessagePart.Image(url = item.url))
            "video" -> listOfNotNull(item.url?.let { MessagePart.Video(it) })
            "file" -> listOf(MessagePart.File(MessageModel.File(item.name, item.url, item.mime, item.size ?: 0L)))
            "article" -> listOf(MessagePart.Article(MessageModel.Article(id = item.id ?: -1, url = item.url)))
            "location" -> listOf(
                MessagePart.Location(MessageModel.Location(item.latitude ?: 0.0, item.longitude ?: 0.0, item.text))
            )
            else -> emptyList()
        }
    }
}
