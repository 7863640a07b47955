package com.synevik.library.utils.extensions

import androidx.annotation.AnimRes
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * The library's screens and forms move through these: each add or replace is one back-stack
 * entry named by the tag, so a back press or popBackStack undoes it.
 */
fun FragmentManager.addFragment(
    @IdRes containerId: Int,
    fragment: Fragment,
    tag: String,
    @AnimRes enterAnim: Int = 0,
    @AnimRes exitAnim: Int = 0,
): Fragment {
    beginTransaction()
        .setCustomAnimations(enterAnim, exitAnim, enterAnim, exitAnim)
        .add(containerId, fragment, tag)
        .addToBackStack(tag)
        .commit()
    return fragment
}

fun FragmentManager.replaceFragment(
    @IdRes containerId: Int,
    fragment: Fragment,
    tag: String,
    @AnimRes enterAnim: Int = 0,
    @AnimRes exitAnim: Int = 0,
): Fragment {
    beginTransaction()
        .setCustomAnimations(enterAnim, exitAnim, enterAnim, exitAnim)
        .replace(containerId, fragment, tag)
        .addToBackStack(tag)
        .commit()
    return fragment
}

/**
 * Takes the fragment out, with its back-stack entry when it has one under its tag.
 */
fun FragmentManager.removeFragment(
    fragment: Fragment,
    @AnimRes enterAnim: Int = 0,
    @AnimRes exitAnim: Int = 0,
) {
    val tag = fragment.tag
    if (tag != null && (0 until backStackEntryCount).any { getBackStackEntryAt(it).name == tag }) {
        popBackStack(tag, FragmentManager.POP_BACK_STACK_INCLUSIVE)
    } else {
        beginTransaction().setCustomAnimations(enterAnim, exitAnim).remove(fragment).commit()
    }
}

fun FragmentManager.findFragment(tag: String): Fragment? = findFragmentByTag(tag)

/**
 * The tag of the screen on top: the newest back-stack entry, else the last fragment added.
 */
fun FragmentManager.currentFragmentTag(): String? =
    if (backStackEntryCount > 0) getBackStackEntryAt(backStackEntryCount - 1).name
    else fragments.lastOrNull()?.tag

/**
 * Pops every back-stack entry.
 */
fun FragmentManager.clearBackStackFragments() {
    if (backStackEntryCount > 0) {
        popBackStack(getBackStackEntryAt(0).id, FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }
}
