package com.synevik.library.utils

import android.content.Context
import android.content.pm.ApplicationInfo
import org.koin.android.ext.koin.androidContext
import org.koin.core.Koin
import org.koin.core.KoinApplication
import org.koin.core.module.Module
import org.koin.dsl.koinApplication

/**
 * The library's own Koin container, kept apart from any Koin that the host app starts.
 */
private var hcKoinApplication: KoinApplication? = null

private var debuggable = false

/**
 * Starts the container once with the given modules; later calls for the same application keep
 * it, and a call for another application (a new process under test) starts a fresh one.
 */
internal fun startHcKoin(context: Context, modules: List<Module>): Koin {
    val appContext = context.applicationContext
    hcKoinApplication?.let {
        if (it.koin.get<Context>() == appContext) return it.koin
        it.close()
    }
    debuggable = appContext.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
    return koinApplication {
        androidContext(appContext)
        modules(modules)
    }.also { hcKoinApplication = it }.koin
}

internal fun isHcKoinStarted(): Boolean = hcKoinApplication != null

fun hcKoin(): Koin = hcKoinApplication?.koin ?: error("SyneVik is not initialized")

fun koinInstance(): Koin = hcKoin()

fun getKoinInstance(): Koin = hcKoin()

fun isDebug(): Boolean = debuggable
