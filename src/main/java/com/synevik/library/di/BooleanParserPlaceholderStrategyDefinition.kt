package com.synevik.library.di

import com.synevik.library.repository.models.mappers.messages.messages_text_parcer_strategy.BooleanParserPlaceholderStrategy
import org.koin.core.qualifier.named
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object BooleanParserPlaceholderStrategyDefinition: Function2<Scope, ParametersHolder, BooleanParserPlaceholderStrategy> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): BooleanParserPlaceholderStrategy {
        return BooleanParserPlaceholderStrategy(scope.get<Map<String, String>>(named("replacementData")))
    }
}
