/*
 * The private constructor prevents instances, and the empty companion defines no pager navigation
 * actions.
 */
package com.obmenix.catchapp.ui.fragment

class DmsPagerFragmentDirections private constructor() {
    companion object
}
