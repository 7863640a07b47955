/*
 * Declares the library's Koin modules. Most are thin wrappers over declaration objects with
 * createdAtStart = false, while the database, files and logger modules define singletons inline.
 * The database module opens one HcSdkDatabase, and RoomRepository and FilesDao are derived from it
 * through get, so both share that single instance. Endpoint URLs are built from two mutable domain
 * variables.
 */
package com.synevik.library.di

import android.app.Application
import com.synevik.library.repository.remote.messages.UploadWarden
import com.synevik.library.repository.storage.database.HcSdkDatabase
import com.synevik.library.repository.storage.database.RoomRepository
import com.synevik.library.repository.storage.database.dao.FilesDao
import com.synevik.library.utils.logger.HcLogger
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

/**
 * This is mutable at top level, and the URL getters read it on each access. Assigning it changes
 * URLs built afterwards but not strings already captured.
 */
var mainDomain = "example"

var secondaryDomain = "example"

internal val gatewayUrl: String
    get() = "https://gateway.supportvendor.$mainDomain"

internal val secondaryDpsUrl: String
    get() = "https://_dps_.vendorcdn.$secondaryDomain"

internal val dpsUrl: String
    get() = "https://_dps_.supportvendor.$mainDomain"

val databaseModule = module {

    single<HcSdkDatabase> {
        createDatabase(androidApplication(), false)
    }

    single<RoomRepository> {
        createRoomRepository(get<HcSdkDatabase>())
    }

    single<FilesDao> {
        createFilesDao(get<HcSdkDatabase>())
    }

}

val sharedPrefsRepository = module(createdAtStart = false, moduleDeclaration = SharedPrefsRepositoryDeclaration.instance)

val socketModule = module(createdAtStart = false, moduleDeclaration = SocketModuleDeclaration.instance)

val storageModule = module(createdAtStart = false, moduleDeclaration = StorageModuleDeclaration.instance)

val repositoryModule = module(createdAtStart = false, moduleDeclaration = RepositoryModuleDeclaration.instance)

val mappersModule = module(createdAtStart = false, moduleDeclaration = MappersModuleDeclaration.instance)

val filesModule = module {

    // UploadWarden needs an HcLogger, which loggerModule here provides. Resolution fails if no
    // loaded module supplies one.
    single<UploadWarden> { UploadWarden(androidContext(), get<HcLogger>()) }

}

val messagingModule = module(createdAtStart = false, moduleDeclaration = MessagingModuleDeclaration.instance)

val useCases = module(createdAtStart = false, moduleDeclaration = UseCasesModuleDeclaration.instance)

val viewModelModule = module(createdAtStart = false, moduleDeclaration = ViewModelModuleDeclaration.instance)

val utilsModule = module(createdAtStart = false, moduleDeclaration = UtilsModuleDeclaration.instance)

val loggerModule = module {

    single<HcLogger> { HcLogger() }

}

val wardensModule = module(createdAtStart = false, moduleDeclaration = WardensModuleDeclaration.instance)

// The database is always opened persistently; inMemory is not used.
private fun createDatabase(application: Application, inMemory: Boolean): HcSdkDatabase =
        HcSdkDatabase.create(application, false)

private fun createRoomRepository(hcSdkDatabase: HcSdkDatabase): RoomRepository =
    RoomRepository(hcSdkDatabase)

/**
 * Returns the DAO from the shared database singleton rather than opening another database.
 */
private fun createFilesDao(hcSdkDatabase: HcSdkDatabase): FilesDao =
    hcSdkDatabase.filesDao()
