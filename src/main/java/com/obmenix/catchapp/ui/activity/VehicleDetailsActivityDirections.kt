/*
 * Declares no navigation actions: the constructor is private and the companion is empty.
 */
package com.obmenix.catchapp.ui.activity

@Suppress("UNUSED", "SpellCheckingInspection")
class VehicleDetailsActivityDirections private constructor() {
    companion object {
        
    }
}
