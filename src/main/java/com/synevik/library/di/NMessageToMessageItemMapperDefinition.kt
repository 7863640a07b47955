package com.synevik.library.di

import com.synevik.library.repository.models.mappers.messages.NMessageToMessageItemMapper
import com.synevik.library.repository.models.mappers.messages.content.NContentItemToMessageContentMapper
import com.synevik.library.repository.models.mappers.messages.content.TextBundleToMessagePartMapper
import com.synevik.library.ui.models.messages.MessageModel
import org.koin.core.qualifier.named
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object NMessageToMessageItemMapperDefinition: Function2<Scope, ParametersHolder, NMessageToMessageItemMapper> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): NMessageToMessageItemMapper {
        return NMessageToMessageItemMapper(scope.get<TextBundleToMessagePartMapper>(named(MessageModel.From.CUSTOMER)), scope.get<NContentItemToMessageContentMapper>())
    }
}
