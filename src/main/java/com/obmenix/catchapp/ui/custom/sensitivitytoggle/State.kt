/*
 * Keeps a list of sensitivities and a selected index. A read returns null for an empty list and
 * the first entry when the index is at or past the end.
 */
package com.obmenix.catchapp.ui.custom.sensitivitytoggle

import java.util.ArrayList

class State {
    private var sensitivities: ArrayList<Sensitivity> = ArrayList()
    private var selectedIndex = 0

    fun getSelectedSensitivity(): Sensitivity? {
        if(sensitivities.isEmpty()) {
            return null
        }
        return if (selectedIndex >= sensitivities.size) {
            sensitivities[0]
        } else {
            sensitivities[selectedIndex]
        }
    }

    fun setSelectedIndex(index: Int) {selectedIndex = index}

    /**
     * Compares against the float cut to an Int, so 2.9 matches value 2. The first match wins, and
     * no match leaves the selection as it was.
     */
    fun selectByValue(value: Float) {
        var selected:Sensitivity? = null
        for(sensitivity in sensitivities) {
            if (sensitivity.getValue() == value.toInt()) {
                selected = sensitivity
                break
            }
        }
        if (selected != null) {
            val index = sensitivities.indexOf(selected)
            setSelectedIndex(index)
        }
    }
}
