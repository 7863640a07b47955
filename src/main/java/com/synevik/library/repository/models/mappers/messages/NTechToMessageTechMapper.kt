package com.synevik.library.repository.models.mappers.messages

import com.synevik.library.repository.models.remote.messages.NTech
import com.synevik.library.utils.Mapper

/**
 * The device line of a message ("android 14, 2.3.1").
 */
class NTechToMessageTechMapper : Mapper<NTech, String> {
    override suspend fun map(from: NTech): String =
        listOfNotNull(
            listOfNotNull(from.platform, from.osVersion).joinToString(" ").ifBlank { null },
            from.appVersion
        ).joinToString(", ")
}
