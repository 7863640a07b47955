/*
 * Koin definition that builds HcApi from the container's Gson and its OkHttpClient, handing both
 * to NetModuleDefinition.provideHcApi.
 */
package com.synevik.library.di

import com.google.gson.Gson
import com.synevik.library.repository.remote.api.HcApi
import okhttp3.OkHttpClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object HcApiDefinition: Function2<Scope, ParametersHolder, HcApi> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): HcApi {
        // The client must be registered under the "organization" qualifier; an unqualified
        // OkHttpClient binding will not match this lookup.
        return NetModuleDefinition.provideHcApi(scope.get<Gson>(Gson::class, null, null), scope.get<OkHttpClient>(
            OkHttpClient::class, named("organization"), null))
    }
}
