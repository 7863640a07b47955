package com.synevik.library.ui.screens.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.synevik.library.utils.getKoinInstance
import com.synevik.library.utils.theme_controller.ThemeController
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * The library's screens: they resolve from the library's own container, carry the theme, and
 * observe their view model's data once created.
 */
internal abstract class HCBaseActivity : AppCompatActivity(), KoinComponent {

    protected val themeController: ThemeController by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bindLiveData()
    }

    protected open fun bindLiveData() {}

    override fun getKoin(): Koin = getKoinInstance()
}
