package com.synevik.library.di

import com.synevik.library.repository.models.mappers.messages.messages_text_parcer_strategy.DefaultParserPlaceholderStrategy
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DefaultParserPlaceholderStrategyDefinition: Function2<Scope, ParametersHolder, DefaultParserPlaceholderStrategy> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DefaultParserPlaceholderStrategy {
        return DefaultParserPlaceholderStrategy()
    }
}
