/*
 * Provides a Koin definition that builds NContentItemToMessageContentMapper from a
 * TextParserFactory and the TextBundleToMessagePartMapper bound under the
 * MessageModel.From.CUSTOMER qualifier. Resolution fails unless a mapper is registered under
 * exactly that name.
 */
package com.synevik.library.di

import com.synevik.library.repository.models.mappers.messages.content.NContentItemToMessageContentMapper
import com.synevik.library.repository.models.mappers.messages.content.TextBundleToMessagePartMapper
import com.synevik.library.repository.models.mappers.messages.messages_text_parcer_strategy.TextParserFactory
import com.synevik.library.ui.models.messages.MessageModel
import org.koin.core.definition.Definition
import org.koin.core.qualifier.named

internal object NContentItemToMessageContentMapperDefinition {

    val instance: Definition<NContentItemToMessageContentMapper> = {
        NContentItemToMessageContentMapper(
                get<TextParserFactory>(),
                get<TextBundleToMessagePartMapper>(named(MessageModel.From.CUSTOMER))
        )
    }

}
