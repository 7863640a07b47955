/*
 * Registers the app's local storage with Koin: four SharedPreferences files, each under its own
 * name qualifier, the repositories built on top of them, and an in-memory repository. invoke is
 * applied to a Koin Module, and every registration here is a single, so each binding is created
 * once per container and then reused. The Definition classes resolve their dependencies from the
 * scope and call the companion's factory functions, which only wrap constructors. The qualifier
 * strings used here must equal the ones those definitions pass to named().
 */
package com.synevik.library.di

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.synevik.library.repository.storage.in_memory.InMemoryRepository
import com.synevik.library.repository.storage.in_memory.MemoryRepository
import com.synevik.library.repository.storage.local.client.CustomerRepository
import com.synevik.library.repository.storage.local.client.SpCustomerRepository
import com.synevik.library.repository.storage.local.domain.DomainRepository
import com.synevik.library.repository.storage.local.domain.SpDomainRepository
import com.synevik.library.repository.storage.local.settings.AdvancedSettingsRepository
import com.synevik.library.repository.storage.local.settings.SettingsRepository
import com.synevik.library.repository.storage.local.settings.SpAdvancedSettingsRepository
import com.synevik.library.repository.storage.local.settings.SpSettingsRepository
import com.synevik.library.repository.storage.local.token.SecureRepository
import com.synevik.library.repository.storage.local.token.SpSecureRepository
import com.synevik.library.utils.theme_controller.ThemeController
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.bind

/**
 * Implementing Function1<Module, Unit> lets this object be passed anywhere a module-configuring
 * lambda is expected.
 */
class SharedPrefsRepositoryModule : Function1<Module, Unit> {
  override fun invoke(module: Module) {
    return defineModule(module)
  }

  /**
   * Koin creates singles lazily on their first request by default, so these lines do not have to
   * follow dependency order.
   */
  private fun defineModule(module: Module) {
    // All four preference files share one type, so only the named qualifier tells them apart. A
    // definition asking for a misspelled name fails to resolve.
    module.single<SharedPreferences>(named("secure"), definition = SecureSharedPrefsDefinition.getInstance())
    module.single<SharedPreferences>(named("settings"), definition = SettingsSharedPrefsDefinition.getInstance())
    module.single<SharedPreferences>(named("advanced"), definition = AdvancedSharedPrefsDefinition.getInstance())
    module.single<SharedPreferences>(named("customer"), definition = CustomerSharedPrefsDefinition.getInstance())
    module.single<SecureRepository>(definition = SecureRepositoryDefinition.getInstance())
    module.single<DomainRepository>(definition = DomainRepositoryDefinition.getInstance())
    // bind adds ThemeController.DefaultThemeProvider as a second type for the same singleton, so a
    // lookup of either type returns the one SettingsRepository instance.
    module.single<SettingsRepository>(definition = SettingsRepositoryDefinition.getInstance()).bind(ThemeController.DefaultThemeProvider::class)
    module.single<CustomerRepository>(definition = CustomerRepositoryDefinition.getInstance())
    module.single<AdvancedSettingsRepository>(definition = AdvancedSettingsRepositoryDefinition.getInstance())
    module.single<InMemoryRepository>(definition = InMemoryRepositoryDefinition.getInstance())
  }

  companion object {
    fun getInstance(): SharedPrefsRepositoryModule {
      return instance
    }

    private val instance = SharedPrefsRepositoryModule()

    /**
     * MODE_PRIVATE keeps the file private to this app. Passing the same file name always opens the
     * same stored data.
     */
    fun provideSharedPreferences(context: Context, sharedPrefsFileName: String): SharedPreferences {
      return context.getSharedPreferences(sharedPrefsFileName, Context.MODE_PRIVATE)
    }

    /**
     * Each call returns a new MemoryRepository; sharing comes only from the single registration
     * above.
     */
    fun provideInMemoryRepository(): InMemoryRepository {
      return MemoryRepository()
    }

    fun provideDomainRepository(sharedPreferences: SharedPreferences): DomainRepository {
      return SpDomainRepository(sharedPreferences)
    }

    /**
     * The settings, advanced settings, customer and secure repositories each take Gson along with
     * their preferences, while the domain repository takes only the preferences.
     */
    fun createSettingsRepository(sharedPreferences: SharedPreferences, gson: Gson): SettingsRepository {
      return SpSettingsRepository(sharedPreferences, gson)
    }

    fun provideAdvancedSettingsRepository(sharedPreferences: SharedPreferences, gson: Gson): AdvancedSettingsRepository {
      return SpAdvancedSettingsRepository(sharedPreferences, gson)
    }

    fun createCustomerRepository(sharedPreferences: SharedPreferences, gson: Gson): CustomerRepository {
      return SpCustomerRepository(sharedPreferences, gson)
    }

    fun createSecureRepository(sharedPreferences: SharedPreferences, gson: Gson): SecureRepository {
      return SpSecureRepository(sharedPreferences, gson)
    }
  }
}
