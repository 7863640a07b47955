/*
 * Maps a list of remote sections to UI sections in the same order, reusing one KbSectionMapper
 * with the given locale for every element.
 */
package com.synevik.library.repository.models.mappers.sections

import com.synevik.library.repository.models.remote.knowledge_base.sections.NKbSection
import com.synevik.library.ui.models.knowledge_base.KbSection
import com.synevik.library.utils.Mapper

class KbSectionsListMapper(
    private val kbLocale: String,
) : Mapper<List<NKbSection>, List<KbSection>> {

    override suspend fun map(from: List<NKbSection>): List<KbSection> {
        val mapper = KbSectionMapper(kbLocale)
        return from.map {
            mapper.map(it)
        }
    }
}
