/*
 * Registers one PreChatHelper as a Koin singleton, built with its no-argument constructor and
 * shared by every injection site.
 */
package com.synevik.library.di

import com.synevik.library.ui.screens.chat.additional_views.pre_chat_form.adapters.helpers.PreChatHelper
import org.koin.dsl.module

internal val preChatModule = module {
    single { providePreChatHelper() }
}

private fun providePreChatHelper(): PreChatHelper {
    return PreChatHelper()
}
