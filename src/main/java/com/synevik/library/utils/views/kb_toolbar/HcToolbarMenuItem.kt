package com.synevik.library.utils.views.kb_toolbar

import androidx.annotation.DrawableRes
import com.synevik.library.R

/**
 * An icon button of HcToolbarSimple; a click reports its id.
 */
class HcToolbarMenuItem(val id: Int, @DrawableRes val icon: Int) {

    companion object {
        /**
         * The screen's own action (id 140).
         */
        fun actionItem() = HcToolbarMenuItem(140, R.drawable.synevik_ic_toolbar_action)
    }
}
