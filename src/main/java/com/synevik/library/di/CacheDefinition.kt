/*
 * Koin definition that builds the HTTP cache by passing the Android context held by the Koin
 * container to NetModuleDefinition.provideCache.
 */
package com.synevik.library.di

import okhttp3.Cache
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CacheDefinition: Function2<Scope, ParametersHolder, Cache> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Cache {
        return NetModuleDefinition.provideCache(scope.androidContext())
    }
}
