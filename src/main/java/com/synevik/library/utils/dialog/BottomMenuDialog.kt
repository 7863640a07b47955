package com.synevik.library.utils.dialog

import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.synevik.library.R
import com.synevik.library.utils.bottom_menu.BottomMenuController
import com.synevik.library.utils.theme_controller.ThemeController

/**
 * Shows the menu in a bottom sheet in the theme's colours; a tap on a row closes the sheet and
 * tells the listener. Without a context nothing is shown.
 */
fun showBottomMenu(
    context: Context?,
    menu: BottomMenuController.Menu,
    themeController: ThemeController,
    listener: BottomMenuController.Listener
) {
    if (context == null) return
    val dialog = BottomSheetDialog(context)
    val padding = context.resources.getDimensionPixelSize(R.dimen.k) * 2
    val textColor = themeController.theme.messageArea.inputFieldTextColor
    val content = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        setBackgroundColor(themeController.theme.messageArea.backgroundColor)
        setPadding(0, padding / 2, 0, padding / 2)
    }
    fun row(text: CharSequence) = TextView(context).apply {
        this.text = text
        setTextColor(textColor)
        setPadding(padding, padding / 2, padding, padding / 2)
    }
    menu.title?.let { content.addView(row(it).apply { alpha = 0.6f }) }
    menu.items.forEach { item ->
        content.addView(row(context.getString(item.title)).apply {
            setOnClickListener {
                dialog.dismiss()
                listener.onItemClick(item.customActionId, item.action)
            }
        })
    }
    dialog.setContentView(content)
    dialog.setOnDismissListener { BottomMenuController.setShowing(false) }
    BottomMenuController.setShowing(true)
    dialog.show()
}
