package com.synevik.library.di

import android.content.Context
import com.google.gson.Gson
import okhttp3.OkHttpClient

/**
 * The net module's builders for the hand-written definitions (CacheDefinition, HcApiDefinition).
 */
internal object NetModuleDefinition {

    fun provideCache(context: Context) = com.synevik.library.di.provideCache(context)

    fun provideHcApi(gson: Gson, client: OkHttpClient) = createHcApi(gson, client)
}
