/*
 * Provides a Koin definition that constructs NTechToMessageTechMapper with no dependencies, so it
 * needs nothing else registered.
 */
package com.synevik.library.di

import com.synevik.library.repository.models.mappers.messages.NTechToMessageTechMapper
import org.koin.core.definition.Definition

internal object NTechToMessageTechMapperDefinition {

    val instance: Definition<NTechToMessageTechMapper> = {
        NTechToMessageTechMapper()
    }

}
