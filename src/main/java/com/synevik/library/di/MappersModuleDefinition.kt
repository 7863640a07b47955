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
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.definition.KoinDefinition
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.instance.SingleInstanceFactory
import org.koin.core.module.Module
import org.koin.core.qualifier.QualifierKt
import org.koin.core.registry.ScopeRegistry
import org.koin.dsl.DefinitionBindingKt

/**
 * Mapper and placeholder-parser definitions, passed as a Module-receiver function; invoke only
 * forwards to defineMappers.
 */
internal object MappersModuleDefinition: Function1<Module, Unit> {
    override fun invoke(module: Module) {
        return defineMappers(module)
    }

    /**
     * Koin runs each definition only when its type is looked up, so the order of registration here
     * does not have to follow dependency order.
     */
    fun defineMappers(receiver: Module) {
        val localModule = receiver

        // Singleton map qualified as "replacementData"
        val qualifier = QualifierKt.d(
            "replacementData"
        )
        // Registered under the raw Map type, so lookups must pass the same "replacementData"
        // qualifier; an unqualified Map request will not find it. As a singleton, one map instance
        // is shared by every consumer.
        val replacementDataFactory = SingleInstanceFactory(
            BeanDefinition(
                ScopeRegistry.e.a(),
                Map::class,
                qualifier,
                ReplacementDataMapDefinition,
                Kind.Singleton,
                emptyList()
            )
        )
        localModule.g(replacementDataFactory)
        if (localModule.e()) {
            localModule.h(replacementDataFactory)
        }
        KoinDefinition(localModule, replacementDataFactory)

        // Factory kind: every lookup runs the definition again and returns a new mapper, so
        // callers never share a mapper instance.
        val nMessageToMessageItemFactory = FactoryInstanceFactory(
            BeanDefinition(
                ScopeRegistry.e.a(),
                NMessageToMessageItemMapper::class,
                null,
                NMessageToMessageItemMapperDefinition,
                Kind.Factory,
                emptyList()
            )
        )
        localModule.g(nMessageToMessageItemFactory)
        KoinDefinition(localModule, nMessageToMessageItemFactory)

        val messageOutModelFactory = FactoryInstanceFactory(
            BeanDefinition(
                ScopeRegistry.e.a(),
                MessageOutModelToMessageItemMapper::class,
                null,
                MessageOutModelToMessageItemMapperDefinition,
                Kind.Factory,
                emptyList()
            )
        )
        localModule.g(messageOutModelFactory)
        KoinDefinition(localModule, messageOutModelFactory)

        val messageSocketEditFactory = FactoryInstanceFactory(
            BeanDefinition(
                ScopeRegistry.e.a(),
                MessageSocketEditToMessageItemMapper::class,
                null,
                MessageSocketEditToMessageItemMapperDefinition,
                Kind.Factory,
                emptyList()
            )
        )
        localModule.g(messageSocketEditFactory)
        KoinDefinition(localModule, messageSocketEditFactory)

        // Also a factory, so each resolution builds a fresh MessageMappers. A singleton that
        // receives one, such as the "customer" MessagesSender, keeps that single instance for its
        // whole lifetime.
        val messageMappersFactory = FactoryInstanceFactory(
            BeanDefinition(
                ScopeRegistry.e.a(),
                MessageMappers::class,
                null,
                MessageMappersDefinition,
                Kind.Factory,
                emptyList()
            )
        )
        localModule.g(messageMappersFactory)
        KoinDefinition(localModule, messageMappersFactory)

        val customerDataAgentFactory = FactoryInstanceFactory(
            BeanDefinition(
                ScopeRegistry.e.a(),
                CustomerDataAgentMapper::class,
                null,
                CustomerDataAgentMapperDefinition,
                Kind.Factory,
                emptyList()
            )
        )
        localModule.g(customerDataAgentFactory)
        KoinDefinition(localModule, customerDataAgentFactory)

        val nCustomerToHcUserModelFactory = FactoryInstanceFactory(
            BeanDefinition(
                ScopeRegistry.e.a(),
                NCustomerToHcUserModelMapper::class,
                null,
                NCustomerToHcUserModelMapperDefinition,
                Kind.Factory,
                emptyList()
            )
        )
        localModule.g(nCustomerToHcUserModelFactory)
        KoinDefinition(localModule, nCustomerToHcUserModelFactory)

        val nChatDataToChatInfoFactory = FactoryInstanceFactory(
            BeanDefinition(
                ScopeRegistry.e.a(),
                NChatDataToChatInfoMapper::class,
                null,
                NChatDataToChatInfoMapperDefinition,
                Kind.Factory,
                emptyList()
            )
        )
        localModule.g(nChatDataToChatInfoFactory)
        KoinDefinition(localModule, nChatDataToChatInfoFactory)

        val nMessageToChatInfoFactory = FactoryInstanceFactory(
            BeanDefinition(
                ScopeRegistry.e.a(),
                NMessageToChatInfoMapper::class,
                null,
                NMessageToChatInfoMapperDefinition,
                Kind.Factory,
                emptyList()
            )
        )
        localModule.g(nMessageToChatInfoFactory)
        KoinDefinition(localModule, nMessageToChatInfoFactory)

        val nTechToMessageTechFactory = FactoryInstanceFactory(
            BeanDefinition(
                ScopeRegistry.e.a(),
                NTechToMessageTechMapper::class,
                null,
                NTechToMessageTechMapperDefinition,
                Kind.Factory,
                emptyList()
            )
        )
        localModule.g(nTechToMessageTechFactory)
        KoinDefinition(localModule, nTechToMessageTechFactory)

        val nContentItemFactory = FactoryInstanceFactory(
            BeanDefinition(
                ScopeRegistry.e.a(),
                NContentItemToMessageContentMapper::class,
                null,
                NContentItemToMessageContentMapperDefinition,
                Kind.Factory,
                emptyList()
            )
        )
        localModule.g(nContentItemFactory)
        KoinDefinition(localModule, nContentItemFactory)

        // Qualified by the customer sender type
        val textBundleFactory = FactoryInstanceFactory(
            BeanDefinition(
                ScopeRegistry.e.a(),
                TextBundleToMessagePartMapper::class,
                QualifierKt.c(MessageModel.From.CUSTOMER),
                TextBundleToMessagePartMapperDefinition,
                Kind.Factory,
                emptyList()
            )
        )
        // Lookups need the same MessageModel.From.CUSTOMER qualifier; a request without it, or
        // with another From value, does not match this definition and Koin throws.
        localModule.g(textBundleFactory)
        KoinDefinition(localModule, textBundleFactory)

        // The placeholder strategies are singletons: one instance per Koin container is shared by
        // every caller, so any state a strategy keeps is shared too.
        val booleanStrategyFactory = SingleInstanceFactory(
            BeanDefinition(
                ScopeRegistry.e.a(),
                BooleanParserPlaceholderStrategy::class,
                null,
                BooleanParserPlaceholderStrategyDefinition,
                Kind.Singleton,
                emptyList()
            )
        )
        localModule.g(booleanStrategyFactory)
        if (localModule.e()) {
            localModule.h(booleanStrategyFactory)
        }
        KoinDefinition(localModule, booleanStrategyFactory)

        val dateStrategyFactory = SingleInstanceFactory(
            BeanDefinition(
                ScopeRegistry.e.a(),
                DateParserPlaceholderStrategy::class,
                null,
                DateParserPlaceholderStrategyDefinition,
                Kind.Singleton,
                emptyList()
            )
        )
        localModule.g(dateStrategyFactory)
        if (localModule.e()) {
            localModule.h(dateStrategyFactory)
        }
        KoinDefinition(localModule, dateStrategyFactory)

        val defaultStrategyFactory = SingleInstanceFactory(
            BeanDefinition(
                ScopeRegistry.e.a(),
                DefaultParserPlaceholderStrategy::class,
                null,
                DefaultParserPlaceholderStrategyDefinition,
                Kind.Singleton,
                emptyList()
            )
        )
        localModule.g(defaultStrategyFactory)
        if (localModule.e()) {
            localModule.h(defaultStrategyFactory)
        }
        KoinDefinition(localModule, defaultStrategyFactory)

        // Registered once but reachable under two types; lookups for TechParserPlaceholderStrategy
        // and for SystemParserPlaceholderStrategyI return the same instance.
        val techStrategyFactory = SingleInstanceFactory(
            BeanDefinition(
                ScopeRegistry.e.a(),
                TechParserPlaceholderStrategy::class,
                null,
                TechParserPlaceholderStrategyDefinition,
                Kind.Singleton,
                emptyList()
            )
        )
        localModule.g(techStrategyFactory)
        if (localModule.e()) {
            localModule.h(techStrategyFactory)
        }
        // Also bound to the SystemParserPlaceholderStrategyI interface
        DefinitionBindingKt.a(
            KoinDefinition(localModule, techStrategyFactory),
            SystemParserPlaceholderStrategyI::class
        )

        // One shared TextParserFactory per container, unlike TextParsingTools below, which is
        // rebuilt on every lookup.
        val textParserFactoryInstance = SingleInstanceFactory(
            BeanDefinition(
                ScopeRegistry.e.a(),
                TextParserFactory::class,
                null,
                TextParserFactoryDefinition,
                Kind.Singleton,
                emptyList()
            )
        )
        localModule.g(textParserFactoryInstance)
        if (localModule.e()) {
            localModule.h(textParserFactoryInstance)
        }
        KoinDefinition(localModule, textParserFactoryInstance)

        // Qualified like the text-bundle mapper: resolve it with MessageModel.From.CUSTOMER, or no
        // definition matches and the lookup throws.
        val textParsingToolsFactory = FactoryInstanceFactory(
            BeanDefinition(
                ScopeRegistry.e.a(),
                TextParsingTools::class,
                QualifierKt.c(MessageModel.From.CUSTOMER),
                TextParsingToolsDefinition,
                Kind.Factory,
                emptyList()
            )
        )
        localModule.g(textParsingToolsFactory)
        KoinDefinition(localModule, textParsingToolsFactory)

    }
}
