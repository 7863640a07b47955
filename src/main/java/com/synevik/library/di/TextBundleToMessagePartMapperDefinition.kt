/*
 * Provides a Koin definition that builds TextBundleToMessagePartMapper from the TextParsingTools
 * bound under MessageModel.From.CUSTOMER. Registered under that same qualifier, it can satisfy the
 * customer mapper that NContentItemToMessageContentMapper requests.
 */
package com.synevik.library.di

import com.synevik.library.repository.models.mappers.messages.content.TextBundleToMessagePartMapper
import com.synevik.library.repository.models.mappers.messages.utils.TextParsingTools
import com.synevik.library.ui.models.messages.MessageModel
import org.koin.core.definition.Definition
import org.koin.core.qualifier.named

internal object TextBundleToMessagePartMapperDefinition {

    val instance: Definition<TextBundleToMessagePartMapper> = {
        TextBundleToMessagePartMapper(
                get<TextParsingTools>(named(MessageModel.From.CUSTOMER))
        )
    }

}
