package com.synevik.library.core.options

import com.synevik.library.core.options.theme.HCTheme
import java.io.Serializable

/**
 * Options the host app gives the library; stored as JSON by the settings repository.
 */
class HCOptions(
    var theme: HCTheme = HCTheme.Builder(HCTheme.Type.DEFAULT).build(),
    var isArticlesLocalizedPreviewEnabled: Boolean = false
) : Serializable {

    companion object {
        @JvmField
        val Default = HCOptions()
    }
}
