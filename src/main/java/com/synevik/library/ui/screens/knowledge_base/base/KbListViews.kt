package com.synevik.library.ui.screens.knowledge_base.base

import android.content.Context
import android.graphics.Typeface
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.synevik.library.R
import com.synevik.library.utils.theme_controller.ThemeController

/**
 * One tappable row of a knowledge-base list: a title, and a smaller line under it when there is
 * one.
 */
internal fun kbListRow(
    context: Context,
    themeController: ThemeController,
    title: String,
    subtitle: String?,
    onClick: () -> Unit
): View = LinearLayout(context).apply {
    orientation = LinearLayout.VERTICAL
    val padding = context.resources.getDimensionPixelSize(R.dimen.k)
    setPadding(padding * 2, padding, padding * 2, padding)
    val textColor = themeController.theme.messageArea.inputFieldTextColor
    addView(TextView(context).apply {
        text = title
        textSize = 16f
        setTypeface(typeface, Typeface.BOLD)
        setTextColor(textColor)
    })
    if (!subtitle.isNullOrBlank()) {
        addView(TextView(context).apply {
            text = subtitle
            setTextColor(textColor)
        })
    }
    setOnClickListener { onClick() }
}
