/*
 * Shows a themed welcome form inside a fragment. The view binding exists only from onCreateView
 * until onDestroyView, and initData applies the current theme to the form through it. A host
 * Context that implements the empty Listener is kept from onAttach until onDetach.
 */
package com.synevik.library.ui.screens.chat.additional_views.welcome_form

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.synevik.library.base.BaseFragment
import com.synevik.library.databinding.FragmentHcWelcomeFormBinding

internal class HCWaitingMessageFormFragment : BaseFragment() {

    interface Listener

    companion object

    /**
     * Throws when read outside the view lifecycle, after onDestroyView or before onCreateView.
     */
    private val requireBinding get() = binding!!

    private var binding: FragmentHcWelcomeFormBinding? = null

    private var listener: Listener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)

        if (context is Listener) listener = context
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentHcWelcomeFormBinding.inflate(inflater, container, false)
        return requireBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        binding = null
    }

    override fun onDetach() {
        super.onDetach()

        listener = null
    }

    override fun initViews() = Unit

    override fun initData() {
        // Needs the binding, so it only works while the view exists.
        requireBinding.welcomeForm.setTheme(themeController.currentTheme())
    }
}
