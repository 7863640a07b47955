/*
 * Supplies an HcLogger from Koin on demand, looking it up again on every call with the captured
 * qualifier and optional parameters factory.
 */
package com.synevik.library.ui.screens.chat

import com.synevik.library.utils.logger.HcLogger
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

private class HcLoggerProvider(
        private val component: KoinComponent,
        private val qualifier: Qualifier?,
        private val parameters: (() -> ParametersHolder)?
) : () -> HcLogger {

    override fun invoke(): HcLogger {
        // A component with its own Koin scope resolves through that scope; any other component
        // resolves from the global Koin container.
        return if (component is KoinScopeComponent) {
            component.scope.get(
                    clazz = HcLogger::class,
                    qualifier = qualifier,
                    parameters = parameters
            )
        } else {
            // The same class, qualifier and parameters are used here as in the scoped branch, so
            // the two branches differ only in where the lookup starts.
            component.getKoin().get(
                    clazz = HcLogger::class,
                    qualifier = qualifier,
                    parameters = parameters
            )
        }
    }

}
