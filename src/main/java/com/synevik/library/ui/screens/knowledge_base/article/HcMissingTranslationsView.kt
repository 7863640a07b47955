package com.synevik.library.ui.screens.knowledge_base.article

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.synevik.library.R
import com.synevik.library.ui.models.knowledge_base.KbConfigData
import com.synevik.library.utils.theme_controller.ThemeController

/**
 * Says that the article is not written in the chosen language and offers the languages it is
 * written in, one tap each.
 */
class HcMissingTranslationsView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val message = TextView(context)
    private val languages = LinearLayout(context)
    private var linkColor = 0

    init {
        orientation = VERTICAL
        addView(message)
        addView(languages)
    }

    fun setCurrentLanguage(language: KbConfigData.Language) {
        message.text = context.getString(R.string.hckb_missing_translation, language.code)
    }

    fun setAvailableLanguages(
        available: List<KbConfigData.Language>,
        onSelected: (KbConfigData.Language) -> Unit
    ) {
        languages.removeAllViews()
        available.forEach { language ->
            languages.addView(TextView(context).apply {
                text = language.code
                setPadding(0, 0, context.resources.getDimensionPixelSize(R.dimen.k), 0)
                if (linkColor != 0) setTextColor(linkColor)
                setOnClickListener { onSelected(language) }
            })
        }
    }

    fun onThemeChanged(themeController: ThemeController) {
        message.setTextColor(themeController.theme.messageArea.inputFieldTextColor)
        linkColor = themeController.mainColor()
    }
}
