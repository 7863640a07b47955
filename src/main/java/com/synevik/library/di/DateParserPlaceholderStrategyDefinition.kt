package com.synevik.library.di

import com.synevik.library.repository.models.mappers.messages.messages_text_parcer_strategy.DateParserPlaceholderStrategy
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DateParserPlaceholderStrategyDefinition: Function2<Scope, ParametersHolder, DateParserPlaceholderStrategy> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DateParserPlaceholderStrategy {
        return DateParserPlaceholderStrategy()
    }
}
