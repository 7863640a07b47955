package com.synevik.library.di

import com.synevik.library.repository.models.mappers.messages.messages_text_parcer_strategy.BooleanParserPlaceholderStrategy
import com.synevik.library.repository.models.mappers.messages.messages_text_parcer_strategy.DateParserPlaceholderStrategy
import com.synevik.library.repository.models.mappers.messages.messages_text_parcer_strategy.DefaultParserPlaceholderStrategy
import com.synevik.library.repository.models.mappers.messages.messages_text_parcer_strategy.TechParserPlaceholderStrategy
import com.synevik.library.repository.models.mappers.messages.messages_text_parcer_strategy.TextParserFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object TextParserFactoryDefinition: Function2<Scope, ParametersHolder, TextParserFactory> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): TextParserFactory {
        return TextParserFactory(
            listOf(
                scope.get<BooleanParserPlaceholderStrategy>(),
                scope.get<DateParserPlaceholderStrategy>(),
                scope.get<TechParserPlaceholderStrategy>(),
                scope.get<DefaultParserPlaceholderStrategy>()
            )
        )
    }
}
