/*
 * Registers the message, chat, user and text-parsing mappers in a Koin module, with invoke
 * forwarding to defineMappers. Mappers are factories, so each lookup builds a fresh instance. The
 * replacement map, the placeholder strategies and the parser factory are singletons shared by
 * every consumer in the container. Each definition object receives the resolving Scope and
 * parameters and runs only at lookup time. The order of registration here therefore does not
 * decide construction order.
 */
package com.synevik.library.di

import com.synevik.library.repository.models.mappers.MessageMappers
import com.synevik.library.repository.models.mappers.agent.CustomerDataAgentMapper
import com.synevik.library.repository.models.mappers.chat.NChatDataToChatInfoMapper
import com.synevik.library.repository.models.mappers.chat.NMessageToChatInfoMapper
import com.synevik.library.repository.models.mappers.messages.MessageOutModelToMessageItemMapper
import com.synevik.library.repository.models.mappers.messages.MessageSocketEditToMessageItemMapper
import com.synevik.library.repository.models.mappers.messages.NMessageToMessageItemMapper
import com.synevik.library.repository.models.mappers.messages.NTechToMessageTechMapper
import com.synevik.library.repository.models.mappers.messages.content.NContentItemToMessageContentMapper
import com.synevik.library.repository.models.mappers.messages.content.TextBundleToMessagePartMapper
import com.synevik.library.repository.models.mappers.messages.messages_text_parcer_strategy.BooleanParserPlaceholderStrategy
import com.synevik.library.repository.models.mappers.messages.messages_text_parcer_strategy.DateParserPlaceholderStrategy
import com.synevik.library.repository.models.mappers.messages.messages_text_parcer_strategy.DefaultParserPlaceholderStrategy
import com.synevik.library.repository.models.mappers.messages.messages_text_parcer_strategy.SystemParserPlaceholderStrategyI
import com.synevik.library.repository.models.mappers.messages.messages_text_parcer_strategy.TechParserPlaceholderStrategy
import com.synevik.library.repository.models.mappers.messages.messages_text_parcer_strategy.TextParserFactory
import com.synevik.library.repository.models.mappers.messages.utils.TextParsingTools
import com.synevik.library.repository.models.mappers.user_model.NCustomerToHcUserModelMapper
import com.synevik.library.ui.models.messages.MessageModel
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.bind

/**
 * Being a Function1 over Module, the object itself can be called as a module configuration block.
 */
internal object MappersModuleDefinition: Function1<Module, Unit> {
    override fun invoke(module: Module) {
        return defineMappers(module)
    }

    fun defineMappers(module: Module) {
        // Singleton map qualified as "replacementData"
        val qualifier = named("replacementData")
        // Registered under the raw type Map<*, *>, so consumers must request Map together with the
        // same "replacementData" qualifier; an unqualified Map lookup does not reach it.
        module.single<Map<*, *>>(qualifier, definition = ReplacementDataMapDefinition)

        // Factory registrations from here on create a new mapper on every get, so two consumers
        // never share a mapper instance through Koin.
        module.factory<NMessageToMessageItemMapper>(definition = NMessageToMessageItemMapperDefinition)

        module.factory<MessageOutModelToMessageItemMapper>(definition = MessageOutModelToMessageItemMapperDefinition)

        module.factory<MessageSocketEditToMessageItemMapper>(definition = MessageSocketEditToMessageItemMapperDefinition)

        module.factory<MessageMappers>(definition = MessageMappersDefinition)

        module.factory<CustomerDataAgentMapper>(definition = CustomerDataAgentMapperDefinition)

        module.factory<NCustomerToHcUserModelMapper>(definition = NCustomerToHcUserModelMapperDefinition)

        module.factory<NChatDataToChatInfoMapper>(definition = NChatDataToChatInfoMapperDefinition)

        module.factory<NMessageToChatInfoMapper>(definition = NMessageToChatInfoMapperDefinition)

        // For this and the next two registrations the definition comes from an instance member
        // rather than from the definition object itself.
        module.factory<NTechToMessageTechMapper>(definition = NTechToMessageTechMapperDefinition.instance)

        module.factory<NContentItemToMessageContentMapper>(definition = NContentItemToMessageContentMapperDefinition.instance)

        // Qualified by the customer sender type
        // Lookups need the same MessageModel.From.CUSTOMER qualifier; a request without it, or
        // with another From value, does not match this definition and Koin throws.
        module.factory<TextBundleToMessagePartMapper>(named(MessageModel.From.CUSTOMER), definition = TextBundleToMessagePartMapperDefinition.instance)

        // Singletons: each strategy is created on its first lookup and then reused by every
        // consumer in the container.
        module.single<BooleanParserPlaceholderStrategy>(definition = BooleanParserPlaceholderStrategyDefinition)

        module.single<DateParserPlaceholderStrategy>(definition = DateParserPlaceholderStrategyDefinition)

        module.single<DefaultParserPlaceholderStrategy>(definition = DefaultParserPlaceholderStrategyDefinition)

        // Registered once but reachable under two types; lookups for TechParserPlaceholderStrategy
        // and for SystemParserPlaceholderStrategyI return the same instance.
        // Also bound to the SystemParserPlaceholderStrategyI interface
        module.single<TechParserPlaceholderStrategy>(definition = TechParserPlaceholderStrategyDefinition)
            .bind(SystemParserPlaceholderStrategyI::class)

        // The parser factory is a singleton too, so it lives as long as the container whichever
        // mappers request it.
        module.single<TextParserFactory>(definition = TextParserFactoryDefinition)

        // Like the text-bundle mapper, this factory only answers lookups carrying the
        // MessageModel.From.CUSTOMER qualifier, and each such lookup gets a new TextParsingTools.
        module.factory<TextParsingTools>(named(MessageModel.From.CUSTOMER), definition = TextParsingToolsDefinition)

    }
}
