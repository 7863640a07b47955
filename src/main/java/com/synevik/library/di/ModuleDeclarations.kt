package com.synevik.library.di

import com.synevik.library.repository.Repository
import com.synevik.library.repository.use_cases.HcCurrentCustomerIdUseCase
import com.synevik.library.repository.use_cases.HcCustomerInitializedUseCase
import com.synevik.library.repository.use_cases.HcLoadDepartmentsUseCase
import com.synevik.library.repository.use_cases.HcMessagesPageUseCase
import com.synevik.library.repository.use_cases.HcPreChatDataUseCase
import com.synevik.library.repository.use_cases.HcUpdateUserUseCase
import com.synevik.library.ui.screens.chat.HcChatViewModel
import com.synevik.library.ui.screens.chats_list.ChatsThresholdWarden
import com.synevik.library.ui.screens.chats_list.HcChatsListViewModel
import com.synevik.library.ui.screens.file_picker.MediaPickerBottomSheetViewModel
import com.synevik.library.ui.screens.knowledge_base.article.HcKbArticleViewModel
import com.synevik.library.ui.screens.main.SyneVikMainViewModel
import com.synevik.library.ui.screens.url.HcUrlWrapper
import com.synevik.library.utils.theme_controller.ThemeController
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.ModuleDeclaration

/**
 * The contents of the modules that Module.kt declares with module(moduleDeclaration = ...).
 */
internal object SharedPrefsRepositoryDeclaration {
    val instance: ModuleDeclaration = { SharedPrefsRepositoryModule.getInstance().invoke(this) }
}

internal object SocketModuleDeclaration {
    val instance: ModuleDeclaration = { SocketModule.getInstance().invoke(this) }
}

internal object StorageModuleDeclaration {
    val instance: ModuleDeclaration = { StorageModule.getInstance().invoke(this) }
}

internal object MappersModuleDeclaration {
    val instance: ModuleDeclaration = { MappersModuleDefinition.invoke(this) }
}

internal object MessagingModuleDeclaration {
    val instance: ModuleDeclaration = { MessagingModuleDefinition.invoke(this) }
}

internal object RepositoryModuleDeclaration {
    val instance: ModuleDeclaration = {
        single { Repository(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
    }
}

internal object UseCasesModuleDeclaration {
    val instance: ModuleDeclaration = {
        factory { HcCurrentCustomerIdUseCase(get()) }
        factory<HcCustomerInitializedUseCase>(definition = HcCustomerInitializedUseCaseDefinition.getInstance())
        factory<HcLoadDepartmentsUseCase>(definition = HcLoadDepartmentsUseCaseDefinition.getInstance())
        factory<HcMessagesPageUseCase>(definition = HcMessagesPageUseCaseDefinition.getInstance())
        factory { HcUpdateUserUseCase(get(), get(), get(), get()) }
        factory { HcPreChatDataUseCase(get(), get()) }
    }
}

internal object UtilsModuleDeclaration {
    val instance: ModuleDeclaration = {
        single { ThemeController(get()) }
        factory { HcUrlWrapper() }
    }
}

/**
 * The screens' view models and the wardens of the chat screens come with those screens.
 */
internal object ViewModelModuleDeclaration {
    val instance: ModuleDeclaration = {
        viewModel { HcKbArticleViewModel(androidContext(), get()) }
        viewModel { SyneVikMainViewModel(get()) }
        viewModel { HcChatsListViewModel(androidContext(), get(), get(), get(), get()) }
        viewModel { MediaPickerBottomSheetViewModel(androidContext()) }
        viewModel {
            HcChatViewModel(
                androidContext(), get(), get(), get(), get(named("customer")), get(), get(), get(),
                get(), get(), get(), get(), get()
            )
        }
    }
}

internal object WardensModuleDeclaration {
    val instance: ModuleDeclaration = {
        factory { (listener: ChatsThresholdWarden.Listener) -> ChatsThresholdWarden(listener) }
    }
}
