package com.synevik.library.di

import com.synevik.library.repository.models.mappers.messages.utils.TextParsingTools
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object TextParsingToolsDefinition: Function2<Scope, ParametersHolder, TextParsingTools> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): TextParsingTools {
        return TextParsingTools(scope.get())
    }
}
