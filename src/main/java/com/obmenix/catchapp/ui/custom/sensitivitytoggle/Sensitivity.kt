/*
 * Holds one sensitivity level: its position, the numeric value that State.selectByValue matches,
 * the label drawn in the toggle, and a full name used only in toString.
 */
package com.obmenix.catchapp.ui.custom.sensitivitytoggle

class Sensitivity {
    private var index: Int = 0
    private var value: Int = 0
    private var displayValue: String = ""
    private var fullName: String = ""

    fun getDisplayValue(): String = displayValue

    fun getIndex(): Int = index

    fun getValue(): Int = value

    override fun toString(): String {
        return "Sensitivity(index=$index, value=$value, displayValue='$displayValue', fullName='$fullName')"
    }


}
