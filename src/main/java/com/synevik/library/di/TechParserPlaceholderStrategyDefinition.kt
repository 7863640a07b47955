package com.synevik.library.di

import com.synevik.library.repository.models.mappers.messages.messages_text_parcer_strategy.TechParserPlaceholderStrategy
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object TechParserPlaceholderStrategyDefinition: Function2<Scope, ParametersHolder, TechParserPlaceholderStrategy> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): TechParserPlaceholderStrategy {
        return TechParserPlaceholderStrategy()
    }
}
