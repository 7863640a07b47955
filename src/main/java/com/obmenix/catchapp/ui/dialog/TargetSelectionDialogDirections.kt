/*
 * Declares a directions holder with no actions, and its private constructor prevents any instance.
 */
package com.obmenix.catchapp.ui.dialog

class TargetSelectionDialogDirections private constructor() {

    companion object {
    }
}
