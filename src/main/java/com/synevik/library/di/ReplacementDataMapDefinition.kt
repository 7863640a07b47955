package com.synevik.library.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The "replacementData" map of the placeholder parsers: the labels of BooleanLabelsDefinition.
 */
internal object ReplacementDataMapDefinition :
    Function2<Scope, ParametersHolder, Map<String, String>> by BooleanLabelsDefinition.instance
