/*
 * This function object returns, on every call, the same fragment it was built with.
 */
package com.synevik.library.ui.screens.chat

import androidx.fragment.app.Fragment

private class ViewModelOwnerProvider(
        private val fragment: Fragment
) : () -> Fragment {

    override fun invoke(): Fragment = fragment

}
