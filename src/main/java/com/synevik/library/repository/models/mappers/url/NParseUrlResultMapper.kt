package com.synevik.library.repository.models.mappers.url

import com.synevik.library.repository.models.remote.url.NParseUrlResult
import com.synevik.library.repository.remote.messages.model.KbOutModel

/**
 * A link's preview: its page title and description, the link itself when the page has no title.
 */
internal class NParseUrlResultMapper {
    fun map(url: String, from: NParseUrlResult) = KbOutModel(
        title = from.title ?: url,
        description = from.description,
        image = from.image,
        url = url
    )
}
