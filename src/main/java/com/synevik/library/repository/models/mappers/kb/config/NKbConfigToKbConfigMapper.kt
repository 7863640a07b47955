package com.synevik.library.repository.models.mappers.kb.config

import com.synevik.library.repository.models.remote.knowledge_base.config.NKbConfig
import com.synevik.library.ui.models.knowledge_base.KbConfigData
import com.synevik.library.utils.Mapper

internal class NKbConfigToKbConfigMapper : Mapper<NKbConfig, KbConfigData> {
    override suspend fun map(from: NKbConfig): KbConfigData {
        val languageMapper = NKbConfigLanguageMapper()
        return KbConfigData(
            languages = from.languages.map { languageMapper.map(it.code) },
            defaultLanguage = from.languages.firstOrNull { it.isDefault }?.let { languageMapper.map(it.code) }
        )
    }
}
